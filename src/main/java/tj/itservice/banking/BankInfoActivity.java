/*
 * Shows the user's loans, deposits and overdrafts in three lists, each loaded by its own CallSoap
 * request, with buttons that open the full list of each kind. The three loads run as a chain, not
 * in parallel. loadLoans starts it, and each callback hides its spinner and starts the next load
 * (loans, then deposits, then overdrafts) before parsing its own result. Each load writes its
 * parameters as extras on the intent of ITSCore.getActivity() before its request starts. A swipe
 * to refresh restarts the whole chain at loans.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.adapter.LoanRowAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.loan.LoanActivity;
import tj.itservice.banking.overdraft.OverdraftInfoActivity;
import tj.itservice.banking.overdraft.OverdraftListActivity;
import tj.itservice.tawhidbank.R;

public class BankInfoActivity extends AppCompatActivity {

    private void loadDeposits() {
        final ListView vklad = findViewById(R.id.vklad);
        // When ITSCore.getActivity() is null, no request is made, so the chain stops here and
        // overdrafts are never loaded.
        if (ITSCore.getActivity()!=null) {
            ITSCore.getActivity().getIntent().putExtra("type", "66");
            ITSCore.getActivity().getIntent().putExtra("status","A");
            findViewById(R.id.pr2).setVisibility(View.VISIBLE);
            new CallSoap("get_Deposit_List", r -> onDepositsLoaded(vklad, r));
        }
    }

    private void loadLoans() {
        final ListView list = findViewById(R.id.zaimyList);
        // pr1 is the loan spinner, hidden again in onLoansLoaded.
        ITSCore.getActivity().getIntent().putExtra("isOld", "02");
        findViewById(R.id.pr1).setVisibility(View.VISIBLE);
        new CallSoap("get_Loan_List", r -> onLoansLoaded(list, r));
    }

    private void loadOverdrafts() {
        final ListView overdraftList = findViewById(R.id.overdraft);
        // The last link of the chain; its callback starts nothing further.
        ITSCore.getActivity().getIntent().putExtra("Status", "2");
        findViewById(R.id.pr3).setVisibility(View.VISIBLE);
        new CallSoap("get_Overdraft_List", r -> onOverdraftsLoaded(overdraftList, r));
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        // Labels and button texts come from ITSCore.getText2, looked up by number.
        title.setText(ITSCore.getText2(306));

        final SwipeRefreshLayout swipe = findViewById(R.id.swipe);
        swipe.setColorSchemeResources(R.color.primary, R.color.accent);
        // A refresh clears the swipe indicator at once; progress then shows through the per-list
        // spinners pr1, pr2 and pr3.
        swipe.setOnRefreshListener(()->onRefresh(swipe));

        Button allLoans = findViewById(R.id.allLoans);
        allLoans.setText(ITSCore.getText2(308));
        allLoans.setOnClickListener(this::openLoanList);

        Button allDeposits = findViewById(R.id.allDeposits);
        allDeposits.setText(ITSCore.getText2(309));
        allDeposits.setOnClickListener(this::openDepositList);

        Button allOverdraft = findViewById(R.id.allOverdraft);
        allOverdraft.setText(ITSCore.getText2(558));
        allOverdraft.setOnClickListener(this::openOverdraftList);

        TextView overdraftLabel = findViewById(R.id.overdraft_label);
        overdraftLabel.setText(ITSCore.getText2(557));

        TextView loanLabel = findViewById(R.id.loan_label);
        loanLabel.setText(ITSCore.getText2(62));

        TextView depositLabel = findViewById(R.id.deposit_label);
        depositLabel.setText(ITSCore.getText2(66));
    }

    private void openDeposit(JSONArray depositArr, AdapterView parent, View view, int position, long id) {
        try {
            // Opens DepositInfo with the row's Account, Mnemonic and Type. A missing field stops
            // the screen from opening, and only the stack trace is printed.
            String app = depositArr.getJSONObject(position).getString("Account");
            Intent i = new Intent(BankInfoActivity.this, DepositInfo.class);
            i.putExtra("app", app);
            i.putExtra("mnemonic", depositArr.getJSONObject(position).getString("Mnemonic"));
            i.putExtra("type",depositArr.getJSONObject(position).getString("Type"));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDepositsLoaded(ListView vklad, String[] result) {
        findViewById(R.id.pr2).setVisibility(View.GONE);
        // The next load starts before this result is checked, so overdrafts load even when the
        // deposit request fails.
        loadOverdrafts();
        // Status 1 fills the list from the JSON array in result[1]; -2 shows result[1] as a toast;
        // any other status leaves the list as it was.
        switch (Integer.parseInt(result[0])) {
            case 1:
                try {
                    JSONArray depositArr = new JSONArray(result[1]);
                    vklad.setAdapter(new LoanRowAdapter(BankInfoActivity.this, depositArr, R.drawable.deposit));
                    // The listener captures this array, so a tapped position maps to the same rows
                    // the adapter was built from.
                    vklad.setOnItemClickListener((p,v,pos,id)->openDeposit(depositArr,p,v,pos,id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case -2:
                Toast.makeText(BankInfoActivity.this, result[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void openLoan(JSONArray loans, AdapterView parent, View view, int position, long id) {
        try {
            // Opens CreditInfo with the row's APP and Mnemonic plus a fixed ID "55". If a field is
            // missing, no screen opens.
            String app = loans.getJSONObject(position).getString("APP");
            Intent cInfo = new Intent(ITSCore.getActivity(), CreditInfo.class);
            cInfo.putExtra("title", ITSCore.getText2(55));
            cInfo.putExtra("app", app);
            cInfo.putExtra("mnemonic", loans.getJSONObject(position).getString("Mnemonic"));
            cInfo.putExtra("ID", "55");
            startActivity(cInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onLoansLoaded(ListView list, String[] result) {
        findViewById(R.id.pr1).setVisibility(View.GONE);
        // Deposits start loading whatever the loan status, which keeps the chain going; statuses
        // are handled as in onDepositsLoaded.
        loadDeposits();
        switch (Integer.parseInt(result[0])) {
            case 1:
                try {
                    JSONArray loans = new JSONArray(result[1]);
                    list.setAdapter(new LoanRowAdapter(BankInfoActivity.this, loans, R.drawable.loan));
                    list.setOnItemClickListener((p,v,pos,id)->openLoan(loans,p,v,pos,id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case -2:
                Toast.makeText(BankInfoActivity.this, result[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void openOverdraft(JSONArray overdrafts, AdapterView parent, View view, int position, long id) {
        try {
            Intent i = new Intent(ITSCore.getActivity(), OverdraftInfoActivity.class);
            // The overdraft details screen gets the whole row as JSON text rather than selected
            // fields.
            i.putExtra("data", overdrafts.getJSONObject(position).toString());
            startActivity(i);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onOverdraftsLoaded(ListView list, String[] result) {
        findViewById(R.id.pr3).setVisibility(View.GONE);
        // Statuses are handled as for loans and deposits, and nothing further is chained from
        // here.
        switch (Integer.parseInt(result[0])) {
            case 1:
                try {
                    JSONArray overdrafts = new JSONArray(result[1]);
                    list.setAdapter(new LoanRowAdapter(BankInfoActivity.this, overdrafts, R.drawable.ic_overdraft));
                    list.setOnItemClickListener((p,v,pos,id)->openOverdraft(overdrafts,p,v,pos,id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case -2:
                Toast.makeText(BankInfoActivity.this, result[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void onRefresh(SwipeRefreshLayout swipe) {
        // Lists from earlier loads stay on screen until a new status-1 reply replaces their
        // adapters.
        swipe.setRefreshing(false);
        loadLoans();
    }

    private void openLoanList(View view) {
        Intent i = new Intent(this, LoanActivity.class);
        startActivity(i);
    }

    private void openDepositList(View view) {
        Intent i = new Intent(this, DepositAct.class);
        startActivity(i);
    }
    private void openOverdraftList(View view) {
        Intent i = new Intent(this, OverdraftListActivity.class);
        // The overdraft list opens in "default" mode, titled with the same text as the overdraft
        // section label.
        i.putExtra("mode", "default");
        i.putExtra("title", ITSCore.getText2(557));
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_info);
        // Views and listeners are set up before the first load, since the callbacks look up the
        // lists and spinners by id.
        setupViews();
        loadLoans();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
