package tj.itservice.banking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityDeepLinkBinding;
import tj.itservice.banking.access.PincodeActivity;
import tj.itservice.banking.newchat.AppState;

/**
 * Invisible step for a payment link,
 * mbank://pay?paymentID=<service ID>&applicationID=<prefix>&sum=<amount>. Keeps the link in the
 * "main" preferences, where PincodeActivity.processDeepLink and
 * PaymentServicesFragment.processDeepLink open the payment form from it, then goes on.
 */
public class DeepLinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityDeepLinkBinding.inflate(getLayoutInflater()).getRoot());

        Uri link = getIntent().getData();
        if (link != null) {
            // A parameter missing from the link removes its key.
            getSharedPreferences("main", MODE_PRIVATE).edit()
                    .putString("deepLinkPaymentID", link.getQueryParameter("paymentID"))
                    .putString("deepLinkApplicationID", link.getQueryParameter("applicationID"))
                    .putString("deepLinkSum", link.getQueryParameter("sum"))
                    .apply();
        }

        // A signed-in session with its payment catalogue and a PIN: the PIN screen opens the form
        // once unlocked. Otherwise the app starts over and the payments tab opens it after sign-in.
        if (AppState.paymentServicesJson != null && ITSCore.accessManager.hasSetting("pin")) {
            startActivity(new Intent(this, PincodeActivity.class));
        } else {
            Intent intent = new Intent(this, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
