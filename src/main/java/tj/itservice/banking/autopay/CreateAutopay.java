/*
 * Builds the autopayment form from one service description, then sends it as a rule. onCreate
 * picks the mode from the intent and reads the service's limits. When editing, it fills the fields
 * from the stored autopayment. It then asks for the periodicities, and for the accounts unless
 * get_Deposit_List's last answer is still kept in AppState. The fields minDigits, maxDigits,
 * minSum, maxSum, additionalRequired, regularId and payDate carry what readService,
 * fillFromAutopay and the spinners set into save, which checks them and puts every value as extras
 * on ITSCore.getActivity()'s intent before the call. Each server call here shows the one progress
 * dialog until its answer comes.
 */
package tj.itservice.banking.autopay;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.CreateAutopayBinding;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.adapter.LabelAdapter;
import tj.itservice.banking.contacts.ContactsAct;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

/**
 * Creates (mode "2": the service in "dataAutoPay", its "Label", "id" and "title", from
 * GroupPaymentActivity's autopay mode) or edits (mode "1": the autopayment in "edit", from
 * AutopayAdapter) an autopayment: debit account, number, name, periodicity (get_Auto_Payment_Regular),
 * first date, and a fixed sum or the amount billed. Saving sends Auto_Payment_Rule; success closes
 * the screen with RESULT_OK and has AutopayList reload.
 */
public class CreateAutopay extends AppCompatActivity {

    CreateAutopayBinding binding;
    /**
     * One dialog shared by every call here; when loadAccounts and loadRegularities both start in
     * onCreate, the first answer to arrive dismisses it for both.
     */
    ProgressDialog progressDialog;
    /**
     * The service (a catalogue item); in edit mode the first Form_Data entry of the autopayment.
     */
    JSONObject service;
    /**
     * The autopayment being edited; null in create mode.
     */
    JSONObject autopay;
    /**
     * paymentId is the service's Payment_ID, sent with the balance query and the rule. regularId
     * is the chosen periodicity's ID; it stays empty until a periodicity is known, and save
     * refuses an empty one.
     */
    String paymentId, regularId = "";
    /**
     * Without Min_Digits or Max_Digits in the service these stay 0 and 50, so any number from
     * empty to 50 characters passes the length check.
     */
    int minDigits, maxDigits = 50;
    /**
     * Limits for a fixed sum; 0 and Double.MAX_VALUE when the service gives none, so then any
     * non-negative sum passes.
     */
    double minSum, maxSum = Double.MAX_VALUE;
    boolean additionalRequired = false;
    /**
     * The first payment date, today unless an edited autopayment brings its Date_Pay; its time of
     * day is never sent, since apiDate formats only the day.
     */
    Calendar payDate = Calendar.getInstance();
    /**
     * apiDate is the form of Date_Pay both read and sent; shownDate is the form on the date
     * button. Locale.US keeps the digits Western whatever the device's language.
     */
    SimpleDateFormat apiDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US), shownDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreateAutopayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        try {
            // Edit mode takes everything from the stored autopayment, and the service's rules come
            // from its first Form_Data entry, so readService works the same way in both modes.
            if ("1".equals(getIntent().getStringExtra("mode"))) {
                autopay = new JSONObject(getIntent().getStringExtra("edit"));
                service = autopay.getJSONArray("Form_Data").getJSONObject(0);
                paymentId = autopay.getString("Payment_ID");
                binding.toolbar.toolbarTitle.setText(autopay.getString("Name_Payment"));
            } else {
                service = new JSONObject(getIntent().getStringExtra("dataAutoPay"));
                paymentId = getIntent().getStringExtra("id");
                binding.toolbar.toolbarTitle.setText(getIntent().getStringExtra("title"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        // Order matters: readService needs service, and fillFromAutopay runs after bindViews so
        // that checking amountDueSwitch fires the listener that hides the sum.
        bindViews();
        readService();
        if (autopay != null) {
            fillFromAutopay();
        }
        // Shows payDate after fillFromAutopay may have replaced it with the stored date.
        binding.dateButton.setText(shownDate.format(payDate.getTime()));
        // The accounts come from the last get_Deposit_List; without one they are asked for.
        if (AppState.depositData == null) {
            loadAccounts();
        } else {
            setupAccounts();
        }
        // Runs in both modes; in edit mode regularId already holds the stored Regular_ID, which
        // the answer then selects.
        loadRegularities();
    }

    private void bindViews() {
        binding.writeOffText.setText(ITSCore.getText2(95));
        binding.autopayLabel.setText(R.string.autopay_name);
        binding.replayLabel.setText(R.string.autopay_repeat);
        binding.dateStartLabel.setText(ITSCore.getText2(49));
        binding.amountFixLabel.setText(R.string.autopay_fixed_sum);
        binding.amountDueLabel.setText(ITSCore.getText2(394));
        binding.sumLabel.setText(ITSCore.getText2(48));
        binding.requestBalanceButton.setText(R.string.autopay_request_balance);
        binding.saveButton.setText(ITSCore.getText2(23));

        // A tap asks the server again, which also refreshes AppState.depositData.
        binding.refButton.setOnClickListener(v -> loadAccounts());
        binding.contactsButton.setOnClickListener(v -> pickContact());
        binding.dateButton.setOnClickListener(v -> pickDate());
        binding.requestBalanceButton.setOnClickListener(v -> requestBalance());
        binding.amountDueInfo.setOnClickListener(v -> Toast.makeText(this, R.string.autopay_amount_due_info, Toast.LENGTH_LONG).show());
        binding.saveButton.setOnClickListener(v -> save());

        // A fixed sum and the amount billed exclude each other; the sum field is for the first.
        binding.amountFixSwitch.setChecked(true);
        // setChecked calls a listener only when the state changes, so the two switches turning
        // each other over stop after one round: unchecking the fixed switch checks the due switch,
        // whose listener sets the fixed switch to false again (no change, no call) and hides the
        // sum.
        binding.amountFixSwitch.setOnCheckedChangeListener((button, checked) -> {
            binding.amountDueSwitch.setChecked(!checked);
            showSum(checked);
        });
        binding.amountDueSwitch.setOnCheckedChangeListener((button, checked) -> {
            binding.amountFixSwitch.setChecked(!checked);
            showSum(!checked);
        });
        binding.autopayTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The text of the selected item becomes the periodicity ID sent with
                // Auto_Payment_Rule; in create mode the first item counts as chosen until the user
                // picks another.
                regularId = String.valueOf(parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The currency shown beside the sum follows the selected account's Mnemonic.
                binding.currencyLabel.setText(((JSONObject) parent.getItemAtPosition(position)).optString("Mnemonic"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showSum(boolean visible) {
        binding.sumLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.sumEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.currencyLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The service's number rules as the payment form reads them: the Label text id (the "Label"
     * extra in create mode), digit and sum limits, the additional number and the number type.
     */
    private void readService() {
        try {
            // In create mode the Label text id comes as its own extra, in edit mode inside the
            // Form_Data entry; optString turns a JSON null into the text "null", which is treated
            // as no label.
            String label = autopay == null ? getIntent().getStringExtra("Label") : service.optString("Label");
            if (label != null && !label.equals("null") && !label.isEmpty()) {
                binding.accountLabel.setText(ITSCore.getText2(Integer.parseInt(label)));
            }
            // A missing or null field keeps the default limit. Min_Sum and Max_Sum are read as
            // text and parsed, so a value that is not a number throws and skips everything after
            // it in readService.
            if (!service.isNull("Min_Digits")) minDigits = service.getInt("Min_Digits");
            if (!service.isNull("Max_Digits")) maxDigits = service.getInt("Max_Digits");
            if (!service.isNull("Min_Sum")) minSum = Double.parseDouble(service.getString("Min_Sum"));
            if (!service.isNull("Max_Sum")) maxSum = Double.parseDouble(service.getString("Max_Sum"));
            // The field stops taking characters at maxDigits.
            binding.userNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDigits)});
            String numberType = service.optString("Type_Number");
            // Type_Number "02" gives input type 1 (TYPE_CLASS_TEXT); anything else gives 2
            // (TYPE_CLASS_NUMBER, digits only). "03" and "04" also offer the contacts picker.
            binding.userNumber.setInputType("02".equals(numberType) ? 1 : 2);
            binding.contactsButton.setVisibility("03".equals(numberType) || "04".equals(numberType) ? View.VISIBLE : View.GONE);
            // Without Number_Additional the second field is hidden and never required; save then
            // sends it empty.
            if (service.isNull("Number_Additional")) {
                binding.numberEditionLabel.setVisibility(View.GONE);
                binding.numberEdition.setVisibility(View.GONE);
            } else {
                JSONObject additional = service.getJSONObject("Number_Additional");
                if (!additional.optString("Label").isEmpty()) {
                    binding.numberEditionLabel.setText(ITSCore.getText2(Integer.parseInt(additional.getString("Label"))));
                }
                // Only a Require of "1" makes save insist on the additional number.
                additionalRequired = additional.optString("Require").equals("1");
            }
            // Without Info the server has no balance to tell for the number.
            binding.requestBalanceButton.setVisibility(service.optBoolean("Info") ? View.VISIBLE : View.GONE);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void fillFromAutopay() {
        try {
            // getString throws on a missing key, and the first failure skips the remaining fields,
            // which then keep their defaults.
            binding.userNumber.setText(autopay.getString("Number"));
            binding.autopayName.setText(autopay.getString("Name_Payment"));
            if (!autopay.isNull("Number_Additional")) {
                binding.numberEdition.setText(autopay.getString("Number_Additional"));
            }
            regularId = autopay.getString("Regular_ID");
            // Amount_Due is compared as text, the same "true" or "false" that save sends. A true
            // value checks the due switch, whose listener clears the fixed switch and hides the
            // sum; false changes nothing, and the stored Summ is shown.
            boolean amountDue = autopay.getString("Amount_Due").equals("true");
            binding.amountDueSwitch.setChecked(amountDue);
            if (!amountDue) {
                binding.sumEdit.setText(autopay.getString("Summ"));
            }
            payDate.setTime(apiDate.parse(autopay.getString("Date_Pay")));
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The accounts the service may debit: by its Payment_Conditions pairs when it has them,
     * otherwise by its Type_Pay and Currency lists.
     */
    private void setupAccounts() {
        JSONArray accounts = new JSONArray();
        try {
            JSONArray all = new JSONArray(AppState.depositData);
            // Payment_Conditions comes as JSON text inside a string field, hence the second parse;
            // null means there are no pairs.
            JSONArray conditions = service.isNull("Payment_Conditions") ? new JSONArray() : new JSONArray(service.getString("Payment_Conditions"));
            // Commas at both ends let contains match whole entries only: Type_Pay "1,12" becomes
            // ",1,12,", so an account of Type "2" looks for ",2," and is left out, where a bare
            // contains would find "2" inside "12".
            String types = "," + service.optString("Type_Pay") + ",", currencies = "," + service.optString("Currency") + ",";
            for (int i = 0; i < all.length(); i++) {
                JSONObject account = all.getJSONObject(i);
                boolean allowed = false;
                // An account passes if any pair matches both its Type and its Currency.
                for (int j = 0; j < conditions.length(); j++) {
                    allowed |= conditions.getJSONObject(j).getString("Type_DB").equals(account.getString("Type"))
                            && conditions.getJSONObject(j).getString("Currency_DB").equals(account.getString("Currency"));
                }
                // The lists are used only when there are no pairs, and both the account's Type and
                // its Currency must appear in them.
                if (conditions.length() == 0) {
                    allowed = types.contains("," + account.getString("Type") + ",") && currencies.contains("," + account.getString("Currency") + ",");
                }
                if (allowed) {
                    accounts.put(account);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountListAdapter2 adapter = new AccountListAdapter2(this, accounts, false, false);
        binding.accountSpinner.setAdapter(adapter);
        // In edit mode the autopayment's own Account is selected again; this is redone each time
        // setupAccounts runs, as after a reload.
        if (autopay != null) {
            binding.accountSpinner.setSelection(adapter.findAccountIndex(autopay.optString("Account")));
        }
    }

    private void loadAccounts() {
        // Asks for every account type with status A; the answer is kept in AppState.depositData,
        // where the next opening of this screen finds it instead of asking again.
        ITSCore.getActivity().getIntent().putExtra("type", "all");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        progressDialog.show();
        new CallSoap("get_Deposit_List", response -> {
            progressDialog.dismiss();
            if (!ITSCore.handleError(this, response)) {
                AppState.depositData = response[1];
                setupAccounts();
            }
        });
    }

    /**
     * The periodicities, each {ID, Name}; the autopayment's own is selected in edit mode.
     */
    private void loadRegularities() {
        progressDialog.show();
        new CallSoap("get_Auto_Payment_Regular", response -> {
            progressDialog.dismiss();
            if (ITSCore.handleError(this, response)) {
                return;
            }
            try {
                JSONArray regularities = new JSONArray(response[1]);
                // regularId is copied before setAdapter, because once the adapter is set the
                // spinner's listener can replace it with the first item.
                String selected = regularId;
                binding.autopayTypeSpinner.setAdapter(new LabelAdapter(this, regularities));
                // With no match, as in create mode, the first item stays selected.
                for (int i = 0; i < regularities.length(); i++) {
                    if (regularities.getJSONObject(i).getString("ID").equals(selected)) {
                        binding.autopayTypeSpinner.setSelection(i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void pickDate() {
        new DatePickerDialog(this, (view, year, month, day) -> {
            // The picker's month is zero-based, like Calendar's, so it goes in unchanged.
            payDate.set(year, month, day);
            binding.dateButton.setText(shownDate.format(payDate.getTime()));
        }, payDate.get(Calendar.YEAR), payDate.get(Calendar.MONTH), payDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickContact() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        // Without READ_CONTACTS the permission is only asked for; once it is granted, a tap opens
        // ContactsAct with request code 2, which onActivityResult expects.
        if (!ITSCore.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            startActivityForResult(new Intent(this, ContactsAct.class), 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ContactsAct answers 1 with the picked "number".
        if (requestCode == 2 && resultCode == 1 && data != null) {
            binding.userNumber.setText(ITSCore.formatPhoneNumber(data.getStringExtra("number"), service.optString("Prefix"), maxDigits, false));
        }
    }

    /**
     * What the service's provider says of the number (get_Payment_Inform: Key/Value rows).
     */
    private void requestBalance() {
        String number = binding.userNumber.getText().toString().trim();
        // Only the lower digit limit is checked here; the field's length filter already keeps the
        // number at maxDigits or fewer.
        if (number.length() < minDigits) {
            Toast.makeText(this, ITSCore.getText2(193).replace("#min", "" + minDigits).replace("#max", "" + maxDigits), Toast.LENGTH_LONG).show();
            return;
        }
        // The subscriber number is sent under the extra name Account, together with the service's
        // Payment_ID.
        ITSCore.getActivity().getIntent().putExtra("Payment_ID", paymentId);
        ITSCore.getActivity().getIntent().putExtra("Account", number);
        progressDialog.show();
        new CallSoap("get_Payment_Inform", response -> {
            progressDialog.dismiss();
            StringBuilder text = new StringBuilder();
            try {
                // Each row becomes "Key: Value", or the value alone when Key is empty; an answer
                // that is not a JSON array, an error text included, is shown as it came.
                JSONArray rows = new JSONArray(response[1]);
                for (int i = 0; i < rows.length(); i++) {
                    String key = rows.getJSONObject(i).getString("Key");
                    text.append(key.isEmpty() ? "" : key + ": ").append(rows.getJSONObject(i).getString("Value")).append("\n");
                }
            } catch (JSONException e) {
                text.append(response[1]);
            }
            new AlertDialog.Builder(this, R.style.CustomAlertDialog).setMessage(text.toString().trim()).setPositiveButton("OK", null).create().show();
        });
    }

    /**
     * Checks in order: an account, the number's length, a name, a periodicity, the sum within
     * Min_Sum..Max_Sum when it is fixed, and a required additional number.
     */
    private void save() {
        GroupPaymentActivity.hideKeyboard();
        String number = binding.userNumber.getText().toString().trim(),
                name = binding.autopayName.getText().toString().trim(),
                sum = binding.sumEdit.getText().toString().trim(),
                additional = binding.numberEdition.getText().toString().trim();
        boolean amountDue = binding.amountDueSwitch.isChecked();
        // The spinner is empty until get_Deposit_List answers, or when no account fits the
        // service.
        if (binding.accountSpinner.getAdapter() == null || binding.accountSpinner.getAdapter().getCount() < 1) {
            Toast.makeText(this, ITSCore.getText2(189), Toast.LENGTH_LONG).show();
            return;
        }
        // Example: with Min_Digits and Max_Digits both 9, an 8-digit number fails here, and the
        // message's #min and #max both read 9.
        if (number.length() < minDigits || number.length() > maxDigits) {
            Toast.makeText(this, ITSCore.getText2(193).replace("#min", "" + minDigits).replace("#max", "" + maxDigits), Toast.LENGTH_LONG).show();
            return;
        }
        if (name.isEmpty() || regularId.isEmpty() || (additionalRequired && additional.isEmpty())) {
            Toast.makeText(this, ITSCore.getText2(253), Toast.LENGTH_LONG).show();
            return;
        }
        if (!amountDue) {
            if (sum.isEmpty()) {
                Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
                return;
            }
            double value;
            try {
                value = Double.parseDouble(sum);
            } catch (NumberFormatException e) {
                Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
                return;
            }
            // The comparisons are negated so that NaN, which Double.parseDouble accepts as "NaN",
            // fails both and is refused. Example: with Min_Sum 10 and Max_Sum 500, a sum of 5 is
            // refused with "10.00" and "500.00" in the message.
            if (!(value >= minSum) || !(value <= maxSum)) {
                Toast.makeText(this, ITSCore.getText2(192).replace("#min", String.format(Locale.US, "%.2f", minSum))
                        .replace("#max", String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG).show();
                return;
            }
        }
        try {
            Intent intent = ITSCore.getActivity().getIntent();
            intent.putExtra("Account", ((JSONObject) binding.accountSpinner.getSelectedItem()).getString("Account"));
            intent.putExtra("Number", number);
            intent.putExtra("Name", name);
            // With the amount billed, Sum goes as "0" and Amount_Due as "true"; the typed sum is
            // ignored.
            intent.putExtra("Sum", amountDue ? "0" : sum);
            intent.putExtra("Payment_ID", paymentId);
            // Sent even when empty or hidden.
            intent.putExtra("Number_Additional", additional);
            intent.putExtra("Date_Pay", apiDate.format(payDate.getTime()));
            intent.putExtra("Regular_ID", regularId);
            // A new autopayment has no ID yet and starts switched on; an edit keeps both.
            intent.putExtra("ID", autopay == null ? "0" : autopay.getString("ID"));
            intent.putExtra("Status", autopay == null ? "true" : autopay.getString("Status"));
            intent.putExtra("Amount_Due", String.valueOf(amountDue));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        progressDialog.show();
        new CallSoap("Auto_Payment_Rule", response -> {
            progressDialog.dismiss();
            if (ITSCore.handleError(this, response)) {
                return;
            }
            // On success the server's own text is the confirmation before the screen closes.
            Toast.makeText(this, response[1], Toast.LENGTH_LONG).show();
            AppState.reloadRequired = true;
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up closes without a result, so nothing is saved and no reload is asked for.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
