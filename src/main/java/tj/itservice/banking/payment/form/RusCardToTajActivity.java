/*
 * Runs a payment form that sends money to a card or number entered by the user, configured by the
 * JSON service description passed in the "data" intent extra. onCreate must call readServiceData
 * before initViews, because the views take their input type, length limit, prefix and labels from
 * the parsed fields; it then fills both spinners and finally loads the exchange rate. Before each
 * CallSoap request, values are put as extras on the intent of ITSCore.getActivity().
 * Payment_Processing results come back through onFinished, which by status shows a success dialog,
 * opens SMS confirmation, opens a card form or returns to Splash.
 */
package tj.itservice.banking.payment.form;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.AddOtherCard;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.PreRequestDialogHelper;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.FilterableListAdapter;
import tj.itservice.banking.contacts.ContactsAct;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class RusCardToTajActivity extends AppCompatActivity implements SoapListener {

    TextView toolbarTitle;

    TextView whereTitle;
    TextView cardNumberTitle;
    TextView phoneNumberTitle;
    TextView sumTitle;

    TextView conversionLabel;
    TextView conversionValue;
    TextView receiverAmountLabel;
    TextView receiverAmountValue;

    TextInputEditText phoneNumberInput;
    AutoCompleteTextView cardNumberInput;
    TextInputEditText sumInput;
    TextInputEditText purposeInput;
    ImageButton contactsButton;
    TextView purposeTitle;

    Spinner currencySpinner;
    Spinner whereSpinner;

    Button payButton;

    ProgressBar infoProgress;
    LinearLayout infoContainer;

    ProgressDialog progressDialog;

    /**
     * Taken from the service "Prefix"; it pre-fills the card field and is passed to
     * ITSCore.formatPhoneNumber for numbers picked from contacts.
     */
    String cardPrefix;
    /**
     * Text id from the service "Label", used for the card number title.
     */
    int labelId;

    /**
     * Entries of "Frequent_Payment"; they stay null when that key is missing or null, and then no
     * suggestions adapter is attached.
     */
    JSONArray frequentPayments;

    /**
     * Service "ID", sent as Payment_ID with every request this screen makes.
     */
    String paymentId;
    /**
     * Starts as an empty object, so loadRate's has("Show_Rate") check still works if the intent
     * data never replaced it.
     */
    JSONObject serviceData = new JSONObject();

    /**
     * Holds the parsed rate list from get_Payment_Exchange_Rate; it is null before a response and
     * after a failed one, and sumWatcher and updateConvertedSum skip the receiver amount while it
     * is null.
     */
    JSONArray rateArray;

    /**
     * Replaced by the Buy_Rate of a rate entry whose Curr is "810", and set to null when the rate
     * request fails; "0.0" remains when no rate is loaded or no such entry exists.
     */
    String exchangeRate = "0.0";

    /**
     * Selects the input mode in initViews: "01" is numeric, "03" and "04" are numeric with the
     * contacts button, and any other value is free text; "03" also switches pickContact to the
     * system contact picker.
     */
    String numberType = "01";
    boolean showRate = false;
    boolean hasInfo = false;
    boolean preRequestPay = false;
    boolean userPurpose = false;

    /**
     * Limits from the service data; they stay 0 if parsing stops early, and they drive the pay
     * validation, the length filter and the focus lookup range.
     */
    int minDigits = 0;
    int maxDigits = 0;
    double minSum = 0;
    double maxSum = 0;


    /**
     * The same Bundle is kept for the activity's life, and each pay attempt overwrites the keys it
     * puts; the confirm dialog and the SMS screen both read it.
     */
    Bundle paymentParams = new Bundle();

    /**
     * Both pickers report back under request code 2 in onActivityResult. Without the contacts
     * permission, only the permission request (code 1) is made and no picker opens.
     */
    private void pickContact(View v) {
        // Check for permission to read the contacts
        String[] permissions = {Manifest.permission.READ_CONTACTS};

        if (ITSCore.hasPermissions(this, permissions)) {
            Intent intent;
            if (numberType.equals("03")) {
                intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            } else {
                intent = new Intent(this, ContactsAct.class);
            }
            startActivityForResult(intent, 2);
        } else {
            // Request permissions
            ActivityCompat.requestPermissions(this, permissions, 1);
        }


    }

    /**
     * Checks run in a fixed order and the first failure picks the toast: empty number (text 474),
     * too few digits (193), empty sum (192), then a sum that does not parse or lies outside
     * [minSum, maxSum] (192). The upper length needs no check here, because the LengthFilter from
     * initViews caps the field at maxDigits.
     */
    public View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Every failure branch assigns toast, and the valid branch returns before
            // toast.show(), so the last line only ever shows an assigned toast.
            Toast toast;
            // The number is read from cardNumberInput; phoneNumberInput is hidden in initViews.
            final String inputPhoneNumber = cardNumberInput.getText().toString().trim();
            final int phoneLength = inputPhoneNumber.length();

            String inputSum = sumInput.getText().toString().trim();

            if (inputPhoneNumber.isEmpty()) {

                toast = Toast.makeText(RusCardToTajActivity.this, ITSCore.getText2(474), Toast.LENGTH_SHORT);

            } else if (phoneLength < minDigits) {

                // #min and #max in the text are replaced with the digit limits, for example "10"
                // and "16".
                toast = Toast.makeText(RusCardToTajActivity.this,
                        ITSCore.getText2(193).replace("#min", "" + minDigits).replace("#max", "" + maxDigits), Toast.LENGTH_LONG);

            } else if (inputSum.length() == 0) {
                // Both limits are formatted with two decimals in Locale.US, so minSum 10 and
                // maxSum 5000 appear as "10.00" and "5000.00" whatever the device locale.
                toast = Toast.makeText(getApplicationContext(), ITSCore.getText2(192).replace("#min", "" + String.format(Locale.US, "%.2f", minSum)).replace("#max", "" + String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG);
            } else {
                double inputSumDouble;
                try {
                    inputSumDouble = Double.parseDouble(inputSum);
                } catch (NumberFormatException e) {
                    // NaN marks input that does not parse, such as "12,5", so it falls into the
                    // same range message below.
                    inputSumDouble = Double.NaN;
                }

                // The isNaN test comes first because every comparison with NaN is false, so a NaN
                // sum would otherwise pass both bounds checks.
                if (Double.isNaN(inputSumDouble) || inputSumDouble < minSum || inputSumDouble > maxSum) {
                    toast = Toast.makeText(getApplicationContext(), ITSCore.getText2(192).replace("#min", "" + String.format(Locale.US, "%.2f", minSum)).replace("#max", "" + String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG);
                } else {
                    // All fields are valid
                    try {

                        paymentParams.putString("Payment_ID", paymentId);
                        paymentParams.putString("Number", inputPhoneNumber);
                        paymentParams.putString("Number_Additional", "");
                        paymentParams.putString("Account", "90001810000000000000");
                        // String.valueOf on the parsed double normalises the text, so an input of
                        // "150" is sent as "150.0".
                        paymentParams.putString("Sum", String.valueOf(inputSumDouble));
                        paymentParams.putString("Favorite_Service", "false");
                        paymentParams.putString("Template_Name", "");

                        // The spinner holds only "TJS" and "RUB", so "810" stands for RUB here.
                        if (currencySpinner.getSelectedItem().toString().equals("TJS")) {
                            paymentParams.putString("Currency_DB", "972");
                        } else {
                            paymentParams.putString("Currency_DB", "810");
                        }

                        // isShown() is true only when the view and all its ancestors are visible,
                        // so Rate is sent only when the conversion line is on screen and a rate
                        // exists.
                        if (conversionValue.isShown() && exchangeRate != null) {
                            paymentParams.putString("Rate", exchangeRate);
                        }

                        if (TextUtils.isEmpty(purposeInput.getText().toString())) {
                            // An empty purpose is sent as the literal string "null", not as a
                            // missing key.
                            paymentParams.putString("Purpose", "null");
                        } else {
                            paymentParams.putString("Purpose", purposeInput.getText().toString());
                        }

                        // Check Pre_Request_Pay
                        if (preRequestPay) {
                            // The JSON mirrors the Bundle fields and adds Security_SMS and
                            // MethodName, and it is handed to PreRequestDialogHelper along with
                            // the server's Code and Data.
                            JSONObject params = new JSONObject();
                            params.put("Payment_ID", paymentId);
                            params.put("Number", inputPhoneNumber);
                            params.put("Number_Additional", "");
                            params.put("Account", "90001810000000000000");
                            params.put("Sum", String.valueOf(inputSumDouble));
                            params.put("Favorite_Service", "false");
                            params.put("Template_Name", "");
                            params.put("Security_SMS", "");
                            params.put("MethodName", "Payment_Processing");

                            if (currencySpinner.getSelectedItem().toString().trim().equals("TJS")) {
                                params.put("Currency_DB", "972");
                            } else {
                                params.put("Currency_DB", "810");
                            }

                            if (conversionValue.isShown() && exchangeRate != null) {
                                params.put("Rate", exchangeRate);
                            }

                            if (TextUtils.isEmpty(purposeInput.getText().toString())) {
                                params.put("Purpose", "null");
                            } else {
                                params.put("Purpose", purposeInput.getText().toString());
                            }

                            // The dialog is shown before the request and hidden in its callback on
                            // either outcome.
                            progressDialog.show();

                            ITSCore.getActivity().getIntent().putExtra("Account_Sender", "90001810000000000000");
                            ITSCore.getActivity().getIntent().putExtra("Account_Receiver", inputPhoneNumber);
                            ITSCore.getActivity().getIntent().putExtra("Payment_ID", paymentId);
                            ITSCore.getActivity().getIntent().putExtra("Sum", String.valueOf(inputSumDouble));
                            ITSCore.getActivity().getIntent().putExtra("Number", inputPhoneNumber);

                            if (currencySpinner.getSelectedItem().toString().equals("TJS")) {
                                ITSCore.getActivity().getIntent().putExtra("Currency_Sender", "972");
                            } else {
                                ITSCore.getActivity().getIntent().putExtra("Currency_Sender", "810");
                            }

                            new CallSoap("get_Pre_Request_Payment",
                                    (String[] res) -> {
                                        progressDialog.hide();
                                        // Status "1" means res[1] is a JSON object with Code and
                                        // Data; any other status shows res[1] as the error text. A
                                        // parse error is only printed and leaves the screen
                                        // unchanged.
                                        if (res[0].equals("1")) {
                                            try {
                                                JSONObject responseJson = new JSONObject(res[1]);

                                                String serviceId = responseJson.getString("Code");
                                                JSONArray data = responseJson.getJSONArray("Data");
                                                new PreRequestDialogHelper(ITSCore.getActivity(), data, params, serviceId, "");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                                        }
                                    });

                        } else {

                            // Payment happens only on the positive button; it copies paymentParams
                            // onto the shared intent and starts Payment_Processing with this
                            // activity as listener, so the answer arrives in onFinished.
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    switch (i) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            progressDialog.show();
                                            ITSCore.getActivity().getIntent().putExtras(paymentParams);
                                            ITSCore.getActivity().getIntent().putExtra("Security_SMS", "");
                                            ITSCore.getActivity().getIntent().putExtra("MethodName", "Payment_Processing");
                                            ITSCore.getActivity().getIntent().putExtra("Payment_ID", paymentId);
                                            new CallSoap("Payment_Processing", RusCardToTajActivity.this);

                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };

                            AlertDialog.Builder builder = new AlertDialog.Builder(RusCardToTajActivity.this, R.style.CustomAlertDialog);
                            builder.setMessage(ITSCore.getText2(228))
                                    .setPositiveButton(ITSCore.getText2(73), dialogClickListener)
                                    .setNegativeButton(ITSCore.getText2(74), dialogClickListener);

                            AlertDialog dialog = builder.create();
                            dialog.show();
                            // The dialog width is 80% of the visible window width, for example 864
                            // px on a 1080 px frame, with the height wrapping the content.
                            Rect displayRectangle= new Rect();
                            Window window=  ITSCore.getActivity().getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            dialog.getWindow().setLayout((int)(displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return;
                }
            }
            toast.show();
        }
    };

    public View.OnClickListener contactsClickListener = v -> RusCardToTajActivity.this.pickContact(v);

    /**
     * Maps the selected item to the same "972"/"810" codes used for Currency_DB and recomputes the
     * receiver amount.
     */
    public AdapterView.OnItemSelectedListener currencySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String currency = "";
            if (RusCardToTajActivity.this.currencySpinner.getSelectedItem().toString().equals("TJS")) {
                currency = "972";
            } else {
                currency = "810";
            }
            updateConvertedSum(currency);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Only onTextChanged does work, and only when a rate list is loaded and the service uses a
     * pre-request.
     */
    public TextWatcher sumWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            try {
                if (!(rateArray == null) && rateArray.length() > 0) {

                    if (preRequestPay) {
                        double amount = 0;

                        if (RusCardToTajActivity.this.currencySpinner.getSelectedItem().toString().equals("TJS")) {
                            // A TJS sum is shown unchanged; a RUB sum is multiplied by
                            // exchangeRate, for example 1000 × "0.12" gives "120.00 TJS".
                            amount = (Double.parseDouble(sumInput.getText().toString()));
                            String formattedSum = String.format(Locale.US, "%.2f", amount);
                            receiverAmountValue.setText(formattedSum + " TJS");
                        } else {
                            amount = (Double.parseDouble(sumInput.getText().toString())) * (Double.parseDouble(exchangeRate));
                            String formattedSum = String.format(Locale.US, "%.2f", amount);
                            receiverAmountValue.setText(formattedSum + " TJS");
                        }
                    }
                }
            } catch (Exception e) {
                // Empty or non-numeric text, or a null exchangeRate, throws inside the try, and
                // the amount then shows "--" instead of a stale value.
                receiverAmountValue.setText("--");
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * When the card field loses focus with a length inside [minDigits, maxDigits], the recipient
     * details are requested from get_Payment_Inform and drawn as key/value rows.
     */
    public View.OnFocusChangeListener cardFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                int num = cardNumberInput.getText().toString().length();
                if (num <= maxDigits && num >= minDigits) {

                    ITSCore.getActivity().getIntent().putExtra("Payment_ID", paymentId);
                    ITSCore.getActivity().getIntent().putExtra("Account", cardNumberInput.getText().toString());

                    infoProgress.setVisibility(View.VISIBLE);
                    // Earlier rows are cleared first, so repeated focus changes do not stack
                    // results.
                    infoContainer.removeAllViews();

                    new CallSoap("get_Payment_Inform",
                            new SoapListener() {
                                @Override
                                public void onFinished(String[] result) {
                                    try {
                                        infoProgress.setVisibility(View.GONE);

                                        // result[1] is parsed as a JSON array without checking
                                        // result[0]; if it is not an array, the exception is only
                                        // printed and the container stays empty.
                                        JSONArray responseJson = new JSONArray(result[1]);
                                        LayoutInflater inflater = getLayoutInflater();
                                        for (int i = 0; i < responseJson.length(); i++) {
                                            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.key_value, null);
                                            TextView key = row.findViewById(R.id.key);
                                            TextView value = row.findViewById(R.id.value);

                                            key.setText(responseJson.getJSONObject(i).getString("Key"));
                                            value.setText(responseJson.getJSONObject(i).getString("Value"));

                                            // Rows with an empty Key hide their separator view.
                                            if (responseJson.getJSONObject(i).getString("Key").equals("")) {
                                                View v = row.findViewById(R.id.spliter);
                                                v.setVisibility(View.GONE);
                                            }

                                            infoContainer.addView(row);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }

        }
    };

    /**
     * Recomputes the receiver amount for the given currency code once for each rate entry whose
     * Curr is "810", using the exchangeRate field rather than that entry. Nothing is recalculated
     * without a pre-request or with an empty sum; a missing rate list shows text 362.
     */
    @SuppressLint("SetTextI18n")
    public void updateConvertedSum(String currency) {
        if (!(rateArray == null)) {
            for (int i = 0; i < rateArray.length(); i++) {
                try {
                    if ("810".equals(rateArray.getJSONObject(i).getString("Curr"))) {
                        double amount = 0;
                        // The variable phoneNumber holds the sum text here; the empty check keeps
                        // parseDouble from failing on a cleared field.
                        String phoneNumber = sumInput.getText().toString();
                            if (rateArray.length() > 0 && preRequestPay && !phoneNumber.isEmpty()) {
                                if (currency.equals("972")) {
                                    amount = (Double.parseDouble(sumInput.getText().toString()));
                                    String formattedSum = String.format(Locale.US, "%.2f", amount);
                                    receiverAmountValue.setText(formattedSum + " TJS");
                                } else {
                                    amount = (Double.parseDouble(sumInput.getText().toString())) * (Double.parseDouble(exchangeRate));
                                    String formattedSum = String.format(Locale.US, "%.2f", amount);
                                    receiverAmountValue.setText(formattedSum + " TJS");
                                }

                        }
                    }
                } catch (JSONException e) {
                    // A malformed rate entry replaces the conversion line with text 362.
                    conversionValue.setText(ITSCore.getText2(362));
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    // A sum that does not parse shows "--" as the receiver amount.
                    receiverAmountValue.setText("--");
                }
            }
        } else {
            conversionValue.setText(ITSCore.getText2(362));
        }
    }

    /**
     * This depends on readServiceData having run, since it reads userPurpose, labelId, numberType,
     * maxDigits, cardPrefix, frequentPayments and preRequestPay.
     */
    public void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        whereTitle = findViewById(R.id.tvWhereTitle);
        whereTitle.setText(ITSCore.getText2(447));

        purposeTitle = findViewById(R.id.tvPurposeTitle);
        purposeTitle.setText(ITSCore.getText2(378));
        purposeInput = findViewById(R.id.ePurposeValue);

        // The purpose fields are made visible only when the service allows a user purpose.
        if (userPurpose) {
            purposeTitle.setVisibility(View.VISIBLE);
            purposeInput.setVisibility(View.VISIBLE);
        }

        cardNumberTitle = findViewById(R.id.tvCardNumberTitle);
        cardNumberTitle.setText(ITSCore.getText2(labelId));
        cardNumberInput = findViewById(R.id.eCardNumber);

        contactsButton = findViewById(R.id.btnContacts);
        contactsButton.setOnClickListener(contactsClickListener);

        if (numberType.equals("01")) {
            cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (numberType.equals("03") || "04".equals(numberType)) {
            contactsButton.setVisibility(View.VISIBLE);
            cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        InputFilter[] filters = new InputFilter[1];
        // The filter caps the field at maxDigits characters; if maxDigits stayed 0, the field
        // accepts no characters at all.
        filters[0] = new InputFilter.LengthFilter(maxDigits);
        cardNumberInput.setFilters(filters);
        // The prefix is set after the filter is in place, so a prefix longer than maxDigits is cut
        // to that length.
        cardNumberInput.setText(cardPrefix);

        // Each frequent-payment entry becomes a suggestion string; an entry that cannot be read is
        // skipped after printing the error.
        if (!(frequentPayments == null) && frequentPayments.length() > 0) {
            List<String> phones = new ArrayList<>();
            for (int i = 0; i < frequentPayments.length(); i++) {
                try {
                    phones.add(frequentPayments.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            FilterableListAdapter adapter = new FilterableListAdapter(this, android.R.layout.simple_list_item_1, phones);
            cardNumberInput.setAdapter(adapter);
            // set 1 characters before triggering suggestions
            cardNumberInput.setThreshold(1);
        }

        cardNumberInput.setOnFocusChangeListener(cardFocusListener);

        phoneNumberTitle = findViewById(R.id.tvPhoneNumberTitle);
        phoneNumberTitle.setText(ITSCore.getText2(468));
        phoneNumberInput = findViewById(R.id.ePhoneNumber);

        // The separate phone field is always hidden; the number is entered only in
        // cardNumberInput.
        phoneNumberTitle.setVisibility(View.GONE);
        phoneNumberInput.setVisibility(View.GONE);

        sumTitle = findViewById(R.id.tvSumTitle);
        sumTitle.setText(ITSCore.getText2(469));
        sumInput = findViewById(R.id.eSum);
        sumInput.addTextChangedListener(sumWatcher);

        conversionLabel = findViewById(R.id.tvConversationLabel);
        conversionLabel.setText(ITSCore.getText2(361));
        conversionValue = findViewById(R.id.tvConversationValue);

        receiverAmountLabel = findViewById(R.id.tvAmountReceiverLabel);
        receiverAmountLabel.setText(ITSCore.translate("Bo_Cr"));
        receiverAmountValue = findViewById(R.id.tvAmountReceiverValue);

        currencySpinner = findViewById(R.id.spMnemonic);
        currencySpinner.setOnItemSelectedListener(currencySelectedListener);
        //where spinner
        whereSpinner = findViewById(R.id.spWhere);
        payButton = findViewById(R.id.btnPay);

        // The button shows text 375 for pre-request services and 118 otherwise, matching the two
        // paths in payClickListener.
        payButton.setText(ITSCore.getText2(preRequestPay ? 375 : 118));

        payButton.setOnClickListener(payClickListener);

        infoProgress = findViewById(R.id.pbInfo);
        infoContainer = findViewById(R.id.llInfoContent);
    }

    /**
     * The rate is fetched only when the service data has Show_Rate set to true; otherwise the
     * conversion line shows the current exchangeRate, which starts as "0.0".
     */
    public void loadRate() {
        try {
            if(serviceData.has("Show_Rate")) {
                showRate = serviceData.getBoolean("Show_Rate");
                if (showRate) {
                    // This local dialog shadows the field and is dismissed in the response
                    // callback.
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(ITSCore.getText2(90));
                    progressDialog.setCancelable(false);

                    progressDialog.show();

                    ITSCore.getActivity().getIntent().putExtra("Currency", "810");
                    ITSCore.getActivity().getIntent().putExtra("Account", "");
                    new CallSoap("get_Payment_Exchange_Rate",
                            new SoapListener() {
                                @Override
                                public void onFinished(String[] result) {
                                    progressDialog.dismiss();
                                    // On failure both the rate list and the rate are cleared, so
                                    // no Rate is sent with a payment and the receiver amount is
                                    // not computed.
                                    if (!"1".equals(result[0])) {
                                        rateArray = null;
                                        exchangeRate = null;
                                        conversionValue.setText(ITSCore.getText2(362));
                                        return;
                                    }
                                    try {
                                        rateArray = new JSONArray(result[1]);
                                        // The loop does not stop at the first match, so the last
                                        // entry with Curr "810" decides the rate.
                                        for (int i = 0; i < rateArray.length(); i++) {
                                            if ("810".equals(rateArray.getJSONObject(i).getString("Curr"))) {
                                                exchangeRate = rateArray.getJSONObject(i).getString("Buy_Rate");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    conversionValue.setText("1 RUB = " + exchangeRate + " TJS");

                                }
                            });
                    // Returning here skips the label update below, because the callback sets the
                    // label once the rate arrives.
                    return;
                }
            }

            conversionValue.setText("1 RUB = " + exchangeRate + " TJS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list order matters: index 1 is RUB, which setSelection makes the default, and the pay
     * and currency listeners compare the item text with "TJS".
     */
    public void fillCurrencySpinner() {
        List<String> currency = new ArrayList<String>();
        currency.add("TJS");
        currency.add("RUB");

        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, currency);

        currencySpinner.setAdapter(currencyAdapter);

        //Default RUB
        currencySpinner.setSelection(1);
    }

    /**
     * The first missing or mistyped key throws JSONException, and every field read after it keeps
     * its default. Min_Digits, Max_Digits, Min_Sum and Max_Sum are read as strings and parsed.
     */
    public void readServiceData() {
        try {
            serviceData = new JSONObject(getIntent().getStringExtra("data"));
            toolbarTitle.setText(serviceData.getString("Name"));

            paymentId = serviceData.getString("ID");
            numberType = serviceData.getString("Type_Number");
            labelId = serviceData.getInt("Label");
            cardPrefix = serviceData.getString("Prefix");

            userPurpose = serviceData.getBoolean("User_Purpose");
            preRequestPay = serviceData.getBoolean("Pre_Request_Pay");
            hasInfo = serviceData.getBoolean("Info");

            minDigits = Integer.parseInt(serviceData.getString("Min_Digits"));
            maxDigits = Integer.parseInt(serviceData.getString("Max_Digits"));
            minSum = Double.parseDouble(serviceData.getString("Min_Sum"));
            maxSum = Double.parseDouble(serviceData.getString("Max_Sum"));

            // Both the has and the isNull checks are needed, because getJSONArray throws on a
            // missing key and also on a JSON null.
            if (serviceData.has("Frequent_Payment") && !serviceData.isNull("Frequent_Payment")) {
                frequentPayments = serviceData.getJSONArray("Frequent_Payment");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The where spinner gets one fixed entry (text 483) and no selection listener.
     */
    public void fillWhereSpinner() {
        List<String> list = new ArrayList<String>();
        list.add(ITSCore.getText2(483));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, list);

        whereSpinner.setAdapter(adapter);
    }

    /**
     * The dialog cannot be cancelled; its only button, OK, closes this activity. The dialog is 80%
     * of the window width.
     */
    public void showSuccessDialog(String message, String platezh_id) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(RusCardToTajActivity.this, R.style.CustomAlertDialog);
        builder.setCancelable(false);
        builder.setMessage(message).
                setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
        Dialog dialog = builder.create();
        dialog.show();
        Rect displayRectangle= new Rect();
        Window window=  ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialog.getWindow().setLayout((int)(displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With null data nothing happens, including the finish() in the card-form cases below.
        if (null == data) {
            return;
        }

        switch (requestCode) {
            case 0: {//SMS_Activity
                // Result code 1 from the SMS screen means the payment went through; accounts are
                // marked changed so other screens can refresh.
                if (resultCode == 1) {
                    //отображаем итог
                    ITSCore.accountsChanged = true;
                    String mess = data.getStringExtra("mess");
                    String platezh_id = data.getStringExtra("platezh_id");
                    showSuccessDialog(mess, platezh_id);

                }
                break;
            }
            case 2: { //Open Contact with phone number or card number
                // Result code 1 comes from ContactsAct and RESULT_OK from the system picker; each
                // is accepted only for its matching numberType branch.
                if (resultCode == 1 || resultCode == Activity.RESULT_OK) {
                    if (numberType.equals("03")) {
                        if (resultCode == Activity.RESULT_OK) {
                            ArrayList<String> phones;
                            phones = PaymentSotovaya.readContactPhones(this, data);
                            if (phones.size() > 0) {
                                // One phone is used directly; several open a picker dialog, and
                                // the chosen number is formatted with the prefix and maxDigits;
                                // none shows text 460.
                                if (phones.size() == 1) {
                                    String phone = phones.get(0);
                                    cardNumberInput.setText(ITSCore.formatPhoneNumber(phone, cardPrefix, maxDigits, false));
                                } else {//choice
                                    PaymentSotovaya.ItemPickerDialog.ItemPickedListener listener = new PaymentSotovaya.ItemPickerDialog.ItemPickedListener() {
                                        @Override
                                        public void onItemPicked(String selected) {
                                            cardNumberInput.setText(ITSCore.formatPhoneNumber(selected, cardPrefix, maxDigits, false));
                                        }
                                    };
                                    new PaymentSotovaya.ItemPickerDialog(this, phones, listener);
                                }
                            } else {
                                Toast.makeText(RusCardToTajActivity.this, ITSCore.getText2(460), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else { // card number
                        if (resultCode == 1) {
                            String number = data.getStringExtra("number");
                            cardNumberInput.setText(ITSCore.formatPhoneNumber(number, cardPrefix, maxDigits, false));
                        }
                    }
                }
                break;
            }
            case 3:
            case 33:
            case 66: {

                // The card-form screens only pass RESULT_OK on to the caller, but this activity
                // finishes on any result that carries data.
                if (resultCode == Activity.RESULT_OK) {
                    ITSCore.accountsChanged = true;
                    setResult(Activity.RESULT_OK, new Intent());
                }
                finish();
                break;
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rus_card_to_taj);

        Toolbar mTopToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        toolbarTitle = mTopToolbar.findViewById(R.id.toolbar_title);

        // The order is required: initViews reads the parsed service fields, the spinner fillers
        // need the views from initViews, and loadRate writes into conversionValue.
        readServiceData();
        initViews();
        fillCurrencySpinner();
        fillWhereSpinner();

        loadRate();
    }

    @Override
    public void onFinished(String[] res) {

        // Status codes come from res[0]: -2 and 0 show the message, and -1 shows it and restarts
        // at Splash with a cleared task. 1 means success, 10 opens a card form from the URL in
        // res[3], and 2 asks for SMS confirmation. Any other code only closes the progress dialog.
        progressDialog.dismiss();

        int status = Integer.parseInt(res[0]);

        switch (status) {
            case -2:
            case 0:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                break;

            case -1:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot
                // return to this form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;

            case 1:
                ITSCore.accountsChanged = true;
                // res[4] is passed as the payment id to the success dialog.
                showSuccessDialog(res[1], res[4]);

                break;

            case 10:
                if (!TextUtils.isEmpty(res[3])) {
                    Intent addCardIntent = new Intent(ITSCore.getActivity(), AddOtherCard.class);
                    addCardIntent.putExtra("FormURL", res[3]);
                    addCardIntent.putExtra("title", ITSCore.getText2(455) + " " + getIntent().getStringExtra("title"));
                    // The form is started from ITSCore.getActivity(), so its result goes to that
                    // activity under request code 3.
                    ITSCore.getActivity().startActivityForResult(addCardIntent, 3);
                }
                break;

            case 2:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                Intent smsIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                smsIntent.putExtra("Security_SMS", "");
                smsIntent.putExtra("timeWait", res[2]);
                smsIntent.putExtra("MethodName", "Payment_Processing");
                smsIntent.putExtras(paymentParams);
                // The SMS screen gets the same paymentParams plus the wait time from res[2];
                // request code 0 brings its result back to onActivityResult.
                startActivityForResult(smsIntent, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The field dialog is dismissed before the window is destroyed, even if it was never
        // shown.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the Back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
