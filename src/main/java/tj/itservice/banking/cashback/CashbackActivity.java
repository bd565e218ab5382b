/*
 * Shows a paged list of cashback offers fetched with the get_Payment_Cashback SOAP call and lets
 * the user narrow it through CashbackFilterActivity. The chosen city, category, filter and sort
 * and the paging cursor live in fields. Before each request, loadCashbacks copies them onto the
 * current activity's intent. onFinished then either replaces the list, when the cursor is "0", or
 * appends the page to it. Reaching the bottom of the RecyclerView loads the next page while
 * hasMore is true and no request is in flight. A filter result resets the cursor and reloads, and
 * tapping a row opens CashbackDetailsActivity with that row's JSON.
 */
package tj.itservice.banking.cashback;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.cashback.adapter.CashbackAdapter;
import tj.itservice.tawhidbank.R;

public class CashbackActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CashbackAdapter adapter;

    String title = "";
    String city = "";
    String filter = "";

    String sort = "";
    String category = "";

    ProgressDialog progressDialog;

    /**
     * Pos_ID of the last row received, sent as Last; "0" requests the first page and makes the
     * response replace the list instead of appending to it.
     */
    String lastPosId = "0";
    /**
     * False stops scroll-triggered loads; a filter result still reloads because it calls
     * loadCashbacks directly.
     */
    Boolean hasMore = true;
    /** True while a request is waiting for its response, so scrolling does not send it again. */
    boolean loading = false;

    /**
     * Rows in display order; cleared only when a first-page response arrives.
     */
    ArrayList<JSONObject> cashbacks = new ArrayList<>();

    private void openDetails(JSONObject jsonObject){
        Intent i = new Intent(this , CashbackDetailsActivity.class);
        // The row travels as its JSON text; CashbackDetailsActivity parses it back from the
        // cashbackDetails extra.
        i.putExtra("cashbackDetails", String.valueOf(jsonObject));
        startActivity(i);
    }

    private void initRecyclerView(){
        recyclerView = findViewById(R.id.rv_cash_backs);

        adapter = new CashbackAdapter(this, cashbacks, this::openDetails);
        recyclerView.setAdapter(adapter);
        // Fires on every scroll change in the view tree; onListScrolled decides whether a load is
        // due.
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(()-> {
            onListScrolled();
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getIntent().hasExtra("title")){
            title = getIntent().getStringExtra("title");
        }

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(title);
        }


    }

    private void onListScrolled() {
        // canScrollVertically(1) is false once the list cannot move further down, that is, when
        // the last row is in view.
        if (!recyclerView.canScrollVertically(1) && hasMore && !loading) {
            loadCashbacks();
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    ActivityResultLauncher<android.content.Intent> filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();

                    city = data.getStringExtra("city");
                    filter = data.getStringExtra("filter");

                    category = data.getStringExtra("category");
                    sort = data.getStringExtra("sort");

                    // Back to the first page, so the response replaces the old list instead of
                    // being appended to it.
                    lastPosId = "0";

                    loadCashbacks();
                }
            });

    @SuppressLint("NotifyDataSetChanged")
    public void loadCashbacks(){
        progressDialog.show();
        loading = true;

        // The query values are written to this intent before every call, so a new filter or cursor
        // applies to the next request. A filter's result arrives while the filter screen is still
        // the current activity, so this screen is made current first: the request reads it.
        ITSCore.setActivity(this);
        ITSCore.getActivity().getIntent().putExtra("City", city);
        ITSCore.getActivity().getIntent().putExtra("Category", category);
        ITSCore.getActivity().getIntent().putExtra("Sort", sort);
        ITSCore.getActivity().getIntent().putExtra("Filter" , filter);
        ITSCore.getActivity().getIntent().putExtra("Last", lastPosId);

        new CallSoap("get_Payment_Cashback", new SoapListener() {
            @Override
            public void onFinished(String[] res) {
                // The dialog and the loading flag are cleared before parsing, so a malformed
                // response still lets later loads run.
                progressDialog.hide();
                loading = false;
                try {
                    int resp = Integer.parseInt(res[0]);
                    switch (resp){
                        // -1 shows the server message and restarts at Splash in a fresh task,
                        // which drops this screen.
                        case -1:
                            Toast.makeText(CashbackActivity.this , res[1] , Toast.LENGTH_LONG).show();
                            Intent in = new Intent(CashbackActivity.this, Splash.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                            break;
                        case 0:
                            JSONArray payArray = new JSONArray(res[1]);

                            if (lastPosId.equals("0")){
                                cashbacks.clear();
                                hasMore = true;
                            }

                            // For example, a page of 20 rows keeps hasMore true, while an empty
                            // array sets it false and ends paging.
                            hasMore = payArray.length() != 0;

                            for (int i = 0; i < payArray.length(); i++){
                                cashbacks.add(payArray.getJSONObject(i));
                            }
                            if (!cashbacks.isEmpty()) {
                                // For example, if the last row has Pos_ID "57", the next request
                                // sends Last=57.
                                lastPosId = cashbacks.get(cashbacks.size() - 1).getString("Pos_ID");
                            }

                            adapter.notifyDataSetChanged();

                            break;
                        // -2 shows the message and stops paging; the rows already loaded stay.
                        case -2:
                            Toast.makeText(CashbackActivity.this , res[1] , Toast.LENGTH_LONG).show();
                            hasMore = false;
                            break;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        setupToolbar();
        initRecyclerView();
        loadCashbacks();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so its window does not outlive the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                super.onBackPressed();
                return true;

            case R.id.filter:
                Intent i = new Intent(this , CashbackFilterActivity.class);
                // The current keys go out so the filter screen can show them preselected; it
                // returns its choice under city, filter, category and sort.
                i.putExtra("cities" , city);
                i.putExtra("filters", filter);
                i.putExtra("categories", category);
                i.putExtra("sorts", sort);

                i.putExtra("title", ITSCore.getText2(754));

                filterLauncher.launch(i);

                return true;

        }

        return super.onOptionsItemSelected(item);
    }

}
