/*
 * Runs a transfer screen that moves money from one of the user's accounts, picked from the cached
 * deposit list, to either a typed or scanned recipient (mode "na_chuzhoy") or another own account
 * picked from a second spinner. The receiver list and exchange rate are rebuilt each time the
 * sender selection changes. On submit the amount is checked against Min_Sum and Max_Sum. The
 * request then goes either to get_Pre_Request_Payment or, after a yes/no dialog, to
 * Payment_Transfer_Account, whose reply reaches onFinished and can lead on to SMS confirmation or
 * a card form. Call parameters are written as extras on the intent of ITSCore.getActivity() just
 * before each CallSoap is created. onCreate installs the spinner listeners before the sender list
 * is filled, and loads rates first when Show_Rate is set.
 */
package tj.itservice.banking.payment.form;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.AddOtherCard;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.PreRequestDialogHelper;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.adapter.FilterableListAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class PaymentPerevod extends AppCompatActivity implements SoapListener {
    /**
     * Same fields as the JSON request, minus Security_SMS; onFinished hands them to
     * SmsConfirmActivity when the server asks for an SMS code (status 2).
     */
    Bundle requestBundle = new Bundle();
    ProgressDialog progressDialog;
    /**
     * Service description: parsed from the "data" extra, or taken from the Child entry with ID
     * "002" in AppState.paymentData when that extra is absent.
     */
    JSONObject paymentData = new JSONObject();
    /**
     * mode keeps "na_chuzhoy" unless the intent overrides it; in that mode the recipient comes
     * from recipientEdit, otherwise from receiverSpinner. fromAccount and toAccount are the
     * accounts to preselect in the two spinners.
     */
    String fromAccount = "", toAccount="", sumText="", mode="na_chuzhoy", senderCurrency, receiverCurrency, senderCardType, receiverCardType, paymentId, prefix;
    TextView senderMnemonicText, rateText,rateLabel, purposeLabel;
    /**
     * exchangeRates stays null until loadExchangeRates parses a reply; the receiver listener shows
     * a fixed text instead of a rate while it is null.
     */
    JSONArray paymentConditions = new JSONArray(), frequentPayments, exchangeRates;
    SwitchCompat templateSwitch, favoriteSwitch;
    Spinner senderSpinner, receiverSpinner, currencySpinner;
    EditText purposeEdit, templateNameEdit, sumEdit;
    AutoCompleteTextView recipientEdit;
    LinearLayout templateLayout, accountLayout, conversionLayout;
    /**
     * preRequestPay routes submit through get_Pre_Request_Payment instead of the confirmation
     * dialog; showRate lets the conversion row be shown at all.
     */
    boolean preRequestPay = false, showRate = false;
    Boolean userPurpose = false;
    Button submitButton;
    /**
     * Visible display frame of the core activity, captured once in onCreate; dialogs are sized to
     * 80% of its width.
     */
    Rect windowFrame;
    /**
     * Allowed amount range from Min_Sum and Max_Sum; each stays 0 when its key is absent.
     */
    double minSum, maxSum;
    /**
     * Boxed so that null can mean no rate was found for the current currency pair; submit is
     * blocked while the rate row is visible and this is null.
     */
    Double rate;

    private void populateSenderSpinner() {
        try {
            String depositData = AppState.depositData;
            JSONArray accountsArray;
            AccountListAdapter2 adapter;

            // Three sources for the sender list: with payment conditions, only accounts matching
            // some condition's Type_DB and Currency_DB, each listed once. Without conditions,
            // types 67, 64 or 65 are used, and in "na_chuzhoy" mode only those in currency "972".
            if (paymentConditions.length() > 0) {
                accountsArray = filterUniqueAccounts(depositData);
                adapter = new AccountListAdapter2(this, accountsArray, false, false);
            } else if (mode.equals("na_chuzhoy")) {
                accountsArray = filterByTypeForDollar(depositData, "67,64,65");
                adapter = new AccountListAdapter2(this, accountsArray, false, false);
            } else {
                accountsArray = filterByType(depositData, "67,64,65");
                adapter = new AccountListAdapter2(this, accountsArray , false, false);
            }

            // Setting the adapter before the selection lets the sender listener fire for the
            // preselected account, which rebuilds the receiver list.
            senderSpinner.setAdapter(adapter);
            // fromAccount is "" unless it came from the intent or findCardAccount, so the index
            // returned by AccountListAdapter2 for it decides the first sender shown.
            senderSpinner.setSelection(adapter.findAccountIndex(fromAccount), true);
            adapter.onItemSelected(adapter.findAccountIndex(fromAccount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a chooser row per activity: drawer_row with the app icon in imageView1 and its label
     * in textView1. Items come from resolveInfoList by position, so the list order is the row
     * order.
     */
    private static ArrayAdapter<ResolveInfo> buildResolveInfoAdapter(Context context, List<ResolveInfo> resolveInfoList) {
        ArrayAdapter<ResolveInfo> adapter = new ArrayAdapter<ResolveInfo>(context, R.layout.drawer_row, R.id.textView1, resolveInfoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View rowView = super.getView(position, convertView, parent);

                ResolveInfo resolveInfo = resolveInfoList.get(position);
                ImageView iconView = (ImageView) rowView.findViewById(R.id.imageView1);
                iconView.setImageDrawable(resolveInfo.loadIcon(context.getPackageManager()));

                TextView label = (TextView) rowView.findViewById(R.id.textView1);
                label.setText(resolveInfo.loadLabel(context.getPackageManager()).toString());

                return rowView;
            }
        };

        return adapter;
    }


    /**
     * Keeps entries whose "Type" equals one of the comma-separated codes. With types "67,64,65",
     * an account of Type "64" is kept and one of Type "70" is dropped; order and duplicates from
     * the input are preserved.
     */
    private JSONArray filterByType(String jsonData, String types) throws JSONException {
        JSONArray inputArray = new JSONArray(jsonData);
        JSONArray outputArray = new JSONArray();
        // split(",") does not trim, so the codes must be given without spaces, as every caller
        // here does.
        String[] typeArray = types.split(",");

        for (int i = 0; i < inputArray.length(); i++) {
            boolean matchFound = false;

            for (int j = 0; j < typeArray.length; j++) {
                if (typeArray[j].equals(inputArray.getJSONObject(i).getString("Type"))) {
                    matchFound = true;  // Match found
                    break;
                }
            }

            if (matchFound) {
                outputArray.put(inputArray.get(i));  // Add only if a match is found
            }
        }

        return outputArray;
    }


    /**
     * Like filterByType, but a type match is kept only if the requested currency is "TJS" or the
     * account's Currency is "972". With currency "TJS" every type match passes; with "RUB" only
     * "972" accounts do.
     */
    private JSONArray filterByTypeAndCurrency(String jsonData, String types, String currency) throws JSONException {
        JSONArray inputArray = new JSONArray(jsonData);
        JSONArray outputArray = new JSONArray();
        String[] typeArray = types.split(",");

        for (int i = 0; i < inputArray.length(); i++) {
            boolean matchFound = false;
            // Read before the type loop, so an entry without "Currency" throws JSONException even
            // when its type would not match, aborting the whole filter.
            String currentCurrency = inputArray.getJSONObject(i).getString("Currency");

            for (int j = 0; j < typeArray.length; j++) {
                if (typeArray[j].equals(inputArray.getJSONObject(i).getString("Type"))) {
                    if ((currency.equals("TJS")) || (currentCurrency.equals("972"))) {
                        // Accept when the requested currency is TJS or the account currency is 972
                        matchFound = true;
                        break; // No need to check further types for this item
                    }
                }
            }

            if (matchFound) {
                outputArray.put(inputArray.get(i));  // Add only if a valid type and currency match is found
            }
        }

        return outputArray;
    }

    /**
     * Type filter that also requires the account's Currency to be "972"; populateSenderSpinner
     * uses it for "na_chuzhoy" mode when no payment conditions exist.
     */
    private JSONArray filterByTypeForDollar(String jsonData, String types) throws JSONException {
        JSONArray inputArray = new JSONArray(jsonData);
        JSONArray outputArray = new JSONArray();
        String[] typeArray = types.split(",");

        for (int i = 0; i < inputArray.length(); i++) {
            boolean matchFound = false;
            String currentCurrency = inputArray.getJSONObject(i).getString("Currency");

            for (int j = 0; j < typeArray.length; j++) {
                if (typeArray[j].equals(inputArray.getJSONObject(i).getString("Type"))) {
                    // Only accounts in currency 972 are accepted
                    if (currentCurrency.equals("972")) {
                        matchFound = true;
                        break; // No need to check further types for this item
                    }
                }
            }

            if (matchFound) {
                outputArray.put(inputArray.get(i));  // Add only if a valid type and currency match is found
            }
        }

        return outputArray;
    }



    /**
     * Builds the receiver list for a chosen sender. Each condition whose Type_DB and Currency_DB
     * equal the sender's type and currency adds every deposit with that condition's Type_CR and
     * Currency_CR. Example: the condition {Type_DB "64", Currency_DB "972", Type_CR "67",
     * Currency_CR "810"} with a sender of type 64 in 972 adds all type-67 accounts in 810.
     */
    public static JSONArray filterMatchingAccounts(String depositData, String typeDB, String currencyDB, JSONArray paymentConditions) throws JSONException {
        // Parse the deposit data (list of entities)
        JSONArray deposits = new JSONArray(depositData);

        // Create a list to hold matching deposits
        JSONArray matchingDeposits = new JSONArray();

        // Iterate through all payment conditions
        for (int i = 0; i < paymentConditions.length(); i++) {
            // Results are not deduplicated; a deposit matched by two conditions appears twice. The
            // sender's own account may also appear, and the sender listener removes it afterwards.
            JSONObject paymentCondition = paymentConditions.getJSONObject(i);

            // Read Type_DB, Currency_DB, Type_CR and Currency_CR of the payment condition
            String typeDBCondition = paymentCondition.getString("Type_DB");
            // getString throws when a condition lacks any of these four keys, which ends the whole
            // method with JSONException.
            String currencyDBCondition = paymentCondition.getString("Currency_DB");
            String typeCRCondition = paymentCondition.getString("Type_CR");
            String currencyCRCondition = paymentCondition.getString("Currency_CR");

            // Only proceed if Type_DB and Currency_DB match the provided values
            if (typeDBCondition.equals(typeDB) && currencyDBCondition.equals(currencyDB)) {
                // Now find deposits that match Type_CR and Currency_CR from the Payment_Conditions
                for (int j = 0; j < deposits.length(); j++) {
                    JSONObject deposit = deposits.getJSONObject(j);

                    // Check if the deposit's Type and Currency match Type_CR and Currency_CR from paymentCondition
                    String depositType = deposit.getString("Type");
                    String depositCurrency = deposit.getString("Currency");

                    if (typeCRCondition.equals(depositType) && currencyCRCondition.equals(depositCurrency)) {
                        matchingDeposits.put(deposits.get(j));
                    }
                }
            }
        }

        // Return the list of matching deposits
        return matchingDeposits;
    }


    /**
     * Reloads accounts and refills the sender list. "1" stores the data. "-1" restarts at Splash
     * on a cleared task. Any other status toasts its message.
     */
    private void loadDepositList() {
        // Request parameters type "all" and status "A" are written just before the call is
        // created.
        ITSCore.getActivity().getIntent().putExtra("type", "all");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        // The shared progress dialog is shown here and dismissed on every reply branch below.
        progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                if(result[0].equals("1")) {
                    AppState.depositData = result[1];
                    // Refilling the sender spinner also re-fires the sender listener, so the
                    // receiver list follows the new data.
                    populateSenderSpinner();
                }else if(result[0].equals("-1")){
                    Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else {
                    Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * For each condition, appends accounts whose Type and Currency equal its Type_DB and
     * Currency_DB. An account already in the result is skipped, so several conditions on the same
     * debit side still list each account once, in first-match order.
     */
    private JSONArray filterUniqueAccounts(String fullArray) throws JSONException {
        JSONArray jsonArray = new JSONArray(fullArray);
        JSONArray result = new JSONArray();

        for (int i = 0; i < paymentConditions.length(); i++) {
            String typeDB = paymentConditions.getJSONObject(i).getString("Type_DB");
            String currencyDB = paymentConditions.getJSONObject(i).getString("Currency_DB");

            for (int j = 0; j < jsonArray.length(); j++) {
                String account = jsonArray.getJSONObject(j).getString("Account");
                String type = jsonArray.getJSONObject(j).getString("Type");
                String currency = jsonArray.getJSONObject(j).getString("Currency");
                if (typeDB.equals(type) && currencyDB.equals(currency)){

                    // The flag is set when an entry with the same Account is already in the
                    // result; the entry is appended only while it stays false.
                    boolean isUnique = false;
                    for(int k = 0; k < result.length(); k++){
                        if (account.equals(result.getJSONObject(k).getString("Account"))) {
                            isUnique = true;
                        }
                    }

                    if (!isUnique) {
                        result.put(jsonArray.get(j));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses its own local progress dialog, which shadows the field, so the shared one is untouched.
     * Currency "810" and an empty Account are passed as parameters.
     */
    private void loadExchangeRates() {
        ProgressDialog progressDialog = new ProgressDialog(PaymentPerevod.this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ITSCore.getActivity().getIntent().putExtra("Currency", "810");
        ITSCore.getActivity().getIntent().putExtra("Account", "");
        new CallSoap("get_Payment_Exchange_Rate", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                try {
                    // result[1] is parsed whatever the status is; if it is not a JSON array,
                    // exchangeRates keeps its previous value, null on first load.
                    exchangeRates = new JSONArray(result[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Called after the reply so rates are present when the spinner listeners compute
                // the conversion; onCreate relies on this instead of filling the sender list
                // itself when showRate is set.
                populateSenderSpinner();
            }
        });
    }

    /**
     * Returns the first account in AppState.depositData whose Card_Type is "05", or "" when there
     * is none or the data does not parse.
     */
    public static String findCardAccount(){
        String account = "";
        try {
            JSONArray accountData = new JSONArray(AppState.depositData);
            for (int i = 0; i < accountData.length(); i++){
                JSONObject card = accountData.getJSONObject(i);
                if(card.getString("Card_Type").equals("05")){
                    account = card.getString("Account");
                    return account;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return account;
    }

    /**
     * Fills the form from a scanned payload that must be a JSON object with Account, and
     * optionally Mnemonic, Sum and Purpose. A null payload becomes "{}", which has no Account, so
     * nothing is filled.
     */
    private void fillFromScan(String result) {
        ITSCore.getText2(462);
        ITSCore.getText2(485);
        if (result == null) {
            result = "{}";
        }
        String account = null;
        String mnemonic = null;
        String summa = null;
        String purpose = null;
        try {
            JSONObject json = new JSONObject(result.trim().length() == 0 ? "{Account}" : result);
            account = json.getString("Account");
            // Inner try: once one optional key is missing, the keys after it stay null. With only
            // Account and Mnemonic present, summa and purpose remain null.
            try {
                mnemonic = json.getString("Mnemonic");
                summa = json.getString("Sum");
                purpose = json.getString("Purpose");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

            // Recipient and amount are written only when both Account and Mnemonic were read; the
            // amount then takes focus for editing.
            if (account != null && mnemonic != null) {
                recipientEdit.setText((account));
                sumEdit.setText(summa);
                sumEdit.requestFocus();
            }
        // Purpose is applied on its own, even when the account part was not filled.
        if (purpose != null){
            purposeEdit.setText(purpose);
        }

    }

    private void onRefClicked(View view){
        // The refresh icon reloads the deposit list from the server and refills the sender
        // spinner.
        loadDepositList();
    }

    /**
     * Dismisses the given dialog. On status "1", Code and Data go to
     * PreRequestDialogHelper together with the prepared payment fields.
     */
    private void handlePreRequest(ProgressDialog progressDialog, JSONObject requestData, String[] result) {
        progressDialog.dismiss();
        // Any status other than "1" shows result[1] as the error text.
        if (result[0].equals("1")){
            try {
                JSONObject json = new JSONObject(result[1]);
                String message = json.getString("Code");
                JSONArray data = json.getJSONArray("Data");
                // ITSCore.getActivity() is passed as context, and requestData is handed on so the
                // helper has the full transfer payload.
                new PreRequestDialogHelper(ITSCore.getActivity(), data, requestData, message, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles both buttons of the confirmation dialog; only the positive button sends anything.
     */
    private void onConfirmClicked(JSONObject requestData, DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            // isShown is true only when the rate view and all its parents are visible, so a
            // transfer with the conversion row shown but no matching rate is stopped here.
            if (rateText.isShown() && rate == null){
                Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
            } else {
                progressDialog.show();
                if (requestData.length() > 0) {
                    // Every field of requestData becomes a string extra on the core intent. A
                    // JSONException on a key just skips that key.
                    Iterator<String> iterator = requestData.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        try {
                            Object value = requestData.get(key);
                            ITSCore.getActivity().getIntent().putExtra(key, String.valueOf(value));
                        } catch (JSONException ignored) {
                        }
                    }
                    // This activity is the listener, so the reply arrives at onFinished below.
                    new CallSoap("Payment_Transfer_Account", PaymentPerevod.this);
                }
            }
        }
    }

    /**
     * Checks the recipient and sender first, then the amount; the first failing check shows its
     * toast and nothing is sent.
     */
    private void onSubmitClicked(View view) {
        GroupPaymentActivity.hideKeyboard();
        // Outside "na_chuzhoy" mode a receiver account must exist in the spinner; in that mode the
        // typed recipient must not be blank.
        if (!mode.equals("na_chuzhoy") && receiverSpinner.getCount() == 0){
            Toast.makeText(getApplicationContext(), ITSCore.getText2(189), Toast.LENGTH_LONG).show();
        }
        else if (mode.equals("na_chuzhoy") && recipientEdit.getText().toString().trim().length() == 0) {
            Toast.makeText(getApplicationContext(), ITSCore.getText2(190), Toast.LENGTH_LONG).show();
        }
        else if (senderSpinner.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), ITSCore.getText2(189), Toast.LENGTH_LONG).show();
        }
        else {
            // An unparsable amount leaves curSum at 0, so it passes only if minSum is not above 0.
            double curSum = 0;
            try {
                curSum = Double.parseDouble(sumEdit.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: with minSum 1 and maxSum 5000, entering 0.5 is rejected and the message has
            // #min replaced by "1.00" and #max by "5000.00".
            if (sumEdit.getText().toString().trim().equals("") || curSum < minSum || curSum > maxSum) {
                Toast.makeText(getApplicationContext(), ITSCore.getText2(192).replace("#min", "" + String.format(Locale.US, "%.2f", minSum)).replace("#max", "" + String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG).show();
            } else {
                String purpose = purposeEdit.getText().toString();
                try {

                    // requestBundle is a field, so keys put by an earlier submit stay unless
                    // overwritten here.
                    requestBundle.putString("AccountDB", ((JSONObject) senderSpinner.getSelectedItem()).getString("Account"));
                    requestBundle.putString("AccountCR", mode.equals("na_chuzhoy") ? recipientEdit.getText().toString() : ((JSONObject)(receiverSpinner.getSelectedItem())).getString("Account"));
                    requestBundle.putString("Sum", sumEdit.getText().toString());
                    // An empty purpose is sent as the text "null".
                    if (TextUtils.isEmpty(purpose))
                        requestBundle.putString("Purpose", "null");
                    else
                        requestBundle.putString("Purpose", purposeEdit.getText().toString());

                    requestBundle.putString("Favorite_Service", String.valueOf(templateSwitch.isChecked()));
                    requestBundle.putString("Template_Name", templateSwitch.isChecked() ? templateNameEdit.getText().toString() : "");
                    requestBundle.putString("MethodName", "Payment_Transfer_Account");
                    requestBundle.putString("Title", getIntent().getStringExtra("title"));
                    requestBundle.putString("Payment_ID", paymentId);

                    // Rate is added only while the conversion row is visible and a rate was found.
                    if (rateText.isShown() && rate!=null)
                        requestBundle.putString("Rate", rate.toString());
                    // The currency spinner holds "TJS" at index 0 and "RUB" at index 1; "TJS" maps
                    // to "972" and anything else to "810".
                    if (currencySpinner.getSelectedItem().toString().equals("TJS")){
                        requestBundle.putString("Currency_DB", "972");
                    } else {
                        requestBundle.putString("Currency_DB", "810");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Built separately from requestBundle. It carries the same fields plus an empty
                // Security_SMS, and is what the pre-request helper or the confirmation path sends.
                JSONObject requestData = new JSONObject();
                try {
                    requestData.put("AccountDB", ((JSONObject) senderSpinner.getSelectedItem()).getString("Account"));
                    requestData.put("AccountCR", mode.equals("na_chuzhoy") ? recipientEdit.getText().toString()  : ((JSONObject)(receiverSpinner.getSelectedItem())).getString("Account"));
                    requestData.put("Sum", sumEdit.getText().toString());
                    requestData.put("Favorite_Service", String.valueOf(templateSwitch.isChecked()));
                    requestData.put("Template_Name", templateSwitch.isChecked() ? templateNameEdit.getText().toString() : "");
                    requestData.put("MethodName", "Payment_Transfer_Account");
                    requestData.put("Title", getIntent().getStringExtra("title"));
                    requestData.put("Security_SMS", "");
                    requestData.put("Payment_ID", paymentId);

                    if (rateText.isShown() && rate!=null)
                        requestData.put("Rate", rate.toString());
                    if (currencySpinner.getSelectedItem().toString().equals("TJS")){
                        requestData.put("Currency_DB", "972");
                    } else {
                        requestData.put("Currency_DB", "810");
                    }
                    if (TextUtils.isEmpty(purpose))
                        requestData.put("Purpose", "null");
                    else
                        requestData.put("Purpose", purposeEdit.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Pre-request path: parameters use the names Account_Sender, Account_Receiver and
                // Currency_Sender, and an empty Number; the reply is handled by handlePreRequest
                // with the dialog created here.
                if (preRequestPay) {
                    ProgressDialog pd = new ProgressDialog(PaymentPerevod.this);
                    pd.setMessage(ITSCore.getText2(90));
                    pd.setCancelable(false);
                    try {
                        ITSCore.getActivity().getIntent().putExtra("Account_Sender", ((JSONObject)(senderSpinner.getSelectedItem())).getString("Account"));
                        ITSCore.getActivity().getIntent().putExtra("Account_Receiver", mode.equals("na_chuzhoy") ? recipientEdit.getText().toString() : ((JSONObject)(receiverSpinner.getSelectedItem())).getString("Account"));
                        ITSCore.getActivity().getIntent().putExtra("Payment_ID", paymentId);
                        ITSCore.getActivity().getIntent().putExtra("Sum", sumEdit.getText().toString());
                        ITSCore.getActivity().getIntent().putExtra("Number", "");
                        if (currencySpinner.getSelectedItem().toString().equals("TJS")){
                            ITSCore.getActivity().getIntent().putExtra("Currency_Sender", "972");
                        } else {
                            ITSCore.getActivity().getIntent().putExtra("Currency_Sender", "810");
                        }
                        // Same missing-rate guard as in onConfirmClicked; the parameters have
                        // already been written to the intent, but no call is made.
                        if (rateText.isShown() && rate == null){
                            Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
                        } else {
                            pd.show();
                            new CallSoap("get_Pre_Request_Payment", response -> {
                                handlePreRequest(pd, requestData, response);
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // One listener serves both buttons; onConfirmClicked checks which button was
                    // pressed.
                    DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                        onConfirmClicked(requestData, dialog, which);
                    };

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    builder.setMessage(ITSCore.getText2(228)).setPositiveButton(ITSCore.getText2(73), dialogClickListener)
                            .setNegativeButton(ITSCore.getText2(74), dialogClickListener);

                    Dialog alert = builder.create();
                    alert.show();
                    // The width can only be set after show() has created the dialog window.
                    alert.getWindow().setLayout((int) (windowFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * On check, opens a dialog asking for a template name. Cancel unchecks the switch and hides
     * the name row and its container. Save with a non-empty name copies it into templateNameEdit
     * and shows them. On uncheck, both are just hidden.
     */
    private void onTemplateToggled(TextView templateNameTextView, LinearLayout templateDetailsLayout, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Local frame shadowing the field, measured again at the moment of the toggle.
            Rect windowFrame = new Rect();
            ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
            AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
            View dialogView = View.inflate(ITSCore.getActivity(),R.layout.shablon_dialog, null);
            ((TextView) dialogView.findViewById(R.id.tvTemplateDialogTitle)).setText(ITSCore.getText2(116));
            TextInputLayout textInputLayout = dialogView.findViewById(R.id.tlTemplateDialog);
            TextInputEditText templateNameEditText = dialogView.findViewById(R.id.eTemplateDialog);
            Button cancelDialog = dialogView.findViewById(R.id.btnCancelTemplateDialog);
            cancelDialog.setText(ITSCore.getText2(217));
            Button saveDialog = dialogView.findViewById(R.id.btnSaveTemplateDialog);
            saveDialog.setText(ITSCore.getText2(25));

            builder.setView(dialogView);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setLayout((int) (windowFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

            cancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ITSCore.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // Unchecking re-enters this method with isChecked false, which hides
                            // the same views again.
                            templateSwitch.setChecked(false);
                            templateNameTextView.setVisibility(View.GONE);
                            templateDetailsLayout.setVisibility(View.GONE);
                        }
                    });
                }
            });
            saveDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String templateName = templateNameEditText.getText().toString();
                    // An empty name keeps the dialog open and shows an error on the input layout.
                    if (!templateName.isEmpty()) {
                        dialog.dismiss();
                        // Setting the text triggers the templateNameEdit watcher, which keeps the
                        // switch checked; setChecked with an unchanged state fires no listener, so
                        // the dialog does not open again.
                        templateNameEdit.setText(templateName);
                        templateNameTextView.setVisibility(View.VISIBLE);
                        templateDetailsLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        textInputLayout.setError(ITSCore.getText2(335));
                    }
                }
            });



        } else {
            templateNameTextView.setVisibility(View.GONE);
            templateDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends Rule_Favorites_Payment, then reloads the service list with Node "001". The progress
     * dialog closes once the reload is started, not when it returns. A refusal puts the switch
     * back and shows the server's message instead.
     */
    private void onFavoriteClicked(View view) {
        // No payment id is added here; the "Pay_id" extra set in onCreate is what stays on the
        // core intent when this call starts.
        progressDialog.show();
        new CallSoap("Rule_Favorites_Payment", new SoapListener() {
            @Override
            public void onFinished(String[] response) {
                // The server answers 2 on success; ParseResponse's default, 1, is taken as success
                // too.
                if (!response[0].equals("2") && ITSCore.handleError(PaymentPerevod.this, new String[]{response[0], ITSCore.replyMessage(response[1])})) {
                    progressDialog.dismiss();
                    // The click has already flipped the switch, so inverting it restores the state
                    // shown before the failed request.
                    favoriteSwitch.setChecked(!favoriteSwitch.isChecked());
                    return;
                }
                // Marks accounts as changed and asks for the service tree under Node "001".
                ITSCore.accountsChanged = true;
                ITSCore.getActivity().getIntent().putExtra("Node", "001");
                new CallSoap("get_Payment_Service", new SoapListener() {
                    @Override
                    public void onFinished(String[] result) {
                        try {
                            // Arrays.toString turns the reply array into "[status, data, ...]"
                            // text, and element 1 of it is cached. The cache is not changed when
                            // that text does not parse.
                            AppState.paymentServicesJson = new JSONArray(Arrays.toString(result)).get(1).toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Closes the completion dialog and ends this screen with RESULT_OK and an empty intent.
     */
    private void onCompleteOkClicked(androidx.appcompat.app.AlertDialog dialog, View v){dialog.dismiss();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Shows one row per entry in listCam, with icon and label. cameraIntents is built in the same
     * order, so a row index maps to its intent. Row 0 starts the QR scanner instead of the intent
     * at index 0.
     */
    private void showScanOrFileChooser(Activity activity, List<Intent> cameraIntents, List<ResolveInfo> listCam) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        builder.setTitle("Select");
        builder.setAdapter(buildResolveInfoAdapter(activity, listCam), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The scanner is limited to QR codes, back camera id 0, beep on, locked
                    // orientation; its result comes back under IntentIntegrator.REQUEST_CODE.
                    IntentIntegrator scanIntegrator = new IntentIntegrator(PaymentPerevod.this);
                    scanIntegrator.setDesiredBarcodeFormats("QR_CODE");
                    scanIntegrator.setPrompt("Scan a QRcode");
                    scanIntegrator.setCameraId(0);
                    scanIntegrator.setBeepEnabled(true);
                    scanIntegrator.setBarcodeImageEnabled(true);
                    scanIntegrator.setOrientationLocked(true);
                    scanIntegrator.initiateScan();
                } else {
                    Intent cameraIntent = cameraIntents.get(which);

                    // Request code 3 brings the chosen camera or gallery result to
                    // onActivityResult, where the image is decoded.
                    activity.startActivityForResult(cameraIntent, 3);
                }
            }
        });
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alert = builder.create();
        alert.show();
        alert.getWindow().setLayout((int) (windowFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads all pixels into a width*height ARGB array (a 100x100 bitmap gives 10000 ints). These
     * pass through RGBLuminanceSource and HybridBinarizer to MultiFormatReader, which returns the
     * decoded text or null if no code is found or it fails checksum or format checks.
     */
    public static String decodeQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels( pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new MultiFormatReader();
        String text = null;

        try {
            text = reader.decode(bBitmap).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * Returns the Payment_Conditions array of the Child entry with ID "002" under the first
     * element of AppState.paymentData. The last matching entry wins; if none matches or parsing
     * fails, an empty array is returned.
     */
    public JSONArray getPaymentConditions() {
        String result= "";
        try {
            JSONArray jsonArray = new JSONArray(AppState.paymentData);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            JSONArray child = jsonObject.getJSONArray("Child");

            for (int i = 0; i < child.length(); i++) {
                JSONObject sub_child = child.getJSONObject(i);
                if (sub_child.getString("ID").equals("002")){
                    result = sub_child.getJSONArray("Payment_Conditions").toString();
                }
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        JSONArray conditions;
        try {
            conditions = new JSONArray(result);
        } catch (JSONException e) {
            conditions = new JSONArray();
            e.printStackTrace();
        }

        return conditions;
    }

    /**
     * Same lookup as getPaymentConditions, but returns the whole matching Child object, or an
     * empty object when it cannot be found or parsed.
     */
    public JSONObject getPaymentConditionObject() {
        String result= "";
        try {
            JSONArray jsonArray = new JSONArray(AppState.paymentData);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            JSONArray child = jsonObject.getJSONArray("Child");

            for (int i = 0; i < child.length(); i++) {
                JSONObject sub_child = child.getJSONObject(i);
                if (sub_child.getString("ID").equals("002")){
                    result = String.valueOf(sub_child);
                }
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        JSONObject conditions;
        try {
            conditions = new JSONObject(result);
        } catch (JSONException e) {
            conditions = new JSONObject();
            e.printStackTrace();
        }

        return conditions;
    }

    /**
     * Shows the given text in a non-cancelable dialog whose OK button finishes the screen with
     * RESULT_OK.
     */
    public void showCompleteDialog(String text) {
        View view = View.inflate(this, R.layout.payment_complete_layout, null);
        TextView textView = view.findViewById(R.id.tv_complete);
        textView.setText(text);
        Button okButton = (Button) view.findViewById(R.id.btn_ok);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setCancelable(false);
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        // The view is set on the created dialog rather than the builder, and the window is sized
        // after show() once it exists.
        dialog.setView(view);
        dialog.show();

        okButton.setOnClickListener(v -> {
            onCompleteOkClicked(dialog,v);
        });
        Rect windowFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        dialog.getWindow().setLayout((int) (windowFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code returns early on null data, so a result without an intent never
        // finishes this screen, even for 66 or 33.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 0:
                // SMS confirmation result (request 0): only result code 1 or 2 with a "mess" extra
                // shows it and passes the code on before finishing. Anything else leaves the
                // screen open.
                if ((resultCode == 2) | (resultCode == 1)) {
                    if (data.hasExtra("mess")) {
                        ITSCore.accountsChanged = true;
                        Toast.makeText(this, data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
                        setResult(resultCode, new Intent());
                        break;
                    }
                }
                return;
            case 3:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                // A picked image comes as a Uri; a camera capture without an output target returns
                // a small Bitmap in the "data" extra instead.
                Uri imageUri = data.getData();
                Bitmap bitmap = null;
                try {
                    if (imageUri != null) {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                        bitmap = (Bitmap) data.getExtras().get("data");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }

                // decodeQrCode may return null, which fillFromScan treats as an empty object.
                String result = decodeQrCode(bitmap);
                fillFromScan(result);
                return;
            case IntentIntegrator.REQUEST_CODE:
                // The embedded scanner's reply; a null parse result is passed to the superclass,
                // and a scan with no contents (cancelled) is ignored.
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }

                if (scanResult.getContents() == null) {
                    return;
                }

                String result_scan = scanResult.getContents();
                fillFromScan(result_scan);
                return;

            case 66:
                // Request 66 finishes the screen for any result code; only RESULT_OK also marks
                // accounts changed and passes OK on.
                if (resultCode == RESULT_OK) {
                    ITSCore.accountsChanged = true;
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }
                break;

            case 33:
                // Request 33 (the card form started in onFinished) finishes only on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    ITSCore.accountsChanged = true;
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                } else
                    return;
                break;
            default:
                return;
        }
        // Reached only through a break: case 0 with a message, case 66, or case 33 with OK.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_perevod_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));

        windowFrame = new Rect();
        // Measured from the core activity's window and reused by every dialog that sizes itself
        // from the field.
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);

        Bundle bundle = getIntent().getExtras();
        // Prefill from a repeat or template: "from", "to" and "senderSumm". The amount drops its
        // fraction and whitespace, so "1 234.56" becomes "1234". A missing bundle or senderSumm
        // throws here and is ignored.
        try {
            if (bundle.getString("from") != null) {
                fromAccount = bundle.getString("from");
                toAccount = bundle.getString("to");
                sumText = bundle.getString("senderSumm");
                sumText = sumText.split("\\.")[0].replaceAll("\\s+", "").trim();
            }
        } catch (Exception ignored) {
        }
        if (getIntent().getStringExtra("mode") != null) {
            mode = getIntent().getStringExtra("mode");
        }

        // Coming from the payment list, the first account with Card_Type "05" replaces any
        // fromAccount set above.
        if (getIntent().hasExtra("fromPaymentList")) {
            String account = findCardAccount();
            if (!TextUtils.isEmpty(account)) {
                fromAccount = account;
            }
        }

        progressDialog = new ProgressDialog(PaymentPerevod.this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        //-------------------PAYMENT CONDITIONS--------------------------
        recipientEdit = findViewById(R.id.editText10);
        sumEdit = findViewById(R.id.editText3);
        sumEdit.setText(sumText);
        // A given recipient wins over the service Prefix, because the prefix is written only into
        // an empty field.
        if (!toAccount.isEmpty())
            recipientEdit.setText(toAccount);
        if (getIntent().getStringExtra("data") != null) {
            if (getIntent().getStringExtra("data").length() > 0) {
                try {
                    paymentData = new JSONObject(getIntent().getStringExtra("data"));
                    Log.e("#jsParevod", String.valueOf(paymentData));
                    if (paymentData.has("User_Purpose")){
                        userPurpose = paymentData.getBoolean("User_Purpose");
                    }

                    if (paymentData.has("Prefix") && !paymentData.isNull("Prefix") && recipientEdit.getText().toString().isEmpty()) {
                        prefix = paymentData.getString("Prefix");
                        recipientEdit.setText(prefix);
                    }

                    // Frequent recipients feed the autocomplete, which suggests after one typed
                    // character.
                    if (paymentData.has("Frequent_Payment") && !paymentData.isNull("Frequent_Payment")) {
                        frequentPayments = (paymentData.getJSONArray("Frequent_Payment"));
                        List<String> transferList = new ArrayList<>();
                        for (int k = 0; k < frequentPayments.length(); k++) {
                            transferList.add(frequentPayments.get(k).toString());
                        }
                        FilterableListAdapter transferListAdapter = new FilterableListAdapter(this, android.R.layout.simple_list_item_1, transferList);
                        recipientEdit.setAdapter(transferListAdapter);
                        recipientEdit.setThreshold(1);
                    }

                    if (paymentData.has("Min_Sum") && !paymentData.isNull("Min_Sum")){
                        // Min_Sum and Max_Sum are read as strings and parsed, so numeric and
                        // quoted values both work; a bad value ends this block and skips the later
                        // keys.
                        minSum = Double.parseDouble(paymentData.getString("Min_Sum"));
                    }

                    if (paymentData.has("Max_Sum") && !paymentData.isNull("Max_Sum")){
                        maxSum = Double.parseDouble(paymentData.getString("Max_Sum"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without a "data" extra, the service comes from the Child entry with ID "002" in
            // AppState.paymentData.
            paymentData = getPaymentConditionObject();
        }
        try {
            // ID, Payment_Conditions and Pre_Request_Pay are required in this order. If one is
            // missing, the JSONException skips the optional User_Purpose and Show_Rate reads and
            // the sumText fallback.
            paymentId = paymentData.getString("ID");
            paymentConditions = new JSONArray(paymentData.getString("Payment_Conditions"));
            preRequestPay = paymentData.getBoolean("Pre_Request_Pay");
            if (paymentData.has("User_Purpose")){
                userPurpose = paymentData.getBoolean("User_Purpose");
            }

            if (paymentData.has("Show_Rate")){
                showRate = paymentData.getBoolean("Show_Rate");
            }

            if (sumText.equals(""))
                sumText = getIntent().getStringExtra("senderSumm");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        purposeEdit = findViewById(R.id.ePurposeValue);
        // A QR payload passed in by the caller fills the form. User_Purpose is then taken from the
        // Child entry with ID "003", replacing the value read above.
        if (getIntent().hasExtra("result_qr")) {
            fillFromScan(getIntent().getStringExtra("result_qr"));
            try {
                JSONArray jsonArray = new JSONArray(AppState.paymentData);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                JSONArray child = jsonObject.getJSONArray("Child");

                for (int i = 0; i < child.length(); i++) {
                    JSONObject sub_child = child.getJSONObject(i);

                    if (sub_child.getString("ID").equals("003")) {
                        if (sub_child.has("User_Purpose")) {
                            userPurpose = sub_child.getBoolean("User_Purpose");
                        }
                    }
                }
            } catch (JSONException e){
                e.printStackTrace();
            }
        }

        if (getIntent().hasExtra("fromCardInfo")){
            // From card info, the conditions are taken from the ID "002" Child entry instead of
            // paymentData.
            paymentConditions = getPaymentConditions();
        }


        ((TextView)findViewById(R.id.tvConversationLabel)).setText(ITSCore.getText2(361));
        ((TextView) findViewById(R.id.spisanieText)).setText(ITSCore.getText2(95));
        ((TextView) findViewById(R.id.valuteLabel)).setText(ITSCore.getText2(96));
        ((TextView) findViewById(R.id.summaText)).setText(ITSCore.getText2(48));
        purposeLabel = findViewById(R.id.textView23);
        purposeLabel.setText(ITSCore.getText2(378));
        // The purpose row is shown only when the service allows a user purpose; it is never hidden
        // here.
        if (userPurpose){
            purposeLabel.setVisibility(View.VISIBLE);
            purposeEdit.setVisibility(View.VISIBLE);
        }
        ((TextView)findViewById(R.id.textView40)).setText(ITSCore.getText2(115));
        ((TextView)findViewById(R.id.textView401)).setText(ITSCore.getText2(116));
        ((TextView)findViewById(R.id.textView22)).setText(ITSCore.getText2(285));
        submitButton = findViewById(R.id.button);
        submitButton.setText(preRequestPay ? ITSCore.getText2(375) : ITSCore.getText2(117));
        //=========================DEFAULT LAYOUT + CURRENCY SPINNER===========================

        senderMnemonicText = findViewById(R.id.textView33);

        //------------------Currency Spinner---------------------
        currencySpinner = findViewById(R.id.spMnemonic);

        // The order is relied on elsewhere: index 0 "TJS" and index 1 "RUB" are selected from the
        // sender currency, and the text decides Currency_DB on submit.
        List<String> spinnerItems = new ArrayList<>();
        spinnerItems.add("TJS");
        spinnerItems.add("RUB");

        ArrayAdapter<String> currencySpinnerAdapter = new ArrayAdapter<>(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, spinnerItems);
        currencySpinner.setAdapter(currencySpinnerAdapter);

        //==============================================================

        conversionLayout = findViewById(R.id.llConversation);
        templateLayout = findViewById(R.id.llTemplate);
        rateText = findViewById(R.id.tvConversationValue);


        templateSwitch = findViewById(R.id.switch1);
        favoriteSwitch = findViewById(R.id.switchFav);
        TextView name = findViewById(R.id.textView401);
        templateNameEdit = findViewById(R.id.shablonNameText);
        accountLayout = findViewById(R.id.linearLayout3);
        senderSpinner = findViewById(R.id.spinnerA);
        receiverSpinner = findViewById(R.id.spinnerB);
        //------------------Spinner Sender---------------------
        senderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Stores the sender's card type and currency for the receiver listener, and
                    // moves the currency spinner to TJS for "972" and to RUB otherwise.
                    senderCardType = ((JSONObject) senderSpinner.getAdapter().getItem(i)).getString("Card_Type");
                    senderMnemonicText.setText(((JSONObject) senderSpinner.getAdapter().getItem(i)).getString("Mnemonic"));
                    senderCurrency = ((JSONObject)senderSpinner.getAdapter().getItem(i)).getString("Currency");

                    if (senderCurrency.equals("972")){
                        currencySpinner.setSelection(0);
                    } else {
                        currencySpinner.setSelection(1);
                    }
                    //---------В зависимости от выбранной ячейки первого спинер-а перезаполняется второй спинер--------//
                    String type_DB = ((JSONObject) senderSpinner.getAdapter().getItem(i)).getString("Type");
                    // The receiver list is rebuilt from the payment conditions for this sender's
                    // type and currency; the sender's own account is removed when the list is not
                    // empty.
                    AccountListAdapter2 receiverAdapter = new AccountListAdapter2(PaymentPerevod.this, filterMatchingAccounts(AppState.depositData, type_DB, senderCurrency, paymentConditions), false, false);
                    try {
                        if (receiverAdapter.getCount() > 0) {
                            receiverAdapter.removeAccount(((JSONObject) senderSpinner.getAdapter().getItem(i)).getString("Account"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
                    receiverSpinner.setAdapter(receiverAdapter);
                    AccountListAdapter2 currentReceiverAdapter = (AccountListAdapter2) receiverSpinner.getAdapter();
                    // Preselects toAccount if AccountListAdapter2 finds it in the new list.
                    receiverSpinner.setSelection(currentReceiverAdapter.findAccountIndex(toAccount));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Resets to the compact layout (mnemonic shown, currency spinner and rate
                    // hidden, amount weight 1.5) until a receiver selection decides otherwise.
                    conversionLayout.setVisibility(View.GONE);
                    senderMnemonicText.setVisibility(View.VISIBLE);
                    currencySpinner.setVisibility(View.GONE);
                    lp.weight = 1.5f;
                    sumEdit.setLayoutParams(lp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //------------------Spinner Receiver---------------------
        receiverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The receiver listener reads the card type and currency the sender listener
                    // stored. When either side has Card_Type "05", the currency spinner replaces
                    // the mnemonic and the amount field widens to weight 2.5.
                    receiverCardType = ((JSONObject) receiverSpinner.getAdapter().getItem(i)).getString("Card_Type");
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (!senderCardType.equals("05") && !receiverCardType.equals("05")) {
                        conversionLayout.setVisibility(View.GONE);
                        senderMnemonicText.setVisibility(View.VISIBLE);
                        currencySpinner.setVisibility(View.GONE);
                        lp.weight = 1.5f;
                    } else {
                        if (showRate){
                            conversionLayout.setVisibility(View.VISIBLE);
                        }
                        senderMnemonicText.setVisibility(View.GONE);
                        currencySpinner.setVisibility(View.VISIBLE);
                        lp.weight = 2.5f;
                    }

                        sumEdit.setLayoutParams(lp);
                        receiverCurrency = ((JSONObject)receiverSpinner.getAdapter().getItem(i)).getString("Currency");


                    // Same currency on both sides means no rate. Otherwise, a sender in "972"
                    // takes the Sell_Rate of the entry whose Curr is the receiver currency. Any
                    // other sender takes the Buy_Rate of the entry for the sender currency. The
                    // label reads "1 <mnemonic> = <rate> TJS". If several entries match, the last
                    // one wins. If none matches, rate is left null.
                    if (senderCurrency.equals(receiverCurrency)){
                        conversionLayout.setVisibility(View.GONE);
                    } else {
                        if (showRate){
                            conversionLayout.setVisibility(View.VISIBLE);
                        }

                        // Cleared only when the currencies differ; with equal currencies the old
                        // value stays, but the hidden rate row keeps it from being sent.
                        rate = null;
                        if (exchangeRates != null) {
                            for (int j = 0; j < exchangeRates.length(); j++) {
                                JSONObject rateEntry = exchangeRates.getJSONObject(j);
                                String currency = rateEntry.getString("Curr");

                                if (senderCurrency.equals("972")) {
                                    String mnemonic = ((JSONObject) receiverSpinner.getAdapter().getItem(i)).getString("Mnemonic");
                                    if (receiverCurrency.equals(currency)) {
                                        rate = Double.valueOf(exchangeRates.getJSONObject(j).getString("Sell_Rate"));
                                        rateText.setText("1 " + mnemonic + " = " + rate + " TJS");
                                    }
                                } else {
                                    String mnemonic = ((JSONObject) senderSpinner.getSelectedItem()).getString("Mnemonic");
                                    if (senderCurrency.equals(currency)) {

                                        rate = Double.valueOf(exchangeRates.getJSONObject(j).getString("Buy_Rate"));
                                        rateText.setText("1 " + mnemonic + " = " + rate + " TJS");

                                    }
                                }
                            }
                        } else {
                            // With no rate table loaded, the fixed text is shown and rate stays
                            // null, so submit is refused while the row is visible.
                            rateText.setText(ITSCore.getText2(362));
                        }
                    }
                    view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ((ImageView)findViewById(R.id.refbut)).setOnClickListener(this::onRefClicked);

        //------------------Favorite Layout---------------------

        if (ITSCore.containsMenuService(paymentId)){
            favoriteSwitch.setChecked(true);
        }


        ((ImageView) findViewById(R.id.imageView9)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers every camera app and every gallery app as explicit intents, in parallel
                // with their ResolveInfo rows. Camera apps come first, so the first camera row is
                // replaced by the QR scanner in showScanOrFileChooser.
                final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");

                final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                List<ResolveInfo> listCam = new ArrayList<>();
                List<Intent> cameraIntents = new ArrayList<Intent>();
                PackageManager packageManager = getPackageManager();

                for (ResolveInfo res : packageManager.queryIntentActivities(cameraIntent, 0)) {
                    final Intent intent = new Intent(cameraIntent);
                    intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    cameraIntents.add(intent);
                    listCam.add(res);
                }

                for (ResolveInfo res : packageManager.queryIntentActivities(galleryIntent, 0)) {
                    final Intent intent = new Intent(galleryIntent);
                    intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    cameraIntents.add(intent);
                    listCam.add(res);
                }

                showScanOrFileChooser(PaymentPerevod.this, cameraIntents, listCam);
            }
        });


        // "na_chuzhoy" shows the typed-recipient block and hides the rate; other modes show the
        // second account block and the rate row when Show_Rate is set.
        if (mode.equals("na_chuzhoy")) {
            accountLayout.setVisibility(View.VISIBLE);
            conversionLayout.setVisibility(View.GONE);
        } else {
            if (showRate){
                conversionLayout.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.spisanieLayout3).setVisibility(View.VISIBLE);
        }

        if (preRequestPay) {
            submitButton.setText(ITSCore.getText2(375));
        }
        submitButton.setOnClickListener(this::onSubmitClicked);
        LinearLayout nameContainer = (LinearLayout) findViewById(R.id.linearLayout1);
        name.setVisibility(View.GONE);
        nameContainer.setVisibility(View.GONE);
        // The name row and its container start hidden and are shown by onTemplateToggled only
        // after a name is saved.
        templateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onTemplateToggled(name, nameContainer, buttonView, isChecked));
        if (ITSCore.containsMenuService(paymentId)) {
            favoriteSwitch.setChecked(true);
        }
        ITSCore.getActivity().getIntent().putExtra("Pay_id", paymentId);
        favoriteSwitch.setOnClickListener(this::onFavoriteClicked);


        // Clearing the template name unchecks the switch, which hides the name row, and toggles
        // the soft keyboard. Any non-empty text keeps the switch checked.
        templateNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().isEmpty()) {
                    templateSwitch.setChecked(false);
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } else {
                    templateSwitch.setChecked(true);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // With Show_Rate, the sender list is filled only after the rate reply, so the first
        // receiver selection can find a rate.
        if (showRate){
            loadExchangeRates();
        } else {
            populateSenderSpinner();
        }

    }

    @Override
    public void onFinished(String[] r) {
        progressDialog.dismiss();
        switch (Integer.parseInt(r[0])) {
            case -2:
            case 0:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                ITSCore.accountsChanged = true;
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                finish();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                Intent it = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                it.putExtra("Security_SMS", "");
                it.putExtra("timeWait", r[2]);
                // requestBundle supplies the transfer fields SmsConfirmActivity needs to repeat
                // the request with a code.
                it.putExtras(requestBundle);
                startActivityForResult(it, 0);
                break;
            case 10:
                if (!TextUtils.isEmpty(r[3])) {
                    Intent intent = new Intent(ITSCore.getActivity(), AddOtherCard.class);
                    intent.putExtra("FormURL", r[3]);
                    intent.putExtra("title", ITSCore.getText2(455) + " " + getIntent().getStringExtra("title"));
                    // Started through ITSCore.getActivity(), so the result is delivered to that
                    // activity; nothing is opened when r[3] is empty.
                    ITSCore.getActivity().startActivityForResult(intent, 33);
                }
                break;
            case -1:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                Intent i = new Intent(getApplicationContext(), Splash.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves as the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
