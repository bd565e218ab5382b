/*
 * Shows income or expense statistics for a date range: a diagram, a total amount, a percentage and
 * a per-payment breakdown list. Every change of tab or date goes through loadStatistics, which
 * puts Type, Date1 and Date2 as extras on ITSCore.getActivity()'s intent and starts a
 * "get_User_Payment_Statistics" CallSoap request. onStatisticsResult then hands the JSON to
 * parseStatistics and showDetails. Dates appear on screen as MM/dd/yyyy and are converted to
 * yyyy-MM-dd for the request.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.view.CustomDiagram;
import tj.itservice.tawhidbank.R;

public class ReportActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    /**
     * Both date fields share this calendar. It holds the last date picked in either one and seeds
     * the next dialog.
     */
    Calendar calendar;
    TextView tvDateFrom, tvDateTo, tvPercent, tvExpenses, tvIncome, tvAmount, tvAmountLabel, tvPercentLabel;
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    CustomDiagram diagram;
    LinearLayout detailsContainer;
    /**
     * 1 stands for income and 0 for expenses, matching the tab handlers, and it is sent as the
     * "Type" extra.
     */
    int reportType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        setupViews();
        loadStatistics();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so it does not outlive its window.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ITSCore.getText2(638));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        diagram = new CustomDiagram(this);
        diagram = findViewById(R.id.iv_diagram);
        calendar = Calendar.getInstance();

        tvAmountLabel = findViewById(R.id.tv_label_amount);
        tvAmountLabel.setText(ITSCore.getText2(635));

        tvPercentLabel = findViewById(R.id.tv_label_percent);
        tvPercentLabel.setText(ITSCore.getText2(636));

        tvPercent = findViewById(R.id.tv_percent);
        tvAmount = findViewById(R.id.tv_amount);
        detailsContainer = findViewById(R.id.ll_report_details);

        tvIncome = findViewById(R.id.tv_income);
        tvIncome.setText(ITSCore.getText2(637));
        tvIncome.setOnClickListener(v -> onIncomeClicked(v));

        tvExpenses = findViewById(R.id.tv_expenses);
        tvExpenses.setText(ITSCore.getText2(630));
        tvExpenses.setOnClickListener(v -> onExpensesClicked(v));

        tvDateTo = findViewById(R.id.tv_date_to);
        // Both bounds start at today, so the first load covers a single day.
        tvDateTo.setText(dateFormat.format(calendar.getTime()));
        tvDateTo.setOnClickListener(v -> onDateToClicked(v));

        tvDateFrom = findViewById(R.id.tv_from_date);
        tvDateFrom.setText(dateFormat.format(calendar.getTime()));
        tvDateFrom.setOnClickListener(v -> onDateFromClicked(v));
    }

    private void loadStatistics() {
        // Request parameters travel as extras on the shared activity's intent, so they must be set
        // before CallSoap is constructed.
        ITSCore.getActivity().getIntent().putExtra("Type", "" + reportType);
        ITSCore.getActivity().getIntent().putExtra("Date1", toApiDate(tvDateFrom.getText().toString()));
        ITSCore.getActivity().getIntent().putExtra("Date2", toApiDate(tvDateTo.getText().toString()));
        progressDialog.show();
        new CallSoap("get_User_Payment_Statistics", statistics -> onStatisticsResult(statistics));
    }

    /**
     * A first element of "1" means success with JSON in the second element. Any other value shows
     * the second element as a toast.
     */
    private void onStatisticsResult(String[] result) {
        progressDialog.dismiss();
        Log.e("#result_Statistics", Arrays.toString(result));
        if (Integer.parseInt(result[0]) == 1) {
            parseStatistics(result[1]);
        } else {
            Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rows whose TotalAmount is exactly "0" become detail rows, and any other row becomes the
     * summary; if several qualify, the last one wins. The summary's percent and the full array go
     * to the views only when there are no detail rows; otherwise showDetails sets the diagram and
     * the first detail's percent. Color.parseColor throws IllegalArgumentException on a bad colour
     * string, which the catch also covers.
     */
    private void parseStatistics(String response) {
        try {
            JSONArray responseArray = new JSONArray(response);
            JSONArray detailsArray = new JSONArray();
            JSONObject generalObject = new JSONObject();

            for (int i = 0; i < responseArray.length(); i++) {
                if (responseArray.getJSONObject(i).getString("TotalAmount").equals("0")) {
                    detailsArray.put(responseArray.getJSONObject(i));
                } else {
                    generalObject = responseArray.getJSONObject(i);
                }
            }

            String amount = generalObject.getString("Amount") + " " + generalObject.getString("Mnemonic");
            tvAmount.setText(amount);
            if (detailsArray.length() == 0) {
                tvPercent.setText(generalObject.getString("Percent") + " %");
                tvPercent.setTextColor(Color.parseColor(generalObject.getString("Color")));
                diagram.setData(responseArray);
            }
            showDetails(detailsArray);

        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showDetails(JSONArray detailsArray) {
        // The list is cleared before the empty check, so a result with no detail rows leaves it
        // empty and the diagram as set by the caller.
        detailsContainer.removeAllViews();
        if (detailsArray.length() == 0)
            return;
        diagram.setData(detailsArray);
        try {
            for (int i = 0; i < detailsArray.length(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.reports_detail_item, detailsContainer, false);
                String name = detailsArray.getJSONObject(i).getString("PaymentName");
                String value = detailsArray.getJSONObject(i).getString("Amount");
                String color = detailsArray.getJSONObject(i).getString("Color");
                TextView tv_name = itemView.findViewById(R.id.tv_name);
                TextView tv_value = itemView.findViewById(R.id.tv_value);
                CardView cv_label = itemView.findViewById(R.id.cv_label);
                tv_name.setText(name);
                tv_value.setText(value + " " + detailsArray.getJSONObject(i).getString("Mnemonic"));
                cv_label.setCardBackgroundColor(Color.parseColor(color));
                cv_label.setRadius(5);

                // The lambda needs an effectively final copy of the loop index.
                int finalI = i;
                itemView.setOnClickListener(v -> onDetailClicked(detailsArray, finalI, v));

                // The first detail row sets the initial percentage until another row is tapped.
                if (i == 0) {
                    try {
                        tvPercent.setText(detailsArray.getJSONObject(i).getString("Percent") + "%");
                        tvPercent.setTextColor(Color.parseColor(detailsArray.getJSONObject(i).getString("Color")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                detailsContainer.addView(itemView);
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Month arrives 0-based from DatePickerDialog, which matches Calendar.MONTH. Writing into the
     * shared calendar makes the next dialog open on this date, and each pick reloads the
     * statistics at once.
     */
    private void onDateSet(TextView textView, DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        textView.setText(dateFormat.format(calendar.getTime()));
        loadStatistics();
    }

    private void onDetailClicked(JSONArray detailsArray, int index, View view) {
        try {
            tvPercent.setText(detailsArray.getJSONObject(index).getString("Percent") + "%");
            tvPercent.setTextColor(Color.parseColor(detailsArray.getJSONObject(index).getString("Color")));
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the checked and unchecked tab styles, sets the type to income and reloads.
     */
    private void onIncomeClicked(View v) {
        tvExpenses.setBackground(ContextCompat.getDrawable(this, R.drawable.tv_checked_false));
        tvExpenses.setTextColor(Color.parseColor("#2C3E50"));
        tvIncome.setBackground(ContextCompat.getDrawable(this, R.drawable.tv_checked_true));
        tvIncome.setTextColor(Color.parseColor("#000000"));
        reportType = 1;
        loadStatistics();
    }

    private void onExpensesClicked(View v) {
        tvExpenses.setBackground(ContextCompat.getDrawable(this, R.drawable.tv_checked_true));
        tvExpenses.setTextColor(Color.parseColor("#000000"));
        tvIncome.setBackground(ContextCompat.getDrawable(this, R.drawable.tv_checked_false));
        tvIncome.setTextColor(Color.parseColor("#2C3E50"));
        reportType = 0;
        loadStatistics();
    }

    private void onDateToClicked(View v) {
        showDatePicker((TextView) v);
    }

    private void onDateFromClicked(View v) {
        showDatePicker((TextView) v);
    }

    /**
     * The dialog opens on the shared calendar's date, which is the last date picked in either
     * field, not necessarily the tapped field's own text.
     */
    private void showDatePicker(TextView textView) {
        new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> onDateSet(textView, datePicker, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @SuppressLint("SimpleDateFormat")
    public String toApiDate(String dateString) {
        try {
            Date date = dateFormat.parse(dateString);
            SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd");
            return apiFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
