/*
 * Drives a registration screen whose ViewFlipper has three pages: the entry form (child 0), the
 * SMS-code page (child 1) and a page shown while a request is pending (child 2). One click
 * listener, shared by three buttons told apart by their tags, checks the phone-state permission
 * and validates the form, then sends a Registration_User SOAP call. onFinished reads the status
 * code that comes back and uses it to switch pages, start SMS autofill and a resend countdown, or
 * open another activity. The country chosen from a stored list sets the country code and the phone
 * length the form accepts.
 */
package tj.itservice.banking.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.snappydb.SnappydbException;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.beforelogin.AuthFragment;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.service.ResultCallback;
import tj.itservice.banking.service.SmsReceiver;
import tj.itservice.tawhidbank.R;

public class Register extends AppCompatActivity implements SoapListener{

    JSONArray countries;
    TextView tvLogIn;
    /**
     * Set in onCreate when the launching intent carries "registerFirst". It then shows the login
     * link and hides the toolbar's up arrow and title.
     */
    boolean fromRegisterFirst = false;
    /**
     * Replaced each time startSmsRetriever runs; stopSmsRetriever unregisters whatever receiver is
     * stored here at that moment.
     */
    public SmsReceiver smsReceiver;
    android.widget.EditText countryCodeInput, phoneInput, surnameInput, nameInput, patronymicInput, smsCodeInput;
    ViewFlipper vf;

    /**
     * Measured once in onCreate and used only to size dialogs to 80% of the visible width.
     */
    Rect visibleFrame;
    Button registerButton, resendButton, alternateButton;
    /**
     * countdown holds the seconds left before resend is allowed, and the timer decrements it on
     * the UI thread. loginLength is the phone length required for the selected country; it stays 0
     * if the country list fails to load.
     */
    int countdown = 0, loginLength;
    Timer resendTimer;

    /**
     * Registered at field initialisation because activity result launchers must be registered
     * before the activity is started.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

    /**
     * Shared by the register ("1"), button3 ("2") and resend ("0") buttons; only tag "0" is
     * treated differently, and only while the SMS page is shown. Checks run in order: permission,
     * password match, password length, phone length, then name and surname length. The first check
     * that fails shows a toast and stops.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Unregisters any earlier SMS receiver before a new request. The receiver is
            // registered again when the reply has status 2 or 3.
            stopSmsRetriever();
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            // Without READ_PHONE_STATE the click only asks for it. onPermissionResult then calls
            // registerButton.performClick(), so the retry always runs as the register button,
            // whichever button was pressed first.
            if (!ITSCore.hasPermissions(Register.this, permissions)) {permissionLauncher.launch(permissions[0]);} else {
                // Trims the surname and collapses runs of spaces into one, e.g. "  Ivanov   Petrov
                // " becomes "Ivanov Petrov".
                surnameInput.setText(surnameInput.getText().toString().trim().replaceAll(" +", " "));
                EditText pass = findViewById(R.id.pass);
                EditText repass = findViewById(R.id.repass);
                if (!pass.getText().toString().equals(repass.getText().toString())) {
                    Toast.makeText(Register.this, ITSCore.getText2(76), Toast.LENGTH_LONG).show();
                } else {
                    // The minimum password length comes from the "Password_Length" preference,
                    // defaulting to 6. Example: with a preference of "8", the 6-character password
                    // "abc123" fails the check below.
                    String passwordLength;
                    if (ITSCore.getPreference("Password_Length") == null)
                        passwordLength = "6";
                    else passwordLength = ITSCore.getPreference("Password_Length");
                    if (pass.getText().toString().length() < Integer.parseInt(passwordLength)) {
                        Toast.makeText(getApplicationContext(), ITSCore.getText2(182) + " " + passwordLength +
                                " " + ITSCore.getText2(183), Toast.LENGTH_LONG).show();
                    } else if (phoneInput.getText().length() < loginLength) {
                        phoneInput.setError(ITSCore.getText2(186));
                        Toast.makeText(getApplicationContext(), ITSCore.getText2(186), Toast.LENGTH_LONG).show();
                    } else if ((nameInput.getText().toString().trim().length() < 3) | (surnameInput.getText().toString().trim().length() < 3)) {
                        Toast.makeText(getApplicationContext(), ITSCore.getText2(187), Toast.LENGTH_LONG).show();
                    } else {
                        // On the SMS page, a resend clears any typed code before resubmitting;
                        // every other button needs a non-empty code.
                        if (vf.getDisplayedChild() == 1) {
                            if ("0".equals(v.getTag().toString())) {smsCodeInput.setText("");} else {
                                if (smsCodeInput.getText().toString().trim().length() == 0) {
                                    Toast.makeText(getApplicationContext(), ITSCore.getText2(188), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        }
                        // Shows the pending page while the SOAP call runs; onFinished chooses the
                        // next page from the reply.
                        vf.setDisplayedChild(2);
                        toggleKeyboard();
                        Log.e("#Registration_User", "true");
                        // The activity is the SoapListener, so the server reply arrives in
                        // onFinished.
                        new CallSoap("Registration_User", Register.this);
                    }
                }
            }
    }
    };

    private void toggleKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles rather than hides, so the keyboard closes only if it was open; any failure
            // is printed and ignored.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void onPermissionResult(Boolean isGranted) {
        // A denial opens the settings dialog. A grant replays the click so validation goes on
        // without a second tap.
        if (!isGranted) {PublicMain.showPermissionSettingsDialog(this);} else {registerButton.performClick();}
    }

    /**
     * Shown only when fromRegisterFirst is set; it swaps this screen for PublicMain.
     */
    private void onLoginLinkClick(View view) {
        startActivity(new Intent(this, PublicMain.class));
        finish();
    }

    private void onTermsChecked(CompoundButton buttonView, boolean isChecked) {
        updateRegisterButton();
    }

    /**
     * Opens the "Privacy_Policy_URL" preference in a browser. Any failure to build or start the
     * intent is swallowed, so the tap does nothing.
     */
    private void onPrivacyLinkClick(View view) {
        String url = ITSCore.getPreference("Privacy_Policy_URL");
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        } catch (Exception ignored) {}
    }

    /**
     * Recomputed whenever the terms checkbox, phone or surname changes. The button is enabled only
     * if the phone, surname and first name are non-empty and the terms box is checked.
     */
    public void updateRegisterButton() {
        CheckBox checkBox = findViewById(R.id.checkBox);
        if (!"".equals(phoneInput.getText().toString()) && checkBox.isChecked()
                && !"".equals(surnameInput.getText().toString()) && !"".equals(nameInput.getText().toString())) {
            // setClickable alone gates the button; the drawable swap only shows the state.
            registerButton.setClickable(true);
            registerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.positive_button));
        } else {
            registerButton.setClickable(false);
            registerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.negative_button));
        }
    }

    /**
     * Starts the SMS Retriever and fills codeField with the code from the next matching message.
     * Success and failure of the start task are ignored.
     */
    public void startSmsRetriever(final Context context, TextView codeField) {
        // The start task only arms the platform SMS Retriever; messages reach the app through the
        // SMS_RETRIEVED_ACTION broadcast registered below.
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            public void onSuccess(Void aVoid) {}
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {}
        });
        smsReceiver = new SmsReceiver(new ResultCallback() {
            @Override
            public void onSuccess(String sms) {
                // the code is the text after ": " up to the end of that line
                String[] s = sms.split(": ");
                // Example: "Your code: 4821\nDo not share" splits to "4821\nDo not share", and its
                // first line gives "4821".
                s = s[1].split("\n");
                codeField.setText(s[0]);
            }

            @Override
            public void onFailure() {}
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registered on ITSCore.getActivity(), not on this activity, so stopSmsRetriever must
        // unregister it through that same object.
        ITSCore.getActivity().registerReceiver(smsReceiver, filter);
    }

    public void stopSmsRetriever() {
        try {
            // Throws when nothing is registered, e.g. on the first click before any receiver
            // exists; that is caught and ignored.
            ITSCore.getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception ignored) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_test);
        // Runs before every ITSCore lookup in this method and its listeners.
        ITSCore.init(Register.this);
        tvLogIn = findViewById(R.id.tvLogIn);
        tvLogIn.setOnClickListener(this::onLoginLinkClick);
        if (getIntent().hasExtra("registerFirst")) {
            fromRegisterFirst = true;
            tvLogIn.setVisibility(View.VISIBLE);
        } else tvLogIn.setVisibility(View.GONE);
        visibleFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow and title are shown only when the screen was not opened with
        // "registerFirst".
        getSupportActionBar().setDisplayHomeAsUpEnabled(!fromRegisterFirst);
        getSupportActionBar().setDisplayShowTitleEnabled(!fromRegisterFirst);
        getSupportActionBar().setTitle("");
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(ITSCore.getText2(145));
        TextInputLayout textInputLayout = findViewById(R.id.inputCell);
        textInputLayout.setHint(ITSCore.getText2(173) + " *");
        // The end icon on the phone field opens an info dialog with the help text.
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Register.this, R.style.CustomAlertDialog);
                builder.setMessage(ITSCore.getText2(359)).setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {dialogInterface.dismiss();}
                });
                AlertDialog alert = builder.create();
                alert.show();
                // Width is set after show() so the dialog's own layout does not override it.
                // Example: a 1080 px visible frame gives an 864 px dialog.
                alert.getWindow().setLayout((int) (visibleFrame.width() * .8f), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });
        TextInputLayout firstNameLayout = findViewById(R.id.inputF1);
        firstNameLayout.setHint(ITSCore.getText2(174) + " *");
        TextInputLayout lastNameLayout = findViewById(R.id.inputF2);
        lastNameLayout.setHint(ITSCore.getText2(175) + " *");
        TextInputLayout middleNameLayout = findViewById(R.id.inputF3);
        middleNameLayout.setHint(ITSCore.getText2(176));
        TextInputLayout inputPass = findViewById(R.id.pass_text);
        inputPass.setHint(ITSCore.getText2(207) + " *");
        TextInputLayout inputRePass = findViewById(R.id.repass_text);
        inputRePass.setHint(ITSCore.getText2(208) + " *");
        countryCodeInput = findViewById(R.id.input_login_code);
        // setCompoundDrawables draws with the bounds already set, so bounds are set first from the
        // drawable's minimum size.
        Drawable img = getResources().getDrawable(R.drawable.expand_more);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        countryCodeInput.setCompoundDrawables(null, null ,img, null);
        phoneInput = findViewById(R.id.phoneNumber);
        try {
            // The first stored country supplies the default code and phone length. If reading or
            // parsing fails, countries may stay null and loginLength stays 0, with no length
            // filter on the phone field.
            countries = ITSCore.getDatabase().getObject("countries", JSONArray.class);
            int loginLength2 = Integer.parseInt(countries.getJSONObject(0).getString("Login_Length"));
            phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(loginLength2) });
            String code = countries.getJSONObject(0).getString("Code");
            countryCodeInput.setText(code);
            loginLength = Integer.parseInt(countries.getJSONObject(0).getString("Login_Length"));
        } catch (JSONException | SnappydbException e) {e.printStackTrace();}
        countryCodeInput.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // With no country list the picker does nothing.
                if (countries == null) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
                String[] countriesList = new String[countries.length()];
                for (int i = 0; i < countries.length(); i++) {
                    try {
                        String flag = AuthFragment.decodeUnicodeEscapes(countries.getJSONObject(i).getString("Flag"));
                        countriesList[i] = flag + " " + countries.getJSONObject(i).getString("Name");
                    } catch (JSONException e) {e.printStackTrace();}
                }
                builder.setItems(countriesList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        try {
                            String code = countries.getJSONObject(item).getString("Code");
                            countryCodeInput.setText(code);
                            int loginLength2 = Integer.parseInt(countries.getJSONObject(item).getString("Login_Length"));
                            // Clears the phone first, since a number typed for the old country may
                            // not suit the new length; the new filter and loginLength then match
                            // the chosen entry.
                            phoneInput.setText("");
                            phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(loginLength2) });
                            loginLength = Integer.parseInt(countries.getJSONObject(item).getString("Login_Length"));
                        } catch (JSONException e) {e.printStackTrace();}
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                alert.getWindow().setLayout((int) (visibleFrame.width() * .8f), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });
        vf = findViewById(R.id.vf);
        resendButton = findViewById(R.id.button2);
        phoneInput.setFocusable(true);
        nameInput = findViewById(R.id.imya);
        surnameInput = findViewById(R.id.familiya);
        patronymicInput = findViewById(R.id.otchestvo);
        smsCodeInput = findViewById(R.id.input_sms_code);
        registerButton = findViewById(R.id.btn_register);
        registerButton.setText(ITSCore.getText2(153));
        // setOnClickListener makes the view clickable, so setClickable(false) below must come
        // after it to start the button disabled.
        registerButton.setOnClickListener(buttonClickListener);
        registerButton.setTag("1");
        alternateButton = findViewById(R.id.button3);
        alternateButton.setOnClickListener(buttonClickListener);
        alternateButton.setTag("2");
        resendButton.setTag("0");
        resendButton.setOnClickListener(buttonClickListener);
        registerButton.setClickable(false);
        registerButton.setBackgroundColor(Color.rgb(97,97,97));
        // Pressing Done in the surname field submits only if the button is enabled. Returning
        // false leaves the IME's default handling in place.
        surnameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (registerButton.isClickable()) registerButton.performClick();
                }
                return false;
            }
        });
        CheckBox checkBox = findViewById(R.id.checkBox);
        checkBox.setText(ITSCore.getText2(171) + " ");
        TextView termsLink = findViewById(R.id.usloviyaLink);
        termsLink.setText(ITSCore.getText2(172));
        checkBox.setOnCheckedChangeListener(this::onTermsChecked);
        findViewById(R.id.usloviyaLink).setOnClickListener(this::onPrivacyLinkClick);
        // Exposes the SMS field through AppState.smsReceiver to code outside this activity.
        AppState.smsReceiver.codeInput = smsCodeInput;
        // The first-name field has no watcher, so only the phone, surname and checkbox refresh the
        // button state.
        phoneInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {updateRegisterButton();}
        });
        surnameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {updateRegisterButton();}
        });
    }

    /**
     * result[2] is read only for status 2, as the countdown length in seconds. Codes not listed
     * below change nothing, so the pending page stays shown.
     */
    @Override
    public void onFinished(String[] result) {
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception ignored) {ignored.printStackTrace();}
        // Re-enables button3 for every reply.
        View sendText = findViewById(R.id.button3);
        sendText.setEnabled(true);
        // result[0] is the status code, result[1] the message to show
        switch (Integer.parseInt(result[0])) {
            // Status 5 shows the message and closes this screen.
            case 5:
                smsCodeInput.setText("");
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                finish();
                break;
            // Status 4 opens MainActivity and closes this screen.
            case 4:
                smsCodeInput.setText("");
                Intent homeAct = new Intent(getApplicationContext(), MainActivity.class);
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                startActivity(homeAct);
                finish();
                break;
            // Status 3 shows the SMS page and listens for the code with no resend countdown.
            case 3:
                startSmsRetriever(this, smsCodeInput);
                vf.setDisplayedChild(1);
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            // Status 2 does the same as 3 and also locks resend for result[2] seconds.
            case 2:
                vf.setDisplayedChild(1);
                startSmsRetriever(this, smsCodeInput);
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                countdown = Integer.parseInt(result[2]);
                // Timer ticks on a background thread, so UI changes go through runOnUiThread. It
                // stops when the count reaches zero or when a newer countdown replaces it.
                if (resendTimer != null) resendTimer.cancel();
                resendButton.setEnabled(false);
                // The TimerTask refers to this local timer, so each countdown stops its own timer
                // even after resendTimer points to a newer one.
                Timer timer = new Timer();
                resendTimer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example with result[2] = "3": the ticks at 0, 1 and 2 s show 3,
                                // 2 and 1, and the tick at 3 s restores the plain label and
                                // enables the button.
                                if (countdown > 0) {
                                    resendButton.setText(ITSCore.getText2(11) + " ("+countdown+" " + ITSCore.getText2(12) + ")");
                                    countdown--;
                                } else {
                                    resendButton.setText(ITSCore.getText2(11));
                                    resendButton.setEnabled(true);
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 0, 1000);
                break;
            // Statuses 1 and -2 both clear the code and return to the form page.
            case 1:
                smsCodeInput.setText("");
                vf.setDisplayedChild(0);
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            // Status -1 restarts the app at Splash on a fresh task, dropping every activity in the
            // current one.
            case -1:
                smsCodeInput.setText("");
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent splash = new Intent(getApplicationContext(), Splash.class);
                splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(splash);
                break;
            case -2:
                smsCodeInput.setText("");
                vf.setDisplayedChild(0);
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on the SMS page returns to the form. On any other page it leaves the screen,
            // and the event is consumed either way.
            if (vf.getDisplayedChild() == 1) {vf.setDisplayedChild(0); return true;} else {
                super.onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // When opened from stories, the up arrow opens PublicMain before closing. The
                // extra is removed so later up presses skip this.
                if (getIntent().hasExtra("fromStories")) {
                    getIntent().removeExtra("fromStories");
                    Intent publicMain = new Intent(Register.this, PublicMain.class);
                    startActivity(publicMain);
                }
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onStop() {
        super.onStop();
        // Unregisters the SMS receiver so it does not outlive the visible screen.
        stopSmsRetriever();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears the shared field only if it still points at this activity's input, so a newer
        // Register instance that has set its own field keeps it.
        if (AppState.smsReceiver.codeInput == smsCodeInput) AppState.smsReceiver.codeInput = null;
    }
}
