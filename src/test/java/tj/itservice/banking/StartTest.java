/*
 * Drives the app in Robolectric from its launcher through the screens a user meets before signing
 * in: the first-run slides, the rates with their converter, the news, the branch map and list, the
 * questions, and the language choice, plus the version lock and forced update at Splash. Each test
 * starts through AppDriver, moves screen to screen with app.next, and checks the joined texts that
 * app.texts() returns. The static helpers newInstall, idleFor, publicTab, clickRow, shows and
 * dialogText are shared with other tests in the package. Tests that change shared state (the store
 * or the server's seed) put it back in a finally block, so later tests in the same JVM start as
 * before.
 */
package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tj.itservice.banking.AppDriver.waitFor;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

import tj.itservice.banking.beforelogin.BankConnectActivity;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.beforelogin.QuestionsActivity;
import tj.itservice.banking.login.Intro;
import tj.itservice.banking.login.Register;
import tj.itservice.tawhidbank.R;

/** The start: Splash, the first run, the public screens before login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** As on a new install: the app's store (ITSCore's SnappyDB, kept across tests in this JVM) is opened anew, empty. */
    static void newInstall() throws Exception {
        // The field is static, so set takes null as its receiver; setting it to null makes ITSCore
        // open its store again on next use.
        Field database = ITSCore.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
    }

    /** Lets the main looper's clock run on (handlers posted with a delay). */
    static void idleFor(long ms) {
        // Advances the shadow clock rather than sleeping, so posted tasks whose delay falls within
        // ms run now, in order; a ms of 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A returning start, on PublicMain with the tab of this menu id open. */
    static AppDriver publicTab(int tab) {
        // Without newInstall this is a start after the first run, so Splash leads straight to
        // PublicMain.
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        app.click(tab);
        return app;
    }

    /** Taps the row of the list that shows this text. */
    static void clickRow(ViewGroup list, String text) {
        // Only children that exist are searched, so a row scrolled out of a ListView is not found.
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i), text)) {
                if (list instanceof ListView) {
                    // ListView children are only the visible rows, so the adapter position is the
                    // first visible position plus the child index, e.g. child 2 with first visible
                    // 5 is position 7.
                    int position = ((ListView) list).getFirstVisiblePosition() + i;
                    ((ListView) list).performItemClick(list.getChildAt(i), position, ((ListView) list).getItemIdAtPosition(position));
                } else
                    list.getChildAt(i).performClick();
                // The click's posted work (a new activity, a list refresh) runs before the caller
                // looks at the screen.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        // Reached only when no child, searched to any depth, shows exactly this text.
        throw new AssertionError("no row " + text);
    }

    /**
     * Searches depth-first and matches only the whole text of a TextView, so "EUR" does not match
     * "EUR rate".
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /**
     * The text of every view in the latest dialog, gathered by AppDriver.collect from its window's
     * root view; fails when no dialog has been shown.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        StringBuilder b = new StringBuilder();
        AppDriver.collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }


    @Test
    public void firstStartShowsIntroThenRegister() throws Exception {
        // Empties the store so Splash takes the first-run path to Intro.
        newInstall();
        AppDriver app = AppDriver.launch();
        app.next(Intro.class);
        assertTrue(app.texts(), app.texts().contains("Платежи"));
        app.screenshot("start-intro");
        // Three taps on next go through the slides; the third leads on to Register.
        app.click(R.id.btn_next);
        app.click(R.id.btn_next);
        assertTrue(app.texts(), app.texts().contains("Счета и карты"));
        app.click(R.id.btn_next);
        app.next(Register.class);
        app.screenshot("start-register");
    }

    @Test
    public void returningStartShowsPublicMain() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        assertTrue(app.texts(), app.texts().contains("Забыли пароль?"));
        app.screenshot("start-public");
    }

    @Test
    public void ratesShownAndConverted() throws Exception {
        AppDriver app = publicTab(R.id.news);
        // In the joined text each field of a row takes its own line, so the row reads currency,
        // then buying, selling and third rate.
        assertTrue(app.texts(), app.texts().contains("EUR\n11.70\n11.95\n11.83"));
        app.screenshot("start-rates");
        clickRow(app.view(R.id.lv_nonscroll_rate), "EUR");
        app.next(Convert_currency.class);
        // 100 EUR bought by the bank at 11.70
        assertEquals("1170.00", ((TextView) app.view(R.id.show)).getText().toString());
        // 50 × 11.70 = 585.00, so the result follows the typed amount at the buying rate.
        app.type(R.id.add, "50");
        assertEquals("585.00", ((TextView) app.view(R.id.show)).getText().toString());
        app.screenshot("start-convert");
        // A lone point as the amount, then another currency: nothing to convert, and the screen stays.
        app.type(R.id.add, ".");
        ((Spinner) app.view(R.id.sp_1)).setSelection(0);
        // Runs the spinner's posted selection listener with the point as the amount; the test
        // passes if this does not throw and the screen is still there.
        idleFor(0);
    }

    /** After sign-in the home screen's currency card opens the rates with their own converter. */
    @Test
    public void ratesAfterLoginConverted() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.cvCurrencyNew);
        app.next(ExchangeRateActivity.class);
        // The signed-in rates come with the RUB row, which the public list's check does not cover.
        assertTrue(app.texts(), app.texts().contains("RUB\n0.1180\n0.1230\n0.1205"));
        assertEquals("1085.00", ((TextView) app.view(R.id.show)).getText().toString());
        ((Spinner) app.view(R.id.sp_1)).setSelection(1);
        // The listener that recomputes the result runs only once the main looper is idled.
        idleFor(0);
        assertEquals("1170.00", ((TextView) app.view(R.id.show)).getText().toString());
        app.screenshot("start-exchange");
        app.type(R.id.add, ".");
        ((Spinner) app.view(R.id.sp_1)).setSelection(0);
        idleFor(0);
    }

    @Test
    public void newsOpensItsText() throws Exception {
        AppDriver app = publicTab(R.id.news);
        clickRow(app.view(R.id.lv_nonscroll_list), "Депозит «Зимний»");
        app.next(NewsDetails.class);
        assertTrue(app.texts(), app.texts().contains("Депозит «Зимний»"));
        // The news text reaches the WebView as Base64 data, so it is decoded before searching for
        // the rate.
        String html = shadowOf((WebView) app.view(R.id.newsWebView)).getLastLoadData().data;
        assertTrue(new String(Base64.decode(html, Base64.DEFAULT), StandardCharsets.UTF_8).contains("ставкой 12% годовых"));
        app.screenshot("start-news");
    }

    /** With the phone in Khujand the list of branches and ATMs starts with Khujand's; a row tapped moves the map to its branch. */
    @Test
    public void branchFoundInListAndOnMap() throws Exception {
        // Permission and position are set before the launch, so the screen that asks for the
        // location already gets Khujand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.28);
        here.setLongitude(69.62);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        AppDriver app = publicTab(R.id.loc);
        // Lets the map and the distance sort, which run on delayed handlers, finish before the
        // screenshot.
        idleFor(600);
        app.screenshot("start-map");
        ((TabLayout) app.view(R.id.tabs)).getTabAt(1).select();
        idleFor(100);
        String texts = app.texts();
        // The joined text follows the list's order, so a smaller index means an earlier row.
        assertTrue(texts, texts.indexOf("Отделение в Худжанде") < texts.indexOf("Центральный офис"));
        // Selecting the second tab flips to child 1, the list; child 0 is the map.
        assertEquals(1, ((ViewFlipper) app.view(R.id.flipper)).getDisplayedChild());
        clickRow(app.view(R.id.list), "Центральный офис");
        idleFor(100);
        assertEquals(0, ((ViewFlipper) app.view(R.id.flipper)).getDisplayedChild());
        // A one-element array, because the lambda can assign only through an effectively final
        // reference.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) app.view(R.id.mapview)).getMapAsync(m -> map[0] = m);
        // getMapAsync hands the map over in a posted callback, which runs only when the looper is
        // idled.
        idleFor(0);
        // The camera must sit on the tapped branch's coordinates to within 1e-9 degrees.
        assertEquals(38.5737, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(68.7868, map[0].getCameraPosition().target.longitude, 1e-9);
    }

    /** After sign-in "My bank" opens the same branches as a screen of its own. */
    @Test
    public void branchesOnMapAfterLogin() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        ((BottomNavigationView) app.view(R.id.navigation)).setSelectedItemId(R.id.nav_item_5);
        app.click(R.id.btn_map);
        app.next(LocationActivity.class);
        idleFor(600);
        ((TabLayout) app.view(R.id.tabs)).getTabAt(1).select();
        idleFor(100);
        // Row fields are joined with a newline, so this checks a name and its address in one row.
        assertTrue(app.texts(), app.texts().contains("Банкомат аэропорт\nг. Душанбе, аэропорт"));
        app.screenshot("start-map-list");
    }

    @Test
    public void faqAnswerShown() throws Exception {
        AppDriver app = publicTab(R.id.help);
        app.click(R.id.btnFAQ);
        app.next(BankConnectActivity.class);
        ListView categories = app.view(R.id.lv_faqs);
        // Child 1 is the second category in the list; its questions open in QuestionsActivity.
        categories.getChildAt(1).performClick();
        app.next(QuestionsActivity.class);
        String answer = "Откройте карту и выберите «Заблокировать карту».";
        // An answer stays hidden until its question is tapped.
        assertFalse(app.texts().contains(answer));
        ListView questions = app.view(R.id.lv_questions);
        questions.getChildAt(1).findViewById(R.id.cl_row).performClick();
        assertTrue(app.texts(), app.texts().contains("Как заблокировать карту?\n" + answer));
        // Lets delayed tasks after the tap run before the screenshot.
        idleFor(50);
        app.screenshot("start-faq");
    }

    /** The first start offers the language; English restarts the app in English. */
    @Test
    public void languageSwitched() throws Exception {
        // The language is offered only when the store is empty.
        newInstall();
        try {
            AppDriver app = AppDriver.launch();
            app.next(PublicMain.class);
            assertTrue(dialogText(), dialogText().contains("English"));
            clickRow((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llLanguages), "English");
            // Choosing English restarts at Splash, which then goes on to PublicMain.
            app.next(Splash.class);
            app.next(PublicMain.class);
            assertTrue(app.texts(), app.texts().contains("Forgot password?"));
            app.screenshot("start-english");
        } finally {
            // Empties the store again, so the English choice saved here does not reach later tests
            // in the JVM.
            newInstall();
        }
    }

    /** get_Content's -3 (this version locked) and -4 (an update required) stop at Splash with the server's word. */
    @Test
    public void lockedOrOldVersionStops() throws Exception {
        // replaceSeed answers the seed in force before, which the finally block puts back; this
        // seed names 1.0.9 both as the last version and as locked.
        String seed = BankServer.replaceSeed("{\"application\": {\"Last_Version\": \"1.0.9\", \"Locked_Versions\": [\"1.0.9\"]}}");
        try {
            AppDriver app = AppDriver.launch();
            // The dialog comes with the server's answer, so the test waits rather than checking at
            // once.
            waitFor("the lock", () -> ShadowDialog.getLatestDialog() != null);
            assertTrue(dialogText(), dialogText().contains("Установите новую версию приложения"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleFor(0);
            // Accepting the lock finishes Splash, so the app goes no further.
            assertTrue(app.current.isFinishing());

            // A newer last version and no locked versions: the app is not locked but must update.
            BankServer.replaceSeed("{\"application\": {\"Last_Version\": \"1.1.0\", \"Locked_Versions\": []}}");
            app = AppDriver.launch();
            // getLatestDialog can still return the first launch's dialog, so the wait also needs
            // the new one showing.
            waitFor("the update", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleFor(0);
            Intent store = shadowOf(app.current).getNextStartedActivity();
            // The update's positive button opens the store page of the app's own package.
            assertEquals("market://details?id=" + app.current.getPackageName(), store.getDataString());
        } finally {
            BankServer.replaceSeed(seed);
        }
    }
}
