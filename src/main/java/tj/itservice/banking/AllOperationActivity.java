/*
 * Shows the user's payment history as a list that grows page by page, either unfiltered or
 * narrowed by criteria returned from PaymentHistoryFilterActivity. Each fetch writes its request
 * parameters as extras on the intent of ITSCore.getActivity(), resets ITSCore.transId, and starts
 * a CallSoap request. The request's callback appends the returned rows to the shared operations
 * array and refreshes the adapter. Reaching the bottom of the list starts the next page through
 * the path chosen by the filtered flag, and the loading flag keeps fetches from overlapping.
 */
package tj.itservice.banking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.LastOperationAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class AllOperationActivity extends AppCompatActivity {

    LastOperationAdapter adapter;
    ListView listView;
    ProgressDialog progressDialog;
    /**
     * Every row loaded so far, in server order. The adapter is bound to this same array, so
     * replacing the array also needs a new adapter, as onCreate and onFilterResult do.
     */
    JSONArray operations = new JSONArray();
    /**
     * Guards against overlapping fetches. It is cleared when a page brings rows or the reply fails,
     * so only an empty page, the end of the list, leaves it set and stops scroll paging.
     */
    boolean loading = false;
    /**
     * Page size read from the RecentPaymentCount preference. It stays -1 when the preference is
     * missing, and then scroll paging never starts.
     */
    int recentPaymentCount = -1;
    /**
     * Set from the withPartLoad intent extra. When true, the list keeps only what the first load
     * gives and scrolling fetches nothing more.
     */
    boolean partLoad = false;
    /**
     * Filter criteria copied from the filter screen's result. fetchFilteredPayments replaces empty
     * values with defaults and writes them back here, so later pages send the same values.
     */
    String amountFrom = "";
    String amountTo = "";
    String operation = "";
    String dateFrom = "";
    String dateTo = "";
    String paymentMethod = "";
    /**
     * Chooses which request onListScrolled pages through; only onFilterResult sets it.
     */
    boolean filtered = false;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Results are handled by onFilterResult.
     */
    ActivityResultLauncher<Intent> filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFilterResult);

    private void fetchPayments() {
        loading = true;
        // The account is cleared for later pages; it is set only in the catch below, while the
        // list is still empty.
        ITSCore.getActivity().getIntent().putExtra("sel_acc", "");
        // The key of the last loaded operation tells the server where the next page starts
        try {
            // With an empty list the index is -1, so getJSONObject throws and the catch asks for
            // the first page, with Last "0" and sel_acc set to this activity's account extra. A
            // last row without Key leaves any earlier Last value in place.
            JSONObject last = operations.getJSONObject(operations.length() - 1);
            if (last.has("Key")) {
                String key = last.getString("Key");
                ITSCore.getActivity().getIntent().putExtra("Last", key);
            }
        } catch (JSONException e) {
            ITSCore.getActivity().getIntent().putExtra("Last", "0");
            ITSCore.getActivity().getIntent().putExtra("sel_acc", getIntent().getStringExtra("account"));
            e.printStackTrace();
        }

        ITSCore.transId = "0";
        progressDialog.show();
        new CallSoap("get_User_Payment", this::onPaymentsLoaded);
    }

    private void onPaymentsLoaded(String[] result) {
        try {
            progressDialog.hide();
            if (Integer.parseInt(result[0]) == 1) {
                JSONArray newOperations = new JSONArray(result[1]);
                // Rows are appended rather than replaced, so each page extends the list;
                // notifyDataSetChanged still runs when the page is empty.
                if (newOperations.length() > 0) {
                    for (int i = 0; i < newOperations.length(); i++) {
                        operations.put(newOperations.getJSONObject(i));
                    }
                    loading = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                loading = false;
            }
        } catch (JSONException e) {
            loading = false;
            e.printStackTrace();
        }
    }

    private void showProgress() {
        progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.hide();
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void onFilteredPaymentsLoaded(String[] result) {
        ITSCore.logLong("#result_Top_Filter", Arrays.toString(result));
        try {
            // UI work here goes through runOnUiThread, matching fetchFilteredPayments, which runs
            // on a separate thread.
            ITSCore.getActivity().runOnUiThread(this::hideProgress);
            int resultType = Integer.parseInt(result[0]);
            if (resultType != 1)
                loading = false;

            // Statuses -1 and 0 show the server's text from result[1] as a toast; any other status
            // that is not 1 only clears loading.
            if (resultType == -1 || resultType == 0) {
                Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_LONG).show();
            } else if (resultType == 1) {
                JSONArray newOperations = new JSONArray(result[1]);
                if (newOperations.length() > 0) {
                    for (int i = 0; i < newOperations.length(); i++) {
                        operations.put(newOperations.getJSONObject(i));
                    }
                    ITSCore.getActivity().runOnUiThread(this::refreshAdapter);
                    loading = false;
                }
            }
        } catch (JSONException e) {
            loading = false;
            e.printStackTrace();
        }
    }

    /**
     * Runs on the thread started by startFilteredFetch, which is why the progress dialog is shown
     * through runOnUiThread.
     */
    private void fetchFilteredPayments() {
        loading = true;
        ITSCore.getActivity().getIntent().putExtra("sel_acc", "");
        ITSCore.transId = "0";

        // Empty criteria get defaults before sending. For example, no amounts and no dates give
        // AmountFrom "0", AmountTo "0", and "1900-01-01" for both Date1 and Date2.
        if (amountFrom.equals("")) {
            amountFrom = "0";
        }
        ITSCore.getActivity().getIntent().putExtra("AmountFrom", amountFrom);

        if (amountTo.equals("")) {
            amountTo = "0";
        }
        ITSCore.getActivity().getIntent().putExtra("AmountTo", amountTo);
        ITSCore.getActivity().getIntent().putExtra("Operation", operation);

        if (dateFrom.equals("")) {
            dateFrom = "1900-01-01";
        }
        ITSCore.getActivity().getIntent().putExtra("Date1", dateFrom);
        if (dateTo.equals("")) {
            dateTo = "1900-01-01";
        }
        ITSCore.getActivity().getIntent().putExtra("Date2", dateTo);

        ITSCore.getActivity().getIntent().putExtra("PaymentMethod", paymentMethod);

        try {
            // Unlike fetchPayments, the empty case is tested directly here, so a filtered first
            // page sends Last "0" with sel_acc left empty.
            if (operations.length() > 0) {
                JSONObject last = operations.getJSONObject(operations.length() - 1);
                if (last.has("Key")) {
                    String key = last.getString("Key");
                    ITSCore.getActivity().getIntent().putExtra("Last", key);
                }
            } else {
                ITSCore.getActivity().getIntent().putExtra("Last", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ITSCore.getActivity().runOnUiThread(this::showProgress);
        new CallSoap("get_User_Payment_Top_Filter", this::onFilteredPaymentsLoaded);
    }

    private void onFilterResult(ActivityResult result) {
        // Only RESULT_OK replaces the list; any other result keeps the current rows and mode.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // A fresh array and adapter start the list over, so the next fetch finds no last row
            // and asks for the first page.
            operations = new JSONArray();
            adapter = new LastOperationAdapter(AllOperationActivity.this, operations);
            listView.setAdapter(adapter);

            if (data.hasExtra("isFilter")) {
                amountFrom = data.getStringExtra("selectAmountFrom");
                amountTo = data.getStringExtra("selectAmountTo");
                operation = data.getStringExtra("selectOperation");
                dateFrom = data.getStringExtra("selectDateFrom");
                dateTo = data.getStringExtra("selectDateTo");
                paymentMethod = data.getStringExtra("selectMethod");
                filtered = true;
                // The filtered fetch starts 200 ms later and then runs on its own thread via
                // startFilteredFetch.
                new Handler().postDelayed(this::startFilteredFetch, 200);
            } else {
                // Without isFilter, the screen goes back to unfiltered paging from the first page.
                filtered = false;
                fetchPayments();
            }
        }
    }

    private void onOperationClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(AllOperationActivity.this, LastOperationsDetails.class);
        intent.putExtra("title", "");
        try {
            // The tapped row is passed to the details screen as JSON text. If the row can't be
            // read, the screen still opens, just without data.
            intent.putExtra("data", operations.getJSONObject(position).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    // Loads the next page once the list has been scrolled to the bottom
    private void onListScrolled() {
        // Paging needs all of these: no partLoad, a list that can't scroll further down, a known
        // page size, at least that many rows held, and no fetch in progress. For example, with
        // recentPaymentCount 10, a first page of 7 rows never pages, while 10 rows at the bottom
        // fetch the next page.
        if (!partLoad && !listView.canScrollVertically(1) && recentPaymentCount != -1 && operations.length() >= recentPaymentCount && !loading) {
            if (filtered) {
                startFilteredFetch();
            } else {
                fetchPayments();
            }

        }
    }

    /**
     * Starts a new thread on each call; loading is set inside that thread, not here.
     */
    public void startFilteredFetch() {
        new Thread(this::fetchFilteredPayments).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_operation);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(ITSCore.getText2(148));
        }

        if (ITSCore.getPreference("RecentPaymentCount") != null)
            recentPaymentCount = Integer.parseInt(ITSCore.getPreference("RecentPaymentCount"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        listView = findViewById(R.id.lvAllOperation);
        // The adapter is bound to the empty array first, so the list has an adapter before any
        // data arrives.
        adapter = new LastOperationAdapter(this, operations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onOperationClick);

        // A list passed in as dataLastOperation is shown without a server call. The extra is then
        // removed, so a later onCreate with this same intent fetches from the server instead.
        if (getIntent().hasExtra("dataLastOperation")) {
            try {
                operations = new JSONArray(getIntent().getStringExtra("dataLastOperation"));
                adapter = new LastOperationAdapter(AllOperationActivity.this, operations);
                listView.setAdapter(adapter);
                getIntent().removeExtra("dataLastOperation");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (!filtered) {
                fetchPayments();
            } else {
                startFilteredFetch();
            }

        }

        // partLoad and the scroll listener are set only after the first load has been started.
        partLoad = getIntent().hasExtra("withPartLoad");

        listView.getViewTreeObserver().addOnScrollChangedListener(this::onListScrolled);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else if (id == R.id.filter) {
            // The filter screen's result comes back through filterLauncher to onFilterResult.
            filterLauncher.launch(new Intent(ITSCore.getActivity(), PaymentHistoryFilterActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
