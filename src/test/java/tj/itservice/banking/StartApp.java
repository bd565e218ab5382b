package tj.itservice.banking;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.login.Intro;
import tj.itservice.tawhidbank.R;

/**
 * The start command (README): the app from its launcher with the stand-in bank server, through the screens a user
 * meets, each printed (what it shows) and drawn into target/screens/NN-name.png.
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private AppDriver app;
    private int shown;

    @Test
    public void start() throws Exception {
        app = AppDriver.launch();
        show("splash");

        // Splash starts PublicMain, and on the first start the Intro slides over it.
        Activity splash = app.current;
        List<Intent> started = new ArrayList<>();
        AppDriver.waitFor("Splash's next screen", () -> {
            for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; )
                started.add(i);
            return splash.isFinishing();
        });
        Intent publicMain = null;
        for (Intent i : started) {
            String screen = i.getComponent() == null ? "" : i.getComponent().getClassName();
            if (screen.equals(PublicMain.class.getName()))
                publicMain = i;
            if (screen.equals(Intro.class.getName())) {
                open(Intro.class, i);
                int slides = ((ViewPager) app.view(R.id.view_pager)).getAdapter().getCount();
                for (int s = 1; s <= slides; s++) {
                    show("intro-" + s);
                    if (s < slides)
                        app.click(R.id.btn_next);
                }
            }
        }

        // The public screen's tabs: login, rates and news, the map of branches and ATMs, help.
        open(PublicMain.class, publicMain);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        show("public-login");
        app.click(R.id.news);
        show("public-rates-news");
        app.click(R.id.loc);
        show("public-map");
        app.click(R.id.help);
        show("public-help");

        // Signing in as the seed customer; the offer of a PIN is answered "no".
        app.click(R.id.login);
        app.login(AppDriver.PHONE, AppDriver.PASSWORD, AppDriver.SMS);
        app.next(MainActivity.class);
        Dialog offer = ShadowDialog.getLatestDialog();
        if (offer != null && offer.isShowing()) {
            System.out.println("== dialog ==\n" + ((TextView) offer.findViewById(android.R.id.message)).getText() + "\n");
            offer.findViewById(android.R.id.button2).performClick();
        }
        // The home greets the customer by name until the greeting is tapped.
        show("main-greeting");
        app.click(R.id.ivGreetingBackground);
        show("main-home");
        app.click(R.id.nav_item_2);
        show("main-cards");
        app.click(R.id.nav_item_4);
        show("main-payments");
        app.click(R.id.nav_item_5);
        show("main-my-bank");
    }

    private void open(Class<? extends Activity> screen, Intent intent) {
        app.current = Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the screen take in the server's answers (until what it shows stays the same), then prints and draws it. */
    private void show(String name) throws Exception {
        String[] last = {null};
        long[] since = {0};
        AppDriver.waitFor(name, () -> {
            // Time goes on while the user looks: animations and delayed tasks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String now = app.texts();
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 800;
        });
        String file = String.format("%02d-%s", ++shown, name);
        System.out.println("== " + file + ": " + app.current.getClass().getSimpleName() + " ==\n" + last[0]);
        System.out.println("-> " + app.screenshot(file) + "\n");
    }
}
