package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.payment.form.PaymentSaveLoan;
import tj.itservice.tawhidbank.R;

/**
 * Shows one loan: its properties, the remaining balance and next payment, and below them one of
 * the server's tables (payment schedule, plan and fact, payment history) in the web view. Repay
 * loads the repayment data and opens PaymentSaveLoan. The requests run one after another, because
 * each builder reads and removes its extra from the same intent.
 */
public class CreditInfo extends AppCompatActivity {

    /**
     * The loan's APP from the "app" extra.
     */
    String app = "";
    String mnemonic = "";
    ProgressDialog progressDialog;
    ViewFlipper vf, vf2;
    WebView webView;


    /**
     * While child 1 of vf is displayed, the action buttons ignore taps.
     */
    private void loadProperty() {
        vf.setDisplayedChild(1);
        ITSCore.getActivity().getIntent().putExtra("app", app);
        new CallSoap("get_Loan_Property", this::onPropertyLoaded);
    }

    private void onPropertyLoaded(String[] result) {
        vf.setDisplayedChild(0);
        if (ITSCore.handleError(this, result)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(result[1]);
            mnemonic = data.getString("Mnemonic");
            ((TextView) findViewById(R.id.APP)).setText(data.getString("Name"));
            ((TextView) findViewById(R.id.accauntnum)).setText(data.getString("Account"));
            ((TextView) findViewById(R.id.summ)).setText(ITSCore.getText2(111) + ": " + data.getString("Amount") + " " + mnemonic);
            ((TextView) findViewById(R.id.procent)).setText(ITSCore.getText2(126) + ": " + data.getString("Interest_Rate") + "%");
            ((TextView) findViewById(R.id.period)).setText(data.getString("Period") + " " + ITSCore.getText2(327));
            ((TextView) findViewById(R.id.date_start)).setText(data.getString("Date_Start"));
            ((TextView) findViewById(R.id.date_stop)).setText(data.getString("Date_Finish"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadBalance();
    }

    /**
     * The balance builder reads the APP from "sel_acc".
     */
    private void loadBalance() {
        ITSCore.getActivity().getIntent().putExtra("sel_acc", app);
        new CallSoap("get_Loan_Balance", this::onBalanceLoaded);
    }

    private void onBalanceLoaded(String[] result) {
        if (ITSCore.handleError(this, result)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(result[1]);
            ((TextView) findViewById(R.id.yourbalance)).setText(data.getString("Sum") + " " + mnemonic);
            ((TextView) findViewById(R.id.interest_rate)).setText(ITSCore.getText2(124) + ": " + data.getString("Interest") + " " + mnemonic);
            // A repaid loan has no next payment date.
            String date = data.getString("Payment_Date");
            ((TextView) findViewById(R.id.nextpay_date_label)).setText(ITSCore.getText2(113) + (date.isEmpty() ? "" : ", " + date));
            ((TextView) findViewById(R.id.nextpayment)).setText(data.getString("Payment_Sum") + " " + mnemonic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadTable("get_Loan_Shedule");
    }

    /**
     * The schedule builder reads the APP from "sel_acc", the plan/fact and history builders from
     * "app". The answer is an HTML table shown in the web view.
     */
    private void loadTable(String method) {
        vf2.setDisplayedChild(1);
        ITSCore.getActivity().getIntent().putExtra(method.equals("get_Loan_Shedule") ? "sel_acc" : "app", app);
        new CallSoap(method, this::onTableLoaded);
    }

    private void onTableLoaded(String[] result) {
        vf2.setDisplayedChild(0);
        if (!ITSCore.handleError(this, result)) {
            webView.loadDataWithBaseURL(null, result[1], "text/html", "UTF-8", null);
        }
    }

    private void onTableClick(String method) {
        if (vf.getDisplayedChild() == 1 || vf2.getDisplayedChild() == 1) {
            return;
        }
        loadTable(method);
    }

    /**
     * getLoan_Repayment reads the APP from "app"; its answer goes to PaymentSaveLoan as "data".
     */
    private void openRepayment(View view) {
        if (vf.getDisplayedChild() == 1) {
            return;
        }
        ITSCore.getActivity().getIntent().putExtra("app", app);
        progressDialog.show();
        new CallSoap("getLoan_Repayment", result -> {
            progressDialog.dismiss();
            if (ITSCore.handleError(this, result)) {
                return;
            }
            try {
                // A loan that takes no repayment answers with a Code and Message instead.
                JSONObject repayment = new JSONObject(result[1]);
                if (repayment.has("Code")) {
                    Toast.makeText(this, repayment.getString("Message"), Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(CreditInfo.this, PaymentSaveLoan.class);
            intent.putExtra("title", ITSCore.getText2(123));
            intent.putExtra("app", app);
            intent.putExtra("data", result[1]);
            startActivityForResult(intent, 0);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PaymentSaveLoan finishes with 1 (repaid) or 2 (after the SMS step): the balance and the
        // schedule are read again.
        if (requestCode == 0 && (resultCode == 1 || resultCode == 2)) {
            loadBalance();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));

        app = getIntent().getStringExtra("app");
        mnemonic = getIntent().getStringExtra("mnemonic");

        ((TextView) findViewById(R.id.limitation)).setText(ITSCore.getText2(87) + ": ");
        ((TextView) findViewById(R.id.fromLabel)).setText(ITSCore.getText2(317) + ": ");
        ((TextView) findViewById(R.id.toLabel)).setText(ITSCore.getText2(318) + ": ");
        ((TextView) findViewById(R.id.title_text_1)).setText(ITSCore.getText2(324));
        ((TextView) findViewById(R.id.textfill)).setText(ITSCore.getText2(129));
        ((TextView) findViewById(R.id.textvip)).setText(ITSCore.getText2(283));
        ((TextView) findViewById(R.id.textwithdraw)).setText(getString(R.string.loan_schedule));
        ((TextView) findViewById(R.id.capitalization_text)).setText(getString(R.string.loan_plan_fact));

        vf = findViewById(R.id.vf);
        vf2 = findViewById(R.id.vf2);
        webView = findViewById(R.id.webview);

        ((LinearLayout) findViewById(R.id.fill)).setOnClickListener(this::openRepayment);
        ((LinearLayout) findViewById(R.id.vipiska)).setOnClickListener(v -> onTableClick("get_Loan_History_Payment"));
        ((LinearLayout) findViewById(R.id.withdraw)).setOnClickListener(v -> onTableClick("get_Loan_Shedule"));
        ((LinearLayout) findViewById(R.id.capitalization)).setOnClickListener(v -> onTableClick("get_Loan_Plan_Fact"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        loadProperty();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
