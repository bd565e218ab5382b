/*
 * Screen for repaying a loan. It fills its labels and loan amounts from the JSON in the "data"
 * extra, and lists accounts of the loan's currency from the cached deposit JSON in a spinner,
 * which the refresh icon can reload from the server. The submit button opens a confirmation dialog
 * through ConfirmClickListener. On confirmation, SaveConfirmListener fills saveParams and sends
 * SaveLoan_Repayment with this activity as listener, so onFinished handles the reply. A reply that
 * asks for SMS confirmation opens SmsConfirmActivity with the same parameters, and
 * onActivityResult closes this screen once that returns success.
 */
package tj.itservice.banking.payment.form;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class PaymentSaveLoan extends AppCompatActivity implements SoapListener {

    /**
     * Shared with SaveConfirmListener, which replaces it with a fresh dialog before sending the
     * repayment. Both reply handlers dismiss whichever instance is current.
     */
    ProgressDialog progressDialog;
    /**
     * Account to preselect in the spinner, taken from the "from" extra; empty when that extra is
     * absent.
     */
    String fromAccount = "";
    /**
     * Set from the "Currency" field of the "data" JSON. The spinner lists only deposits whose
     * "Mnemonic" equals this value.
     */
    String currency = "";
    String sumValue = "";
    Spinner accountSpinner;
    EditText templateNameField;
    SwitchCompat favoriteSwitch;
    TextView templateLabel;
    /**
     * Filled by SaveConfirmListener with the request fields. It is reused as the extras of
     * SmsConfirmActivity when the server asks for SMS confirmation.
     */
    Bundle saveParams = new Bundle();
    LinearLayout templateContainer;

    /**
     * Rebuilds the spinner from AppState.depositData. It runs at creation and again after each
     * successful refresh. A JSONException, for example from unparsable cached data, is printed and
     * leaves the spinner as it was.
     */
    private void fillAccountSpinner() {
        try {
            AccountListAdapter2 accountAdapter = new AccountListAdapter2(
                    this,
                    filterDepositArray(AppState.depositData, "64,65", currency),
                    false,
                    false
            );
            accountSpinner.setAdapter(accountAdapter);
            accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
            // findAccountIndex maps fromAccount to a position in the filtered list, and the second
            // argument animates the selection.
            accountSpinner.setSelection(accountAdapter.findAccountIndex(fromAccount),true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps, in their original order, the entries whose "Mnemonic" equals currency and whose
     * "Type" equals one of the comma-separated codes. For example, with types "64,65" and currency
     * "USD", {Mnemonic:"USD",Type:"65"} is kept, while Type "66" or Mnemonic "EUR" is dropped. An
     * entry lacking either key makes getString throw, which aborts the whole filter.
     */
    private JSONArray filterDepositArray(String mJSONStr, String types, String currency) throws JSONException {
        JSONArray src = new JSONArray(mJSONStr);
        JSONArray arr = new JSONArray();
        String types1[] = types.split(",");
        for (int i = 0; i < src.length(); i++) {
            if (!currency.equals(src.getJSONObject(i).getString("Mnemonic"))) continue;
            for (int j = 0; j < types1.length; j++) {
                if (types1[j].equals(src.getJSONObject(i).getString("Type"))) {
                    arr.put(src.get(i));
                    // The break stops the same entry being added twice when the type list repeats
                    // a code.
                    break;
                }
            }
        }
        return arr;
    }

    /**
     * Concatenates the given arrays in argument order. For example, [a,b] and [c] give [a,b,c].
     */
    private JSONArray mergeJsonArrays(JSONArray... arr) throws JSONException {
        JSONArray merged = new JSONArray();
        for( JSONArray ar : arr ){
            for(int i=0;i<ar.length();i++){
                merged.put(ar.get(i));
            }
        }
        return merged;
    }

    /**
     * Reloads the deposit list from the server. The "type" and "status" extras are written onto
     * the ITSCore activity's intent before CallSoap is constructed. The progress dialog stays up
     * until the reply arrives.
     */
    private void requestDepositList() {
        ITSCore.getActivity().getIntent().putExtra("type","all");
        ITSCore.getActivity().getIntent().putExtra("status","A");
        progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                // "1" carries the deposit JSON in result[1]. "-1" restarts at Splash. Any other
                // code toasts its message.
                if(result[0].equals("1")){
                    // The fresh JSON is cached in AppState before the spinner is rebuilt, because
                    // fillAccountSpinner reads only that cache.
                    AppState.depositData = result[1];
                    fillAccountSpinner();
                }else if(result[0].equals("-1")){
                    Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    Intent myIntent = new Intent(getApplicationContext(),Splash.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(myIntent);
                    // Unlike the other outcomes, this one also closes the current screen, after
                    // starting Splash in a cleared task.
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Request code 0 is the SmsConfirmActivity launch from onFinished. A result of 1 or 2 marks
     * the accounts as changed, passes the same code to this screen's caller, and closes it. A
     * result delivered without an Intent returns early and is ignored.
     */
    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data==null) return;
        if (requestCode==0 && (resultCode==1 | resultCode==2)) {
            ITSCore.accountsChanged = true;
            setResult(resultCode, new Intent());
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_save_loan);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(
                ITSCore.getText2(123) + " " + getIntent().getStringExtra("app")
        );

        // A missing extras bundle throws inside the try and is swallowed, leaving fromAccount and
        // sumValue empty. "summ" is read only when "from" is present.
        Bundle bundle = getIntent().getExtras();
        try {
            if (null != bundle.getString("from")) {
                fromAccount = bundle.getString("from");
                sumValue = bundle.getString("summ");
            }
        } catch (Exception ignored) {
        }

        favoriteSwitch = (SwitchCompat) findViewById(R.id.switch1);
        templateLabel = (TextView) findViewById(R.id.textView401);
        templateContainer = (LinearLayout) findViewById(R.id.linearLayout1);
        templateNameField = (EditText) findViewById(R.id.editText6);

        ((TextView) findViewById(R.id.summaText)).setText(ITSCore.getText2(45));
        ((TextView) findViewById(R.id.textView25)).setText(ITSCore.getText2(124));
        ((TextView) findViewById(R.id.textView27)).setText(ITSCore.getText2(125));
        ((TextView) findViewById(R.id.textView29)).setText(ITSCore.getText2(126));
        ((TextView) findViewById(R.id.textView35)).setText(ITSCore.getText2(127));
        ((TextView) findViewById(R.id.textView32)).setText(ITSCore.getText2(128));
        ((TextView) findViewById(R.id.textView40)).setText(ITSCore.getText2(115));
        ((TextView) findViewById(R.id.textView401)).setText(ITSCore.getText2(116));
        Button submitCreditBtn = (Button) findViewById(R.id.submitCredit);
        submitCreditBtn.setText(ITSCore.getText2(129));

        TextView currencyCode = (TextView) findViewById(R.id.textView33);
        TextView summField = (TextView) findViewById(R.id.editText3);
        // Prefills the sum from the "summ" extra. The field is empty when no "from" extra was
        // given.
        summField.setText(sumValue);
        // The spinner must be bound before the JSON block below, because fillAccountSpinner uses
        // it.
        accountSpinner = (Spinner)findViewById(R.id.spinner);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        JSONObject json = null;
        try {
            // currency is assigned before fillAccountSpinner runs, so the filter sees the loan's
            // currency. If the JSON cannot be parsed or lacks a key, the rest of this block is
            // skipped: the spinner stays empty and neither the refresh icon nor the submit button
            // gets a listener.
            json = new JSONObject(getIntent().getStringExtra("data"));
            currency = json.getString("Currency");
            currencyCode.setText(currency);
            ((TextView) findViewById(R.id.creditText)).setText(
                    json.getString("Cr_Bo") + " " + json.getString("Currency")
            );
            ((TextView) findViewById(R.id.procentText)).setText(
                    json.getString("Pr_Bo") + " " + json.getString("Currency")
            );
            ((TextView) findViewById(R.id.shtrafText)).setText(
                    json.getString("Pd_Bo") + " " + json.getString("Currency")
            );
            ((TextView) findViewById(R.id.spisanieText)).setText(
                    json.getString("Rate")
            );

            fillAccountSpinner();

            ((ImageView) findViewById(R.id.refbut)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDepositList();
                }
            });

            // The sum view is handed over so SaveConfirmListener can read the amount the user
            // typed at confirmation time.
            submitCreditBtn.setOnClickListener(new ConfirmClickListener(this, summField));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ////////// Добавить в шаблон ///////////////
        templateLabel.setVisibility(View.GONE);
        // The template name row stays hidden until the switch is turned on. The switch state
        // itself is sent as Favorite_Service whether or not a name is entered.
        templateContainer.setVisibility(View.GONE);
        favoriteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                templateLabel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                templateContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the SaveLoan_Repayment reply, where result[0] is a numeric status. 0 and -2 only
     * show the message. 2 opens SMS confirmation. 1 means success: the caller gets result 1 and
     * this screen closes. -1 restarts at Splash in a cleared task. Any other code only dismisses
     * the progress dialog.
     */
    @Override public void onFinished(String[] result) {
        progressDialog.dismiss();
        switch (Integer.parseInt(result[0])) {
            case 0:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                intent.putExtra("Security_SMS", "");
                intent.putExtra("MethodName", "SaveLoan_Repayment");
                // result[2] is forwarded as "timeWait" for the SMS screen. The request code 0 is
                // the one onActivityResult checks.
                intent.putExtra("timeWait", result[2]);
                // saveParams carries the same fields that were sent in the first request,
                // alongside the method name.
                intent.putExtras(saveParams);
                startActivityForResult(intent, 0);
                break;
            case 1:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                setResult(1, new Intent());
                // Setting accountsChanged tells other code that reads this flag that balances may
                // have changed.
                ITSCore.accountsChanged = true;
                finish();
                break;
            case -1:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(getApplicationContext(),Splash.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
                break;
            case -2:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the back button.
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
    }
}
