/*
 * Builds and submits a deposit application. loadProducts fills the product spinner, and each
 * selection cascades: a product fills the currency spinner, and a currency sets the limit hints
 * and reloads the accounts from AppState.depositData. The refresh button replaces that shared
 * account data from the server and filters it again. submit checks the form against the selected
 * currency, writes the request onto ITSCore.getActivity()'s intent, and calls Payment_Processing,
 * whose reply onSubmitted handles. product and currency are set only by the spinner callbacks, and
 * submit relies on them.
 */
package tj.itservice.banking.payment.form;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.adapter.DepositProductAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

/**
 * Deposit application (template 9): the user picks a deposit product from get_Deposit_Options,
 * its currency, the account to fund it from, the sum and the term in months. The application is
 * sent as the payment of the "data" service: Number is the product, Number_Additional the term.
 */
public class PaymentZayavkaDP extends AppCompatActivity {

    ProgressDialog progressDialog;
    JSONObject service = new JSONObject();
    /**
     * Products from get_Deposit_Options, each with its "Currencies" (Currency, Mnemonic,
     * Interest_Rate, Period_Min/Max, Sum_Min/Max).
     */
    JSONArray products = new JSONArray();
    /**
     * Both stay null until the spinners report a first selection; submit does nothing while
     * currency is null.
     */
    JSONObject product, currency;
    Spinner productSpinner, currencySpinner, accountSpinner;
    EditText sumEdit, termEdit, purposeEdit;

    private void loadProducts() {
        progressDialog.show();
        // A reply of "1" installs the products, and the spinner's selection callback then drives
        // onProductSelected. "-1" ends the session and this screen, and any other code only shows
        // its text.
        new CallSoap("get_Deposit_Options", result -> {
            progressDialog.dismiss();
            if (result[0].equals("1")) {
                try {
                    products = new JSONArray(result[1]);
                    productSpinner.setAdapter(new DepositProductAdapter(this, products));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (result[0].equals("-1")) {
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The product's currencies as "TJS, 12%" entries.
     */
    private void onProductSelected(int position) {
        try {
            product = products.getJSONObject(position);
            JSONArray currencies = product.getJSONArray("Currencies");
            String[] names = new String[currencies.length()];
            for (int i = 0; i < currencies.length(); i++) {
                // Mnemonic "TJS" with Interest_Rate "12" gives "TJS, 12%". The entries keep the
                // order of Currencies, which onCurrencySelected relies on to map a position back.
                names[i] = currencies.getJSONObject(i).getString("Mnemonic") + ", " + currencies.getJSONObject(i).getString("Interest_Rate") + "%";
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            currencySpinner.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the limits of the chosen currency as hints and lists the accounts in that currency.
     */
    private void onCurrencySelected(int position) {
        try {
            // Read again by position from the same product, so it matches the entry built in
            // onProductSelected.
            currency = product.getJSONArray("Currencies").getJSONObject(position);
            // With Sum_Min 100, Sum_Max 50000 and Mnemonic TJS, the hint reads "100 - 50000 TJS".
            sumEdit.setHint(currency.getString("Sum_Min") + " - " + currency.getString("Sum_Max") + " " + currency.getString("Mnemonic"));
            termEdit.setHint(ITSCore.getText2(112) + ": " + currency.getString("Period_Min") + " - " + currency.getString("Period_Max"));
            // The account list depends on the currency, so it is rebuilt on every currency change.
            fillAccounts();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wallets, current accounts and cards in the deposit's currency.
     */
    private void fillAccounts() {
        try {
            // Parsed fresh from the shared string each time, so a refresh through
            // requestDepositList is picked up here.
            JSONArray all = new JSONArray(AppState.depositData), accounts = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject account = all.getJSONObject(i);
                String type = account.getString("Type");
                // Without a selected currency nothing matches and the spinner gets an empty list.
                if (currency != null && account.getString("Mnemonic").equals(currency.getString("Mnemonic"))
                        && (type.equals("64") || type.equals("65") || type.equals("67"))) {
                    accounts.put(account);
                }
            }
            // A new adapter replaces the old one, so any earlier account choice is lost.
            accountSpinner.setAdapter(new AccountListAdapter2(this, accounts, false, false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestDepositList(View view) {
        // The filter parameters go onto the current activity's intent before the call, which reads
        // them from there.
        ITSCore.getActivity().getIntent().putExtra("type", "all");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                if (result[0].equals("1")) {
                    // The raw reply replaces the shared account data that other screens also read.
                    AppState.depositData = result[1];
                    fillAccounts();
                } else {
                    // Any code other than "1", including "-1", only shows the text here.
                    Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Checks the sum and the term against the chosen currency's limits, then sends the
     * application.
     */
    private void submit(View view) {
        try {
            if (currency == null) {
                return;
            }
            String sum = sumEdit.getText().toString(), term = termEdit.getText().toString();
            // getDouble and getInt throw JSONException for non-numeric limits; the outer catch
            // only logs it, and nothing is sent.
            double sumMin = currency.getDouble("Sum_Min"), sumMax = currency.getDouble("Sum_Max");
            int periodMin = currency.getInt("Period_Min"), periodMax = currency.getInt("Period_Max");
            if (sum.isEmpty()) {
                Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
                return;
            }
            double sumValue;
            try {
                sumValue = Double.parseDouble(sum);
            } catch (NumberFormatException e) {
                Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
                return;
            }
            // Inclusive range: with 100 to 50000, "99.5" is refused and the toast shows "100.00"
            // and "50000.00".
            if (sumValue < sumMin || sumValue > sumMax) {
                Toast.makeText(this, ITSCore.getText2(192).replace("#min", String.format(Locale.US, "%.2f", sumMin))
                        .replace("#max", String.format(Locale.US, "%.2f", sumMax)), Toast.LENGTH_LONG).show();
                return;
            }
            // An empty term fails here. A term too long for an int throws NumberFormatException,
            // and the catch below then shows the term hint. With limits 3 and 36, "2" is refused.
            if (term.isEmpty() || Integer.parseInt(term) < periodMin || Integer.parseInt(term) > periodMax) {
                Toast.makeText(this, ITSCore.getText2(112) + ": " + periodMin + " - " + periodMax, Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject account = (JSONObject) accountSpinner.getSelectedItem();
            if (account == null) {
                Toast.makeText(this, ITSCore.getText2(189), Toast.LENGTH_LONG).show();
                return;
            }
            // The parameters travel as extras on the current activity's intent, which CallSoap
            // reads.
            Intent intent = ITSCore.getActivity().getIntent();
            intent.putExtra("Currency_DB", account.getString("Currency"));
            intent.putExtra("Payment_ID", service.getString("ID"));
            intent.putExtra("Number", product.getString("ID"));
            intent.putExtra("Number_Additional", term);
            intent.putExtra("Account", account.getString("Account"));
            // The sum is sent as typed, not as the parsed double.
            intent.putExtra("Sum", sum);
            intent.putExtra("Security_SMS", "");
            intent.putExtra("Favorite_Service", "false");
            intent.putExtra("Template_Name", "");
            intent.putExtra("Rate", "");
            intent.putExtra("Purpose", purposeEdit.getText().toString());
            progressDialog.show();
            new CallSoap("Payment_Processing", this::onSubmitted);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, termEdit.getHint(), Toast.LENGTH_LONG).show();
        }
    }

    private void onSubmitted(String[] result) {
        progressDialog.dismiss();
        // "-1" goes to the splash but does not finish this screen; codes other than -1 and 1 only
        // show their text.
        switch (Integer.parseInt(result[0])) {
            case -1:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 1:
                // OK sets ITSCore.accountsChanged, so the new deposit shows up in the lists.
                new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                        .setCancelable(false)
                        .setMessage(result[1])
                        .setPositiveButton("Ок", (dialog, which) -> {
                            ITSCore.accountsChanged = true;
                            // RESULT_OK tells the caller that the application went through.
                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        })
                        .show();
                break;
            default:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_zayavka_dp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));

        // On failure service stays empty, and a later submit then fails on
        // service.getString("ID"); that JSONException is only logged.
        try {
            service = new JSONObject(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((TextView) findViewById(R.id.valuteLabel)).setText(ITSCore.translate("Mnemonic"));
        ((TextView) findViewById(R.id.spisanieText)).setText(ITSCore.getText2(95));
        ((TextView) findViewById(R.id.summaText)).setText(ITSCore.getText2(48));
        ((TextView) findViewById(R.id.textView23)).setText(ITSCore.translate("Purpose"));
        Button button = findViewById(R.id.button);
        button.setText(ITSCore.getText2(328));
        button.setOnClickListener(this::submit);

        sumEdit = findViewById(R.id.editText3);
        // Decimal digits for the sum, whole digits only for the term.
        sumEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        termEdit = findViewById(R.id.editText7);
        termEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        purposeEdit = findViewById(R.id.editText8);
        ((ImageView) findViewById(R.id.refbut)).setOnClickListener(this::requestDepositList);

        productSpinner = findViewById(R.id.spinnerB);
        currencySpinner = findViewById(R.id.spinMnemonic);
        accountSpinner = findViewById(R.id.spinnerA);
        // The listeners are attached before loadProducts, so setting the first adapter already
        // reaches them.
        productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onProductSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onCurrencySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Must exist before loadProducts, which shows it right away.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // The only automatic request; the account list is filled later by the currency selection.
        loadProducts();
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
