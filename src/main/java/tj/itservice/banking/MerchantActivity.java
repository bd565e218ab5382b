/*
 * Runs a merchant payment screen. It takes the merchant and form settings from a JSON string in
 * the launching intent, and it takes the user's accounts from AppState.depositData. onCreate calls
 * parseArguments to fill the fields, then bindViews to fill the views and attach listeners, then
 * builds the account spinner, so each step depends on the one before it. A click on pay first
 * validates the input. submitPayment then puts the request parameters into the intent of
 * ITSCore.getActivity() and calls CallSoap, either for a pre-request or for Payment_Processing
 * directly. The results go to onPreRequestResult or onPaymentResult, and an SMS confirmation comes
 * back through onActivityResult.
 */
package tj.itservice.banking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class MerchantActivity extends AppCompatActivity {

    /**
     * merchantData holds the whole parsed "data" extra. numberAdditional stays null unless
     * Form_Data has a Number_Additional object, and bindViews uses that null to decide whether the
     * extra-number label and field are shown.
     */
    JSONObject merchantData = new JSONObject(), numberAdditional;
    JSONObject merchantPayment = new JSONObject();
    JSONObject formData = new JSONObject();
    /**
     * When paymentConditions is non-empty, the account list is built from its Type_DB/Currency_DB
     * pairs; otherwise it is built from the comma lists in typePay and currency.
     */
    JSONArray paymentConditions = new JSONArray();
    JSONArray deposits = new JSONArray();

    /**
     * When true, payment goes through get_Pre_Request_Payment and a dialog helper, and the
     * commission and total rows are hidden.
     */
    boolean preRequestPay = false;

    /**
     * sumMnemonic is appended to the commission and total figures and shown beside the sum field.
     * zeroAmount is shown whenever the sum is empty or does not parse. sumDefault and formId have
     * no initializer, so they stay null when their keys are absent.
     */
    String bankName = "", merchantId = "", merchantName = "", receiverName = "", toAccount = "", address = "", sumMnemonic = "TJS",
            amountFormat = "%.2f", logoUrl = "", paymentId = "", typePay = "", currency = "",
            additionalLabel = "", typeNumber = "", zeroAmount = "0.00 TJS", sumDefault, formId, selectedAccount = "";

    /**
     * cashBack is a percentage shown in the bonus row, and that row is hidden when it is 0.
     * additionalRequire is copied into additionalRequired only when it equals 1.
     */
    int additionalRequire, cashBack=0;
    double commissionRate=0.0;
    /**
     * Both bounds default to 0.0 when Form_Data lacks them, and then the range check in the click
     * listener passes only a sum of 0.
     */
    double minSum,maxSum; //For limit range
    boolean additionalRequired, showInfo;
    /**
     * Becomes false when Sum_Enabled is present and is not the string "1"; the sum field is then
     * disabled after the default sum has been written into it.
     */
    boolean sumEnabled = true;

    AccountListAdapter2 accountAdapter;
    /**
     * Filled by submitPayment and reused as the extras of the SMS confirmation intent in
     * onPaymentResult. Every key is rewritten on each submission, so a repeated payment does not
     * carry stale values.
     */
    Bundle paymentExtras = new Bundle();
    TextView tvBankName, tvAccountLabel, tvSumLabel, tvSumMnemonic, tvAdditionalLabel, tvBonusLabel, tvBonusValue,
            tvCommissionLabel, tvCommissionValue, tvTotalLabel, tvTotalValue, tvMerchantName, tvMerchantAddress, tvMerchantReceiver;
    TextInputEditText etSum, etNumberAdditional;
    Button btnPayment;
    Spinner spAccount;
    ImageView ivMerchantQR, ivMerchantLogo;
    LinearLayout llBonus, llCommission, llTotal;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // parseArguments must run before bindViews, because bindViews reads every parsed field to
        // decide labels, visibility and input types.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(534));
        }

        parseArguments();
        bindViews();

        // Created here, before any click can reach submitPayment, which shows it; each result
        // handler dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        //Populate Account List from deposit data by Type and currency filter
        accountAdapter = paymentConditions.length() > 0 ? new AccountListAdapter2(this, buildAccountList(), false, false)
                : new AccountListAdapter2(this, filterAccounts(typePay, currency), false, false);
        // The adapter's list comes from buildAccountList when paymentConditions has entries,
        // otherwise from filterAccounts.
        spAccount.setAdapter(accountAdapter);
        spAccount.setOnItemSelectedListener(accountSelectedListener);
        // Requests position 0 so that the first listed account becomes the initial choice and
        // fills selectedAccount through the listener.
        spAccount.setSelection(0, true);
    }

    /**
     * Copies the "Account" string of the chosen JSON item into selectedAccount, which
     * submitPayment sends as the payer account, and shows the marker image in the chosen row. If
     * the item has no Account key, the exception is printed and selectedAccount keeps its previous
     * value.
     */
    private final AdapterView.OnItemSelectedListener accountSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                selectedAccount = ((JSONObject) spAccount.getAdapter().getItem(i)).getString("Account");
                view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private final TextWatcher sumWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Only onTextChanged does work. The commission is sum × commissionRate / 100; for example,
        // a sum of 250 with a rate of 1.5 gives "3.75 TJS" and a total of "253.75 TJS". Text such
        // as "." or "-" fails to parse and falls back to zeroAmount.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //START COMMISSION/EXTRA
            if (String.valueOf(s).isEmpty()) {
                tvCommissionValue.setText(zeroAmount);
                tvTotalValue.setText(zeroAmount);
            } else {
                try {
                    double commission = Double.parseDouble(String.valueOf(s)) * commissionRate / 100;
                    tvCommissionValue.setText(String.format(Locale.US, amountFormat, commission) + " " + sumMnemonic);
                    double total = commission + Double.parseDouble(String.valueOf(s));
                    tvTotalValue.setText(String.format(Locale.US, amountFormat, total) + " " + sumMnemonic);
                } catch (NumberFormatException e) {
                    tvCommissionValue.setText(zeroAmount);
                    tvTotalValue.setText(zeroAmount);
                }
            }
        }
    };


    /**
     * For each payment condition in order, collects the deposits whose Type and Currency equal
     * that condition's Type_DB and Currency_DB. A deposit that matches several conditions is added
     * once, at its first match. A missing key stops the loops and returns what was gathered up to
     * that point.
     */
    private JSONArray buildAccountList() {
        JSONArray accounts = new JSONArray();
        try {
            for (int i = 0; i < paymentConditions.length(); i++) {
                String type = paymentConditions.getJSONObject(i).getString("Type_DB");
                String currency = paymentConditions.getJSONObject(i).getString("Currency_DB");
                for (int j = 0; j < deposits.length(); j++) {
                    String account = deposits.getJSONObject(j).getString("Account");
                    String dType = deposits.getJSONObject(j).getString("Type");
                    String dCurrency = deposits.getJSONObject(j).getString("Currency");
                    if (type.equals(dType) && currency.equals(dCurrency)) {
                        boolean found = false;
                        // Duplicates are detected only by comparing the Account strings of the
                        // items already collected.
                        for (int k = 0; k < accounts.length(); k++) {
                            if (account.equals(accounts.getJSONObject(k).getString("Account"))) {
                                found = true;
                            }
                        }
                        if (!found) {
                            accounts.put(deposits.get(j));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accounts;
    }

    /*
        @param type is Type of Account
        @param currency is currency of account
    */
    private JSONArray filterAccounts(final String type, final String currency) {
        // Matching is exact and untrimmed. With type "1,2" and currency "TJS,USD", a deposit with
        // Type "2" and Currency "USD" is kept, but the list "1, 2" yields " 2", which matches
        // nothing. An empty type string splits to a single empty entry, so only deposits whose
        // Type is empty would match.
        JSONArray accounts = new JSONArray();
        String[] type_arr = type.split(",");
        String[] currency_arr = currency.split(",");
        try {
            for (int i = 0; i < deposits.length(); i++) {
                String aType = deposits.getJSONObject(i).getString("Type");
                String aCurrency = deposits.getJSONObject(i).getString("Currency");
                // Both the deposit's Type and its Currency must appear in their lists; the pairs
                // are not linked the way buildAccountList links them.
                if (Arrays.asList(type_arr).contains(aType) && Arrays.asList(currency_arr).contains(aCurrency)) {
                    accounts.put(deposits.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return accounts;
    }

    /**
     * Everything is read in one try block, so the first failure leaves every later field at its
     * default. Only the first Form_Data entry is used. Commission_Rate stays 0.0 when it is
     * missing.
     */
    private void parseArguments() {
        try {
            merchantData = new JSONObject(getIntent().getStringExtra("data"));
            // Deposits are parsed right after the merchant data, so a failure in either one means
            // no MerchantPayment value is read.
            deposits = new JSONArray(AppState.depositData);
            if (!merchantData.isNull("MerchantPayment")) {
                merchantPayment = merchantData.getJSONObject("MerchantPayment");

                // Each string field is assigned only when its key is present and not JSON null, so
                // a missing key leaves the empty-string default in place.
                if (!merchantPayment.isNull("Bank_Name")) bankName = merchantPayment.getString("Bank_Name");
                if (!merchantPayment.isNull("Merchant_ID")) merchantId = merchantPayment.getString("Merchant_ID");
                if (!merchantPayment.isNull("Merchant_Name")) merchantName = merchantPayment.getString("Merchant_Name");
                if (!merchantPayment.isNull("Receiver_Name")) receiverName = merchantPayment.getString("Receiver_Name");
                if (!merchantPayment.isNull("To_Account")) toAccount = merchantPayment.getString("To_Account");
                if (!merchantPayment.isNull("Address")) address = merchantPayment.getString("Address");
                if (!merchantPayment.isNull("Logo")) logoUrl = merchantPayment.getString("Logo");
                if (!merchantPayment.isNull("Payment_ID")) paymentId = merchantPayment.getString("Payment_ID");
                if (!merchantPayment.isNull("Form_Data")) {
                    formData = merchantPayment.getJSONArray("Form_Data").getJSONObject(0);
                    if (!formData.isNull("ID")) formId = formData.getString("ID");
                    if (!formData.isNull("Payment_Conditions")) paymentConditions = formData.getJSONArray("Payment_Conditions");
                    //Limit Range of transaction Sum
                    if (!formData.isNull("Max_Sum")) maxSum = Double.parseDouble(formData.getString("Max_Sum"));
                    // The bounds are read as strings and then parsed, so the JSON may hold them
                    // either as numbers or as numeric strings. A non-numeric value throws and ends
                    // parsing.
                    if (!formData.isNull("Min_Sum")) minSum = Double.parseDouble(formData.getString("Min_Sum"));
                    if (!formData.isNull("Type_Pay")) typePay = formData.getString("Type_Pay");
                    if (!formData.isNull("Currency")) currency = formData.getString("Currency");
                    if (!formData.isNull("Number_Additional")) {
                        numberAdditional = formData.getJSONObject("Number_Additional");
                        // Label holds a text id resolved through ITSCore.getText2, so it must be
                        // an integer string. Require and Type_Number must also be present, or the
                        // exception skips every field after this one.
                        additionalLabel = ITSCore.getText2(Integer.parseInt(numberAdditional.getString("Label")));
                        additionalRequire = numberAdditional.getInt("Require");
                        if (additionalRequire == 1) additionalRequired = true;
                        typeNumber = numberAdditional.getString("Type_Number");
                    }
                    if (!formData.isNull("Info")) showInfo = formData.getBoolean("Info");
                    if (!formData.isNull("Sum_Enabled")) {
                        // Sum_Enabled is compared as a string, so "0", "true" or any value other
                        // than "1" disables the sum field.
                        if (!formData.getString("Sum_Enabled").equals("1")) sumEnabled = false;
                    }
                    if (!formData.isNull("Pre_Request_Pay")) preRequestPay = formData.getBoolean("Pre_Request_Pay");
                    if (!formData.isNull("Commission_Rate")) commissionRate = Double.parseDouble(formData.getString("Commission_Rate"));
                }
                // Cash_Back and Sum_Default sit directly under MerchantPayment, so they are read
                // even when Form_Data is absent.
                if (!merchantPayment.isNull("Cash_Back")) {
                    cashBack = merchantPayment.getInt("Cash_Back");
                }
                if (!merchantPayment.isNull("Sum_Default")) {
                    sumDefault = merchantPayment.getString("Sum_Default");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {

        tvMerchantName = findViewById(R.id.tvMerchantName);
        tvMerchantAddress = findViewById(R.id.tvMerchantAddress);
        tvMerchantReceiver = findViewById(R.id.tvMerchantReceiverLabel);

        tvBankName = findViewById(R.id.tvBankName);
        tvAccountLabel = findViewById(R.id.tvAccountLabel);
        tvSumLabel = findViewById(R.id.tvSumLabel);
        tvSumMnemonic = findViewById(R.id.tvMerchantSumMnemonic);
        tvAdditionalLabel = findViewById(R.id.tvAdditionalLabel);
        tvBonusLabel = findViewById(R.id.tvBonusLabel);
        tvBonusValue = findViewById(R.id.tvBonusValue);
        tvCommissionLabel = findViewById(R.id.tvCommissionLabel);
        tvCommissionValue = findViewById(R.id.tvCommissionValue);
        tvTotalLabel = findViewById(R.id.tvTotalLabel);
        tvTotalValue = findViewById(R.id.tvTotalValue);
        spAccount = findViewById(R.id.spAccount);
        ivMerchantQR = findViewById(R.id.ivMerchantQR);
        ivMerchantLogo = findViewById(R.id.ivMerchantLogo);
        llBonus = findViewById(R.id.llBonus);
        btnPayment = findViewById(R.id.btnMerchantPayment);
        etSum = findViewById(R.id.eSumValue);
        etNumberAdditional = findViewById(R.id.eNumberEdition);
        llCommission = findViewById(R.id.llCommission);
        llTotal = findViewById(R.id.llTotal);

        // Each label puts "#" before the value so that boldSegment can bold the value. The label
        // is built even when the value is empty, but it is shown only when the value is non-empty.
        // The label texts from getText2 must not contain "#", or the bold range starts in the
        // wrong place.
        String manProfileLabel = ITSCore.getText2(535) + " #" + merchantName;
        if (!merchantName.isEmpty()) {
            tvMerchantName.setVisibility(View.VISIBLE);
            tvMerchantName.setText((boldSegment(manProfileLabel)));
        }

        String merAddressLabel = ITSCore.getText2(492) + ": #" + address;
        if (!address.isEmpty()) {
            tvMerchantAddress.setVisibility(View.VISIBLE);
            tvMerchantAddress.setText((boldSegment(merAddressLabel)));
        }

        String merReceiverLabel = ITSCore.getText2(170) + ": #" + receiverName;
        if (!receiverName.isEmpty()) {
            tvMerchantReceiver.setVisibility(View.VISIBLE);
            tvMerchantReceiver.setText((boldSegment(merReceiverLabel)));
        }


        // When the bank name is empty, the QR image and the bank name are both hidden.
        tvBankName.setText(bankName);
        if (bankName.isEmpty()) {
            ivMerchantQR.setVisibility(View.GONE);
            tvBankName.setVisibility(View.GONE);
        }
        tvAccountLabel.setText(ITSCore.getText2(95));
        tvSumLabel.setText(ITSCore.getText2(48));
        tvSumMnemonic.setText(sumMnemonic);
        tvAdditionalLabel.setText(additionalLabel);
        // The label text is set even when it is empty, but the label and its input are made
        // visible only when Number_Additional was parsed.
        if (numberAdditional != null) tvAdditionalLabel.setVisibility(View.VISIBLE);
        if (numberAdditional != null) etNumberAdditional.setVisibility(View.VISIBLE);
        // "02" gets the text input class; any other non-empty value gets the number class.
        // With an empty typeNumber the layout's input type stays.
        if (!typeNumber.isEmpty()) {
            if ("02".equals(typeNumber)) {
                etNumberAdditional.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                etNumberAdditional.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

        String bonusLabel = ITSCore.getText2(532) + ":";
        tvBonusLabel.setText(bonusLabel);
        String bonusValue = cashBack+"%";
        tvBonusValue.setText(bonusValue);
        String commissionLbl = ITSCore.getText2(356) + ":";
        tvCommissionLabel.setText(commissionLbl);
        tvCommissionValue.setText(zeroAmount);
        String totalLbl = ITSCore.getText2(355) + ":";
        tvTotalLabel.setText(totalLbl);
        tvTotalValue.setText(zeroAmount);
        // The tinted merchant icon is used as Glide's error drawable, so a logo load that fails
        // shows this icon instead.
        Drawable drawableLogo = DrawableCompat.wrap(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_merchant));
        DrawableCompat.setTint(drawableLogo, ContextCompat.getColor(this, R.color.primary_dark));
        Glide.with(this).load(logoUrl).error(drawableLogo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivMerchantLogo);

        // The bonus row stays visible for any non-zero cashBack, including a negative value.
        if (cashBack == 0) llBonus.setVisibility(View.GONE);

        /*Remove commission row if Pre Request is true*/
        if(preRequestPay){
            llCommission.setVisibility(View.GONE);
            llTotal.setVisibility(View.GONE);
            // The button text comes from one of two text ids, chosen by the payment flow.
            btnPayment.setText(ITSCore.getText2(375));
        } else {
            btnPayment.setText(ITSCore.getText2(118));
        }

        btnPayment.setOnClickListener(paymentClickListener);

        // The watcher is attached before the default sum is written, so the default fills the
        // commission and total figures at once. Disabling the field afterwards keeps the default
        // visible.
        etSum.addTextChangedListener(sumWatcher);
        etSum.setText(sumDefault);
        if (!sumEnabled) etSum.setEnabled(false);

        // The information rows are requested only when Form_Data set Info to true.
        if (showInfo) loadPaymentInfo();
    }

    /**
     * Puts the form ID (not paymentId) as Payment_ID and the merchant's toAccount as Account into
     * the intent of ITSCore.getActivity() before calling get_Payment_Inform. It shows the progress
     * view and clears any earlier rows, and showInfoRows fills them when the response arrives.
     */
    private void loadPaymentInfo() {
        ITSCore.getActivity().getIntent().putExtra("Payment_ID", formId);
        ITSCore.getActivity().getIntent().putExtra("Account", toAccount);
        findViewById(R.id.pb_info).setVisibility(View.VISIBLE);
        final LinearLayout llRowInfo = findViewById(R.id.ll_row_info);
        llRowInfo.removeAllViews();
        new CallSoap("get_Payment_Inform", res -> showInfoRows(llRowInfo, res));
    }

    private void showInfoRows(LinearLayout llRowInfo, String[] res) {
        try {
            DebugLog.logErrorWithTag("res", res[1]);
            // The progress view is hidden before parsing, so it also disappears when the response
            // fails to parse.
            findViewById(R.id.pb_info).setVisibility(View.GONE);
            // res[1] is expected to be a JSON array of objects, each with a Key and a Value. A
            // parse failure leaves the row container empty, and a failure part-way keeps only the
            // rows already added.
            JSONArray data = new JSONArray(res[1]);

            for (int i = 0; i < data.length(); i++) {
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.key_value, null);
                TextView key = linearLayout.findViewById(R.id.key);
                TextView value = linearLayout.findViewById(R.id.value);

                key.setText(data.getJSONObject(i).getString("Key"));
                value.setText(data.getJSONObject(i).getString("Value"));

                // A row whose Key is empty hides its splitter view.
                if (data.getJSONObject(i).getString("Key").equals("")) {
                    View spliter = linearLayout.findViewById(R.id.spliter);
                    spliter.setVisibility(View.GONE);
                }
                llRowInfo.addView(linearLayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * hashIndex is the length of the text before the first "#". Every "#" is then removed, and the
     * text from hashIndex to the end is bolded. For example, "Address: #Main St" gives hashIndex 9
     * and the text "Address: Main St", with "Main St" in bold. Any "#" inside the value is removed
     * too.
     */
    private SpannableStringBuilder boldSegment(String incoming) {
        String hash = "#";
        int hashIndex = (incoming.split(hash)[0]).length();
        String removedHash = incoming.replace(hash, "");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(removedHash);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        stringBuilder.setSpan(boldSpan, hashIndex, removedHash.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * Checks run in this order: an empty account list, then an empty sum, then the range; only the
     * first failure is reported as a toast. Text such as "abc" passes the empty check but not the
     * range check.
     */
    private final View.OnClickListener paymentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            String message = "";
            boolean show = true;
            /*Check if spinner has empty list*/
            if (spAccount.getAdapter().getCount() > 0) {
                if (etSum.getText().toString().trim().isEmpty()) {
                    show = false;
                    message = ITSCore.getText2(335) + " - " + ITSCore.getText2(48);
                }else{
                    double sum;
                    try {
                        sum = Double.parseDouble(etSum.getText().toString());
                    } catch (NumberFormatException e) {
                        sum = Double.NaN;
                    }
                    // NaN fails both bounds, so a sum that is not a number gets the range message.
                    if(!(sum >= minSum && sum <= maxSum)){
                        show = false;
                        // Message 192 must contain #min and #max, which are replaced by the bounds
                        // with two decimals; for example, min 1 and max 5000 give "1.00" and
                        // "5000.00".
                        message = ITSCore.getText2(192).replace("#min", String.format(Locale.US, "%.2f", minSum))
                                .replace("#max", String.format(Locale.US, "%.2f", maxSum));
                    }
                }
            } else {
                show = false;
                message = ITSCore.getText2(189);
            }
            if (!show) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } else {
                submitPayment();
            }
        }
    };

    /**
     * Writes the request parameters into paymentExtras and then onto the intent of
     * ITSCore.getActivity() before any call is made. Currency_DB is a fixed literal, Number is the
     * merchant's account, and Number_Additional and Sum are taken as typed.
     */
    private void submitPayment() {
        paymentExtras.putString("Currency_DB", "972");
        paymentExtras.putString("Payment_ID", paymentId);
        paymentExtras.putString("Number", toAccount);
        paymentExtras.putString("Number_Additional", etNumberAdditional.getText().toString());
        paymentExtras.putString("Account", selectedAccount);
        paymentExtras.putString("Sum", etSum.getText().toString());
        paymentExtras.putString("Security_SMS", "");
        paymentExtras.putString("Favorite_Service", "");
        paymentExtras.putString("Template_Name", "");
        paymentExtras.putString("MethodName", "Payment_Processing");
        paymentExtras.putString("Rate", "");
        paymentExtras.putString("Purpose", "");
        paymentExtras.putString("Merchant_ID", merchantId);

        ITSCore.getActivity().getIntent().putExtras(paymentExtras);

        // The pre-request flow also builds a JSONObject with the same keys, which is later handed
        // to PreRequestDialogHelper along with the server's answer.
        if (preRequestPay) {
            try {
                JSONObject jRequestPayload = new JSONObject();
                jRequestPayload.put("Currency_DB", "972");
                jRequestPayload.put("Payment_ID", paymentId);
                jRequestPayload.put("Number", toAccount);
                jRequestPayload.put("Number_Additional", etNumberAdditional.getText().toString());
                jRequestPayload.put("Account", selectedAccount);
                jRequestPayload.put("Sum", etSum.getText().toString());
                jRequestPayload.put("Security_SMS", "");
                jRequestPayload.put("Favorite_Service", "");
                jRequestPayload.put("Template_Name", "");
                jRequestPayload.put("MethodName", "Payment_Processing");
                jRequestPayload.put("Rate", "");
                jRequestPayload.put("Purpose", "");
                jRequestPayload.put("Merchant_ID", merchantId);

                ITSCore.getActivity().getIntent().putExtra("Account_Sender", selectedAccount);
                ITSCore.getActivity().getIntent().putExtra("Account_Receiver", toAccount);
                // This runs after the extras were copied, so in this flow the intent's Payment_ID
                // is overwritten with formId, replacing paymentId.
                ITSCore.getActivity().getIntent().putExtra("Payment_ID", formId);
                ITSCore.getActivity().getIntent().putExtra("Sum", etSum.getText().toString());
                ITSCore.getActivity().getIntent().putExtra("Number", toAccount);
                // The dialog is shown only after the payload has been built, so a JSONException
                // leaves no dialog open and makes no call.
                progressDialog.show();
                new CallSoap("get_Pre_Request_Payment", res -> onPreRequestResult(jRequestPayload, res));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            progressDialog.show();
            new CallSoap("Payment_Processing",res -> onPaymentResult(res));
        }


    }

    private void onPreRequestResult(JSONObject jsonObject, String[] res) {
        // Dismissed first, so the dialog closes on every outcome.
        progressDialog.dismiss();
        // Only res[0] equal to "1" is treated as success. res[1] must then be an object with Code
        // and Data, which go to PreRequestDialogHelper on ITSCore.getActivity(); any other status
        // shows res[1] as a toast.
        if (res[0].equals("1")) {
            try {
                JSONObject preRequestResult = new JSONObject(res[1]);
                String code = preRequestResult.getString("Code");
                JSONArray data = preRequestResult.getJSONArray("Data");
                new PreRequestDialogHelper(ITSCore.getActivity(), data, jsonObject, code, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
        }
    }

    private void onPaymentResult(String[] res) {
        progressDialog.dismiss();
        // res[0] selects the outcome. 1 means success and raises ITSCore.accountsChanged. 2 opens
        // SMS confirmation. 10 opens a card form. -1 returns to Splash. 0 and -2 only show res[1],
        // and other codes do nothing.
        int code = Integer.parseInt(res[0]);
        switch (code) {
            case 1:
                ITSCore.accountsChanged = true;
                showResultDialog(res[1]);
                break;
            case 2:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                // The SMS screen receives the wait time from res[2] and the same paymentExtras. It
                // is started with request code 0, so its answer is handled by onActivityResult
                // here.
                Intent smsIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                smsIntent.putExtra("Security_SMS", "");
                smsIntent.putExtra("timeWait", res[2]);
                smsIntent.putExtra("MethodName", "Payment_Processing");
                smsIntent.putExtras(paymentExtras);
                startActivityForResult(smsIntent, 0);
                break;
            case 10:
                // The card form is started from ITSCore.getActivity() with request code 3, so its
                // result goes to that activity, not this one. It opens only when res[3] is
                // non-empty.
                if (!TextUtils.isEmpty(res[3])) {
                    Intent intent = new Intent(ITSCore.getActivity(), AddOtherCard.class);
                    intent.putExtra("FormURL", res[3]);
                    intent.putExtra("title", ITSCore.getText2(455) + " " + getIntent().getStringExtra("title"));
                    ITSCore.getActivity().startActivityForResult(intent, 3);
                }
                break;
            case -1:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                // NEW_TASK together with CLEAR_TASK removes the current task's activities before
                // Splash starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case -2:
            case 0:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so only its OK button closes it, and that button also
     * finishes this screen.
     */
    public void showResultDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        builder.setCancelable(false);
        builder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();

        Rect displayRectangle = new Rect();
        Window window = ITSCore.getActivity().getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // The width is set after show(), to 90% of the visible frame of ITSCore.getActivity()'s
        // window; for example, a frame 1000 px wide gives a 900 px dialog.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.90f), WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the SMS screen (request 0) returning result code 1. A "code" extra of "1"
        // shows the success dialog with "mess" and raises accountsChanged; any other code shows
        // "mess" as a toast.
        if (requestCode == 0 && resultCode == 1) {
            if (data.getStringExtra("code").equals("1")) {
                ITSCore.accountsChanged = true;
                showResultDialog(data.getStringExtra("mess"));
            } else {
                Toast.makeText(getApplicationContext(), data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
