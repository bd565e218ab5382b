/*
 * Shows a QR code built from the user's account data and lets the user share it. onCreate parses
 * AppState.depositData as a JSON array and looks for the entry whose Type is "67". It encodes a
 * small JSON payload for that entry through PaymentGive.generateQrBitmap and displays the result.
 * The bitmap and account number are kept in fields so the share button can later hand them to
 * PaymentGive.shareQrImage.
 */
package tj.itservice.banking;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.WriterException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.payment.form.PaymentGive;
import tj.itservice.tawhidbank.R;

public class MyQrActivity extends AppCompatActivity {
    Button shareButton;
    Bitmap qrBitmap;
    String accountNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(ITSCore.getText2(281));

        TextView descriptionTextView = (TextView) findViewById(R.id.tv_qr_description);
        descriptionTextView.setText(ITSCore.getText2(621));

        try {
            JSONArray accountList = new JSONArray(AppState.depositData);
            for (int i = 0; i < accountList.length(); i++) {
                // Every entry with Type "67" is processed, so when several match, the last one's
                // bitmap and account overwrite the earlier ones; when none match, both fields stay
                // null and the share button passes nulls on.
                if(accountList.getJSONObject(i).getString("Type").equals("67")){
                    accountNumber = accountList.getJSONObject(i).getString("Account");
                    String mnemon = accountList.getJSONObject(i).getString("Mnemonic");
                    // The payload carries only the account and its Mnemonic; Card_Number, Sum and
                    // Purpose are sent as empty strings.
                    JSONObject body = new JSONObject();
                    body.put("Account", accountNumber);
                    body.put("Card_Number", "");
                    body.put("Sum", "");
                    body.put("Mnemonic", mnemon);
                    body.put("Purpose", "");

                    qrBitmap = PaymentGive.generateQrBitmap(body.toString());
                    ((ImageView)findViewById(R.id.iv_qr)).setImageBitmap(qrBitmap);
                }
            }
        } catch(JSONException | WriterException exceptionObject) {
            // Malformed depositData or a failed QR encoding is only logged; the screen still opens
            // and the share button is still wired up.
            exceptionObject.printStackTrace();
        }

        shareButton = findViewById(R.id.btn_share_my_qr);
        shareButton.setText(ITSCore.getText2(213));
        shareButton.setOnClickListener(this::shareQr);
    }

    private void shareQr(View v) {
        PaymentGive.shareQrImage(qrBitmap, accountNumber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
