/*
 * Runs a loan request screen: it loads the available loan products as a JSON array, lists their
 * Mnemonic names in a spinner, and lets the user pick a sum and a period in days through paired
 * seek bars and text fields. Picking a product resets the results and sets the seek bar ranges and
 * starting values from that product's limits. The calculate button sends Calculate_LoanRequest
 * with the static confirmRequest flag false and shows the returned rate, interest and amount. The
 * submit button sends the same request with the flag true and closes the screen on success. Any
 * request answered with code -1 sends the user back to Splash in a fresh task.
 */
package tj.itservice.banking.loan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.ITSHttp;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class LoanZayavka extends AppCompatActivity {

    Button calculateButton, submitButton;
    EditText sumEdit, periodEdit;
    TextView interestRateView, sumInterestView, amountView;
    SeekBar sumSeekBar, periodSeekBar;

    float interestRate = 14;

    boolean loanCalcPending =  false;
    ProgressDialog progressDialog;
    /**
     * Built from the options string in the same order as the spinner names, so a spinner position
     * indexes the matching product here; the calculate handler does nothing while this is null.
     */
    public static JSONArray loanOptions;
    /**
     * Set to false just before a calculation request and to true just before a submission; both go
     * out under the SOAP method name Calculate_LoanRequest.
     */
    public static boolean confirmRequest;
    Spinner loanSpinner;
    /**
     * Today plus the entered period in days, rebuilt from the current time on every edit of the
     * period field rather than adjusted in place.
     */
    Calendar dueDate;

    TextView mnemonicView, dateView;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * If either field is empty or not a number, Float.valueOf throws into the catch before the
     * dialog is shown, so nothing is sent, no dialog is left open and calculate stays active.
     */
    private void calculateLoan(){
      try {
        float sum = Float.valueOf(sumEdit.getText().toString());
        float period = Float.valueOf(periodEdit.getText().toString());
        InputMethodManager inputManager = (InputMethodManager)
        getSystemService(INPUT_METHOD_SERVICE);

	    inputManager.hideSoftInputFromWindow(periodEdit.getWindowToken(),0);

        // Shown only after both numbers have parsed; every branch of onFinished dismisses it
        // first, so it closes whatever code comes back.
        progressDialog.show();
        confirmRequest =  false;
        new CallSoap("Calculate_LoanRequest", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                // Code 1 means success: result[1] is a JSON object whose Interest_Rate,
                // Sum_Interest and Amount strings are shown as received, with no local arithmetic.
                if ("1".equals(result[0])) {
                    try{
                        JSONObject obj = new JSONObject(result[1]);
                        interestRateView.setText(obj.getString("Interest_Rate"));
                        sumInterestView.setText(obj.getString("Sum_Interest"));
                        amountView.setText(obj.getString("Amount"));
                    }catch (JSONException je){
                        je.printStackTrace();
                    }
                }else if ("-1".equals(result[0])){
                    Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else{
                    // Any other code is expected to carry a JSON object with a Message field; if
                    // result[1] is not such JSON, only a stack trace is printed and the user sees
                    // nothing.
                    try {
                        JSONObject resobj= new JSONObject(result[1]);
                        String Message = resobj.getString("Message");
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }catch (JSONException ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
      }catch(Exception ex){
          ex.printStackTrace();
          // Undoes the button states the calculate click set before calling here, so a failed
          // parse leaves calculate usable and submit off.
          calculateButton.setEnabled(true);
          submitButton.setEnabled(false);
      }
    }

    private void applyLoanOptions(String options){
        // Stored before parsing, so the raw string is cached even if the JSON below fails;
        // onCreate checks this cache to decide whether to call the server.
        ITSHttp.setLoanOptions(options);
        try {
            loanOptions = new JSONArray(options);
            // If any element lacks Mnemonic, the loop throws and the spinner keeps its old
            // adapter, while loanOptions already holds the new array.
            final String[] names = new String[loanOptions.length()];
            for(int i=0; i<loanOptions.length(); i++){
                JSONObject o =  loanOptions.getJSONObject(i);
                names[i] = o.getString("Mnemonic");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            loanSpinner.setAdapter(adapter);
            // The spinner also reports its initial selection through this listener, so the first
            // product's limits and defaults are applied without a tap.
            loanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Clears the previous result to 0 and turns submit off, so a result computed
                    // for another product can't be submitted until calculate runs again.
                    mnemonicView.setText(names[i]);
                    calculateButton.setEnabled(true);
                    submitButton.setEnabled(false);
                    interestRateView.setText("0");
                    sumInterestView.setText("0");
                    amountView.setText("0");
                    try {
                        // Progress is reset to 1 before the new max is set, so a value from a
                        // larger product's range doesn't remain; setMax and setMin then clamp it
                        // into the new range.
                        periodSeekBar.setProgress(1);
                        periodSeekBar.setMax(loanOptions.getJSONObject(i).getInt("Period_Max"));
                        // setMin exists only from API 26; on older devices the bar starts at 0, so
                        // Period_Min 3 and Period_Max 36 give a 3..36 bar on newer devices but
                        // 0..36 on older ones.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            periodSeekBar.setMin(loanOptions.getJSONObject(i).getInt("Period_Min"));
                        sumSeekBar.setProgress(1);
                        sumSeekBar.setMax(loanOptions.getJSONObject(i).getInt("Sum_Max"));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            sumSeekBar.setMin(loanOptions.getJSONObject(i).getInt("Sum_Min"));
                        // Writing the minimums into the text fields fires their TextWatchers,
                        // which move the seek bars to the same values and, for the period,
                        // recompute the due date.
                        periodEdit.setText(loanOptions.getJSONObject(i).getString("Period_Min"));
                        sumEdit.setText(loanOptions.getJSONObject(i).getString("Sum_Min"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_zayavka);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        // Initialised before the translate and getText2 calls below, which fill the labels and
        // buttons.
        ITSCore.init(this);
        ((TextView)findViewById(R.id.valuteLabel)).setText(ITSCore.translate("Mnemonic"));
        ((TextView)findViewById(R.id.textView30)).setText(ITSCore.getText2(109));
        ((TextView)findViewById(R.id.summaText)).setText(ITSCore.getText2(48));
        calculateButton = findViewById(R.id.btn_rachet);
        calculateButton.setText(ITSCore.getText2(110));
        ((TextView)findViewById(R.id.textView36)).setText(ITSCore.getText2(111));
        ((TextView)findViewById(R.id.textView37)).setText(ITSCore.getText2(112));
        ((TextView)findViewById(R.id.textView41)).setText(ITSCore.getText2(113));
        submitButton = findViewById(R.id.button);
        submitButton.setText(ITSCore.getText2(114));
        sumEdit = findViewById(R.id.editText3);
        periodEdit = findViewById(R.id.editText9);
        interestRateView = findViewById(R.id.textView42);
        sumInterestView = findViewById(R.id.textView43);
        amountView = findViewById(R.id.textView44);
        sumSeekBar = findViewById(R.id.seekBar);
        periodSeekBar = findViewById(R.id.seekBar2);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        // Shown at once and dismissed either in the options callback or, when options are already
        // cached, right before applyLoanOptions.
        progressDialog.show();
        mnemonicView = findViewById(R.id.textView33);
        dateView = findViewById(R.id.textView26);
        loanSpinner = findViewById(R.id.spinnerB);

        // Starts as today, so the date label shows the current date until a period is entered.
        dueDate = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        final String currentDate = sdf.format(dueDate.getTime());
        dateView.setText(currentDate);

        periodSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                calculateButton.setEnabled(true);
                // A clear flag means the bar itself changed (a drag or a clamp), so the value is
                // copied into the text. That write reruns the TextWatcher, which sets the flag and
                // calls setProgress with the same value; an unchanged progress fires no callback,
                // so the flag is cleared here afterwards, or the next drag would be skipped.
                if (!suppressPeriodUpdate) {
                    periodEdit.setText(String.valueOf(seekBar.getProgress()));
                    suppressPeriodUpdate = false;
                }else{
                    suppressPeriodUpdate =  false;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        periodEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                suppressPeriodUpdate =  true;
                // An empty field puts the bar at 0 and the due date back to today.
                if (charSequence.toString().length()==0) {
                    periodSeekBar.setProgress(0);
                    dueDate = Calendar.getInstance();
                }
                else{
                    // Each change rebuilds the date from now, so typing 30 shows the date 30 days
                    // ahead, not 30 days past the previous value.
                    dueDate = Calendar.getInstance();
                    periodSeekBar.setProgress(Integer.parseInt(charSequence.toString()));
                    dueDate.add(Calendar.DATE, Integer.parseInt(charSequence.toString()));
                }
                // This local shadows the field, so the Calendar is read through LoanZayavka.this.
                String dueDate = sdf.format(LoanZayavka.this.dueDate.getTime());
                dateView.setText(dueDate);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs for programmatic writes too, so setting the minimums on a product change
                // also re-enables calculate.
                calculateButton.setEnabled(true);
            }
        });

        sumSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                calculateButton.setEnabled(true);
                // Same handshake as the period bar: a drag writes the sum into the text, and
                // clearing the flag here stops that echo from swallowing the next drag.
                if (!suppressSumUpdate) {
                    sumEdit.setText(String.valueOf(seekBar.getProgress()));
                    suppressSumUpdate = false;
                }else{
                    suppressSumUpdate =  false;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                suppressSumUpdate =  true;
                if (charSequence.toString().length()==0)
                    sumSeekBar.setProgress(0);
                else
                    sumSeekBar.setProgress(Integer.parseInt(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                calculateButton.setEnabled(true);
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minimum to check comes from the selected product, so nothing happens before
                // options load.
                if (loanOptions == null) return;
                try {
                    // Only the lower limit is checked: with Sum_Min 500, entering 200 replaces the
                    // text with 500 and sends nothing, so the user must press again; an empty or
                    // non-numeric sum is caught below and ignored.
                    if (Integer.parseInt(sumEdit.getText().toString())>=
                            loanOptions.getJSONObject(loanSpinner.getSelectedItemPosition()).getInt("Sum_Min")
                    )
                    {
                        // Buttons switch before the request, and calculateLoan resets them if its
                        // own parse fails.
                        calculateButton.setEnabled(false);
                        submitButton.setEnabled(true);
                        calculateLoan();
                    }else{
                        sumEdit.setText(loanOptions.getJSONObject(loanSpinner.getSelectedItemPosition()).getInt("Sum_Min")+"");
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmRequest = true;
                progressDialog.show();
                new CallSoap("Calculate_LoanRequest", new SoapListener() {
                    @Override
                    public void onFinished(String[] result) {
                        progressDialog.dismiss();
                        if ("-1".equals(result[0])){
                            Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), Splash.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }else if ("1".equals(result[0])) {
                            try {
                                JSONObject resobj = new JSONObject(result[1]);
                                String Message = resobj.getString("Message");
                                Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                                finish();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });

        // On first use the options are loaded with get_Loan_Request_Option; once applyLoanOptions
        // has cached the string through ITSHttp, later openings reuse it without a request.
        if (ITSHttp.getLoanOptions()==null) {
            new CallSoap("get_Loan_Request_Option", new SoapListener() {
                @Override
                public void onFinished(String[] result) {
                    progressDialog.dismiss();
                    if ("1".equals(result[0])) {
                        applyLoanOptions(result[1]);
                    } else if ("-1".equals(result[0])){
                        Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Splash.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                    else{
                        Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else {
            progressDialog.dismiss();
            applyLoanOptions(ITSHttp.getLoanOptions());
        }
    }

    // Set while a text field drives its seek bar, so the seek bar callback does not write the text back
    boolean suppressSumUpdate, suppressPeriodUpdate;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow enabled in onCreate acts as back and closes this screen.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
