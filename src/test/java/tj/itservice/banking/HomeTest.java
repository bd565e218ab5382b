package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.tabs.TabLayout;

import tj.itservice.banking.access.RegisterPin;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.dragGrid.DragGridItem;
import tj.itservice.banking.dragGrid.DynamicGridView;
import tj.itservice.banking.identification_and_limit.limit.LimitActivity;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity;
import tj.itservice.banking.queue.QueueActivity;
import tj.itservice.banking.settings.NewSettings;
import tj.itservice.tawhidbank.R;

/** MainActivity after login, its tabs, toolbar and drawer, the home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /** The seed's customer without accounts (stubs/bank-seed-home.json). */
    static final String EMPTY_PHONE = "905550011", EMPTY_PASSWORD = "Parol789";

    /** The greeting with the customer's name, tapped away; the accounts with their balances (deposits are on My bank), the favourites, the last operations; the shortcuts and a favourite open their screens. */
    @Test
    public void homeShowsAccountsOperationsAndFavourites() throws Exception {
        AppDriver app = AppDriver.signedIn();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.texts(), app.texts().contains("Добрый день, Алишер!"));
        app.screenshot("home-greeting");
        app.greeted();
        View home = ((MainActivity) app.current).homeFragment.requireView();
        DynamicGridView favourites = home.findViewById(R.id.gv_favorites);
        JSONArray operations = new JSONArray(AppState.lastOperations);
        String texts = app.texts();
        for (String shown : new String[]{"Автоплатежи", "Кошелёк", balance(account("67")), "Текущий счёт", balance(account("64")), item(favourites, 0).title,
                operations.getJSONObject(0).getString("Operation")})
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        assertFalse(texts.contains(balance(account("66"))));
        JSONArray accounts = new JSONArray(AppState.depositData);
        int shown = 0;
        for (int i = 0; i < accounts.length(); i++)
            if (!accounts.getJSONObject(i).getString("Type").equals("66"))
                shown++;
        assertEquals("the accounts but deposits, and the add tile", shown + 1, carousel(app).getAdapter().getItemCount());
        assertEquals(operations.length(), ((ListView) home.findViewById(R.id.list_1)).getAdapter().getCount());
        app.screenshot("home");
        View page = (View) carousel(app).getParent();
        ((View) page.getParent()).scrollTo(0, page.getHeight());
        app.screenshot("home-end");
        // The shortcuts open their screens.
        Object[][] shortcuts = {{R.id.row_1, AccountsActivity.class}, {R.id.cvCurrencyNew, ExchangeRateActivity.class},
                {R.id.cvAutoPayNew, tj.itservice.banking.autopay.AutopayList.class}, {R.id.cvTemplateNew, TemplateList.class},
                {R.id.cvQrCodeNew, MyQrActivity.class}, {R.id.tv_all_payments, ServicePaymentList2.class},
                {R.id.tvMore, AllOperationActivity.class}, {R.id.row_02, OperationsActivity.class}};
        for (Object[] shortcut : shortcuts) {
            home.findViewById((Integer) shortcut[0]).performClick();
            assertEquals(((Class<?>) shortcut[1]).getName(), started(app));
        }
        home.findViewById(R.id.cvAutoPayNew).performClick();
        assertEquals("Автоплатежи", shadowOf(app.current).getNextStartedActivity().getStringExtra("title"));
        favourites.performItemClick(favourites.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item(favourites, 0).title, shadowOf(app.current).getNextStartedActivity().getStringExtra("title"));
    }

    /** Turning the phone recreates the home screen without its old tabs: it comes back without failing. */
    @Test
    public void homeRecreatedWhenTurned() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.nav_item_2);
        app.current.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A balance hidden from the cards tab is hidden on home, and stays so at the next sign-in; home's eye shows it again. */
    @Test
    public void hiddenBalancePersists() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.nav_item_2);
        frame();
        app.screenshot("cards");
        eyeOf(app, "Кошелёк").performClick();
        assertEquals("Скрыть баланс?", title(ShadowDialog.getLatestDialog()));
        button(DialogInterface.BUTTON_POSITIVE);
        app.click(R.id.nav_item_1);
        AppDriver.waitFor("the wallet's balance hidden on home", () -> sumColor(app, "Кошелёк") == Color.TRANSPARENT);

        AppDriver again = AppDriver.loggedIn();
        assertEquals(Color.TRANSPARENT, sumColor(again, "Кошелёк"));
        eyeOf(again, "Кошелёк").performClick();
        assertEquals("Показать баланс?", title(ShadowDialog.getLatestDialog()));
        button(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitFor("the balance shown again", () -> sumColor(again, "Кошелёк") != Color.TRANSPARENT);
    }

    /** The My bank tab's products page lists the loans, deposits and active overdrafts (the seed's customer has only an offer); its buttons open their lists. */
    @Test
    public void myBankListsLoansDepositsAndOverdrafts() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.nav_item_5);
        TabLayout tabs = app.view(R.id.tab);
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView overdrafts = app.view(R.id.overdraft);
        AppDriver.waitFor("the three lists", () -> overdrafts.getAdapter() != null);
        String texts = app.texts();
        for (String shown : new String[]{"Кредиты", "L-2026-0451", "Депозиты", balance(account("66")), "Овердрафт"})
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        app.screenshot("mybank");
        app.click(R.id.allDeposits);
        assertEquals(DepositAct.class.getName(), shadowOf(app.current).getNextStartedActivity().getComponent().getClassName());
    }

    /** The PIN prompt, the toolbar's bell and support, and each item of the drawer opens its screen. */
    @Test
    public void pinPromptToolbarAndDrawer() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("PIN-code", title(prompt));
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RegisterPin.class.getName(), started(app));

        shadowOf(app.current).clickMenuItem(R.id.notification);
        assertEquals(NotificationAndNewsActivity.class.getName(), started(app));
        shadowOf(app.current).clickMenuItem(R.id.support);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MainActivity) app.current).supportFragment.isVisible());

        shadowOf(app.current).clickMenuItem(R.id.message);
        frames(app);
        app.screenshot("drawer");
        String[][] screens = {{"profile", ProfileActivity.class.getName()}, {"products", InfoProduct.class.getName()},
                {"location", LocationActivity.class.getName()}, {"Limit", LimitActivity.class.getName()},
                {"queue", QueueActivity.class.getName()}, {"settings", NewSettings.class.getName()}, {"appRate", Intent.ACTION_VIEW}};
        ListView menu = app.view(R.id.listMenu);
        for (String[] screen : screens) {
            choose(menu, screen[0]);
            Intent next = shadowOf(app.current).getNextStartedActivity();
            assertEquals(screen[0], screen[1], next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        choose(menu, "myQrCode");
        assertEquals("Мой QR-код", title(ShadowDialog.getLatestDialog()));
        choose(menu, "clear_cache");
        assertEquals("Очистить данные приложения", title(ShadowDialog.getLatestDialog()));
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf((ActivityManager) app.current.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    /** Favourites: a tile carried onto another cell keeps its new place at the next sign-in; one dropped where it was is removed on confirmation. */
    @Test
    public void favouritesReorderAndRemove() throws Exception {
        AppDriver app = signIn(EMPTY_PHONE, EMPTY_PASSWORD);
        DynamicGridView grid = app.view(R.id.gv_favorites);
        String first = item(grid, 0).id, second = item(grid, 1).id;
        drag(app, grid, 0, 1);
        assertEquals(first, item(grid, 1).id);

        app = signIn(EMPTY_PHONE, EMPTY_PASSWORD);
        DynamicGridView again = app.view(R.id.gv_favorites);
        assertEquals(second, item(again, 0).id);
        assertEquals(first, item(again, 1).id);
        int count = again.getAdapter().getCount();
        drag(app, again, 0, 0);
        assertEquals(item(again, 0).title, title(ShadowDialog.getLatestDialog()));
        button(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitFor("the favourite removed", () -> again.getAdapter().getCount() == count - 1);
        for (int i = 0; i < again.getAdapter().getCount(); i++)
            assertFalse(second.equals(item(again, i).id));
    }

    /** A customer without accounts: only the add tile, no operations, and the cards tab likewise. */
    @Test
    public void emptyAccountList() throws Exception {
        AppDriver app = signIn(EMPTY_PHONE, EMPTY_PASSWORD);
        assertEquals(1, carousel(app).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, app.view(R.id.text2).getVisibility());
        assertTrue(app.texts().contains("Нет данных"));
        app.screenshot("home-empty");
        app.click(R.id.nav_item_2);
        frame();
        assertEquals(1, ((RecyclerView) ((MainActivity) app.current).cardsFragment.requireView().findViewById(R.id.rv_accounts)).getAdapter().getItemCount());
        assertTrue(app.texts().contains("Добавить карту"));
    }

    // ---- helpers

    static AppDriver signIn(String phone, String password) {
        AppDriver app = AppDriver.launch();
        app.next(PublicMain.class);
        app.login(phone, password, AppDriver.SMS);
        app.next(MainActivity.class);
        return app;
    }

    /** The first shown view whose text contains text. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Taps the text where the screen shows it: its nearest clickable view, or its item in a list. */
    static void tap(AppDriver app, String text) {
        tap(app.current.getWindow().getDecorView(), text);
    }

    /** The same within a view, such as a dialog's. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView))
            v = (View) v.getParent();
        if (v.isClickable())
            v.performClick();
        else {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card (in the carousel or the cards tab) that shows this text: its balance eye. */
    static View eyeOf(AppDriver app, String text) {
        View v = find(app.current.getWindow().getDecorView(), text);
        while (v.getId() != R.id.cardView)
            v = (View) v.getParent();
        return v.findViewById(R.id.qrcodeButton);
    }

    /** The home tab's card carousel (the cards tab's list has the same id). */
    static RecyclerView carousel(AppDriver app) {
        return ((MainActivity) app.current).homeFragment.requireView().findViewById(R.id.rv_accounts);
    }

    /** The next frame: the clock goes on to it, and what changed is laid out. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The text colour of the sum on the home carousel's card of this type, after the next frame has laid the carousel out. */
    static int sumColor(AppDriver app, String type) {
        frame();
        View v = find(carousel(app), type);
        while (v.getId() != R.id.cardView)
            v = (View) v.getParent();
        return ((TextView) v.findViewById(R.id.textViewSum)).getCurrentTextColor();
    }

    /** An account of the list the server sent, by its Type: "67" the wallet, "64" an account, "65" a card, "66" a deposit. */
    static JSONObject account(String type) throws JSONException {
        JSONArray all = new JSONArray(AppState.depositData);
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("Type").equals(type))
                return all.getJSONObject(i);
        throw new AssertionError("no account of type " + type);
    }

    static String balance(JSONObject account) throws JSONException {
        return account.getString("Sum") + " " + account.getString("Mnemonic");
    }

    static String title(Dialog dialog) {
        return String.valueOf(((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
    }

    static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String started(AppDriver app) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.current).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the frames an animation (the drawer's slide) takes: the clock goes on and the screen is drawn. */
    static void frames(AppDriver app) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            app.current.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The drawer's row of this action (its tag), tapped. */
    static void choose(ListView menu, String tag) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (tag.equals(String.valueOf(row.getTag())))
                menu.performItemClick(row, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DragGridItem item(DynamicGridView grid, int position) {
        return (DragGridItem) grid.getAdapter().getItem(position);
    }

    /** A long press on one tile, the finger moved onto another cell and lifted there. */
    static void drag(AppDriver app, DynamicGridView grid, int from, int to) {
        View tile = grid.getChildAt(from), target = grid.getChildAt(to);
        grid.getOnItemLongClickListener().onItemLongClick(grid, tile, from, from);
        float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
