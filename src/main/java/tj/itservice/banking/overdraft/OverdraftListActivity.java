/*
 * Loads the overdraft list with get_Overdraft_List and fills a ListView from the JSON array it
 * returns. A tap on a row then depends on the "mode" extra: it opens the details screen, shows an
 * accept/decline dialog, or opens the repayment form for result. The request parameters are put as
 * extras on ITSCore's current activity intent before each CallSoap call. The shared overdrafts
 * array backs the adapter, so row positions index it directly. A returning repayment form triggers
 * a reload, and an answered offer finishes with RESULT_OK.
 */
package tj.itservice.banking.overdraft;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.LoanRowAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.tawhidbank.R;

/**
 * Lists the user's overdrafts. Mode "default" opens a row's details, "get" (template 22) lists the
 * offered overdrafts to accept or decline, "repay" (template 21) opens the payment form of the
 * "data" service with the tapped overdraft's APP as the number. Accepting or declining finishes
 * with RESULT_OK, which also closes a payment group opened for result.
 */
public class OverdraftListActivity extends AppCompatActivity {

    /**
     * Read once in onCreate. It picks both the Status sent with the list request and the action a
     * tap takes; any value other than "get" or "repay" opens the details screen.
     */
    String mode;
    ListView overdraftList;
    /**
     * Replaced as a whole on each successful load and handed to the adapter, so a ListView
     * position is also an index into this array.
     */
    JSONArray overdrafts = new JSONArray();
    ProgressDialog progressDialog;

    /**
     * The service payment form for repaying the overdraft app, as PaymentGetLoan opens it for a
     * loan. A service without ID or Name gives null.
     */
    static Intent repaymentIntent(Context context, JSONObject service, String app) {
        // Copies the whole service JSON as "data", plus its ID and Name as "id" and "title". The
        // overdraft number goes in "selAPP" and "credit" is set to true. The first getString that
        // misses a key throws, so the caller must check for null before starting the intent.
        try {
            Intent intent = new Intent(context, PaymentSotovaya.class);
            intent.putExtra("data", service.toString());
            intent.putExtra("id", service.getString("ID"));
            intent.putExtra("title", service.getString("Name"));
            intent.putExtra("selAPP", app);
            intent.putExtra("credit", true);
            return intent;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Offered overdrafts have status 1, active ones status 2.
     */
    private void loadOverdrafts() {
        // The extra goes on ITSCore's current activity intent, not this activity's, before the
        // request is built. Example: mode "get" sends "1"; "repay" or a missing-case mode such as
        // "default" sends "2".
        ITSCore.getActivity().getIntent().putExtra("Status", mode.equals("get") ? "1" : "2");
        progressDialog.show();
        // The answer arrives in onOverdraftsLoaded, which closes the progress dialog whatever the
        // code.
        new CallSoap("get_Overdraft_List", this::onOverdraftsLoaded);
    }

    private void onOverdraftsLoaded(String[] result) {
        progressDialog.dismiss();
        // result[0] is the status code: -1 restarts at Splash on a cleared task, 1 carries the
        // JSON array in result[1], and any other code shows result[1] as a message.
        switch (Integer.parseInt(result[0])) {
            case -1:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 1:
                try {
                    // If result[1] is not valid JSON, the previous array and adapter stay in
                    // place.
                    overdrafts = new JSONArray(result[1]);
                    overdraftList.setAdapter(new LoanRowAdapter(this, overdrafts, R.drawable.ic_overdraft));
                    // Nothing to show: text 566 says no overdraft is available.
                    if (overdrafts.length() == 0) {
                        Toast.makeText(this, ITSCore.getText2(566), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void onOverdraftClick(int position) {
        try {
            JSONObject overdraft = overdrafts.getJSONObject(position);
            switch (mode) {
                case "get":
                    showOfferDialog(overdraft);
                    break;
                case "repay":
                    // The service JSON comes from this activity's own "data" extra, and only the
                    // APP comes from the tapped row. Request code 66 is what onActivityResult
                    // waits for to reload the list.
                    Intent repay = repaymentIntent(this, new JSONObject(getIntent().getStringExtra("data")), overdraft.getString("APP"));
                    if (repay != null) {
                        startActivityForResult(repay, 66);
                    }
                    break;
                default:
                    Intent info = new Intent(this, OverdraftInfoActivity.class);
                    info.putExtra("data", overdraft.toString());
                    startActivity(info);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The offer's sum and number; confirming sends Confirm_Overdraft, declining Reject_Overdraft.
     */
    private void showOfferDialog(JSONObject overdraft) throws JSONException {
        // Final so both button lambdas capture the same overdraft number.
        final String app = overdraft.getString("APP");
        new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setTitle(ITSCore.getText2(557))
                .setMessage(app + "\n" + ITSCore.getText2(561) + ": " + overdraft.getString("Sum") + " " + overdraft.getString("Mnemonic"))
                .setPositiveButton(ITSCore.getText2(737), (dialog, which) -> answerOffer("Confirm_Overdraft", app))
                .setNegativeButton(getString(R.string.overdraft_reject), (dialog, which) -> answerOffer("Reject_Overdraft", app))
                .show();
    }

    private void answerOffer(String method, String app) {
        // Like Status in loadOverdrafts, APP is put on the global intent before the call that
        // reads it.
        ITSCore.getActivity().getIntent().putExtra("APP", app);
        progressDialog.show();
        new CallSoap(method, result -> {
            progressDialog.dismiss();
            switch (Integer.parseInt(result[0])) {
                case -1:
                    Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                case 1:
                    // OK sets ITSCore.accountsChanged, so the accounts are read again, and closes the list.
                    new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                            .setCancelable(false)
                            .setMessage(result[1])
                            .setPositiveButton("Ок", (dialog, which) -> {
                                ITSCore.accountsChanged = true;
                                // RESULT_OK reaches the activity that started this one for result;
                                // the empty Intent carries no data.
                                setResult(Activity.RESULT_OK, new Intent());
                                finish();
                            })
                            .show();
                    break;
                default:
                    Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the payment form, paid or not: the sums are read again.
        if (requestCode == 66) {
            loadOverdrafts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdraft_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));

        // Read before loadOverdrafts runs, since that method and every tap depend on it.
        mode = getIntent().getStringExtra("mode");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        // Not cancelable, so the list cannot be tapped again while a request is running.
        progressDialog.setCancelable(false);

        overdraftList = findViewById(R.id.lvOverdraftList);
        overdraftList.setOnItemClickListener((parent, view, position, id) -> onOverdraftClick(position));

        loadOverdrafts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult gives a waiting caller RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
