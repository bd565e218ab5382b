/*
 * Lists the user's current and closed loans in two ListViews and opens either a loan's details or
 * a new loan request. onCreate shows a blocking dialog and calls get_Loan_List with the activity
 * as listener. onFinished then handles two replies in turn and uses isOldListPhase to tell them
 * apart. The first reply fills zaimyList and triggers a second get_Loan_List call, and the second
 * reply fills zaimyOldList. Before each call an isOld extra is put on the intent of
 * ITSCore.getActivity(), with 02 before the first call and 09 before the second.
 */
package tj.itservice.banking.loan;

import android.app.ProgressDialog;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.CreditInfo;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.LoanRowAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class LoanActivity extends AppCompatActivity implements SoapListener {

    /**
     * Static and public, so it keeps the APP value of the last tapped loan across instances of
     * this activity and other classes can read it.
     */
    public static String selectedAppId="";

    View rootView;
    ListView loanListView;

    ProgressDialog progressDialog;

    ArrayList<LoanMarker> items=new ArrayList<>();

    /**
     * Kept as fields because the row click listeners look up APP and Mnemonic by the tapped
     * position in these arrays.
     */
    JSONArray loanList;
    JSONArray oldLoanList;
    /**
     * False while the first reply is awaited and true for the second. onFinished uses it to choose
     * which list a reply fills.
     */
    boolean isOldListPhase = false;

    private void openLoanRequest(View view) {
        // Opens the request screen with ITSCore text 108 as its title extra, the same text the
        // button shows.
        Intent intent = new Intent(this, LoanZayavka.class);
        intent.putExtra("title", ITSCore.getText2(108));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_frg);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ITSCore.getText2(465));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Must come before the CallSoap below. onFinished overwrites it with 09 before the second
        // call, so the two requests differ only by this value.
        ITSCore.getActivity().getIntent().putExtra("isOld", "02");
        new CallSoap("get_Loan_List",this);

        loanListView =  ((ListView)findViewById(R.id.zaimyList));
        TextView loansHeader=(TextView)findViewById(R.id.textView7);
        TextView closedLoansHeader=(TextView)findViewById(R.id.textView8);
        TextView loanRequestLabel=(TextView)findViewById(R.id.textView28);
        loansHeader.setText(ITSCore.getText2(62));
        closedLoansHeader.setText(ITSCore.getText2(63));
        loanRequestLabel.setText(ITSCore.getText2(108));
        isOldListPhase = false;
        Button btnLoan = findViewById(R.id.button6);
        btnLoan.setText(ITSCore.getText2(108));
        btnLoan.setOnClickListener(this::openLoanRequest);
    }

    @Override
    public void onFinished(String[] result) {
        // Dismissed on every reply. The first phase shows it again before sending the second
        // request.
        progressDialog.dismiss();

        // A -1 status in either phase shows the message, starts Splash in a cleared task and
        // finishes this activity before any phase logic runs. A status that isn't numeric makes
        // parseInt throw NumberFormatException.
        if( Integer.parseInt(result[0]) == -1 )
        {
            Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
            Intent i = new Intent(this,
                    Splash.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
            return;
        }



        if (!isOldListPhase) {

            // Status -2 or 0 shows result[1] as a toast, and 1 means result[1] is the JSON array
            // of current loans. Every status that reaches this switch then falls through to the
            // second request below.
            switch (Integer.parseInt(result[0])) {
                case -2:
                case 0:
                    Toast.makeText(this,
                            result[1], Toast.LENGTH_LONG).show();
                    break;
                case -1:
                    Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                    Intent splashIntent = new Intent(this,
                            Splash.class);
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(splashIntent);
                    break;
                case 1:

                    try {
                        // If the reply isn't valid JSON, loanList keeps its previous value and no
                        // adapter or click listener is set for this list.
                        loanList = new JSONArray(result[1]);
                        ((ListView) loanListView).setAdapter(new LoanRowAdapter(this, loanList, R.drawable.loan));
                        ((ListView) loanListView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // Stores the tapped loan in the static field, then starts
                                    // CreditInfo with its APP, its Mnemonic and the fixed ID 55.
                                    selectedAppId = loanList.getJSONObject(position).getString("APP");


                                    Intent intent = null;
                                    intent = new Intent(LoanActivity.this, CreditInfo.class);
                                    intent.putExtra("title", ITSCore.getText2(55));
                                    intent.putExtra("app", selectedAppId);
                                    intent.putExtra("mnemonic", loanList.getJSONObject(position).getString("Mnemonic"));
                                    intent.putExtra("ID", "55");


                                    startActivity(intent);
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }


                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

            }

            // Second pass loads the old loans list
            progressDialog.show();
            // Every status except -1 (which returned above) sends the second request. The flag is
            // set before the call so the next reply goes to the else branch.
            isOldListPhase = true;
            ITSCore.getActivity().getIntent().putExtra("isOld", "09");
            new CallSoap("get_Loan_List", this);
        } else {
            progressDialog.dismiss();

            // Status -2 or 0 only shows the message, and 1 fills the closed-loan list. No further
            // request is sent, so this is the last reply handled.
            switch (Integer.parseInt(result[0])) {
                case -2:
                case 0:
                    Toast.makeText(this,
                            result[1], Toast.LENGTH_LONG).show();
                    return;

                case -1:
                    Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                    Intent i = new Intent(this,
                            Splash.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    return;

                case 1:
                    try {
                        oldLoanList = new JSONArray(result[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ListView loanOldListView = findViewById(R.id.zaimyOldList);
                    loanOldListView.setAdapter(new LoanRowAdapter(this, oldLoanList, R.drawable.loan));
                    loanOldListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // Same CreditInfo launch as for the current loans, except the
                                // lookup is in oldLoanList by the tapped position and the title
                                // extra is the APP value.
                                selectedAppId = oldLoanList.getJSONObject(position).getString("APP");


                                Intent intent = new Intent(LoanActivity.this, CreditInfo.class);

                                intent.putExtra("title", selectedAppId);
                                intent.putExtra("app", selectedAppId);
                                intent.putExtra("mnemonic", oldLoanList.getJSONObject(position).getString("Mnemonic"));
                                intent.putExtra("ID", "55");


                                startActivity(intent);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    break;


            }

        }

}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like Back, so this screen is closed.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
