/*
 * A cash-withdrawal screen. It reads a service description from the launching intent and lists the
 * deposit accounts that match the service's conditions. It checks the entered sum and then sends
 * the payment, either through a pre-request step or after a yes/no confirmation. `onCreate` must
 * call `readIntentData` before `bindViews`, because the views use `maxDigits`, `preRequestPay` and
 * the adapter that `readIntentData` builds. Server answers come back in `onFinished`, which may
 * show a token dialog. That dialog runs a chain of one-second static timers that share
 * `remainingTime` and `totalTime`, so `loadCashOutTime` has to fill those values before
 * `startCountdown` runs.
 */
package tj.itservice.banking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

/**
 * Implements `SoapListener` so that the `Payment_Processing` call started from the confirmation
 * dialog delivers its result to `onFinished`.
 */
public class CashWithDrawActivity extends AppCompatActivity implements SoapListener {

    ProgressDialog progressDialog;
    /**
     * Visible display frame of the window of `ITSCore.getActivity()`, captured once in `onCreate`;
     * the confirmation dialog is sized to 80% of its width.
     */
    Rect displayFrame;
    JSONObject data;
    TextView creditAccountLabel, sumLabel, mnemonicView, commissionLabel, commissionValue, totalPayLabel, totalPayValue;
    LinearLayout commissionLayout, totalPayLayout;
    Button confirmButton;
    Spinner accountSpinner;
    AccountListAdapter2 accountAdapter;
    TextInputEditText sumInput;

    /**
     * `paymentConditions` comes from the intent's `Payment_Conditions`, `allAccounts` from
     * `AppState.depositData`, and `filteredAccounts` is the subset shown in the spinner; it stays
     * empty when no filter applies.
     */
    JSONArray
            paymentConditions,
            allAccounts = new JSONArray(),
            filteredAccounts = new JSONArray();

    /**
     * Payment parameters filled on confirm; they are copied onto the intent of
     * `ITSCore.getActivity()` and forwarded to `SmsConfirmActivity` when status 2 comes back.
     */
    Bundle extras = new Bundle();

    /**
     * Static so that the static countdown methods can reach them: `totalTime` is the starting
     * number of seconds and `remainingTime` counts down from it.
     */
    static Integer
            remainingTime = 0,
            totalTime = 0;
    String
            name = "",
            typeNumber,
            typePay,
            templateId,
            currency,
            defaultCommissionText = "0.00 TJS",
            paymentId;
    boolean
            preRequestPay = false;
    /**
     * Holds only the latest one-second timer of the countdown chain, because each link replaces
     * it; `onDestroy` cancels whichever link is current.
     */
    static CountDownTimer countdownTimer;
    int
            maxDigits,
            minDigits;
    /**
     * `minSum` and `maxSum` bound the accepted sum, and `commissionRate` is a percentage of the
     * sum.
     */
    double
            maxSum,
            minSum,
            commissionRate = 0D;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_with_draw);
        // Must run first: it sets `name` for the title, plus the limits and adapter that
        // `bindViews` uses.
        readIntentData();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(name);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        displayFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

        // Resets the shared countdown to the full stored time before any token dialog can be shown
        // from this screen.
        loadCashOutTime();

        bindViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 0 && resultCode == 1) {
            showTokenDialog(this, data.getStringExtra("mess"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the self-restarting chain, since a cancelled `CountDownTimer` does not
        // call `onFinish`, so no later link starts.
        ITSCore.accountsChanged = false;
        try {
            if (countdownTimer != null)
                countdownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onFinished(String[] response) {
        progressDialog.dismiss();
        switch (Integer.parseInt(response[0])) {
            case -2:
            case 0:
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                return;
            case -1:
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                // `NEW_TASK` together with `CLEAR_TASK` empties the back stack, so `Splash`
                // becomes the only activity.
                Intent splashIntent = new Intent(getApplicationContext(), Splash.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(splashIntent);
                return;
            case 1:
                // Status 1 means the payment went through and `response[1]` is the token displayed
                // in the dialog.
                showTokenDialog(this, response[1]);
                return;
            case 2:
                // Status 2 requires SMS confirmation. response[2] is the wait time, and the same
                // extras go along so the payment can be resent from there.
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                Intent smsIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                smsIntent.putExtra("Security_SMS", "");
                smsIntent.putExtra("timeWait", response[2]);
                smsIntent.putExtra("MethodName", "Payment_Processing");
                smsIntent.putExtras(extras);
                startActivityForResult(smsIntent, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Looks up the views, sets their texts from `ITSCore.getText2` indexes, and chooses the button
     * text and the visible rows according to `preRequestPay`.
     */
    private void bindViews() {
        creditAccountLabel = findViewById(R.id.tvCreditAccountLabel);
        creditAccountLabel.setText(ITSCore.getText2(95));

        sumLabel = findViewById(R.id.tvSumLabel);
        sumLabel.setText(ITSCore.getText2(48));

        mnemonicView = findViewById(R.id.tvMnemonic);
        mnemonicView.setText("TJS");

        commissionLabel = findViewById(R.id.tvCommissionLabel);
        commissionLabel.setText(ITSCore.getText2(356));

        commissionValue = findViewById(R.id.tvCommissionValue);
        commissionValue.setText(defaultCommissionText);

        totalPayLabel = findViewById(R.id.tvTotalPayLabel);
        totalPayLabel.setText(ITSCore.getText2(355));

        commissionLayout = findViewById(R.id.llCommission);
        totalPayLayout = findViewById(R.id.llTotalPay);

        totalPayValue = findViewById(R.id.tvTotalPayValue);
        totalPayValue.setText(defaultCommissionText);

        sumInput = findViewById(R.id.eSum);
        // `maxDigits` caps the number of characters, and a decimal point counts as one of them.
        sumInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDigits)});
        sumInput.addTextChangedListener(sumTextWatcher);

        accountSpinner = findViewById(R.id.spCreditAccount);
        accountSpinner.setAdapter(accountAdapter);
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int p, long l) {
                // Makes `imageView8` visible inside the row view of the selected account.
                view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        confirmButton = findViewById(R.id.btnConfirm);

        // In pre-request mode the commission and total rows are hidden, so the watcher's values
        // are not shown.
        if (preRequestPay) {
            commissionLayout.setVisibility(View.GONE);
            totalPayLayout.setVisibility(View.GONE);
            confirmButton.setText(ITSCore.getText2(375));
        } else {
            confirmButton.setText(ITSCore.getText2(10));
        }

        confirmButton.setOnClickListener(confirmClickListener);
    }

    /**
     * Checks run in order: at least one account, then the trimmed length is at least `minDigits`,
     * then the value lies within `minSum`..`maxSum`. For example, with limits 10 and 5000,
     * "5000.5" is rejected with both bounds formatted as "10.00" and "5000.00". An input such as
     * "." passes the length check but makes `parseDouble` throw; the catch at the end logs it and
     * nothing else happens.
     */
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GroupPaymentActivity.hideKeyboard();
            try {
                int sumLength = sumInput.getText().toString().trim().length();

                if (accountSpinner.getAdapter().getCount() < 1) {
                    Toast.makeText(CashWithDrawActivity.this, ITSCore.getText2(189), Toast.LENGTH_LONG).show();
                    return;
                }

                if (sumLength < minDigits) {
                    Toast.makeText(CashWithDrawActivity.this, ITSCore.getText2(193)
                            .replace("#min", "" + minDigits)
                            .replace("#max", "" + maxDigits), Toast.LENGTH_LONG).show();
                    return;
                }

                String sumTrim = sumInput.getText().toString().trim();

                // Negated comparisons so that a non-numeric value such as NaN is rejected as well
                if (sumTrim.length() < 1
                        || !(Double.parseDouble(sumTrim) >= minSum)
                        || !(Double.parseDouble(sumTrim) <= maxSum)) {
                    Toast.makeText(
                            CashWithDrawActivity.this, ITSCore.getText2(192)
                                    .replace("#min", String.format(Locale.US, "%.2f", minSum))
                                    .replace("#max", String.format(Locale.US, "%.2f", maxSum)),
                            Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                // The spinner items are the account `JSONObject`s, and this local `currency` hides
                // the field of the same name.
                String account = ((JSONObject) accountSpinner.getSelectedItem()).getString("Account"),
                        currency = ((JSONObject) accountSpinner.getSelectedItem()).getString("Currency");

                extras.putString("Payment_ID", paymentId);
                extras.putString("Number", "-");
                extras.putString("Account", account);
                // Normalised through `Double`, so "100" is sent as "100.0".
                extras.putString("Sum", String.valueOf(Double.parseDouble(sumTrim)));
                extras.putString("Currency_DB", "972");
                extras.putString("Rate", "");
                extras.putString("Purpose", "");
                extras.putString("Number_Additional", "");
                extras.putString("Favorite_Service", "");
                extras.putString("Template_Name", "");
                extras.putString("Security_SMS", "");
                extras.putString("MethodName", "Payment_Processing");

                // Set before the branch, so both paths find the same parameters on that intent.
                ITSCore.getActivity().getIntent().putExtras(extras);

                if (preRequestPay) {
                    // Local object that hides the `data` field; it carries the same parameters as
                    // `extras` and is handed to `PreRequestDialogHelper`.
                    JSONObject data = new JSONObject();
                    data.put("Payment_ID", paymentId);
                    data.put("Number", "-");
                    data.put("Account", account);
                    data.put("Sum", String.valueOf(Double.parseDouble(sumTrim)));
                    data.put("Currency_DB", "972");
                    data.put("Rate", "");
                    data.put("Purpose", "");
                    data.put("Number_Additional", "");
                    data.put("Favorite_Service", "");
                    data.put("Template_Name", "");
                    data.put("Security_SMS", "");
                    data.put("MethodName", "Payment_Processing");

                    // These sender, receiver and currency extras are added only in the pre-request
                    // path.
                    ITSCore.getActivity().getIntent().putExtra("Account_Sender", account);
                    ITSCore.getActivity().getIntent().putExtra("Account_Receiver", "-");
                    ITSCore.getActivity().getIntent().putExtra("Payment_ID", paymentId);
                    ITSCore.getActivity().getIntent().putExtra("Sum", String.valueOf(Double.parseDouble(sumTrim)));
                    ITSCore.getActivity().getIntent().putExtra("Number", "-");
                    ITSCore.getActivity().getIntent().putExtra("Currency_Sender", currency);

                    progressDialog.show();

                    // Uses its own callback rather than `onFinished`: on "1", `response[1]` is
                    // JSON holding `Code` and a `Data` array, and any other status shows
                    // `response[1]` as a toast.
                    new CallSoap("get_Pre_Request_Payment", response -> {
                        progressDialog.dismiss();
                        Log.e("#result[0]", Arrays.toString(response));
                        if (response[0].equals("1")) {
                            try {
                                JSONObject resultObj = new JSONObject(response[1]);
                                String code = resultObj.getString("Code");
                                JSONArray resultArr = resultObj.getJSONArray("Data");

                                // The helper gets the `Data` array, the request parameters, `Code`
                                // and the tag "cashWithDraw"; no reference to it is kept here.
                                new PreRequestDialogHelper(ITSCore.getActivity(), resultArr, data, code, "cashWithDraw");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CashWithDrawActivity.this, R.style.CustomAlertDialog);
                    // Only the positive button acts. It shows the progress dialog and writes
                    // `extras` onto the intent again before starting the call, whose answer
                    // arrives in `onFinished`.
                    DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                progressDialog.show();
                                ITSCore.getActivity().getIntent().putExtras(extras);
                                new CallSoap("Payment_Processing", CashWithDrawActivity.this);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    };

                    builder.setMessage(ITSCore.getText2(228)).setPositiveButton(ITSCore.getText2(73), dialogClickListener)
                            .setNegativeButton(ITSCore.getText2(74), dialogClickListener);

                    AlertDialog alertD = builder.create();
                    alertD.show();
                    // Called after `show()`, so the dialog's window exists when its width is set
                    // to 80% of the frame measured in `onCreate`.
                    alertD.getWindow().setLayout(
                            (int) (displayFrame.width() * 0.8F), ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Recomputes the commission and the total on every edit. For example, sum 200 at rate 1.5
     * gives a commission of 3.00 TJS and a total of 203.00 TJS. Empty or unparsable text such as
     * "." resets both to `defaultCommissionText`.
     */
    private final TextWatcher sumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            if (String.valueOf(charSequence).isEmpty()) {
                commissionValue.setText(defaultCommissionText);
                totalPayValue.setText(defaultCommissionText);
            } else {
                try {
                    double tempComm = (Double.parseDouble(String.valueOf(charSequence)) * commissionRate) / 100;
                    commissionValue.setText(String.format(Locale.US, "%.2f", tempComm) + " TJS");
                    totalPayValue.setText(String.format(Locale.US, "%.2f", (Double.parseDouble(String.valueOf(charSequence)) + tempComm)) + " TJS");
                } catch (NumberFormatException e) {
                    commissionValue.setText(defaultCommissionText);
                    totalPayValue.setText(defaultCommissionText);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    /**
     * Parses the `data` extra as JSON. Every key is optional and is checked with `isNull`, so a
     * missing key leaves its field at the default: 0 for the limits and null for the strings.
     */
    private void readIntentData() {
        try {
            data = new JSONObject(getIntent().getStringExtra("data"));
            templateId = getIntent().getStringExtra("templateID");
            if (!data.isNull("Name")) {
                name = data.getString("Name");
            }
            if (!data.isNull("Payment_Conditions")) {
                paymentConditions = new JSONArray(data.getString("Payment_Conditions"));
            }
            if (!data.isNull("Pre_Request_Pay")) {
                preRequestPay = data.getBoolean("Pre_Request_Pay");
                Log.e("#preRequestPay", String.valueOf(preRequestPay));
            }

            if (!data.isNull("ID")) {
                paymentId = data.getString("ID");
            }
            if (!data.isNull("Max_Sum")) {
                // The sums and the rate arrive as strings and are parsed with `parseDouble`; the
                // digit counts are read directly as ints.
                maxSum = Double.parseDouble(data.getString("Max_Sum"));
            }
            if (!data.isNull("Min_Sum")) {
                minSum = Double.parseDouble(data.getString("Min_Sum"));
            }
            if (!data.isNull("Commission_Rate")) {
                commissionRate = Double.parseDouble(data.getString("Commission_Rate"));
            }
            if (!data.isNull("Max_Digits")) {
                maxDigits = data.getInt("Max_Digits");
            }
            if (!data.isNull("Min_Digits")) {
                minDigits = data.getInt("Min_Digits");
            }
            if (!data.isNull("Type_Number")) {
                typeNumber = data.getString("Type_Number");
            }
            if (!data.isNull("Type_Pay")) {
                typePay = data.getString("Type_Pay");
            }
            if (!data.isNull("Currency")) {
                currency = data.getString("Currency");
            }

            // `AppState.depositData` is parsed as a JSON array text holding every account the user
            // has.
            allAccounts = new JSONArray(AppState.depositData);

            // Non-empty payment conditions take precedence over the `Type_Pay`/`Currency` lists;
            // when neither applies, the spinner stays empty and confirming shows text 189.
            if (paymentConditions != null && paymentConditions.length() > 0) {
                filteredAccounts = accountsByConditions();
            } else if (typePay != null
                    && currency != null) {
                filteredAccounts = accountsByTypeAndCurrency();
            }

            accountAdapter = new AccountListAdapter2(this, filteredAccounts, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * For each condition, takes every account whose `Type` and `Currency` equal the condition's
     * `Type_DB` and `Currency_DB`. An account that matches several conditions is added only once,
     * found by a linear scan of the `Account` numbers already collected. The result is ordered by
     * condition first and then by account position.
     */
    private JSONArray accountsByConditions() {
        JSONArray filteredAccounts = new JSONArray();

        try {

            for (int i = 0; i < paymentConditions.length(); i++) {
                String
                        accType = paymentConditions.getJSONObject(i).getString("Type_DB"),
                        accCurrency = paymentConditions.getJSONObject(i).getString("Currency_DB");

                for (int j = 0; j < allAccounts.length(); j++) {
                    String
                            allAccNumber = allAccounts.getJSONObject(j).getString("Account"),
                            allAccType = allAccounts.getJSONObject(j).getString("Type"),
                            allAccCurrency = allAccounts.getJSONObject(j).getString("Currency");

                    if (accType.equals(allAccType) && accCurrency.equals(allAccCurrency)) {
                        boolean existingAccount = false;

                        // The scan does not stop at the first hit; it only sets the flag, so the
                        // result is the same.
                        for (int k = 0; k < filteredAccounts.length(); k++) {
                            if (allAccNumber.equals(filteredAccounts.getJSONObject(k).getString("Account"))) {
                                existingAccount = true;
                            }
                        }

                        if (existingAccount == false) {
                            filteredAccounts.put(allAccounts.get(j));
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filteredAccounts;
    }

    /**
     * Keeps each account whose `Type` is in the comma-separated `typePay` and whose `Currency` is
     * in the comma-separated `currency`, preserving the account order. For example, "1,2" and
     * "972" keep an account of type "2" in "972". Parts are not trimmed, so "1, 2" yields " 2",
     * which never matches "2".
     */
    private JSONArray accountsByTypeAndCurrency() {
        JSONArray filteredAccounts = new JSONArray();

        try {
            String[]
                    accTypes = typePay.split(","),
                    accCurrencies = currency.split(",");

            for (int i = 0; i < allAccounts.length(); i++) {
                String currentType = allAccounts.getJSONObject(i).getString("Type"),
                        currentCurrency = allAccounts.getJSONObject(i).getString("Currency");

                if (Arrays.asList(accTypes).contains(currentType)
                        && Arrays.asList(accCurrencies).contains(currentCurrency)) {
                    filteredAccounts.put(allAccounts.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filteredAccounts;
    }

    /**
     * Static so that other screens can show the token for their own activity. The dialog cannot be
     * cancelled, so only the finish button or the end of the countdown closes the screen. Its
     * width is taken from the window of `ITSCore.getActivity()`, not from `activity`.
     */
    public static void showTokenDialog(Activity activity, String str) {
        Log.e("#activityName", activity.getClass().getName());
        View customView = View.inflate(activity, R.layout.cash_out_token_dialog, null);

        TextView tvTokenLabel = customView.findViewById(R.id.tv_token_label);
        tvTokenLabel.setText(ITSCore.getText2(588));

        TextView tokenTextView = customView.findViewById(R.id.tv_token_value);
        tokenTextView.setText(str);

        TextView tvTokenDescription = customView.findViewById(R.id.tv_token_description);
        tvTokenDescription.setText(ITSCore.getText2(591));

        TextView
                tvLostTimeLabel =  customView.findViewById(R.id.tv_lost_time_label),
                tvLostTime = customView.findViewById(R.id.tv_lost_time_value);
        tvLostTimeLabel.setText(ITSCore.getText2(589));

        ProgressBar pb = customView.findViewById(R.id.pb_token);

        Button btnFinish = customView.findViewById(R.id.btn_finish);
        btnFinish.setText(ITSCore.getText2(590));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        dialog.setView(customView);
        dialog.show();

        // Starts counting from the current `remainingTime`, so whatever last set that value
        // determines the duration.
        startCountdown(pb, tvLostTime);

        btnFinish.setOnClickListener((clickView) -> dismissAndFinish(dialog, clickView));

        Rect display = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(display);
        dialog.getWindow().setLayout(
                (int) (display.width()*0.9F),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * Finishes the activity returned by `ITSCore.getActivity()`, which need not be the one that
     * owns the dialog.
     */
    private static void dismissAndFinish(AlertDialog dialog, View clickView) {
        dialog.dismiss();
        ITSCore.getActivity().finish();
    }

    /**
     * Each call resets both values to the stored `CashOutTime`; if the preference is missing or
     * not an integer, both keep their previous values, initially 0.
     */
    public static void loadCashOutTime() {
        try {
            remainingTime = totalTime = Integer.parseInt(ITSCore.getPreference("CashOutTime"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Each link is a single one-second timer: its tick shows `remainingTime`, and `onFinish`
     * decrements the value and starts the next link. For example, with a total of 60 the display
     * shows 60 at 100%, then 59 at 59*100/60 = 98% after integer division. When the value drops
     * from 1 to 0, the activity is finished, so 0 is never displayed.
     */
    public static void startCountdown(ProgressBar progressBar, TextView tvLostTime) {

        countdownTimer = new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvLostTime.setText(String.valueOf(remainingTime));
                // The guard avoids a division by zero when no `CashOutTime` was loaded.
                if (totalTime > 0)
                    progressBar.setProgress(remainingTime * 100 / totalTime);
            }

            @Override
            public void onFinish() {
                Log.e("#timeSettingsTemp", String.valueOf(remainingTime));
                remainingTime -= 1;
                if (remainingTime == 0) {
                    ITSCore.getActivity().finish();
                    return;
                }
                // Recursion through a new timer replaces `countdownTimer`, so `onDestroy` always
                // cancels the live link.
                startCountdown(progressBar, tvLostTime);
            }
        }.start();
    }
}
