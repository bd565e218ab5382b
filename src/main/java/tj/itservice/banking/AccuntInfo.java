/*
 * Shows one account's balance and recent operations, with shortcuts to payments, QR payment, own
 * transfers, statements and requisites. onCreate fills the header from intent extras.
 * loadOperations then asks CallSoap for the first page of operations, and onOperationsLoaded
 * either replaces the list or appends a further page, keyed by the last entry's Key, when the
 * scroll view reaches its bottom. Pull-to-refresh runs refreshAccount, which re-reads the balance
 * and then reloads the first page. The menu toggles balance visibility through a settings request
 * whose result flips balanceHidden and the eye icon. Values for each request are placed as extras
 * on the intent of ITSCore.getActivity() before its CallSoap is created.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import tj.itservice.banking.payment.form.PaymentGive;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.tawhidbank.R;

public class AccuntInfo extends AppCompatActivity {

    /**
     * Page size from the "RecentPaymentCount" preference; -1, kept when the preference is absent,
     * turns off loading of further pages.
     */
    int pageSize = -1;
    /**
     * Filled from "is_Hide_Main_Screen" in the data extra and only echoed back unchanged with each
     * settings request, as is label.
     */
    String hideMainScreen = "0";
    String hideBalance = "0";
    /**
     * "1" while the balance is hidden; readIntentData sets it from is_Hide_Balance, and
     * onSettingsResult flips it after a successful settings change.
     */
    String balanceHidden = "0";
    String label = "";
    /**
     * Backing array shared with operationsAdapter; further pages are appended to this same array
     * so notifyDataSetChanged picks them up.
     */
    JSONArray operations;
    public String account = "";
    ListView operationsList;
    TextView summaryText;
    String type = "";
    LastOperationAdapter operationsAdapter;
    TextView balanceText;
    public SwipeRefreshLayout refreshLayout;
    ScrollView accountScroll;
    /**
     * True from the moment a further page is requested until a non-empty page arrives or
     * pull-to-refresh resets it; it keeps scroll events from requesting the same page twice.
     */
    private boolean loadingMore = false;

    ProgressDialog progressDialog;
    /**
     * Kept from onCreateOptionsMenu so onSettingsResult can swap the icon of item 0.
     */
    Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accunt_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        Log.e("#AccuntInfo", "onstart");

        accountScroll = findViewById(R.id.svAccountInfo);
        if (ITSCore.getPreference("RecentPaymentCount") != null)
            pageSize = Integer.parseInt(ITSCore.getPreference("RecentPaymentCount"));

        refreshLayout = findViewById(R.id.swipe);
        refreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging over, so a loadingMore left true after an empty page is
                // cleared here.
                loadingMore = false;
                refreshAccount();
            }
        });

        // pull-to-refresh is only allowed while the scroll view is at the top
        accountScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (accountScroll != null) {
                    if (accountScroll.getScrollY() == 0)
                        refreshLayout.setEnabled(true);
                    else
                        refreshLayout.setEnabled(false);
                }
            }
        });

        TextView textpaytxt = (TextView) findViewById(R.id.textpay);
        textpaytxt.setText(ITSCore.getText2(118));
        TextView textqr = (TextView) findViewById(R.id.textqr);
        textqr.setText(ITSCore.getText2(281));
        TextView textcommun = (TextView) findViewById(R.id.textfill);
        textcommun.setText(ITSCore.getText2(282));
        TextView textVip = (TextView) findViewById(R.id.textvip);
        textVip.setText(ITSCore.getText2(283));
        TextView accauntn = (TextView) findViewById(R.id.accauntnum);
        accauntn.setText(getIntent().getStringExtra("Type_Name"));
        balanceText = (TextView) findViewById(R.id.yourbalance);
        balanceText.setText(ITSCore.getText2(280));
        TextView last = findViewById(R.id.title_text_1);
        last.setText(ITSCore.getText2(136));

        operationsList = (ListView) findViewById(R.id.list_1);
        operationsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The clicked position indexes operations directly, so the adapter rows and
                    // the array must stay in the same order.
                    Intent in = new Intent(AccuntInfo.this, LastOperationsDetails.class);
                    in.putExtra("title", "");
                    in.putExtra("data", operations.getJSONObject(position).toString());
                    startActivity(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        RelativeLayout header = findViewById(R.id.rlAccountInfo);
        Glide.with(this)
                .asBitmap()
                .load(getIntent().getStringExtra("Card_Image"))
                .error(R.drawable.ic_transparent_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                        header.setBackground(drawable);
                        header.buildDrawingCache();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        summaryText = (TextView) findViewById(R.id.summ);
        TextView ipxonumber = (TextView) findViewById(R.id.account);

        // Without a "sum" extra, account and type stay empty strings, and later requests and
        // intents carry those empty values.
        if (getIntent().getStringExtra("sum") != null) {
            toolbarTitle.setText(getIntent().getStringExtra("app"));
            summaryText.setText(getIntent().getStringExtra("sum") + " " + getIntent().getStringExtra("mnemonic"));
            account = getIntent().getStringExtra("app");
            type = getIntent().getStringExtra("type");
            // Type "67" shows the user's cell phone from ITSCore.userData instead of an account
            // number, "60" shows nothing, and any other type shows the "app" extra.
            if (type.equals("67")) {
                try {
                    JSONObject userinf = new JSONObject(ITSCore.userData.getString("Data"));
                    String phone = userinf.getString("Cell_Phone");
                    ipxonumber.setText(phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("60")) {
                ipxonumber.setText("");
            } else {
                ipxonumber.setText(getIntent().getStringExtra("app"));
            }
        }
        LinearLayout vipiska = (LinearLayout) findViewById(R.id.vipiska);
        vipiska.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to = new Intent(getApplicationContext(), MultiHistory.class);
                to.putExtra("sellAPP", account);
                to.putExtra("type", type);
                startActivity(to);
            }
        });
        LinearLayout payment = (LinearLayout) findViewById(R.id.payment);
        payment.setOnClickListener(v -> openServicePayments(v));
        LinearLayout qrcode = (LinearLayout) findViewById(R.id.qrcode);
        qrcode.setOnClickListener(v -> openQrPayment(v));
        LinearLayout commun = (LinearLayout) findViewById(R.id.fill);
        commun.setOnClickListener(v -> openOwnTransfer(v));
        String fontColor = getIntent().getStringExtra("Font_Color");
        // All four views parse the same string, so if the first parse throws, none of the colors
        // change and the layout defaults stay.
        try {
            accauntn.setTextColor(Color.parseColor(fontColor));
            ipxonumber.setTextColor(Color.parseColor(fontColor));
            summaryText.setTextColor(Color.parseColor(fontColor));
            balanceText.setTextColor(Color.parseColor(fontColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = new ProgressDialog(AccuntInfo.this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        // The first page is requested with isRefresh true, which shows flipper child 1 until
        // onOperationsLoaded switches back to child 0.
        loadOperations(true);

        // Reads the visibility settings that onCreateOptionsMenu later uses to pick the eye icon.
        readIntentData();
    }

    /**
     * The balance flag to send comes in as isHideBalance, while the main-screen flag and label are
     * the stored values, so only the balance setting changes. The progress dialog stays up until
     * onSettingsResult dismisses it.
     */
    private void applyAccountSettings(String accountNumber, String isHideBalance) {
        ITSCore.getActivity().getIntent().putExtra("Account", accountNumber);
        ITSCore.getActivity().getIntent().putExtra("isHide", hideMainScreen);
        ITSCore.getActivity().getIntent().putExtra("Label", label);
        ITSCore.getActivity().getIntent().putExtra("isHideBalance", isHideBalance);
        progressDialog.show();
        new CallSoap("Rule_Account_Settings", (response) -> onSettingsResult(response));
    }

    /**
     * Shows the progress dialog, which onRequisitesResult dismisses before opening
     * RequisitesActivity with the returned data or showing the error text.
     */
    private void requestRequisites(String accountNumber) {
        ITSCore.getActivity().getIntent().putExtra("Account", accountNumber);
        Log.e("getRequisites: ", accountNumber);
        progressDialog.show();
        new CallSoap("get_Payment_Card_Requisite", (response) -> onRequisitesResult(response));
    }

    private void readIntentData() {
        try {
            if (getIntent().hasExtra("data")) {
                // Each key is taken only when present and non-empty, so missing or blank values
                // keep the defaults "0" and "". Only "1" hides the views here; any other value
                // leaves both visible.
                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("data"));

                if (jsonObject.has("is_Hide_Main_Screen") && !jsonObject.getString("is_Hide_Main_Screen").isEmpty())
                    hideMainScreen = jsonObject.getString("is_Hide_Main_Screen");

                if (jsonObject.has("Label") && !jsonObject.getString("Label").isEmpty())
                    label = jsonObject.getString("Label");

                if (jsonObject.has("is_Hide_Balance") && !jsonObject.getString("is_Hide_Balance").isEmpty()) {
                    balanceHidden = jsonObject.getString("is_Hide_Balance");
                    if (balanceHidden.equals("1")) {
                        summaryText.setVisibility(View.INVISIBLE);
                        balanceText.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * response[0] is a status where 1 means the call went through and response[1] holds JSON with
     * Code and Message; any other status shows response[1] as the error text.
     */
    private void onSettingsResult(String[] response) {
        progressDialog.dismiss();

        if (Integer.parseInt(response[0]) == 1) {
            try {
                JSONObject settingsResponse = new JSONObject(response[1]);
                String message = settingsResponse.getString("Message");
                int code = Integer.parseInt(settingsResponse.getString("Code"));
                if (code == 1) {
                    // Example: balanceHidden is "0", the user confirms, applyAccountSettings sends
                    // "1", Code 1 arrives, and the flip here gives "1", hiding both views and
                    // setting ic_eye. With any other Code the value is kept and Message is shown.
                    balanceHidden = balanceHidden.equals("1") ? "0" : "1";
                    if (balanceHidden.equals("1")) {
                        summaryText.setVisibility(View.INVISIBLE);
                        balanceText.setVisibility(View.INVISIBLE);
                        optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_eye));
                    } else {
                        summaryText.setVisibility(View.VISIBLE);
                        balanceText.setVisibility(View.VISIBLE);
                        optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_eye_slash));
                    }
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set whenever the status is 1, even when Code is not 1 or the JSON fails to parse.
            ITSCore.accountsChanged = true;
        } else {
            Toast.makeText(this, response[1], Toast.LENGTH_LONG).show();
        }
    }

    private void onRequisitesResult(String[] response) {

        progressDialog.dismiss();

        if (response[0].equals("1")) {
            Intent intent = new Intent(ITSCore.getActivity(), RequisitesActivity.class);
            intent.putExtra("data", response[1]);

            startActivity(intent);
        } else {
            Toast.makeText(ITSCore.getActivity(), response[1], Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isUpdate true replaces the list and false appends to it. The loading indicators are cleared
     * first, whatever the outcome.
     */
    private void onOperationsLoaded(boolean isUpdate, String[] response) {
        progressDialog.hide();
        refreshLayout.setRefreshing(false);
        ((ViewFlipper) findViewById(R.id.vf)).setDisplayedChild(0);
        try {
            // Status 1 carries a JSON array of operations. -1 shows the message and restarts at
            // Splash in a fresh task, and -2 only shows the message. Any other status changes
            // nothing beyond the indicators already reset above.
            switch (Integer.parseInt(response[0])) {
                case 1: {
                    if (isUpdate) {
                        operations = new JSONArray(response[1]);
                        operationsAdapter = new LastOperationAdapter(this, operations);
                        operationsList.setAdapter(operationsAdapter);
                        // load the next page once the bottom of the list is reached
                        accountScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged() {
                                if (!accountScroll.canScrollVertically(1)) {
                                    if (pageSize != -1) {
                                        // Example: pageSize 20 and 20 operations loaded; reaching
                                        // the bottom requests the page after the last Key. After
                                        // 15 more are appended, 35 >= 20, so each later bottom
                                        // reach asks again until an empty page leaves loadingMore
                                        // true.
                                        if (operations.length() >= pageSize && !loadingMore) {
                                            loadOperations(false);
                                        }
                                    }

                                }
                            }
                        });
                    } else {
                        JSONArray addOperations = new JSONArray(response[1]);
                        // An empty page leaves loadingMore true, so no more pages are requested
                        // until pull-to-refresh resets it.
                        if (addOperations.length() > 0) {
                            for (int i = 0; i < addOperations.length(); i++) {
                                operations.put(addOperations.getJSONObject(i));
                            }
                            loadingMore = false;
                            operationsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case -1: {
                    Toast.makeText(AccuntInfo.this, response[1], Toast.LENGTH_LONG).show();
                    Intent splashIntent = new Intent(AccuntInfo.this, Splash.class);
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AccuntInfo.this.startActivity(splashIntent);
                    break;
                }
                case -2: {
                    Toast.makeText(AccuntInfo.this, response[1], Toast.LENGTH_LONG).show();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openServicePayments(View v) {
        // The selected account is handed over through ITSCore rather than an intent extra.
        ITSCore.selectedAccount = account;
        Intent i = new Intent(this, ServicePaymentList2.class);
        startActivity(i);
    }

    private void openQrPayment(View v) {
        // The QR payment form gets this account as its wallet and an empty data string.
        Intent it = new Intent(this, PaymentGive.class);
        it.putExtra("title", ITSCore.getText2(481));
        it.putExtra("ID", 3);
        it.putExtra("wallet", account);
        it.putExtra("data", "");
        startActivity(it);
    }

    private void openOwnTransfer(View v) {
        try {
            // Looks up service "002" among the children of the first entry in
            // AppState.paymentData. If several match, the last one wins; if none matches,
            // svselected stays an empty object and the built-in title is used.
            JSONArray menuData = new JSONArray(AppState.paymentData).getJSONObject(0).getJSONArray("Child");
            JSONObject svselected = new JSONObject();
            String name = "Перевод на счет/карту";

            for (int i = 0; i < menuData.length(); i++) {
                JSONObject service = menuData.getJSONObject(i);
                if (service.getString("ID").equals("002")) {
                    svselected = service;
                    name = service.getString("Name");
                }
            }
            // When hasTjsCard finds a card, the transfer opens even if findOtherAccount returns
            // null; only the registration branch stops on null with a message.
            if (hasTjsCard()) {
                String sortirovka = "";
                Intent it = new Intent(this, PaymentPerevod.class);
                sortirovka = DepositInfo.findOtherAccount(getIntent().getStringExtra("mnemonic"), account);
                it.putExtra("title", name);
                it.putExtra("from", sortirovka);
                it.putExtra("to", account);
                it.putExtra("senderSumm", "");
                it.putExtra("purpose", "");
                it.putExtra("mode", "svoy");
                it.putExtra("fromCardInfo", "true");
                it.putExtra("data", String.valueOf(svselected));
                startActivity(it);

            } else if (ITSCore.userData.getJSONObject("Data").getString("Registration").equals("1")) {
                String sortirovka = "";
                Intent it = new Intent(this, PaymentPerevod.class);
                sortirovka = DepositInfo.findOtherAccount(getIntent().getStringExtra("mnemonic"), account);
                if (sortirovka == null) {
                    Toast.makeText(AccuntInfo.this, ITSCore.getText2(463), Toast.LENGTH_SHORT).show();
                    return;
                }
                it.putExtra("title", name);
                it.putExtra("from", sortirovka);
                it.putExtra("to", account);
                it.putExtra("senderSumm", "");
                it.putExtra("purpose", "");
                it.putExtra("mode", "svoy");
                it.putExtra("fromCardInfo", "true");
                it.putExtra("data", String.valueOf(svselected));
                startActivity(it);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).create();
                dialog.setMessage(ITSCore.getText2(284));
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                // The dialog is sized after show() to 80% of the visible frame width of
                // ITSCore.getActivity()'s window, so 1080 pixels gives 864, and its height wraps
                // its content.
                Rect displayRectangle = new Rect();
                Window window = ITSCore.getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any value other than "1" flips to "1", so balanceHidden always ends as "0" or "1". The
     * flipped value is sent with the request, and onSettingsResult flips balanceHidden only on
     * success before deciding visibility.
     */
    private void onVisibilityDialogClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE: {
                String newHidden;
                if (balanceHidden.equals("1"))
                    newHidden = "0";
                else
                    newHidden = "1";

                // The account comes from the "app" extra, the same value the account field was set
                // from in onCreate.
                applyAccountSettings(getIntent().getStringExtra("app"), newHidden);
                break;
            }

            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }

    /**
     * isRefresh true requests the first page with "Last" set to "0" and shows flipper child 1.
     * False requests the page after the last loaded operation behind the progress dialog. The
     * response goes to onOperationsLoaded with the same flag.
     */
    public void loadOperations(boolean isRefresh) {
        ITSCore.getActivity().getIntent().putExtra("sel_acc", account);
        if (isRefresh) {
            ITSCore.getActivity().getIntent().putExtra("Last", "0");
            ((ViewFlipper) findViewById(R.id.vf)).setDisplayedChild(1);
        } else {
            progressDialog.show();
            loadingMore = true;
            try {
                // If the last entry has no Key, "Last" keeps whatever value the intent held from
                // the previous request.
                JSONObject last = operations.getJSONObject(operations.length() - 1);
                if (last.has("Key")) {
                    String key = last.getString("Key");
                    ITSCore.getActivity().getIntent().putExtra("Last", key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // transId is reset to "0" before each operations request.
        ITSCore.transId = "0";
        new CallSoap("get_User_Payment", (response) -> onOperationsLoaded(isRefresh, response));
    }

    /**
     * Returns true if any entry in AppState.depositData has Type "65" and Currency "972". A parse
     * error stops the scan and returns what was found before it, so false if nothing had matched
     * yet.
     */
    public Boolean hasTjsCard() {
        Boolean flag = false;
        try {
            JSONArray massive = new JSONArray(AppState.depositData);
            for (int i = 0; i < massive.length(); i++) {
                String vid = massive.getJSONObject(i).getString("Type");
                String val = massive.getJSONObject(i).getString("Currency");
                if (vid.equals("65") && val.equals("972")) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void refreshAccount() {
        ITSCore.getActivity().getIntent().putExtra("account", account);
        ITSCore.getActivity().getIntent().putExtra("type", type);
        ITSCore.getActivity().getIntent().putExtra("status", "A");

        // Status "A" is sent along with account and type. response[0] is not checked: response[1]
        // is parsed as an array, and a payload that isn't one only logs. Either way the first page
        // is reloaded afterwards, which also ends the refresh spinner in onOperationsLoaded.
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] response) {
                try {
                    JSONArray deposits = new JSONArray(response[1]);
                    try {
                        // The Sum is reformatted through BigDecimal as plain text, keeping every
                        // digit. A non-numeric Sum leaves the old text in place.
                        String f = new BigDecimal(deposits.getJSONObject(0).getString("Sum")).toPlainString();
                        // The first deposit in the response is taken as this account's balance and
                        // currency.
                        String sum = f + " " + deposits.getJSONObject(0).getString("Mnemonic");
                        summaryText.setText(sum);
                    } catch (NumberFormatException ignored) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadOperations(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.account_info_menu, menu);
        optionsMenu = menu;
        // Item 0 starts with ic_eye when the balance is hidden; otherwise the menu's own icon
        // remains until onSettingsResult swaps it.
        if (balanceHidden.equals("1"))
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_eye));
        return super.onCreateOptionsMenu(optionsMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        if (itemId == R.id.show_unshow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            // The title text ID follows the current state: 768 while the balance is shown, 767
            // otherwise. Both buttons go to onVisibilityDialogClick, which tells them apart by the
            // button constant.
            builder.setTitle(ITSCore.getText2(balanceHidden.equals("0") ? 768 : 767));
            builder.setPositiveButton(ITSCore.getText2(73), (dialogInterface, i) -> onVisibilityDialogClick(dialogInterface, i))
                    .setNegativeButton(ITSCore.getText2(217), (dialogInterface, i) -> onVisibilityDialogClick(dialogInterface, i));
            builder.create().show();
        } else if (itemId == R.id.requisite_info) {
            requestRequisites(getIntent().getStringExtra("app"));
        }

        // Home returns early after finish; the other items fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

}
