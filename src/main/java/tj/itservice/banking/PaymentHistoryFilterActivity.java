/*
 * Lets the user choose a payment-history filter (operation type, payment method, date range and
 * amount range) and returns it to the caller as a RESULT_OK intent. setupViews wires the
 * dropdowns, the date-range picker and the amount fields, then calls restoreFilter to refill them
 * from the "main" SharedPreferences when a filter was saved earlier. Listeners keep the current
 * choices in fields. applyFilter writes those fields both to preferences and to the result extras,
 * and resetFilter removes the saved keys and returns a result with no extras. Operation and method
 * travel as stringified positions in the operations and methodOptions arrays.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tj.itservice.tawhidbank.R;

public class PaymentHistoryFilterActivity extends AppCompatActivity {

    /**
     * Only restoreFilter reads this. applyFilter and clearFilterPrefs write to the "main" file
     * obtained through ITSCore.getActivity() instead.
     */
    SharedPreferences prefs;
    EditText etFrom, etTill;
    AutoCompleteTextView acOperation, acPeriod, acMethod;
    ArrayAdapter<String> operationAdapter, methodAdapter;
    /**
     * Array order defines the index codes that are saved and returned: operations uses 0 to 2 and
     * methods use 0 to 3. restoreFilter maps the saved strings back to these positions and treats
     * anything unknown as 0.
     */
    String[] operations = {ITSCore.getText2(606), ITSCore.getText2(637), ITSCore.getText2(630)},
            methodOptions = {
            ITSCore.getText2(606),
            ITSCore.getText2(653),
            ITSCore.getText2(651),
            ITSCore.getText2(652)
    };
    /**
     * Stays 0, the first entry, until the user picks something, so an untouched dropdown still
     * sends "0".
     */
    int operationIndex = 0;
    MaterialDatePicker<Pair<Long, Long>> datePicker;
    /**
     * These hold the yyyy-MM-dd forms of the bounds that go into the result; they stay empty until
     * a range is confirmed or restored.
     */
    String dateFromText = "", dateToText = "";
    /**
     * Epoch milliseconds from the range picker. 0 means no range, and restoreFilter checks for
     * that before rebuilding the picker.
     */
    long dateFrom = 0, dateTo = 0;
    TextView tvOperationLabel, tvPeriodLabel,tvMethodLabel ,tvAmountLabel;
    Button btnReset, btnFilter;
    int methodIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history_filter);
        prefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        setupViews();
    }

    private void setupViews() {
        // Toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        // Operation dropdown
        acOperation = findViewById(R.id.ac_operation);
        operationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, operations);
        acOperation.setAdapter(operationAdapter);
        // Passing false sets the text without triggering filtering, so the list is not narrowed
        // down to this one entry.
        acOperation.setText(operations[0], false);
        // Opening the full list on a click lets the field act as a plain selector instead of
        // waiting for typed text.
        acOperation.setOnClickListener(v -> showOperationDropdown(v));
        acOperation.setOnItemClickListener((parent, view, position, id) -> onOperationSelected(parent, view, position, id));

        // Method dropdown
        acMethod = findViewById(R.id.ac_method);
        methodAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, methodOptions);
        acMethod.setAdapter(methodAdapter);
        acMethod.setText(methodOptions[0], false);
        acMethod.setOnClickListener(v -> showMethodDropdown(v));
        acMethod.setOnItemClickListener((parent, view, position, id) -> onMethodSelected(parent, view, position, id));

        // Period picker
        acPeriod = findViewById(R.id.ac_period);
        acPeriod.setHint(ITSCore.getText2(634));
        // A range picker's selection is a Pair of start and end epoch milliseconds, which
        // onPeriodConfirmed stores.
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText(ITSCore.getText2(530));
        datePicker = builder.build();
        acPeriod.setOnClickListener(v -> onPeriodClicked(v));
        datePicker.addOnPositiveButtonClickListener(selection -> onPeriodConfirmed(selection));

        // Labels and fields

        tvAmountLabel = findViewById(R.id.tv_amount);
        tvAmountLabel.setText(ITSCore.getText2(48));
        tvOperationLabel = findViewById(R.id.tv_operation);
        tvOperationLabel.setText(ITSCore.getText2(307));
        tvPeriodLabel = findViewById(R.id.tv_period);
        tvPeriodLabel.setText(ITSCore.getText2(87));
        tvMethodLabel = findViewById(R.id.tv_method);
        tvMethodLabel.setText(ITSCore.getText2(625));

        etFrom = findViewById(R.id.et_from);
        etFrom.setHint(ITSCore.getText2(317));
        // Input is capped at 10 characters, which limits how large an amount can be typed.
        etFrom.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        etTill = findViewById(R.id.et_till);
        etTill.setHint(ITSCore.getText2(318));
        etTill.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // Filter button
        btnFilter = findViewById(R.id.btn_filter);
        btnFilter.setText(ITSCore.getText2(626));
        btnFilter.setOnClickListener(v -> applyFilter(v));

        btnReset = findViewById(R.id.btn_reset);
        btnReset.setText(ITSCore.getText2(658));
        btnReset.setOnClickListener(v -> onResetClicked(v));

        // Восстановление состояния фильтра при повторном открытии
        restoreFilter();

        // This has to run after restoreFilter, which may have built its own picker. A picker shown
        // before a configuration change comes back from the fragment manager under the tag that
        // show uses, but without its listeners, so it replaces the field and gets the listener
        // attached again.
        @SuppressWarnings("unchecked")
        MaterialDatePicker<Pair<Long, Long>> restoredPicker =
                (MaterialDatePicker<Pair<Long, Long>>) getSupportFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER");
        if (restoredPicker != null) {
            datePicker = restoredPicker;
            datePicker.addOnPositiveButtonClickListener(selection -> onPeriodConfirmed(selection));
        }
    }
    private void showOperationDropdown(View v) {
        acOperation.showDropDown();
    }

    private void onOperationSelected(AdapterView<?> parent, View view, int position, long id) {
        operationIndex = position;
    }

    private void showMethodDropdown(View v) {
        acMethod.showDropDown();
    }

    private void onMethodSelected(AdapterView<?> parent, View view, int position, long id) {
        methodIndex = position;
    }

    private void onPeriodClicked(View v) {
        // The isAdded check stops a fast second tap from adding the same fragment twice while it
        // is already showing.
        if (!datePicker.isAdded())
            datePicker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
    }

    /**
     * The field shows the picker's own header text, and both bounds are kept twice: as
     * milliseconds for preferences and as yyyy-MM-dd text for the result.
     */
    private void onPeriodConfirmed(Pair<Long, Long> selection) {
        acPeriod.setText(datePicker.getHeaderText());
        dateFrom = selection.first;
        dateFromText = formatDate(dateFrom);
        dateTo = selection.second;
        dateToText = formatDate(dateTo);
    }

    /**
     * Builds the result from the current field values. Dates that were never picked go out as
     * empty strings, and their saved values are 0.
     */
    private void applyFilter(View v) {
        Intent intent = new Intent();
        String etFromValue = "";
        String etTillValue = "";
        // Non-empty text is stored in plain decimal form, so "100" becomes "100.0". Empty input
        // stays "", which means that bound is not set.
        if (!etFrom.getText().toString().trim().isEmpty())
            etFromValue += toAmountText(etFrom.getText().toString());
        // toAmountText throws NumberFormatException for text that BigDecimal cannot parse, such as
        // "1,5" or ".".
        if (!etTill.getText().toString().trim().isEmpty())
            etTillValue += toAmountText(etTill.getText().toString());

        // Сохраняем значения в preferences
        SharedPreferences.Editor editor = ITSCore.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE).edit();
        // This flag is the only key restoreFilter checks before reading the rest.
        editor.putBoolean("isFilterExist", true);
        editor.putString("amountFrom", etFromValue);
        editor.putString("amountTo", etTillValue);
        // Dates are saved as milliseconds but returned as yyyy-MM-dd text, so the saved form can
        // seed the picker again.
        editor.putLong("selectDateFrom", dateFrom);
        editor.putLong("selectDateTo", dateTo);
        editor.putString("filter_operation_type", String.valueOf(operationIndex));
        editor.putString("filter_method_type", String.valueOf(methodIndex));
        editor.apply();

        // The flag is the string "true", not a boolean extra.
        intent.putExtra("isFilter", "true");
        intent.putExtra("selectAmountFrom", etFromValue);
        intent.putExtra("selectAmountTo", etTillValue);
        intent.putExtra("selectOperation", String.valueOf(operationIndex));
        intent.putExtra("selectDateFrom", dateFromText);
        intent.putExtra("selectDateTo", dateToText);
        intent.putExtra("selectMethod", String.valueOf(methodIndex));
        // The caller gets RESULT_OK together with every extra above, then the screen closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onResetClicked(View v) {
        resetFilter();
    }

    /**
     * Normalises an amount to plain decimal text with at least one fractional digit. For "100",
     * stripTrailingZeros gives 1E+2 with scale -2, setScale(1) turns that into 100.0, and the
     * result is "100.0". For "12.50" the scale is already 1, giving "12.5". toPlainString keeps
     * exponent notation out of the saved text.
     */
    private static String toAmountText(String text) {
        BigDecimal amount = new BigDecimal(text.trim()).stripTrailingZeros();
        return (amount.scale() < 1 ? amount.setScale(1) : amount).toPlainString();
    }

    @SuppressLint("SimpleDateFormat")
    private String formatPeriod(Long start, Long end) {
        try {
            SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd");
            Date dateStart = sdfIn.parse(formatDate(start));
            Date dateEnd = sdfIn.parse(formatDate(end));
            SimpleDateFormat sdfOut = new SimpleDateFormat("dd MMM");
            return sdfOut.format(dateStart) + " - " + sdfOut.format(dateEnd);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Removes every key that applyFilter writes, so the next restoreFilter sees isFilterExist as
     * false and leaves the defaults. Being static, it can be called without an instance of this
     * screen.
     */
    public static void clearFilterPrefs() {
        SharedPreferences.Editor editor = ITSCore.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE).edit();
        editor.remove("isFilterExist");
        editor.remove("amountFrom");
        editor.remove("amountTo");
        editor.remove("selectDateFrom");
        editor.remove("selectDateTo");
        editor.remove("filter_operation_type");
        editor.remove("filter_method_type");

        editor.apply();
    }

    /**
     * The views must already be found, because this writes into them; setupViews calls it after
     * wiring them.
     */
    public void restoreFilter() {
        boolean isFilterExist = prefs.getBoolean("isFilterExist", false);
        if (isFilterExist) {
            // The reset button is made visible only when a saved filter exists; otherwise it keeps
            // whatever visibility the layout gives it.
            btnReset.setVisibility(View.VISIBLE);
            // Amounts come back in toAmountText form, so a saved "100.0" refills the field as
            // "100.0".
            etFrom.setText(prefs.getString("amountFrom", ""));
            etTill.setText(prefs.getString("amountTo", ""));
            dateFrom = prefs.getLong("selectDateFrom", 0);
            dateTo = prefs.getLong("selectDateTo", 0);
            // A range is restored only when both bounds are nonzero. The rebuilt picker opens with
            // that range preselected.
            if (dateFrom != 0 && dateTo != 0) {
                MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
                builder.setSelection(new Pair<>(dateFrom, dateTo));
                builder.setTitleText(ITSCore.getText2(530));
                datePicker = builder.build();
                // The restored label comes from formatPeriod, not from the picker header.
                acPeriod.setText(formatPeriod(dateFrom, dateTo));
                // Rewires the field and the confirmation to this rebuilt picker. showPeriodPicker
                // and onPeriodSelected do the same work as onPeriodClicked and onPeriodConfirmed.
                acPeriod.setOnClickListener(v -> showPeriodPicker(v));
                datePicker.addOnPositiveButtonClickListener(selection -> onPeriodSelected(selection));
                dateFromText = formatDate(dateFrom);
                dateToText = formatDate(dateTo);
            }
         
            // The index was saved as a string, so a missing key ("") or any other value falls to
            // the default and selects entry 0.
            String selectOperation = prefs.getString("filter_operation_type", "");
            switch (selectOperation) {
                case "1":
                    operationIndex = 1;
                    acOperation.setText(operations[1], false);
                    break;
                case "2":
                    operationIndex = 2;
                    acOperation.setText(operations[2], false);
                    break;
                default:
                    operationIndex = 0;
                    acOperation.setText(operations[0], false);
                    break;
            }

            
            // Восстанавливаем выбранный метод оплаты
            String selectMethod = prefs.getString("filter_method_type", "");
            // The method index is decoded the same way, with four valid positions: "1" to "3", and
            // 0 for anything else.
            switch (selectMethod) {
                case "1":
                    methodIndex = 1;
                    acMethod.setText(methodOptions[1], false);
                    break;
                case "2":
                    methodIndex = 2;
                    acMethod.setText(methodOptions[2], false);
                    break;
                case "3":
                    methodIndex = 3;
                    acMethod.setText(methodOptions[3], false);
                    break;
                default:
                    methodIndex = 0;
                    acMethod.setText(methodOptions[0], false);
                    break;
            }
        }
    }
    private void showPeriodPicker(View v) {
        if (!datePicker.isAdded())
            datePicker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
    }

    private void onPeriodSelected(Pair<Long, Long> selection) {
        acPeriod.setText(datePicker.getHeaderText());
        dateFrom = selection.first;
        dateFromText = formatDate(dateFrom);
        dateTo = selection.second;
        dateToText = formatDate(dateTo);
    }

    /**
     * Converts epoch milliseconds to yyyy-MM-dd using the device's default time zone.
     */
    public String formatDate(long timeStampLong) {
        SimpleDateFormat craft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStampLong);
        return craft.format(calendar.getTime());
    }

    /**
     * The caller gets RESULT_OK with no extras, so the "isFilter" extra is absent; the saved
     * filter is already gone.
     */
    public void resetFilter() {
        clearFilterPrefs();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen without calling setResult, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
