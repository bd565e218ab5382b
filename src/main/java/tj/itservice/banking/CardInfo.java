/*
 * Shows one payment card's details, balance and recent operations, and runs the card's actions:
 * lock or unlock, unlink, hide or show the balance, open requisites, and start a top-up or
 * transfer. Every server request follows one pattern: extras are written onto
 * ITSCore.getActivity()'s intent, a CallSoap is built with a method name, and the listener reads
 * results[0] as a status code and results[1] as a message or JSON payload. onCreate binds the
 * views from the launching intent, creates the progress dialog, then starts the balance and
 * first-page requests and reads the stored settings. Scrolling to the bottom loads more
 * operations, and pull-to-refresh reloads everything. State shared between callbacks lives in
 * fields such as balanceHidden, isLocked, operations and loadingMore, and ITSCore.accountsChanged
 * is raised after any change to the account.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

import tj.itservice.banking.adapter.LastOperationAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.tawhidbank.R;

public class CardInfo extends AppCompatActivity {

    /**
     * Static, so every CardInfo instance shares it and the last onCreate wins; it holds the "app"
     * extra and is the account or card id sent by each request and passed to each launched screen.
     */
    public static String appId = "";
    public SwipeRefreshLayout swipeRefresh;
    ScrollView scrollView;
    TextView cardNumberView, sumView;
    ImageView fillIcon;
    ProgressDialog progressDialog;
    /**
     * Operations shown in the list; the adapter is built over this same array, so appending to it
     * and calling notifyDataSetChanged is how further pages appear.
     */
    JSONArray operations;
    LastOperationAdapter operationsAdapter;
    ListView operationsList;
    /**
     * True while a next-page request is pending; the scroll listener skips further loads while it
     * is set.
     */
    private boolean loadingMore = false;
    String type = "";
    /**
     * Page size from the "RecentPaymentCount" preference; -1 means it is not configured, which
     * turns off loading more pages on scroll.
     */
    int recentPaymentCount = -1;
    /**
     * These three hold "0" or "1" flags read by readCardData; hideMainScreen and label are sent
     * back unchanged with every settings save.
     */
    String hideMainScreen = "0";
    String hideBalance = "0";
    String balanceHidden = "0";
    String label = "";
    /**
     * Kept from onCreateOptionsMenu so applyAccountSettings can swap the first item's icon; it
     * stays null until the menu is built.
     */
    Menu menu;
    Boolean isLocked;
    String cardType;

    /**
     * Visible frame of ITSCore's current activity window, measured once in onCreate; dialogs are
     * sized to 80% of its width, e.g. 1080 px gives 864 px.
     */
    Rect displayFrame;

    /**
     * Requests the opposite of the current lock state, so a locked card sends "false"; UnLink is
     * written as "false" explicitly because the same extras are reused by unlinkCard.
     */
    private void toggleCardLock() {
        progressDialog.show();
        ITSCore.getActivity().getIntent().putExtra("ID", appId);
        ITSCore.getActivity().getIntent().putExtra("IsLock", String.valueOf(!isLocked));
        ITSCore.getActivity().getIntent().putExtra("UnLink", "false");
        new CallSoap("Payment_Card_Rule", results -> {
            progressDialog.dismiss();
            // Only code 1 flips isLocked and redraws the number with or without the marker; any
            // other code just shows the server text and keeps the old state.
            if (Integer.parseInt(results[0]) == 1) {
                Toast.makeText(CardInfo.this, results[1], Toast.LENGTH_LONG).show();
                isLocked = !isLocked;
                cardNumberView.setText(getIntent().getStringExtra("Card_Number") + (isLocked ? "\uD83D\uDD12" : ""));
                ITSCore.accountsChanged = true;
            } else {
                Toast.makeText(CardInfo.this, results[1], Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * isHideBalance is the value to store, while isHide and Label resend the values loaded by
     * readCardData, so saving only the balance flag keeps the other two settings.
     */
    private void saveAccountSettings(String account, String isHideBalance) {
        ITSCore.getActivity().getIntent().putExtra("Account", account);
        ITSCore.getActivity().getIntent().putExtra("isHide", hideMainScreen);
        ITSCore.getActivity().getIntent().putExtra("Label", label);
        ITSCore.getActivity().getIntent().putExtra("isHideBalance", isHideBalance);
        progressDialog.show();
        new CallSoap("Rule_Account_Settings", this::applyAccountSettings);
    }

    private void fetchRequisites(String account) {
        ITSCore.getActivity().getIntent().putExtra("Account", account);
        Log.e("getRequisites: ", account);
        progressDialog.show();
        new CallSoap("get_Payment_Card_Requisite", this::openRequisites);
    }

    /**
     * Overrides the "0" and "" defaults only for keys that are present and non-empty in the "data"
     * JSON extra; a missing extra or bad JSON leaves all defaults in place.
     */
    private void readCardData() {
        try {
            if (getIntent().hasExtra("data")) {
                JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
                if (data.has("is_Hide_Main_Screen") && !data.getString("is_Hide_Main_Screen").isEmpty()) {
                    hideMainScreen = data.getString("is_Hide_Main_Screen");
                }
                if (data.has("Label") && !data.getString("Label").isEmpty()) {
                    label = data.getString("Label");
                }
                if (data.has("is_Hide_Balance") && !data.getString("is_Hide_Balance").isEmpty()) {
                    balanceHidden = data.getString("is_Hide_Balance");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs two successes: the outer results[0] must be 1, and the Code inside the JSON in
     * results[1] must also be 1; only then does balanceHidden flip.
     */
    private void applyAccountSettings(String[] results) {
        progressDialog.dismiss();
        if (Integer.parseInt(results[0]) == 1) {
            try {
                JSONObject accountData = new JSONObject(results[1]);
                String message = accountData.getString("Message");
                if (Integer.parseInt(accountData.getString("Code")) == 1) {
                    // Flipping here instead of copying the sent value means a stored value other
                    // than "1" becomes "1", matching what onHideDialogChoice sent.
                    balanceHidden = balanceHidden.equals("1") ? "0" : "1";
                    if (balanceHidden.equals("1")) {
                        sumView.setVisibility(View.INVISIBLE);
                        menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_eye));
                    } else {
                        sumView.setVisibility(View.VISIBLE);
                        menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_eye_slash));
                    }
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set whenever the outer call succeeded, even if the inner Code refused the change.
            ITSCore.accountsChanged = true;
        } else {
            Toast.makeText(this, results[1], Toast.LENGTH_LONG).show();
        }
    }

    private void openRequisites(String[] response) {
        progressDialog.dismiss();
        // Compared as a string here, so a status such as "01" counts as failure, unlike the
        // parseInt checks elsewhere.
        if (response[0].equals("1")) {
            Intent intent = new Intent(ITSCore.getActivity(), RequisitesActivity.class);
            intent.putExtra("data", response[1]);
            startActivity(intent);
        } else {
            Toast.makeText(ITSCore.getActivity(), response[1], Toast.LENGTH_SHORT).show();
        }
    }

    private void onHideDialogChoice(DialogInterface dialog, int choice) {
        switch (choice) {
            case DialogInterface.BUTTON_POSITIVE:
                String newHidden;
                if (balanceHidden.equals("1")) {
                    newHidden = "0";
                } else {
                    newHidden = "1";
                }
                // The toggled value is what gets sent. applyAccountSettings flips balanceHidden
                // only on success and then updates the view. Any value other than "1" toggles to
                // "1".
                saveAccountSettings(getIntent().getStringExtra("app"), newHidden);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Offers a transfer dialog only for card type "01", and only if the first entry of
     * AppState.paymentData has a child whose ID is "002"; otherwise, or on any parse error,
     * nothing is shown.
     */
    private void showFillDialog() {
        try {
            JSONArray menu = new JSONArray(AppState.paymentData);
            JSONArray paymentMenu = menu.getJSONObject(0).getJSONArray("Child");
            if (cardType.equals("01")) {
                for (int i = 0; i < paymentMenu.length(); i++) {
                    JSONObject jsonObject = paymentMenu.getJSONObject(i);
                    if (jsonObject.getString("ID").equals("002")) {
                        String title = jsonObject.getString("Name");
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                        builder.setTitle(ITSCore.getText2(282) + " :");
                        builder.setItems(new String[]{ITSCore.getText2(371), ITSCore.getText2(372)}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CardInfo.this, PaymentPerevod.class);
                                intent.putExtra("title", title);
                                String fromAccount, toAccount;
                                // Option 0 sends money from this card to the account found by
                                // findTransferAccount; option 1 leaves the source empty and makes
                                // this card the destination.
                                if (which == 0) {
                                    fromAccount = appId;
                                    toAccount = findTransferAccount();
                                    intent.putExtra("from", fromAccount);
                                } else {
                                    intent.putExtra("from", "");
                                    toAccount = appId;
                                }
                                intent.putExtra("to", toAccount);
                                intent.putExtra("senderSumm", "");
                                intent.putExtra("purpose", "");
                                intent.putExtra("mode", "svoy");
                                intent.putExtra("fromCardInfo", "true");
                                intent.putExtra("data", String.valueOf(jsonObject));
                                // Request code 44 is the one onActivityResult watches to close
                                // this screen after a completed payment.
                                startActivityForResult(intent, 44);
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Stops at the first matching child, so only one dialog opens even if
                        // several children share the ID.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the screen and raises accountsChanged whatever status the server returns; the toast
     * shows results[1] in both cases.
     */
    private void unlinkCard() {
        progressDialog.show();
        ITSCore.getActivity().getIntent().putExtra("ID", appId);
        ITSCore.getActivity().getIntent().putExtra("IsLock", "false");
        ITSCore.getActivity().getIntent().putExtra("UnLink", "true");
        new CallSoap("Payment_Card_Rule", results -> {
            progressDialog.dismiss();
            ITSCore.accountsChanged = true;
            Toast.makeText(CardInfo.this, results[1], Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * Returns the Account of the last deposit whose Type is "67", since later matches overwrite
     * earlier ones; returns "" when none match or depositData fails to parse.
     */
    public String findTransferAccount() {
        String transferAccount = "";
        try {
            JSONArray deposits = new JSONArray(AppState.depositData);
            for (int i = 0; i < deposits.length(); i++) {
                if (deposits.getJSONObject(i).getString("Type").equals("67")) {
                    transferAccount = deposits.getJSONObject(i).getString("Account");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transferAccount;
    }

    /**
     * clearList true asks for the first page with Last "0"; false asks for the page after the Key
     * of the last loaded operation. If that operation has no Key, the previous Last extra stays on
     * the shared intent. An empty list makes the index -1, which throws and is caught.
     */
    public void loadOperations(boolean clearList) {
        ITSCore.getActivity().getIntent().putExtra("sel_acc", appId);
        if (clearList) {
            ITSCore.getActivity().getIntent().putExtra("Last", "0");
        } else {
            progressDialog.show();
            loadingMore = true;
            try {
                JSONObject lastOperation = operations.getJSONObject(operations.length() - 1);
                if (lastOperation.has("Key")) {
                    String lastKey = lastOperation.getString("Key");
                    ITSCore.getActivity().getIntent().putExtra("Last", lastKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reset before every operations request.
        ITSCore.transId = "0";
        new CallSoap("get_User_Payment", new SoapListener() {
            @Override
            public void onFinished(String[] results) {
                progressDialog.dismiss();
                swipeRefresh.setRefreshing(false);
                try {
                    int responseCode = Integer.parseInt(results[0]);
                    // Status -2 shows the message only, -1 shows it and restarts at Splash in a
                    // new, cleared task, 1 loads the data, and any other code does nothing beyond
                    // closing the progress indicators.
                    if (responseCode != -2) {
                        if (responseCode != -1) {
                            if (responseCode == 1) {
                                if (clearList) {
                                    // On a refresh the old list is cleared and detached first, and
                                    // the new adapter is attached 200 ms later; on the first load
                                    // there is no adapter yet, so the delay is 0.
                                    int delay = 0;
                                    if (operationsAdapter != null) {
                                        delay = 200;
                                        operations = new JSONArray();
                                        operationsAdapter.notifyDataSetChanged();
                                        operationsList.setAdapter(null);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                operations = new JSONArray(results[1]);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            operationsAdapter = new LastOperationAdapter(CardInfo.this, operations);
                                            operationsList.setAdapter(operationsAdapter);
                                            // Load the next page once the list is scrolled to the bottom
                                            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                                                @Override
                                                public void onScrollChanged() {
                                                    // A next page is requested only when the view cannot
                                                    // scroll further down, a page size is known, the
                                                    // list holds at least one full page, and no load is
                                                    // pending. With a page size of 20, a first page of
                                                    // 20 rows triggers it and a page of 15 does not.
                                                    if (!scrollView.canScrollVertically(1) && recentPaymentCount != -1 && operations.length() >= recentPaymentCount && !loadingMore) {
                                                        loadOperations(false);
                                                    }
                                                }
                                            });
                                        }
                                    }, delay);
                                } else {
                                    JSONArray newData = new JSONArray(results[1]);
                                    // loadingMore is cleared only when a page brings rows, so an
                                    // empty page, a failed parse or a non-1 status leaves it set
                                    // and scrolling stops requesting until a refresh resets it.
                                    if (newData.length() > 0) {
                                        for (int i = 0; i < newData.length(); i++) {
                                            operations.put(newData.getJSONObject(i));
                                        }
                                        loadingMore = false;
                                        operationsAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(CardInfo.this, results[1], Toast.LENGTH_LONG).show();
                            Intent i = new Intent(CardInfo.this, Splash.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        Toast.makeText(CardInfo.this, results[1], Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isDarkColor(int color) {
        // Perceived luminance of the color's RGB channels
        double brightness = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114;
        // Dark means brightness at or below half of 255. Pure white gives 255 and returns false;
        // black gives 0 and returns true; gray 127 gives 127, which is dark, while gray 128 is
        // light.
        return !(1.0 - brightness / 255.0 < 0.5);
    }

    /**
     * Only a card flagged Card_Own fetches its balance, from the first entry of the returned
     * deposit list; other cards have the sum view removed from the layout with GONE.
     */
    public void loadCardSum() {
        if (getIntent().getBooleanExtra("Card_Own", false)) {
            ITSCore.getActivity().getIntent().putExtra("account", appId);
            ITSCore.getActivity().getIntent().putExtra("type", "65");
            ITSCore.getActivity().getIntent().putExtra("status", "A");
            new CallSoap("get_Deposit_List", new SoapListener() {
                @Override
                public void onFinished(String[] results) {
                    try {
                        JSONArray jsonArray = new JSONArray(results[1]);
                        try {
                            // Spaces are removed before parsing, so "1 234.50" shows as "1234.50"
                            // followed by the Mnemonic. BigDecimal keeps every digit as plain
                            // text. A Sum that still fails to parse leaves the view unchanged.
                            String sumText = new BigDecimal(jsonArray.getJSONObject(0).getString("Sum").replace(" ", "")).toPlainString() + " " + jsonArray.getJSONObject(0).getString("Mnemonic");
                            sumView.setText(sumText);
                            // Re-applies the hidden flag on every load, so a refresh never reveals
                            // a balance the user hid.
                            sumView.setVisibility(balanceHidden.equals("1") ? View.INVISIBLE : View.VISIBLE);
                        } catch (NumberFormatException e) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            sumView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored even when it is RESULT_OK.
        if (data == null) {
            return;
        }
        // Code 44 comes from both the payment list and the transfer form; a successful return
        // closes this card screen and marks the accounts as changed.
        if (requestCode == 44 && resultCode == RESULT_OK) {
            ITSCore.accountsChanged = true;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView toolbarTextView = toolbar.findViewById(R.id.toolbar_title);
        scrollView = findViewById(R.id.svCardInfo);
        displayFrame = new Rect();
        // Measured from ITSCore's current activity rather than this one, whose window is not yet
        // laid out at this point.
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

        // The preference must hold a decimal integer, since parseInt here is not guarded.
        if (ITSCore.getPreference("RecentPaymentCount") != null) {
            recentPaymentCount = Integer.parseInt(ITSCore.getPreference("RecentPaymentCount"));
        }
        ((TextView) findViewById(R.id.textpay)).setText(ITSCore.getText2(118));
        ((TextView) findViewById(R.id.textqr)).setText(ITSCore.getText2(366));
        ((TextView) findViewById(R.id.textfill)).setText(ITSCore.getText2(282));
        ((TextView) findViewById(R.id.textvip)).setText(ITSCore.getText2(283));
        ((TextView) findViewById(R.id.title_text_1)).setText(ITSCore.getText2(136));

        operationsList = findViewById(R.id.list_1);
        operationsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent detailsIntent = new Intent(CardInfo.this, LastOperationsDetails.class);
                    detailsIntent.putExtra("title", "");
                    // position indexes operations directly, which matches the adapter built over
                    // the same array.
                    detailsIntent.putExtra("data", operations.getJSONObject(position).toString());
                    startActivity(detailsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Pull-to-refresh is only enabled while scrolled to the top
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                if (scrollView != null) {
                    if (scrollView.getScrollY() == 0) {
                        swipeRefresh.setEnabled(true);
                    } else {
                        swipeRefresh.setEnabled(false);
                    }
                }
            }
        });

        // Assigned after the scroll listener above is registered; that listener only runs on later
        // scroll events, by which time this field is set.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefresh.setColorSchemeResources(R.color.primary, R.color.accent);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared so that a refresh can re-enable paging after an empty or failed next
                // page.
                loadingMore = false;
                loadCardSum();
                loadOperations(true);
            }
        });
        ConstraintLayout cardLayout = findViewById(R.id.clCardInfo);
        cardNumberView = findViewById(R.id.tvCardNumber);
        sumView = findViewById(R.id.tvCardSum);
        TextView cardHolderName = findViewById(R.id.tvCardHolderName);
        TextView validThruView = findViewById(R.id.tvValid);

        Button requestBalanceButton = findViewById(R.id.btnRequestBalance);
        // Hidden from the start; its click handler below stays attached.
        requestBalanceButton.setVisibility(View.GONE);
        fillIcon = findViewById(R.id.iv_fill);

        toolbarTextView.setText(getIntent().getStringExtra("title"));
        final boolean cardOwn = getIntent().getBooleanExtra("Card_Own", false);
        requestBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ITSCore.getActivity().getIntent().putExtra("account", appId);
                ITSCore.getActivity().getIntent().putExtra("type", "65");
                ITSCore.getActivity().getIntent().putExtra("status", "A");
                // Own cards get the balance written straight into sumView. Unlike loadCardSum, the
                // Sum is not stripped of spaces here, so "1 234.50" fails to parse and the view
                // keeps its text.
                if (cardOwn) {
                    progressDialog.show();
                    new CallSoap("get_Deposit_List", new SoapListener() {
                        @Override
                        public void onFinished(String[] results) {
                            progressDialog.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(results[1]);
                                try {
                                    String sumText = new BigDecimal(jsonArray.getJSONObject(0).getString("Sum")).toPlainString() + " " + jsonArray.getJSONObject(0).getString("Mnemonic");
                                    sumView.setText(sumText);
                                } catch (NumberFormatException e) {
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // For other cards the user must confirm first; the balance is then shown in a
                    // dialog instead of on the card.
                    AlertDialog.Builder builder = new AlertDialog.Builder(CardInfo.this, R.style.CustomAlertDialog);
                    builder.setMessage(ITSCore.getText2(454))
                            .setPositiveButton(ITSCore.getText2(375), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    progressDialog.show();
                                    new CallSoap("get_Deposit_List", new SoapListener() {
                                        @Override
                                        public void onFinished(String[] results) {
                                            progressDialog.dismiss();
                                            try {
                                                JSONArray jsonArray = new JSONArray(results[1]);
                                                String sumText;
                                                try {
                                                    sumText = new BigDecimal(jsonArray.getJSONObject(0).getString("Sum")).toPlainString() + " " + jsonArray.getJSONObject(0).getString("Mnemonic");
                                                } catch (NumberFormatException e) {
                                                    // Falls back to the raw Sum text without the
                                                    // Mnemonic when it is not a number.
                                                    sumText = jsonArray.getJSONObject(0).getString("Sum");
                                                }
                                                AlertDialog.Builder infoBuilder = new AlertDialog.Builder(CardInfo.this, R.style.CustomAlertDialog);
                                                infoBuilder.setTitle(ITSCore.getText2(280) + ":");
                                                infoBuilder.setMessage(sumText);
                                                infoBuilder.setPositiveButton("\u041e\u041a", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                AlertDialog infoDialog = infoBuilder.create();
                                                infoDialog.show();
                                                infoDialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(ITSCore.getText2(217), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                }
            }
        });

        isLocked = getIntent().getBooleanExtra("Card_Is_Lock", false);
        cardType = getIntent().getStringExtra("Card_Type");
        String cardNumText = getIntent().getStringExtra("Card_Number");
        cardNumText = cardNumText + (isLocked ? "\uD83D\uDD12" : "");
        getIntent().getStringExtra("sum");
        getIntent().getStringExtra("mnemonic");
        // All four views get the same color; a value parseColor rejects throws on the first call,
        // so none of them change.
        if (getIntent().hasExtra("Font_Color")) {
            String fontColor = getIntent().getStringExtra("Font_Color");
            try {
                cardNumberView.setTextColor(Color.parseColor(fontColor));
                validThruView.setTextColor(Color.parseColor(fontColor));
                cardHolderName.setTextColor(Color.parseColor(fontColor));
                sumView.setTextColor(Color.parseColor(fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cardNumberView.setText(cardNumText);
        cardHolderName.setText(getIntent().getStringExtra("Card_Holder_Name"));
        validThruView.setText(getIntent().getStringExtra("Card_Valid_Month") + "/" + getIntent().getStringExtra("Card_Valid_Year"));
        // appId and type are set before any request or click can read them; loadCardSum and
        // loadOperations run further down.
        appId = getIntent().getStringExtra("app");
        type = getIntent().getStringExtra("type");

        // Only a successfully loaded bitmap reaches onResourceReady and becomes the card
        // background; on failure the layout keeps its own background.
        Glide.with(this)
                .asBitmap()
                .load(getIntent().getStringExtra("Card_Image"))
                .error(R.drawable.ic_transparent_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Drawable cardBackground = new BitmapDrawable(getResources(), resource);
                        cardLayout.setBackground(cardBackground);
                        cardLayout.buildDrawingCache();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        ((LinearLayout) findViewById(R.id.vipiska)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), tj.itservice.banking.MultiHistory.class);
                intent.putExtra("sellAPP", appId);
                intent.putExtra("type", type);
                intent.putExtra("isCard", "true");
                startActivity(intent);
            }
        });

        ((LinearLayout) findViewById(R.id.payment)).setOnClickListener(new View.OnClickListener() {
            // The card id is stored in AppState as well as passed as an extra, and the result
            // returns with code 44 like the transfer form.
            public void onClick(View v) {
                AppState.paymentAppId = appId;
                Intent intent = new Intent(CardInfo.this, tj.itservice.banking.ServicePaymentList2.class);
                intent.putExtra("fromCard", appId);
                startActivityForResult(intent, 44);
            }
        });

        ((LinearLayout) findViewById(R.id.qrcode)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CardInfo.this, R.style.CustomAlertDialog);
                builder.setTitle(ITSCore.getText2(367));
                // The first item's text follows the current lock state, and the same position
                // calls toggleCardLock, which reverses that state.
                builder.setItems(new String[]{ITSCore.getText2(isLocked ? 368 : 369), ITSCore.getText2(370)}, (dialog, which) -> {
                    if (which == 0) {
                        toggleCardLock();
                    } else if (which == 1) {
                        unlinkCard();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        ((LinearLayout) findViewById(R.id.fill)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFillDialog();
            }
        });

        // Created before the first requests start; every action that shows it runs only after
        // onCreate.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        loadCardSum();
        loadOperations(true);
        // readCardData runs after the requests have started, but before their replies arrive, so
        // loadCardSum's reply and the options menu already see the stored balanceHidden.
        readCardData();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.account_info_menu, menu);
        this.menu = menu;
        // Only the hidden state changes the icon here; otherwise the menu resource's own icon
        // stays.
        if (balanceHidden.equals("1"))
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_eye));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.show_unshow:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                // The title reflects the current state; both buttons go to onHideDialogChoice,
                // which tells them apart by the button constant.
                builder.setTitle(ITSCore.getText2(balanceHidden.equals("0") ? 768 : 767));
                builder.setPositiveButton(ITSCore.getText2(73), this::onHideDialogChoice)
                        .setNegativeButton(ITSCore.getText2(217), this::onHideDialogChoice);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.requisite_info:
                fetchRequisites(getIntent().getStringExtra("app"));
                break;
        }
        // Reached after each handled case except home, so the superclass also sees the selection.
        return super.onOptionsItemSelected(item);
    }
}
