package tj.itservice.banking.newchat;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ChatMessDialogBinding;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

/**
 * One chat with the bank, AppState.chatId, which MainChat sets with chatTitle and chatStatus
 * before starting it. Messages are kept in the local "message" table and shown from there; the
 * server's newer comments (get_Message_Comment) are added on start and on each "add_mess"
 * broadcast for this chat. Texts and pictures go out with Insert_Message_Comment.
 * Row columns as MessageAdapter reads them: 0 local id, 1 text or picture address, 2 "1" for own,
 * 3 status ("2" sending, "1" sent, "0" failed), 4 time, 5 type, 6 server id, 7 day.
 */
public class MessDialog extends AppCompatActivity implements ItemActionListener {

    ChatMessDialogBinding binding;
    MessageDatabase database;
    MessageAdapter adapter;
    final List<String[]> messages = new ArrayList<>();

    /**
     * MyFirebaseMessagingService sends "add_mess" with the pushed chat in "chat_id" while this
     * screen is in front.
     */
    final BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (String.valueOf(AppState.chatId).equals(intent.getStringExtra("chat_id"))) {
                loadComments(null);
            }
        }
    };

    ActivityResultLauncher<Intent> imagePickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    sendImage(result.getData().getData());
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatMessDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ITSCore.setActivity(this);

        setSupportActionBar(binding.toolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
        binding.toolbar.toolbarTitle.setText(AppState.chatTitle);

        // As in MainChat: the encrypted message database needs its libraries and key.
        SQLiteDatabase.loadLibs(this);
        database = MessageDatabase.getInstance(this);
        database.open(ITSCore.getK());

        adapter = new MessageAdapter(this, messages);
        binding.messlist.setAdapter(adapter);
        binding.messlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button shows while the last message is out of sight.
                binding.fab.setVisibility(firstVisibleItem + visibleItemCount < totalItemCount ? View.VISIBLE : View.GONE);
            }
        });
        binding.fab.setOnClickListener(v -> scrollToEnd());

        // Status "02" is a closed chat: it can be read, not written to.
        if ("02".equals(AppState.chatStatus)) {
            binding.form.setVisibility(View.GONE);
            binding.textOne.setVisibility(View.VISIBLE);
            binding.textOne.setText(getString(R.string.chat_closed));
        }
        binding.etMessage.setHint(ITSCore.getText2(230));
        binding.btnSendMsg.setOnClickListener(this::onSendClick);
        binding.screenshot.setOnClickListener(this::onPictureClick);

        showMessages();
        scrollToEnd();

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        loadComments(progressDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ITSCore.setActivity(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiver, new IntentFilter("add_mess"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiver);
        super.onPause();
    }

    /**
     * Asks for the comments after the newest one kept here and adds those not kept yet. The
     * progress dialog, if any, closes with the reply.
     */
    void loadComments(ProgressDialog progressDialog) {
        String[][] last = database.readCursor(database.database.rawQuery(
                "select max(s_id) from message where id_dialog = ?", new String[]{AppState.chatId}));
        AppState.commentId = last.length > 0 && last[0][0] != null ? last[0][0] : "0";
        new CallSoap("get_Message_Comment", result -> {
            if (progressDialog != null)
                progressDialog.dismiss();
            if (isFinishing())
                return;
            try {
                JSONObject reply = new JSONObject(result[1]);
                if (!result[0].equals("1") || reply.getInt("Code") != 1) {
                    Toast.makeText(this, reply.getString("Message"), Toast.LENGTH_LONG).show();
                    return;
                }
                JSONArray comments = new JSONArray(reply.getString("Message"));
                for (int i = 0; i < comments.length(); i++) {
                    JSONObject comment = comments.getJSONObject(i);
                    String serverId = comment.getString("Comment_ID");
                    // A comment sent from here is kept already, under its server id.
                    if (database.readCursor(database.database.rawQuery("select id from message where s_id = ? and id_dialog = ?",
                            new String[]{serverId, AppState.chatId})).length > 0)
                        continue;
                    database.database.execSQL("insert into message (s_id, type, comment, is_my, status, id_dialog, date_in) values (?, ?, ?, ?, 1, ?, ?)",
                            new Object[]{serverId, comment.getString("Type"), comment.getString("Comment_Text"),
                                    comment.getString("Is_My"), AppState.chatId, comment.getString("Date")});
                }
                if (comments.length() > 0) {
                    showMessages();
                    scrollToEnd();
                }
            } catch (JSONException e) {
                // A reply that is not the JSON of a comment list is shown as it came.
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
    }

    /**
     * Reads the chat's messages from the local table, oldest first.
     */
    void showMessages() {
        String[][] table = database.readCursor(database.database.rawQuery(
                "select id, comment, is_my, status, date_in, type, s_id from message where id_dialog = ? order by date_in, id",
                new String[]{AppState.chatId}));
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy");
        messages.clear();
        for (String[] row : table) {
            Date date = new Date(Long.parseLong(row[4]));
            messages.add(new String[]{row[0], row[1], row[2], row[3], time.format(date), row[5], row[6], day.format(date)});
        }
        adapter.notifyDataSetChanged();
    }

    void scrollToEnd() {
        if (!messages.isEmpty())
            binding.messlist.setSelection(messages.size() - 1);
    }

    /**
     * Blank text is not sent.
     */
    private void onSendClick(View view) {
        String text = binding.etMessage.getText().toString().trim();
        if (text.isEmpty())
            return;
        binding.etMessage.setText("");
        sendComment(saveOwnMessage("01", text), "01", text, "");
    }

    private void onPictureClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        imagePickLauncher.launch(intent);
    }

    /**
     * The picture goes out as a JPEG at most 1280 px wide or high. The copy in the app's files is
     * what the row shows and what a resend reads.
     */
    void sendImage(Uri uri) {
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                Toast.makeText(this, ITSCore.getText2(60), Toast.LENGTH_LONG).show();
                return;
            }
            float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f)
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            File dir = new File(getFilesDir(), "chat");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            String path = Uri.fromFile(file).toString();
            sendComment(saveOwnMessage("02", path), "02", "", readFile(path));
        } catch (IOException e) {
            Toast.makeText(this, ITSCore.getText2(60), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    String readFile(String path) throws IOException {
        File file = new File(Uri.parse(path).getPath());
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0)
                    break;
                read += n;
            }
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Keeps an own message as "sending" and shows it; returns its local id.
     */
    String saveOwnMessage(String type, String comment) {
        database.database.execSQL("insert into message (type, comment, is_my, status, id_dialog, date_in) values (?, ?, 1, 2, ?, ?)",
                new Object[]{type, comment, AppState.chatId, String.valueOf(System.currentTimeMillis())});
        String id = database.query("select max(id) from message")[0][0];
        showMessages();
        scrollToEnd();
        return id;
    }

    /**
     * Sends one comment of the message with local id "id". The request reads AppState.
     */
    void sendComment(String id, String type, String text, String file) {
        AppState.commentText = text;
        AppState.type = type;
        AppState.file = file;
        AppState.stickerId = "";
        new CallSoap("Insert_Message_Comment", result -> onCommentSent(id, result));
    }

    /**
     * Code 1 marks the message sent under the server's id, time and text (a picture's address);
     * anything else marks it failed, which shows its resend button.
     */
    void onCommentSent(String id, String[] result) {
        try {
            JSONObject reply = new JSONObject(result[1]);
            if (result[0].equals("1") && reply.getInt("Code") == 1) {
                database.database.execSQL("update message set s_id = ?, status = 1, date_in = ?, comment = ? where id = ?",
                        new Object[]{reply.getString("Comment_ID"), reply.getString("Date"), reply.getString("Comment_Text"), id});
            } else {
                database.database.execSQL("update message set status = 0 where id = ?", new Object[]{id});
                Toast.makeText(this, reply.getString("Message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            database.database.execSQL("update message set status = 0 where id = ?", new Object[]{id});
            Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
        }
        if (!isFinishing())
            showMessages();
    }

    /**
     * MessageAdapter passes the failed row's local id.
     */
    @Override
    public void onResend(int position, String s_id) {
        String[][] row = database.readCursor(database.database.rawQuery("select type, comment from message where id = ?", new String[]{s_id}));
        if (row.length == 0)
            return;
        try {
            String file = row[0][0].equals("02") ? readFile(row[0][1]) : "";
            database.database.execSQL("update message set status = 2 where id = ?", new Object[]{s_id});
            showMessages();
            sendComment(s_id, row[0][0], row[0][0].equals("02") ? "" : row[0][1], file);
        } catch (IOException e) {
            Toast.makeText(this, ITSCore.getText2(60), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Removes the row at position, whose local id is item, from this device.
     */
    @Override
    public void onDelete(int position, String item) {
        database.database.execSQL("delete from message where id = ?", new Object[]{item});
        showMessages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
