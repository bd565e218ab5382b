/*
 * Shows the user's payment history grouped by month, with a spending-limit bar, and loads further
 * pages as the list reaches its end. onCreate builds the views, then starts the Get_Payment_Limits
 * request, answered by handleLimitsResponse. It also starts get_User_Payment on a background
 * thread via loadPayments, answered by handlePaymentsResponse. Each page is appended to
 * paymentsJson, the whole array is regrouped by month, and payments is rebuilt for HistoryAdapter.
 * isLoading, firstLoad and the Last extra carry paging state between requests and responses.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.snappydb.SnappydbException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.HistoryAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class OperationsActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    HistoryAdapter adapter;
    TextView operationsDescView, operationValueView;
    ProgressBar expenseBar;
    public SwipeRefreshLayout swipeRefresh;
    ProgressDialog progressDialog;
    /**
     * One JSON string per month group, holding its rows under list and its label under date; it is
     * cleared and refilled in place, then the adapter is notified.
     */
    ArrayList<String> payments = new ArrayList<>();
    /**
     * Set from the start of a request until a response resets it; the scroll listener starts no
     * further page while it is set.
     */
    boolean isLoading = false;
    /**
     * Page size from the RecentPaymentCount preference; -1 means the preference is absent and
     * scroll paging stays off.
     */
    int recentPaymentCount = -1;
    /**
     * Every row loaded so far, in arrival order; the last row's Key is the cursor for the next
     * page.
     */
    JSONArray paymentsJson = new JSONArray();
    boolean firstLoad = true;

    private static String formatMonthYear(String inputDate) {
        int lang = 1;
        try {
            lang = Integer.parseInt(ITSCore.getDatabase().get("Language_ID"));
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        Date date = null;
        // Input dates are month/day/year with a 12-hour clock and AM/PM marker, parsed with the
        // English locale so the marker is recognized whatever the device language.
        DateFormat format = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            date = format.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf;

        Log.e("#lang", String.valueOf(lang));
        // Language_ID 1 gives Russian month names, 2 Tajik, anything else English; if reading it
        // fails, the default 1 keeps Russian.
        if (lang == 1) {
            sdf = new SimpleDateFormat("MMMM yyyy", new Locale("ru"));
        } else if (lang == 2) {
            sdf = new SimpleDateFormat("MMMM yyyy", new Locale("tg"));
        } else {
            sdf = new SimpleDateFormat("MMMM yyyy", new Locale("en"));
        }

        return sdf.format(date);
    }

    private JSONArray groupByMonth(JSONArray paymentsJson) {
        JSONArray result = new JSONArray();
        try {
            JSONObject monthPay;
            JSONArray list;
            JSONObject row;
            monthPay = new JSONObject();
            list = new JSONArray();
            // Only adjacent rows merge, so rows must arrive ordered by date: months A, A, B, A
            // yield three groups, A (2 rows), B (1) and A (1). Empty input returns an empty array,
            // and a JSONException returns the groups completed so far.
            if (paymentsJson.length() != 0) {
                String curDateTime = paymentsJson.getJSONObject(0).getString("Date");
                for (int i = 0; i <= paymentsJson.length() - 1; i++) {
                    row = paymentsJson.getJSONObject(i);
                    if (!formatMonthYear(row.getString("Date")).equals(formatMonthYear(curDateTime))) {
                        monthPay.put("list", list);
                        monthPay.put("date", formatMonthYear(curDateTime));
                        result.put(monthPay);
                        monthPay = new JSONObject();
                        list = new JSONArray();
                        curDateTime = row.getString("Date");
                    }
                    list.put(row);

                }
                // The last open group is closed here, because the check inside the loop only
                // closes a group when a different month appears.
                monthPay.put("list", list);
                monthPay.put("date", formatMonthYear(curDateTime));
                result.put(monthPay);
            }
        } catch (JSONException e) {

        }
        return result;
    }

    private void showProgress() {
        // Only the very first request shows the blocking dialog; firstLoad is cleared on its
        // response, so later pages show no dialog.
        if (firstLoad)
            progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    private void handlePaymentsResponse(final String[] result_arr) {
        JSONArray result;
        try {
            firstLoad = false;
            ITSCore.getActivity().runOnUiThread(this::hideProgress);
            // Codes -1 and 0 show the text in result_arr[1] as a toast; 1 carries a JSON array of
            // payment rows.
            switch (Integer.parseInt(result_arr[0])) {
                case -1:
                case 0:
                    isLoading = false;
                    Toast.makeText(ITSCore.getActivity(), result_arr[1], Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    result = new JSONArray(result_arr[1]);
                    // An empty page leaves isLoading set, so scroll paging stops until a refresh
                    // gets a non-empty page back.
                    if (result.length() > 0) {
                        JSONArray months;
                        for (int i = 0; i < result.length(); i++) {
                            paymentsJson.put(result.getJSONObject(i));
                        }

                        // All loaded rows are regrouped, not only the new page, so a page that
                        // continues the previous month joins that month's group instead of adding
                        // a second heading.
                        months = groupByMonth(paymentsJson);
                        payments.clear();
                        for (int i = 0; i < months.length(); i++) {
                            payments.add(String.valueOf(months.getJSONObject(i)));
                        }
                        isLoading = false;

                        ITSCore.getActivity().runOnUiThread(this::notifyAdapterChanged);
                    }
                    break;
            }

        } catch (JSONException e) {
            isLoading = false;
            e.printStackTrace();
        }
        swipeRefresh.setRefreshing(false);
    }

    private void loadPayments() {
        isLoading = true;
        // sel_acc, Last and ITSCore.transId are written right before the get_User_Payment request
        // is started.
        ITSCore.getActivity().getIntent().putExtra("sel_acc", "");
        ITSCore.transId = "0";
        try {
            // The cursor is the Key of the last loaded row, or 0 before anything is loaded; if the
            // last row has no Key, the Last extra keeps its previous value.
            if (paymentsJson.length() > 0) {

                JSONObject lastPayment = paymentsJson.getJSONObject(paymentsJson.length() - 1);
                if (lastPayment.has("Key")) {
                    String lastPaymentKey = lastPayment.getString("Key");
                    ITSCore.getActivity().getIntent().putExtra("Last", lastPaymentKey);
                }
            } else {
                ITSCore.getActivity().getIntent().putExtra("Last", "0");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ITSCore.getActivity().runOnUiThread(this::showProgress);
        new CallSoap("get_User_Payment", this::handlePaymentsResponse);
    }

    private void handleLimitsResponse(final String[] result_arr) {
        String message, amount, currentAmount, mnemonic;
        JSONObject limit, param;
        JSONArray limit_param;
        switch (Integer.parseInt(result_arr[0])) {
            case 0:
                Toast.makeText(ITSCore.getActivity(), result_arr[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                try {
                    // Only the first parameter of the first limit is shown: Current_Amount 250,
                    // Limit_Amount 1000 and Mnemonic M give the text 250/1000 M and a bar a
                    // quarter full.
                    limit = new JSONArray(result_arr[1]).getJSONObject(0);
                    limit_param = limit.getJSONArray("Limit_Parameter");
                    param = limit_param.getJSONObject(0);
                    message = param.getString("Limit_Message");
                    amount = param.getString("Limit_Amount");
                    currentAmount = param.getString("Current_Amount");
                    mnemonic = param.getString("Mnemonic");
                    operationsDescView.setText(message);
                    operationValueView.setText(currentAmount + "/" + amount + " " + mnemonic);
                    expenseBar.setMax(Integer.parseInt(amount));
                    expenseBar.setProgress(Integer.parseInt(currentAmount));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void refreshPayments() {
        swipeRefresh.setRefreshing(true);
        // Emptying paymentsJson makes the next request send Last as 0, so the reload starts from
        // the first page and replaces the list instead of appending to it.
        paymentsJson = new JSONArray();
        payments.clear();
        adapter.notifyDataSetChanged();
        loadPaymentsAsync();
    }

    private void openReport(View view) {
        Intent intent = new Intent(ITSCore.getActivity(), ReportActivity.class);
        startActivity(intent);
    }

    public void loadPaymentsAsync() {
        new Thread(this::loadPayments).start();
    }

    public void loadPaymentLimits() {
        new CallSoap("Get_Payment_Limits", this::handleLimitsResponse);
    }

    View.OnClickListener detailsClickListener = this::openReport;

    public void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            titleView.setText(ITSCore.getText2(307));

        }

        if (ITSCore.getPreference("RecentPaymentCount") != null) {
            recentPaymentCount = Integer.parseInt(ITSCore.getPreference("RecentPaymentCount"));
        }

        operationsDescView = (TextView) findViewById(R.id.tv_operations_desc);
        operationsDescView.setOnClickListener(detailsClickListener);

        operationValueView = (TextView) findViewById(R.id.tv_operation_value);
        operationValueView.setOnClickListener(detailsClickListener);

        expenseBar = (ProgressBar) findViewById(R.id.pb_expense);
        expenseBar.setOnClickListener(detailsClickListener);

        ImageView statisticView = findViewById(R.id.iv_statistic);
        statisticView.setOnClickListener(detailsClickListener);

        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setColorSchemeResources(R.color.primary, R.color.accent);
        swipeRefresh.setOnRefreshListener(this::refreshPayments);


        recyclerView = (RecyclerView) findViewById(R.id.rv_payment);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new HistoryAdapter(payments, ITSCore.getActivity());
        recyclerView.setAdapter(adapter);

        // Load the next page when the list is scrolled to the bottom
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                super.onScrollStateChanged(list, newState);
                // A page is requested when the list rests at its bottom, paging is configured, at
                // least recentPaymentCount rows are loaded and no request is running. With a count
                // of 20, a first page of 12 rows never triggers more, while one of 20 does.
                if (!list.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && recentPaymentCount != -1
                        && paymentsJson.length() >= recentPaymentCount && !isLoading) {
                    loadPaymentsAsync();
                }
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_operations);

        // initViews must run first, because both response handlers use the views, adapter and
        // progress dialog it creates.
        initViews();

        loadPaymentLimits();
        loadPaymentsAsync();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
