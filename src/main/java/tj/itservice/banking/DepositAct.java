/*
 * Shows the list of the user's deposits and opens the details screen for the one that is tapped.
 * onCreate shows a blocking progress dialog and sets the request parameters as extras on the
 * intent of the activity returned by ITSCore.getActivity(). It then starts the get_Deposit_List
 * call, which reports back through onFinished. On success the returned JSON array is stored in
 * accounts and feeds both the list adapter and the item click handler.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.adapter.LoanRowAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class DepositAct extends AppCompatActivity implements SoapListener {
    private static String text = "";
    ListView listView;
    ProgressDialog progressDialog;
    /**
     * Parsed deposit list from the last successful response; list position i is also the index
     * into this array.
     */
    JSONArray accounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_frg);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(ITSCore.getText2(266));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // These extras are the parameters for get_Deposit_List and are placed before the call is
        // started.
        ITSCore.getActivity().getIntent().putExtra("type", "66");
        ITSCore.getActivity().getIntent().putExtra("status", "ALL");
        listView = findViewById(R.id.ostatokList);
        // The request is posted to a Handler with a 100 ms delay, so it starts only after onCreate
        // has returned and the dialog is already on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new CallSoap("get_Deposit_List", DepositAct.this);
            }
        }, 100);
    }

    @Override
    public void onFinished(String[] result) {
        progressDialog.dismiss();
        switch (Integer.parseInt(result[0])) {
            case -1:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                // Status -1 shows the message and restarts at Splash; CLEAR_TASK together with
                // NEW_TASK empties the back stack, so Back cannot return to this screen.
                Intent intent = new Intent(this, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case -2:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 0:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                try {
                    accounts = new JSONArray(result[1]);
                    // Each row is drawn by LoanRowAdapter from the same array, with the deposit
                    // icon.
                    listView.setAdapter(new LoanRowAdapter(this, accounts, R.drawable.deposit));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // The tapped row's Account, Mnemonic and Type go to DepositInfo as
                                // "app", "mnemonic" and "type", plus a fixed ID of "-3". If any
                                // key is missing the exception is caught and no screen opens.
                                String resultApp = accounts.getJSONObject(i).getString("Account");
                                Intent intentt = new Intent(getApplicationContext(), DepositInfo.class);
                                intentt.putExtra("app", resultApp);
                                intentt.putExtra("mnemonic", accounts.getJSONObject(i).getString("Mnemonic"));
                                intentt.putExtra("type", accounts.getJSONObject(i).getString("Type"));
                                intentt.putExtra("ID", "-3");
                                DepositAct.this.startActivity(intentt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A malformed payload leaves the list without an adapter and without a click
                    // handler.
                    e.printStackTrace();
                }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button acts like the Back key.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
