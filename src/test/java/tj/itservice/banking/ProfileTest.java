package tj.itservice.banking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.access.PincodeValidate;
import tj.itservice.banking.access.RegisterPin;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.identification_and_limit.identification.FullScreenImage;
import tj.itservice.banking.identification_and_limit.identification.IdentificationExampleActivity;
import tj.itservice.banking.identification_and_limit.identification.IdentificationOptionActivity;
import tj.itservice.banking.identification_and_limit.identification.IdentifyDescriptionActivity;
import tj.itservice.banking.identification_and_limit.identification.OnlineIdentificationActivity;
import tj.itservice.banking.identification_and_limit.identification.TouchImageView;
import tj.itservice.banking.identification_and_limit.identification.WebIdentificationActivity;
import tj.itservice.banking.settings.ChangeCellPhone;
import tj.itservice.banking.settings.ChangeEmail;
import tj.itservice.banking.settings.ChangePassword;
import tj.itservice.banking.settings.NewSettings;
import tj.itservice.tawhidbank.R;

/**
 * Profile: each case from the sign-in through the drawer or the settings. Tests that change a
 * customer use one of the customers of stubs/bank-seed-profile.json (seed customer's password and SMS code), so the
 * other tests keep theirs. The helpers here stand in for what the system does between screens (results, resumes,
 * the camera and the gallery); MessagesTest uses them too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    static AppDriver loginAs(String phone, String password) {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        app.login(phone, password, AppDriver.SMS);
        app.next(MainActivity.class);
        app.greeted();
        return app;
    }

    static AppDriver loginAs(String phone) {
        return loginAs(phone, AppDriver.PASSWORD);
    }

    /** The drawer row with this tag, or -1. */
    static int drawerRow(AppDriver app, String tag) {
        ListView menu = app.view(R.id.listMenu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (tag.equals(menu.getAdapter().getView(i, null, menu).getTag()))
                return i;
        return -1;
    }

    /** Taps the drawer item with this tag, as a user does after opening the drawer. */
    static void drawer(AppDriver app, String tag) {
        ListView menu = app.view(R.id.listMenu);
        int i = drawerRow(app, tag);
        assertTrue("no drawer item " + tag, i >= 0);
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
    }

    static NewSettings settings(AppDriver app) {
        drawer(app, "settings");
        return app.next(NewSettings.class);
    }

    /** Waits for the screen the current one starts (by class or action). */
    static Intent started(AppDriver app, String what) {
        Intent[] i = new Intent[1];
        AppDriver.waitFor(what, () -> (i[0] = shadowOf(app.current).getNextStartedActivity()) != null
                && (what.equals(i[0].getAction()) || i[0].getComponent() != null && what.equals(i[0].getComponent().getClassName())));
        return i[0];
    }

    /** Brings a screen back to the front, as the system does when the one over it goes. */
    static void resume(AppDriver app, Activity to) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(to);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
        shadowOf(Looper.getMainLooper()).idle();
        app.current = to;
    }

    /** Hands the caller the answer of the screen (or app) it started for a result. */
    static void answer(AppDriver app, Activity caller, Intent request, int code, Intent data) {
        shadowOf(caller).receiveResult(request, code, data);
        resume(app, caller);
    }

    /** Leaves the current screen for the one under it. */
    static void back(AppDriver app, Activity to) {
        app.current.finish();
        resume(app, to);
    }

    /** Waits for the current screen to close and hands its result to the screen under it. */
    static void closeTo(AppDriver app, Activity caller) {
        Activity screen = app.current;
        AppDriver.waitFor(screen.getClass().getSimpleName() + " to close", screen::isFinishing);
        answer(app, caller, screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Runs a screen that answers at once (the cropper), started by the current one for a result. */
    static void runFor(AppDriver app, Class<? extends Activity> screen) {
        Activity caller = app.current;
        Intent request = started(app, screen.getName());
        Activity a = Robolectric.buildActivity(screen, request).setup().get();
        answer(app, caller, request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    /** A photo as the gallery or the camera gives it: a JPEG file. */
    static File photo(File file, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A photo of this colour chosen from the gallery on the profile, through the cropper. */
    static void galleryPhoto(AppDriver app, ProfileActivity profile, int color) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        app.click(R.id.tv_choose_photo);
        chooseItem(0);
        Intent pick = started(app, Intent.ACTION_GET_CONTENT);
        File picked = photo(new File(profile.getCacheDir(), "gallery.jpg"), color);
        answer(app, profile, pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        runFor(app, CropImageActivity.class);
    }

    /** Taps item i of the list dialog on top. */
    static void chooseItem(int i) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(d.getListView().getChildAt(i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows this text (keypad keys have no id). */
    static void tap(AppDriver app, String text) {
        View v = find(app.current.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null)
                return f;
        }
        return null;
    }

    /** Types into the field of the input dialog on top (ProfileActivity's) and presses its save button. */
    static void dialogSave(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.eTemplateDialog)).setText(text);
        d.findViewById(R.id.btnSaveTemplateDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next input dialog after this one (a progress dialog comes between them). */
    static Dialog nextDialog(Dialog after) {
        AppDriver.waitFor("the next step", () -> ShadowDialog.getLatestDialog() != after
                && ShadowDialog.getLatestDialog().findViewById(R.id.eTemplateDialog) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** A page of the bank's web server as a browser gets it. */
    static String page(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Names and a gallery photo through the cropper; the photo the bank keeps, full screen. */
    @Test
    public void editProfileAndPhoto() throws Exception {
        AppDriver app = loginAs("935550101");
        Activity main = app.current;
        drawer(app, "profile");
        ProfileActivity profile = app.next(ProfileActivity.class);
        shadowOf(profile).clickMenuItem(R.id.change_menu);
        app.type(R.id.otchestvo, "Бахтиёрович");
        galleryPhoto(app, profile, Color.rgb(30, 111, 184));
        assertNotNull(((ImageView) app.view(R.id.iv_logo)).getDrawable());
        app.screenshot("profile-edit");
        shadowOf(profile).clickMenuItem(R.id.change_menu);
        closeTo(app, main);
        assertEquals("Профиль сохранён", toast());
        assertEquals("Назаров Фаррух Бахтиёрович", ((TextView) app.view(R.id.myFioText)).getText().toString());
        // The photo the bank keeps, full screen
        drawer(app, "profile");
        app.next(ProfileActivity.class);
        ImageView logo = app.view(R.id.iv_logo);
        AppDriver.waitFor("the photo from the bank", () -> logo.getDrawable() != null);
        app.click(R.id.iv_logo);
        app.next(FullScreenImage.class);
        TouchImageView image = app.view(R.id.imgDisplay);
        AppDriver.waitFor("the photo", () -> image.getDrawable() != null);
        app.screenshot("profile-photo");
    }

    /** A registered customer's new photo is saved as soon as the cropper gives it (the result before the profile resumes). */
    @Test
    public void registeredPhotoSavedAtOnce() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        drawer(app, "profile");
        ProfileActivity profile = app.next(ProfileActivity.class);
        galleryPhoto(app, profile, Color.rgb(184, 80, 30));
        AppDriver.waitFor("the bank's answer", () -> !profile.progressDialog.isShowing());
        assertEquals("Профиль сохранён", toast());
    }

    /** An e-mail address linked with the code e-mailed to it. */
    @Test
    public void bindEmail() throws Exception {
        AppDriver app = loginAs("935550101");
        drawer(app, "profile");
        app.next(ProfileActivity.class);
        app.click(R.id.email);
        Dialog first = ShadowDialog.getLatestDialog();
        dialogSave("farrukh@mail.tj");
        // The code e-mailed to that address
        nextDialog(first);
        dialogSave("5678");
        EditText email = app.view(R.id.email);
        AppDriver.waitFor("the bound address", () -> email.getText().toString().equals("farrukh@mail.tj"));
        assertEquals("Почта привязана", toast());
    }

    /** The friend who invited the customer. */
    @Test
    public void confirmReferral() throws Exception {
        AppDriver app = loginAs("935550101");
        drawer(app, "profile");
        app.next(ProfileActivity.class);
        app.click(R.id.btn_add_referral);
        dialogSave("+992930001122");
        View button = app.view(R.id.btn_add_referral);
        AppDriver.waitFor("the confirmation", () -> button.getVisibility() == View.GONE);
        assertEquals("Приглашение подтверждено", toast());
    }

    /** A new password with the SMS code; it signs in then. */
    @Test
    public void changePassword() throws Exception {
        AppDriver app = loginAs("935550104");
        settings(app);
        app.click(R.id.ll_change_pass);
        ChangePassword screen = app.next(ChangePassword.class);
        app.type(R.id.input_old_pass, AppDriver.PASSWORD);
        app.type(R.id.input_new_pass, "Nigina2026");
        app.type(R.id.input_re_new_pass, "Nigina2026");
        app.click(R.id.submitNewPass);
        ViewFlipper flipper = app.view(R.id.viewFlipper4);
        AppDriver.waitFor("the SMS step", () -> flipper.getDisplayedChild() == 1);
        app.screenshot("profile-password-sms");
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.submitSmsCode4NewPass);
        AppDriver.waitFor("the change", screen::isFinishing);
        assertEquals("Пароль изменён", toast());
        // The new password signs in.
        loginAs("935550104", "Nigina2026");
    }

    /** A new phone number with the code sent to it; it signs in then. */
    @Test
    public void changePhone() throws Exception {
        AppDriver app = loginAs("935550105");
        settings(app);
        app.click(R.id.changenumLabel);
        ChangeCellPhone screen = app.next(ChangeCellPhone.class);
        assertTrue(app.texts().contains("992935550105"));
        app.type(R.id.input_cell_phone, "+992935550155");
        app.click(R.id.submitCellPhone);
        ViewFlipper flipper = app.view(R.id.viewFlipper4);
        AppDriver.waitFor("the SMS step", () -> flipper.getDisplayedChild() == 1);
        app.screenshot("profile-phone-sms");
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.submitOldSMS);
        AppDriver.waitFor("the change", screen::isFinishing);
        assertEquals("Номер телефона изменён", toast());
        loginAs("935550155");
    }

    /** A new e-mail address; the next sign-in shows it. */
    @Test
    public void changeEmail() throws Exception {
        AppDriver app = loginAs("935550106");
        settings(app);
        app.click(R.id.changeEmailLabel);
        ChangeEmail screen = app.next(ChangeEmail.class);
        app.type(R.id.input_email, "daler.sharipov@mail.tj");
        app.screenshot("profile-change-email");
        app.click(R.id.submitChangeEmail);
        AppDriver.waitFor("the change", screen::isFinishing);
        assertEquals("Адрес почты изменён", toast());
        // The bank has the new address: the settings of the next sign-in show it.
        AppDriver again = loginAs("935550106");
        settings(again);
        assertEquals("daler.sharipov@mail.tj", ((TextView) again.view(R.id.tv_email)).getText().toString());
    }

    /** English, through the restart; then Russian again, as the other tests read the app. */
    @Test
    public void changeLanguage() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        settings(app);
        ((View) app.view(R.id.langLabel).getParent()).performClick();
        chooseItem(1);
        app.next(Splash.class);
        app.next(PublicMain.class);
        assertTrue(app.texts(), app.texts().contains("Sign in"));
        app.login(AppDriver.PHONE, AppDriver.PASSWORD, AppDriver.SMS);
        app.next(MainActivity.class);
        settings(app);
        ((View) app.view(R.id.langLabel).getParent()).performClick();
        chooseItem(0);
        app.next(Splash.class);
        app.next(PublicMain.class);
    }

    /** PIN on (with auto-lock and fingerprint), the SMS notice on operations off, PIN off again. */
    @Test
    public void settingsSecurityAndNotices() throws Exception {
        AppDriver app = loginAs("935550103");
        NewSettings settings = settings(app);
        // A PIN brings the auto-lock and fingerprint rows
        app.click(R.id.pinSwitch);
        app.next(RegisterPin.class);
        for (char c : "36913691".toCharArray())
            tap(app, String.valueOf(c));
        closeTo(app, settings);
        app.click(R.id.auto_lock);
        chooseItem(0);
        assertEquals("1 мин.", ((TextView) app.view(R.id.secund)).getText().toString());
        app.click(R.id.fingerPrintSwitch);
        app.click(R.id.smsOperation);
        app.screenshot("profile-settings");
        // Off again: the PIN goes (and with it the tokens of the quick sign-in)
        app.click(R.id.pinSwitch);
        app.next(PincodeValidate.class);
        for (char c : "3691".toCharArray())
            tap(app, String.valueOf(c));
        closeTo(app, settings);
        assertEquals(View.GONE, app.view(R.id.auto_lock).getVisibility());
        // The bank keeps the notice switched off
        AppDriver again = loginAs("935550103");
        settings(again);
        assertFalse(((Switch) again.view(R.id.smsOperation)).isChecked());
    }

    /** Online identification with three photos (camera, cropper, review), the example, the SMS code. */
    @Test
    public void identifyWithPhotos() throws Exception {
        AppDriver app = loginAs("935550101");
        Activity main = app.current;
        drawer(app, "Identification");
        IdentificationOptionActivity option = app.next(IdentificationOptionActivity.class);
        app.screenshot("profile-identification");
        app.click(R.id.llOnlineIdentification);
        // The new passport is chosen already
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        OnlineIdentificationActivity online = app.next(OnlineIdentificationActivity.class);
        app.click(R.id.tvExampleFirstOnlineI);
        app.next(IdentificationExampleActivity.class);
        app.screenshot("profile-identification-example");
        back(app, online);
        // Three photos from the camera, each cropped and looked over
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(online.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        int[] slots = {R.id.clFirstOnlineI, R.id.clSecondOnlineI, R.id.clThirdOnlineI};
        for (int i = 0; i < slots.length; i++) {
            app.click(slots[i]);
            Intent shot = started(app, MediaStore.ACTION_IMAGE_CAPTURE);
            File taken = photo(new File(online.getCacheDir(), "shot" + i + ".jpg"), Color.rgb(60 * i, 120, 90));
            try (OutputStream out = online.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                 InputStream in = new FileInputStream(taken)) {
                in.transferTo(out);
            }
            answer(app, online, shot, Activity.RESULT_OK, null);
            runFor(app, CropImageActivity.class);
            app.next(IdentifyDescriptionActivity.class);
            if (i == 2)
                app.screenshot("profile-identification-selfie");
            app.click(R.id.btn_accept);
            closeTo(app, online);
        }
        app.screenshot("profile-identification-photos");
        app.click(R.id.btnSendRequest);
        app.next(SmsConfirmActivity.class);
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.submitSMSNotif);
        closeTo(app, online);
        closeTo(app, option);
        assertEquals("Заявка на идентификацию отправлена", toast());
        // The bank checks the request now: no second one online
        back(app, main);
        drawer(app, "Identification");
        app.next(IdentificationOptionActivity.class);
        assertEquals(View.GONE, app.view(R.id.llOnlineIdentification).getVisibility());
    }

    /** A bank employee identifies a customer on the web form (option IdentificationURL). */
    @Test
    public void employeeIdentifiesCustomer() throws Exception {
        AppDriver app = loginAs("935550103");
        Activity main = app.current;
        drawer(app, "employeeIdentification");
        WebIdentificationActivity screen = app.next(WebIdentificationActivity.class);
        WebView web = app.view(R.id.wvOnlineIdentification);
        String form = shadowOf(web).getLastLoadedUrl();
        assertTrue(page(form).contains("Номер телефона клиента"));
        // An unknown customer: the form comes back with the error, the screen stays
        String send = "https://mbank.example/identification/send?passport=A1234567&phone=%2B992900000000";
        assertTrue(page(send).contains("Неверный номер телефона"));
        shadowOf(web).getWebViewClient().onPageFinished(web, send);
        assertFalse(screen.isFinishing());
        // The customer's number: the browser goes on to the success page, and the screen closes
        assertTrue(page(send.replace("900000000", "935550102")).contains("url=/identification/success"));
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://mbank.example/identification/success");
        closeTo(app, main);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // She is identified: her drawer offers identification no more
        AppDriver her = loginAs("935550102");
        assertEquals("Идентифицирован", ((TextView) her.view(R.id.status)).getText().toString());
        assertEquals(-1, drawerRow(her, "Identification"));
    }

    /** Rating the app opens its store page. */
    @Test
    public void rateApp() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        drawer(app, "appRate");
        assertEquals("market://details?id=tj.itservice.tawhidbank", started(app, Intent.ACTION_VIEW).getData().toString());
    }

    /** A new password the bank refuses, then a wrong SMS code: the password stays, the screen stays. */
    @Test
    public void passwordRefusedAndWrongCode() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        settings(app);
        app.click(R.id.ll_change_pass);
        ChangePassword screen = app.next(ChangePassword.class);
        ViewFlipper flipper = app.view(R.id.viewFlipper4);
        app.type(R.id.input_old_pass, AppDriver.PASSWORD);
        app.type(R.id.input_new_pass, AppDriver.PASSWORD);
        app.type(R.id.input_re_new_pass, AppDriver.PASSWORD);
        app.click(R.id.submitNewPass);
        AppDriver.waitFor("the refusal", () -> "Новый пароль совпадает с текущим".equals(toast()));
        assertEquals(0, flipper.getDisplayedChild());
        app.type(R.id.input_new_pass, "Parol999");
        app.type(R.id.input_re_new_pass, "Parol999");
        app.click(R.id.submitNewPass);
        AppDriver.waitFor("the SMS step", () -> flipper.getDisplayedChild() == 1);
        app.type(R.id.input_sms_code, "0000");
        app.click(R.id.submitSmsCode4NewPass);
        AppDriver.waitFor("the wrong code", () -> toast().startsWith("Неверный"));
        assertEquals(1, flipper.getDisplayedChild());
        assertFalse(screen.isFinishing());
    }

    /** An empty e-mail is not sent; a wrong e-mailed code and an unknown friend's number are refused. */
    @Test
    public void emailAndReferralRefused() throws Exception {
        AppDriver app = loginAs("935550106");
        Activity main = app.current;
        NewSettings settings = settings(app);
        app.click(R.id.changeEmailLabel);
        app.next(ChangeEmail.class);
        app.click(R.id.submitChangeEmail);
        assertEquals("Введите верные данные", toast());
        app.current.finish();
        closeTo(app, settings);
        // Unlinking the address takes the e-mailed code
        app.click(R.id.ll_email_verify);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.btnSaveTemplateDialog).performClick();
        Dialog codeStep = nextDialog(first);
        dialogSave("0000");
        AppDriver.waitFor("the refusal", () -> "Неверный код из письма".equals(toast()));
        assertTrue(codeStep.isShowing());
        codeStep.findViewById(R.id.btnCancelTemplateDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A friend the bank does not know
        app.current.finish();
        closeTo(app, main);
        drawer(app, "profile");
        app.next(ProfileActivity.class);
        app.click(R.id.btn_add_referral);
        dialogSave("+992900000000");
        AppDriver.waitFor("the refusal", () -> "Клиент с этим номером не найден".equals(toast()));
        assertEquals(View.VISIBLE, app.view(R.id.btn_add_referral).getVisibility());
    }
}
