/*
 * Shows the details of one deposit and the actions that can be taken on it. The deposit's account,
 * type and Mnemonic come from the launching intent. loadDepositProperties fetches the deposit's
 * terms and then chains into loadPayments(true), so the history is always requested after the
 * properties response. Request parameters are put as extras on the intent of the activity returned
 * by ITSCore.getActivity() before each CallSoap. The responses fill the views and the fields that
 * the action buttons later pass on. While child 1 of the "vf" flipper is shown, the properties are
 * still loading, and every action button ignores taps. Further history pages are fetched when the
 * scroll view reaches its bottom.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.LastOperationAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.tawhidbank.R;

public class DepositInfo extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance; each onCreate overwrites it with its own
     * "app" extra.
     */
    public static String account = "";
    ListView historyList;
    LastOperationAdapter historyAdapter;
    ScrollView scrollView;
    JSONArray history;
    ProgressDialog progressDialog;
    /**
     * Set while a next-page request is running, so the scroll listener does not start a second
     * request at the same time.
     */
    private boolean loadingMore = false;
    String type = "";
    String mnemonic = "";
    /**
     * Empty until the properties response arrives; passed to WithdrawDeposit as "Aviable_Sum".
     */
    String availableSum = "";
    /**
     * Empty until the properties response arrives; sent with both the withdraw and the
     * capitalization actions.
     */
    String percentAccount = "";
    /**
     * Page size taken from the RecentPaymentCount preference; -1 means the preference is absent,
     * and scroll paging then never triggers.
     */
    int recentPaymentCount = -1;

    /**
     * Scans AppState.depositData for the first entry with the same Mnemonic, a different Account
     * and a Type of 64, 65 or 67. It returns null if there is no such entry or the data cannot be
     * parsed. For example, with entries {A1, TJS, 66} and {A2, TJS, 65}, mnemonic TJS and account
     * A1 give A2.
     */
    public static String findOtherAccount(String mnemonic, String account) {
        String[] validTypes = new String[]{"64", "65", "67"};

        String foundAccount = null;
        try {
            JSONArray jsonArray = new JSONArray(AppState.depositData);
            for (int i = 0; i < jsonArray.length(); i++) {

                String iterateMnemonic = jsonArray.getJSONObject(i).getString("Mnemonic");
                String iterateAccount = jsonArray.getJSONObject(i).getString("Account");
                String iterateType = jsonArray.getJSONObject(i).getString("Type");

                if (iterateMnemonic.equals(mnemonic) && !account.equals(iterateAccount) && Arrays.asList(validTypes).contains(iterateType)) {
                    foundAccount = iterateAccount;
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return foundAccount;
    }

    private void requestCardRequisites(String account) {
        // The account is passed as the "Account" extra; the dialog stays up until showRequisites
        // dismisses it.
        ITSCore.getActivity().getIntent().putExtra("Account", account);
        progressDialog.show();
        new CallSoap("get_Payment_Card_Requisite", result -> showRequisites(result));
    }


    private void loadDepositProperties() {
        // Child 1 of "vf" is the loading state, and the button handlers check for it.
        ViewFlipper vf = findViewById(R.id.vf);
        vf.setDisplayedChild(1);

        ITSCore.getActivity().getIntent().putExtra("app", account);

        new CallSoap("get_Deposit_Property", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                ViewFlipper vf = findViewById(R.id.vf);
                vf.setDisplayedChild(0);
                // Only status "1" fills the views; any other status shows result[1] as a short
                // message.
                if (result[0].equals("1")) {
                    try {
                        JSONObject data = new JSONObject(result[1]);
                        TextView interest_rate_tv = findViewById(R.id.interest_rate);
                        TextView period_tv = findViewById(R.id.period);
                        TextView date_start_tv = findViewById(R.id.date_start);
                        TextView date_stop_tv = findViewById(R.id.date_stop);
                        TextView procent_tv = findViewById(R.id.procent);
                        TextView summ_tv = findViewById(R.id.summ);

                        TextView APP = findViewById(R.id.APP);
                        APP.setText(data.getString("Name"));
                        summ_tv.setText(data.getString("Summ") + " " + data.getString("Mnemonic"));
                        interest_rate_tv.setText(data.getString("Interest_Sum") + " " + data.getString("Mnemonic"));
                        period_tv.setText(data.getString("Period") + " " + ITSCore.getText2(327));
                        date_start_tv.setText(data.getString("Date_Start"));
                        date_stop_tv.setText(data.getString("Date_Finish"));
                        procent_tv.setText(data.getString("Interest_Rate") + "%");
                        // These two values are kept because the withdraw and capitalization
                        // handlers pass them to WithdrawDeposit.
                        availableSum = data.getString("Available_Interest_Sum");
                        percentAccount = data.getString("Percent_Account");
                        // Each action row stays visible unless the server sets its flag to false.
                        // A missing key throws and skips every later step in this block, including
                        // these checks.
                        if (!data.getBoolean("CanWithdrawPercent")) {
                            findViewById(R.id.withdraw).setVisibility(View.GONE);
                        }
                        if (!data.getBoolean("CanCapitalization")) {
                            findViewById(R.id.capitalization).setVisibility(View.GONE);
                        }
                        if (!data.getBoolean("CanReplenish")) {
                            findViewById(R.id.fill).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(DepositInfo.this, result[1], Toast.LENGTH_SHORT).show();
                }
                Log.e("res", result[1]);
                // The history is loaded whether or not the properties succeeded.
                loadPayments(true);
            }
        });
    }

    private void showRequisites(String[] result) {
        progressDialog.dismiss();
        // On success the raw result[1] is handed to RequisitesActivity as "data"; otherwise the
        // message is shown.
        if (result[0].equals("1")) {
            Intent intent = new Intent(ITSCore.getActivity(), RequisitesActivity.class);
            intent.putExtra("data", result[1]);
            startActivity(intent);
        } else {
            Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Searches the Child array of the first payment category for ID "002" and returns its Name. If
     * there are several matches the last one wins, and if there is none or the parse fails, the
     * fixed literal is returned.
     */
    public String getTransferTitle() {
        String transferPayment = "Перевод между своими счетами\\/картами";
        try {
            JSONArray payments = new JSONArray(AppState.paymentData).getJSONObject(0).getJSONArray("Child");
            for (int i = 0; i < payments.length(); i++) {
                JSONObject payment = payments.getJSONObject(i);
                if (payment.getString("ID").equals("002")) {
                    transferPayment = payment.getString("Name");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return transferPayment;
    }

    public void loadPayments(boolean first) {
        // The account and the paging key "Last" are request parameters for get_User_Payment.
        ITSCore.getActivity().getIntent().putExtra("sel_acc", account);
        if (first) {
            // A first load always starts from key "0" and shows the loading child of "vf2" instead
            // of the dialog.
            ITSCore.getActivity().getIntent().putExtra("Last", "0");
            ViewFlipper vf = findViewById(R.id.vf2);
            vf.setDisplayedChild(1);
        } else {
            progressDialog.show();
            loadingMore = true;
            try {
                // A next page is keyed by the Key of the last history item; if that item has no
                // Key, the previous "Last" extra is left on the intent and sent again.
                JSONObject lastPayment = this.history.getJSONObject(this.history.length() - 1);
                if (lastPayment.has("Key")) {
                    String lastPaymentKey = lastPayment.getString("Key");
                    ITSCore.getActivity().getIntent().putExtra("Last", lastPaymentKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ITSCore.transId = "0";
        new CallSoap("get_User_Payment", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.hide();
                // Any failure status clears loadingMore so that paging can retry; on success it is
                // cleared only after rows have been appended.
                if (!"1".equals(result[0]))
                    loadingMore = false;
                ((ViewFlipper) findViewById(R.id.vf2)).setDisplayedChild(0);
                try {
                    switch (Integer.parseInt(result[0])) {
                        case -2:
                            Toast.makeText(DepositInfo.this, result[1], Toast.LENGTH_LONG).show();
                            break;
                        case -1:
                            Toast.makeText(DepositInfo.this, result[1], Toast.LENGTH_LONG).show();
                            Intent splashIntent = new Intent(DepositInfo.this, Splash.class);
                            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(splashIntent);
                            break;
                        case 1:
                            if (first) {
                                // A first page replaces the whole history and adapter, and
                                // registers the scroll listener that drives paging.
                                history = new JSONArray(result[1]);
                                historyAdapter = new LastOperationAdapter(DepositInfo.this, history);
                                historyList.setAdapter(historyAdapter);
                                // load the next page once the bottom of the screen is reached
                                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                                    @Override
                                    public void onScrollChanged() {
                                        // canScrollVertically(1) is false once the view is at its
                                        // bottom. A page is requested only if paging is enabled, a
                                        // full page count has already arrived and no request is
                                        // running. For example, with a count of 10, a history of
                                        // 10 rows loads more, while a history of 7 does not.
                                        if (!scrollView.canScrollVertically(1)) {
                                            if (recentPaymentCount != -1) {
                                                if (history.length() >= recentPaymentCount) {
                                                    if (!loadingMore) {
                                                        loadPayments(false);
                                                    }
                                                }
                                            }
                                        }


                                    }
                                });
                            } else {
                                JSONArray newHistory = new JSONArray(result[1]);
                                // An empty page leaves loadingMore true, so the scroll listener
                                // asks for no further pages.
                                if (newHistory.length() > 0) {
                                    for (int i = 0; i < newHistory.length(); i++) {
                                        history.put(newHistory.getJSONObject(i));
                                    }
                                    loadingMore = false;
                                    historyAdapter.notifyDataSetChanged();
                                }
                            }
                    }

                } catch (JSONException e) {
                    // A parse failure clears the flag so that a later scroll can try again.
                    loadingMore = false;
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_info);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView mTitle = mToolbar.findViewById(R.id.toolbar_title);
        TextView summLabel = findViewById(R.id.summLabel);
        summLabel.setText(ITSCore.getText2(48));
        TextView procentLabel = findViewById(R.id.procentLabel);
        procentLabel.setText(ITSCore.getText2(124));
        TextView limitation = findViewById(R.id.limitation);
        limitation.setText(ITSCore.getText2(316) + ": ");
        TextView fromLabel = findViewById(R.id.fromLabel);
        fromLabel.setText(ITSCore.getText2(317) + ": ");
        TextView toLabel = findViewById(R.id.toLabel);
        toLabel.setText(ITSCore.getText2(318) + ": ");
        TextView textwithdraw = findViewById(R.id.textwithdraw);
        textwithdraw.setText(ITSCore.getText2(321));
        TextView textcapital = findViewById(R.id.capitalization_text);
        textcapital.setText(ITSCore.getText2(322));
        TextView textfill = findViewById(R.id.textfill);
        textfill.setText(ITSCore.getText2(282));
        TextView textvip = findViewById(R.id.textvip);
        textvip.setText(ITSCore.getText2(283));
        TextView ostatok = findViewById(R.id.title_text_1);
        ostatok.setText(ITSCore.getText2(136));

        scrollView = findViewById(R.id.svDepositInfo);
        if (ITSCore.getPreference("RecentPaymentCount") != null) {
            // The stored preference text must be an integer; Integer.parseInt throws otherwise.
            recentPaymentCount = Integer.parseInt(ITSCore.getPreference("RecentPaymentCount"));
        }

        historyList = findViewById(R.id.list_1);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    Intent intent = new Intent(DepositInfo.this, LastOperationsDetails.class);
                    intent.putExtra("title", "");
                    // The tapped history row is passed on as its JSON text.
                    intent.putExtra("data", history.getJSONObject(i).toString());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mTitle.setText(ITSCore.getText2(266));

        // These three extras come from the deposit list and are read by the action handlers below.
        account = getIntent().getStringExtra("app");
        type = getIntent().getStringExtra("type");
        mnemonic = getIntent().getStringExtra("mnemonic");
        LinearLayout vipiska = findViewById(R.id.vipiska);
        vipiska.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewFlipper vf = findViewById(R.id.vf);
                // Taps are ignored while the properties are still loading.
                if (vf.getDisplayedChild() == 1) {
                    return;
                }
                Intent statementIntent = new Intent(getApplicationContext(), MultiHistory.class);
                statementIntent.putExtra("sellAPP", account);
                statementIntent.putExtra("type", type);
                startActivity(statementIntent);
            }
        });
        LinearLayout withdraw = findViewById(R.id.withdraw);
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewFlipper vf = findViewById(R.id.vf);
                if (vf.getDisplayedChild() == 1) {
                    return;
                }

                Intent withdrawIntent = new Intent(getApplicationContext(), WithdrawDeposit.class);
                withdrawIntent.putExtra("mode", "withdraw");
                withdrawIntent.putExtra("Percent_Account", percentAccount);
                withdrawIntent.putExtra("mnemonic", mnemonic);
                withdrawIntent.putExtra("Aviable_Sum", availableSum);
                startActivity(withdrawIntent);
            }
        });
        LinearLayout capitalization = findViewById(R.id.capitalization);
        capitalization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewFlipper vf = findViewById(R.id.vf);
                if (vf.getDisplayedChild() == 1) {
                    return;
                }
                Intent capitalizeIntent = new Intent(getApplicationContext(), WithdrawDeposit.class);
                capitalizeIntent.putExtra("sellAPPCapital", account);
                capitalizeIntent.putExtra("mode", "capital");
                capitalizeIntent.putExtra("Percent_Account", percentAccount);
                capitalizeIntent.putExtra("mnemonic", mnemonic);
                capitalizeIntent.putExtra("Aviable_Sum", availableSum);

                startActivity(capitalizeIntent);
            }
        });
        LinearLayout fill = findViewById(R.id.fill);
        fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewFlipper vf = findViewById(R.id.vf);
                if (vf.getDisplayedChild() == 1) {
                    return;
                }
                String mnemonic = getIntent().getStringExtra("mnemonic");
                // Replenishing needs another account with the same Mnemonic as its source; without
                // one, a message is shown and nothing opens.
                String sourceAccount = findOtherAccount(mnemonic, account);
                if (sourceAccount == null) {
                    Toast.makeText(DepositInfo.this, ITSCore.getText2(463), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Stays an empty object if no payment with ID "002" is found; as in
                // getTransferTitle, the last match wins.
                JSONObject svoyPayment = new JSONObject();
                try {
                    JSONArray categories = new JSONArray(AppState.paymentData);
                    JSONArray payments = categories.getJSONObject(0).getJSONArray("Child");
                    for (int i = 0; i < payments.length(); i++) {
                        JSONObject payment = payments.getJSONObject(i);
                        if (payment.getString("ID").equals("002")) {
                            svoyPayment = payment;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent transferIntent = new Intent(DepositInfo.this, PaymentPerevod.class);
                transferIntent.putExtra("title", getTransferTitle());
                // The transfer goes from the found account into this deposit, with the amount and
                // purpose left empty.
                transferIntent.putExtra("from", sourceAccount);
                transferIntent.putExtra("to", account);
                transferIntent.putExtra("senderSumm", "");
                transferIntent.putExtra("purpose", "");
                transferIntent.putExtra("mode", "svoy");
                // Concatenating with "" passes the payment object as its JSON text.
                transferIntent.putExtra("data", svoyPayment + "");
                startActivity(transferIntent);
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // The history is asked for once the properties have come (see their listener): each
        // request reads and removes its values on this intent from a thread of its own, and
        // started together one changed the intent while the other read it, which crashed the app.
        // progressDialog must already exist before this point, since the paging code and the
        // requisites code call it.
        loadDepositProperties();

    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so that its window is not left
        // attached to a destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.requisite_info) {
            requestCardRequisites(account);
        }
        return super.onOptionsItemSelected(item);
    }

}
