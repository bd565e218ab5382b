/*
 * Builds and drives a settings screen whose rows change the PIN, fingerprint unlock, auto-lock
 * delay, card visibility, SMS and e-mail notifications, language, device deactivation and logout.
 * onCreate reads stored state into the switches before it attaches their listeners, so filling
 * them in does not trigger any write or server call. onResume then refreshes the parts that other
 * screens can change: the PIN-dependent rows and the e-mail block. Local options live in the
 * "main" SharedPreferences file or in ITSCore.accessManager. Server-side options go through
 * CallSoap, and their callbacks patch the shared ITSCore.serviceList so it stays in step with the
 * server.
 */
package tj.itservice.banking.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.ProfileActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.access.PincodeValidate;
import tj.itservice.banking.access.RegisterPin;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class NewSettings extends AppCompatActivity {
    /**
     * Visible display frame of ITSCore's current activity, captured once in onCreate and later
     * used to size every dialog to 80% of its width.
     */
    Rect windowFrame;
    /**
     * One non-cancelable progress dialog shared by the language, deactivation and logout flows;
     * each flow shows it before its server call and dismisses it afterwards.
     */
    ProgressDialog progressDialog;
    /**
     * Editor and reader both point at the "main" preferences file, which holds "second" (the
     * auto-lock delay) and "card_visible".
     */
    SharedPreferences.Editor preferencesEditor;
    SharedPreferences preferences;

    /**
     * Setup order matters: the defaults are written and the preferences are read first, the
     * switches are given their stored state next, and the listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_settings);

        preferences = getSharedPreferences("main", MODE_PRIVATE);
        preferencesEditor = getSharedPreferences("main", MODE_PRIVATE).edit();

        // Runs before the balance switch is read, so "card_visible" exists in the file from the
        // first visit onward.
        ensureCardVisibleDefault();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // Result code 1 goes back to the caller on every path that finishes this activity, unless
        // a later call changes it.
        setResult(1);

        windowFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);

        ((TextView) findViewById(R.id.langLabel)).setText(ITSCore.getText2(18));
        ((TextView) findViewById(R.id.profileLabel)).setText(ITSCore.getText2(31));
        ((TextView) findViewById(R.id.changepassLabel)).setText(ITSCore.getText2(35));
        ((TextView) findViewById(R.id.changenumLabel)).setText(ITSCore.getText2(26));
        ((TextView) findViewById(R.id.changeEmailLabel)).setText(ITSCore.getText2(201));
        ((TextView) findViewById(R.id.deactiveLabel)).setText(ITSCore.getText2(141));
        ((TextView) findViewById(R.id.pinLabel)).setText(ITSCore.getText2(242));
        ((TextView) findViewById(R.id.fingerPrintLabel)).setText(ITSCore.getText2(567));
        ((TextView) findViewById(R.id.exitLabel)).setText(ITSCore.getText2(17));
        ((TextView) findViewById(R.id.changepinLabel)).setText(ITSCore.getText2(252));
        ((TextView) findViewById(R.id.autoblock)).setText(ITSCore.getText2(352));
        ((TextView) findViewById(R.id.authsmsLabel)).setText(ITSCore.translate("SMS_Connect_Desc"));
        ((TextView) findViewById(R.id.operationsmsLabel)).setText(ITSCore.translate("SMS_Operation"));
        ((TextView) findViewById(R.id.emailEnableLabel)).setText(ITSCore.getText2(746));
        ((TextView) findViewById(R.id.tv_balance_visible)).setText(ITSCore.getText2(730));

        LinearLayout llBalanceVisible = (LinearLayout) findViewById(R.id.ll_balance_visible);
        View viewBalance = findViewById(R.id.view_balance);

        // The balance-visibility row and its divider are hidden here, and nothing in this class
        // makes them visible again; the switch inside is still wired below.
        llBalanceVisible.setVisibility(View.GONE);
        viewBalance.setVisibility(View.GONE);

        Switch pinSwitch = (Switch) findViewById(R.id.pinSwitch);
        Switch smsAuth = (Switch) findViewById(R.id.smsauth);
        Switch smsOper = (Switch) findViewById(R.id.smsOperation);
        emailEnableSwitch = (Switch) findViewById(R.id.sw_enable_email);

        // Fingerprint switch
        fingerprintSwitch = (Switch) findViewById(R.id.fingerPrintSwitch);
        // When no "fingerprint_enable" setting exists, "1" is saved and the switch starts checked.
        // When one exists, any value except "0" counts as enabled.
        boolean fpDefault = true;
        if (ITSCore.accessManager.hasSetting("fingerprint_enable")) {
            fpDefault = !ITSCore.accessManager.getSetting("fingerprint_enable").equals("0");
        } else {
            ITSCore.accessManager.saveSetting("fingerprint_enable", "1");
        }
        fingerprintSwitch.setChecked(fpDefault);
        // The listener is attached after setChecked, so the initial state is never saved again;
        // later toggles store "1" or "0".
        fingerprintSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            ITSCore.accessManager.saveSetting("fingerprint_enable", isChecked ? "1" : "0");
        });

        // Must run before the three listeners below are attached; otherwise setting the stored
        // values would send change requests to the server.
        syncNotificationSwitches(smsAuth, smsOper, emailEnableSwitch);

        // Each toggle sends the new state together with its service ID. The callback then writes
        // the same boolean into the matching ITSCore.serviceList entry's "Value", whatever the
        // result contains, so the next sync shows what the user chose.
        smsAuth.setOnCheckedChangeListener((button, checked) -> {
            new CallSoap("change_SMS_Notification", checked, "SMS_Connect", result -> {
                try {
                    for (int i = 0; i < ITSCore.serviceList.length(); i++) {
                        if (ITSCore.serviceList.getJSONObject(i).getString("ID").equals("SMS_Connect")) {
                            ITSCore.serviceList.getJSONObject(i).put("Value", checked);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        // Same pattern as the SMS_Connect switch, keyed by the "SMS_Operation" ID.
        smsOper.setOnCheckedChangeListener((button, checked) -> {
            new CallSoap("change_SMS_Notification", checked, "SMS_Operation", result -> {
                try {
                    for (int i = 0; i < ITSCore.serviceList.length(); i++) {
                        if (ITSCore.serviceList.getJSONObject(i).getString("ID").equals("SMS_Operation")) {
                            ITSCore.serviceList.getJSONObject(i).put("Value", checked);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        // Same pattern, keyed by "Email". loadUserEmail may call setChecked(false) on this switch,
        // which fires this listener and sends a server request if the switch was on.
        emailEnableSwitch.setOnCheckedChangeListener((button, checked) -> {
            new CallSoap("change_SMS_Notification", checked, "Email", result -> {
                try {
                    for (int i = 0; i < ITSCore.serviceList.length(); i++) {
                        if (ITSCore.serviceList.getJSONObject(i).getString("ID").equals("Email")) {
                            ITSCore.serviceList.getJSONObject(i).put("Value", checked);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        // A click listener, not a checked-change one, so by the time it runs isChecked already
        // holds the new state: checked opens PIN validation in "change" mode, unchecked in
        // "remove" mode. onResume later resets the switch from the stored "pin" setting, so an
        // abandoned flow snaps it back.
        pinSwitch.setOnClickListener(v -> {
            if (ITSCore.accessManager.hasSetting("pin")) {
                Intent intent = new Intent(NewSettings.this, PincodeValidate.class);
                intent.putExtra("mode", pinSwitch.isChecked() ? "change" : "remove");
                startActivity(intent);
            } else {
                startActivity(new Intent(NewSettings.this, RegisterPin.class));
            }
        });

        Switch swBalanceVisible = (Switch) findViewById(R.id.sw_balance_visible);
        swBalanceVisible.setChecked(isCardVisible());
        // Listener attached after the initial setChecked, so opening the screen does not set
        // ITSCore.accountsChanged.
        swBalanceVisible.setOnCheckedChangeListener((button, isChecked) -> setCardVisible(isChecked));

        // A missing "Email_Settings" preference is treated as "0", which hides the whole e-mail
        // section.
        String emailSettings = ITSCore.getPreference("Email_Settings") != null
                ? ITSCore.getPreference("Email_Settings")
                : "0";

        LinearLayout llEmailVerify = (LinearLayout) findViewById(R.id.ll_email_verify);
        View viewEmail = findViewById(R.id.view_email);
        llEmailEnable = (LinearLayout) findViewById(R.id.ll_email_enable);
        viewEmailEnable = findViewById(R.id.view_email_enable);

        // Kept in a field because loadUserEmail recomputes the enable row's visibility on every
        // resume and needs this flag again.
        emailSettingsEnabled = !emailSettings.equals("0");
        if (emailSettings.equals("0")) {
            llEmailVerify.setVisibility(View.GONE);
            viewEmail.setVisibility(View.GONE);
            llEmailEnable.setVisibility(View.GONE);
            viewEmailEnable.setVisibility(View.GONE);
        }

        emailVerifyLabel = (TextView) findViewById(R.id.emailVerifyLabel);
        emailText = (TextView) findViewById(R.id.tv_email);

        // With no e-mail on screen, the input dialog runs in mode 1 (empty values); otherwise it
        // runs in mode 2 with the current address. In both cases the first dialog's result feeds a
        // second call with false, and completion reloads the e-mail block.
        llEmailVerify.setOnClickListener(v -> {
            String email = emailText.getText().toString().trim();
            if (email.equals("")) {
                ProfileActivity.showInputDialog(true, 1, "", "", new ProfileActivity.OnEmailResult() {
                    @Override
                    public void onResult(String enteredEmail, String password) {
                        ProfileActivity.showInputDialog(false, 1, enteredEmail, password, new ProfileActivity.OnEmailResult() {
                            @Override
                            public void onResult(String enteredEmail, String password) {
                                loadUserEmail();
                            }
                        }, null);
                    }
                }, null);
            } else {
                ProfileActivity.showInputDialog(true, 2, email, "", new ProfileActivity.OnEmailResult() {
                    @Override
                    public void onResult(String enteredEmail, String password) {
                        ProfileActivity.showInputDialog(false, 2, enteredEmail, password, null, new ProfileActivity.OnEmailCleared() {
                            @Override
                            public void onDone() {
                                loadUserEmail();
                            }
                        });
                    }
                }, null);
            }
        });

        // Fills the auto-lock label from the stored delay; it defaults to 180 seconds, shown as "3
        // ", text 381 and a period.
        updateAutoLockLabel();
    }

    Switch fingerprintSwitch;

    // ===== Email section views =====
    LinearLayout llEmailEnable;
    View viewEmailEnable;
    Switch emailEnableSwitch;
    TextView emailVerifyLabel;
    TextView emailText;
    String userEmail;
    boolean emailSettingsEnabled;

    /**
     * Reads Data.Email from ITSCore.userData and switches the block between its two states. If the
     * lookup throws, userEmail keeps its earlier value, which is null on the first call, so a
     * failed first read shows the "no e-mail" state.
     */
    void loadUserEmail() {
        try {
            userEmail = ITSCore.userData.getJSONObject("Data").getString("Email");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (userEmail == null || userEmail.equals("")) {
            emailVerifyLabel.setText(ITSCore.getText2(742));
            emailText.setText("");
            emailText.setVisibility(View.GONE);
            // With no e-mail the enable row is hidden regardless of emailSettingsEnabled, and the
            // switch is forced off.
            llEmailEnable.setVisibility(View.GONE);
            viewEmailEnable.setVisibility(View.GONE);
            emailEnableSwitch.setChecked(false);
        } else {
            emailVerifyLabel.setText(ITSCore.getText2(743));
            emailText.setText(userEmail);
            emailText.setVisibility(View.VISIBLE);
            // With an e-mail the enable row appears only when Email_Settings was not "0".
            llEmailEnable.setVisibility(emailSettingsEnabled ? View.VISIBLE : View.GONE);
            viewEmailEnable.setVisibility(emailSettingsEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Walks ITSCore.serviceList and copies each known ID's boolean "Value" into its switch;
     * unknown IDs are skipped. An entry without "ID" or with a non-boolean "Value" throws and
     * stops the loop, so later entries stay unsynced.
     */
    private void syncNotificationSwitches(Switch smsAuth, Switch smsOper, Switch emailSwitch) {
        try {
            for (int i = 0; i < ITSCore.serviceList.length(); i++) {
                if (ITSCore.serviceList.getJSONObject(i).getString("ID").equals("SMS_Connect")) {
                    smsAuth.setChecked(ITSCore.serviceList.getJSONObject(i).getBoolean("Value"));
                } else if (ITSCore.serviceList.getJSONObject(i).getString("ID").equals("SMS_Operation")) {
                    smsOper.setChecked(ITSCore.serviceList.getJSONObject(i).getBoolean("Value"));
                } else if (ITSCore.serviceList.getJSONObject(i).getString("ID").equals("Email")) {
                    emailSwitch.setChecked(ITSCore.serviceList.getJSONObject(i).getBoolean("Value"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 1 for the profile screen; the three change screens below use 0.
     */
    public void profile(View view) {
        startActivityForResult(new Intent(this, ProfileActivity.class), 1);
    }

    public void changePin(View view) {
        Intent intent = new Intent(this, PincodeValidate.class);
        intent.putExtra("mode", "change");
        startActivity(intent);
    }

    public void changePass(View view) {
        Intent intent = new Intent(getApplicationContext(), ChangePassword.class);
        intent.putExtra("title", ITSCore.getText2(35));
        startActivityForResult(intent, 0);
    }

    public void changeNumber(View view) {
        Intent intent = new Intent(this, ChangeCellPhone.class);
        intent.putExtra("title", ITSCore.getText2(33));
        startActivityForResult(intent, 0);
    }

    public void changeEmail(View view) {
        Intent intent = new Intent(this, ChangeEmail.class);
        intent.putExtra("title", ITSCore.getText2(201));
        startActivityForResult(intent, 0);
    }

    /**
     * Lists the language names stored under "language" in the local database. A missing or
     * malformed entry lands in the outer catch, and no dialog is shown.
     */
    public void changeLang(View view) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
            builder.setTitle(ITSCore.getText2(289));
            JSONArray array = ITSCore.getDatabase().getObject("language", JSONArray.class);
            String[] items = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                items[i] = array.getJSONObject(i).getString("Name");
            }
            // The tapped index addresses the same array the names came from. For example, tapping
            // the second of [{ID:"1"},{ID:"2"}] gives which=1 and stores Language_ID "2". The four
            // version keys are reset to "0" first, and after Change_Language finishes, Splash
            // restarts with a cleared task.
            builder.setItems(items, (dialog, which) -> {
                try {
                    ITSCore.getDatabase().put("dictionary_version", "0");
                    ITSCore.getDatabase().put("info_product_version", "0");
                    ITSCore.getDatabase().put("news_version", "0");
                    ITSCore.getDatabase().put("service_version", "0");
                    ITSCore.getDatabase().put("Language_ID", array.getJSONObject(which).getString("ID"));
                    progressDialog.show();
                    new CallSoap("Change_Language", new SoapListener() {
                        @Override
                        public void onFinished(String[] result) {
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Splash.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
                } catch (JSONException | SnappydbException e) {
                    e.printStackTrace();
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
            // Dialog width is 80% of the captured frame, so a 1080-pixel-wide frame gives 864; it
            // is applied after show() so the dialog's window exists to take the size.
            int displayWidth = (int) (windowFrame.width() * 0.8f);
            dialog.getWindow().setLayout(displayWidth, LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first three options show their minute count joined straight to text 381, and the fourth
     * shows text 297.
     */
    public void autoLock(View view) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setTitle(ITSCore.getText2(380));
        String[] items = new String[]{
            "1" + ITSCore.getText2(381),
            "3" + ITSCore.getText2(381),
            "5" + ITSCore.getText2(381),
            ITSCore.getText2(297)
        };
        builder.setItems(items, (dialog, which) -> {
            // Option index to stored seconds: 0→60, 1→180, 2→300, 3→6547. The label is then
            // refreshed from the stored value, and a confirmation toast is shown.
            if (which == 0) setAutoLockSeconds(60);
            else if (which == 1) setAutoLockSeconds(180);
            else if (which == 2) setAutoLockSeconds(300);
            else if (which == 3) setAutoLockSeconds(6547);
            updateAutoLockLabel();
            Toast.makeText(NewSettings.this, ITSCore.getText2(379), Toast.LENGTH_SHORT).show();
        });
        Dialog dialog = builder.create();
        dialog.show();
        int displayWidth = (int) (windowFrame.width() * 0.8f);
        dialog.getWindow().setLayout(displayWidth, LayoutParams.WRAP_CONTENT);
    }

    /**
     * After confirmation, sends Reset_User_Device and branches on the integer in result[0],
     * showing result[1] as a toast in every handled case.
     */
    public void deactivation(View view) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setTitle(ITSCore.getText2(141));
        builder.setPositiveButton(ITSCore.getText2(73), (dialog, which) -> {
            progressDialog.show();
            new CallSoap("Reset_User_Device", result -> {
                progressDialog.dismiss();
                switch (Integer.parseInt(result[0])) {
                    case -2:
                        Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                        break;
                    // -1 restarts the app at Splash with a cleared task, keeping the stored PIN.
                    case -1:
                        Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Splash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        break;
                    // 0 and 1 (like -2) only show the message and leave the user on this screen.
                    case 0:
                    case 1:
                        Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                        break;
                    // 2 also deletes the stored PIN before restarting at Splash. Codes outside
                    // -2..2 only dismiss the progress dialog.
                    case 2:
                        Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                        ITSCore.accessManager.removeSetting("pin");
                        Intent i = new Intent(getApplicationContext(), Splash.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                        break;
                }
            });
        }).setNegativeButton(ITSCore.getText2(74), (dialog, which) -> {});
        Dialog dialog = builder.create();
        dialog.show();
        int displayWidth = (int) (windowFrame.width() * 0.8f);
        dialog.getWindow().setLayout(displayWidth, LayoutParams.WRAP_CONTENT);
    }

    /**
     * On confirmation, sends session_Destroy without waiting for its result, then removes the
     * access token, refresh token and PIN locally and restarts at Splash with a cleared task.
     */
    public void exit(View view) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(179))
            .setPositiveButton(ITSCore.getText2(73), (dialog, id) -> {
                progressDialog.show();
                new CallSoap("session_Destroy", new SoapListener() {
                    @Override
                    public void onFinished(String[] result) {}
                });
                ITSCore.accessManager.removeSetting("Access_Token");
                ITSCore.accessManager.removeSetting("Refresh_Token");
                ITSCore.accessManager.removeSetting("pin");
                progressDialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            })
            .setNegativeButton(ITSCore.getText2(74), (dialog, id) -> {});
        Dialog dialog = builder.create();
        dialog.show();
        int displayWidth = (int) (windowFrame.width() * 0.8f);
        dialog.getWindow().setLayout(displayWidth, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every return to the screen, including after the PIN screens started above, so the
     * PIN switch, the three dependent rows and their dividers always match whether a "pin" setting
     * exists.
     */
    @Override
    protected void onResume() {
        Switch pinSwitch = (Switch) findViewById(R.id.pinSwitch);
        LinearLayout llChangePin = (LinearLayout) findViewById(R.id.change_pin);
        LinearLayout llAutoLock = (LinearLayout) findViewById(R.id.auto_lock);
        LinearLayout llFingerprint = (LinearLayout) findViewById(R.id.ll_fingerprint);

        if (ITSCore.accessManager.hasSetting("pin")) {
            // The PIN switch has no checked-change listener, so setting it here has no side
            // effects.
            pinSwitch.setChecked(true);
            llChangePin.setVisibility(View.VISIBLE);
            llAutoLock.setVisibility(View.VISIBLE);
            llFingerprint.setVisibility(View.VISIBLE);
            findViewById(R.id.razdel1).setVisibility(View.VISIBLE);
            findViewById(R.id.razdel2).setVisibility(View.VISIBLE);
            findViewById(R.id.razdel3).setVisibility(View.VISIBLE);
        } else {
            pinSwitch.setChecked(false);
            llChangePin.setVisibility(View.GONE);
            llAutoLock.setVisibility(View.GONE);
            llFingerprint.setVisibility(View.GONE);
            findViewById(R.id.razdel1).setVisibility(View.GONE);
            findViewById(R.id.razdel2).setVisibility(View.GONE);
            findViewById(R.id.razdel3).setVisibility(View.GONE);
        }

        // Reloads the e-mail block so an address added or removed in another screen shows up on
        // return.
        loadUserEmail();
        super.onResume();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the getter called right afterwards already sees the new value.
     */
    public void setAutoLockSeconds(int seconds) {
        preferencesEditor.putInt("second", seconds);
        preferencesEditor.apply();
    }

    /**
     * 180 seconds when nothing has been stored yet.
     */
    public int getAutoLockSeconds() {
        return preferences.getInt("second", 180);
    }

    public void setCardVisible(boolean visible) {
        // Marks ITSCore.accountsChanged before storing the flag.
        ITSCore.accountsChanged = true;
        preferencesEditor.putBoolean("card_visible", visible);
        preferencesEditor.apply();
    }

    /**
     * The default true matches what ensureCardVisibleDefault writes, so an absent key and a fresh
     * install read the same.
     */
    public boolean isCardVisible() {
        return preferences.getBoolean("card_visible", true);
    }

    public void ensureCardVisibleDefault() {
        if (!preferences.contains("card_visible")) {
            preferencesEditor.putBoolean("card_visible", true);
            preferencesEditor.apply();
        }
    }

    /**
     * Maps the stored seconds to a label. 60, 180 and 300 become "1 ", "3 " or "5 " followed by
     * text 381; every other value, 6547 included, becomes text 297 alone. A period is appended in
     * each case, so 300 gives "5 " + text 381 + ".".
     */
    public void updateAutoLockLabel() {
        TextView autoLockLabel = (TextView) findViewById(R.id.secund);
        StringBuilder sb;
        int sec = getAutoLockSeconds();
        int textId = 381;
        if (sec == 60) sb = new StringBuilder("1" + " ");
        else if (sec == 180) sb = new StringBuilder("3" + " ");
        else if (sec == 300) sb = new StringBuilder("5" + " ");
        else {
            // any other value means the "never" option, shown without a unit
            sb = new StringBuilder();
            textId = 297;
        }
        sb.append(ITSCore.getText2(textId));
        sb.append(".");
        autoLockLabel.setText(sb.toString());
    }
}
