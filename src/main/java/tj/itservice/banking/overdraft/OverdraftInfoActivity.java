/*
 * Shows one overdraft and the actions on it. onCreate reads the row JSON from "data" and keeps its
 * "APP" in app. It then labels the screen, wires four taps and builds a non-cancelable progress
 * dialog before the first loadProperty, since both loaders use that dialog. loadProperty and
 * loadHistory put "APP" on the intent of ITSCore's current activity, show the dialog and fill
 * views from the reply. The other taps start screens with app or the account, and coming back from
 * a repayment runs loadProperty again.
 */
package tj.itservice.banking.overdraft;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MultiHistory;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

/**
 * One overdraft, passed as the list row JSON in "data": its properties from
 * get_Overdraft_Property, its operations from get_Overdraft_History (History), its terms
 * (OverdraftConditionActivity), the statement of its account (Discharge) and repayment through
 * the bank's repayment service (template 21).
 */
public class OverdraftInfoActivity extends AppCompatActivity {

    /**
     * When "data" is not valid JSON this stays an empty object and app stays "". The loaders then
     * send an empty "APP", and the statement tap only logs.
     */
    JSONObject overdraft = new JSONObject();
    String app = "";
    /**
     * Both loaders share it, and it is created in onCreate, so neither loader may run before that.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the rows loadHistory builds, which it clears before each refill.
     */
    LinearLayout operationsLayout;


    private void loadProperty() {
        // As in loadHistory, the overdraft number goes on the intent of the activity ITSCore
        // holds, just before the request.
        ITSCore.getActivity().getIntent().putExtra("APP", app);
        progressDialog.show();
        new CallSoap("get_Overdraft_Property", result -> {
            // Closed first, whatever the reply is, so an error does not leave the non-cancelable
            // dialog on screen.
            progressDialog.dismiss();
            // When handleError returns true the reply is not read, and the views keep what they
            // showed.
            if (ITSCore.handleError(this, result)) {
                return;
            }
            try {
                JSONObject data = new JSONObject(result[1]);
                // Read before any field is set, so a missing Mnemonic changes nothing. A Sum of
                // "500" with Mnemonic "ABC" shows "500 ABC", and Percent gets "%" instead.
                String mnemonic = data.getString("Mnemonic");
                ((TextView) findViewById(R.id.tv_overdraft_info)).setText(data.getString("Name"));
                ((TextView) findViewById(R.id.tv_overdraft_number)).setText(data.getString("APP") + "  " + data.getString("Account"));
                ((TextView) findViewById(R.id.tv_overdraft_type)).setText(ITSCore.getText2(98) + ": " + data.getString("Status_Name"));
                ((TextView) findViewById(R.id.tv_overdraft_sum_value)).setText(data.getString("Sum") + " " + mnemonic);
                ((TextView) findViewById(R.id.tv_overdraft_percent_value)).setText(data.getString("Percent") + "%");
                ((TextView) findViewById(R.id.tv_overdraft_commission_value)).setText(data.getString("Commission") + " " + mnemonic);
                ((TextView) findViewById(R.id.tv_overdraft_penalty_value)).setText(data.getString("Penalty") + " " + mnemonic);
                ((TextView) findViewById(R.id.tv_overdraft_from_value)).setText(data.getString("Date_Start"));
                ((TextView) findViewById(R.id.tv_overdraft_till_value)).setText(data.getString("Date_Finish"));
            } catch (JSONException e) {
                // A missing key stops the filling at that field; fields set before it keep their
                // new values.
                e.printStackTrace();
            }
        });
    }

    /**
     * Fills the operations list afresh on each tap, one key/value row per operation.
     */
    private void loadHistory(View view) {
        ITSCore.getActivity().getIntent().putExtra("APP", app);
        progressDialog.show();
        new CallSoap("get_Overdraft_History", result -> {
            progressDialog.dismiss();
            if (ITSCore.handleError(this, result)) {
                return;
            }
            // Cleared only after handleError passes, so a failed request keeps the old rows. A
            // reply that is not a JSON array leaves the list empty.
            operationsLayout.removeAllViews();
            try {
                JSONArray operations = new JSONArray(result[1]);
                if (operations.length() == 0) {
                    // An empty history shows text 459 and leaves the list empty.
                    Toast.makeText(this, ITSCore.getText2(459), Toast.LENGTH_SHORT).show();
                }
                for (int i = 0; i < operations.length(); i++) {
                    JSONObject operation = operations.getJSONObject(i);
                    // Each row has "Date  Name" as its key and "Sum Mnemonic" as its value.
                    View row = View.inflate(this, R.layout.overdraft_terms_row, null);
                    ((TextView) row.findViewById(R.id.tvKey)).setText(operation.getString("Date") + "  " + operation.getString("Name"));
                    ((TextView) row.findViewById(R.id.tvValue)).setText(operation.getString("Sum") + " " + operation.getString("Mnemonic"));
                    operationsLayout.addView(row);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void openTerms(View view) {
        Intent intent = new Intent(this, OverdraftConditionActivity.class);
        // The terms screen gets the overdraft number under the lower-case key "app".
        intent.putExtra("app", app);
        startActivity(intent);
    }

    private void openStatement(View view) {
        try {
            Intent intent = new Intent(this, MultiHistory.class);
            // The statement is asked for by the overdraft's Account, not its APP, with type "OD".
            intent.putExtra("sellAPP", overdraft.getString("Account"));
            intent.putExtra("type", "OD");
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The repayment service is the bank product with template 21; without one the tap shows text
     * 566.
     */
    private void openRepayment(View view) {
        try {
            // Groups come from AppState.bankPaymentData; a group without a "Child" array is
            // skipped.
            JSONArray groups = new JSONArray(AppState.bankPaymentData);
            for (int i = 0; i < groups.length(); i++) {
                JSONArray services = groups.getJSONObject(i).optJSONArray("Child");
                for (int j = 0; services != null && j < services.length(); j++) {
                    // The first service with Template_ID "21" is used, and the search ends there.
                    if (services.getJSONObject(j).getString("Template_ID").equals("21")) {
                        Intent intent = OverdraftListActivity.repaymentIntent(this, services.getJSONObject(j), app);
                        // A null intent from repaymentIntent ends the tap with no message. Only a
                        // JSON error or the lack of a template-21 service reaches text 566.
                        if (intent != null) {
                            startActivityForResult(intent, 66);
                        }
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, ITSCore.getText2(566), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the payment form: the sums are read again.
        if (requestCode == 66) {
            loadProperty();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdraft_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(557));

        try {
            overdraft = new JSONObject(getIntent().getStringExtra("data"));
            app = overdraft.getString("APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((TextView) findViewById(R.id.tv_overdraft_sum_label)).setText(ITSCore.getText2(561));
        ((TextView) findViewById(R.id.tv_overdraft_percent_label)).setText(ITSCore.getText2(126));
        ((TextView) findViewById(R.id.tv_overdraft_commission_label)).setText(ITSCore.getText2(356));
        ((TextView) findViewById(R.id.tv_overdraft_penalty_label)).setText(ITSCore.getText2(127));
        ((TextView) findViewById(R.id.tv_overdraft_from_label)).setText(ITSCore.getText2(317));
        ((TextView) findViewById(R.id.tv_overdraft_till_label)).setText(ITSCore.getText2(464));
        ((TextView) findViewById(R.id.tv_repay)).setText(ITSCore.getText2(129));
        ((TextView) findViewById(R.id.tv_history)).setText(ITSCore.getText2(43));
        ((TextView) findViewById(R.id.tv_discharge)).setText(ITSCore.getText2(283));
        ((TextView) findViewById(R.id.tv_terms)).setText(ITSCore.getText2(560));

        operationsLayout = findViewById(R.id.ll_overdraft_operations);
        findViewById(R.id.ll_repay).setOnClickListener(this::openRepayment);
        findViewById(R.id.ll_history).setOnClickListener(this::loadHistory);
        findViewById(R.id.ll_discharge).setOnClickListener(this::openStatement);
        findViewById(R.id.ll_terms).setOnClickListener(this::openTerms);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // The first property load; later ones come only after a repayment result.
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
