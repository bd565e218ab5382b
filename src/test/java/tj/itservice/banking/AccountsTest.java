package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;
import tj.itservice.tawhidbank.R;

/** A card's and an account's screens, requisites, statements, adding a card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsTest {
    static final String LOCK = "\uD83D\uDD12";

    /** The card's screen shows its balance and operations; its management menu locks it; at the next sign-in it opens locked, and the same menu unlocks it. */
    @Test
    public void cardLockedThenUnlocked() throws Exception {
        AppDriver app = openCard(AppDriver.loggedIn(), "ALISHER KARIMOV");
        ListView operations = app.view(R.id.list_1);
        AppDriver.waitFor("the card's operations", () -> operations.getAdapter() != null && operations.getAdapter().getCount() > 0);
        TextView balance = app.view(R.id.tvCardSum);
        AppDriver.waitFor("the card's balance", () -> balance.getText().length() > 0);
        assertEquals(HomeTest.account("65").getString("Sum") + " TJS", balance.getText().toString());
        app.screenshot("card");
        manage(app, "Заблокировать карту", "Карта заблокирована");
        assertTrue(((TextView) app.view(R.id.tvCardNumber)).getText().toString().endsWith(LOCK));

        app = openCard(AppDriver.loggedIn(), "ALISHER KARIMOV");
        assertTrue(((TextView) app.view(R.id.tvCardNumber)).getText().toString().endsWith(LOCK));
        manage(app, "Разблокировать карту", "Карта разблокирована");
        assertEquals("9762 00** **** 4417", ((TextView) app.view(R.id.tvCardNumber)).getText().toString());
    }

    /** The wallet's screen shows its balance and operations; its menu hides and shows the balance, and shows the requisites, which are shared as text. */
    @Test
    public void walletScreenAndRequisites() throws Exception {
        AppDriver app = openCard(AppDriver.loggedIn(), "Кошелёк");
        assertTrue(app.current instanceof AccuntInfo);
        ListView operations = app.view(R.id.list_1);
        AppDriver.waitFor("the operations", () -> operations.getAdapter() != null && operations.getAdapter().getCount() > 0);
        String texts = app.texts();
        for (String shown : new String[]{"Кошелёк", HomeTest.balance(HomeTest.account("67"))})
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        assertFalse("the card's operation", texts.contains("Зачисление зарплаты"));
        app.screenshot("wallet");
        // The menu's eye hides the balance (through the server), and shows it again.
        for (String question : new String[]{"Скрыть баланс?", "Показать баланс?"}) {
            shadowOf(app.current).clickMenuItem(R.id.show_unshow);
            assertEquals(question, HomeTest.title(ShadowDialog.getLatestDialog()));
            HomeTest.button(DialogInterface.BUTTON_POSITIVE);
            int shown = question.startsWith("Скрыть") ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            AppDriver.waitFor(question, () -> app.view(R.id.summ).getVisibility() == shown);
        }

        shadowOf(app.current).clickMenuItem(R.id.requisite_info);
        app.next(RequisitesActivity.class);
        texts = app.texts();
        for (String shown : new String[]{"Получатель", "Каримов Алишер", "Счёт", "20216972000000001001", "Валюта", "TJS", "БИК банка"})
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        assertFalse("a wallet has no card number", texts.contains("Номер карты"));
        app.screenshot("requisites");
        app.click(R.id.tv_send_requisites);
        Intent share = shadowOf(app.current).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Счёт: 20216972000000001001"));
    }

    /** Statement: a chosen period lists exactly the account's operations of those days; a period without any shows none. */
    @Test
    public void statementOfAPeriod() throws Exception {
        AppDriver app = openCard(AppDriver.loggedIn(), "Кошелёк");
        app.click(R.id.vipiska);
        app.next(MultiHistory.class);
        TabLayout tabs = app.view(R.id.sliding_tabs);
        tabs.getTabAt(2).select();
        ListView rows = app.view(R.id.multiHistoryList);

        AppDriver.waitFor("today's statement", () -> rows.getAdapter() != null);
        ListAdapter today = rows.getAdapter();
        period(app, 2026, 12, 1, 2026, 12, 10);
        AppDriver.waitFor("the statement", () -> rows.getAdapter() != today);
        assertEquals(1, rows.getAdapter().getCount());
        String texts = app.texts();
        assertTrue(texts, texts.contains("150.00"));
        assertFalse(texts, texts.contains("20.00"));
        app.screenshot("statement");

        ListAdapter first = rows.getAdapter();
        period(app, 2026, 11, 1, 2026, 11, 30);
        AppDriver.waitFor("the empty statement", () -> rows.getAdapter() != first);
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals("Нет данных", ShadowToast.getTextOfLatestToast());
    }

    /** The card's statement of a day: operations of the same name each show their own sum. */
    @Test
    public void cardStatementOfLikeOperations() throws Exception {
        String customers = BankServer.replaceSeed("{\"customers\": []}");
        JSONObject seed = new JSONObject(customers);
        // Two payments from the card on the day its salary came, under the salary's name.
        JSONArray operations = seed.getJSONArray("customers").getJSONObject(0).getJSONArray("Operations");
        for (String sum : new String[]{"10.00", "20.00"})
            operations.put(new JSONObject(operations.getJSONObject(1).toString())
                    .put("Debet", "20216972000000001003").put("Credit", "").put("Sender_Sum", sum));
        BankServer.replaceSeed(seed.toString());
        try {
            AppDriver app = openCard(AppDriver.loggedIn(), "ALISHER KARIMOV");
            app.click(R.id.vipiska);
            app.next(MultiHistory.class);
            ((TabLayout) app.view(R.id.sliding_tabs)).getTabAt(2).select();
            ExpandableListView days = app.view(R.id.multiHistoryListExp);
            period(app, 2026, 12, 10, 2026, 12, 10);
            AppDriver.waitFor("the day's operations", () -> days.getExpandableListAdapter() != null
                    && days.getExpandableListAdapter().getGroupCount() == 1);
            days.expandGroup(0);
            shadowOf(Looper.getMainLooper()).idle();
            String texts = app.texts();
            for (String sum : new String[]{"3200.00", "-10.00", "-20.00"})
                assertTrue(sum + " in\n" + texts, texts.contains(sum + "\n"));
        } finally {
            BankServer.replaceSeed(customers);
        }
    }

    /** A national card typed in, confirmed by SMS, is in the card list at the next sign-in; it is then unlinked. A number failing the check is refused. */
    @Test
    public void nationalCardAddedThenUnlinked() throws Exception {
        String number = cardNumber("976200", new Random());
        AppDriver app = AppDriver.loggedIn();
        Activity form = addCard(app, "Карта «Корти Милли»", number, "1230", "TEST HOLDER", "123");
        app.next(SmsConfirmActivity.class);
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.submitSMSNotif);
        AppDriver.waitFor("the card added", app.current::isFinishing);
        shadowOf(form).receiveResult(app.current.getIntent(), shadowOf(app.current).getResultCode(), shadowOf(app.current).getResultIntent());
        assertEquals("Карта добавлена", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        String masked = number.substring(0, 4) + " " + number.substring(4, 6) + "** **** " + number.substring(12);
        app = openCard(AppDriver.loggedIn(), masked);
        assertEquals("TEST HOLDER", ((TextView) app.view(R.id.tvCardHolderName)).getText().toString());
        manage(app, "Отвязать карту", "Карта отвязана");
        assertTrue(app.current.isFinishing());

        app = AppDriver.loggedIn();
        reveal(app, masked);
        assertFalse(app.texts().contains(masked));
        addCard(app, "Карта «Корти Милли»", number.substring(0, 15) + (char) ('0' + (number.charAt(15) - '0' + 1) % 10), "1230", "TEST HOLDER", "123");
        AppDriver.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message().equals("Неверный номер карты"));
    }

    /** Another bank's card is linked through the bank's web form, which ends on the success address the screen waits for; the card is then in the list (and is unlinked). */
    @Test
    public void otherBankCardBoundThroughWebForm() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        reveal(app, "Добавить карту");
        HomeTest.tap(app, "Добавить карту");
        HomeTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Карта другого банка");
        AddOtherCard web = app.next(AddOtherCard.class);
        WebView view = app.view(R.id.wvAddOtherCard);
        String form = shadowOf(view).getLastLoadedUrl();
        assertTrue(form, form.startsWith("https://mbank.example/card/bind?order="));
        assertTrue(get(form).contains("<form action='/card/bind/send'"));

        // What the browser does: the form sent as a query, then the page's script goes on to the address it names.
        String order = form.substring(form.indexOf("order=") + 6), number = cardNumber("4000", new Random());
        String page = get("https://mbank.example/card/bind/send?order=" + order + "&Number=" + number + "&Month=11&Year=30&Holder="
                + URLEncoder.encode("OTHER HOLDER", StandardCharsets.UTF_8));
        Matcher next = Pattern.compile("location.href='([^']+)'").matcher(page);
        assertTrue(page, next.find());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, next.group(1));
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());

        app = openCard(AppDriver.loggedIn(), "OTHER HOLDER");
        manage(app, "Отвязать карту", "Карта отвязана");
    }

    // ---- helpers

    /** From home, the cards tab's card that shows this text, opened. */
    static AppDriver openCard(AppDriver app, String text) {
        reveal(app, text);
        HomeTest.tap(app, text);
        if (CardInfo.class.getName().equals(shadowOf(app.current).peekNextStartedActivity().getComponent().getClassName()))
            app.next(CardInfo.class);
        else
            app.next(AccuntInfo.class);
        return app;
    }

    /** The cards tab, scrolled down to the card (or tile) that shows this text. */
    static void reveal(AppDriver app, String text) {
        app.click(R.id.nav_item_2);
        RecyclerView list = ((MainActivity) app.current).cardsFragment.requireView().findViewById(R.id.rv_accounts);
        for (int i = 0; HomeTest.find(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            HomeTest.frame();
        }
    }

    /** The card's management menu: the item (checked by its text), then the server's message. */
    static void manage(AppDriver app, String item, String message) {
        app.click(R.id.qrcode);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        int i = 0;
        while (!item.equals(String.valueOf(items.getAdapter().getItem(i))))
            i++;
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
        AppDriver.waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The cards tab's add tile, the card type, then the four steps of the number, validity, holder and CVV; returns the form. */
    static Activity addCard(AppDriver app, String type, String number, String validity, String holder, String cvv) throws Exception {
        reveal(app, "Добавить карту");
        HomeTest.tap(app, "Добавить карту");
        HomeTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
        Activity form = app.next(AddNationalCard.class);
        for (String value : new String[]{number, validity, holder, cvv}) {
            app.type(R.id.editText, value);
            app.click(R.id.btnFurther);
        }
        app.screenshot("add-card");
        return form;
    }

    /** The period tab's two dates, picked as the date dialogs offer them, then applied. */
    static void period(AppDriver app, int y1, int m1, int d1, int y2, int m2, int d2) {
        int[][] dates = {{y1, m1, d1}, {y2, m2, d2}};
        int[] buttons = {R.id.buttonDate1, R.id.buttonDate2};
        for (int i = 0; i < 2; i++) {
            app.click(buttons[i]);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(dates[i][0], dates[i][1] - 1, dates[i][2]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        app.click(R.id.buttonSubmit);
    }

    static String message() {
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    /** A card number of 16 digits with this prefix that passes the Luhn check. */
    static String cardNumber(String prefix, Random random) {
        StringBuilder b = new StringBuilder(prefix);
        while (b.length() < 15)
            b.append(random.nextInt(10));
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int d = b.charAt(14 - i) - '0';
            sum += i % 2 == 0 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return b.append((10 - sum % 10) % 10).toString();
    }

    /** A page of the stand-in server, fetched as the web view would. */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
