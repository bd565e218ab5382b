/*
 * First step of a transfer from a foreign card: the user picks the card or the wallet way and
 * enters the number. Each number field has its own Identifier, which sends the number once it has
 * its length and shows the owner through showOwner. choose() and both Identifiers share one
 * identifyRequest counter, so only the latest edit or switch can show a reply. Continue validates
 * the details on the server, then opens RusCardToTajActivity with a copy of the matching child
 * service. That form's RESULT_OK also closes this step.
 */
package tj.itservice.banking.payment.form;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.PreRusToTajBinding;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

/**
 * The step before a transfer from a foreign card (Template_ID 29, extra "data"): the user
 * chooses "to a card" (card number and the receiver's phone) or "to a wallet" (the wallet's
 * number). A complete number is identified at once (Identification_Payment_Card /
 * Identification_Payment_Number) and its owner shown; Continue checks the details with
 * Validation_Payment_Transfer_Info and opens RusCardToTajActivity with the chosen service of
 * "data"'s Child (the Template_ID 14 item whose Type_Number is "01" for a card, otherwise the
 * wallet's), its Prefix set to the number so the form starts with it.
 */
public class PreRusToTajActivity extends AppCompatActivity {

    static final int CARD_LENGTH = 16;
    /**
     * A wallet number is identified only at exactly 9 characters, but Continue accepts 9 or more:
     * a 10-digit number passes without ever being identified.
     */
    static final int PHONE_LENGTH = 9;

    PreRusToTajBinding binding;
    ProgressDialog progressDialog;
    JSONObject payData = new JSONObject();
    boolean toCard = true;
    /**
     * Shared by both watchers and choose(); any change bumps it, and older replies are then
     * discarded.
     */
    int identifyRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreRusToTajBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // If "data" fails to parse, payData stays empty and the title is unset; findService then
        // throws, and onValidated shows the raw reply.
        try {
            payData = new JSONObject(getIntent().getStringExtra("data"));
            // The service's own name, as TransferActivity and RusCardToTajActivity title theirs:
            // TemplateList sends no "title".
            binding.toolbar.toolbarTitle.setText(payData.getString("Name"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.tvTitle.setText(ITSCore.getText2(447));
        binding.tvToCard.setText(ITSCore.getText2(483));
        binding.tvToWallet.setText(ITSCore.getText2(438));
        binding.tvCardNumberLabel.setText(ITSCore.getText2(474));
        binding.tvPhoneNumberLabel.setText(ITSCore.getText2(468));
        binding.tvPhoneWalletLabel.setText(ITSCore.getText2(438));
        binding.btnContinue.setText(ITSCore.getText2(375));

        binding.tvToCard.setOnClickListener(v -> choose(true));
        binding.tvToWallet.setOnClickListener(v -> choose(false));
        // Each watcher carries the length that triggers it, the SOAP method, and the name of the
        // extra that holds the number.
        binding.eCardNumber.addTextChangedListener(new Identifier(CARD_LENGTH, "Identification_Payment_Card", "PAN"));
        binding.eWalletNumber.addTextChangedListener(new Identifier(PHONE_LENGTH, "Identification_Payment_Number", "Number"));
        binding.btnContinue.setOnClickListener(this::onContinueClick);

        // Starts in card mode, with wallet fields hidden.
        choose(true);
    }

    /**
     * Shows the fields of the chosen way, marking its tab as ReportActivity marks its own.
     */
    private void choose(boolean card) {
        // The flag decides which field Continue reads and which Type it sends.
        toCard = card;
        binding.tvToCard.setBackground(ContextCompat.getDrawable(this, card ? R.drawable.tv_checked_true : R.drawable.tv_checked_false));
        binding.tvToCard.setTextColor(Color.parseColor(card ? "#FFFFFF" : "#2C3E50"));
        binding.tvToWallet.setBackground(ContextCompat.getDrawable(this, card ? R.drawable.tv_checked_false : R.drawable.tv_checked_true));
        binding.tvToWallet.setTextColor(Color.parseColor(card ? "#2C3E50" : "#FFFFFF"));
        // Only the fields of the chosen way are visible; the hidden field keeps its text.
        int cardFields = card ? View.VISIBLE : View.GONE, walletFields = card ? View.GONE : View.VISIBLE;
        binding.tvCardNumberLabel.setVisibility(cardFields);
        binding.eCardNumber.setVisibility(cardFields);
        binding.tvPhoneNumberLabel.setVisibility(cardFields);
        binding.ePhoneNumber.setVisibility(cardFields);
        binding.tvPhoneWalletLabel.setVisibility(walletFields);
        binding.eWalletNumber.setVisibility(walletFields);
        // A reply still pending for the field now hidden is dropped, and its shown owner cleared.
        identifyRequest++;
        binding.tvDescLabel.setText("");
        binding.llDataInfo.removeAllViews();
    }

    /**
     * Identifies the number once it has its full length, showing the answer's Data rows, or its
     * Message when the number is refused.
     */
    class Identifier implements TextWatcher {
        final int length;
        final String method, param;

        Identifier(int length, String method, String param) {
            this.length = length;
            this.method = method;
            this.param = param;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.llDataInfo.removeAllViews();
            binding.tvDescLabel.setText("");
            // Pre-increment: every keystroke, even one that leaves the number short, gets a new
            // number, and any pending reply becomes stale.
            int request = ++identifyRequest;
            if (s.length() != length)
                return;
            // The number goes under the method's own parameter name, PAN or Number, on the current
            // activity's intent before the call.
            ITSCore.getActivity().getIntent().putExtra(param, s.toString());
            new CallSoap(method, res -> {
                if (request == identifyRequest)
                    showOwner(res);
            });
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void showOwner(String[] res) {
        // An outer code other than "1" shows res[1]; an inner Code other than 1 shows its Message.
        if (!res[0].equals("1")) {
            binding.tvDescLabel.setText(res[1]);
            return;
        }
        try {
            JSONObject answer = new JSONObject(res[1]);
            if (answer.getInt("Code") != 1) {
                binding.tvDescLabel.setText(answer.getString("Message"));
                return;
            }
            JSONArray data = answer.getJSONArray("Data");
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < data.length(); i++) {
                // One key/value row per Data entry, added under the number field.
                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.key_value, null);
                ((TextView) row.findViewById(R.id.key)).setText(data.getJSONObject(i).getString("Key"));
                ((TextView) row.findViewById(R.id.value)).setText(data.getJSONObject(i).getString("Value"));
                binding.llDataInfo.addView(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onContinueClick(View view) {
        GroupPaymentActivity.hideKeyboard();
        // The text is read from the field of the chosen way and trimmed before the length checks.
        String account = (toCard ? binding.eCardNumber : binding.eWalletNumber).getText().toString().trim();
        if (toCard && account.length() != CARD_LENGTH) {
            Toast.makeText(this, ITSCore.getText2(474), Toast.LENGTH_LONG).show();
            return;
        }
        if (!toCard && account.length() < PHONE_LENGTH) {
            Toast.makeText(this, ITSCore.getText2(460), Toast.LENGTH_LONG).show();
            return;
        }
        progressDialog.show();
        // "01" marks the card way and "02" the wallet way.
        ITSCore.getActivity().getIntent().putExtra("Type", toCard ? "01" : "02");
        ITSCore.getActivity().getIntent().putExtra("Account", account);
        // The phone is sent only for the card way.
        if (toCard)
            ITSCore.getActivity().getIntent().putExtra("Phone", binding.ePhoneNumber.getText().toString().trim());
        // account is passed on so that onValidated can place it as the next form's Prefix.
        new CallSoap("Validation_Payment_Transfer_Info", res -> onValidated(account, res));
    }

    /**
     * Code 1 inside the answer opens the transfer form; any other shows the reason.
     */
    private void onValidated(String account, String[] res) {
        progressDialog.dismiss();
        try {
            // "-1" goes to the splash without finishing this screen.
            if (res[0].equals("-1")) {
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return;
            }
            // Parsed whatever res[0] holds. An error text that is not JSON throws, and the catch
            // shows that text itself.
            JSONObject answer = new JSONObject(res[1]);
            if (answer.getInt("Code") != 1) {
                Toast.makeText(this, answer.getString("Message"), Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject service = findService(toCard);
            // With no matching child the progress is already gone and nothing else happens.
            if (service == null)
                return;
            service.put("Prefix", account);
            Intent intent = new Intent(this, RusCardToTajActivity.class);
            intent.putExtra("data", service.toString());
            intent.putExtra("title", service.getString("Name"));
            // Request code 66 is what onActivityResult waits for.
            startActivityForResult(intent, 66);
        } catch (JSONException e) {
            Toast.makeText(this, res[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The Template_ID 14 service of "data"'s Child for the chosen way: Type_Number "01" is the card
     * one.
     */
    private JSONObject findService(boolean card) throws JSONException {
        JSONArray child = payData.getJSONArray("Child");
        for (int i = 0; i < child.length(); i++) {
            JSONObject item = child.getJSONObject(i);
            // For the card way Type_Number must be "01"; for the wallet way any other Type_Number
            // matches. The first match wins.
            if (item.getString("Template_ID").equals("14") && item.getString("Type_Number").equals("01") == card)
                return new JSONObject(item.toString());
        }
        return null;
    }

    /**
     * RusCardToTajActivity finishes with RESULT_OK once the transfer is done: so does this step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of the form, leaves this step open.
        if (requestCode == 66 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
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
