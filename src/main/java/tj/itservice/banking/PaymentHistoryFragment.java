/*
 * Shows the user's payment history as a paged list grouped by day, either unfiltered through
 * get_User_Payment or with the user's criteria through get_User_Payment_Top_Filter. Each page
 * request runs on a new thread and sends the Key of the last loaded payment as a cursor, or "0"
 * for the first page. Each page is appended to payments, the whole array is regrouped by date, and
 * items is rebuilt with one JSON string per day for HistoryAdapter. Scrolling to the bottom loads
 * the next page, pull-to-refresh restarts from the start, and a result from the filter screen
 * replaces the criteria and restarts. firstPage keeps the progress dialog hidden for a first page.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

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

public class PaymentHistoryFragment extends Fragment {
    public SwipeRefreshLayout refreshLayout;
    View rootView;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    HistoryAdapter adapter;
    /**
     * Set true when a request starts and false only when a non-empty page arrives, so after an
     * empty page or an error the scroll listener asks for no more until a new request succeeds.
     */
    boolean loading = false;
    /**
     * Page threshold from the "RecentPaymentCount" preference; -1, when the preference is absent,
     * turns scroll paging off.
     */
    int recentCount = -1;
    JSONArray payments = new JSONArray();
    /**
     * One JSON string per date group, with "date" and "list" keys; the same list object the
     * adapter holds.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * True until the first reply after a filter change is handled. loadPayments never sets it
     * back, so a pull-to-refresh does show the dialog.
     */
    boolean firstPage = true;
    final int filterRequestCode = 99;
    /**
     * Filter criteria from the filter screen. requestFilteredPayments writes defaults into the
     * empty ones, and the later pages send those same values.
     */
    String amountFrom = "", amountTo = "", operation = "", dateFrom = "",dateTo="", paymentMethod = "";
    boolean filtered = false;
    /**
     * Bumped whenever the list is reloaded from the start, so responses to older requests are
     * ignored.
     */
    volatile int generation = 0;


    /**
     * hide keeps the dialog attached for reuse; onDestroyView dismisses it for good.
     */
    private void dismissProgress() {
        progressDialog.hide();
    }

    private void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

    private void reloadPayments() {
        refreshLayout.setRefreshing(true);
        loadPayments(true);
    }

    /**
     * Walks items in order and starts a new group whenever an item's formatted day differs from
     * the current group's. Days A, A, B give two groups, [A: 2 items] and [B: 1 item]. A later A
     * would open a third group, because only the neighbour is compared. The key is day and month
     * only, so the same date in two years falls into one group. A JSONException midway returns the
     * groups built so far.
     */
    private JSONArray groupByDate(JSONArray items) {
        JSONArray result = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            if (items.length() != 0) {
                String lastDate = items.getJSONObject(0).getString("Date");
                JSONArray arr = new JSONArray();
                for (int i = 0; i <= items.length() - 1; i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (!formatDate(item.getString("Date")).equals(formatDate(lastDate))) {
                        obj.put("list", arr);
                        obj.put("date", formatDate(lastDate));
                        result.put(obj);
                        obj = new JSONObject();
                        arr = new JSONArray();
                        lastDate = item.getString("Date");
                    }
                    arr.put(item);
                }
                obj.put("list", arr);
                obj.put("date", formatDate(lastDate));
                result.put(obj);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    private void openFilter(View view) {
        Intent intent = new Intent(ITSCore.getActivity(), PaymentHistoryFilterActivity.class);
        startActivityForResult(intent, filterRequestCode);
    }

    /**
     * Parses the server format "M/dd/yyyy hh:mm:ss a" in the English locale and prints the day
     * with the full month name: Russian for Language_ID 1, Tajik for 2, English otherwise. The
     * language is read from the database on every call and defaults to 1 when that read fails. An
     * unparsable value leaves date null, and the final format call then throws.
     */
    private static String formatDate(String value) {
        int lang = 1;
        try {
            lang = Integer.parseInt(ITSCore.getDatabase().get("Language_ID"));
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        DateFormat formatter = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        Date date = null;
        try {
            date = formatter.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String pattern = "dd MMMM";
        SimpleDateFormat dateFormat;
        if (lang == 1) {
            dateFormat = new SimpleDateFormat(pattern, new Locale("ru"));
        } else if (lang == 2) dateFormat = new SimpleDateFormat(pattern, new Locale("tg"));
        else dateFormat = new SimpleDateFormat(pattern, new Locale("en"));
        return dateFormat.format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, cancel included, leaves the list and criteria as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == filterRequestCode) {
                // Resetting payments clears the cursor and bumping generation drops replies still
                // in flight. items is not cleared, so the old rows stay until the new reply
                // replaces them.
                payments = new JSONArray();
                generation++;
                firstPage = true;
                if (data.hasExtra("isFilter")) {
                    amountFrom = data.getStringExtra("selectAmountFrom");
                    amountTo = data.getStringExtra("selectAmountTo");
                    operation = data.getStringExtra("selectOperation");
                    dateFrom = data.getStringExtra("selectDateFrom");
                    dateTo = data.getStringExtra("selectDateTo");
                    paymentMethod = data.getStringExtra("selectMethod");
                    filtered = true;
                    firstPage = true;
                    // The filtered load starts 200 ms later through a Handler on the main looper.
                    new Handler().postDelayed(this::loadFilteredPage, 200);
                } else {
                    filtered = false;
                    loadPage();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Needed because the other paths only hide the dialog.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_payments_new, container, false);
        TextView title = ((TextView) (rootView.findViewById(R.id.tv_label)));
        title.setText(ITSCore.getText2(43));
        recyclerView = rootView.findViewById(R.id.rv_payment);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryAdapter(items, ITSCore.getActivity());
        recyclerView.setAdapter(adapter);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        refreshLayout = rootView.findViewById(R.id.swipe);
        refreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        refreshLayout.setOnRefreshListener(this::reloadPayments);
        ImageView filter = rootView.findViewById(R.id.iv_payment_filter);
        filter.setOnClickListener(this::openFilter);
        // A present preference must hold an integer string, or parseInt throws.
        if (ITSCore.getPreference("RecentPaymentCount") != null) {
            recentCount = Integer.parseInt(ITSCore.getPreference("RecentPaymentCount"));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom; requiring the idle state makes
                // this fire once, when scrolling stops there.
                boolean isEndScrolling = !recyclerView.canScrollVertically(1) &&
                        newState == RecyclerView.SCROLL_STATE_IDLE;
                if (isEndScrolling && recentCount != -1) {
                    // Asks for the next page only once at least recentCount payments are loaded
                    // and no request is pending.
                    if (payments.length() >= recentCount && !loading) {
                        if (filtered) loadFilteredPage();
                        else loadPage();
                    }
                }
            }
        });
        return rootView;
    }

    private void showProgress() {
        if (!firstPage)
            progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.hide();
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the worker thread started by loadPage. The generation is captured first, so the
     * reply can tell whether a reload has happened since.
     */
    private void requestPayments() {
        final int requestGeneration = generation;
        loading = true;
        ITSCore.getActivity().getIntent().putExtra("sel_acc", "");
        ITSCore.transId = "0";
        try {
            // If the last item lacks "Key", no Last extra is written, and the value left by the
            // previous request is sent again.
            if (payments.length() > 0) {
                JSONObject lastItem = payments.getJSONObject(payments.length() - 1);
                if (lastItem.has("Key")) {
                    String lastKey = lastItem.getString("Key");
                    ITSCore.getActivity().getIntent().putExtra("Last", lastKey);
                }
            } else ITSCore.getActivity().getIntent().putExtra("Last", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dialog calls are posted to the UI thread because this method runs on a worker thread.
        ITSCore.getActivity().runOnUiThread(this::showProgress);
        new CallSoap("get_User_Payment", result -> {
            if (requestGeneration != generation) return;
            try {
                // Cleared before the status is checked, so every later page of this list shows the
                // dialog.
                firstPage = false;
                ITSCore.getActivity().runOnUiThread(this::hideProgress);
                switch (Integer.parseInt(result[0])) {
                    case 1:
                        JSONArray source = new JSONArray(result[1]);
                        // An empty page changes neither items nor loading, and the adapter is not
                        // notified.
                        if (source.length() > 0) {
                            for (int i = 0; i < source.length(); i++) {
                                payments.put(source.getJSONObject(i));
                            }
                            // The whole accumulated array is regrouped, not only the new page, so
                            // a day split across two pages becomes one group.
                            JSONArray groups = groupByDate(payments);
                            items.clear();
                            for (int i = 0; i < groups.length(); i++) {
                                items.add(String.valueOf(groups.getJSONObject(i)));
                            }
                            loading = false;
                            ITSCore.getActivity().runOnUiThread(this::notifyAdapter);
                        }
                        break;
                    case 0:
                    case -1:
                        // Status 0 and -1 only show the message. Any other status does nothing,
                        // and a non-numeric one throws NumberFormatException out of the callback.
                        Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            refreshLayout.setRefreshing(false);
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadPage() {
        // Starts a new thread for each call; the loading flag is what keeps the scroll listener
        // from starting overlapping pages.
        new Thread(this::requestPayments).start();
    }

    private void showProgressIfIdle() {
        if (!firstPage)
            progressDialog.show();
    }

    /**
     * Same cursor and paging steps as requestPayments, plus the filter criteria as extras. Empty
     * amounts become "0" and empty dates become "1900-01-01".
     */
    private void requestFilteredPayments() {
        final int requestGeneration = generation;
        loading = true;
        ITSCore.getActivity().getIntent().putExtra("sel_acc", "");
        ITSCore.transId = "0";
        if (amountFrom.equals("")) amountFrom = "0";
        ITSCore.getActivity().getIntent().putExtra("AmountFrom", amountFrom);
        if (amountTo.equals("")) amountTo = "0";
        ITSCore.getActivity().getIntent().putExtra("AmountTo", amountTo);
        ITSCore.getActivity().getIntent().putExtra("Operation", operation);
        if (dateFrom.equals("")) dateFrom = "1900-01-01";
        ITSCore.getActivity().getIntent().putExtra("Date1", dateFrom);
        if (dateTo.equals("")) dateTo = "1900-01-01";
        ITSCore.getActivity().getIntent().putExtra("Date2", dateTo);
        ITSCore.getActivity().getIntent().putExtra("PaymentMethod", paymentMethod);
        try {
            if (payments.length() > 0) {
                JSONObject lastItem = payments.getJSONObject(payments.length() - 1);
                if (lastItem.has("Key")) {
                    String lastKey = lastItem.getString("Key");
                    ITSCore.getActivity().getIntent().putExtra("Last", lastKey);
                }
            } else ITSCore.getActivity().getIntent().putExtra("Last", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ITSCore.getActivity().runOnUiThread(this::showProgressIfIdle);
        new CallSoap("get_User_Payment_Top_Filter", result -> {
            if (requestGeneration != generation) return;
            try {
                ITSCore.getActivity().runOnUiThread(this::dismissProgress);
                switch (Integer.parseInt(result[0])) {
                    case 1:
                        JSONArray source = new JSONArray(result[1]);
                        if (source.length() > 0) {
                            for (int i = 0; i < source.length(); i++) {
                                payments.put(source.getJSONObject(i));
                            }
                            JSONArray groups = groupByDate(payments);
                            items.clear();
                            for (int i = 0; i < groups.length(); i++) {
                                items.add(String.valueOf(groups.getJSONObject(i)));
                            }
                            loading = false;
                        }
                        break;
                    case 0:
                    case -1:
                        Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_LONG).show();
                        // Only a failure on the first page clears the rows, so the list shows
                        // empty; a failure on a later page keeps what is loaded.
                        if (firstPage)
                            items.clear();
                        break;
                }
                // Unlike the unfiltered path, the adapter is refreshed after every handled status,
                // empty pages included.
                ITSCore.getActivity().runOnUiThread(this::refreshAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cleared after the reply is handled, even after a JSONException; the unfiltered path
            // clears it before.
            firstPage = false;
            refreshLayout.setRefreshing(false);
        });
    }
    /**
     * Resets the generation, cursor and rows, then starts over. With clear false it always loads
     * unfiltered pages, even when a filter is set. It calls notifyDataSetChanged directly, so it
     * has to run on the UI thread.
     */
    public void loadPayments(boolean clear) {
        generation++;
        payments = new JSONArray();
        items.clear();
        adapter.notifyDataSetChanged();
        if (clear && filtered){
            loadFilteredPage();
        } else {
            loadPage();
        }
    }
    public void loadFilteredPage() {
        new Thread(this::requestFilteredPayments).start();
    }
}
