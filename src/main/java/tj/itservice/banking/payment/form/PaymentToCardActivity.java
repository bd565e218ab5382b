/*
 * Collects a debit account, a card number and a sum, and sends a transfer to that card. onCreate
 * reads the limits and account conditions from the "data" extra, fills the form from a template
 * when asked, and builds the account spinner. Each edit of the card number clears the shown card,
 * and a complete number starts identifyCard. Pay validates the form, asks for confirmation, then
 * onConfirm writes the parameters onto ITSCore.getActivity()'s intent before CallSoap runs. The
 * reply comes back to onFinished, and a code-2 SMS step comes back through onActivityResult.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.PaymentToCardBinding;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

/**
 * Transfer from an own account to a card number (Template_ID 28). A full card number is
 * identified at once (Identification_Payment_Card: the card's system and, for a card of the bank,
 * its owner); the transfer goes out as Payment_Transfer_To_Card. Extras "data", "title"; from
 * TemplateList also "fill", "values" (the template: Number, Sum, Account) and
 * "fill_number_edition" (the card number, when the template has one).
 */
public class PaymentToCardActivity extends AppCompatActivity implements SoapListener {

    /**
     * Exactly this many characters start identification, and pay requires it too; pay trims the
     * text first, the watcher does not.
     */
    static final int CARD_LENGTH = 16;

    PaymentToCardBinding binding;
    ProgressDialog progressDialog;

    /**
     * Left empty if "data" fails to parse, so later reads meet an empty object rather than null.
     */
    JSONObject payData = new JSONObject();
    String paymentId;
    JSONArray paymentConditions = new JSONArray();
    /**
     * Both limits stay 0 if parsing fails, and then pay rejects every sum: any sum above 0 is also
     * above maxSum 0.
     */
    double minSum = 0;
    double maxSum = 0;
    /**
     * Empty until a template fills it; setupAccountSpinner uses it to preselect the debit account.
     */
    String fromAccount = "";

    /**
     * Counts edits of the card number, so that only the latest identification reply is shown.
     */
    int identifyRequest = 0;

    /**
     * The request's extras, kept to be passed on to the SMS confirmation on code 2.
     */
    Bundle requestBundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentToCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        binding.toolbar.toolbarTitle.setText(getIntent().getStringExtra("title"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        binding.tvTitle.setText(ITSCore.getText2(483));
        binding.tvAccountsLabel.setText(ITSCore.getText2(95));
        binding.tvNumberEditionLabel.setText(ITSCore.getText2(474));
        binding.tvSumLabel.setText(ITSCore.getText2(469));
        binding.btnPay.setText(ITSCore.getText2(117));

        // One try covers all five reads, so the first failure skips the rest; a missing
        // Payment_Conditions, for example, leaves minSum and maxSum at 0 and the account list
        // empty.
        try {
            payData = new JSONObject(getIntent().getStringExtra("data"));
            paymentId = payData.getString("ID");
            paymentConditions = new JSONArray(payData.getString("Payment_Conditions"));
            // The limits arrive as strings and are parsed here; "100.50" becomes 100.5.
            minSum = Double.parseDouble(payData.getString("Min_Sum"));
            maxSum = Double.parseDouble(payData.getString("Max_Sum"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.eNumberEdition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bumping the counter on every edit makes any pending identification reply stale,
                // because identifyCard drops a reply whose captured value no longer matches.
                identifyRequest++;
                binding.pbInfo.setVisibility(View.GONE);
                // The old card's details are cleared at once, so they never stay beside a changed
                // number.
                binding.llChildInfo.removeAllViews();
                binding.tvCardNumber.setText("");
                binding.ivCard.setImageDrawable(null);
                // Only a length of exactly 16 starts a request; at 15 or 17 characters the area
                // just stays cleared.
                if (s.length() == CARD_LENGTH)
                    identifyCard(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A repeated template fills the card, sum and debit account.
        if (getIntent().getBooleanExtra("fill", false)) {
            try {
                JSONObject values = new JSONObject(getIntent().getStringExtra("values"));
                fromAccount = values.getString("Account");
                binding.eSum.setText(values.getString("Sum"));
                // Setting the text fires the watcher above, so a 16-digit template number is
                // identified at once. "fill_number_edition" wins over the template's own Number
                // when present.
                binding.eNumberEdition.setText(getIntent().hasExtra("fill_number_edition") ? getIntent().getStringExtra("fill_number_edition") : values.getString("Number"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs after the template fill, so fromAccount is already set when the spinner picks its
        // selection.
        setupAccountSpinner();
        binding.btnPay.setOnClickListener(this::onPayClick);
    }

    /**
     * Own accounts matching a condition's Type_DB and Currency_DB, each once.
     */
    private void setupAccountSpinner() {
        // Built in condition order, then account order; a JSONException stops the loops, but
        // whatever was collected is still shown.
        JSONArray result = new JSONArray();
        try {
            JSONArray accounts = new JSONArray(AppState.depositData);
            for (int i = 0; i < paymentConditions.length(); i++) {
                JSONObject condition = paymentConditions.getJSONObject(i);
                for (int j = 0; j < accounts.length(); j++) {
                    JSONObject account = accounts.getJSONObject(j);
                    if (condition.getString("Type_DB").equals(account.getString("Type"))
                            && condition.getString("Currency_DB").equals(account.getString("Currency"))
                            && !result.toString().contains("\"" + account.getString("Account") + "\"")) {
                        result.put(account);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountListAdapter2 adapter = new AccountListAdapter2(this, result, false, false);
        binding.spAccounts.setAdapter(adapter);
        // Selects the template's account when fromAccount names one of the listed accounts.
        binding.spAccounts.setSelection(adapter.findAccountIndex(fromAccount), true);
    }

    /**
     * Shows what the bank knows of the card: the masked number, the card system's logo and the
     * rows of Data; a number that fails the check shows the server's message.
     */
    private void identifyCard(String pan) {
        // Hidden again on the reply, or by the next edit if the reply is dropped.
        binding.pbInfo.setVisibility(View.VISIBLE);
        // CallSoap takes its parameters from the current activity's intent, so the PAN must be put
        // there before the call.
        ITSCore.getActivity().getIntent().putExtra("PAN", pan);
        // Snapshot of the edit counter; a later keystroke raises identifyRequest and this reply is
        // then ignored.
        final int request = identifyRequest;
        new CallSoap("Identification_Payment_Card", new SoapListener() {
            @Override
            public void onFinished(String[] res) {
                if (request != identifyRequest)
                    return;
                binding.pbInfo.setVisibility(View.GONE);
                // An outer code other than "1" carries an error text in res[1], shown in the
                // card-number line.
                if (!res[0].equals("1")) {
                    binding.tvCardNumber.setText(res[1]);
                    return;
                }
                try {
                    JSONObject card = new JSONObject(res[1]);
                    // Outer success can still carry a refusal: an inner Code other than 1 shows
                    // its Message.
                    if (card.getInt("Code") != 1) {
                        binding.tvCardNumber.setText(card.getString("Message"));
                        return;
                    }
                    binding.tvCardNumber.setText(card.getString("Card_Number"));
                    Glide.with(PaymentToCardActivity.this).load(card.getString("Icon")).into(binding.ivCard);
                    JSONArray data = card.getJSONArray("Data");
                    LayoutInflater inflater = getLayoutInflater();
                    for (int i = 0; i < data.length(); i++) {
                        // Each Data entry becomes one key/value row under the card.
                        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.key_value, null);
                        ((TextView) row.findViewById(R.id.key)).setText(data.getJSONObject(i).getString("Key"));
                        ((TextView) row.findViewById(R.id.value)).setText(data.getJSONObject(i).getString("Value"));
                        binding.llChildInfo.addView(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onPayClick(View view) {
        // Checks run in this order, and each stops at the first failure: account chosen, card
        // length, sum within limits.
        GroupPaymentActivity.hideKeyboard();
        if (binding.spAccounts.getSelectedItem() == null) {
            Toast.makeText(this, ITSCore.getText2(189), Toast.LENGTH_LONG).show();
            return;
        }
        if (binding.eNumberEdition.getText().toString().trim().length() != CARD_LENGTH) {
            Toast.makeText(this, ITSCore.getText2(474), Toast.LENGTH_LONG).show();
            return;
        }
        // -1 stands for an empty or unparsable sum, which the check below rejects because it is
        // not above 0.
        double sum = -1;
        try {
            sum = Double.parseDouble(binding.eSum.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        // Limits are inclusive: with min 1 and max 5000, both 1 and 5000 pass, while 0 and 5000.01
        // fail.
        if (sum < minSum || sum > maxSum || sum <= 0) {
            // Locale.US keeps a decimal point in the placeholders: min 1 and max 5000 show as
            // "1.00" and "5000.00".
            Toast.makeText(this, ITSCore.getText2(192).replace("#min", String.format(Locale.US, "%.2f", minSum)).replace("#max", String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG).show();
            return;
        }
        // Copied to a final local so the lambda can capture it.
        final double summ = sum;
        // Both buttons share this listener; onConfirm acts only on the positive one.
        DialogInterface.OnClickListener listener = (dialog, which) -> onConfirm(which, summ);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(228))
                .setPositiveButton(ITSCore.getText2(73), listener)
                .setNegativeButton(ITSCore.getText2(74), listener);
        Dialog dialog = builder.create();
        dialog.show();
        // Widens the dialog to 80% of the visible width of ITSCore's current activity window; the
        // layout is applied after show().
        Rect displayRectangle = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The builder reads AccountDB and AccountCR (the card number) from the current activity's
     * intent; the same extras go to the SMS confirmation.
     */
    private void onConfirm(int which, double sum) {
        if (which != DialogInterface.BUTTON_POSITIVE)
            return;
        try {
            // A fresh bundle on each confirmation, so a second attempt never carries values from
            // the first.
            requestBundle = new Bundle();
            requestBundle.putString("AccountDB", ((JSONObject) binding.spAccounts.getSelectedItem()).getString("Account"));
            requestBundle.putString("AccountCR", binding.eNumberEdition.getText().toString().trim());
            // String.valueOf gives the double's text, such as "150.0" for 150.
            requestBundle.putString("Sum", String.valueOf(sum));
            // The literal text "null" is sent as the purpose, not a null value.
            requestBundle.putString("Purpose", "null");
            requestBundle.putString("Favorite_Service", "false");
            requestBundle.putString("Template_Name", "");
            requestBundle.putString("Payment_ID", paymentId);
            requestBundle.putString("MethodName", "Payment_Transfer_To_Card");
            progressDialog.show();
            ITSCore.getActivity().getIntent().putExtras(requestBundle);
            // Empty on the first attempt; the SMS screen gets the same empty value at code 2.
            ITSCore.getActivity().getIntent().putExtra("Security_SMS", "");
            // The reply goes to this activity's onFinished.
            new CallSoap("Payment_Transfer_To_Card", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * r holds Code, Message, TimeWait.
     */
    @Override
    public void onFinished(String[] r) {
        // Dismissed first, whatever the code; codes not listed below change nothing else.
        progressDialog.dismiss();
        switch (Integer.parseInt(r[0])) {
            case -2:
            case 0:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                // Marks the balances as stale for the other screens that read this flag.
                ITSCore.accountsChanged = true;
                showResultDialog(r[1]);
                break;
            case 2:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                Intent sms = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                sms.putExtra("Security_SMS", "");
                // r[2] is the wait time that the SMS screen receives as "timeWait".
                sms.putExtra("timeWait", r[2]);
                // The same request extras as the first attempt, so the confirmation repeats this
                // exact transfer.
                sms.putExtras(requestBundle);
                // Request code 0 is what onActivityResult checks for.
                startActivityForResult(sms, 0);
                break;
            case -1:
                Toast.makeText(getApplicationContext(), r[1], Toast.LENGTH_LONG).show();
                Intent splash = new Intent(getApplicationContext(), Splash.class);
                // Clears the whole task, so no screen of the old session stays behind the splash.
                splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(splash);
                break;
        }
    }

    /**
     * Not cancellable; OK closes the form with RESULT_OK.
     */
    private void showResultDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setCancelable(false);
        builder.setMessage(message).setPositiveButton("OK", (dialog, which) -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
        Dialog dialog = builder.create();
        dialog.show();
        Rect displayRectangle = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Request 0 is the SMS confirmation: a completed transfer shows its message, a refused one
     * (notValid) only a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent is ignored, even for request 0.
        if (data == null)
            return;
        // Only result code 1 counts here; RESULT_OK (-1) or a cancellation does nothing.
        if (requestCode == 0 && resultCode == 1) {
            if (data.hasExtra("notValid")) {
                Toast.makeText(getApplicationContext(), data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
            } else {
                ITSCore.accountsChanged = true;
                showResultDialog(data.getStringExtra("mess"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
