/*
 * Exercises the app's background paths: pushes handed straight to its messaging service, the SMS
 * Retriever broadcast on the login's SMS page, the currency widget, the crash handler and a
 * payment deep link. Most tests start through AppDriver, then follow each screen the app starts.
 * BankServer.replaceSeed is used both to read the bank's current data and to swap it for a test;
 * whatever it returns is put back afterwards so later tests see the seed as before. The widget
 * test installs ShadowHomeScreen so widget updates reach the views, and the crash test installs
 * Exit so System.exit neither ends the test run nor goes uncounted.
 */
package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tj.itservice.banking.AppDriver.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.security.Permission;
import java.util.Collections;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import bankserver.BankServer;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.newchat.MainChat;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.service.MyFirebaseMessagingService;
import tj.itservice.banking.widget.CurrencyAppWidget;
import tj.itservice.tawhidbank.R;

/** What works without a screen of its own: pushes, SMS autofill, the widget, the crash handler, deep links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    /** What the system tells of the task in front: this screen. */
    static void inFront(Activity screen) {
        // The shadow ActivityManager then reports exactly one running task, with this screen on
        // top, to any code that asks for running tasks.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponentName();
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Delivers a push with this code to the app's messaging service; answers the notification it posts (or null). */
    static Notification push(String code, String title, String... more) {
        // The sender is only a label here; the message never passes through Firebase, and every
        // push carries a code, a title and a message text made from the title.
        RemoteMessage.Builder m = new RemoteMessage.Builder("bank@fcm.example").addData("code", code).addData("title", title)
                .addData("message", "text of " + title);
        // more is read as key and value pairs, so it must hold an even count; the message key
        // given this way replaces the default text.
        for (int i = 0; i < more.length; i += 2)
            m.addData(more[i], more[i + 1]);
        // A fresh service is set up for each push and the message is handed to it directly.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(m.build());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications posted so far are searched and the first whose title contains the
        // given one wins, so each test gives its pushes distinct titles.
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains(title))
                return n;
        return null;
    }

    /** The intent a tap on the notification sends. */
    static Intent tap(Notification n) {
        // This is the intent stored in the notification's PendingIntent, read without sending it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    static String screenOf(Intent i) {
        // Null for intents without a component, as the plain 003 push's tap intent.
        return i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** The seed customer as the bank holds it now. */
    static JSONObject bankCustomer() throws Exception {
        // replaceSeed answers the seed it replaced; putting that seed straight back reads the
        // bank's current data without changing it, and customer 0 is the seed customer.
        String customers = BankServer.replaceSeed("{\"customers\": []}");
        BankServer.replaceSeed(customers);
        return new JSONObject(customers).getJSONArray("customers").getJSONObject(0);
    }

    @Test
    public void pushesRoutedByCode() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        // No task yet, as when the push itself starts the app: the news is still posted.
        assertTrue(push("006", "news 0") != null);
        // From here the tap intents are built with this screen in front.
        inFront(app.current);
        assertEquals(MainChat.class.getName(), screenOf(tap(push("001", "chat 1", "value", "7"))));
        assertNull("plain: opens nothing", screenOf(tap(push("003", "plain 3"))));
        assertTrue(push("005", "contact 5", "message", "+992900000005") != null);
        assertEquals(NotificationAndNewsActivity.class.getName(), screenOf(tap(push("006", "news 6"))));
        // Each transfer push opens its own operation, the 004 too.
        assertEquals("100002", tap(push("002", "transfer 2", "transID", "100002")).getStringExtra("tranceID"));
        Intent transfer = tap(push("002", "transfer 2 again", "transID", "100003"));
        assertEquals("100003", transfer.getStringExtra("tranceID"));
        Intent incoming = tap(push("004", "transfer 4", "transID", "100001"));
        assertEquals(NotifyDirectionActivity.class.getName(), screenOf(incoming));
        assertEquals("100001", incoming.getStringExtra("tranceID"));
        // The second 002 intent, for operation 100003, is opened in NotifyDirectionActivity, which
        // must go on to the operation's details; the wait checks they arrived from the server.
        app.current = Robolectric.buildActivity(NotifyDirectionActivity.class, transfer).setup().get();
        app.next(LastOperationsDetails.class);
        waitFor("the operation", () -> app.texts().contains("Мобильный оператор 1"));
        app.screenshot("background-push-transfer");
    }

    @Test
    public void newTokenReachesTheBankAfterLogin() throws Exception {
        AppDriver app = AppDriver.launch();
        // nanoTime keeps the token apart from any token an earlier test left at the bank.
        String token = "fcm-" + System.nanoTime();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);
        // Before any login the token is only kept in the "main" preferences under "regId".
        assertEquals(token, app.current.getSharedPreferences("main", Context.MODE_PRIVATE).getString("regId", ""));
        app.next(PublicMain.class);
        app.login(AppDriver.PHONE, AppDriver.PASSWORD, AppDriver.SMS);
        app.next(MainActivity.class);
        // The bank's copy is read again on each poll; the checked exception is rethrown because a
        // BooleanSupplier cannot throw one.
        waitFor("the token at the bank", () -> {
            try {
                return token.equals(bankCustomer().optString("Push_Token"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    static Intent retrieved(int status, String sms) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms);
    }

    /** The SMS Retriever's broadcast fills the code in on the login's SMS page; its time-out fills nothing. */
    @Test
    public void smsCodeFilledIn() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.type(R.id.input_login, AppDriver.PHONE);
        app.type(R.id.input_password, AppDriver.PASSWORD);
        if (!((CheckedTextView) app.view(R.id.ch_privacy)).isChecked())
            app.click(R.id.ch_privacy);
        app.click(R.id.btn_signup);
        // These steps repeat AppDriver.login but stop on the SMS page without typing the code, so
        // the field starts empty and only a broadcast can fill it.
        waitFor("the SMS step", () -> ((ViewFlipper) app.view(R.id.authFlip)).getDisplayedChild() == 2);
        TextView code = app.view(R.id.input_sms_code);

        // A time-out comes with no message, so the code field has to stay empty.
        app.current.sendBroadcast(retrieved(CommonStatusCodes.TIMEOUT, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", code.getText().toString());

        // The message holds the code 4321 after the prefix line's text, followed by a second line;
        // only the code may end up in the field.
        app.current.sendBroadcast(retrieved(CommonStatusCodes.SUCCESS, "<#> Код подтверждения: " + AppDriver.SMS + "\nFA+9qCX9VSu"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppDriver.SMS, code.getText().toString());
        // Signing in with the filled-in code proves the field holds a code the server accepts.
        app.click(R.id.button3);
        app.next(MainActivity.class);
    }

    /**
     * Unlike AppDriver.collect, hidden views and empty texts are kept and cells are joined by
     * spaces, so a row reads as "USD 10.85 10.98 10.92".
     */
    static String widgetText(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView)
            b.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                b.append(widgetText(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * The home screen's side of AppWidgetManager.updateAppWidget(ComponentName, …), which Robolectric leaves out: the
     * views go to each of the provider's widgets, applied on the main thread.
     */
    @Implements(AppWidgetManager.class)
    public static class ShadowHomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Posting to the main looper keeps view work on the main thread even when the update
            // comes from a worker; each waitFor idles the looper, which runs it, for every widget
            // id of that provider.
            new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(getAppWidgetIds(provider), views));
        }
    }

    /** The widget put on the home screen shows the bank's rates; a tap on its bar fetches them again. */
    @Test
    @Config(shadows = ShadowHomeScreen.class)
    public void widgetRowsAfterRefresh() throws Exception {
        // Only the server is started; the widget fetches the rates itself, with no screen
        // launched.
        BankServer.start();
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Creating the widget runs the provider's update, which starts the first fetch.
        int id = widgets.createWidget(CurrencyAppWidget.class, R.layout.currency_app_widget);
        waitFor("the rates", () -> widgetText(widgets.getViewFor(id)).contains("EUR 11.70 11.95 11.83"));
        assertTrue(widgetText(widgets.getViewFor(id)), widgetText(widgets.getViewFor(id)).contains("Покупка Продажа НБТ USD 10.85 10.98 10.92"));

        // The seed now holds one USD rate; what replaceSeed returns is restored in finally even if
        // the waits fail.
        String rates = BankServer.replaceSeed("{\"rates\": [{\"Curr\": \"840\", \"Mnemonic\": \"USD\", \"Buy_Rate\": \"10.90\","
                + " \"Sell_Rate\": \"11.02\", \"Registry_Rate\": \"10.95\"}]}");
        try {
            widgets.getViewFor(id).findViewById(R.id.wid_toolbar).performClick();
            waitFor("the new rates", () -> widgetText(widgets.getViewFor(id)).contains("USD 10.90 11.02 10.95"));
            // With EUR gone, the rows were rebuilt from the new list rather than added to the old
            // ones.
            assertTrue(!widgetText(widgets.getViewFor(id)).contains("EUR"));
        } finally {
            BankServer.replaceSeed(rates);
        }
    }

    /** Stands in for the process's end: System.exit throws instead, and is counted. */
    static class Exit extends SecurityManager {
        /**
         * Counts each exit attempt; tests compare it after every crash.
         */
        int exits;

        /**
         * Left empty so every other permission check passes while this manager is installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            exits++;
            // Throwing keeps the test JVM alive; the exit still counts.
            throw new SecurityException("exit " + status);
        }
    }

    static void crash(String what) throws InterruptedException {
        // The exception is thrown on its own thread so it reaches the default uncaught handler
        // rather than JUnit; join waits until that handler has finished.
        Thread t = new Thread(() -> {
            throw new IllegalStateException(what);
        });
        t.start();
        t.join();
    }

    /** A crash brings the app back to Splash with its trace; a second one right after only ends the process. */
    @Test
    @SuppressWarnings("removal")
    public void crashLeadsToSplashOnceThenExits() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        // Clears the stored "errorReceived" entry so a value left from earlier cannot change how
        // the first crash is handled.
        ITSCore.getDatabase().del("errorReceived");
        Exit exit = new Exit();
        SecurityManager before = System.getSecurityManager();
        // Installed after the app started, so only the crashes below meet it; it is removed in
        // finally.
        System.setSecurityManager(exit);
        try {
            crash("first crash");
            assertEquals(1, exit.exits);
            Splash splash = app.next(Splash.class);
            // The trace reaches Splash in the "crash" extra.
            assertTrue(splash.getIntent().getStringExtra("crash").contains("first crash"));
            app.next(PublicMain.class);

            crash("second crash");
            assertEquals(2, exit.exits);
            Intent started;
            // Every intent started after the second crash is drained, and none may open Splash.
            while ((started = shadowOf(app.current).getNextStartedActivity()) != null)
                assertTrue(started.toString(), started.getComponent() == null || !Splash.class.getName().equals(started.getComponent().getClassName()));
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** A payment link opened before sign-in: the app starts over, and after login the payment form opens with its values. */
    @Test
    public void deepLinkOpensItsFormAfterLogin() throws Exception {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        AppState.paymentServicesJson = null; // no session in this process yet
        // The link's applicationID 93 and sum 25 are what the form's two fields must show after
        // login.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mbank://pay?paymentID=101&applicationID=93&sum=25"));
        app.current = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        // Before sign-in, the link leads back through Splash and the login.
        app.next(Splash.class);
        app.next(PublicMain.class);
        app.login(AppDriver.PHONE, AppDriver.PASSWORD, AppDriver.SMS);
        app.next(MainActivity.class);
        app.next(PaymentSotovaya.class);
        waitFor("the form", () -> app.texts().contains("Мобильный оператор 1"));
        assertEquals("93", ((TextView) app.view(R.id.editText2)).getText().toString());
        assertEquals("25", ((TextView) app.view(R.id.editText3)).getText().toString());
        app.screenshot("background-deeplink");
        // After use the payment id is gone from the "main" preferences, so a later login opens no
        // form.
        assertTrue("used once", !app.current.getSharedPreferences("main", Context.MODE_PRIVATE).contains("deepLinkPaymentID"));
    }
}
