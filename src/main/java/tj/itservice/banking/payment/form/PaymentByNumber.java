/*
 * Runs a transfer to another client's account found by phone number. The debit spinner holds own
 * accounts filtered by the service's Payment_Conditions. A phone search with get_Payment_Account
 * fills a currency spinner and, per currency, a credit spinner. When the two chosen accounts
 * differ in currency and Show_Rate is set, updateRate fills the conversion line from rates loaded
 * once. Paying checks the selections, the sum and the rate, then asks for confirmation. onConfirm
 * puts the request on ITSCore's current activity intent and keeps it in requestBundle. onFinished
 * and onActivityResult then finish the form, show the message, or go on to SMS or card
 * confirmation.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ActivityPaymentByNumberBinding;
import tj.itservice.banking.AddOtherCard;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

/**
 * Transfer to another client found by his phone number (Template_ID 12): get_Payment_Account lists
 * the client's accounts, the user picks the currency and the account to credit, and the transfer
 * goes out as Payment_Transfer_Account from the chosen own account (extras "data", "title",
 * "fromCard" = the account to debit, and from TemplateList "number" = the phone). When the two
 * currencies differ the rate is shown, as PaymentPerevod shows it.
 */
public class PaymentByNumber extends AppCompatActivity implements SoapListener {

    ActivityPaymentByNumberBinding binding;
    ProgressDialog progressDialog;

    /**
     * Defaults used when "data" lacks a key. With maxSum left at 0, every positive sum fails the
     * range check in onPayClick.
     */
    JSONObject payData = new JSONObject();
    String paymentId;
    JSONArray paymentConditions = new JSONArray();
    boolean userPurpose = false;
    boolean showRate = false;
    double minSum = 0;
    double maxSum = 0;
    /**
     * minDigits is checked by onSearchClick; maxDigits is enforced only by the input's
     * LengthFilter.
     */
    int minDigits = 9;
    int maxDigits = 12;

    /**
     * The client's accounts from get_Payment_Account; the credit spinner shows those of the chosen
     * currency.
     */
    JSONArray creditAccounts = new JSONArray();
    /**
     * The phone number whose accounts were last looked up.
     */
    String searchedPhone = "";
    /**
     * Stays null until get_Payment_Exchange_Rate answers with valid JSON. Until then updateRate
     * shows only the placeholder text.
     */
    JSONArray exchangeRates;
    /**
     * Null whenever no rate applies or none was found. onPayClick refuses to pay while the
     * conversion row is shown and this is null.
     */
    Double rate = null;

    /**
     * The request's extras, kept to be passed on to the SMS confirmation on code 2.
     */
    Bundle requestBundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentByNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        binding.toolbar.toolbarTitle.setText(getIntent().getStringExtra("title"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        binding.debitTitle.setText(ITSCore.getText2(95));
        binding.phoneTitle.setText(ITSCore.getText2(105));
        binding.searchAccountButton.setText(ITSCore.getText2(349));
        binding.creditTitle.setText(ITSCore.getText2(96));
        binding.conversationLabel.setText(ITSCore.getText2(361));
        binding.amountTitle.setText(ITSCore.getText2(48));
        binding.purposeTitle.setText(ITSCore.getText2(378));
        binding.favoriteTitle.setText(ITSCore.getText2(286));
        binding.payButton.setText(ITSCore.getText2(117));

        // A missing key skips the keys read after it; the form then works with the defaults.
        try {
            payData = new JSONObject(getIntent().getStringExtra("data"));
            paymentId = payData.getString("ID");
            paymentConditions = new JSONArray(payData.getString("Payment_Conditions"));
            // optBoolean gives false for an absent key instead of throwing, so these two never cut
            // the parsing short.
            userPurpose = payData.optBoolean("User_Purpose");
            showRate = payData.optBoolean("Show_Rate");
            minSum = Double.parseDouble(payData.getString("Min_Sum"));
            maxSum = Double.parseDouble(payData.getString("Max_Sum"));
            minDigits = payData.getInt("Min_Digits");
            maxDigits = payData.getInt("Max_Digits");
            binding.phoneNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDigits)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userPurpose) {
            binding.purposeTitle.setVisibility(View.VISIBLE);
            binding.purposeInput.setVisibility(View.VISIBLE);
        }

        setupDebitSpinner();
        // Both spinners share one listener, so changing either side recomputes the rate.
        binding.debitSpinner.setOnItemSelectedListener(rateListener);
        binding.creditSpinner.setOnItemSelectedListener(rateListener);
        binding.mnemonicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a currency rebuilds the credit spinner with only that currency's
                // accounts.
                showCreditAccounts(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.searchAccountButton.setOnClickListener(this::onSearchClick);
        binding.payButton.setOnClickListener(this::onPayClick);

        // The switch starts checked when the service is already among the menu services.
        if (ITSCore.containsMenuService(paymentId))
            binding.favoriteSwitch.setChecked(true);
        binding.favoriteSwitch.setOnClickListener(this::onFavoriteClick);

        // Rates are requested once, at creation, and only when Show_Rate is set.
        if (showRate)
            loadExchangeRates();

        // A template brings the phone: its accounts are looked up at once.
        if (getIntent().hasExtra("number")) {
            binding.phoneNumberInput.setText(getIntent().getStringExtra("number"));
            // A template's number goes through the same length check as a tap; if it is too short,
            // the length message appears and no search runs.
            onSearchClick(binding.searchAccountButton);
        }
    }

    /**
     * Own accounts matching a condition's Type_DB and Currency_DB, each once, the one in "fromCard"
     * preselected.
     */
    private void setupDebitSpinner() {
        JSONArray result = new JSONArray();
        try {
            JSONArray accounts = new JSONArray(AppState.depositData);
            // Conditions form the outer loop, so accounts appear grouped by the first condition
            // they match, in deposit order. An account matching two conditions is added once,
            // because the check looks for its quoted number in the result serialized so far.
            for (int i = 0; i < paymentConditions.length(); i++) {
                JSONObject condition = paymentConditions.getJSONObject(i);
                for (int j = 0; j < accounts.length(); j++) {
                    JSONObject account = accounts.getJSONObject(j);
                    if (condition.getString("Type_DB").equals(account.getString("Type"))
                            && condition.getString("Currency_DB").equals(account.getString("Currency"))
                            && !result.toString().contains("\"" + account.getString("Account") + "\"")) {
                        result.put(account);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountListAdapter2 adapter = new AccountListAdapter2(this, result, false, false);
        binding.debitSpinner.setAdapter(adapter);
        if (getIntent().hasExtra("fromCard"))
            binding.debitSpinner.setSelection(adapter.findAccountIndex(getIntent().getStringExtra("fromCard")), true);
    }

    private void onSearchClick(View view) {
        GroupPaymentActivity.hideKeyboard();
        String phone = binding.phoneNumberInput.getText().toString().trim();
        // Example with minDigits 9: "12345678" (8 characters) is refused with text 193, with #min
        // and #max filled in, and no request is sent.
        if (phone.length() < minDigits) {
            Toast.makeText(this, ITSCore.getText2(193).replace("#min", "" + minDigits).replace("#max", "" + maxDigits), Toast.LENGTH_LONG).show();
            return;
        }
        // The old credit accounts are hidden during a new lookup. Because onPayClick requires this
        // layout to be visible, a stale account cannot be paid to.
        binding.creditAccountsLayout.setVisibility(View.GONE);
        progressDialog.show();
        ITSCore.getActivity().getIntent().putExtra("Phone_Number", phone);
        // Recorded at request time and later sent as Number, so editing the field after a search
        // does not change the number paid to.
        searchedPhone = phone;
        new CallSoap("get_Payment_Account", this::onAccountsLoaded);
    }

    /**
     * "1" carries the client's accounts; an empty list means no client has this number.
     */
    private void onAccountsLoaded(String[] res) {
        progressDialog.dismiss();
        switch (Integer.parseInt(res[0])) {
            case -1:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 1:
                try {
                    // Replaced even when empty; in that case the credit layout stays hidden and
                    // paying is refused with text 190.
                    creditAccounts = new JSONArray(res[1]);
                    if (creditAccounts.length() == 0) {
                        Toast.makeText(this, ITSCore.getText2(459), Toast.LENGTH_LONG).show();
                        break;
                    }
                    // Distinct mnemonics in first-seen order. Example: accounts in A, B, A give
                    // the spinner entries A and B, and A's accounts are shown first.
                    List<String> mnemonics = new ArrayList<>();
                    for (int i = 0; i < creditAccounts.length(); i++) {
                        String mnemonic = creditAccounts.getJSONObject(i).getString("Mnemonic");
                        if (!mnemonics.contains(mnemonic))
                            mnemonics.add(mnemonic);
                    }
                    binding.mnemonicSpinner.setAdapter(new ArrayAdapter<>(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, mnemonics));
                    // Fills the credit spinner at once rather than waiting for the currency
                    // spinner's listener.
                    showCreditAccounts(mnemonics.get(0));
                    binding.creditAccountsLayout.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void showCreditAccounts(String mnemonic) {
        JSONArray accounts = new JSONArray();
        try {
            for (int i = 0; i < creditAccounts.length(); i++)
                if (creditAccounts.getJSONObject(i).getString("Mnemonic").equals(mnemonic))
                    accounts.put(creditAccounts.getJSONObject(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Detail mode: the owner's name and the account type, no balance.
        binding.creditSpinner.setAdapter(new AccountListAdapter2(this, accounts, false, true));
    }

    private void loadExchangeRates() {
        // Fixed parameters for the rate request, set on the global intent before the call.
        ITSCore.getActivity().getIntent().putExtra("Currency", "810");
        ITSCore.getActivity().getIntent().putExtra("Account", "");
        new CallSoap("get_Payment_Exchange_Rate", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                try {
                    // result[0] is not checked. On invalid JSON, exchangeRates stays null and the
                    // conversion row keeps its placeholder.
                    exchangeRates = new JSONArray(result[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Run after loading because both accounts may already be selected by the time the
                // rates arrive.
                updateRate();
            }
        });
    }

    AdapterView.OnItemSelectedListener rateListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The selected view can be null; when present, the chosen row's imageView8 icon is
            // shown.
            if (view != null)
                view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
            updateRate();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Same currency: no rate. Otherwise, as in PaymentPerevod: a TJS sender takes the Sell_Rate of
     * the receiver's currency, any other sender the Buy_Rate of its own; "1 USD = 10.98 TJS".
     */
    private void updateRate() {
        // Resets first, so every early return leaves no stale rate and hides the conversion rows.
        rate = null;
        binding.conversationLabel.setVisibility(View.GONE);
        binding.conversationValue.setVisibility(View.GONE);
        JSONObject debit = (JSONObject) binding.debitSpinner.getSelectedItem();
        JSONObject credit = (JSONObject) binding.creditSpinner.getSelectedItem();
        // With showRate off the rows stay hidden, so onPayClick's rate check never blocks.
        if (debit == null || credit == null || !showRate)
            return;
        try {
            String senderCurrency = debit.getString("Currency"), receiverCurrency = credit.getString("Currency");
            if (senderCurrency.equals(receiverCurrency))
                return;
            binding.conversationLabel.setVisibility(View.VISIBLE);
            binding.conversationValue.setVisibility(View.VISIBLE);
            // Text 362 stays as a placeholder until a rate is found. If the rates are not loaded
            // or lack the currency, rate stays null and paying is blocked.
            binding.conversationValue.setText(ITSCore.getText2(362));
            if (exchangeRates == null)
                return;
            // Example: a sender in "972" paying into an account in currency B looks up Curr B's
            // Sell_Rate, labelled with the credit account's mnemonic. A sender in B paying into
            // any other currency looks up B's Buy_Rate, labelled with the debit mnemonic. The
            // label always ends in TJS.
            String currency = senderCurrency.equals("972") ? receiverCurrency : senderCurrency;
            String mnemonic = senderCurrency.equals("972") ? credit.getString("Mnemonic") : debit.getString("Mnemonic");
            // No break, so if Curr appears twice, the last matching entry sets the rate.
            for (int i = 0; i < exchangeRates.length(); i++) {
                if (exchangeRates.getJSONObject(i).getString("Curr").equals(currency)) {
                    rate = Double.valueOf(exchangeRates.getJSONObject(i).getString(senderCurrency.equals("972") ? "Sell_Rate" : "Buy_Rate"));
                    binding.conversationValue.setText("1 " + mnemonic + " = " + rate + " TJS");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the favourite on the server; "2" means the catalogue changed and is fetched again,
     * as PaymentSotovaya does. Other answers are left as they are.
     */
    private void onFavoriteClick(View view) {
        // Closed in the callback whatever the answer is.
        progressDialog.show();
        // Put before every call: the builder removes it.
        ITSCore.getActivity().getIntent().putExtra("Pay_id", paymentId);
        new CallSoap("Rule_Favorites_Payment", new SoapListener() {
            @Override
            public void onFinished(String[] data) {
                progressDialog.dismiss();
                if (data[0].equals("2")) {
                    ITSCore.accountsChanged = true;
                    // Node "001" is requested again, and its answer replaces
                    // AppState.paymentServicesJson only on status "1".
                    ITSCore.getActivity().getIntent().putExtra("Node", "001");
                    new CallSoap("get_Payment_Service", new SoapListener() {
                        @Override
                        public void onFinished(String[] services) {
                            if (services[0].equals("1"))
                                AppState.paymentServicesJson = services[1];
                        }
                    });
                }
            }
        });
    }

    private void onPayClick(View view) {
        GroupPaymentActivity.hideKeyboard();
        // Checks run in order: debit, credit, sum, then rate. Only the first one that fails shows
        // its message.
        if (binding.debitSpinner.getSelectedItem() == null) {
            Toast.makeText(this, ITSCore.getText2(189), Toast.LENGTH_LONG).show();
            return;
        }
        // The credit layout becomes visible only after a search that returned accounts.
        if (binding.creditAccountsLayout.getVisibility() != View.VISIBLE || binding.creditSpinner.getSelectedItem() == null) {
            Toast.makeText(this, ITSCore.getText2(190), Toast.LENGTH_LONG).show();
            return;
        }
        String sumText = binding.sumInput.getText().toString().trim();
        // Unparsable text leaves -1, which fails "sum <= 0". Example with minSum 1 and maxSum
        // 5000: "abc" and "0" are refused, while "250.5" passes.
        double sum = -1;
        try {
            sum = Double.parseDouble(sumText);
        } catch (NumberFormatException ignored) {
        }
        if (sum < minSum || sum > maxSum || sum <= 0) {
            // Locale.US formats the limits with a dot, for example "1.00" and "5000.00".
            Toast.makeText(this, ITSCore.getText2(192).replace("#min", String.format(Locale.US, "%.2f", minSum)).replace("#max", String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG).show();
            return;
        }
        // isShown is true only while updateRate has made the row visible, that is, when the
        // currencies differ and showRate is on.
        if (binding.conversationValue.isShown() && rate == null) {
            Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
            return;
        }
        final double summ = sum;
        // Both buttons share this listener; onConfirm ignores any button except the positive one.
        DialogInterface.OnClickListener listener = (dialog, which) -> onConfirm(which, summ);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(228))
                .setPositiveButton(ITSCore.getText2(73), listener)
                .setNegativeButton(ITSCore.getText2(74), listener);
        Dialog dialog = builder.create();
        dialog.show();
        Rect displayRectangle = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The dialog's width is set to 80% of the visible frame of ITSCore's current activity
        // window, after show().
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The positive button sends the transfer: the request's extras go on the current activity's
     * intent, where the builder reads them, and are kept for the SMS confirmation.
     */
    private void onConfirm(int which, double sum) {
        if (which != DialogInterface.BUTTON_POSITIVE)
            return;
        try {
            JSONObject debit = (JSONObject) binding.debitSpinner.getSelectedItem();
            // A fresh bundle each time, so a Rate from an earlier attempt is not carried into the
            // SMS confirmation.
            requestBundle = new Bundle();
            requestBundle.putString("AccountDB", debit.getString("Account"));
            requestBundle.putString("AccountCR", ((JSONObject) binding.creditSpinner.getSelectedItem()).getString("Account"));
            // The number from the last search is sent, not the text now in the field.
            requestBundle.putString("Number", searchedPhone);
            requestBundle.putString("Payment_ID", paymentId);
            requestBundle.putString("Currency_DB", debit.getString("Currency"));
            requestBundle.putString("Sum", String.valueOf(sum));
            // An empty purpose is sent as the text "null", as the other forms do.
            String purpose = binding.purposeInput.getText().toString();
            requestBundle.putString("Purpose", TextUtils.isEmpty(purpose) ? "null" : purpose);
            // Sent as the text "true" or "false".
            requestBundle.putString("Favorite_Service", String.valueOf(binding.favoriteSwitch.isChecked()));
            requestBundle.putString("Template_Name", "");
            if (rate != null)
                requestBundle.putString("Rate", rate.toString());
            // MethodName travels in the bundle that is later passed on to the SMS confirmation.
            requestBundle.putString("MethodName", "Payment_Transfer_Account");
            progressDialog.show();
            ITSCore.getActivity().getIntent().putExtras(requestBundle);
            // Sent empty on the first attempt; the SMS intent in onFinished gets its own empty
            // value as well.
            ITSCore.getActivity().getIntent().putExtra("Security_SMS", "");
            // This activity is the listener, so the answer arrives in onFinished.
            new CallSoap("Payment_Transfer_Account", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * r holds Code, Message, TimeWait, FormURL. Codes not listed only close the progress dialog.
     */
    @Override
    public void onFinished(String[] r) {
        progressDialog.dismiss();
        // r[0] is parsed as an int; the case labels decide between closing, SMS, card form and
        // restart.
        switch (Integer.parseInt(r[0])) {
            case -2:
            case 0:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                // Accounts are marked as changed before the form closes after a successful
                // transfer.
                ITSCore.accountsChanged = true;
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                finish();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                Intent sms = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                sms.putExtra("Security_SMS", "");
                // r[2] is the TimeWait value passed on to the SMS screen.
                sms.putExtra("timeWait", r[2]);
                sms.putExtras(requestBundle);
                // Request code 0 is the one onActivityResult treats as the SMS confirmation.
                startActivityForResult(sms, 0);
                break;
            case 10:
                // r[3] is the FormURL; when it is empty, code 10 does nothing.
                if (!TextUtils.isEmpty(r[3])) {
                    Intent intent = new Intent(ITSCore.getActivity(), AddOtherCard.class);
                    intent.putExtra("FormURL", r[3]);
                    intent.putExtra("title", ITSCore.getText2(455) + " " + getIntent().getStringExtra("title"));
                    // Started from ITSCore's current activity, so request 33's result goes to that
                    // activity; this form handles it only when it is that activity.
                    ITSCore.getActivity().startActivityForResult(intent, 33);
                }
                break;
            case -1:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                Intent splash = new Intent(getApplicationContext(), Splash.class);
                splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(splash);
                break;
        }
    }

    /**
     * Request 0 is the SMS confirmation: its result closes this form with the message it brings.
     * Request 33 is the card form of code 10.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for every request code.
        if (data == null)
            return;
        // Result codes 1 and 2 from the SMS screen are both treated as done, and are passed on
        // unchanged through setResult.
        if (requestCode == 0 && (resultCode == 1 || resultCode == 2)) {
            ITSCore.accountsChanged = true;
            Toast.makeText(getApplicationContext(), data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
            setResult(resultCode, new Intent());
            finish();
        } else if (requestCode == 33 && resultCode == RESULT_OK) {
            ITSCore.accountsChanged = true;
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the Up button sets no result.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
