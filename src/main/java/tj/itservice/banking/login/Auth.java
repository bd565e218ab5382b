/*
 * Runs the bank app's login screen, where a ViewFlipper swaps between the credentials form, a
 * request stage, an SMS code stage and a password change stage. Each button checks its input,
 * switches the flipper to child 1 and starts a CallSoap request ("login", "sms" or
 * "change_User_Password"), passing this activity as the SoapListener. onFinished reads the status
 * code in result[0] and chooses the next flipper child, restarts the app at Splash, or opens
 * MainActivity. The SMS stage shares resendCountdown with a once-per-second timer that keeps the
 * resend button disabled. A login typed with the save box checked is kept in SnappyDB under
 * "login" and filled in on the next launch.
 */
package tj.itservice.banking.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.snappydb.SnappydbException;

import java.util.Timer;
import java.util.TimerTask;

import androidx.activity.result.contract.ActivityResultContracts;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class Auth extends AppCompatActivity implements SoapListener{
    EditText loginInput, passwordInput, smsCodeInput;
    TextView errorText;
    /**
     * Static, so the view is reachable without this instance. Children used here: 0 for the form,
     * 1 while any request is sent, 2 for status codes 2 and 3, and 3 for status code 5.
     */
    public static ViewFlipper flipper;
    Button signupButton, resendButton;

    /**
     * Seconds left before resending is allowed. It is set from result[2] on status 2 and lowered
     * by the timer task, which always runs on the UI thread.
     */
    int resendCountdown = 0;

    /**
     * Registered in an instance initializer because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<String> permissionLauncher;
    {
        permissionLauncher = registerForActivityResult((new ActivityResultContracts.RequestPermission()), this::handlePermissionResult);
    }

    /**
     * Hides the soft keyboard attached to the window of the currently focused view.
     */
    private void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * On grant, the sign-in button is clicked again, so validation and the login request run
     * without another tap. On refusal, a dialog pointing to the app settings is shown instead.
     */
    private void handlePermissionResult(Boolean isGranted){
        if(isGranted){
            signupButton.performClick();
        }else{
            PublicMain.showPermissionSettingsDialog(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is shared by Register and RecoveryActivity. Either one may return a
        // "phone" extra, which becomes the login.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                loginInput.setText(data.getStringExtra("phone"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth);

        // Runs before the ITSCore text and preference lookups below. onRestart repeats it.
        ITSCore.init(this);
        loginInput = findViewById(R.id.input_login);
        passwordInput = findViewById(R.id.input_password);
        errorText = findViewById(R.id.errorText);
        smsCodeInput = findViewById(R.id.input_sms_code);

        ((TextInputLayout)findViewById(R.id.input_layout_login)).setHint(ITSCore.getText2(2));
        ((TextInputLayout)findViewById(R.id.input_layout_password)).setHint(ITSCore.getText2(7));

        ((TextInputLayout)findViewById(R.id.input_layout_newpass)).setHint(ITSCore.getText2(29));
        ((TextInputLayout)findViewById(R.id.input_layout_renewpass)).setHint(ITSCore.getText2(30));

        ((TextInputLayout)findViewById(R.id.input_layout_sms_code)).setHint(ITSCore.getText2(9));

        signupButton = findViewById(R.id.btn_signup);
        signupButton.setText(ITSCore.getText2(8));

        Button button = findViewById(R.id.button3);
        button.setText(ITSCore.getText2(10));

        Button changePassBtn = findViewById(R.id.change_pass_btn);
        changePassBtn.setText(ITSCore.getText2(25));

        flipper = findViewById(R.id.authFlip);

        resendButton = findViewById(R.id.button2);
        resendButton.setText(ITSCore.getText2(11));

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(signupButton.isClickable()) {
                        signupButton.performClick();
                    }
                }
                return false;
            }
        });

        TextView registerMe = findViewById(R.id.registerMe);
        registerMe.setText(ITSCore.getText2(145));
        registerMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Auth.this, Register.class), 1);
            }
        });

        TextView recovery = findViewById(R.id.recovery);
        recovery.setText(ITSCore.getText2(164));
        recovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Auth.this, RecoveryActivity.class), 1);
            }
        });

        // The recovery link stays visible only when the preference is exactly "1". Calling equals
        // on the literal means a missing (null) preference also hides it.
        if(!"1".equals(ITSCore.getPreference("Recovery_Password"))){
            recovery.setVisibility(View.GONE);
        }

        if(signupButton != null) {
            signupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A missing length preference defaults to "6". With that default, a trimmed
                    // login "12345" has length 5, which is less than 6, so a toast is shown and no
                    // request is sent. A preference value that is not numeric makes
                    // Integer.parseInt throw.
                    String login_length = ITSCore.getPreference("Login_Length") == null ? "6"
                            : ITSCore.getPreference("Login_Length");
                    String password_length = ITSCore.getPreference("Password_Length") == null ? "6"
                            : ITSCore.getPreference("Password_Length");

                    if (loginInput.getText().toString().trim().length() < Integer.parseInt(login_length)) {
                        Toast.makeText(getApplicationContext(), ITSCore.getText2(181) + login_length + ITSCore.getText2(183), Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (passwordInput.getText().toString().trim().length() < Integer.parseInt(password_length)) {
                        Toast.makeText(getApplicationContext(), ITSCore.getText2(182) + password_length + ITSCore.getText2(183), Toast.LENGTH_LONG).show();
                        return;
                    }

                    String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                    // If the permission is missing, the request is launched and the check below
                    // returns, ending this click. handlePermissionResult clicks again once the
                    // user grants it.
                    if (!ITSCore.hasPermissions(Auth.this, permissions)) {
                        permissionLauncher.launch(permissions[0]);
                    }
                    if (ContextCompat.checkSelfPermission(Auth.this, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    hideKeyboard();
                    // Turned on just before the login request is created.
                    ITSCore.encryptionEnabled = true;
                    flipper.setDisplayedChild(1);
                    new CallSoap("login", Auth.this);
                }
            });
        }

        Button smsButton = findViewById(R.id.button3);
        if(smsButton != null){
            smsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // The code is accepted only with at least 4 characters, counted without
                    // trimming.
                    if(smsCodeInput.getText().toString().length() > 3){
                        flipper.setDisplayedChild(1);
                        new CallSoap("sms", Auth.this);
                    }else{
                        Toast.makeText(getApplicationContext(), ITSCore.getText2(184) , Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        if(resendButton != null){
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    flipper.setDisplayedChild(1);
                    new CallSoap("sms", Auth.this);
                    // Stays disabled until the countdown started by a status 2 reply enables it
                    // again.
                    v.setEnabled(false);
                }
            });
        }

        changePassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                flipper.setDisplayedChild(1);
                new CallSoap("change_User_Password", Auth.this);
            }
        });

        // Asked at startup with request code 1, and the answer is checked in
        // onRequestPermissionsResult. Sign-in checks READ_PHONE_STATE again on its own.
        String[] permissions2 = {Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE};
        if (!ITSCore.hasPermissions(this, permissions2)) {
            ActivityCompat.requestPermissions(this, permissions2, 1);
        }

        try {
            // A stored login ticks the save box, fills the field and moves focus to the password.
            if(ITSCore.getDatabase().exists("login")){
                ((CheckedTextView)findViewById(R.id.savePass)).setChecked(true);

                loginInput.setText(ITSCore.getDatabase().get("login"));
                passwordInput.requestFocus();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        findViewById(R.id.savePass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView cb = (CheckedTextView) v;
                // Unticking deletes the stored login at once. Ticking only sets the flag, and the
                // login is written after a successful status 4 reply.
                if(cb.isChecked()){
                    cb.setChecked(false);

                    try {
                        ITSCore.getDatabase().del("login");
                    } catch (SnappydbException e) {
                        e.printStackTrace();
                    }
                }else {
                    cb.setChecked(true);
                }
            }
        });

        CheckedTextView savePass = findViewById(R.id.savePass);
        savePass.setText(ITSCore.getText2(194));
    }

    @Override
    public void onFinished(String[] result) {
       Button button3 = findViewById(R.id.button3);
       // Re-enabled on every reply, whatever its status.
       button3.setEnabled(true);

        String error_text;

        if(result != null) {
            // Any status code not listed here changes no view and only leads to the toast at the
            // end.
            switch (Integer.parseInt(result[0])) {
                // The server text is shown, then Splash starts in a new task that replaces the
                // back stack, and this screen finishes.
                case -1:
                    Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();

                    Intent intentI = new Intent(getApplicationContext(), Splash.class);
                    intentI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentI);
                    finish();
                    break;
                case 0:
                case 1:
                    flipper.setDisplayedChild(0);
                    break;
                case 2:
                    flipper.setDisplayedChild(2);

                    // Example: result[2] = "3" gives ticks at 0, 1 and 2 seconds that show 3, 2
                    // and 1. The tick at 3 seconds restores the plain label, enables the button
                    // and cancels the timer.
                    resendCountdown = Integer.parseInt(result[2]);

                    // Timer tasks run on a background thread, so every view change is posted with
                    // runOnUiThread. The first tick fires with no delay.
                    Timer timer = new Timer();

                    // Counts down once per second on the resend button, then re-enables it
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Auth.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Button button = resendButton;;

                                    if (resendCountdown > 0) {
                                        button.setText(ITSCore.getText2(11) + " (" + resendCountdown + " " + ITSCore.getText2(12) + ")");
                                        resendCountdown--;
                                    }else {
                                        button.setText(ITSCore.getText2(11));
                                        resendButton.setEnabled(true);
                                        timer.cancel();
                                    }
                                }
                            });
                        }
                    },0, 1000);


                    break;
                case 3:
                    flipper.setDisplayedChild(2);
                    break;
                case 4:
                    try {
                        // Only the trimmed login is stored, and only when the save box is ticked
                        // at the moment of success.
                        if(((CheckedTextView)findViewById(R.id.savePass)).isChecked())
                            ITSCore.getDatabase().put("login", loginInput.getText().toString().trim());
                    } catch (SnappydbException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 5:
                    flipper.setDisplayedChild(3);
                    break;
                case -2:
                    flipper.setDisplayedChild(0);
                    Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    break;
            }
            // For every non-null result, result[1] is shown in the final toast, on top of any
            // toast shown by the case itself.
            error_text = result[1];
        }else {
            // A null result shows the generic message and returns to the form.
            error_text =  ITSCore.getText2(60);
            flipper.setDisplayedChild(0);
        }

        Toast.makeText(this, error_text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Counts as granted only when the array is non-empty and every entry is
            // PERMISSION_GRANTED. An empty array, as from an interrupted request, counts as
            // refused.
            boolean permissionGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                }
            }
            if (!permissionGranted) {
                Toast.makeText(this, ITSCore.getText2(185), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ITSCore.init(this);
    }
}
