package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.access.PincodeActivity;
import tj.itservice.banking.access.PincodeValidate;
import tj.itservice.banking.access.RegisterPin;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.login.RecoveryActivity;
import tj.itservice.banking.login.Register;
import tj.itservice.banking.settings.NewSettings;
import tj.itservice.tawhidbank.R;

/** Access: register, sign in by password + SMS, PIN or fingerprint, recover, PIN settings, lock, sign out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    static final String PIN = "2580";
    /** Customers of stubs/bank-seed-login.json kept for the password recovery and for a password change the bank asks for. */
    static final String RECOVERY_PHONE = "907654321", RECOVERY_PASSWORD = "Parol456", CHANGE_PHONE = "907654322";

    /**
     * The app's settings store is a static singleton, which outlives each test's application here (on a device the
     * process ends): each test starts, and leaves the next one, without a PIN or the tokens of a PIN sign-in.
     */
    @Before
    @After
    public void noPin() {
        if (ITSCore.accessManager != null)
            for (String k : new String[]{"pin", "Access_Token", "Refresh_Token", "fingerprint_enable"})
                ITSCore.accessManager.removeSetting(k);
    }

    /** Whether the current screen has started that screen (the intents started so far are used up). */
    static boolean started(AppDriver app, Class<?> screen) {
        boolean found = false;
        for (Intent i; (i = shadowOf(app.current).getNextStartedActivity()) != null; )
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        return found;
    }

    static String fresh(String prefix, int digits) {
        StringBuilder b = new StringBuilder(prefix);
        Random r = new Random();
        while (b.length() < digits)
            b.append(r.nextInt(10));
        return b.toString();
    }

    /** The register link of the login tab, the form, the SMS code; the new customer lands on the home screen. */
    @Test
    public void register() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.click(R.id.registerMe);
        Register form = app.next(Register.class);
        app.type(R.id.phoneNumber, fresh("93", 9));
        app.type(R.id.imya, "Farrukh");
        app.type(R.id.familiya, "Nazarov");
        app.type(R.id.pass, "Nov0Parol");
        app.type(R.id.repass, "Nov0Parol");
        app.click(R.id.checkBox);
        app.screenshot("register-form");
        app.click(R.id.btn_register);
        ViewFlipper vf = app.view(R.id.vf);
        AppDriver.waitFor("the SMS step", () -> vf.getDisplayedChild() == 1);
        app.screenshot("register-sms");
        app.type(R.id.input_sms_code, "1111");
        app.click(R.id.button3);
        app.next(MainActivity.class);
        assertTrue(form.isFinishing());
        assertEquals("Nazarov Farrukh", ((TextView) app.view(R.id.myFioText)).getText().toString());
    }

    /** Phone, password and SMS code lead to the home screen with the customer's accounts. */
    @Test
    public void passwordAndSmsLogin() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        app.screenshot("auth-form");
        app.login(AppDriver.PHONE, AppDriver.PASSWORD, AppDriver.SMS);
        app.next(MainActivity.class);
        assertTrue(app.texts(), app.texts().contains("Кошелёк"));
    }

    /** A wrong password stays on the form; a wrong SMS code stays on the SMS step; an empty phone is not sent. */
    @Test
    public void wrongPasswordOrSmsCodeRefused() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        ViewFlipper flip = app.view(R.id.authFlip);

        app.type(R.id.input_password, AppDriver.PASSWORD);
        app.click(R.id.ch_privacy);
        app.click(R.id.btn_signup);
        assertEquals(0, flip.getDisplayedChild());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(ITSCore.getText2(181)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.type(R.id.input_login, AppDriver.PHONE);
        app.type(R.id.input_password, "Parol999");
        app.click(R.id.btn_signup);
        AppDriver.waitFor("the refusal", () -> flip.getDisplayedChild() == 0);
        assertEquals("Неверный номер телефона или пароль", ShadowToast.getTextOfLatestToast());

        app.type(R.id.input_password, AppDriver.PASSWORD);
        app.click(R.id.btn_signup);
        AppDriver.waitFor("the SMS step", () -> flip.getDisplayedChild() == 2);
        app.screenshot("auth-sms");
        app.type(R.id.input_sms_code, "9999");
        app.click(R.id.button3);
        AppDriver.waitFor("the refusal", () -> "Неверный код из SMS".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, flip.getDisplayedChild());
        assertFalse(started(app, MainActivity.class));
    }

    /** Reply 5 of the SMS step (the bank wants a new password): AuthFragment's new-password page, then home. */
    @Test
    public void passwordChangeAskedByBank() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        app.login(CHANGE_PHONE, "Parol789", AppDriver.SMS);
        ViewFlipper flip = app.view(R.id.authFlip);
        AppDriver.waitFor("the new password page", () -> flip.getDisplayedChild() == 3);
        app.screenshot("auth-newpass");
        app.type(R.id.input_newpass, "Parol790");
        app.type(R.id.input_renewpass, "Parol790");
        app.click(R.id.change_pass_btn);
        app.next(MainActivity.class);
        assertEquals("Рахимов Далер", ((TextView) app.view(R.id.myFioText)).getText().toString());
    }

    // ---- PIN

    /** After the password sign-in: yes to MainActivity's PIN offer, the PIN twice in RegisterPin. */
    static void setPin(AppDriver app) throws Exception {
        String token = ITSCore.accessManager.getSetting("Access_Token");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity main = (MainActivity) app.current;
        app.next(RegisterPin.class);
        pin(app, PIN);
        pin(app, PIN);
        assertTrue(app.current.isFinishing());
        // The bank answers the Pin_Code setting with the tokens of the PIN sign-in.
        AppDriver.waitFor("the PIN tokens", () -> !token.equals(ITSCore.accessManager.getSetting("Access_Token")));
        app.current = main;
    }

    static void pin(AppDriver app, String digits) {
        for (char c : digits.toCharArray())
            digit(app.current.getWindow().getDecorView(), String.valueOf(c)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Button digit(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text) && v.isShown())
            return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = digit(((ViewGroup) v).getChildAt(i), text);
                if (b != null)
                    return b;
            }
        return null;
    }

    /** Signs in by password, sets the PIN, and starts the app again: the login tab now asks for the PIN. */
    static AppDriver withPin() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        setPin(app);
        app = AppDriver.launch();
        app.next(PublicMain.class);
        assertTrue(((PublicMain) app.current).accessFragment.isVisible());
        return app;
    }

    /** The PIN on the login tab signs in with the stored token (Validate_Token). */
    @Test
    public void pinLogin() throws Exception {
        AppDriver app = withPin();
        app.screenshot("pin-login");
        pin(app, PIN);
        app.next(MainActivity.class);
        assertTrue(app.texts(), app.texts().contains("Кошелёк"));
    }

    /** Four wrong PINs on the login tab start the app again from Splash. */
    @Test
    public void fourWrongPinsRestart() throws Exception {
        AppDriver app = withPin();
        for (int i = 0; i < 3; i++) {
            pin(app, "1111");
            assertFalse(app.current.isFinishing());
        }
        pin(app, "1111");
        app.next(Splash.class);
    }

    /** A recognised fingerprint, where the device has one enrolled, signs in as the PIN does. */
    @Test
    public void fingerprintLogin() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        setPin(app);
        Context context = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fm = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        shadowOf(context.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        app = AppDriver.launch();
        app.next(PublicMain.class);
        fm.authenticationSucceeds();
        app.next(MainActivity.class);
        assertTrue(app.texts(), app.texts().contains("Кошелёк"));
    }

    /** The forgotten-password link, the phone, the SMS code, a new password; the old one is refused after. */
    @Test
    public void passwordRecovery() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.click(R.id.recovery);
        app.next(RecoveryActivity.class);
        ViewFlipper vf = app.view(R.id.vf);
        app.type(R.id.input_login, RECOVERY_PHONE);
        app.click(R.id.btn_recovery);
        AppDriver.waitFor("the SMS step", () -> vf.getDisplayedChild() == 1);
        app.screenshot("recovery-sms");
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.btn_podtverdit);
        AppDriver.waitFor("the new password step", () -> vf.getDisplayedChild() == 3);
        app.screenshot("recovery-newpass");
        String password = fresh("Nov", 9);
        app.type(R.id.input_newpass, password);
        app.type(R.id.input_renewpass, password);
        app.click(R.id.change_pass_btn);
        app.next(MainActivity.class);

        app = AppDriver.launch();
        app.next(PublicMain.class);
        app.type(R.id.input_login, RECOVERY_PHONE);
        app.type(R.id.input_password, RECOVERY_PASSWORD);
        app.click(R.id.ch_privacy);
        app.click(R.id.btn_signup);
        AppDriver.waitFor("the refusal", () -> "Неверный номер телефона или пароль".equals(ShadowToast.getTextOfLatestToast()));
    }

    static NewSettings openSettings(AppDriver app) {
        ListView menu = app.view(R.id.listMenu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if ("settings".equals(String.valueOf(row.getTag())))
                menu.performItemClick(row, i, i);
        }
        return app.next(NewSettings.class);
    }

    /** Settings' change-PIN row asks for the old PIN, then the new one twice; the PIN switch then removes it. */
    @Test
    public void changeAndRemovePin() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        setPin(app);
        NewSettings settings = openSettings(app);
        assertTrue(((Switch) app.view(R.id.pinSwitch)).isChecked());
        app.click(R.id.change_pin);
        app.next(PincodeValidate.class);
        app.screenshot("pin-validate");
        pin(app, PIN);
        app.next(RegisterPin.class);
        app.screenshot("pin-register");
        pin(app, "1357");
        pin(app, "1357");
        assertEquals("1357", ITSCore.accessManager.getSetting("pin"));
        // Four wrong PINs send the app back to its start
        app.current = settings;
        app.click(R.id.change_pin);
        PincodeValidate guessed = app.next(PincodeValidate.class);
        for (int i = 0; i < 3; i++)
            pin(app, "0000");
        assertFalse(guessed.isFinishing());
        pin(app, "0000");
        assertTrue(guessed.isFinishing());
        assertTrue(started(app, Splash.class));

        app.current = settings;
        app.click(R.id.pinSwitch);
        PincodeValidate remove = app.next(PincodeValidate.class);
        pin(app, PIN);
        assertFalse(remove.isFinishing());
        pin(app, "1357");
        assertTrue(remove.isFinishing());
        app.current = settings;
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        assertFalse(((Switch) app.view(R.id.pinSwitch)).isChecked());
        assertEquals(View.GONE, app.view(R.id.change_pin).getVisibility());
    }

    /** Back after at least the lock time (default 3 minutes) with a PIN set: PincodeActivity, unlocked by the PIN. */
    @Test
    public void autoLock() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        setPin(app);
        MainActivity main = (MainActivity) app.current;
        background(main, 170);
        assertFalse(started(app, PincodeActivity.class));
        background(main, 185);
        PincodeActivity lock = app.next(PincodeActivity.class);
        app.screenshot("pin-lock");
        pin(app, "0000");
        assertFalse(lock.isFinishing());
        pin(app, PIN);
        assertTrue(lock.isFinishing());
    }

    static void background(MainActivity main, int seconds) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings' sign-out: session_Destroy, the PIN dropped, back to Splash and the password form. */
    @Test
    public void logOut() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        setPin(app);
        openSettings(app);
        app.click(R.id.exitLabel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.next(Splash.class);
        app.next(PublicMain.class);
        assertTrue(((PublicMain) app.current).homeFragment.isVisible());
    }

    /** Settings' deactivation: Reset_User_Device unlinks the device, back to Splash and the password form. */
    @Test
    public void deactivateDevice() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        setPin(app);
        openSettings(app);
        app.click(R.id.deactiveLabel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.next(Splash.class);
        assertEquals("Устройство отвязано. Войдите снова", ShadowToast.getTextOfLatestToast());
        app.next(PublicMain.class);
        assertTrue(((PublicMain) app.current).homeFragment.isVisible());
    }
}
