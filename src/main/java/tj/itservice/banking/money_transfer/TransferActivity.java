/*
 * Shows a money-transfer form for one of two payment templates, "16" or "18", taken from the
 * launching intent, and sends the transfer to a SOAP backend. onCreate reads the intent and a
 * preference, then after a short delay fetches the transfer systems and countries with
 * get_Request_Module and binds the views. Choosing a system in a list dialog fills the currency,
 * purpose and country choices and filters the user's deposits by the payment conditions. The
 * confirm button validates the form and builds the request. It then either runs a pre-request
 * check or shows a confirmation dialog that calls requestMethod, and an SMS step may follow.
 * requestParams and extras written onto ITSCore.getActivity()'s intent carry the request data to
 * those later steps.
 */
package tj.itservice.banking.money_transfer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.PreRequestDialogHelper;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class TransferActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    Rect windowRect;
    TextView systemLabel;
    TextView codeLabel;
    TextView countryLabel;
    TextView cityLabel;
    TextView nationalityLabel;
    TextView purposeLabel;
    TextView systemName;
    TextView purposeName;
    TextView countryName;
    TextView cityName;
    TextView currencyName;
    TextView nationalityName;
    TextView accountLabel;
    TextView sumLabel;
    TextView receiverPhoneLabel;
    TextView receiverPhone;
    TextView receiverNameLabel;
    ImageView systemIcon;
    Spinner accountSpinner;
    AccountListAdapter2 accountAdapter;
    Button requestButton;
    EditText codeInput;
    EditText receiverNameInput;
    EditText sumInput;
    LinearLayout purposeLayout;
    LinearLayout systemsLayout;
    LinearLayout countryLayout;
    LinearLayout cityLayout;
    LinearLayout currencyLayout;
    LinearLayout nationalityLayout;

    /**
     * Pick lists start empty, so listOnClickListener shows its empty-list toast until they are
     * filled: systems by the module reply, currencies, purposes and countries by applySystem, and
     * cities by a country pick.
     */
    JSONArray currencies = new JSONArray();
    JSONArray countries = new JSONArray();
    JSONArray cities = new JSONArray();
    JSONArray purposes = new JSONArray();
    /**
     * The parsed get_Request_Module reply. applySystem reads its Countries array, so a system can
     * only be applied once this reply has arrived.
     */
    JSONObject responseData;
    JSONArray transferSystems = new JSONArray();
    String title = "";
    JSONObject intentData;
    String templateId;
    JSONObject template16;
    JSONObject template18;
    /**
     * Each entry pairs Currency_DB with Currency_CR and Type_CR. Both account filters match
     * deposits against these entries.
     */
    JSONArray paymentConditions;
    /**
     * Chooses the confirm path: true runs get_Pre_Request_Payment first, false goes straight to
     * the confirmation dialog.
     */
    boolean preRequestPayEnabled = false;
    String paymentId;
    /**
     * Bounds read from the intent. The sum bounds are checked inclusively on confirm. minDigits is
     * checked against the trimmed code or receiver name, and maxDigits caps that field through a
     * length filter. Absent keys leave the default 0.
     */
    double maxSum;
    double minSum;
    int maxDigits;
    int minDigits;
    String typeNumber;
    String label;
    String typePay;
    String currency;
    /**
     * Deposits parsed from AppState.depositData. filteredAccounts is the subset for the chosen
     * currency that backs the account spinner.
     */
    JSONArray allAccounts = new JSONArray();
    JSONArray filteredAccounts = new JSONArray();
    /**
     * Current selections. buildTransferRequest replaces null or empty values with "-1" in these
     * fields themselves.
     */
    String systemId;
    String countryId;
    String cityId;
    String purposeCode;
    String nationalityCode;
    String currencyCode;
    /**
     * Filled by buildTransferRequest. It is forwarded to SmsConfirmActivity on status 2, and onto
     * the host intent on the plain confirm path.
     */
    Bundle requestParams = new Bundle();
    String requestMethod = "Add_User_Request";
    /**
     * "0" hides the country and city rows for template "18", and "1" makes them required on
     * confirm. onCreate overwrites it from the PayoutSenderPlace preference before initViews runs.
     */
    String payoutSenderPlace = "0";

    /**
     * The caller has already put the pre-request extras on the host intent. The reply is handed to
     * onPrePaymentResponse together with the built request.
     */
    private void startPrePayment(JSONObject request) {
        GroupPaymentActivity.hideKeyboard();
        progressDialog.show();
        new CallSoap("get_Pre_Request_Payment", result -> {
            onPrePaymentResponse(request, result);
        });
    }


    /**
     * Writes the same fields into requestParams and into the returned JSON. Only the JSON gets
     * Security_SMS and MethodName. Template "18" sends Type "02" with the code as Number. Other
     * templates send Type "01" with the receiver name as Full_Name and the phone as
     * Number_Additional. Exceptions are only logged, so a partly filled request can be returned.
     */
    private JSONObject buildTransferRequest(String first, String second, String code, double sum) {
        JSONObject request = new JSONObject();

        try {
            // Because the fields themselves change, the Country_ID and City_ID extras put on later
            // also carry "-1". For example, an unselected city is sent as City "-1" and City_ID
            // "-1".
            if (systemId == null || systemId.isEmpty()) systemId = "-1";
            if (countryId == null || countryId.isEmpty()) countryId = "-1";
            if (cityId == null || cityId.isEmpty()) cityId = "-1";
            if (purposeCode == null || purposeCode.isEmpty()) purposeCode = "-1";
            if (currencyCode == null || currencyCode.isEmpty()) currencyCode = "-1";

            if (templateId.equals("18")) {
                requestParams.putString("Type", "02");
                requestParams.putString("Number", first);
                requestParams.putString("Country", "");
                requestParams.putString("Full_Name", "");
                requestParams.putString("Number_Additional", "");

                request.put("Type", "02");
                request.put("Number", first);
                request.put("Full_Name", "");
                request.put("Number_Additional", "");
            } else {
                requestParams.putString("Type", "01");
                requestParams.putString("Number", "");
                requestParams.putString("Full_Name", second);
                requestParams.putString("Number_Additional", receiverPhone.getText().toString());

                request.put("Type", "01");
                request.put("Number", "");
                request.put("Full_Name", second);
                request.put("Number_Additional", receiverPhone.getText().toString());
            }

            // These entries are shared by both templates and come after the template branch, so
            // Country here holds countryId even for template "18".
            requestParams.putString("Country", countryId);
            requestParams.putString("City", cityId);
            requestParams.putString("Account", code);
            requestParams.putString("System_ID", systemId);
            requestParams.putString("Purpose_ID", purposeCode);
            requestParams.putString("Resident_Code", "");
            // String.valueOf on a double, so an entry of 150 is sent as "150.0".
            requestParams.putString("Sum", String.valueOf(sum));
            requestParams.putString("Sum_Receive", "0");
            requestParams.putString("Currency", currencyCode);
            requestParams.putString("Rate", "0");

            request.put("Country", countryId);
            request.put("City", cityId);
            request.put("Account", code);
            request.put("System_ID", systemId);
            request.put("Purpose_ID", purposeCode);
            request.put("Resident_Code", "");
            request.put("Sum", String.valueOf(sum));
            request.put("Sum_Receive", "0");
            request.put("Currency", currencyCode);
            request.put("Rate", "0");
            request.put("Security_SMS", "");
            request.put("MethodName", requestMethod);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Parses the "data" extra as JSON. Every key is optional: isNull is also true for a missing
     * key, and a missing key leaves the field at its default. Payment_Conditions, Max_Sum and
     * Min_Sum arrive as strings and are parsed here.
     */
    private void readIntentData() {
        try {
            intentData = new JSONObject(getIntent().getStringExtra("data"));
            Log.e("#data", "" + intentData);

            templateId = getIntent().getStringExtra("templateID");
            if (!intentData.isNull("Name"))
                title = intentData.getString("Name");

            if (!intentData.isNull("Payment_Conditions")) {
                paymentConditions = new JSONArray(intentData.getString("Payment_Conditions"));
            }

            if (!intentData.isNull("Pre_Request_Pay")) {
                preRequestPayEnabled = intentData.getBoolean("Pre_Request_Pay");
            }

            if (!intentData.isNull("ID"))
                paymentId = intentData.getString("ID");

            if (!intentData.isNull("Max_Sum")) {
                maxSum = Double.parseDouble(intentData.getString("Max_Sum"));
            }
            if (!intentData.isNull("Min_Sum")) {
                minSum = Double.parseDouble(intentData.getString("Min_Sum"));
            }
            if (!intentData.isNull("Max_Digits")) {
                maxDigits = intentData.getInt("Max_Digits");
            }
            if (!intentData.isNull("Min_Digits")) {
                minDigits = intentData.getInt("Min_Digits");
            }

            if (!intentData.isNull("Type_Number")) {
                typeNumber = intentData.getString("Type_Number");
            }
            if (!intentData.isNull("Label")) {
                // Label holds a text number as a string, and it is resolved through
                // ITSCore.getText2 to the caption used for the code or receiver-name field.
                label = ITSCore.getText2(Integer.parseInt(intentData.getString("Label")));
            }
            if (!intentData.isNull("Type_Pay")) {
                typePay = intentData.getString("Type_Pay");
            }
            if (!intentData.isNull("Currency")) {
                currency = intentData.getString("Currency");
            }

            if (templateId.equals("16")) {
                template16 = intentData;
            } else if (templateId.equals("18")) {
                template18 = intentData;
            }
            // The deposit list is copied from AppState.depositData at start.
            allAccounts = new JSONArray(AppState.depositData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts ID "04" on the host activity's intent just before the call. The progress dialog stays
     * up until the reply arrives.
     */
    private void loadRequestModule() {
        ITSCore.getActivity().getIntent().putExtra("ID", "04");

        progressDialog.show();

        new CallSoap("get_Request_Module", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.hide();
                // Status codes: -2 and 0 only toast the text, 1 carries the module JSON, and -1
                // restarts at Splash with the task cleared. Other codes do nothing, and a
                // non-numeric status throws.
                switch (Integer.parseInt(result[0])) {
                    case -2:
                    case 0:
                        Toast.makeText(TransferActivity.this, result[1], Toast.LENGTH_LONG).show();
                        break;

                    case 1:
                        try {

                            responseData = new JSONObject(result[1]);
                            // TransferSystems becomes the source of the system pick list. The
                            // matching index is applied by showListDialog.
                            transferSystems = responseData.getJSONArray("TransferSystems");
                            // With no deposit of a matching type, the message dialog is shown with
                            // closeOnOk set to true, so OK closes this screen with RESULT_OK.
                            if (!hasMatchingPaymentType()) {
                                showMessageDialog(ITSCore.getText2(581), true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case -1:
                        Toast.makeText(TransferActivity.this, result[1], Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(TransferActivity.this, Splash.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        break;
                }
            }

        });

    }

    /**
     * Depends on templateId, label, maxDigits, typeNumber and payoutSenderPlace, so it must run
     * after readIntentData and the preference read in onCreate. Template "18" shows the code and
     * purpose rows and hides the receiver name, nationality and phone rows. Other templates do the
     * opposite. The field that is left shown gets the intent's label, length cap and keyboard
     * type.
     */
    private void initViews() {

        systemLabel = (TextView) findViewById(R.id.tvSystemTransferLabel);
        systemLabel.setText(ITSCore.getText2(549));

        systemName = (TextView) findViewById(R.id.tvSystemTransferName);
        systemName.setHint(ITSCore.getText2(546));

        codeLabel = (TextView) findViewById(R.id.tvCodeTransferLabel);
        codeLabel.setText(ITSCore.getText2(550));

        sumLabel = (TextView) findViewById(R.id.tvSumTransferLabel);
        sumLabel.setText(ITSCore.getText2(469));

        currencyName = (TextView) findViewById(R.id.tvCurrencyName);

        accountLabel = (TextView) findViewById(R.id.tvAccountTransferLabel);
        // The text depends on the template, but the label is hidden further down until
        // filterAccountsByCurrency finds at least one account.
        accountLabel.setText(templateId.equals("18") ? ITSCore.getText2(96) : ITSCore.getText2(95));

        purposeLabel = (TextView) findViewById(R.id.tvPurposeTransferLabel);
        purposeLabel.setText(ITSCore.translate("Purpose"));

        purposeName = (TextView) findViewById(R.id.tvPurposeTransferName);
        purposeName.setHint(ITSCore.getText2(577));

        requestButton = (Button) findViewById(R.id.btnRequestTransfer);
        requestButton.setOnClickListener(confirmClickListener);
        requestButton.setText(ITSCore.getText2(375));

        countryLabel = (TextView) findViewById(R.id.tvCountryTransferLabel);
        countryName = (TextView) findViewById(R.id.tvCountryTransferName);
        countryName.setHint(ITSCore.getText2(547));

        cityLabel = (TextView) findViewById(R.id.tvCityTransferLabel);
        countryLayout = (LinearLayout) findViewById(R.id.llCountryTransfer);
        cityLayout = (LinearLayout) findViewById(R.id.llCityTransfer);

        if (templateId.equals("18")) {
            countryLabel.setText(ITSCore.getText2(574));
            cityLabel.setText(ITSCore.getText2(575));
            if (payoutSenderPlace.equals("0")) {
                countryLabel.setVisibility(View.GONE);
                cityLabel.setVisibility(View.GONE);
                countryLayout.setVisibility(View.GONE);
                cityLayout.setVisibility(View.GONE);
            }
        } else {
            cityLabel.setText(ITSCore.getText2(568));
            countryLabel.setText(ITSCore.getText2(551));
        }

        cityName = (TextView) findViewById(R.id.tvCityTransferName);
        cityName.setHint(ITSCore.getText2(576));

        purposeLayout = (LinearLayout) findViewById(R.id.llPurposeTransfer);
        systemsLayout = (LinearLayout) findViewById(R.id.llSystemsTransfer);
        currencyLayout = (LinearLayout) findViewById(R.id.llCurrencyTransfer);
        nationalityLayout = (LinearLayout) findViewById(R.id.llNationalityTransfer);

        receiverNameLabel = (TextView) findViewById(R.id.tvReceiverNameTransferLabel);
        receiverNameLabel.setText(ITSCore.getText2(554));

        receiverPhoneLabel = (TextView) findViewById(R.id.tvReceiverPhoneTransferLabel);
        receiverPhoneLabel.setText(ITSCore.getText2(468));

        receiverPhone = (TextView) findViewById(R.id.eReceiverPhoneTransfer);
        // The receiver phone is limited to 13 characters.
        receiverPhone.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(13)
        });

        sumInput = (EditText) findViewById(R.id.eSumTransfer);
        receiverNameInput = (EditText) findViewById(R.id.eReceiverNameTransfer);
        codeInput = (EditText) findViewById(R.id.eCodeTransfer);

        nationalityLabel = (TextView) findViewById(R.id.tvNationalityTransferLabel);
        nationalityLabel.setText(ITSCore.getText2(552));
        nationalityName = (TextView) findViewById(R.id.tvNationalityTransferName);
        systemIcon = (ImageView) findViewById(R.id.ivSystemTransfer);
        accountSpinner = (android.widget.Spinner) findViewById(R.id.spTransferAccount);
        accountSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Makes the imageView8 view inside the selected item's view visible each time an
                // account is chosen.
                view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });

        accountLabel.setVisibility(View.GONE);

        if (templateId.equals("18")) {
            receiverNameLabel.setVisibility(View.GONE);
            receiverNameInput.setVisibility(View.GONE);
            nationalityLabel.setVisibility(View.GONE);
            nationalityLayout.setVisibility(View.GONE);
            receiverPhoneLabel.setVisibility(View.GONE);
            receiverPhone.setVisibility(View.GONE);
        } else {
            codeLabel.setVisibility(View.GONE);
            codeInput.setVisibility(View.GONE);
            purposeLabel.setVisibility(View.GONE);
            purposeLayout.setVisibility(View.GONE);
        }

        // Type_Number "02" gives a text keyboard. Any other value, or none, gives a numeric one.
        if (templateId.equals("18")) {
            codeLabel.setText(label);
            codeInput.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxDigits)
            });
            if ("02".equals(typeNumber)) {
                codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        } else {
            receiverNameLabel.setText(label);
            receiverNameInput.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxDigits)
            });
            if ("02".equals(typeNumber)) {
                receiverNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                receiverNameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    /**
     * Collects the deposits whose Type equals some condition's Type_CR, reading
     * AppState.depositData fresh, and reports whether any matched. A deposit that matches several
     * conditions is added once per condition, but only a non-zero count matters.
     */
    private Boolean hasMatchingPaymentType() {
        JSONArray res = new JSONArray();
        boolean found = false;
        try {
            JSONArray accounts = new JSONArray(AppState.depositData);


            if (paymentConditions.length() > 0) {
                for (int i = paymentConditions.length() - 1; i > 0; i--) {
                    String typeCr = paymentConditions.getJSONObject(i).getString("Type_CR");

                    for (int j = 0; j < accounts.length(); j++) {
                        if (typeCr.equals(accounts.getJSONObject(j).getString("Type"))) {
                            res.put(accounts.get(j));
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res.length() > 0) {
            found = true;
        }

        return found;
    }

    /**
     * Shows the system's name and icon. Glide loads the icon URL and falls back to the default
     * transfer drawable on error. The first currency becomes the default and the accounts are
     * filtered by it. The first purpose is selected if one exists. If Currency is empty,
     * getJSONObject(0) throws, the catch stops the method, and purposes and countries keep their
     * earlier values.
     */
    private void applySystem(JSONObject system) {
        try {
            String text = system.getString("Text");
            systemName.setText(text);
            systemId = system.getString("ID");
            String iconUrl = system.getString("Icon");

            systemIcon.setVisibility(View.VISIBLE);

            Glide.with(this).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.ic_transfer_default).into(systemIcon);

            currencies = system.getJSONArray("Currency");
            String currencyId = currencies.getJSONObject(0).getString("ID");
            String currencyMnemonic = currencies.getJSONObject(0).getString("Mnemonic");
            currencyName.setText(currencyMnemonic);
            currencyCode = currencyId;
            filterAccountsByCurrency(currencyId);

            purposes = system.getJSONArray("Purpose");
            if (purposes.length() > 0) {
                purposeName.setText(purposes.getJSONObject(0).getString("Text"));
                purposeCode = purposes.getJSONObject(0).getString("Code");
            }

            // Countries come from the module reply, not from the system, so each system offers the
            // same country list.
            countries = responseData.getJSONArray("Countries");
            // Clearing country and city forces a new pick after a system change. With
            // payoutSenderPlace "1", confirm rejects the empty country.
            countryName.setText("");
            countryId = "";

            cityName.setText("");
            cityId = "";

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each condition whose Currency_DB equals the selected currency, adds the deposits whose
     * Currency equals its Currency_CR and whose Type equals its Type_CR. For example, selecting
     * "A" with a condition {Currency_DB "A", Currency_CR "B", Type_CR "T"} keeps the deposits in
     * "B" of type "T".
     */
    private void filterAccountsByCurrency(String selectedCurrency) {
        JSONArray res = new JSONArray();

        try {
            JSONArray accounts = new JSONArray(AppState.depositData);

            if (paymentConditions.length() > 0) {
                for (int i = paymentConditions.length() - 1; i > 0; i--) {

                    String currencyDB = paymentConditions.getJSONObject(i).getString("Currency_DB");
                    String currencyCR = paymentConditions.getJSONObject(i).getString("Currency_CR");
                    String typeCr = paymentConditions.getJSONObject(i).getString("Type_CR");

                    if (selectedCurrency.equals(currencyDB)) {

                        for (int j = 0; j < accounts.length(); j++) {
                            JSONObject acc = accounts.getJSONObject(j);
                            String accCurrency = acc.getString("Currency");
                            String accType = acc.getString("Type");

                            if (currencyCR.equals(accCurrency) && typeCr.equals(accType)) {
                                res.put(accounts.get(j));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        filteredAccounts = res;
        // A new adapter is built on every call, and this is the only place the spinner gets an
        // adapter. Before any system is chosen the spinner has none, which confirm treats as no
        // accounts.
        accountAdapter = new AccountListAdapter2(this, filteredAccounts, false, false);
        Log.e("#accountList_size", String.valueOf(filteredAccounts.length()));

        if (filteredAccounts.length() > 0) {
            accountLabel.setVisibility(View.VISIBLE);
        } else {
            accountLabel.setVisibility(View.GONE);
        }

        accountSpinner.setAdapter(accountAdapter);
    }

    /**
     * "1" opens the pre-request dialog with the server's Code and Data. Any other status shows
     * result[1].
     */
    private void onPrePaymentResponse(JSONObject request, String[] result) {
        progressDialog.hide();

        if (result[0].equals("1")) {

            try {
                // The reply must hold both Code and Data. If either is missing, the JSONException
                // is only logged and the user gets no message.
                JSONObject serverResponse = new JSONObject(result[1]);
                String code = serverResponse.getString("Code");
                JSONArray data = serverResponse.getJSONArray("Data");
                new PreRequestDialogHelper(ITSCore.getActivity(), data, request, code, "transfer");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the module request, then binds the views. It runs from the delayed post in onCreate,
     * after the intent and the preference have been read.
     */
    private void loadData() {
        loadRequestModule();
        initViews();
    }

    /**
     * Codes: -2 and 0 only show the text, and 1 is success. 2 needs SMS confirmation, with
     * result[2] as the wait time and the saved requestParams forwarded. -1 restarts at Splash with
     * the task cleared. Any other code is ignored, and non-numeric text throws.
     */
    private void onPaymentResponse(String[] result) {
        progressDialog.hide();

        switch (Integer.parseInt(result[0])) {
            case -2:
            case 0:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                // Accounts are marked as changed before the finish dialog, which cannot be
                // cancelled, closes this screen.
                ITSCore.accountsChanged = true;
                showFinishDialog(result[1]);
                break;
            case 2:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent i = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                i.putExtra("Security_SMS", "");
                i.putExtra("timeWait", result[2]);
                i.putExtra("MethodName", requestMethod);
                // requestParams still holds the values from the last buildTransferRequest call.
                // The result comes back to onActivityResult under request code 0.
                i.putExtras(requestParams);
                startActivityForResult(i, 0);
                break;
            case -1:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE. The negative button reaches here too but only lets
     * the dialog close.
     */
    private void onConfirmDialog(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            progressDialog.show();
            new CallSoap(requestMethod, (result -> onPaymentResponse(result)));
        }
    }

    /**
     * With closeOnOk set, closes the screen with RESULT_OK. Otherwise only the dialog is dismissed.
     */
    private void onSuccessDismiss(Boolean closeOnOk, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (closeOnOk) {
            Intent resultIntent = new Intent();
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    private void showConfirmDialog() {
        // Both buttons share one listener, and onConfirmDialog tells them apart by the button
        // code.
        DialogInterface.OnClickListener dialogClickListener = (dialogInterface, i) -> onConfirmDialog(dialogInterface, i);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(228))
                .setPositiveButton(ITSCore.getText2(73), dialogClickListener)
                .setNegativeButton(ITSCore.getText2(74), dialogClickListener);
        Dialog dialog = builder.create();
        dialog.show();

        // The width is 80% of windowRect, the frame measured once in onCreate from the host
        // activity's window.
        dialog.getWindow().setLayout((int) (windowRect.width() * 0.8f),
                LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     * closeOnOk decides whether OK also ends this screen through onSuccessDismiss. The visible
     * frame is measured again on each call to size the dialog.
     */
    private void showMessageDialog(String mess, Boolean closeOnOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        builder.setMessage(mess)
                .setPositiveButton("\u041e\u043a", (dialogInterface, i) -> onSuccessDismiss(closeOnOk, dialogInterface, i));
        Dialog dialog = builder.create();
        dialog.show();

        Rect window = new Rect();
        ITSCore.getActivity().getWindow()
                .getDecorView().getWindowVisibleDisplayFrame(window);

        dialog.getWindow().setLayout((int) (window.width() * 0.8f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The checks run in a fixed order, and the first failure shows a message and stops: field
     * length, available accounts, sum present and in range, then country and city for template
     * "18" with payoutSenderPlace "1", then the phone for template "16". Text that does not parse
     * as a number reaches the generic catch and is only logged.
     */
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                if (templateId.equals("18")) {
                    int codeLength = codeInput.getText().toString().trim().length();
                    if (codeLength < minDigits) {
                        Toast.makeText(TransferActivity.this, ITSCore.getText2(573)
                                        .replace("#min", minDigits + "")
                                        .replace("#max", maxDigits + ""),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    int nameLength = receiverNameInput.getText().toString().trim().length();
                    if (nameLength < minDigits) {
                        Toast.makeText(TransferActivity.this, ITSCore.getText2(572)
                                        .replace("#min", minDigits + "")
                                        .replace("#max", maxDigits + ""),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // A null adapter means no system has been applied yet. A count of zero means no
                // deposit fits the chosen currency.
                if (accountSpinner.getAdapter() == null || accountSpinner.getAdapter().getCount() < 1) {
                    showMessageDialog(ITSCore.getText2(581), false);
                    return;
                }

                String sumStr = sumInput.getText().toString().trim();
                if (sumStr.length() < 1) {
                    Toast.makeText(TransferActivity.this, ITSCore.getText2(192)
                                    .replace("#min", String.format(Locale.US, "%.2f", minSum) + "")
                                    .replace("#max", String.format(Locale.US, "%.2f", maxSum) + ""),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                double sum = Double.parseDouble(sumStr);
                // The range check is inclusive. With minSum 10 and maxSum 5000, "10" and "5000"
                // pass, while "9.99" fails and the message shows "10.00" and "5000.00".
                if (sum < minSum || sum > maxSum) {
                    Toast.makeText(TransferActivity.this, ITSCore.getText2(192)
                                    .replace("#min", String.format(Locale.US, "%.2f", minSum) + "")
                                    .replace("#max", String.format(Locale.US, "%.2f", maxSum) + ""),
                            Toast.LENGTH_LONG).show();
                    return;
                }

                if (templateId.equals("18") && payoutSenderPlace.equals("1")) {
                    if (countryName.getText().toString().trim().isEmpty()) {
                        Toast.makeText(TransferActivity.this, ITSCore.getText2(570), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (cityName.getText().toString().trim().isEmpty()) {
                        Toast.makeText(TransferActivity.this, ITSCore.getText2(571), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (templateId.equals("16") && receiverPhone.getText().toString().isEmpty()) {
                    Toast.makeText(TransferActivity.this.getApplicationContext(), ITSCore.getText2(335) + " - " + ITSCore.getText2(468), Toast.LENGTH_LONG).show();
                    return;
                }

                String first = codeInput.getText().toString().trim();
                String second = receiverNameInput.getText().toString().trim();
                // The selected spinner item is read as a JSONObject, and its Account field becomes
                // the account code.
                String accountCode = ((JSONObject) accountSpinner.getSelectedItem()).getString("Account");

                JSONObject request = buildTransferRequest(first, second, accountCode, sum);

                if (preRequestPayEnabled) {
                    // For template "18" the system is the sender and the user's account the
                    // receiver, with the code as Number. Other templates reverse this and use the
                    // receiver name.
                    if (templateId.equals("18")) {
                        ITSCore.getActivity().getIntent().putExtra("Account_Sender", systemId);
                        ITSCore.getActivity().getIntent().putExtra("Account_Receiver", accountCode);
                        ITSCore.getActivity().getIntent().putExtra("Number", "" + first);
                    } else {
                        ITSCore.getActivity().getIntent().putExtra("Account_Sender", accountCode);
                        ITSCore.getActivity().getIntent().putExtra("Account_Receiver", systemId);
                        ITSCore.getActivity().getIntent().putExtra("Number", "" + second);
                    }
                    ITSCore.getActivity().getIntent().putExtra("Country_ID", "" + countryId);
                    ITSCore.getActivity().getIntent().putExtra("City_ID", "" + cityId);
                    ITSCore.getActivity().getIntent().putExtra("Currency_Sender", currencyCode);
                    ITSCore.getActivity().getIntent().putExtra("Payment_ID", paymentId);
                    ITSCore.getActivity().getIntent().putExtra("Sum", String.valueOf(sum));
                    startPrePayment(request);
                } else {

                    // Instead of the pre-request extras, the plain path copies requestParams onto
                    // the host intent before the confirmation dialog calls requestMethod.
                    ITSCore.getActivity().getIntent().putExtras(requestParams);
                    ITSCore.getActivity().getIntent().putExtra("Security_SMS", "");
                    ITSCore.getActivity().getIntent().putExtra("MethodName", "Payment_Processing");
                    showConfirmDialog();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * items.first holds the labels and items.second the (key, label) pairs at the same index.
     * which therefore indexes both the pairs and the source arrays, such as transferSystems for a
     * system pick or countries for a country pick.
     */
    private void showListDialog(String title, String tag, Pair<String[], ArrayList<Pair<String, String>>> items) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        builderSingle.setTitle(title);

        builderSingle.setItems(items.first, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    Pair<String, String> pair = items.second.get(which);
                    switch (tag) {
                        case "llSystemsTransfer":
                            applySystem(transferSystems.getJSONObject(which));
                            break;
                        case "llCountryTransfer":
                            countryId = pair.first;
                            countryName.setText(pair.second);

                            // Cities are taken from the same index in countries, and the old city
                            // is cleared because it belonged to the previous country.
                            cities = countries.getJSONObject(which).getJSONArray("City");
                            cityName.setText("");
                            cityId = "";

                            break;
                        case "llCityTransfer":
                            cityId = pair.first;
                            cityName.setText(pair.second);
                            break;
                        case "llNationalityTransfer":
                            nationalityCode = pair.first;
                            nationalityName.setText(pair.second);
                            break;
                        case "llPurposeTransfer":
                            purposeCode = pair.first;
                            purposeName.setText(pair.second);
                            break;
                        case "llCurrencyTransfer":
                            currencyCode = pair.first;
                            currencyName.setText(pair.second);
                            // A currency change also rebuilds the account spinner for that
                            // currency.
                            filterAccountsByCurrency(currencyCode);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Dialog dialog = builderSingle.create();
        dialog.show();

        Rect window = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(window);

        dialog.getWindow().setLayout((int) (window.width() * 0.8f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it finishes this screen. The
     * width is 90% of the frame measured in onCreate.
     */
    public void showFinishDialog(String mess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setCancelable(false);

        builder.setMessage(mess)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TransferActivity.this.finish();
                            }
                        });

        Dialog dialog = builder.create();
        dialog.show();

        dialog.getWindow().setLayout((int) (windowRect.width() * 0.9f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The clicked view's tag picks the source list and which fields serve as key and label.
     * Nationality reuses the country list. An unknown tag or an empty list shows a toast instead.
     * For example, systems [{ID "5", Text "A"}] give the labels ["A"] and the pairs [("5","A")].
     */
    public void listOnClickListener(View view) {
        String tag = view.getTag().toString();
        JSONArray list = new JSONArray();
        String key = "";
        String value = "";
        String title = "";

        switch (tag) {
            case "llSystemsTransfer":
                title = ITSCore.getText2(549);
                list = transferSystems;
                key = "ID";
                value = "Text";
                break;
            case "llCountryTransfer":
                title = ITSCore.getText2(551);
                list = countries;
                key = "Code";
                value = "Text";
                break;
            case "llCityTransfer":
                title = ITSCore.getText2(568);
                list = cities;
                key = "Code";
                value = "Text";
                break;
            case "llNationalityTransfer":
                title = ITSCore.getText2(552);
                list = countries;
                key = "Code";
                value = "Text";
                break;
            case "llPurposeTransfer":
                title = "Назначение платежа";
                list = purposes;
                key = "Code";
                value = "Text";
                break;
            case "llCurrencyTransfer":
                title = "Валюта";
                list = currencies;
                key = "ID";
                value = "Mnemonic";
                break;
        }

        if (list.length() > 0) {
            String[] namesList = new String[list.length()];
            ArrayList<Pair<String, String>> listValues = new ArrayList<>();

            try {
                for (int i = 0; i < list.length(); i++) {
                    String first = list.getJSONObject(i).getString(key);
                    String second = list.getJSONObject(i).getString(value);

                    namesList[i] = second;
                    listValues.add(i, new Pair<>(first, second));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            showListDialog(title, tag, new Pair<>(namesList, listValues));
        } else {
            Toast.makeText(this, ITSCore.getText2(253), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored for every request code, including 66, so this screen
        // then stays open.
        if (data == null) return;

        switch (requestCode) {

            case 0:
                // Result code 1 from the SMS step brings a "mess" extra, which is shown in the
                // finish dialog.
                if (resultCode == 1) {
                    String mess = data.getStringExtra("mess");
                    showFinishDialog(mess);
                }
                break;

            case 66:
                // For request code 66, RESULT_OK is passed on to this screen's caller, and the
                // screen finishes whatever the result.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_transfer);
        progressDialog = new ProgressDialog(TransferActivity.this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // Measured once from the host activity's window. The confirm and finish dialogs size
        // themselves from it.
        windowRect = new Rect();
        ITSCore.getActivity().getWindow()
                .getDecorView().getWindowVisibleDisplayFrame(windowRect);


        // Runs before the toolbar setup because the toolbar title comes from the intent's Name.
        readIntentData();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");

            TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            mTitle.setText(title);
        }
        try {
            // If the preference read throws, payoutSenderPlace keeps its default "0".
            payoutSenderPlace = ITSCore.getPreference("PayoutSenderPlace");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Задержка 200 мс перед загрузкой данных
        new android.os.Handler().postDelayed(() -> {
            loadData();
        }, 200);

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress window from staying attached after the activity is
        // destroyed.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
