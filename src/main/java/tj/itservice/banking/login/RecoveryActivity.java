/*
 * Runs a password-recovery screen as a series of ViewFlipper pages: the user picks a country,
 * which sets the dial code and the login length, enters a login, confirms an SMS code and then
 * sets a new password. The recovery, confirm and resend buttons share one click listener that
 * tells them apart by tag, checks input, shows page 2 and sends a CallSoap request, first
 * "Reset_Password" and later "change_User_Password". Replies come to onFinished, where the status
 * in s[0] picks the next page, starts a resend countdown or leaves the screen. An SMS Retriever
 * receiver fills the code field; it is registered on each click and unregistered before
 * re-registering and on stop.
 */
package tj.itservice.banking.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.snappydb.SnappydbException;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.beforelogin.AuthFragment;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.service.ResultCallback;
import tj.itservice.banking.service.SmsReceiver;
import tj.itservice.tawhidbank.R;

public class RecoveryActivity extends AppCompatActivity implements SoapListener {
    ViewFlipper flipper;
    Button resendButton;
    /**
     * Seconds left in the resend countdown; set from s[2] when the reply status is 2 and lowered
     * by one on each timer tick on the UI thread.
     */
    int secondsLeft = 0;
    TextInputEditText newPasswordInput, renewPasswordInput;
    EditText countryCodeInput, loginInput, smsCodeInput;
    JSONArray countries;
    /**
     * Minimum login length checked by the click listener, taken from the selected country's
     * "Login_Length"; it stays 0 if the country list could not be read, so then any login passes
     * the check.
     */
    int loginLength;
    /**
     * Kept in a field so the click listener and onStop can unregister the receiver that
     * startSmsListener registered.
     */
    public SmsReceiver smsReceiver;

    /**
     * Shows a list with one "flag name" row per country; choosing a row copies that country's
     * code, clears the login and caps its length. Returns without showing anything if the list was
     * never loaded.
     */
    private void showCountryDialog(View v) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);

        if (countries == null) {
            return;
        }
        String[] listItems = new String[countries.length()];
        for (int i = 0; i < countries.length(); i++) {
            try {
                // A row whose JSON cannot be read is left null in listItems and the loop goes on
                // with the next country.
                listItems[i] = AuthFragment.decodeUnicodeEscapes(countries.getJSONObject(i).getString("Flag")) + " " + countries.getJSONObject(i).getString("Name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mBuilder.setItems(listItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    countryCodeInput.setText(countries.getJSONObject(which).getString("Code"));
                    int length = Integer.parseInt(countries.getJSONObject(which).getString("Login_Length"));
                    // Clearing the login first means the field starts empty under the new
                    // country's limit.
                    loginInput.setText("");
                    loginInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                    // Using the same "Login_Length" for the filter and for loginLength makes the
                    // maximum and the minimum one number; e.g. "9" allows exactly nine characters.
                    loginLength = Integer.parseInt(countries.getJSONObject(which).getString("Login_Length"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        Dialog countryDialog = mBuilder.create();
        // The dialog is shown before its window is resized; the width becomes 80% of the visible
        // display frame, e.g. a frame 1080 pixels wide gives 864.
        countryDialog.show();
        // Adjust width
        Rect rect = new Rect();
        Window window = ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        countryDialog.getWindow().setLayout((int) (rect.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private static void onSmsRetrieverSuccess(Void unused) {
        // Starting SMS retriever success
    }

    private static void onSmsRetrieverFailure(Exception e) {
        // Starting SMS retriever failed
    }

    public void startSmsListener(Context context, TextView smsCodeTextView) {
        // The success and failure callbacks do nothing, so the receiver below is registered
        // whatever the start task returns.
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(RecoveryActivity::onSmsRetrieverSuccess);
        task.addOnFailureListener(RecoveryActivity::onSmsRetrieverFailure);
        // Start SMS listener with a callback to handle the received SMS
        smsReceiver = new SmsReceiver(new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                // Extract the verification code from the received SMS
                String verificationCode = msg.split(": ")[1].split("\n")[0]; // Adjust based on your SMS content
                // Set the extracted code to the smsCodeTextView
                smsCodeTextView.setText(verificationCode);
            }

            @Override
            public void onFailure() {
            }
        });

        // Register the receiver with the specific action
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter);
    }


    /**
     * Shared by the resend, recovery and confirm buttons, whose tags are "0", "1" and "2".
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Removing the receiver from an earlier click keeps two from being registered at
                // once; the exception thrown when none is registered yet is ignored.
                unregisterReceiver(smsReceiver);
            }catch (Exception e){}
            // AppState.smsReceiver.codeInput is the field onCreate set to smsCodeInput.
            startSmsListener(RecoveryActivity.this,AppState.smsReceiver.codeInput);
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};

            // Without READ_PHONE_STATE the click only asks for it with request code 1, and no
            // request is sent on this click.
            if (!ITSCore.hasPermissions(RecoveryActivity.this, permissions)) {
                ActivityCompat.requestPermissions(RecoveryActivity.this, permissions, 1);
            } else {
                String login = loginInput.getText().toString().trim();
                // With loginLength 9, an eight-character login shows the toast and nothing is
                // sent.
                if (login.length() < loginLength) {
                    Toast.makeText(getApplicationContext(), ITSCore.getText2(181) + loginLength+" "+ITSCore.getText2(183), Toast.LENGTH_LONG).show();
                } else {
                    // These checks run only on page 1: tag "0" (resend) clears the code field and
                    // goes on, any other tag needs a non-empty code. On page 0 the request goes
                    // out without them.
                    if (flipper.getDisplayedChild() == 1) {
                        if ("0".equals(v.getTag().toString())) {
                            smsCodeInput.setText("");

                        } else {
                            if (smsCodeInput.getText().toString().trim().length() == 0) {
                                Toast.makeText(getApplicationContext(), ITSCore.getText2(188), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    // Page 2 stays shown while the request runs; onFinished picks the page that
                    // follows.
                    flipper.setDisplayedChild(2);
                    GroupPaymentActivity.hideKeyboard();
                    // This activity is passed as the SoapListener, so onFinished handles the
                    // reply.
                    new CallSoap("Reset_Password", RecoveryActivity.this);

                    // The change-password listener is set here, after a request is sent, and set
                    // again on each later one; the button may be absent from the layout, hence the
                    // null check.
                    Button changePasswordButton = (Button) findViewById(R.id.change_pass_btn);
                    if (changePasswordButton != null) {
                        changePasswordButton.setOnClickListener(v1 -> {
                            Editable et = newPasswordInput.getText();
                            Objects.requireNonNull(et);
                            String newPass = et.toString().trim();
                            et = renewPasswordInput.getText();
                            Objects.requireNonNull(et);
                            String reNewPass = et.toString().trim();

                            // Both passwords are trimmed first; only two equal, non-empty values
                            // send "change_User_Password", while an empty or a different entry
                            // only shows its toast.
                            if (newPass.isEmpty() || reNewPass.isEmpty()) {
                                Toast.makeText(RecoveryActivity.this  , ITSCore.getText2(335), Toast.LENGTH_SHORT).show();
                            } else if (newPass.equals(reNewPass)) {
                                GroupPaymentActivity.hideKeyboard();
                                flipper.setDisplayedChild(2);

                                new CallSoap("change_User_Password",  RecoveryActivity.this);
                            } else {
                                Toast.makeText(RecoveryActivity.this, ITSCore.getText2(76), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery);
        ITSCore.init(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ITSCore.getText2(165));

        flipper = findViewById(R.id.vf);
        resendButton = findViewById(R.id.button2);
        newPasswordInput = findViewById(R.id.input_newpass);
        renewPasswordInput = findViewById(R.id.input_renewpass);
        countryCodeInput = findViewById(R.id.input_login_code);

        Drawable img = getResources().getDrawable(R.drawable.ic_expand_more_white_24dp);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        countryCodeInput.setCompoundDrawables(null, null, img, null);

        loginInput = findViewById(R.id.input_login);

        try {
            // If the store read fails, countries stays null and showCountryDialog shows nothing;
            // after either failure loginLength stays 0.
            countries = ITSCore.getDatabase().getObject("countries", JSONArray.class);
            int length = Integer.parseInt(countries.getJSONObject(0).getString("Login_Length"));
            loginInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            countryCodeInput.setText(countries.getJSONObject(0).getString("Code"));
            loginLength = Integer.parseInt(countries.getJSONObject(0).getString("Login_Length"));
        } catch (JSONException | SnappydbException e) {
            e.printStackTrace();
        }

        countryCodeInput.setOnClickListener(v -> showCountryDialog(v));

        smsCodeInput = findViewById(R.id.input_sms_code);
        ((TextInputLayout) findViewById(R.id.input_layout_sms_code)).setHint(ITSCore.getText2(9));
        ((TextInputLayout) findViewById(R.id.input_layout_login)).setHint(ITSCore.getText2(2));

        Button btnRecovery = findViewById(R.id.btn_recovery);
        btnRecovery.setText(ITSCore.getText2(159).trim());
        btnRecovery.setOnClickListener(buttonClickListener);
        // The tags are compared as strings in the click listener, where only "0" is handled apart.
        btnRecovery.setTag("1");

        Button btnConfirm = findViewById(R.id.btn_podtverdit);
        btnConfirm.setOnClickListener(buttonClickListener);
        btnConfirm.setTag("2");
        btnConfirm.setText(ITSCore.getText2(10));
        resendButton.setTag("0");
        resendButton.setOnClickListener(buttonClickListener);
        // Shares the code field through AppState; onDestroy clears it only if it still points at
        // this field.
        AppState.smsReceiver.codeInput = smsCodeInput;

        ITSCore.getPreference("Login_Length");
    }

    @Override
    public void onFinished(String[] s) {
        String msg = "";
        if (s != null) {
            switch (Integer.parseInt(s[0])) {
                // Status -1 shows s[1], restarts the app at Splash in a cleared task and finishes
                // this activity.
                case -1:
                    Toast.makeText(getApplicationContext(), s[1], Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getApplicationContext(), Splash.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                    break;
                case 0:
                // Statuses 0 and 1 return to the first page for a new attempt.
                case 1:
                    flipper.setDisplayedChild(0);
                    break;
                case 2:
                    // Status 2 shows the code page and starts a resend countdown of s[2] seconds
                    // with the resend button disabled.
                    flipper.setDisplayedChild(1);
                    secondsLeft = Integer.parseInt(s[2]);
                    resendButton.setEnabled(false);
                    Timer t = new Timer();
                    // Runs at once and then every 1000 ms on the Timer thread, and each tick posts
                    // to the UI thread. E.g. s[2] "3" shows 3, 2 and 1, then the fourth tick
                    // restores the plain label, enables the button and cancels the timer.
                    t.schedule(new TimerTask() {
                        public void run() {
                            RecoveryActivity.this.runOnUiThread(() -> {
                                if (secondsLeft > 0) {
                                    resendButton.setText(ITSCore.getText2(11) + " (" + secondsLeft + " " + ITSCore.getText2(12) + ")");
                                    secondsLeft--;
                                } else {
                                    resendButton.setText(ITSCore.getText2(11));
                                    resendButton.setEnabled(true);
                                    t.cancel();
                                }
                            });
                        }
                    }, 0, 1000);
                    break;
                // Status -2 goes back to page 0 with s[1] shown.
                case -2:
                    flipper.setDisplayedChild(0);
                    Toast.makeText(getApplicationContext(), s[1], Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    flipper.setDisplayedChild(1);
                    break;
                case 4:
                    // Status 4 opens MainActivity and closes this screen; status 5 shows page 3.
                    i = new Intent(this, MainActivity.class);
                    startActivity(i);
                    finish();
                    break;
                case 5:
                    flipper.setDisplayedChild(3);
                    break;
            }
            msg = s[1];
        } else {
            flipper.setDisplayedChild(0);
            msg = ITSCore.getText2(60);
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compared by reference, so a field that another screen has put into the shared holder
        // since then is kept.
        if (AppState.smsReceiver.codeInput == smsCodeInput) AppState.smsReceiver.codeInput = null;
    }
}
