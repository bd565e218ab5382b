/*
 * Builds a transfer from the account in the Percent_Account extra to an account picked in a
 * spinner, in the withdraw or capital mode given by the intent. At start and after each refresh,
 * AppState.depositData is filtered by the mnemonic extra and allowed account types to fill the
 * spinner, and the account matching sellAPPCapital is preselected. Submitting sends
 * Payment_Transfer_Account. Its reply code chooses a message, a restart at Splash, closing on
 * success, or an SMS confirmation screen whose result returns through onActivityResult.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class WithdrawDeposit extends AppCompatActivity {

    TextView toolbarTitle;
    ProgressDialog progressDialog;
    /**
     * The account the spinner preselects; empty unless the sellAPPCapital extra is present.
     */
    String sellCapital = "";
    String accountDb = "";
    String mnemonic = "";
    /**
     * Comma-separated account Type codes the spinner may list; onCreate narrows it to "64,67" for
     * withdraw or "66" for capital, and any other mode keeps all three.
     */
    String allowedTypes = "64,65,67";
    Spinner accountSpinner;
    TextView mnemonicLabel;
    /**
     * Payment fields sent with the transfer and passed unchanged to the SMS confirmation screen.
     */
    Bundle paymentExtras = new Bundle();

    private void populateAccounts() {
        try {
            if(this.getIntent().hasExtra("sellAPPCapital")) {
                sellCapital = this.getIntent().getStringExtra("sellAPPCapital");
            }

            // Throws JSONException if depositData is not a JSON array or an entry lacks Mnemonic
            // or Type; the catch below then leaves the spinner without a new adapter.
            JSONArray ad = this.filterAccounts(AppState.depositData, allowedTypes, mnemonic);

            AccountListAdapter2 adapter = new AccountListAdapter2(this, ad, false, false);
            accountSpinner.setAdapter(adapter);

            accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    try {

                        // The label under the spinner follows the selected account's Mnemonic.
                        mnemonicLabel.setText(((JSONObject) adapter.getItem(i)).getString("Mnemonic"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The listener is attached before this call, so it also fills the mnemonic label for
            // the preselected account.
            accountSpinner.setSelection(adapter.findAccountIndex(sellCapital),true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Keeps the accounts with the given mnemonic whose Type is in the comma-separated filter
    private JSONArray filterAccounts(String accounts, String filter, String mnemonic) throws JSONException {
        // Example: filter "64,67" splits into "64" and "67"; with mnemonic "X", an entry with
        // Mnemonic "X" and Type "67" is kept, while Type "65", or Mnemonic "Y" with Type "64", is
        // dropped. Matching is exact, so " 67" with a space would not match.
        JSONArray arr = new JSONArray(accounts);
        JSONArray result = new JSONArray();

        String[] typeArr = filter.split(",");

        for(int j = 0; j < arr.length() ; j++) {
            if(mnemonic.equals(arr.getJSONObject(j).getString("Mnemonic"))) {
                for(int i = 0; i < typeArr.length ; i++) {
                    if(typeArr[i].equals(arr.getJSONObject(j).getString("Type"))) {
                        result.put(arr.get(j));
                        // Stops at the first matching type, so an entry is added at most once even
                        // if the filter repeats a code.
                        break;
                    }
                }
            }
        }

        return result;
    }

    public void submitPayment() {
        try {
            paymentExtras.putString("AccountDB", this.accountDb);
            // With no selected item this line throws and the outer catch logs it, so no request is
            // sent.
            paymentExtras.putString("AccountCR", ((JSONObject)accountSpinner.getSelectedItem()).getString("Account"));
            paymentExtras.putString("Purpose", toolbarTitle.getText().toString());
            // The sum is sent as typed, with no parsing or check here.
            paymentExtras.putString("Sum", ((EditText)findViewById(R.id.summa)).getText().toString());
            paymentExtras.putString("Favorite_Service", "");
            paymentExtras.putString("Template_Name", "");
            paymentExtras.putString("Payment_ID", "002");

            // The same fields, plus an empty Security_SMS, are also put on the intent of
            // ITSCore.getActivity() before the call.
            ITSCore.getActivity().getIntent().putExtra("Security_SMS", "");
            ITSCore.getActivity().getIntent().putExtras(paymentExtras);

            progressDialog.show();

            new CallSoap("Payment_Transfer_Account", new SoapListener() {
                @Override
                public void onFinished(String[] response) {

                    progressDialog.dismiss();
                    // response[0] is the status code; a code outside -2 to 2 only closes the
                    // progress dialog.
                    switch (Integer.parseInt(response[0])) {
                        case -2:
                            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                            break;
                        case -1: {
                            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                            // Restarts the app at Splash in a fresh task, clearing the back stack.
                            Intent i = new Intent(getApplicationContext(), Splash.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);

                            break;
                        }
                        case 0:
                            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                            break;
                        case 1: {

                            ITSCore.accountsChanged = true;
                            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();

                            finish();

                            break;
                        }
                        case 2:
                            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                            i.putExtra("Security_SMS", "");
                            // response[2] is the wait time for the confirmation screen, which
                            // repeats the same method with the same fields; request code 0 is what
                            // onActivityResult checks.
                            i.putExtra("timeWait", response[2]);
                            i.putExtra("MethodName", "Payment_Transfer_Account");
                            i.putExtras(paymentExtras);
                            startActivityForResult(i, 0);
                            break;
                    }
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void refreshDepositList() {
        progressDialog.show();
        // Request parameters go on the intent of ITSCore.getActivity(): all types, status A.
        ITSCore.getActivity().getIntent().putExtra("type", "all");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] response) {
                progressDialog.dismiss();

                if(response[0].equals("1")) {

                    // Stores the new list globally and rebuilds the spinner from it with the
                    // current filter.
                    AppState.depositData = response[1];
                    populateAccounts();

                } else if(response[0].equals("-1")){

                    Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getApplicationContext(), Splash.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * View-signature entry point that starts the transfer.
     */
    public void Perechislit(View view) {
        submitPayment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result without an intent is ignored, even with a success code.
        if (intent == null)
            return;
        boolean confirmed = false;
        // Only request code 0 with result 1 or 2 counts as confirmed; that code is passed on to
        // the caller and the "mess" extra is shown as a toast.
        if (requestCode == 0) {
            confirmed |= resultCode == 1;
            confirmed |= resultCode == 2;
        }
        if (confirmed) {
            ITSCore.accountsChanged = true;
            setResult(resultCode, new Intent());
            Toast.makeText(WithdrawDeposit.this, intent.getStringExtra("mess"), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_deposit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        accountSpinner = findViewById(R.id.accaunt);

        ((TextView)findViewById(R.id.zachisleniyaShet)).setText(ITSCore.getText2(96));
        ((TextView)findViewById(R.id.summLabel)).setText(ITSCore.getText2(329));
        ((Button)findViewById(R.id.save)).setText(ITSCore.getText2(330));

        // Any other mode keeps the default types and an empty title; capital mode also locks the
        // spinner on its preselected account.
        if(getIntent().getStringExtra("mode").equals("withdraw")){
            allowedTypes = "64,67";
            toolbarTitle.setText(ITSCore.getText2(321));
        } else if(getIntent().getStringExtra("mode").equals("capital")){

            toolbarTitle.setText(ITSCore.getText2(322));
            allowedTypes = "66";
            accountSpinner.setEnabled(false);

        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        mnemonicLabel = findViewById(R.id.valuteLabel);
        EditText sumInput = findViewById(R.id.summa);

        mnemonic = getIntent().getStringExtra("mnemonic");
        accountDb = getIntent().getStringExtra("Percent_Account");

        // Prefills the amount with the available sum stripped of all whitespace, e.g. "1 250.00"
        // becomes "1250.00".
        sumInput.setText(getIntent().getStringExtra("Aviable_Sum").replaceAll("\\s+",""));

        ((ImageView) findViewById(R.id.refbut)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDepositList();
            }
        });

        // Runs last because the filter reads mnemonic and allowedTypes, which are set above.
        populateAccounts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without sending anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
