/*
 * Drives an overdraft request screen. readArguments parses the JSON in the launching intent, picks
 * eligible accounts from AppState.depositData and calls setupViews. When at least one account
 * qualifies, setupViews asks the server for overdraft info: its Data rows are listed, and its Code
 * decides whether the sum field and button become usable. Pressing the button checks the sum
 * against minSum and maxSum and sends a pre-request, whose answer goes to PreRequestDialogHelper.
 * Each server call is preceded by progressDialog.show() and by any extras placed on
 * ITSCore.getActivity().getIntent(), because CallSoap receives only a method name and a listener.
 */
package tj.itservice.banking.overdraft;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.PreRequestDialogHelper;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class OverdraftApplicationActivity extends AppCompatActivity {
    /**
     * JSON parsed from the "data" extra; it is read only inside readArguments.
     */
    JSONObject requestData;
    /**
     * Type_DB/Currency_DB pairs; when this has entries it takes precedence over payTypes and
     * currencies for choosing accounts.
     */
    JSONArray paymentConditions;
    String paymentId;
    String templateId;
    Spinner accountSpinner;
    TextInputEditText sumInput;
    LinearLayout sumLayout;
    LinearLayout propertyLayout;
    TextView sumLabel;
    TextView accountLabel;
    TextView sumMnemonic;
    Button calculateButton;
    /**
     * Holds the Message field of the info response, which is shown in the error dialog and later
     * sent as the request ID, so it is null until handleInfoResult has run.
     */
    String serverMessage;
    /**
     * minSum and maxSum stay 0 when their keys are absent; with maxSum 0 every positive sum fails
     * the range check.
     */
    double minSum;
    double maxSum;
    String defaultSum;
    String label;
    String typeNumber;
    String payTypes;
    String currencies;
    String title = "";
    /**
     * Length limit for the sum field, read once in setupViews; it stays 0 when Max_Digits is
     * absent.
     */
    int maxDigits;
    int minDigits;
    /**
     * Items shown in the account spinner; it stays empty when neither filter applies, which sends
     * setupViews to the error dialog.
     */
    JSONArray filteredAccounts = new JSONArray();
    JSONArray accounts = new JSONArray();
    ProgressDialog progressDialog;
    /**
     * Only chooses the button caption; the click goes to submitSum either way.
     */
    boolean preRequestPay = false;
    AccountListAdapter2 accountAdapter;


    /**
     * Click listener bound in setupViews; the View argument is ignored.
     */
    private void onCalculateClick(View view) {
        submitSum();
    }

    /**
     * Validates the selected account and the typed sum, then sends get_Pre_Request_Payment. Checks
     * run in order: empty sum, then empty account, then range; only the first failure is shown as
     * a toast.
     */
    private void submitSum() {
        GroupPaymentActivity.hideKeyboard();
        String senderAccount;
        String sum;
        try {
            // A selected item without an Account field throws JSONException, which is caught at
            // the end and only logged.
            JSONObject selectedItem = (JSONObject) accountSpinner.getSelectedItem();
            senderAccount = selectedItem.getString("Account");
            sum = sumInput.getText().toString();
            Toast toast;
            if (sum.isEmpty()) {
                toast = Toast.makeText(getApplicationContext(), ITSCore.getText2(335)+" - "+ITSCore.getText2(561), Toast.LENGTH_LONG);
                toast.show();
            } else if (senderAccount == null || senderAccount.isEmpty()) {
                toast = Toast.makeText(getApplicationContext(), ITSCore.getText2(189), Toast.LENGTH_LONG);
                toast.show();
            } else {
                // Text that is not a number, such as "12,5", throws NumberFormatException, which
                // is caught at the end and only logged.
                double sumVal = Double.parseDouble(sumInput.getText().toString());

                // The range is inclusive: with minSum 100 and maxSum 5000, both 100 and 5000 pass,
                // while 99.99 and 0 fail. The message replaces #min and #max with the bounds in
                // two decimals, e.g. 100.00.
                if (sum.isEmpty() || sumVal == 0 || sumVal < minSum || sumVal > maxSum) {
                    toast = Toast.makeText(getApplicationContext(), ITSCore.getText2(569).replace("#min", "" + String.format(Locale.US, "%.2f", minSum)).replace("#max", "" + String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    // request is not sent here; the callback captures it and passes it to
                    // PreRequestDialogHelper together with the pre-request answer.
                    JSONObject request = new JSONObject();
                    request.put("ID", serverMessage);
                    request.put("Account", senderAccount);
                    request.put("Sum", "" + sumVal);
                    request.put("MethodName", "Activate_Overdraft");

                    // These extras are written before the CallSoap below is constructed;
                    // Account_Receiver and Number are left blank.
                    ITSCore.getActivity().getIntent().putExtra("Account_Sender", senderAccount);
                    ITSCore.getActivity().getIntent().putExtra("Account_Receiver", "");
                    ITSCore.getActivity().getIntent().putExtra("Payment_ID", paymentId);
                    ITSCore.getActivity().getIntent().putExtra("Sum", "" + sumVal);
                    ITSCore.getActivity().getIntent().putExtra("Number", "");
                    ITSCore.getActivity().getIntent().putExtra("Currency_Sender", "972");

                    progressDialog.show();

                    // The callback goes to handlePreRequestResult, which hides the progress
                    // dialog.
                    new CallSoap("get_Pre_Request_Payment", response -> handlePreRequestResult(request, response));

                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps each account whose Type and Currency match some condition pair, in condition order and
     * then account order. An account matched by several conditions is added once, found by a
     * linear scan on Account. Example: conditions (A,X) and (B,X) with accounts a1(A,X) and
     * a2(B,Y) give [a1]. A missing field ends the whole scan, but the accounts collected so far
     * are still returned.
     */
    private JSONArray filterAccountsByConditions() {
        JSONArray result = new JSONArray();
        try {
            for (int c = 0; c < paymentConditions.length(); c++) {
                String typeDB = paymentConditions.getJSONObject(c).getString("Type_DB");
                String currencyDB = paymentConditions.getJSONObject(c).getString("Currency_DB");
                for (int a = 0; a < accounts.length(); a++) {
                    String account = accounts.getJSONObject(a).getString("Account");
                    String type = accounts.getJSONObject(a).getString("Type");
                    String currency = accounts.getJSONObject(a).getString("Currency");
                    if (typeDB.equals(type) && currencyDB.equals(currency)) {
                        boolean isDuplicate = false;
                        for (int i = 0; i < result.length(); i++) {
                            if (account.equals(result.getJSONObject(i).getString("Account"))) {
                                isDuplicate = true;
                            }
                        }
                        if (!isDuplicate) {
                            result.put(accounts.get(a));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Keeps accounts whose Type is in the comma list payTypes and whose Currency is in currencies,
     * with no deduplication. The lists are split without trimming, so "A, B" yields " B", which
     * does not equal "B".
     */
    private JSONArray filterAccountsByPayTypes() {
        JSONArray result = new JSONArray();
        try {
            // The locals shadow the fields, so the fields are read through
            // OverdraftApplicationActivity.this.
            String[] payTypes = OverdraftApplicationActivity.this.payTypes.split(",");
            String[] currencies = OverdraftApplicationActivity.this.currencies.split(",");
            for (int a = 0; a < accounts.length(); a++) {
                String type = accounts.getJSONObject(a).getString("Type");
                String currency = accounts.getJSONObject(a).getString("Currency");
                if (Arrays.asList(payTypes).contains(type) &&
                        Arrays.asList(currencies).contains(currency)) {
                    result.put(accounts.get(a));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fills the fields from the data extra and builds the account adapter. setupViews is called
     * after the try block, so it still runs when parsing fails, with accountsFilled false.
     */
    private void readArguments() {
        boolean accountsFilled = false;
        try {
            requestData = new JSONObject(getIntent().getStringExtra("data"));
            templateId = getIntent().getStringExtra("templateID");

            if (!requestData.isNull("Name")) title = requestData.getString("Name");
            if (!requestData.isNull("Payment_Conditions")) paymentConditions = new JSONArray(requestData.getString("Payment_Conditions"));
            if (!requestData.isNull("Pre_Request_Pay")) preRequestPay = requestData.getBoolean("Pre_Request_Pay");
            if (!requestData.isNull("ID")) paymentId = requestData.getString("ID");
            if (!requestData.isNull("Max_Sum")) maxSum = Double.parseDouble(requestData.getString("Max_Sum"));
            if (!requestData.isNull("Min_Sum")) minSum = Double.parseDouble(requestData.getString("Min_Sum"));
            if (!requestData.isNull("Sum_Default")) defaultSum = requestData.getString("Sum_Default");
            if (!requestData.isNull("Max_Digits")) maxDigits = requestData.getInt("Max_Digits");
            if (!requestData.isNull("Min_Digits")) minDigits = requestData.getInt("Min_Digits");
            if (!requestData.isNull("Type_Number")) typeNumber = requestData.getString("Type_Number");
            // Label holds a numeric text id that is resolved through ITSCore.getText2.
            if (!requestData.isNull("Label")) label = ITSCore.getText2(Integer.parseInt(requestData.getString("Label")));
            if (!requestData.isNull("Type_Pay")) payTypes = requestData.getString("Type_Pay");
            if (!requestData.isNull("Currency")) currencies = requestData.getString("Currency");

            // Candidate accounts come from the shared AppState.depositData string, not from the
            // intent.
            accounts = new JSONArray(AppState.depositData);
            // Payment_Conditions wins when it has entries; otherwise both Type_Pay and Currency
            // must be present, or filteredAccounts stays empty.
            if (paymentConditions != null && paymentConditions.length() > 0) {
                filteredAccounts = filterAccountsByConditions();
            } else {
                if (payTypes != null && currencies != null) {
                    filteredAccounts = filterAccountsByPayTypes();
                }
            }

            accountAdapter = new AccountListAdapter2(this, filteredAccounts, false, false);

            if (filteredAccounts.length() > 0) accountsFilled = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setupViews(accountsFilled);
    }

    /**
     * Also runs again after a successful confirm; handleInfoResponse hides the dialog and passes a
     * status-1 body to handleInfoResult.
     */
    private void loadOverdraftInfo() {
        progressDialog.show();
        new CallSoap("get_Overdraft_Info", response -> handleInfoResponse(response));
    }

    /**
     * Data rows are appended to propertyLayout without clearing it first, so a repeat call after a
     * confirm adds another set. Code then picks the next step: "1" reveals the sum input and
     * enables the button, "8" opens the confirm dialog, and any other value shows Message and
     * closes the screen on OK.
     */
    private void handleInfoResult(String xmlResponse) {
        String code;

        try {
            Log.d("#initInfo_result", "Overdraft info received");
            JSONObject jsonObject = new JSONObject(xmlResponse);
            code = jsonObject.getString("Code");
            serverMessage = jsonObject.getString("Message");
            // A missing Code, Message or Data jumps to the outer catch, so no rows are added and
            // no branch on Code runs.
            JSONArray terms = jsonObject.getJSONArray("Data");
            if (terms.length() > 0) {
                View temp;
                for(int i = 0; i < terms.length(); i++) {
                    // A malformed row is skipped without affecting the others.
                    try {
                        JSONObject term = terms.getJSONObject(i);
                        String key = term.getString("Key");
                        String value = term.getString("Value");
                        temp = View.inflate(this, R.layout.overdraft_terms_row, null);
                        // The row root is found by the id llOverdraftTerms inside
                        // overdraft_terms_row, the same lookup OverdraftConditionActivity uses.
                        LinearLayout propertyRow = (LinearLayout) temp.findViewById(R.id.llOverdraftTerms);
                        TextView keyTV = (TextView) propertyRow.findViewById(R.id.tvKey);
                        keyTV.setText(key);
                        TextView valueTV = (TextView) propertyRow.findViewById(R.id.tvValue);
                        valueTV.setText(value);
                        propertyLayout.addView(propertyRow);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            if (code.equals("1")) {
                sumLabel.setVisibility(View.VISIBLE);
                sumLayout.setVisibility(View.VISIBLE);
                calculateButton.setEnabled(true);
            } else {
                if (code.equals("8")) {
                    showTerminatedDialog();
                } else {
                    showErrorDialog(serverMessage);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads preRequestPay, maxDigits and accountAdapter once, so it must run after readArguments
     * sets them. The sum label, sum layout and button keep the visibility and enabled state from
     * the layout until handleInfoResult sees code "1".
     */
    private void setupViews(boolean accountsFilled) {

        accountLabel = (TextView) findViewById(R.id.tvAccountOverdraftLabel);
        accountLabel.setText(ITSCore.getText2(96));
        accountLabel.setVisibility(View.GONE);

        sumLabel = (TextView) findViewById(R.id.tvOverdraftInputSumLabel);
        sumLabel.setText(ITSCore.getText2(561));

        sumMnemonic = (TextView) findViewById(R.id.tvOverdraftInputSumMnemonic);
        sumMnemonic.setText("TJS");

        calculateButton = (Button) findViewById(R.id.btnOverdraftCalculate);
        // The caption text id depends on preRequestPay; the listener is the same for both.
        calculateButton.setText(ITSCore.getText2(preRequestPay ? 375 : 110));
        calculateButton.setOnClickListener(this::onCalculateClick);

        sumInput = (TextInputEditText) findViewById(R.id.eOverdraftInputSum);
        InputFilter[] filterArray = new InputFilter[1];
        // Caps the number of typed characters at maxDigits, and the decimal point counts as one.
        filterArray[0] = new InputFilter.LengthFilter(maxDigits);
        sumInput.setFilters(filterArray);

        accountSpinner = (Spinner) findViewById(R.id.spTransferAccount);
        accountSpinner.setAdapter(accountAdapter);
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection makes imageView8 visible inside the view shown for the selected
                // item.
                view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Looked up before loadOverdraftInfo runs, so handleInfoResult can use them when the
        // response arrives.
        sumLayout = (LinearLayout) findViewById(R.id.llOverdraftSum);
        propertyLayout = (LinearLayout) findViewById(R.id.llOverdraftProperty);


        // Server info is requested only when at least one account qualified; otherwise the error
        // dialog closes the screen on OK.
        if (accountsFilled) {
            accountLabel.setVisibility(View.VISIBLE);
            loadOverdraftInfo();
        } else {
            showErrorDialog(ITSCore.getText2(566));
        }
    }

    // ==============================================================
    // SERVER RESPONSE HANDLERS
    // ==============================================================
    private void handleInfoResponse(final String[] result) {
        // Hidden first, so the dialog is down whichever branch follows.
        progressDialog.hide();
        // Status in result[0]. -1 restarts from Splash on a fresh task. 0 and -2 only show
        // result[1]. 1 means result[1] holds the JSON body. Other values are ignored.
        switch (Integer.parseInt(result[0])) {
            case -1:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 0:
            case -2:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                handleInfoResult(result[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the answer to Mark_CIB_Confirm with the same status handling as handleInfoResponse,
     * except that 0 and -2 also close the screen. Status 1 reloads the overdraft info, so the
     * terms and Code are evaluated again.
     */
    private void handleConfirmResult(final String[] result) {
        progressDialog.hide();
        switch (Integer.parseInt(result[0])) {
            case -1:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 0:
            case -2:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                finish();
                break;
            case 1:
                loadOverdraftInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Status is compared as text here. Anything but "1", including "-1", only shows a toast with
     * result[1]. There is no return to Splash.
     */
    private void handlePreRequestResult(JSONObject request, final String[] result) {
        progressDialog.hide();
        if (result[0].equals("1")) {
            try {
                // On status 1, result[1] must contain Code and Data. The helper receives the
                // ITSCore activity, the Data rows, the prepared request and the code, tagged
                // "overdraft".
                JSONObject jsonObject = new JSONObject(result[1]);
                String code = jsonObject.getString("Code");
                JSONArray dataJSON = jsonObject.getJSONArray("Data");
                new PreRequestDialogHelper(ITSCore.getActivity(), dataJSON, request, code, "overdraft");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Public View handler that repeats submitSum's validation but calls Activate_Overdraft
     * directly, passing ID, Account and Sum as extras instead of sending a pre-request. Unlike
     * submitSum, a JSONException here also shows a toast.
     */
    public void activateOverdraftOnClick(View view) {
        try {

            JSONObject selectedItem = (JSONObject) accountSpinner.getSelectedItem();
            String senderAccount = selectedItem.getString("Account");
            String sum = sumInput.getText().toString();
            Toast toast;
            if (sum.isEmpty()) {
                toast = Toast.makeText(getApplicationContext(), ITSCore.getText2(335)+" - "+ITSCore.getText2(561), Toast.LENGTH_LONG);
                toast.show();
            } else if (senderAccount == null || senderAccount.isEmpty()) {
                toast = Toast.makeText(getApplicationContext(), ITSCore.getText2(189), Toast.LENGTH_LONG);
                toast.show();
            } else {
                double sumVal = Double.parseDouble(sumInput.getText().toString());

                if (sum.isEmpty() || sumVal == 0 || sumVal < minSum || sumVal > maxSum) {
                    toast = Toast.makeText(getApplicationContext(), ITSCore.getText2(569).replace("#min", "" + String.format(Locale.US, "%.2f", minSum)).replace("#max", "" + String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    // Keys ID, Account and Sum match the fields submitSum puts in its request
                    // JSON; serverMessage is again used as ID.
                    ITSCore.getActivity().getIntent().putExtra("ID", serverMessage);
                    ITSCore.getActivity().getIntent().putExtra("Account", senderAccount);
                    ITSCore.getActivity().getIntent().putExtra("Sum", "" + sumVal);
                    progressDialog.show();
                    new CallSoap("Activate_Overdraft", new SoapListener() {
                        @Override
                        public void onFinished(String[] result) {
                            progressDialog.hide();
                            switch (Integer.parseInt(result[0])) {
                                case -1:
                                    Toast.makeText(OverdraftApplicationActivity.this, result[1], Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(OverdraftApplicationActivity.this, Splash.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    break;
                                case 0:
                                case -2:
                                    Toast.makeText(OverdraftApplicationActivity.this, result[1], Toast.LENGTH_LONG).show();
                                    break;
                                case 1:
                                    String mResultDescription = result[1];
                                    AlertDialog.Builder builder;
                                    builder = new AlertDialog.Builder(OverdraftApplicationActivity.this, R.style.CustomAlertDialog);
                                    // On success the server text is shown. OK sets ITSCore.accountsChanged
                                    // and closes this screen.
                                    builder.setMessage(mResultDescription).setPositiveButton("Ок", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            ITSCore.accountsChanged = true;
                                            dialog.dismiss();
                                            finish();

                                        }
                                    });
                                    Dialog dialog = builder.create();
                                    dialog.show();
                                    Rect displayRectangle = new Rect();
                                    Window window = ITSCore.getActivity().getWindow();
                                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                                    // The width is 80% of the visible frame of the ITSCore
                                    // activity's window, e.g. 1080 px gives 864; the height wraps
                                    // the content. setLayout is called after show().
                                    int dialogWidth = (int) (displayRectangle.width() * 0.8f);
                                    dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), ITSCore.getText2(189), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets no extras of its own before posting; the result goes to handleConfirmResult.
     */
    private void sendConfirm() {
        progressDialog.show();
        new CallSoap("Mark_CIB_Confirm", response -> handleConfirmResult(response));
    }

    /**
     * Positive button of the terminated dialog: it confirms again, and success reloads the info.
     */
    private void onRetryConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        sendConfirm();
    }

    /**
     * Negative button of the terminated dialog: it leaves the screen.
     */
    private void onCancelFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Shown when the info Code is "8". It is not cancelable, so the user must choose between
     * confirming and leaving. Its width is set the same way as in the other dialogs.
     */
    private void showTerminatedDialog() {
        AlertDialog alert = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setMessage(ITSCore.getText2(729))
                .setCancelable(false)
                .setPositiveButton("OK", this::onRetryConfirm)
                .setNegativeButton(ITSCore.getText2(217), this::onCancelFinish)
                .create();
        alert.setMessage(ITSCore.getText2(729));
        alert.show();
        Rect displayRectangle = new Rect();
        Window window = ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        int dialogWidth = (int) (displayRectangle.width() * 0.8f);
        alert.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Pressing OK always closes this activity. Used when no account qualifies and for info codes
     * other than "1" and "8". The dialog is not marked non-cancelable, so back dismisses only the
     * dialog.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setMessage(message).setPositiveButton("Ок", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        Rect displayRectangle = new Rect();
        Window window = ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        int dialogWidth = (int) (displayRectangle.width() * 0.8f);
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Results without data are ignored, even for request code 66. For 66 the screen closes and
     * passes RESULT_OK upward only when the child returned it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        if (requestCode == 66) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, new Intent());
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdraft_application);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        // Runs after setContentView and after the progress dialog exists, because setupViews finds
        // views in this layout and loadOverdraftInfo shows the dialog.
        readArguments();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            // title comes from the Name field of requestData and stays empty when that field is
            // absent.
            textView.setText(title);
        }

    }

    @Override
    protected void onDestroy() {
        // The handlers only hide the dialog; dismiss releases its window before the activity goes
        // away.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity; with no return in the case, the method still returns the
        // superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
