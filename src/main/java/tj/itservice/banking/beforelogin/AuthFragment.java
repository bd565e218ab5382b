/*
 * Runs a bank login screen: login number with country code, password, a consent box, an optional
 * saved login, an SMS code step filled in by the SMS Retriever, a resend countdown, and a
 * first-run language choice. onCreateView binds the views, labels them with ITSCore.getText2
 * strings and loads the country list and any saved login from ITSCore's database. Each action
 * button switches authFlipper to child 1 and starts a named CallSoap request with the shared
 * soapListener, whose status in data[0] picks the next flipper child, opens MainActivity or
 * restarts the app. The permission launcher, the SMS receiver and the resend counter are fields
 * shared between these callbacks and the background timer.
 */
package tj.itservice.banking.beforelogin;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.snappydb.SnappydbException;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.WebActivity;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.login.RecoveryActivity;
import tj.itservice.banking.login.Register;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.service.ResultCallback;
import tj.itservice.banking.service.SmsReceiver;
import tj.itservice.tawhidbank.R;

/**
 * The ViewFlipper children used here are 0 for the login form, 1 while a request is running, 2 for
 * SMS code entry and 3 for the status-5 screen; child 1 is shown before every CallSoap and left
 * only when soapListener reacts.
 */
public class AuthFragment extends Fragment {
    View rootView;
    TextInputEditText loginCodeInput;
    EditText loginInput;
    EditText countryLoginInput;
    EditText passwordInput;
    EditText smsCodeInput;
    public ViewFlipper authFlipper;

    Button signupButton;
    Button resendButton;
    /**
     * Country list from the database, each entry read for "Code", "Flag", "Name" and
     * "Login_Length". Stays null if loading fails, which makes the country picker do nothing.
     */
    JSONArray countries;
    ProgressDialog progressDialog;
    public SmsReceiver smsReceiver;
    /**
     * Visible window area, measured once in onCreateView. Each dialog here is sized to 80% of its
     * width.
     */
    Rect displayFrame;

    TextView titleView;
    TextView subtitleView;
    LinearLayout registerLayout;

    ImageView logoImage;
    /**
     * Seconds left before resend is allowed. Seeded from data[2] on status 2 and decremented on
     * the UI thread by the resend timer.
     */
    int resendCountdown = 0;

    /**
     * Registered while the fragment is being constructed, because the activity-result API requires
     * registration before the fragment is started.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::onPermissionResult
            );

    /**
     * After a grant the signup click is replayed, so onLoginClicked runs its length and consent
     * checks again before the login request goes out. After a denial the user is sent to the
     * settings dialog instead.
     */
    private void onPermissionResult(Boolean granted) {
        if (!granted) {
            PublicMain.showPermissionSettingsDialog(requireContext());
        } else {
            signupButton.performClick();
        }
    }


    /**
     * Makes the chosen country's code the prefix and caps the number field at that country's
     * Login_Length. The field is cleared first because a number typed for one length may not fit
     * the next.
     */
    private void onCountrySelected(DialogInterface dialog, int which) {
        try {

            String code = countries.getJSONObject(which).getString("Code");
            String unicodeFlag = decodeUnicodeEscapes(countries.getJSONObject(which).getString("Flag"));
            loginCodeInput.setText(code);
            int length = Integer.parseInt(countries.getJSONObject(which).getString("Login_Length"));
            countryLoginInput.setText("");
            // countryLoginInput and loginInput are bound to the same input_login view, so this
            // filter also limits the login that onLoginClicked reads.
            countryLoginInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * savePass is the privacy consent box that onCreateView passes in, so login is refused until
     * consent is checked. Checks run in order and stop at the first failure: login length,
     * password length, consent, then phone-state permission.
     */
    private void onLoginClicked(AppCompatCheckedTextView savePass, View v) {
        hideKeyboard();
        // Minimum lengths come from preferences and default to 6 when absent. With Login_Length
        // "9", a trimmed login of 8 characters fails the first check and the toast includes "9".
        String Login_Length = ITSCore.getPreference("Login_Length") == null ? "6" : ITSCore.getPreference("Login_Length");
        String Password_Length = ITSCore.getPreference("Password_Length") == null ? "6" : ITSCore.getPreference("Password_Length");

        if (loginInput.getText().toString().trim().length() < Integer.parseInt(Login_Length)) {
            Toast.makeText(getContext(), ITSCore.getText2(181) + " " + Login_Length + " " + ITSCore.getText2(183), Toast.LENGTH_LONG).show();
        } else if (passwordInput.getText().toString().trim().length() < Integer.parseInt(Password_Length)) {
            Toast.makeText(getContext(), ITSCore.getText2(182) + " " + Password_Length + " " + ITSCore.getText2(183), Toast.LENGTH_LONG).show();
        } else if (!savePass.isChecked()) {
            Toast.makeText(getContext(), ITSCore.getText2(713), Toast.LENGTH_LONG).show();
            return;
        } else {
            // Without READ_PHONE_STATE the request is started and the method returns.
            // onPermissionResult clicks signup again after a grant, so the login is sent only from
            // that second pass.
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            if (!ITSCore.hasPermissions(getContext(), permissions)) {
                permissionLauncher.launch(permissions[0]);
                return;
            }
            // Turned on before the login request is created, so the request is built with
            // encryption on.
            ITSCore.encryptionEnabled = true;
            authFlipper.setDisplayedChild(1);
            new CallSoap("login", soapListener);
        }

    }

    private void onSmsRequestClicked(View v) {
        hideKeyboard();
        // The code must have at least 4 characters: "123" only shows a toast, "1234" is sent.
        if (smsCodeInput.getText().toString().length() > 3) {
            authFlipper.setDisplayedChild(1);
            new CallSoap("sms", soapListener);
        } else {
            Toast.makeText(getContext(), ITSCore.getText2(184), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the old code and re-arms the SMS receiver before the "sms" request, so the new code
     * can fill the empty field. The button stays disabled until the countdown started by a
     * status-2 reply enables it again.
     */
    private void onResendClicked(View v) {
        hideKeyboard();
        smsCodeInput.setText("");
        startSmsListener(ITSCore.getActivity(), smsCodeInput);
        authFlipper.setDisplayedChild(1);
        new CallSoap("sms", soapListener);
        v.setEnabled(false);
    }

    private void onChangePasswordClicked(View v) {
        hideKeyboard();
        authFlipper.setDisplayedChild(1);
        new CallSoap("change_User_Password", soapListener);
    }

    /**
     * Unchecking deletes the stored login at once. Checking only flips the box; the login is
     * written later, when a status-4 reply is handled.
     */
    private static void onSavePassClicked(View v) {
        CheckedTextView tv = (CheckedTextView) v;
        if (tv.isChecked()) {
            tv.setChecked(false);
            try {
                ITSCore.getDatabase().del("login");
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        } else {
            tv.setChecked(true);
        }


    }

    private void showCountryPicker(View v) {
        // countries is null when loading failed in onCreateView; the picker then does nothing.
        if (countries == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        // Each row shows the decoded flag, a space and the country name. If an entry cannot be
        // read, its slot stays null.
        String[] items = new String[countries.length()];
        for (int i = 0; i < countries.length(); i++) {
            try {
                items[i] = decodeUnicodeEscapes(countries.getJSONObject(i).getString("Flag")) + " " + countries.getJSONObject(i).getString("Name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        builder.setItems(items, this::onCountrySelected);

        Dialog countryPickerDialog = builder.create();
        countryPickerDialog.show();
        // The layout can only be set after show(), once the dialog has a window. A display 1080 px
        // wide gives a dialog 864 px wide.
        countryPickerDialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shared click handler for dialog buttons; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showHelpDialog(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(359))
                .setPositiveButton("ОК", AuthFragment::dismissDialog);
        Dialog helpDialog = builder.create();
        helpDialog.show();
        helpDialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Enables the signup button and drops its gray tint when consent is given. Unchecking disables
     * it and multiplies the background by gray.
     */
    private void onPrivacyChecked(CompoundButton buttonView, boolean isChecked) {
        signupButton.setEnabled(isChecked);
        Drawable d = signupButton.getBackground();
        if (isChecked)
            d.setColorFilter(null);
        else
            d.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

    }


    /**
     * Opens the policy inside WebActivity, only when the preference is set and not empty.
     */
    private void openPrivacyPolicy(View v) {
        String p_url = ITSCore.getPreference("Privacy_Policy_URL");
        if (p_url != null && !p_url.isEmpty()) {
            Intent i = new Intent(getActivity(), WebActivity.class);
            i.putExtra("title", ITSCore.getText2(596));
            i.putExtra("url", p_url);
            startActivity(i);
        }

    }

    /**
     * Done on the password keyboard acts like pressing signup. It returns false so the editor's
     * default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (signupButton.isClickable()) {
                signupButton.performClick();
            }
        }
        return false;
    }

    /**
     * Register and recovery both start with request code 1.
     */
    private void openRegister(View v) {
        startActivityForResult(new Intent(getContext(), Register.class), 1);
    }

    private void openRecovery(View v) {
        startActivityForResult(new Intent(getContext(), RecoveryActivity.class), 1);
    }

    private static void onSmsStarted(Void unused) {
    }

    private static void onSmsFailed(Exception e) {
    }


    public static void togglePrivacy(AuthFragment authFragment, CompoundButton buttonView, boolean isChecked) {
        authFragment.onPrivacyChecked(buttonView, isChecked);
    }

    public static void openPrivacyPolicyFromView(AuthFragment authFragment, View v) {
        authFragment.openPrivacyPolicy(v);
    }

    /**
     * Replaces each backslash-u escape made of exactly four letters or digits with the char of
     * that hex value, and copies all other text unchanged. An escape directly followed by another
     * letter or digit fails the word boundary and is left as is. For example, the text
     * backslash-u-0041 becomes "A". Each escape yields one UTF-16 char, so a symbol written as two
     * escapes is rebuilt from its pair.
     */
    public static String decodeUnicodeEscapes(CharSequence sequence) {
        StringBuffer stringBuffer = new StringBuffer();
        Pattern unicodePattern = Pattern.compile("\\\\u([0-9a-zA-Z]{4})\\b");
        Matcher matcher = unicodePattern.matcher(sequence);
        while (matcher.find()) {
            matcher.appendReplacement(stringBuffer, String.valueOf((char) Integer.parseInt(matcher.group(1), 16)));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    /**
     * Hides the soft keyboard for whichever view currently has focus. Does nothing when the
     * fragment is detached or nothing is focused, and any exception is only printed.
     */
    private void hideKeyboard() {
        try {
            if (getActivity()!= null ) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The language-change response data is ignored. The app is relaunched from Splash in a fresh
     * task, and the current activity is finished.
     */
    private void restartApp(String[] data) {
        Intent mStartActivity = new Intent(ITSCore.getActivity(), Splash.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        ITSCore.getActivity().finish();
    }
    /**
     * Resets the four stored version markers to "0" and saves the chosen language ID before the
     * server call, so the relaunch started by restartApp already sees the new values.
     */
    private void changeLanguage(JSONArray languages, int which, View v) {
        try {
            ITSCore.getDatabase().put("dictionary_version", "0");
            ITSCore.getDatabase().put("info_product_version", "0");
            ITSCore.getDatabase().put("news_version", "0");
            ITSCore.getDatabase().put("service_version", "0");
            ITSCore.getDatabase().put("Language_ID",languages.getJSONObject(which).getString("ID"));
            new CallSoap("Change_Language",this::restartApp);
        } catch (JSONException | SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call registers a new receiver on the activity, after unregistering the previous one.
     */
    public void startSmsListener(Context context, TextView target) {
        // unregisterReceiver throws when the receiver is null or not registered, as on the first
        // call; that case is ignored.
        try {
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {

        }


        // Start listening for SMS
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        // The retriever is started before the receiver is registered. The success and failure
        // handlers it gets are both empty.
        Task<Void> task = client.startSmsRetriever();

        task.addOnSuccessListener(AuthFragment::onSmsStarted);

        task.addOnFailureListener(AuthFragment::onSmsFailed);



        // The callback writes into the TextView passed in, not necessarily smsCodeInput. Every
        // caller shown here passes smsCodeInput.
        smsReceiver = new SmsReceiver(new ResultCallback() {
            @Override
            public void onSuccess(String message) {
                // Код подтверждения получен, пользователь может его использовать
                String verificationCode = message.split(": ")[1].split("\n")[0];
                // verificationCode is the text after the first ": " up to the next newline: "Code:
                // 4821\nxyz" gives "4821".
                target.setText(verificationCode);
            }

            @Override
            public void onFailure() {
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registered on the activity, not the fragment; onStop and the next call of this method
        // unregister it.
        getActivity().registerReceiver(smsReceiver, intentFilter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auth_frg, container, false);

        logoImage = rootView.findViewById(R.id.imageView15);

        registerLayout = rootView.findViewById(R.id.ll_register);
        loginCodeInput = rootView.findViewById(R.id.input_login_code);
        displayFrame = new Rect();
        // Measured here and reused by every dialog this fragment sizes.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        Drawable icon = getResources().getDrawable(R.drawable.ic_expand_more_white_24dp);
        icon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#8C000000"), PorterDuff.Mode.SRC_IN));
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        loginCodeInput.setCompoundDrawables(null, null, icon, null);


        countryLoginInput = rootView.findViewById(R.id.input_login);
        try {
            // The first country is the default: its code fills the prefix and its Login_Length
            // caps the number field. On failure, countries stays null or the defaults stay unset.
            countries = ITSCore.getDatabase().getObject("countries", JSONArray.class);
            int login_length = Integer.parseInt(countries.getJSONObject(0).getString("Login_Length"));
            countryLoginInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(login_length)});
            String code = countries.getJSONObject(0).getString("Code");
            String unicodeFlag = decodeUnicodeEscapes(countries.getJSONObject(0).getString("Flag"));
            loginCodeInput.setText(code);
        } catch (JSONException | SnappydbException e) {
            e.printStackTrace();
        }

        loginCodeInput.setOnClickListener(this::showCountryPicker);

        // Same view as countryLoginInput, both bound to input_login.
        loginInput = rootView.findViewById(R.id.input_login);

        passwordInput = rootView.findViewById(R.id.input_password);
        passwordInput.setHint(ITSCore.getText2(7));
        smsCodeInput = rootView.findViewById(R.id.input_sms_code);

        TextInputLayout login_layout = rootView.findViewById(R.id.input_layout_login);

        countryLoginInput.setHint(ITSCore.getText2(2));

        login_layout.setEndIconOnClickListener(this::showHelpDialog);


        TextInputLayout password_layout = rootView.findViewById(R.id.input_layout_password);
        password_layout.setHint(ITSCore.getText2(7));

        TextInputLayout newPasswordLayout = rootView.findViewById(R.id.input_layout_newpass);
        newPasswordLayout.setHint(ITSCore.getText2(29));

        TextInputLayout repeatPasswordLayout = rootView.findViewById(R.id.input_layout_renewpass);
        repeatPasswordLayout.setHint(ITSCore.getText2(30));

        TextInputLayout smsCodeLayout = rootView.findViewById(R.id.input_layout_sms_code);
        smsCodeLayout.setHint(ITSCore.getText2(9));

        signupButton = rootView.findViewById(R.id.btn_signup);
        signupButton.setText(ITSCore.getText2(8));

        // Starts gray to match the unchecked consent box.
        Drawable d = signupButton.getBackground();
        d.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        Button sms_request = rootView.findViewById(R.id.button3);
        sms_request.setText(ITSCore.getText2(10));
        Button change_password_btn = rootView.findViewById(R.id.change_pass_btn);
        change_password_btn.setText(ITSCore.getText2(25));

        authFlipper = rootView.findViewById(R.id.authFlip);
        resendButton = rootView.findViewById(R.id.button2);
        resendButton.setText(ITSCore.getText2(11));




        passwordInput.setOnEditorActionListener(this::onEditorAction);

        TextView registerMe = rootView.findViewById(R.id.registerMe);
        String dontLabel = ITSCore.getText2(597) ;
        int dontLength = dontLabel.length() + 1;
        String textToExport = dontLabel + " " + ITSCore.getText2(145) + " ";
        SpannableString spannableString = new SpannableString(textToExport);
        spannableString.setSpan(new UnderlineSpan(), dontLength, textToExport.trim().length(), 0);
        registerMe.setText(ITSCore.getText2(145));
        registerMe.setOnClickListener(this::openRegister);

        TextView recovery = rootView.findViewById(R.id.recovery);
        recovery.setText(ITSCore.getText2(164));
        recovery.setOnClickListener(this::openRecovery);
        // Recovery is shown only when the preference is exactly "1"; a missing value hides it.
        if (!"1".equals(ITSCore.getPreference("Recovery_Password"))) {
            recovery.setVisibility(View.GONE);
        }
        // Clicking only toggles the box and the button tint. The login gate is in onLoginClicked,
        // which refuses while this box is unchecked.
        AppCompatCheckedTextView s = this.rootView.findViewById(R.id.ch_privacy);
        s.setText(ITSCore.getText2(594));
        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s.setChecked(!s.isChecked());
                if (s.isChecked())
                    signupButton.getBackground().setColorFilter(null);
                else
                    signupButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
        });
        TextView privacy_label = this.rootView.findViewById(R.id.tv_privacy_label);

        privacy_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ITSCore.getPreference("Privacy_Policy_URL") != null)
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ITSCore.getPreference("Privacy_Policy_URL"))));
            }
        });
        String privacy_text = ITSCore.getText2(712);
        SpannableString spannable_privacy = new SpannableString(privacy_text);
        // Underlines from the start to the trimmed length, so trailing spaces stay plain: "Policy
        // " underlines its first 6 chars.
        spannable_privacy.setSpan(new UnderlineSpan(), 0, privacy_text.trim().length(), 0);
        privacy_label.setText(spannable_privacy);
        if (signupButton != null) {
            signupButton.setOnClickListener(v -> onLoginClicked(s, v));
        }

        // Same button3 view as sms_request above.
        Button makeRequestButton = rootView.findViewById(R.id.button3);
        if (makeRequestButton != null) {
            makeRequestButton.setOnClickListener(this::onSmsRequestClicked);
        }

        if (resendButton != null) {
            resendButton.setOnClickListener(this::onResendClicked);
        }

        change_password_btn.setOnClickListener(this::onChangePasswordClicked);

        try {
            // A stored login means the user chose to save it: the box is checked, the login filled
            // in and focus moved to the password.
            if (ITSCore.getDatabase().exists("login")) {
                ((CheckedTextView) this.rootView.findViewById(R.id.savePass)).setChecked(true);

                loginInput.setText(ITSCore.getDatabase().get("login"));
                passwordInput.requestFocus();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        this.rootView.findViewById(R.id.savePass).setOnClickListener(AuthFragment::onSavePassClicked);
        ((CheckedTextView) this.rootView.findViewById(R.id.savePass)).setText(ITSCore.getText2(194));
        // Points the app-wide SMS receiver at this fragment's code field. onDestroyView clears it
        // again.
        AppState.smsReceiver.codeInput = smsCodeInput;
        progressDialog = new ProgressDialog(ITSCore.getActivity());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        // The language dialog appears only on a first run and only when the device language is not
        // "ru". showLanguageDialog clears the flag itself.
        try {
            if (ITSCore.getDatabase().getBoolean("isFirstTime")){
                if (!Locale.getDefault().getLanguage().equals("ru")){
                    showLanguageDialog();
                }

            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return this.rootView;
    }

    /**
     * Stops SMS delivery while the fragment is not visible. If the receiver is null or already
     * unregistered, the exception is ignored.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared only if it still points to this fragment's field, so a code
        // field set by another screen is kept.
        if (AppState.smsReceiver.codeInput == smsCodeInput) AppState.smsReceiver.codeInput = null;
    }
    /**
     * Shared by the login, sms and change_User_Password requests. data[0] is a numeric status and
     * data[1] a message that is toasted after every non-null reply.
     */
    SoapListener soapListener = new SoapListener() {
        @Override
        public void onFinished(String[] data) {
            // button3 is re-enabled on every reply, whatever the status.
            rootView.findViewById(R.id.button3).setEnabled(true);
            Toast toast;
            if (data != null) {
                // A status outside the cases leaves the flipper where it is and only shows the
                // toast.
                switch (Integer.parseInt(data[0])) {
                    case 0:
                    case 1:
                        authFlipper.setDisplayedChild(0);
                        break;
                    case 2:
                        startSmsListener(ITSCore.getActivity(), smsCodeInput);
                        authFlipper.setDisplayedChild(2);
                        // data[2] holds the number of seconds before resend is allowed.
                        resendCountdown = Integer.parseInt(data[2]);
                        Timer resendTimer = new Timer();
                        // Ticks every 1000 ms starting at once: "60" shows 60 first, counts down
                        // to 1, and at about 60 s restores the label and enables the button. The
                        // timer runs off the UI thread, so each tick posts to the activity. Any
                        // exception from that, such as having no activity after detach, is
                        // swallowed and the timer is cancelled.
                        resendTimer.schedule(new TimerTask() {
                            private void updateCountdown(Timer timer) {
                                if (resendCountdown > 0) {
                                    resendButton.setText(ITSCore.getText2(11) + " (" + resendCountdown + " " + ITSCore.getText2(12) + ")");
                                    resendCountdown--;
                                } else {
                                    resendButton.setText(ITSCore.getText2(11));
                                    resendButton.setEnabled(true);
                                    timer.cancel();
                                }
                            }

                            @Override
                            public void run() {
                                try {
                                    getActivity().runOnUiThread(() -> updateCountdown(resendTimer));
                                } catch (Exception e) {
                                    resendTimer.cancel();
                                }
                            }
                        }, 0, 1000);
                        break;
                    case 3:
                        startSmsListener(ITSCore.getActivity(), smsCodeInput);
                        authFlipper.setDisplayedChild(2);
                        break;
                    // Success: the login is saved only if the save box is checked. The SMS field
                    // is cleared and the form reset behind MainActivity, so the screen is clean on
                    // return.
                    case 4:
                        try {
                            if (((CheckedTextView) rootView.findViewById(R.id.savePass)).isChecked())
                                ITSCore.getDatabase().put("login", loginInput.getText().toString().trim());
                        } catch (SnappydbException e) {
                            e.printStackTrace();
                        }
                        smsCodeInput.setText("");
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        startActivity(intent);
                        authFlipper.setDisplayedChild(0);
                        break;
                    case 5:
                        authFlipper.setDisplayedChild(3);
                        break;
                    // Status -1 ends on finish(), and the toast after the switch still shows
                    // data[1].
                    case -1:
                        // Status -1 restarts the app from Splash and clears the task; data[1] is
                        // shown by the toast after the switch.
                        Intent mStartActivity = new Intent(getContext(), Splash.class);
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mStartActivity);
                        getActivity().finish();
                        break;
                    // Last case, so it needs no break.
                    case -2:
                        authFlipper.setDisplayedChild(0);




                }
                toast = Toast.makeText(getContext(), data[1], Toast.LENGTH_LONG);

            } else {
                // A null reply means no usable response: back to the form with a generic message.
                authFlipper.setDisplayedChild(0);
                toast = Toast.makeText(getContext(), ITSCore.getText2(60), Toast.LENGTH_LONG);

            }
            toast.show();
        }
    };
    /**
     * Builds one row per stored language, with its name and an icon loaded by Glide; tapping a row
     * runs changeLanguage. Any exception is only printed, and no dialog is shown then.
     */
    public void showLanguageDialog() {
        try {

            // Cleared before the dialog is built, so it is offered only once even if building or
            // showing it fails.
            ITSCore.getDatabase().put("isFirstTime", Boolean.FALSE);

            final AlertDialog alertDialog = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog).create();

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.language_dialog, null);
            TextView noteLabel = dialogView.findViewById(R.id.tvLabel);
            noteLabel.setText(ITSCore.getText2(18));
            LinearLayout llLanguages = dialogView.findViewById(R.id.llLanguages);
            // Each entry is read for "Name", "Icon" and "ID".
            JSONArray languages = ITSCore.getDatabase().getObject("language", JSONArray.class);
            for (int i = 0; i < languages.length(); i++) {
                View rowView = inflater.inflate(R.layout.row_language, null);
                TextView textView = rowView.findViewById(R.id.tvLanguage);
                textView.setText(languages.getJSONObject(i).getString("Name"));
                View separator = rowView.findViewById(R.id.separator);
                // The last row has no separator below it.
                if (i == languages.length() - 1)
                    separator.setVisibility(View.GONE);
                ImageView ivLanguage = rowView.findViewById(R.id.ivLanguage);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity()).asBitmap().load(languages.getJSONObject(i).getString("Icon")).diskCacheStrategy(DiskCacheStrategy.DATA).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        // The listener can run off the main thread, so the bitmap is posted to the
                        // UI thread. Returning true tells Glide the result has been handled.
                        ITSCore.getActivity().runOnUiThread(() -> ivLanguage.setImageBitmap(resource));

                        return true;
                    }
                });
                // submit() loads without a view target, so the image is set only by the listener
                // above.
                requestBuilder.submit();
                // Copy of the loop index, because the click lambda needs an effectively final
                // value.
                final int j = i;

                rowView.setOnClickListener(
                        v -> changeLanguage(languages, j, v)
                );
                llLanguages.addView(rowView);
            }

            alertDialog.setView(dialogView);


            // Shown only while the activity is alive, to avoid showing a dialog on a finishing
            // window.
            if (getActivity() != null && !getActivity().isFinishing()) {
                alertDialog.show();

               alertDialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
