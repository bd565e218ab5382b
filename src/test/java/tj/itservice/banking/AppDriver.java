package tj.itservice.banking;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tj.itservice.banking.access.SettingsDatabase;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.tawhidbank.R;

/**
 * Drives the app as a user meets it: starts the stand-in bank server, launches Splash, follows each screen the
 * current one starts, clicks, types, waits for the server's answers, prints and draws what a screen shows.
 */
public final class AppDriver {
    static final long TIMEOUT_MS = 30000;
    private static Object installed;
    public Activity current;

    /** Starts the server and the launcher activity, as the home screen's icon does. */
    public static AppDriver launch() {
        bankserver.BankServer.start();
        // On a device FirebaseInitProvider does this as the process starts; Robolectric runs no providers by itself.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        if (RuntimeEnvironment.getApplication() != installed) {
            installed = RuntimeEnvironment.getApplication();
            newProcess();
        }
        AppDriver d = new AppDriver();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        d.current = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        return d;
    }

    /**
     * Robolectric gives each test a new application with empty files, but keeps the app's static fields: clear the
     * stores, session cookie and texts that ITSCore and SettingsDatabase keep, as a new process starts without them.
     */
    static void newProcess() {
        try {
            ITSCore.accessManager = null;
            ITSCore.cachedList = null;
            ITSCore.dictionary = null;
            for (String f : new String[]{"database", "preferences"}) {
                Field field = ITSCore.class.getDeclaredField(f);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field instance = SettingsDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main thread's tasks until cond holds (server answers arrive from AsyncTask threads). */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the current screen starts another, then opens that one as the system would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        // Other intents on the way (permission requests, dialers, the screens under it) are passed over.
        waitFor(screen.getSimpleName(), () -> (started[0] = shadowOf(current).getNextStartedActivity()) != null
                && started[0].getComponent() != null && screen.getName().equals(started[0].getComponent().getClassName()));
        current = Robolectric.buildActivity(screen, started[0]).setup().get();
        return (T) current;
    }

    /** Seed customer of stubs/bank-seed.json. */
    public static final String PHONE = "901234567", PASSWORD = "Parol123", SMS = "4321";

    /** Launches the app and signs the seed customer in with password and SMS code, as a user does; ends on MainActivity. */
    public static AppDriver loggedIn() {
        AppDriver app = signedIn();
        app.greeted();
        return app;
    }

    /** As loggedIn, but the home's greeting is left on top. */
    public static AppDriver signedIn() {
        AppDriver app = launch();
        app.next(PublicMain.class);
        app.login(PHONE, PASSWORD, SMS);
        app.next(MainActivity.class);
        return app;
    }

    /** Taps away the greeting that covers the home after sign-in, as the customer does. */
    public void greeted() {
        shadowOf(Looper.getMainLooper()).idle();
        if (current.findViewById(R.id.ivGreetingBackground) != null)
            click(R.id.ivGreetingBackground);
    }

    /** Fills PublicMain's login form, accepts the privacy policy, signs in and answers the SMS step. */
    public void login(String phone, String password, String sms) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        type(R.id.input_login, phone);
        type(R.id.input_password, password);
        if (!((CheckedTextView) view(R.id.ch_privacy)).isChecked())
            click(R.id.ch_privacy);
        click(R.id.btn_signup);
        ViewFlipper flipper = view(R.id.authFlip);
        waitFor("the SMS step", () -> flipper.getDisplayedChild() == 2);
        type(R.id.input_sms_code, sms);
        click(R.id.button3);
    }

    public <V extends View> V view(int id) {
        V v = current.findViewById(id);
        assertNotNull("no view " + current.getResources().getResourceEntryName(id), v);
        return v;
    }

    public void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** The texts the current screen shows, one per line. */
    public String texts() {
        StringBuilder b = new StringBuilder();
        collect(current.getWindow().getDecorView(), b);
        return b.toString();
    }

    /** Appends the texts that v and its visible children show, one per line. */
    static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Draws the current screen into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public File screenshot(String name) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
