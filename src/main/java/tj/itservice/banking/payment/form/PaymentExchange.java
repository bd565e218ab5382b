/*
 * Lets the user convert money between two of their own accounts and asks the server to calculate
 * the conversion. Accounts come from the JSON list in AppState.depositData, kept to entries of
 * Type "64". Choosing a source account rebuilds the target list: a TJS source offers only accounts
 * in other currencies, and any other source offers only TJS accounts. The convert button packs the
 * accounts, currencies, amount and the favorite and template choices into paymentExtras, copies
 * them onto the intent of ITSCore.getActivity() and sends Calculate_Payment_Conversion with this
 * activity as listener. A reply with a positive Rate opens PaymentExchangeCalc, and when that
 * screen returns result code 1 or 2 this screen passes the code on and closes. Each server call
 * here is preceded by putting its parameters as extras on that same shared intent.
 */
package tj.itservice.banking.payment.form;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class PaymentExchange extends AppCompatActivity implements SoapListener {

    Spinner sourceSpinner, targetSpinner;
    EditText amountA, amountB;
    boolean _busy;
    EditText templateName;
    TextView currencyA, currencyB, hintText;
    Button convertButton;
    ProgressDialog progressDialog;

    JSONArray sourceAccounts = null;
    JSONArray targetAccounts = null;
    /**
     * Collects the conversion parameters. The convert button overwrites its keys on every press,
     * and the same bundle is later passed to PaymentExchangeCalc, so both screens see the same
     * values.
     */
    Bundle paymentExtras = new Bundle();
    /**
     * Prefill values read from the launching intent in onCreate. They stay empty strings when no
     * "from" extra is given; fillSpinner and the source listener use them to preselect accounts.
     */
    String fromAccount = "";
    String toAccount = "";
    String senderSum = "";

    /**
     * Rebuilds the source spinner from the cached deposit list and reselects fromAccount, which in
     * turn lets the source listener rebuild the target list. A malformed list is only logged and
     * leaves the spinner as it was.
     */
    private void fillSpinner() {
        try {
            AccountListAdapter2 sourceAdapter = new AccountListAdapter2(PaymentExchange.this, filterByType(AppState.depositData, "64"), false, false);
            sourceSpinner.setAdapter(sourceAdapter);
            sourceSpinner.setSelection(sourceAdapter.findAccountIndex(fromAccount), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the entries of the JSON array text whose Mnemonic equals mnemonic and whose Type is
     * one of the comma-separated codes in types, keeping their order. For example, types "64" with
     * mnemonic "TJS" keeps only type-64 TJS accounts. The codes are not trimmed, so "64, 65" would
     * look for " 65". A missing Mnemonic or Type field throws JSONException out of the method.
     */
    private JSONArray filterByMnemonic(String json, String types, String mnemonic) throws JSONException {
        JSONArray rawArray = new JSONArray(json);
        JSONArray filteredArray = new JSONArray();

        String[] typeList = types.split(",");

        for (int i = 0; i < rawArray.length(); i++) {
            if (mnemonic.equals(rawArray.getJSONObject(i).getString("Mnemonic"))) {
                for (String type : typeList) {
                    if (type.equals(rawArray.getJSONObject(i).getString("Type"))) {
                        filteredArray.put(rawArray.get(i));
                        break; // Найдено совпадение, выходим из внутреннего цикла
                    }
                }
            }
        }
        return filteredArray;
    }

    /**
     * The same filter as filterByMnemonic without the currency test. Each entry whose Type is in
     * the list is copied once, because the inner loop stops at the first matching code even if a
     * code appears twice.
     */
    private JSONArray filterByType(String json, String types) throws JSONException {
        JSONArray rawArray = new JSONArray(json);
        JSONArray filteredArray = new JSONArray();

        String[] typeList = types.split(",");

        for (int i = 0; i < rawArray.length(); i++) {
            for (String type : typeList) {
                if (type.equals(rawArray.getJSONObject(i).getString("Type"))) {
                    filteredArray.put(rawArray.get(i));
                    break; // Найдено совпадение, выходим из внутреннего цикла
                }
            }
        }
        return filteredArray;
    }

    /**
     * The inverse of filterByMnemonic on currency: it keeps entries of the listed types whose
     * Mnemonic differs from mnemonic, so for "TJS" it yields every type-64 account in any other
     * currency.
     */
    private JSONArray filterExcludingMnemonic(String json, String types, String mnemonic) throws JSONException {
        JSONArray rawArray = new JSONArray(json);
        JSONArray filteredArray = new JSONArray();

        String[] typeList = types.split(",");

        for (int i = 0; i < rawArray.length(); i++) {
            if (!mnemonic.equals(rawArray.getJSONObject(i).getString("Mnemonic"))) {
                for (String type : typeList) {
                    if (type.equals(rawArray.getJSONObject(i).getString("Type"))) {
                        filteredArray.put(rawArray.get(i));
                        break; // Найдено совпадение, выходим из внутреннего цикла
                    }
                }
            }
        }
        return filteredArray;
    }

    /**
     * Reloads the deposit list from the server behind a non-cancelable progress dialog, then
     * refreshes the spinners with it.
     */
    private void fetchDepositList() {
        // The filter values go onto the shared intent before the request object is created, the
        // same order every call in this class follows.
        ITSCore.getActivity().getIntent().putExtra("type", "all");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] data) {
                progressDialog.dismiss();
                // Code "1" carries the new list in data[1]. It replaces the cache that every
                // filter reads, and the source spinner is refilled, reselecting fromAccount. Code
                // "-1" shows the message and opens Splash as the only screen of a fresh task. Any
                // other code only shows the message.
                if (data[0].equals("1")) {
                    AppState.depositData = data[1];
                    fillSpinner();
                } else if (data[0].equals("-1")) {
                    Toast.makeText(getApplicationContext(), data[1], android.widget.Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),data[1],android.widget.Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because | binds tighter than &&, this reads requestCode == 0 && (resultCode == 1 ||
        // resultCode == 2). In that case the code is handed on to this screen's caller and the
        // screen closes. Any other result, such as the canceled code 0 from going back, keeps the
        // form open.
        if (requestCode == 0 && resultCode == 1 | resultCode == 2) {
            setResult(resultCode, new Intent());
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konversiya);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ITSCore.getText2(120));
        ITSCore.init(this);

        // The "from", "to" and "senderSumm" extras preset both accounts and the amount. Any
        // exception here, including absent extras, just leaves the empty defaults.
        Bundle extras = getIntent().getExtras();
        try {
            if (extras.getString("from") != null) {
                fromAccount = extras.getString("from");
                toAccount = extras.getString("to");
                senderSum = extras.getString("senderSumm");
                // Keeps only the whole part of the amount and drops all whitespace, so "1 250.75"
                // becomes "1250"; this string then fills amountA.
                senderSum = senderSum.split("\\.")[0].replaceAll("\\s+", "").trim();
            }
        } catch (Exception e) {
            // prefill extras are optional
        }

        TextView spisanieText = findViewById(R.id.spisanieText);
        spisanieText.setText(ITSCore.getText2(95));

        TextView creditAccountLabel = findViewById(R.id.textView31);
        creditAccountLabel.setText(ITSCore.getText2(96));

        TextView debitLabel = findViewById(R.id.textView32);
        debitLabel.setText(ITSCore.translate("Bo_Db"));

        TextView creditLabel = findViewById(R.id.textView34);
        creditLabel.setText(ITSCore.translate("Bo_Cr"));

        TextView templateLabel = findViewById(R.id.textView38);
        templateLabel.setText(ITSCore.getText2(115));

        hintText = findViewById(R.id.textView22);
        hintText.setText(ITSCore.getText2(285));

        convertButton = (Button) findViewById(R.id.konversiyaButton);
        convertButton.setText(ITSCore.getText2(110));

        sourceSpinner = (Spinner) findViewById(R.id.spinnerA);
        targetSpinner = (Spinner) findViewById(R.id.spinnerB);
        amountA = (EditText) findViewById(R.id.summaA);
        // Set before the amount watchers are attached further down, so the prefill does not clear
        // amountB.
        amountA.setText(senderSum);
        amountB = (EditText) findViewById(R.id.summaB);
        currencyA = (TextView) findViewById(R.id.spinnerASelValute);
        currencyB = (TextView) findViewById(R.id.spinnerBSelValute);

        templateName = findViewById(R.id.editText5);
        SwitchCompat switchFav = findViewById(R.id.switchFav);
        SwitchCompat switchTemplate = findViewById(R.id.shablonSwitch);
        LinearLayout shablonNameLayout = findViewById(R.id.shablonNameLayout);

        // The switch starts on when the menu services include "004", the same payment ID sent with
        // the favorite and conversion requests.
        if (ITSCore.containsMenuService("004")) {
            switchFav.setChecked(true);
        }

        // Turning the template switch on opens a dialog that asks for a template name; turning it
        // off hides the name row.
        switchTemplate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    AlertDialog dialog;
                    Rect displayRectangle = new Rect();
                    Window window = ITSCore.getActivity().getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
                    View dialogView = View.inflate(ITSCore.getActivity(), R.layout.shablon_dialog, null);

                    TextView title = dialogView.findViewById(R.id.tvTemplateDialogTitle);
                    title.setText(ITSCore.getText2(116));

                    TextInputLayout textInputLayout = dialogView.findViewById(R.id.tlTemplateDialog);
                    TextInputEditText editText = dialogView.findViewById(R.id.eTemplateDialog);
                    Button btnCancel = dialogView.findViewById(R.id.btnCancelTemplateDialog);
                    btnCancel.setText(ITSCore.getText2(217));

                    Button btnSave = dialogView.findViewById(R.id.btnSaveTemplateDialog);
                    btnSave.setText(ITSCore.getText2(25));
                    dialogBuilder.setView(dialogView);
                    // Not cancelable, so the dialog closes only through Cancel or Save, and each
                    // of these leaves the switch and the name row in matching states.
                    dialogBuilder.setCancelable(false);

                    dialog = dialogBuilder.create();
                    dialog.show();
                    // The width is set after show() to 80% of the visible display frame measured
                    // above, e.g. 864 px on a 1080 px wide frame; the height wraps the content.
                    dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ITSCore.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // Unchecking runs the switch listener again, which also hides
                                    // the row.
                                    switchTemplate.setChecked(false);
                                    shablonNameLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    });

                    btnSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String templateName = editText.getText().toString();
                            // An empty name keeps the dialog open and shows an error on the input
                            // instead of closing it.
                            if (templateName.isEmpty()) {
                                textInputLayout.setError(ITSCore.getText2(335));
                            } else {
                                dialog.dismiss();
                                // The field is qualified because the local templateName string
                                // shadows it. Writing the name also runs the templateName watcher,
                                // whose setChecked(true) changes nothing because the switch is
                                // already on.
                                PaymentExchange.this.templateName.setText(templateName);
                                shablonNameLayout.setVisibility(View.VISIBLE);

                            }
                        }
                    });
                } else {
                    shablonNameLayout.setVisibility(View.GONE);
                }
            }

        });
        // This is a click listener rather than a change listener, so it runs only on a user tap,
        // after the switch has already toggled. Programmatic setChecked calls do not send another
        // request.
        switchFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                ITSCore.getActivity().getIntent().putExtra("Pay_id", "004");
                new CallSoap("Rule_Favorites_Payment", new SoapListener() {
                    @Override
                    public void onFinished(String[] data) {
                        // The server answers 2 on success; ParseResponse's default, 1, is taken as
                        // success too. A refusal puts the switch back and shows the message.
                        if (!data[0].equals("2") && ITSCore.handleError(PaymentExchange.this, new String[]{data[0], ITSCore.replyMessage(data[1])})) {
                            progressDialog.dismiss();
                            // Reverts the tap. setChecked fires no click, so no second request
                            // follows.
                            switchFav.setChecked(!switchFav.isChecked());
                            return;
                        }
                        // After a change, the payment services list is requested again with Node
                        // "001" and cached in AppState.paymentServicesJson.
                        ITSCore.favoritesChanged = true;
                        ITSCore.getActivity().getIntent().putExtra("Node", "001");
                        new CallSoap("get_Payment_Service", new SoapListener() {
                            @Override
                            public void onFinished(String[] data) {

                                try {
                                    // Arrays.toString joins the reply as "[code, payload]", e.g.
                                    // {"1", "[{...}]"} becomes "[1, [{...}]]", and element 1 of
                                    // the parsed array is the payload. A reply that does not parse
                                    // is only logged, and the cache keeps its old value.
                                    JSONArray json_data = new JSONArray(Arrays.toString(data));
                                    AppState.paymentServicesJson = json_data.get(1).toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    }
                });
            }
        });
        // Created after the listeners are registered but before any of them can run, since they
        // fire only on later user actions. fetchDepositList and the favorite listener both rely on
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // Each source change recomputes the target list, so a successful rebuild pairs TJS with a
        // different currency.
        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Log.e("#posA", String.valueOf(position));
                    View imageView = view.findViewById(R.id.imageView8);
                    imageView.setVisibility(View.VISIBLE);
                    currencyA.setText((((JSONObject) sourceSpinner.getAdapter().getItem(position)).getString("Mnemonic")));
                    AccountListAdapter2 targetAdapter = new AccountListAdapter2(PaymentExchange.this, filterExcludingMnemonic(AppState.depositData, "64", ((JSONObject) sourceSpinner.getAdapter().getItem(position)).getString("Mnemonic")), false, false);
                    // For example, a USD source leaves only TJS accounts as targets, while a TJS
                    // source keeps the list of other-currency accounts built just above.
                    if (!currencyA.getText().toString().equals("TJS"))
                        targetAdapter = new AccountListAdapter2(PaymentExchange.this, filterByMnemonic(AppState.depositData, "64", "TJS"), false, false);
                    // Also drops the source account itself, matched by its account number, before
                    // the list is shown.
                    targetAdapter.removeAccount(((JSONObject) sourceSpinner.getAdapter().getItem(position)).getString("Account"));
                    targetAdapter.notifyDataSetChanged();
                    targetSpinner.setAdapter(targetAdapter);
                    // Reapplies the prefilled toAccount each time the target list is replaced.
                    targetSpinner.setSelection(targetAdapter.findAccountIndex(toAccount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        targetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Log.e("#posB", String.valueOf(position));
                    // The target currency label is read from the selected JSON entry and is later
                    // sent as Mnemonic_Buy.
                    currencyB.setText(((JSONObject) parent.getSelectedItem()).getString("Mnemonic"));
                    View imageView = view.findViewById(R.id.imageView8);
                    imageView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ImageView refreshButton = findViewById(R.id.refbut);
        // Reloads the accounts from the server on demand through fetchDepositList.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fetchDepositList();
            }
        });

        // Fills the source spinner after its listener is attached, so the first selection also
        // builds the target list.
        fillSpinner();
        // Only one amount may be filled, so typing in either field clears the other. Clearing
        // fires the other watcher with empty text, and the length check stops the two fields from
        // clearing each other in a loop.
        amountA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() != 0)
                    amountB.getText().clear();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        amountB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() != 0)
                    amountA.getText().clear();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Validates the form, stores the request parameters and asks the server to calculate the
        // conversion.
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // & and | bind tighter than &&, so the condition is: the source list is not empty,
                // and both the target list is not empty and at least one amount field holds
                // non-blank text. Otherwise text 335 is shown as a toast.
                if (sourceSpinner.getAdapter().getCount() > 0 && targetSpinner.getAdapter().getCount() > 0 & (amountA.getText().toString().trim().length() > 0 | amountB.getText().toString().trim().length() > 0)) {
                    // A fresh dialog replaces the field, so onFinished dismisses this one.
                    PaymentExchange.this.progressDialog = new ProgressDialog(PaymentExchange.this);
                    PaymentExchange.this.progressDialog.setMessage(ITSCore.getText2(90));
                    PaymentExchange.this.progressDialog.setCancelable(false);

                    try {
                        paymentExtras.putString("Account_DB", ((JSONObject) sourceSpinner.getSelectedItem()).getString("Account"));
                        paymentExtras.putString("Mnemonic_Sell", currencyA.getText().toString());
                        paymentExtras.putString("Account_KR", ((JSONObject) targetSpinner.getSelectedItem()).getString("Account"));
                        paymentExtras.putString("Mnemonic_Buy", currencyB.getText().toString());

                        String summa = null;
                        String is_buy = "0";
                        // amountA takes priority when both fields hold text. Is_Buy "0" means the
                        // amount is in currencyA, sent as Mnemonic_Sell; "1" means it was entered
                        // in amountB, the Mnemonic_Buy currency. E.g. only amountB "100" sends Sum
                        // "100" with Is_Buy "1".
                        if (amountA.getText().toString().length() > 0) {
                            summa = amountA.getText().toString();
                        } else if (amountB.getText().toString().length() > 0) {
                            is_buy = "1";
                            summa = amountB.getText().toString();
                        }
                        paymentExtras.putString("Sum", summa);
                        paymentExtras.putString("Is_Buy", is_buy);
                        // Sent as the text "true" or "false".
                        paymentExtras.putString("Favorite_Service", "" + switchFav.isChecked());
                        // The template name is sent only while the template switch is on;
                        // otherwise an empty string is sent.
                        paymentExtras.putString("Template_Name", switchTemplate.isChecked() ? templateName.getText().toString() : "");
                        paymentExtras.putString("Security_SMS", "");
                        paymentExtras.putString("Title", getIntent().getStringExtra("title"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The whole bundle and Payment_ID "004" go onto the shared intent before the
                    // request object is created.
                    ITSCore.getActivity().getIntent().putExtras(paymentExtras);
                    ITSCore.getActivity().getIntent().putExtra("Payment_ID", "004");
                    PaymentExchange.this.progressDialog.show();
                    new CallSoap("Calculate_Payment_Conversion", PaymentExchange.this);
                } else {
                    Toast.makeText(PaymentExchange.this, ITSCore.getText2(335), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Keeps the template switch in step with the name field. Clearing the name turns the
        // switch off, which hides the name row through the switch listener. Any text turns the
        // switch on, and if it was off, that runs the switch listener and opens the naming dialog.
        templateName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    switchTemplate.setChecked(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } else {
                    switchTemplate.setChecked(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated; the only toolbar action is the home arrow, handled in
        // onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinished(String[] data) {
        progressDialog.dismiss();
        switch (Integer.parseInt(data[0])) {
            case -1:
                Toast.makeText(getApplicationContext(), data[1], android.widget.Toast.LENGTH_LONG).show();
                // Status -1 opens Splash as the only screen of a fresh task, which clears this
                // one.
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case -2:
            // Statuses -2 and 0 only show the server message and leave the form as filled.
            // Statuses not listed are ignored once the dialog has closed.
            case 0:
                Toast.makeText(getApplicationContext(), data[1], android.widget.Toast.LENGTH_LONG).show();
                break;
            case 1:

                try {
                    JSONObject rowObj = new JSONObject(data[1]);
                    // The result must carry a Rate above zero. The raw JSON and the same
                    // paymentExtras then go to PaymentExchangeCalc under request code 0, which
                    // onActivityResult checks. A Rate of zero or below shows text 467 instead, and
                    // a missing Rate throws JSONException, which is only logged.
                    if (rowObj.getDouble("Rate") > 0) {
                        Intent calcIntent;
                        calcIntent = new Intent(getApplicationContext(), PaymentExchangeCalc.class);
                        calcIntent.putExtra("result", data[1]);
                        calcIntent.putExtras(paymentExtras);
                        startActivityForResult(calcIntent, 0);
                    } else {
                        Toast.makeText(getApplicationContext(), ITSCore.getText2(467), android.widget.Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


}
