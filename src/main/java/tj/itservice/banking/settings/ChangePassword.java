/*
 * Runs a two-step password change: the new password is entered twice, then confirmed with an SMS
 * code that Play services' SMS Retriever can fill in. Each step creates a CallSoap ("change_pass",
 * "change_pass_sms" or "change_pass_sms_resend") with this activity as listener. onFinished routes
 * on the code in result[0], moving the ViewFlipper between the password page (child 0), the code
 * page (child 1) and child 2. Codes 2, 3 and 4 register a fresh SmsReceiver through
 * startSmsListener, and onStop unregisters it.
 */
package tj.itservice.banking.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Timer;
import java.util.TimerTask;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.service.ResultCallback;
import tj.itservice.banking.service.SmsReceiver;
import tj.itservice.tawhidbank.R;

public class ChangePassword extends AppCompatActivity implements SoapListener {
    /**
     * Child 2 is shown before each password or code request; onFinished moves the flipper to 0 for
     * code 1 and to 1 for codes 2 to 4.
     */
    ViewFlipper viewFlipper;
    EditText oldPassInput;
    EditText newPassInput;
    EditText reNewPassInput;
    EditText smsCodeInput;
    Button submitNewPassButton;
    Button submitSmsButton;
    Button resendSmsButton;
    /**
     * Seconds left before a resend is allowed; it is loaded from result[2] and counted down once
     * per second.
     */
    int countdown = 0;
    /**
     * Kept so that startSmsListener can unregister the previous receiver before making a new one,
     * and so that onStop can drop it.
     */
    public SmsReceiver smsReceiver;

    @Override
    public void onBackPressed() {
        // Back does not call super, so only the positive button, through exitScreen, closes the
        // screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        // set dialog message
        alertDialogBuilder.
                setMessage(ITSCore.getText2(77)).
                setPositiveButton(ITSCore.getText2(73), (dialog, which) -> exitScreen(dialog, which))
                .setNegativeButton(ITSCore.getText2(74), (dialog, which) -> dismissDialog(dialog, which));
        // create alert dialog
        Dialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
        // Sizes the shown dialog to 80% of the visible frame width, for example 864 px on a 1080
        // px frame; its height wraps its content.
        Rect displayRectangle = new Rect();
        // The frame is measured on the activity held by ITSCore, which onCreate sets to this
        // screen.
        Window window_dialog = ITSCore.getActivity().getWindow();
        window_dialog.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void exitScreen(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Does nothing; the AlertDialog closes itself when its negative button is pressed.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
    }

    // Submit new password
    private void submitNewPassword(View view) {
        String passLength;
        // The minimum length comes from the "Password_Length" preference and defaults to "6"; a
        // non-numeric value makes parseInt throw NumberFormatException.
        if (ITSCore.getPreference("Password_Length") == null) {
            passLength = "6";
        } else {
            passLength = ITSCore.getPreference("Password_Length");
        }
        // Both entries must reach the minimum before they are compared. With the default of 6,
        // "abc12" in either field gives the text 78 toast, and two 6-character entries that differ
        // give text 76.
        if ((newPassInput.getText().toString().length() >= Integer.parseInt(passLength)) &
                (reNewPassInput.getText().toString().length() >= Integer.parseInt(passLength))) {
            if (newPassInput.getText().toString().equals(reNewPassInput.getText().toString())) {
                viewFlipper.setDisplayedChild(2);
                // Only input that passes both checks shows child 2 and sends the request.
                new CallSoap("change_pass", this);
            } else {
                Toast.makeText(this, ITSCore.getText2(76),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, ITSCore.getText2(78),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Submit SMS Code
    private void submitSmsCode(View view) {
        String smsLength;
        // The minimum code length comes from the "SMS_Length" preference and defaults to "4".
        if (ITSCore.getPreference("SMS_Length") == null) {
            smsLength = "4";
        } else {
            smsLength = ITSCore.getPreference("SMS_Length");
        }

        // Spaces around the code are ignored: "  12 " trims to "12", which has length 2 and is
        // rejected with text 78.
        if (smsCodeInput.getText().toString().trim().length() >= Integer.parseInt(smsLength)) {
            viewFlipper.setDisplayedChild(2);
            new CallSoap("change_pass_sms", this);
        } else {
            Toast.makeText(this, ITSCore.getText2(78),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Resend SMS Code
    private void resendSmsCode(View view) {
        // Sends the resend request directly, without changing the flipper page.
        new CallSoap("change_pass_sms_resend", this);
    }

    // Listens for the SMS code and puts it into the given view
    public void startSmsListener(Context c, TextView statusView) {
        // Asks Play services to start SMS retrieval. The success and failure listeners below do
        // nothing, so if retrieval does not start the code has to be typed by hand.
        Task<Void> task = SmsRetriever.getClient(c).startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });

        // Unregisters the previous receiver so that repeated calls from onFinished do not leave
        // several receivers registered; an exception, such as for a receiver that is no longer
        // registered, is ignored.
        if (smsReceiver != null) {
            try {
                ITSCore.getActivity().unregisterReceiver(smsReceiver);
            } catch (Exception e) {
            }
        }
        smsReceiver = new SmsReceiver(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Takes the text after the first ": " and up to the next line break, so "Your
                // code: 4821\nabc" gives "4821"; a message without ": " throws
                // ArrayIndexOutOfBoundsException.
                String code = result.split(": ")[1].split("\n")[0];
                statusView.setText(code);
            }

            @Override
            public void onFailure() {
            }
        });

        // Registered on the activity held by ITSCore, which is the same activity onStop
        // unregisters from.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        ITSCore.getActivity().registerReceiver(smsReceiver, intentFilter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getIntent().getStringExtra("title"));

        ITSCore.setActivity(ChangePassword.this);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper4);
        oldPassInput = (EditText) findViewById(R.id.input_old_pass);
        newPassInput = (EditText) findViewById(R.id.input_new_pass);
        reNewPassInput = (EditText) findViewById(R.id.input_re_new_pass);
        smsCodeInput = (EditText) findViewById(R.id.input_sms_code);
        smsCodeInput.setHint(ITSCore.getText2(184));
        submitNewPassButton = (Button) findViewById(R.id.submitNewPass);
        submitSmsButton = (Button) findViewById(R.id.submitSmsCode4NewPass);
        resendSmsButton = (Button) findViewById(R.id.resendSmsCode4NewPass);

        // One TextInputLayout variable is reused to set the hints of the old, new and repeated
        // password fields.
        TextInputLayout inputIp = (TextInputLayout) findViewById(R.id.input_layout_old);
        inputIp.setHint(ITSCore.getText2(206));
        inputIp = (TextInputLayout) findViewById(R.id.input_layout_new);
        inputIp.setHint(ITSCore.getText2(207));
        inputIp = (TextInputLayout) findViewById(R.id.input_layout_renew);
        inputIp.setHint(ITSCore.getText2(208));

        submitNewPassButton.setText(ITSCore.getText2(209));

        // Handlers
        submitNewPassButton.setOnClickListener(v -> submitNewPassword(v));
        submitSmsButton.setOnClickListener(v -> submitSmsCode(v));
        resendSmsButton.setOnClickListener(v -> resendSmsCode(v));
        // Disabled until a code 2 countdown reaches zero.
        resendSmsButton.setEnabled(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinished(String[] result) {
        // Re-enabled on every response. result[0] must parse as an int, and codes not listed below
        // are ignored.
        findViewById(R.id.submitSmsCode4NewPass).setEnabled(true);

        Toast toast;
        switch (Integer.parseInt(result[0])) {
            case 1: {
                viewFlipper.setDisplayedChild(0);
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
            // Code 2 starts listening for the SMS, shows the code page and starts the resend
            // countdown. With result[2] = "30", the label counts from 30 down to 1 in 1 s steps,
            // and at 30 s the button is enabled and the timer cancelled.
            case 2: {
                startSmsListener(ITSCore.getActivity(), smsCodeInput);
                viewFlipper.setDisplayedChild(1);
                countdown = Integer.parseInt(result[2]);
                resendSmsButton.setEnabled(false);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer ticks run off the UI thread, so view updates are posted with
                        // runOnUiThread.
                        ChangePassword.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (countdown > 0) {
                                    resendSmsButton.setText(ITSCore.getText2(11) +
                                            " (" + countdown + " " + ITSCore.getText2(12) + ")");
                                    countdown--;
                                } else {
                                    resendSmsButton.setText(ITSCore.getText2(11));
                                    resendSmsButton.setEnabled(true);
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 0, 1000);
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
            case 3: {
                viewFlipper.setDisplayedChild(1);
                smsCodeInput.setText("");
                // Wait for new sms code; startSmsListener drops the old receiver first
                startSmsListener(ITSCore.getActivity(), smsCodeInput);
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
            // Code 4 returns to the code page and listens again, without clearing the entered code
            // or restarting the countdown.
            case 4: {
                startSmsListener(ITSCore.getActivity(), smsCodeInput);
                viewFlipper.setDisplayedChild(1);
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
            // Code 5 returns result code 1 with an empty intent and closes the screen.
            case 5: {
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
                break;
            }
            // Code -1 starts Splash with NEW_TASK and CLEAR_TASK, which clears the current task,
            // this screen included.
            case -1: {
                toast = Toast.makeText(getApplicationContext(), result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                Intent intent = new Intent(getApplicationContext(),
                        Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            }
            // Code -2 only shows the message and leaves the flipper where it was.
            case -2: {
                toast = Toast.makeText(getApplicationContext(), result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Shows the same confirmation dialog at the same 80% width as back, and returns
                // true to consume the up event.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

                // set dialog message
                alertDialogBuilder.
                        setMessage(ITSCore.getText2(77)).
                        setPositiveButton(ITSCore.getText2(73), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }

                        })
                        .setNegativeButton(ITSCore.getText2(74), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                // create alert dialog
                Dialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();

                Rect displayRectangle = new Rect();
                Window window_dialog = ITSCore.getActivity().getWindow();
                window_dialog.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Drops the SMS receiver when the screen stops; exceptions, such as when no receiver was ever
     * registered, are ignored.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            ITSCore.getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
        }

    }
}
