/*
 * Screen for paying a service by phone or account number. onCreate reads the service settings from
 * the JSON "data" extra, optionally prefills sender account, recipient and sum from "from", "to"
 * and "senderSumm", then builds the account spinner from the cached AppState.depositData. The pay
 * button runs PaymentSubmitListener and then ConfirmDialogListener, which fill extrasBundle and
 * send "Payment_By_Number" with this activity as listener, so the reply arrives in onFinished. A
 * reply of 2 opens SmsConfirmActivity under request code 0, and onActivityResult turns its result
 * into a toast, a result for the caller and finish(). progressDialog is shown before each request
 * and dismissed in that request's callback.
 */
package tj.itservice.banking.payment.form;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.adapter.FilterableListAdapter;
import tj.itservice.banking.contacts.ContactsAct;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class PaymentPhoneNumber extends AppCompatActivity implements SoapListener {

    /**
     * Items are account JSONObjects; ConfirmDialogListener sends the selected one's "Account", and
     * the selection listener shows its "Mnemonic".
     */
    Spinner accountSpinner;
    TextView accountMnemonic;
    ImageButton contactsButton;
    TextView labelView;
    AutoCompleteTextView phoneField;
    EditText purposeField;
    Button payButton;
    String[] stringArray = new String[0];
    JSONObject payData;

    int state = 0;
    /**
     * Read by PaymentSubmitListener as the shortest phone text it accepts; as an int field it
     * starts at 0.
     */
    int minLength;
    /**
     * From "Max_Digits": caps the phone field's length and is passed to formatPhoneNumber for
     * picked contacts; 0 when the key is absent.
     */
    int maxDigits;
    /**
     * Fill #min and #max in PaymentSubmitListener's error messages.
     */
    double minSum;
    double maxSum;
    /**
     * From "Prefix": prefilled into the phone field and given to formatPhoneNumber; null when
     * absent.
     */
    String prefix;
    /**
     * Prefill values from the launching intent; the empty-string defaults keep the
     * toAccount.isEmpty() test valid when no prefill came.
     */
    String fromAccount = "";
    String toAccount = "";
    String senderSummary = "";

    ProgressDialog progressDialog;
    /**
     * The payment's "ID", sent as Payment_ID and used to preset the favourite switch; null when
     * "data" has no "ID".
     */
    String paymentId;
    /**
     * Filled by ConfirmDialogListener and copied into both this activity's intent and the SMS
     * confirmation intent, so both carry the same payment fields.
     */
    Bundle extrasBundle = new Bundle();
    /**
     * Set from "User_Purpose"; only true makes the purpose title and field visible.
     */
    Boolean purposeEnabled = false;
    TextView purposeTitle;
    /**
     * Objects with "Type_DB" and "Currency_DB"; when non-empty they replace the Type_Pay/Currency
     * account filter.
     */
    JSONArray paymentConditions = new JSONArray();

    JSONArray frequentPayments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_phone_number);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getIntent().getStringExtra("title"));

        Bundle bundle = getIntent().getExtras();
        try {
            // Prefill only runs when "from" is present; any exception here, such as from a null
            // extras bundle, is swallowed, and fields already assigned keep their values.
            if (bundle.getString("from") != null) {
                fromAccount = bundle.getString("from");
                toAccount = bundle.getString("to");
                senderSummary = bundle.getString("senderSumm");
                // Drops all whitespace, so "1 250.75" becomes "1250.75" before it prefills the sum
                // field.
                senderSummary = senderSummary.replaceAll("\\s+", "").trim();
            }
        } catch (Exception ignored) {

        }
        accountSpinner = findViewById(R.id.spinnerSot);
        accountMnemonic = findViewById(R.id.textView33);
        contactsButton = findViewById(R.id.button_contacts);

        labelView = findViewById(R.id.textView22);
        labelView.setText(ITSCore.getText2(285));
        phoneField = findViewById(R.id.editText2);
        if (getIntent().hasExtra("data")) {
            try {
                payData = new JSONObject(getIntent().getStringExtra("data"));
                // Every other key is read only when "ID" is present.
                if (payData.has("ID")) {
                    paymentId = payData.getString("ID");
                    if(payData.has("User_Purpose")) {
                        purposeEnabled = payData.getBoolean("User_Purpose");
                    }
                    // A null "Prefix" counts as absent; a later "to" prefill replaces this text.
                    if (payData.has("Prefix") && !payData.isNull("Prefix")) {
                        prefix = payData.getString("Prefix");
                        phoneField.setText(prefix);
                    }
                    // A missing "Payment_Conditions" leaves paymentConditions empty, so the spinner
                    // filters by "Type_Pay" and "Currency".
                    if (payData.has("Payment_Conditions") && !payData.isNull("Payment_Conditions")) {
                        // Read as a string and parsed again, so a value stored as JSON text is
                        // accepted.
                        paymentConditions = new JSONArray(payData.getString("Payment_Conditions"));
                    }

                    if (payData.has("Max_Digits") && !payData.isNull("Max_Digits")) {
                        maxDigits = payData.getInt("Max_Digits");

                        // The filter replaces any other input filters and limits the text to
                        // maxDigits characters, so Max_Digits 9 allows "123456789" but no further
                        // digit.
                        phoneField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDigits)});
                    }

                    if (payData.has("Frequent_Payment") && !payData.isNull("Frequent_Payment")) {
                        frequentPayments = payData.getJSONArray("Frequent_Payment");
                        if (frequentPayments.length() > 0) {
                            List<String> frequentPaymentAccounts = new ArrayList<>();

                            for (int i = 0; i < frequentPayments.length(); i++) {
                                // Each element becomes its toString() text, so an object entry
                                // would appear as its JSON.
                                frequentPaymentAccounts.add(frequentPayments.get(i).toString());
                            }

                            FilterableListAdapter adapter = new FilterableListAdapter(
                                    this,
                                    android.R.layout.simple_list_item_1,
                                    frequentPaymentAccounts
                            );

                            phoneField.setAdapter(adapter);
                            // Suggestions appear after one typed character.
                            phoneField.setThreshold(1);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        TextView textView = findViewById(R.id.spisanieText);
        textView.setText(ITSCore.getText2(95));
        textView = findViewById(R.id.textView32);
        textView.setText(ITSCore.getText2(48));
        textView = findViewById(R.id.textView31);
        textView.setText(ITSCore.getText2(105));
        textView = findViewById(R.id.textView40);
        textView.setText(ITSCore.getText2(115));
        textView = findViewById(R.id.textView401);
        textView.setText(ITSCore.getText2(116));

        purposeTitle = findViewById(R.id.tvPurposeTitle);
        purposeTitle.setText(ITSCore.getText2(378));
        purposeField = findViewById(R.id.ePurposeValue);

        if(purposeEnabled) {
            purposeTitle.setVisibility(View.VISIBLE);
            purposeField.setVisibility(View.VISIBLE);
        }

        payButton = findViewById(R.id.button);
        payButton.setText(ITSCore.getText2(118));

        // Runs after the prefix was written, so a prefilled recipient replaces it.
        if (!toAccount.isEmpty())
            phoneField.setText(toAccount);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // Needs payData and paymentConditions from above, and fromAccount for the initial
        // selection.
        setupAccountSpinner();

        ImageView imageView = findViewById(R.id.refbut);
        imageView.setOnClickListener(this::onRefreshClick);

        EditText sumText = findViewById(R.id.editText3);
        sumText.setText(senderSummary);
        SwitchCompat switchFav = findViewById(R.id.switchFav);
        SwitchCompat switchTemp = findViewById(R.id.switchTemp);
        TextView lShablonName = findViewById(R.id.textView401);
        EditText shablonName = findViewById(R.id.shablonNameText);
        // The favourite switch starts on when this payment is already among the menu services.
        if (ITSCore.containsMenuService(paymentId))
            switchFav.setChecked(true);
        contactsButton.setOnClickListener(this::onContactsClick);
        // The listener keeps these views; ConfirmDialogListener later reads the sum, favourite
        // state and template name through it.
        payButton.setOnClickListener(new PaymentSubmitListener(this, sumText, switchFav, shablonName));
        LinearLayout templateNameLayout = findViewById(R.id.linearLayout6);
        // The template name row stays hidden until a name is saved in the dialog below.
        lShablonName.setVisibility(View.GONE);
        templateNameLayout.setVisibility(View.GONE);
        // Checking the switch opens a name dialog; unchecking it, which Cancel and clearing the
        // name also do, hides the name row.
        switchTemp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Rect displayRectangle = new Rect();
                    Window window = ITSCore.getActivity().getWindow();

                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

                    AlertDialog.Builder dialogBuilder;

                    dialogBuilder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
                    View dialogView = View.inflate(ITSCore.getActivity(), R.layout.shablon_dialog, null);

                    TextView title = dialogView.findViewById(R.id.tvTemplateDialogTitle);
                    title.setText(ITSCore.getText2(116));
                    TextInputLayout nameLayout = dialogView.findViewById(R.id.tlTemplateDialog);
                    TextInputEditText et = dialogView.findViewById(R.id.eTemplateDialog);
                    Button btnCancel = dialogView.findViewById(R.id.btnCancelTemplateDialog);
                    btnCancel.setText(ITSCore.getText2(217));
                    Button btnSave = dialogView.findViewById(R.id.btnSaveTemplateDialog);
                    btnSave.setText(ITSCore.getText2(25));

                    dialogBuilder.setView(dialogView);
                    // Not cancelable, so it closes only through Cancel or a Save with a non-empty
                    // name.
                    dialogBuilder.setCancelable(false);

                    AlertDialog dialog = dialogBuilder.create();


                    dialog.show();
                    // Sized after show() to 80% of the visible frame width, e.g. a 1080-pixel
                    // frame gives 864.
                    dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);

                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ITSCore.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // Unchecking fires onCheckedChanged(false) as well, which
                                    // hides the same views again.
                                    switchTemp.setChecked(false);
                                    lShablonName.setVisibility(View.GONE);
                                    templateNameLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    });

                    btnSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String templateName = et.getText().toString();
                            if (!templateName.isEmpty()) {
                                dialog.dismiss();
                                // Writing the name fires the TextWatcher below, which keeps
                                // switchTemp checked.
                                shablonName.setText(templateName);
                                lShablonName.setVisibility(View.VISIBLE);
                                templateNameLayout.setVisibility(View.VISIBLE);
                            } else {
                                // An empty name leaves the dialog open with an error on the field.
                                nameLayout.setError(ITSCore.getText2(335));
                            }
                        }
                    });

                } else {
                    lShablonName.setVisibility(View.GONE);
                    templateNameLayout.setVisibility(View.GONE);
                }
            }
        });
        getIntent().putExtra("Pay_id", paymentId);
        // A click listener, not a checked-change one, so it runs only on user taps, after the
        // switch has already toggled; setChecked from code does not trigger it.
        switchFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                new CallSoap("Rule_Favorites_Payment", new SoapListener() {
                    @Override
                    public void onFinished(String[] data) {
                        // The server answers 2 on success; ParseResponse's default, 1, is taken as
                        // success too.
                        if (!data[0].equals("2") && ITSCore.handleError(PaymentPhoneNumber.this, new String[]{data[0], ITSCore.replyMessage(data[1])})) {
                            progressDialog.dismiss();
                            // Reverts the toggle the tap already made.
                            switchFav.setChecked(!switchFav.isChecked());
                            return;
                        }
                        // After a change the cached payment services are reloaded under node
                        // "001", set on ITSCore's activity intent before the request is created.
                        ITSCore.accountsChanged = true;
                        ITSCore.getActivity().getIntent().putExtra("Node", "001");
                        new CallSoap("get_Payment_Service", new SoapListener() {
                            @Override
                            public void onFinished(String[] data) {
                                try {
                                    // Arrays.toString joins the reply as "[1, [...]]", so element
                                    // 1 is the services JSON; if an element is not valid JSON text
                                    // the parse throws, the trace is printed and the cache keeps
                                    // its old value.
                                    JSONArray json = new JSONArray(Arrays.toString(data));

                                    AppState.paymentServicesJson = json.get(1).toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Dismissed as soon as the refresh is started, without waiting for its
                        // reply.
                        progressDialog.dismiss();
                    }
                });
            }
        });
        shablonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the name unchecks switchTemp, whose listener hides the name row, and
                // toggles the soft keyboard; any text sets the switch checked, which opens the
                // name dialog if it was off.
                if (charSequence.toString().isEmpty()) {
                    switchTemp.setChecked(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } else {
                    switchTemp.setChecked(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * With payment conditions it keeps accounts matching any condition, otherwise those whose type
     * and currency are in the comma lists "Type_Pay" and "Currency". It runs from onCreate and
     * again after each successful refresh, each time installing a new adapter and listener and
     * reselecting fromAccount.
     */
    private void setupAccountSpinner() {
        try {
            String depositStr = AppState.depositData;

            AccountListAdapter2 selectedAdapter;
            if(paymentConditions.length() > 0) {
                selectedAdapter = new AccountListAdapter2(this, filterByConditions(depositStr), false, false);
            } else {
                selectedAdapter = new AccountListAdapter2(this, filterAccounts(depositStr, payData.getString("Type_Pay"), payData.getString("Currency")), false, false);
            }

            accountSpinner.setAdapter(selectedAdapter);
            final AccountListAdapter2 finalAdapter = selectedAdapter;
            accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
                        accountMnemonic.setText(((JSONObject) finalAdapter.getItem(position)).getString("Mnemonic"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // findAccountIndex gives fromAccount's position; true requests an animated change.
            accountSpinner.setSelection(selectedAdapter.findAccountIndex(fromAccount), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps, in input order, each account whose "Type" is one of the comma-separated types and
     * whose "Currency" is one of the currencies. Matching is exact with no trimming: with "A,B" an
     * account of type "B" passes, but with "A, B" the entry is " B" and it fails.
     */
    private JSONArray filterAccounts(String array, String type, String currency) throws JSONException {
        JSONArray jsonArray = new JSONArray(array);
        JSONArray result = new JSONArray();

        String[] types = type.split(",");
        String[] currencies = currency.split(",");

        for (int i = 0; i < jsonArray.length(); i++) {
            String accountType = jsonArray.getJSONObject(i).getString("Type");
            String accountCurrency = jsonArray.getJSONObject(i).getString("Currency");

            if (Arrays.asList(types).contains(accountType) && Arrays.asList(currencies).contains(accountCurrency)) {
                result.put(jsonArray.get(i));
            }
        }

        return result;
    }

    /**
     * Requests all accounts with status "A", putting both filters on ITSCore's activity intent
     * before the request is created; the progress dialog stays up until the reply.
     */
    private void loadDepositList() {
        ITSCore.getActivity().getIntent().putExtra("type", "all");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] data) {
                progressDialog.dismiss();
                // "1" replaces the cached deposits and rebuilds the spinner. "-1" toasts, restarts
                // at Splash in a cleared task and closes this screen. Any other code toasts the
                // server's message.
                if (data[0].equals("1")) {
                    AppState.depositData = data[1];
                    setupAccountSpinner();
                } else if (data[0].equals("-1")) {
                    Toast.makeText(getApplicationContext(), data[1], Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(getApplicationContext(), Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), data[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Collects accounts matching the "Type_DB" and "Currency_DB" of at least one condition. The
     * outer loop runs over conditions, so results follow condition order: with conditions (T1,C1)
     * then (T2,C2), account a of (T2,C2) and account b of (T1,C1), the result is [b, a].
     */
    private JSONArray filterByConditions(String array) throws JSONException {
        JSONArray jsonArray = new JSONArray(array);
        JSONArray result = new JSONArray();

        for (int i = 0; i < paymentConditions.length(); i++) {
            String conditionType = paymentConditions.getJSONObject(i).getString("Type_DB");
            String conditionCurrency = paymentConditions.getJSONObject(i).getString("Currency_DB");

            for (int j = 0; j < jsonArray.length(); j++) {
                String  account = jsonArray.getJSONObject(j).getString("Account");
                String accountType = jsonArray.getJSONObject(j).getString("Type");
                String accountCurrency = jsonArray.getJSONObject(j).getString("Currency");

                if (conditionType.equals(accountType) && conditionCurrency.equals(accountCurrency)) {
                    // An account matching several conditions is added only once
                    Boolean exists = false;
                    for (int k = 0; k < result.length(); k++) {
                        String candidate = result.getJSONObject(k).getString("Account");
                        if (account.equals(candidate)) {
                            exists = true;
                        }
                    }

                    if (!exists)
                        result.put(jsonArray.get(j));
                }
            }
        }

        return result;
    }

    private void onRefreshClick(View button) {
        loadDepositList();
    }

    /**
     * Without READ_CONTACTS it requests the permission with code 1 and opens nothing; with it,
     * ContactsAct is started for a result under the same code 1.
     */
    private void onContactsClick(View button) {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        if (!ITSCore.hasPermissions(PaymentPhoneNumber.this, permissions)) {
            ActivityCompat.requestPermissions(
                    PaymentPhoneNumber.this,
                    permissions,
                    1);
        } else {
            startActivityForResult(new Intent(PaymentPhoneNumber.this, ContactsAct.class), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent returns before every branch, including super.onActivityResult.
        if (data == null) {
            return;
        }
        // ContactsAct answers with result code 1 and a "number" extra, formatted here with the
        // service's prefix and maxDigits.
        if (requestCode == 1 && resultCode == 1) {
            phoneField.setText(ITSCore.formatPhoneNumber(data.getStringExtra("number"), prefix, maxDigits, true));
        }
        // Request 0 is the SmsConfirmActivity started from onFinished; results 1 and 2 show its
        // "mess", hand the same code to this screen's caller and close it. The single | evaluates
        // both comparisons but gives the same truth value as ||.
        if (requestCode == 0 && (resultCode == 1 | resultCode == 2)) {
            ITSCore.accountsChanged = true;
            Toast.makeText(getApplicationContext(), data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
            setResult(resultCode, new Intent());
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 2 expects a contacts URI: the first row's ID selects its phone rows, and
            // each number, with spaces removed, is written to the phone field, so with three
            // numbers the third stays.
            case (2):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor cursor = getContentResolver().query(contactData, null,
                            null, null, null);
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToNext()) {
                            String contactId = cursor.getString(cursor
                                    .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                            String name = cursor.getString(cursor
                                    .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                            String hasNumber = cursor.getString(cursor
                                    .getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            if (Integer.parseInt(hasNumber) > 0) {
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        new String[]{contactId},
                                        null);
                                while (phones.moveToNext()) {
                                    String number = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    number = number.replace(" ", "");
                                    phoneField.setText(number);
                                }
                                phones.close();
                            }
                        }
                    }
                    cursor.close();
                }
        }
    }

    /**
     * data[0] must parse as an integer; codes outside -2 to 2 only dismiss the progress dialog.
     */
    @Override
    public void onFinished(String[] data) {
        progressDialog.dismiss();
        switch (Integer.parseInt(data[0])) {
            // Shows the message and restarts at Splash in a cleared task.
            case -1:
                Toast.makeText(getApplicationContext(), data[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            // Success marks accounts as changed and closes the screen.
            case 1:
                ITSCore.accountsChanged = true;
                Toast.makeText(getApplicationContext(), data[1], Toast.LENGTH_LONG).show();
                finish();
                break;
            // An SMS code is required: data[2] goes as "timeWait" with the saved payment extras,
            // and the result returns to onActivityResult under request 0.
            case 2:
                Toast.makeText(getApplicationContext(), data[1], Toast.LENGTH_LONG).show();
                Intent smsConfirm = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                smsConfirm.putExtra("Security_SMS", "");
                smsConfirm.putExtra("timeWait", data[2]);
                smsConfirm.putExtra("MethodName", "Payment_By_Number");
                smsConfirm.putExtras(extrasBundle);
                startActivityForResult(smsConfirm, 0);
                break;
            case 0:
            case -2:
                Toast.makeText(getApplicationContext(), data[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
