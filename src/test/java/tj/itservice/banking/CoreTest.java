package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.HeaderProperty;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tj.itservice.banking.access.RegisterPin;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.ITSHttp;

/** The way to the server (CallSoap, PrepareProperty, ParseResponse, the transport). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreTest {

    /** The seed customer's loans: get_Loan_List with isOld "02" (active ones). */
    private static String[] loans() {
        ITSCore.getActivity().getIntent().putExtra("isOld", "02");
        String[][] got = new String[1][];
        new CallSoap("get_Loan_List", r -> got[0] = r);
        AppDriver.waitFor("get_Loan_List", () -> got[0] != null);
        return got[0];
    }

    @After
    public void dropPin() {
        // The app's stores outlive a test in this JVM: a PIN left behind would put the PIN screen before the next login.
        if (ITSCore.accessManager != null)
            ITSCore.accessManager.removeSetting("pin");
    }

    @Test
    public void callReachesServerAndListener() throws Exception {
        AppDriver.loggedIn();
        String[] r = loans();
        assertEquals("1", r[0]);
        assertTrue(r[1], r[1].contains("L-2026-0451"));
        // The session cookie the server set, and the NotificationToken header (native encToken) the server reads back.
        assertTrue(((HeaderProperty) ITSCore.cachedList.get(0)).getValue().startsWith("SID="));
        HeaderProperty token = (HeaderProperty) ITSCore.cachedList.get(1);
        assertEquals("NotificationToken", token.getKey());
        Method decode = Class.forName("bankserver.BankServer").getDeclaredMethod("decodeToken", String.class);
        decode.setAccessible(true);
        assertEquals(ITSCore.accessManager.getSetting("NotificationToken"), decode.invoke(null, token.getValue()));
    }

    @Test
    public void expiredSessionRefreshesTokenAndReplays() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        // MainActivity offers a PIN: yes, then 2580 twice; RegisterPin turns the PIN sign-in on (new JWT tokens).
        String before = ITSCore.accessManager.getSetting("Access_Token");
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(android.R.id.button1).performClick();
        app.next(RegisterPin.class);
        for (char c : "25802580".toCharArray())
            press(app.current.getWindow().getDecorView(), String.valueOf(c));
        AppDriver.waitFor("the PIN sign-in's tokens", () -> !before.equals(ITSCore.accessManager.getSetting("Access_Token")));
        assertEquals("2580", ITSCore.accessManager.getSetting("pin"));

        // The server no longer knows the app's session (as after its timeout): -1, Refresh_Token, the call replayed.
        String refresh = ITSCore.accessManager.getSetting("Refresh_Token");
        ITSCore.cachedList.set(0, new HeaderProperty("Cookie", "SID=expired"));
        String[] r = loans();
        assertEquals("1", r[0]);
        assertTrue(r[1], r[1].contains("L-2026-0451"));
        assertNotEquals(refresh, ITSCore.accessManager.getSetting("Refresh_Token"));
        assertNotEquals("SID=expired", ((HeaderProperty) ITSCore.cachedList.get(0)).getValue());
    }

    @Test
    public void expiredSessionWithoutPinIsReported() throws Exception {
        AppDriver.loggedIn();
        ITSCore.cachedList.set(0, new HeaderProperty("Cookie", "SID=expired"));
        String[] r = loans();
        assertEquals("-1", r[0]);
    }

    @Test
    public void nonOkAnswerIsMinus2WithStatus() throws Exception {
        AppDriver.launch().next(PublicMain.class);
        Field url = ITSHttp.class.getDeclaredField("FULL_URL");
        url.setAccessible(true);
        Object served = url.get(null);
        // An API version the server does not serve: 404.
        url.set(null, "https://wallet.bank.example/v5/");
        try {
            String[][] got = new String[1][];
            new CallSoap("get_Content", r -> got[0] = r);
            AppDriver.waitFor("get_Content", () -> got[0] != null);
            assertEquals("-2", got[0][0]);
            assertEquals("E-404", got[0][1]);
        } finally {
            url.set(null, served);
        }
    }

    /** Clicks the button showing this text (RegisterPin's keys have no ids). */
    private static boolean press(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (press(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }
}
