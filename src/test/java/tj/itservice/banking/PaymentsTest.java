package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.dragGrid.DragGridItem;
import tj.itservice.banking.payment.PaymentServiceList;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.tawhidbank.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentsTest {
    @After
    public void defaultSpinners() {
        System.clearProperty(Nav.REAL_SPINNERS);
    }

    /** The payments tab lists the catalogue by sections; a group opens with its services; search finds a service. */
    @Test
    public void catalogueGroupOpenedAndServiceFound() throws Exception {
        Nav nav = Nav.home();
        nav.tab(R.id.nav_item_4);
        nav.waitText("Интернет");
        assertTrue(nav.app.texts().contains("Переводы\n") && nav.app.texts().contains("Мобильная связь\n") && nav.app.texts().contains("Коммунальные услуги\n"));
        nav.app.screenshot("payments-tab");
        nav.click("Интернет");
        nav.open(GroupPaymentActivity.class);
        nav.waitText("Интернет-провайдер 1");
        nav.app.screenshot("payments-group");
        nav.app.current.finish();
        nav.back();
        nav.app.type(R.id.search, "оператор 2");
        nav.waitText("Все платежи");
        assertFalse(nav.app.texts().contains("Мобильный оператор 1"));
        nav.click("Мобильный оператор 2");
        nav.open(PaymentSotovaya.class);
        nav.waitText("Мобильный оператор 2");
        nav.app.current.finish();
        nav.back();
        // The whole catalogue from home, as from a card: its groups, and search.
        nav.tab(R.id.nav_item_1);
        nav.click("Все платежи");
        nav.open(ServicePaymentList2.class);
        nav.waitText("Коммунальные услуги");
        nav.app.screenshot("payments-all");
        nav.app.type(R.id.search, "мусор");
        AppDriver.waitFor("the search", () -> !nav.app.texts().contains("Электроэнергия"));
        nav.click("Вывоз мусора");
        nav.open(PaymentSotovaya.class);
    }

    /** A mobile payment asks for the SMS code; a wrong one keeps the screen, the right one pays; home shows the new balance and the payment. */
    @Test
    public void mobilePaymentConfirmedBySms() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.waitText("Кошелёк");
        BigDecimal before = nav.balance("Кошелёк");
        nav.tab(R.id.nav_item_4);
        nav.click("Мобильный оператор 1");
        nav.open(PaymentSotovaya.class);
        app.type(R.id.editText2, "907654321");
        app.type(R.id.editText3, "15");
        nav.waitText("15.00 TJS");
        app.screenshot("payment-form");
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.open(SmsConfirmActivity.class);
        app.screenshot("payment-sms");
        app.type(R.id.input_sms_code, "1111");
        app.click(R.id.submitSMSNotif);
        AppDriver.waitFor("the refusal", () -> "Неверный код из SMS".equals(Nav.toast()));
        assertFalse(app.current.isFinishing());
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.submitSMSNotif);
        nav.back();
        assertEquals("Платёж выполнен", Nav.dialogText());
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.back();
        nav.tab(R.id.nav_item_1);
        AppDriver.waitFor("the new balance", () -> before.subtract(new BigDecimal("15")).equals(nav.balance("Кошелёк")));
        nav.waitText("-15.00");
        app.screenshot("payment-home");
    }

    /** A utility bill: the account number is looked up, the bank's summary confirmed, the SMS code given. */
    @Test
    public void utilityPaidAfterSummary() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.tab(R.id.nav_item_4);
        nav.click("Электроэнергия");
        nav.open(PaymentSotovaya.class);
        app.view(R.id.editText2).requestFocus();
        app.type(R.id.editText2, "1234567");
        app.view(R.id.editText3).requestFocus();
        nav.waitText("1234567");
        nav.waitText("Электроэнергия");
        app.type(R.id.editText3, "84.20");
        app.screenshot("utility-form");
        app.click(R.id.button);
        Dialog summary = Nav.summary();
        assertNotNull(Nav.find(summary.getWindow().getDecorView(), "84.20 TJS"));
        summary.findViewById(R.id.btnConfirmPayment).performClick();
        nav.confirmBySms();
        assertEquals("Платёж выполнен", Nav.dialogText());
    }

    /** The code can be asked for again once the countdown has run out; the new one confirms. */
    @Test
    public void smsCodeSentAgain() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.tab(R.id.nav_item_4);
        nav.click("Мобильный оператор 2");
        nav.open(PaymentSotovaya.class);
        app.type(R.id.editText2, "931112233");
        app.type(R.id.editText3, "3");
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.open(SmsConfirmActivity.class);
        assertFalse(app.view(R.id.resendSMSNotif).isEnabled());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(app.view(R.id.resendSMSNotif).isEnabled());
        app.click(R.id.resendSMSNotif);
        AppDriver.waitFor("a new code", () -> !app.view(R.id.resendSMSNotif).isEnabled());
        assertEquals("Код отправлен в SMS", Nav.toast());
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.submitSMSNotif);
        nav.back();
        assertEquals("Платёж выполнен", Nav.dialogText());
    }

    /** The form's own checks (no number, no sum, a sum that is no number) send nothing; the bank refuses a sum above the balance. */
    @Test
    public void paymentRefused() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.tab(R.id.nav_item_4);
        nav.click("Мобильный оператор 1");
        nav.open(PaymentSotovaya.class);
        app.type(R.id.editText3, "10");
        app.click(R.id.button);
        assertEquals("Номер должен содержать от 9 до 9 цифр", Nav.toast());
        app.type(R.id.editText2, "907654321");
        app.type(R.id.editText3, "");
        app.click(R.id.button);
        assertEquals("Сумма должна быть от 1.00 до 30000.00", Nav.toast());
        assertNotEquals("Подтвердите операцию", Nav.dialogText());
        ShadowToast.reset();
        app.type(R.id.editText3, ".");
        app.click(R.id.button);
        assertEquals("Сумма должна быть от 1.00 до 30000.00", Nav.toast());
        app.type(R.id.editText3, "20000");
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitFor("the refusal", () -> "Недостаточно средств на счёте".equals(Nav.toast()));
        assertFalse(app.current.isFinishing());
    }

    /** A payment saved as a template from its details; the template repeats it (form filled) and is deleted. */
    @Test
    public void templateCreatedRepeatedDeleted() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        String name = "Связь " + System.nanoTime() % 100000;
        pay(nav, "Мобильный оператор 2", "935556677", "12.34");
        nav.click("-12.34");
        nav.open(LastOperationsDetails.class);
        nav.saveTemplate(name);
        app.screenshot("templates");
        nav.click(name);
        nav.open(LastOperationsDetails.class);
        app.click(R.id.btn_create_payment);
        nav.open(PaymentSotovaya.class);
        assertEquals("935556677", ((TextView) app.view(R.id.editText2)).getText().toString());
        assertEquals("12.34", ((TextView) app.view(R.id.editText3)).getText().toString());
        app.current.finish();
        nav.back();
        app.click(R.id.btn_remove_payment_template);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.back();
        AppDriver.waitFor("the list without it", () -> "Шаблон удалён".equals(Nav.toast()) && !app.texts().contains(name));
        nav.longClick("Связь");
        Nav.item("Повторить");
        nav.open(PaymentServiceList.class);
        nav.waitText("Мобильный оператор 1");
        app.screenshot("template-group");
        nav.click("Мобильный оператор 1");
        nav.open(PaymentSotovaya.class);
    }

    /** A service made a favourite on its form shows on home; dragged to the front it stays there; dropped in place it can be removed. */
    @Test
    public void favouriteAddedReorderedRemoved() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.tab(R.id.nav_item_4);
        nav.click("Мобильный оператор 2");
        nav.open(PaymentSotovaya.class);
        app.click(R.id.switchFav);
        AppDriver.waitFor("the catalogue again", () -> !ShadowDialog.getLatestDialog().isShowing());
        app.current.finish();
        nav.back();
        nav.tab(R.id.nav_item_1);
        nav.pullToRefresh();
        GridView grid = app.view(R.id.gv_favorites);
        AppDriver.waitFor("the new favourite", () -> tiles(grid).endsWith("Мобильный оператор 2"));
        int last = grid.getCount() - 1;
        nav.drag(grid, last, 0);
        assertTrue(tiles(grid), tiles(grid).startsWith("Мобильный оператор 2,"));
        nav.pullToRefresh();
        AppDriver.waitFor("the order kept", () -> tiles(grid).startsWith("Мобильный оператор 2,") && !refreshLayout(app).isRefreshing());
        app.screenshot("favourites");
        nav.drag(grid, 0, 0);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitFor("the favourite removed", () -> !tiles(grid).contains("Мобильный оператор 2") && grid.getCount() == last);
    }

    static String tiles(GridView grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++)
            b.append(i == 0 ? "" : ",").append(((DragGridItem) grid.getItemAtPosition(i)).title);
        return b.toString();
    }

    /** The home screen's pull-to-refresh layout, around its favourites. */
    static SwipeRefreshLayout refreshLayout(AppDriver app) {
        View v = app.view(R.id.gv_favorites);
        while (!(v instanceof SwipeRefreshLayout))
            v = (View) v.getParent();
        return (SwipeRefreshLayout) v;
    }

    /** Pays a service of the payments tab from the first account, confirmed with the SMS code; ends on the home tab. */
    static void pay(Nav nav, String service, String number, String sum) {
        AppDriver app = nav.app;
        nav.tab(R.id.nav_item_4);
        nav.click(service);
        nav.open(PaymentSotovaya.class);
        app.type(R.id.editText2, number);
        app.type(R.id.editText3, sum);
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.back();
        nav.tab(R.id.nav_item_1);
    }

    /** The app's screens as a stack, as the system keeps them: results go back to the screen below, which resumes. */
    static class Nav {
        static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";
        final AppDriver app = AppDriver.launch();
        final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        final Deque<Intent> intents = new ArrayDeque<>();

        /** Launch, password and SMS sign-in of the seed customer; ends on MainActivity. */
        static Nav home() {
            // Spinners select as on a device (after layout, with the selected row's view), not at once with none;
            // the test classes' @After puts Robolectric's default back for the others.
            System.setProperty(REAL_SPINNERS, "true");
            Nav nav = new Nav();
            nav.app.next(PublicMain.class);
            nav.app.login(AppDriver.PHONE, AppDriver.PASSWORD, AppDriver.SMS);
            nav.open(MainActivity.class);
            nav.app.greeted();
            return nav;
        }

        /** Waits until the current screen starts this one and opens it over the current one. */
        <T extends Activity> T open(Class<T> screen) {
            Intent[] started = new Intent[1];
            AppDriver.waitFor(screen.getSimpleName(), () -> (started[0] = shadowOf(app.current).getNextStartedActivity()) != null
                    && started[0].getComponent() != null && screen.getName().equals(started[0].getComponent().getClassName()));
            if (!stack.isEmpty())
                stack.peek().pause();
            ActivityController<T> c = Robolectric.buildActivity(screen, started[0]).setup();
            stack.push(c);
            intents.push(started[0]);
            app.current = c.get();
            AppDriver.waitFor("idle", () -> true);
            return c.get();
        }

        /** Waits until the current screen finishes, hands its result to the one below and resumes that one. */
        Activity back() {
            Activity done = app.current;
            AppDriver.waitFor(done.getClass().getSimpleName() + " to finish", done::isFinishing);
            stack.pop().pause().stop().destroy();
            Intent request = intents.pop();
            Activity below = stack.peek().get();
            shadowOf(below).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            stack.peek().resume();
            app.current = below;
            AppDriver.waitFor("idle", () -> true);
            return below;
        }

        /** On the SMS screen the operation opened: the seed customer's code, then back to the operation's screen. */
        void confirmBySms() {
            open(SmsConfirmActivity.class);
            app.type(R.id.input_sms_code, AppDriver.SMS);
            app.click(R.id.submitSMSNotif);
            back();
        }

        /** On an operation's details: saves it as a template of this name, then opens home's templates, which list it. */
        void saveTemplate(String name) {
            app.click(R.id.btn_create_payment_template);
            Dialog d = ShadowDialog.getLatestDialog();
            ((TextView) d.findViewById(R.id.eTemplateDialog)).setText(name);
            d.findViewById(R.id.btnSaveTemplateDialog).performClick();
            AppDriver.waitFor("the template", () -> "Шаблон сохранён".equals(toast()));
            app.current.finish();
            back();
            click("Шаблоны");
            open(TemplateList.class);
            waitText(name);
        }

        /** Waits until the current screen shows this text. */
        void waitText(String text) {
            try {
                AppDriver.waitFor(text, () -> find(app.current.getWindow().getDecorView(), text) != null);
            } catch (AssertionError e) {
                throw new AssertionError(e.getMessage() + " on " + app.current.getClass().getSimpleName() + ":\n" + app.texts());
            }
        }

        /** The sum shown under the home screen's account of this name ("1520.50 TJS" two rows below it). */
        BigDecimal balance(String account) {
            String[] rows = app.texts().split("\n");
            for (int i = 0; i + 2 < rows.length; i++)
                if (rows[i].equals(account) && rows[i + 2].matches("-?[0-9.]+ [A-Z]{3}"))
                    return new BigDecimal(rows[i + 2].split(" ")[0]);
            return null;
        }

        /** Pulls the home screen down: its refresh listener runs as after the gesture. */
        void pullToRefresh() throws Exception {
            SwipeRefreshLayout layout = refreshLayout(app);
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            AppDriver.waitFor("idle", () -> true);
        }

        /** Long-presses a tile of the grid and moves the finger to another cell, then lifts it. */
        void drag(GridView grid, int from, int to) {
            AppDriver.waitFor("the grid laid out", () -> grid.getChildCount() == grid.getCount());
            View tile = grid.getChildAt(from), target = grid.getChildAt(to);
            grid.getOnItemLongClickListener().onItemLongClick(grid, tile, from, grid.getItemIdAtPosition(from));
            long t = android.os.SystemClock.uptimeMillis();
            float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
            grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            grid.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            AppDriver.waitFor("idle", () -> true);
        }

        void tab(int item) {
            ((BottomNavigationView) app.view(R.id.navigation)).setSelectedItemId(item);
            AppDriver.waitFor("idle", () -> true);
        }

        /** Clicks the view that shows this text (or the nearest clickable view around it). */
        void click(String text) {
            AppDriver.waitFor(text, () -> find(app.current.getWindow().getDecorView(), text) != null);
            View v = find(app.current.getWindow().getDecorView(), text);
            assertNotNull("no " + text + " on " + app.current.getClass().getSimpleName() + ":\n" + app.texts(), v);
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView))
                v = (View) v.getParent();
            if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
            } else
                v.performClick();
            AppDriver.waitFor("idle", () -> true);
        }

        /** Long-presses the list row that shows this text. */
        void longClick(String text) {
            View v = find(app.current.getWindow().getDecorView(), text);
            assertNotNull("no " + text, v);
            while (!(v.getParent() instanceof AdapterView))
                v = (View) v.getParent();
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
            AppDriver.waitFor("idle", () -> true);
        }

        /** Picks an item of the list dialog on top. */
        static void item(String text) {
            androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = d.getListView();
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                if (text.equals(String.valueOf(list.getAdapter().getItem(i))) || find(list.getAdapter().getView(i, null, list), text) != null) {
                    list.performItemClick(null, i, i);
                    AppDriver.waitFor("idle", () -> true);
                    return;
                }
            throw new AssertionError("no item " + text);
        }

        static View find(View v, String text) {
            if (v.getVisibility() != View.VISIBLE)
                return null;
            if (v instanceof TextView && Arrays.asList(((TextView) v).getText().toString().split("\n")).contains(text))
                return v;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View f = find(((ViewGroup) v).getChildAt(i), text);
                    if (f != null)
                        return f;
                }
            return null;
        }

        /** Presses a button of the dialog on top. */
        static void button(int which) {
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue("no dialog", d != null && d.isShowing());
            View b = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                    : ((android.app.AlertDialog) d).getButton(which);
            b.performClick();
            AppDriver.waitFor("idle", () -> true);
        }

        /** Waits for the summary the bank sends before a payment (PreRequestDialogHelper's sheet). */
        static Dialog summary() {
            AppDriver.waitFor("the summary", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmPayment) != null);
            return ShadowDialog.getLatestDialog();
        }

        /** The message of the dialog on top, null when none is showing. */
        static String dialogText() {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing())
                return null;
            TextView message = d.findViewById(android.R.id.message);
            return message == null ? null : message.getText().toString();
        }

        static String toast() {
            return ShadowToast.getTextOfLatestToast();
        }
    }
}
