/*
 * Shows the run history of one autopayment and opens the details of a chosen run. On creation it
 * sets the toolbar title from the "title" extra, shows a non-cancelable progress dialog and
 * requests get_AutoPayment_History. A response code of "1" fills the list through HistoryAdapter;
 * any other code leaves the list empty. Tapping an entry that has a Trans_ID requests
 * get_User_Payment and opens LastOperationsDetails with the first record of the reply.
 */
package tj.itservice.banking.autopay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.DebugLog;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.LastOperationsDetails;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class AutopayHistory extends AppCompatActivity {

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autopay_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getIntent().getStringExtra("title"));


        // The click listener is set before the request finishes; it reads rows through whichever
        // adapter is attached at click time.
        final ListView history = (ListView) findViewById(R.id.listView1);
        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Entries with an empty Trans_ID are not opened, and nothing is requested for
                    // them.
                    if(((JSONObject)history.getAdapter().getItem(position)).getString("Trans_ID").equals(""))
                        return;

                    // The Trans_ID goes into ITSCore.transId, alongside the extras below, before
                    // the request is started.
                    ITSCore.transId = ((JSONObject)history.getAdapter().getItem(position)).getString("Trans_ID");

                    // sel_acc is cleared and Last is set to "0" on each tap, so values left on
                    // that shared intent by an earlier request are replaced.
                    ITSCore.getActivity().getIntent().putExtra("sel_acc", "");
                    ITSCore.getActivity().getIntent().putExtra("Last", "0");
                    new CallSoap("get_User_Payment", new SoapListener() {
                        @Override
                        public void onFinished(String[] response) {
                            try
                            {
                                Intent intent = new Intent(AutopayHistory.this, LastOperationsDetails.class);
                                intent.putExtra("title", "");
                                // The reply's second element must be a JSON array, and its first
                                // object becomes the "data" extra. The response code is not
                                // checked here, and a reply that fails to parse is caught and
                                // opens nothing.
                                intent.putExtra("data", new JSONArray(response[1]).getJSONObject(0).toString());

                                startActivity(intent);
                            }
                            catch (Exception e) { e.printStackTrace(); }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new CallSoap("get_AutoPayment_History", new SoapListener() {
            @Override
            public void onFinished(String[] response) {
                // The dialog is dismissed before the code is checked, so it closes on failure as
                // well as on success.
                progressDialog.dismiss();
                if (response[0].equals("1")) {
                    try {
                        DebugLog.logErrorWithTag("re", response[1]);
                        HistoryAdapter adapter = new HistoryAdapter(AutopayHistory.this, new JSONArray(response[1]));
                        history.setAdapter(adapter);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
