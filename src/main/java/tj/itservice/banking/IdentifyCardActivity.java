/*
 * Screen that takes a card number, typed or scanned with card.io, and sends it as the PAN extra
 * with Identification_Payment_Card. The returned key/value pairs are shown as rows under a
 * recipient label. The toolbar title comes from the "title" intent extra, and the home arrow
 * closes the screen.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONObject;

import app.binding.RowIdentifyCardDescBinding;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class IdentifyCardActivity extends AppCompatActivity {
    /**
     * The action bar's own title is set to "" so only the custom toolbar_title view shows the
     * "title" extra.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_card);
        setupToolbar();
        ((TextView) findViewById(R.id.tv_form_title)).setText(ITSCore.getText2(474));
        ((TextView) findViewById(R.id.tv_scan_card)).setText(ITSCore.getText2(644));
        // The scan asks for no expiry and skips the confirmation step; request code 1 is what
        // onActivityResult checks.
        findViewById(R.id.tv_scan_card).setOnClickListener(v -> startActivityForResult(new Intent(this, CardIOActivity.class)
                .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false).putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true), 1));
        ((TextView) findViewById(R.id.btn_next)).setText(ITSCore.getText2(343));
        findViewById(R.id.btn_next).setOnClickListener(v -> identifyCard());
    }

    // The card's owner as Identification_Payment_Card finds it: {Code, Message, Data: [{Key, Value}]}.
    private void identifyCard() {
        LinearLayout dataInfo = findViewById(R.id.ll_data_info);
        // Earlier rows and the label are cleared before the request, so a failed lookup leaves
        // nothing from the previous one.
        dataInfo.removeAllViews();
        ((TextView) findViewById(R.id.tv_label_recipient)).setText("");
        // Spaces are removed from the number, e.g. "1234 5678" becomes "12345678".
        getIntent().putExtra("PAN", ((EditText) findViewById(R.id.ed_card_number)).getText().toString().replace(" ", ""));
        new CallSoap("Identification_Payment_Card", response -> {
            try {
                JSONObject result = new JSONObject(response[1]);
                // Success needs both the transport code response[0] and the JSON Code to be "1";
                // otherwise the JSON Message is shown.
                if (!response[0].equals("1") || !result.getString("Code").equals("1")) {
                    Toast.makeText(this, result.getString("Message"), Toast.LENGTH_LONG).show();
                    return;
                }
                ((TextView) findViewById(R.id.tv_label_recipient)).setText(ITSCore.getText2(170));
                JSONArray data = result.getJSONArray("Data");
                for (int i = 0; i < data.length(); i++) {
                    RowIdentifyCardDescBinding row = RowIdentifyCardDescBinding.inflate(getLayoutInflater(), dataInfo, true);
                    row.tvLabelDetail.setText(data.getJSONObject(i).getString("Key"));
                    row.tvValueDetail.setText(data.getJSONObject(i).getString("Value"));
                }
            } catch (Exception e) {
                // When response[1] is not JSON or lacks a needed key, the raw reply text is shown
                // instead.
                Toast.makeText(this, response[1], Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is checked for null and for a scan result before the card number is read.
        if (requestCode == 1 && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard card = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            ((EditText) findViewById(R.id.ed_card_number)).setText(card.cardNumber);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
