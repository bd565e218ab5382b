/*
 * Lists chat conversations and starts new ones. onCreate loads the SQLCipher libraries, opens the
 * encrypted MessageDatabase with the key from ITSCore.getK(), binds a ChatListAdapter to the
 * shared AppState.chatList and listens for the local "list_ref" broadcast. loadChats, run on every
 * resume and each broadcast, fetches chats from the SOAP call "get_Message_Chat" and rebuilds
 * AppState.chatList. It then fills each chat's last message and time from the local database in
 * one UNION ALL query. A new chat goes through loadSubjects, a subject picker and createChat,
 * which reloads the list on success.
 */
package tj.itservice.banking.newchat;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.DebugLog;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class MainChat extends AppCompatActivity {

    /**
     * Reads AppState.chatList by reference, so rebuilding that list and calling
     * notifyDataSetChanged is how the screen refreshes.
     */
    ChatListAdapter adapter;
    ImageView ivIcon;
    TextView tvNeedHelp;
    TextView tvHelpMessage;
    Button btnSupport;
    FloatingActionButton fabNewChat;
    SoundPool sp;
    int newMessageSound;
    BroadcastReceiver listRefReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_main);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(200));
        }


        // SQLCipher's native libraries must be loaded before any encrypted database is opened.
        // open() reports failure only through its Boolean result, never by throwing.
        SQLiteDatabase.loadLibs(this);
        MessageDatabase messageDatabase = MessageDatabase.getInstance(this);
        messageDatabase.open(ITSCore.getK());
        ITSCore.setActivity(this);


        ivIcon = (ImageView) findViewById(R.id.iv_chat_icon);
        tvNeedHelp = (TextView) findViewById(R.id.tv_need_help);
        tvHelpMessage = (TextView) findViewById(R.id.tv_help_msg);
        btnSupport = (Button) findViewById(R.id.btn_support);
        tvNeedHelp.setText("Вам нужна помощь?");
        tvHelpMessage.setText("Мы готовы всегда Вам помочь. Напишите нам");
        btnSupport.setText("написать");
        btnSupport.setOnClickListener(v -> onSupportClicked(v));


        // Allows up to 5 simultaneous streams on the music stream; load returns the sound id that
        // the broadcast receiver later plays.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        newMessageSound = sp.load(MainChat.this, R.raw.messenger, 1);


        fabNewChat = (FloatingActionButton) findViewById(R.id.fab);
        fabNewChat.setOnClickListener(v -> onNewChatClicked(v));

        fabNewChat.setVisibility(View.VISIBLE);
        // The adapter must exist before the receiver or onResume call notifyDataSetChanged on it.
        setupChatList();

        FirebaseMessaging.getInstance().subscribeToTopic("news");

        // Each "list_ref" broadcast redraws the current list, starts a fresh server reload and
        // plays the new-message sound once, at full volume and normal rate.
        listRefReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adapter.notifyDataSetChanged();

                loadChats();

                sp.play(newMessageSound, 1, 1, 0, 0, 1);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(listRefReceiver, new IntentFilter("list_ref"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate, and releasing the SoundPool frees
        // its loaded sound.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listRefReceiver);
        sp.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        ITSCore.setActivity(this);
        ((NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE)).cancelAll();

        // loadChats is asynchronous, so this notify only redraws the list as it stands; the
        // refreshed data is drawn from the SOAP callback.
        loadChats();
        adapter.notifyDataSetChanged();

        super.onResume();
    }

    /**
     * Shows a non-cancelable progress dialog until the server replies. Result "0" shows the
     * server's message as a toast, and "1" carries the chat list as a JSON array string under the
     * key "Message". Other codes only dismiss the dialog, and a non-numeric code makes
     * Integer.parseInt throw.
     */
    private void loadChats() {
        final ProgressDialog progressDialog = new ProgressDialog(MainChat.this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new CallSoap("get_Message_Chat", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                switch (Integer.parseInt(result[0])) {
                    case 0: {
                        Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                        break;
                    }
                    case 1: {
                        // Takes a copy of the current list, restored if the reply cannot be
                        // parsed, so the screen keeps its last good data.
                        List<String[]> temp = new ArrayList<>(AppState.chatList);
                        try {
                            AppState.chatList.clear();

                            String jsonStr = result[1];
                            JSONObject obj = new JSONObject(jsonStr);
                            String Message = obj.getString("Message");

                            JSONArray jsonArray = new JSONArray(Message);

                            String clause = "";

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject chat = jsonArray.getJSONObject(i);

                                // Each row is a 7-slot array: 0 id, 1 title, 2 status, 3 a fixed
                                // image name and 4 unread count. Slots 5 and 6, the last comment
                                // and time, are filled later by fillChatDetails.
                                String[] item = new String[7];
                                item[0] = chat.getString("Chat_ID");
                                item[1] = chat.getString("Title");
                                item[2] = chat.getString("Status");
                                item[3] = "1.jpg";
                                item[4] = chat.getString("Count");
                                // Adds one SELECT per chat, with quotes doubled so the id stays
                                // inside the SQL literal. Left-joining the one-row table t makes
                                // every SELECT yield exactly one row even when the chat has no
                                // local messages, so row i of the result matches chat i. SQLite
                                // fills the bare comment and type columns from the row with the
                                // largest date_in.
                                clause += "select max(date_in) as date, comment,type from " +
                                        "(select 1 as ID) t left join message on t.id=1 and " +
                                        "message.id_dialog='" + item[0].replace("'", "''") + "' union all ";
                                AppState.chatList.add(item);
                            }
                            // No chats means no query to strip the trailing "union all" from
                            if (clause.length() > 0) {
                                // Drops the final "union all " (10 characters), leaving the space
                                // that preceded it.
                                clause = clause.substring(0, clause.length() - 10);
                                try {
                                    // A failure reading the local database is only logged and does
                                    // not undo the rebuilt list.
                                    fillChatDetails(clause);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // A completed load clears the "RefreshChatList" flag that createChat
                            // sets.
                            setRefreshFlag(false);
                        } catch (JSONException e) {
                            // The list was cleared before parsing, so the saved copy is put back
                            // on a JSON error.
                            AppState.chatList.clear();
                            AppState.chatList.addAll(temp);
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
    }

    public void setRefreshFlag(Boolean value) {
        SharedPreferences prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
        SharedPreferences.Editor mySPrefsEdit = prefs.edit();
        mySPrefsEdit.putBoolean("RefreshChatList", value);
        mySPrefsEdit.apply();
    }

    public void setupChatList() {
        ListView list = (ListView) findViewById(R.id.list);
        adapter = new ChatListAdapter(this, AppState.chatList);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onChatClicked(parent, view, position, id));
    }

    /**
     * Returns false when the flag was never written.
     */
    public Boolean getRefreshFlag() {
        SharedPreferences prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
        return prefs.getBoolean("RefreshChatList", false);
    }

    /**
     * Writes slots 5 and 6 of AppState.chatList from the query rows by index, so it needs one row
     * per chat in list order. Type "01" keeps the text and "02" uses a fixed localized text. A
     * null or other type leaves both comment and time empty, which is what a chat with no local
     * messages gets.
     */
    private void fillChatDetails(String cond) {
        MessageDatabase messageDatabase = MessageDatabase.getInstance(getApplicationContext());
        String[][] table = messageDatabase.query(cond);

        for (int i = 0; i < table.length; i++) {
            String date = "";
            String comment = "";

            if (table[i][2] != null) {
                if (table[i][2].equals("01")) {
                    comment = table[i][1];
                    date = table[i][0];
                    // Only comments longer than 30 characters are cut, and then to 20. A
                    // 35-character comment keeps its first 20, while a 30-character one stays
                    // whole.
                    if (comment.length() > 30) {
                        comment = comment.substring(0, 20);
                    }
                    date = formatTime(date);
                } else if (table[i][2].equals("02")) {
                    comment = ITSCore.getText2(229);
                    date = table[i][0];
                    date = formatTime(date);
                }
            }

            AppState.chatList.get(i)[5] = comment;
            AppState.chatList.get(i)[6] = date;
        }
    }

    private void onSupportClicked(View v) {
        loadSubjects();
    }

    private void onNewChatClicked(View view) {
        loadSubjects();
    }

    /**
     * Fetches "get_Message_Subject" and, on result "1", shows a picker built from a JSON array of
     * objects with "Name" and "ID". subjectIDs is filled in the same order as the adapter, so the
     * tapped index maps straight to its ID. Other result codes only dismiss the progress dialog,
     * and a parse error is logged.
     */
    public void loadSubjects() {
        final ProgressDialog progressDialog = new ProgressDialog(MainChat.this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();

        new CallSoap("get_Message_Subject", result -> {
            DebugLog.logErrorWithTag("get_Message_Subject", result[1]);
            progressDialog.dismiss();
            if (result[0].equals("1")) {
                try {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainChat.this, R.style.CustomAlertDialog);
                    builder.setTitle(ITSCore.getText2(195));
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                            MainChat.this,
                            android.R.layout.simple_selectable_list_item);

                    JSONArray jsonArray = new JSONArray(result[1]);
                    int n = jsonArray.length();
                    final String[] subjectIDs = new String[n];

                    for (int i = 0; i < n; i++) {
                        JSONObject subject = jsonArray.getJSONObject(i);
                        arrayAdapter.add(subject.getString("Name"));
                        subjectIDs[i] = subject.getString("ID");
                    }

                    builder.setAdapter(arrayAdapter, (dialog, which) -> onSubjectSelected(subjectIDs, dialog, which));

                    Dialog dialog = builder.create();
                    dialog.show();

                    Rect displayRectangle = new Rect();
                    Window window = ITSCore.getActivity().getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    // Sizes the dialog after show() to 80% of the visible frame width of
                    // ITSCore.getActivity(), so 1080 px gives 864 px, with the height wrapping its
                    // content.
                    dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onSubjectSelected(String[] subjectIDs, DialogInterface dialog, int which) {
        createChat(subjectIDs[which]);
    }

    private void onChatClicked(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MessDialog.class);
        // commentText is reset so MessDialog opens without leftover text.
        AppState.commentText = "";
        AppState.chatId = AppState.chatList.get(position)[0];
        AppState.chatStatus = AppState.chatList.get(position)[2];
        AppState.chatTitle = AppState.chatList.get(position)[1];
        this.startActivity(intent);
    }

    /**
     * An empty category is rejected with a toast and no request is sent. Otherwise it is stored as
     * AppState.subjectId before "Create_Message_Chat" is called.
     */
    public void createChat(String category) {

        if (category.equals("")) {
            Toast.makeText(this, ITSCore.getText2(231), Toast.LENGTH_SHORT).show();
            return;
        }
        AppState.subjectId = category;

        new CallSoap("Create_Message_Chat", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                switch (Integer.parseInt(result[0])) {
                    case 0: {
                        Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                        break;
                    }
                    case 1: {
                        try {
                            JSONObject object = new JSONObject(result[1]);
                            // The reply must carry a "Key" field; when it is missing, getString
                            // throws, so the flag is not set and the list is not reloaded.
                            object.getString("Key");
                            setRefreshFlag(true);
                            loadChats();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Treats input as epoch milliseconds and formats it as hour and minute in the device's default
     * time zone. A null or non-numeric input yields an empty string instead of an exception.
     */
    public String formatTime(String input) {
        String output = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date date = new Date(Long.parseLong(input));
            output = formatter.format(date);
        } catch (Exception ex) {
        }
        return output;
    }
}
