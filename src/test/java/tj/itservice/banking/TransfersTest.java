/*
 * Runs the signed-in money movements end to end against the bank server: between own accounts, to
 * another client by QR, currency exchange, by phone number, to a chosen account, to a card, from a
 * foreign card, and sending and receiving money transfers. Each flow starts from PaymentsTest's
 * Nav at home, reads a balance first, fills a payment form, accepts the confirmation, enters the
 * SMS code with nav.confirmBySms, and checks the toast or dialog. It then goes back to the home
 * tab and waits, through AppDriver.waitFor, until the balance has moved by the expected sum. The
 * helpers select, installApp, get and transferForm, together with the PhoneBook provider, set up
 * or read what the forms need.
 */
package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.zxing.client.android.Intents;

import tj.itservice.banking.PaymentsTest.Nav;
import tj.itservice.banking.contacts.ContactsAct;
import tj.itservice.banking.money_transfer.TransferActivity;
import tj.itservice.banking.money_transfer.TransferMainActivity;
import tj.itservice.banking.payment.form.PaymentByNumber;
import tj.itservice.banking.payment.form.PaymentExchange;
import tj.itservice.banking.payment.form.PaymentExchangeCalc;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.banking.payment.form.PaymentPhoneNumber;
import tj.itservice.banking.payment.form.PaymentToCardActivity;
import tj.itservice.banking.payment.form.PreRusToTajActivity;
import tj.itservice.banking.payment.form.RusCardToTajActivity;
import tj.itservice.tawhidbank.R;

/**
 * Templates and operations made here live on the bank server for the whole JVM, so names made in a
 * test carry a number drawn from nanoTime.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransfersTest {
    /**
     * The seed customer's deposit, dollar and somoni accounts, matched against the "Account" field
     * of the debit and credit spinners' rows.
     */
    static final String DEPOSIT = "20216972000000001004", USD = "20216840000000001002", SOMONI = "20216972000000001006";

    /**
     * System properties last for the whole JVM, so a REAL_SPINNERS value set in one test is
     * cleared before the next.
     */
    @After
    public void defaultSpinners() {
        System.clearProperty(Nav.REAL_SPINNERS);
    }

    /** From the wallet to the deposit (own accounts) with the SMS code; both balances move. */
    @Test
    public void ownAccountsTransferToDeposit() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.waitText("Кошелёк");
        // Read before the transfer; the check at the end compares against this minus the sum.
        BigDecimal wallet = nav.balance("Кошелёк");
        nav.tab(R.id.nav_item_4);
        nav.click("Между своими счетами");
        nav.open(PaymentPerevod.class);
        // The deposit's balance as its spinner row shows it before the transfer.
        BigDecimal deposit = select(app.view(R.id.spinnerB), DEPOSIT);
        app.type(R.id.editText3, "100");
        app.screenshot("own-transfer");
        app.click(R.id.button);
        // Accepts the confirmation dialog, which comes before the SMS code.
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        assertEquals("Перевод выполнен", Nav.toast());
        nav.back();
        nav.tab(R.id.nav_item_1);
        // The home list refreshes from the server after returning, so the test waits until the
        // wallet shows its old balance less 100.
        AppDriver.waitFor("the new balance", () -> wallet.subtract(new BigDecimal("100")).equals(nav.balance("Кошелёк")));
        nav.tab(R.id.nav_item_4);
        nav.click("Между своими счетами");
        nav.open(PaymentPerevod.class);
        // Reopening the form reads the deposit's row again, which must now show 100 more.
        assertEquals(deposit.add(new BigDecimal("100")), select(app.view(R.id.spinnerB), DEPOSIT));
    }

    /** To another client by his requisites' QR, read with the camera; the wallet pays. */
    @Test
    public void anotherClientByRequisitesQr() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.waitText("Кошелёк");
        BigDecimal wallet = nav.balance("Кошелёк");
        // Without an app for the image capture intent the chooser has no "Камера" entry to pick.
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "Камера");
        nav.tab(R.id.nav_item_4);
        nav.click("Клиенту банка по счёту или карте");
        nav.open(PaymentPerevod.class);
        app.click(R.id.imageView9);
        Nav.item("Камера");
        // The scanner reads the other client's QR of his requisites and answers its text.
        Intent scan = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intents.Scan.ACTION, scan.getAction());
        // The scan result is the receiver's requisites as JSON; the form fills the account and sum
        // from its "Account" and "Sum".
        shadowOf(app.current).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT,
                "{\"Account\":\"20216972000000002001\",\"Mnemonic\":\"TJS\",\"Sum\":\"25\",\"Purpose\":\"Rent\"}"));
        // The condition holds at once, so this only gives waitFor's cycle a turn before the fields
        // are read.
        AppDriver.waitFor("idle", () -> true);
        assertEquals("20216972000000002001", ((TextView) app.view(R.id.editText10)).getText().toString());
        assertEquals("25", ((TextView) app.view(R.id.editText3)).getText().toString());
        app.screenshot("client-transfer");
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        assertEquals("Перевод выполнен", Nav.toast());
        nav.back();
        nav.tab(R.id.nav_item_1);
        AppDriver.waitFor("the new balance", () -> wallet.subtract(new BigDecimal("25")).equals(nav.balance("Кошелёк")));
    }

    /** 10 USD sold into the somoni current account at the bank's buying rate, after the preview and the SMS code; an empty sum is not calculated, a template switched off again is not saved. */
    @Test
    public void currencyExchanged() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.waitText("Текущий счёт");
        BigDecimal usd = nav.balance("Текущий счёт");
        nav.tab(R.id.nav_item_4);
        nav.click("Обмен валюты");
        nav.open(PaymentExchange.class);
        select(app.view(R.id.spinnerA), USD);
        // The somoni account's balance before the exchange.
        BigDecimal somoni = select(app.view(R.id.spinnerB), SOMONI);
        app.click(R.id.konversiyaButton);
        // A tap with no sum stops at the form with a toast and sends nothing.
        assertEquals("Заполните поле", Nav.toast());
        app.type(R.id.summaA, "10");
        // A name unlikely to match a template left by an earlier run, since templates are kept on
        // the server.
        String name = "Доллары " + System.nanoTime() % 100000;
        SwitchCompat template = app.view(R.id.shablonSwitch);
        // Turning the switch on opens the dialog that asks for the template's name.
        template.setChecked(true);
        Dialog named = ShadowDialog.getLatestDialog();
        ((TextView) named.findViewById(R.id.eTemplateDialog)).setText(name);
        named.findViewById(R.id.btnSaveTemplateDialog).performClick();
        // Switched off after naming, so the exchange must go without a template, as checked in the
        // template list.
        template.setChecked(false);
        app.screenshot("exchange");
        app.click(R.id.konversiyaButton);
        nav.open(PaymentExchangeCalc.class);
        // 10 USD at the bank's buying rate of 10.85 is 108.50 TJS.
        for (String shown : new String[]{"10.85", "10 USD", "108.50 TJS"})
            nav.waitText(shown);
        app.screenshot("exchange-calc");
        app.click(R.id.convertBut);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        assertEquals("Обмен выполнен", Nav.toast());
        nav.back();
        // Two backs: the preview, then the exchange form.
        nav.back();
        nav.tab(R.id.nav_item_1);
        // BigDecimal.equals compares scale, so the shown balance must carry the same number of
        // decimals as the one read before.
        AppDriver.waitFor("the dollars sold", () -> usd.subtract(BigDecimal.TEN).equals(nav.balance("Текущий счёт")));
        nav.click("Шаблоны");
        nav.open(TemplateList.class);
        // The list's adapter is set only when the server's templates arrive; before then the
        // name's absence would prove nothing.
        AppDriver.waitFor("the templates", () -> ((ListView) app.view(R.id.list)).getAdapter() != null);
        assertFalse(app.texts(), app.texts().contains(name));
        // finish closes the template list, then back returns from the payments screen.
        app.current.finish();
        nav.back();
        nav.tab(R.id.nav_item_4);
        nav.click("Обмен валюты");
        nav.open(PaymentExchange.class);
        select(app.view(R.id.spinnerA), USD);
        // The somoni account gains exactly the 108.50 from the preview.
        assertEquals(somoni.add(new BigDecimal("108.50")), select(app.view(R.id.spinnerB), SOMONI));
    }

    /** By phone number, picked among the contacts who are the bank's clients (a short number is taken as it is, a lone point is no sum); the wallet pays, the receiver's wallet gets it. */
    @Test
    public void byPhoneNumberFromContacts() throws Exception {
        // The contacts screen queries ContactsContract, which now reaches PhoneBook's two
        // contacts.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.waitText("Кошелёк");
        BigDecimal wallet = nav.balance("Кошелёк");
        nav.tab(R.id.nav_item_4);
        nav.click("По номеру телефона");
        nav.open(PaymentPhoneNumber.class);
        app.click(R.id.button_contacts);
        nav.open(ContactsAct.class);
        nav.waitText("Мадина");
        app.screenshot("contacts");
        nav.click("Мадина");
        nav.back();
        // Strips every non-digit and a leading country code 992, so "+992 93 000 11 22" becomes
        // 930001122.
        assertEquals("930001122", ((TextView) app.view(R.id.editText2)).getText().toString().replaceAll("[^0-9]", "").replaceFirst("^992", ""));
        // A short number from the phone's own contacts is taken as it is.
        app.click(R.id.button_contacts);
        // Answers the contacts screen with result code 1 and a "number" extra, as a contact chosen
        // in the phone's own book.
        shadowOf(app.current).receiveResult(shadowOf(app.current).getNextStartedActivity(), 1, new Intent().putExtra("number", "112"));
        assertEquals("112", ((TextView) app.view(R.id.editText2)).getText().toString().replaceAll("[^0-9]", ""));
        app.type(R.id.editText2, "930001122");
        // A lone point is no sum: the pay button answers with the toast of the allowed range.
        app.type(R.id.editText3, ".");
        app.click(R.id.button);
        assertTrue(Nav.toast(), Nav.toast().startsWith("Сумма должна быть от"));
        app.type(R.id.editText3, "40");
        app.screenshot("phone-transfer");
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        assertEquals("Перевод выполнен", Nav.toast());
        nav.back();
        nav.tab(R.id.nav_item_1);
        AppDriver.waitFor("the new balance", () -> wallet.subtract(new BigDecimal("40")).equals(nav.balance("Кошелёк")));
    }

    /** A phone transfer repeated from its details, and by its template's "Повторить": the form has the number and the whole sum. */
    @Test
    public void phoneTransferRepeated() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        String name = "Мадине " + System.nanoTime() % 100000;
        nav.tab(R.id.nav_item_4);
        nav.click("По номеру телефона");
        nav.open(PaymentPhoneNumber.class);
        app.type(R.id.editText2, "930001122");
        app.type(R.id.editText3, "21.30");
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        nav.back();
        nav.tab(R.id.nav_item_1);
        // Opens the operation by its debit row in the home history.
        nav.click("-21.30");
        nav.open(LastOperationsDetails.class);
        app.click(R.id.btn_create_payment);
        nav.open(PaymentPhoneNumber.class);
        assertPhoneForm(app, "930001122", "21.30");
        // Finishes the repeated form, then back leaves the details, so saveTemplate runs on the
        // details screen.
        app.current.finish();
        nav.back();
        nav.saveTemplate(name);
        nav.longClick(name);
        // The long press opens a menu; "Повторить" opens the form filled from the template.
        Nav.item("Повторить");
        nav.open(PaymentPhoneNumber.class);
        assertPhoneForm(app, "930001122", "21.30");
    }

    static void assertPhoneForm(AppDriver app, String number, String sum) {
        assertEquals(number, ((TextView) app.view(R.id.editText2)).getText().toString().replaceAll("[^0-9]", "").replaceFirst("^992", ""));
        assertEquals(sum, ((TextView) app.view(R.id.editText3)).getText().toString());
    }

    /** The client found by phone, his dollar account chosen; the somoni sum goes at the bank's selling rate. */
    @Test
    public void byPhoneNumberToChosenAccount() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.waitText("Кошелёк");
        BigDecimal wallet = nav.balance("Кошелёк");
        nav.tab(R.id.nav_item_4);
        nav.click("По номеру телефона на выбранный счёт");
        nav.open(PaymentByNumber.class);
        app.type(R.id.etvPhoneNumber, "919999999");
        app.click(R.id.btnSearchAccount);
        // An unknown number yields the toast and no receiver.
        AppDriver.waitFor("no client", () -> "Нет данных".equals(Nav.toast()));
        app.type(R.id.etvPhoneNumber, "930001122");
        app.click(R.id.btnSearchAccount);
        nav.waitText("Мадина С.");
        Spinner mnemonic = app.view(R.id.spMnemonic);
        // The spinner's items are currency codes; the USD row is selected by its text.
        for (int i = 0; i < mnemonic.getCount(); i++)
            if (mnemonic.getItemAtPosition(i).equals("USD"))
                mnemonic.setSelection(i);
        nav.waitText("1 USD = 10.98 TJS");
        // 109.80 TJS at the selling rate of 10.98 is 10 USD for the receiver; the wallet is
        // debited the somoni sum.
        app.type(R.id.etvSum, "109.80");
        app.screenshot("number-transfer");
        app.click(R.id.btnPay);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        assertEquals("Перевод выполнен", Nav.toast());
        nav.back();
        nav.tab(R.id.nav_item_1);
        AppDriver.waitFor("the new balance", () -> wallet.subtract(new BigDecimal("109.80")).equals(nav.balance("Кошелёк")));
    }

    /** By phone number to a chosen account, repeated: the number retyped after the search is not the receiver; the template of the transfer debits the chosen account again. */
    @Test
    public void byPhoneNumberTemplateRepeated() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        String name = "Мадине на счёт " + System.nanoTime() % 100000;
        nav.tab(R.id.nav_item_4);
        nav.click("По номеру телефона на выбранный счёт");
        nav.open(PaymentByNumber.class);
        app.type(R.id.etvPhoneNumber, "930001122");
        app.click(R.id.btnSearchAccount);
        nav.waitText("Мадина С.");
        Spinner debit = app.view(R.id.spDebit);
        // The second debit account, not the default, so the template must keep the choice.
        debit.setSelection(1);
        String account = ((JSONObject) debit.getSelectedItem()).getString("Account");
        // The number changed after the search; the payment still goes to the receiver found
        // before.
        app.type(R.id.etvPhoneNumber, "919999999");
        app.type(R.id.etvSum, "7.77");
        app.click(R.id.btnPay);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        nav.back();
        nav.tab(R.id.nav_item_1);
        nav.click("-7.77");
        nav.open(LastOperationsDetails.class);
        nav.saveTemplate(name);
        nav.longClick(name);
        Nav.item("Повторить");
        nav.open(PaymentByNumber.class);
        // The template restores the searched number, not the one retyped before paying.
        assertEquals("930001122", ((TextView) app.view(R.id.etvPhoneNumber)).getText().toString());
        assertEquals(account, ((JSONObject) ((Spinner) app.view(R.id.spDebit)).getSelectedItem()).getString("Account"));
    }

    /** To a card number: the card is recognised with its owner; the sum and the 1% fee leave the wallet. */
    @Test
    public void toCard() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.waitText("Кошелёк");
        BigDecimal wallet = nav.balance("Кошелёк");
        nav.tab(R.id.nav_item_4);
        nav.click("На карту");
        nav.open(PaymentToCardActivity.class);
        app.type(R.id.eNumberEdition, "9762000012347786");
        nav.waitText("Мадина С.");
        nav.waitText("Корти Милли");
        app.type(R.id.e_sum, "50");
        app.screenshot("card-transfer");
        app.click(R.id.btn_pay);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.confirmBySms();
        // This flow reports the result in a dialog, not a toast.
        assertEquals("Перевод выполнен", Nav.dialogText());
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.back();
        nav.tab(R.id.nav_item_1);
        // 50 plus a 1% fee of 0.50 leaves the wallet as 50.50.
        AppDriver.waitFor("the new balance", () -> wallet.subtract(new BigDecimal("50.50")).equals(nav.balance("Кошелёк")));
    }

    /** From a foreign card to a client's card: the card and the receiver checked first, the rate shown; the card is entered on the bank's web form. */
    @Test
    public void foreignCardToCard() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.tab(R.id.nav_item_4);
        nav.click("С карты другой страны");
        nav.open(PreRusToTajActivity.class);
        app.type(R.id.e_card_number, "9762000012347786");
        // Typing the card number looks up its owner; the test waits until the name shows.
        nav.waitText("Мадина С.");
        app.type(R.id.e_phone_number, "930001122");
        app.screenshot("foreign-pre");
        app.click(R.id.btn_continue);
        nav.open(RusCardToTajActivity.class);
        nav.waitText("1 RUB = 0.1180 TJS");
        app.type(R.id.eSum, ".");
        app.click(R.id.btnPay);
        // A lone point as the sum is refused before any request.
        assertTrue(Nav.toast(), Nav.toast().startsWith("Сумма должна быть от"));
        app.type(R.id.eSum, "1000");
        // 1000 RUB at 0.1180 is 118.00 TJS.
        nav.waitText("118.00 TJS");
        app.screenshot("foreign-form");
        app.click(R.id.btnPay);
        Dialog summary = Nav.summary();
        // The summary dialog must name the receiver found from the card.
        assertNotNull(PaymentsTest.Nav.find(summary.getWindow().getDecorView(), "Мадина С."));
        summary.findViewById(R.id.btnConfirmPayment).performClick();
        nav.open(AddOtherCard.class);
        // The browser: the bank's card form, the card entered, the page going on to the address the screen waits for.
        String form = shadowOf((WebView) app.view(R.id.wvAddOtherCard)).getLastLoadedUrl();
        // Does what the form's submit does: the pay path with the same query and a card number
        // appended.
        String paid = get(form.replace("/card/foreign?", "/card/foreign/pay?") + "&pan=4111111111111111");
        // The page answers with a script that sets location.href; 15 is the length of
        // "location.href='", so the slice is the address between the quotes.
        String success = paid.substring(paid.indexOf("location.href='") + 15, paid.indexOf("'</script>"));
        // Hands that address to the screen's WebViewClient as if the page had navigated, which is
        // what the screen waits for.
        shadowOf((WebView) app.view(R.id.wvAddOtherCard)).getWebViewClient().shouldOverrideUrlLoading(app.view(R.id.wvAddOtherCard), success);
        // Three backs return to the payments tab before the home tab is shown.
        nav.back();
        nav.back();
        nav.back();
        nav.tab(R.id.nav_item_1);
        // The card debit appears in the history as -1000.00.
        nav.waitText("-1000.00");
    }

    /** The text of a page of the bank's web server, as a browser gets it. */
    static String get(String url) throws Exception {
        // try-with-resources closes the stream; the whole body is read and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A money transfer sent through a system (preview, SMS code) and one received by its code; both show in the list of requests. */
    @Test
    public void moneyTransferSentAndReceived() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.waitText("Текущий счёт");
        BigDecimal usd = nav.balance("Текущий счёт");
        nav.tab(R.id.nav_item_4);
        nav.click("Денежные переводы");
        nav.open(TransferMainActivity.class);
        // The list of earlier requests has loaded once a known sender's name shows.
        nav.waitText("NAZAROV DILSHOD");
        app.click(R.id.btnSendMoney);
        transferForm(nav, "USD");
        app.type(R.id.eReceiverNameTransfer, "IVANOV PETR");
        app.type(R.id.eReceiverPhoneTransfer, "+79161112233");
        app.type(R.id.eSumTransfer, "20");
        app.screenshot("transfer-send");
        app.click(R.id.btnRequestTransfer);
        Dialog summary = Nav.summary();
        summary.findViewById(R.id.btnConfirmPayment).performClick();
        nav.confirmBySms();
        // A sent transfer is answered with its code in a dialog after the SMS code.
        assertTrue(Nav.dialogText(), Nav.dialogText().startsWith("Перевод отправлен. Код перевода: "));
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.back();
        nav.waitText("IVANOV PETR");
        nav.waitText("-20.00 USD");
        app.click(R.id.btnReceiveMoney);
        transferForm(nav, "USD");
        app.type(R.id.eCodeTransfer, "5550001111");
        app.type(R.id.eSumTransfer, "100");
        app.click(R.id.btnRequestTransfer);
        // A receive request without a country is stopped by a toast before reaching the server.
        assertEquals("Выберите страну", Nav.toast());
        app.click(R.id.llCountryTransfer);
        Nav.item("Россия");
        app.click(R.id.llCityTransfer);
        Nav.item("Москва");
        app.screenshot("transfer-receive");
        app.click(R.id.btnRequestTransfer);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        // The credit comes in a dialog after the server's answer, so the test waits for its exact
        // text.
        AppDriver.waitFor("the transfer", () -> "Перевод зачислен: 100.00 USD".equals(Nav.dialogText()));
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        nav.back();
        nav.waitText("+100.00 USD");
        app.screenshot("transfer-list");
        app.current.finish();
        nav.back();
        nav.tab(R.id.nav_item_1);
        // The dollar account moves by -20 sent and +100 received.
        AppDriver.waitFor("the dollars", () -> usd.subtract(new BigDecimal("20")).add(new BigDecimal("100")).equals(nav.balance("Текущий счёт")));
    }

    /** Opens the send or receive form and picks the first system and this currency. */
    static void transferForm(Nav nav, String currency) {
        nav.open(TransferActivity.class);
        // The form sets itself up 200 ms after it opens.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The systems come with the module's answer; its progress dialog keeps taps off until then.
        AppDriver.waitFor("the systems", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Picks the system first and the currency after it, both by their text in the list that
        // opens.
        nav.app.click(R.id.llSystemsTransfer);
        Nav.item("Переводы «Восток»");
        nav.app.click(R.id.llCurrencyTransfer);
        Nav.item(currency);
    }

    /** A number no client has and a sum above the balance are refused by the bank, before any SMS code. */
    @Test
    public void transferRefused() throws Exception {
        Nav nav = Nav.home();
        AppDriver app = nav.app;
        nav.tab(R.id.nav_item_4);
        nav.click("По номеру телефона");
        nav.open(PaymentPhoneNumber.class);
        app.type(R.id.editText2, "919999999");
        app.type(R.id.editText3, "5");
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        // The refusal comes after the confirmation, before any SMS code is asked.
        AppDriver.waitFor("the refusal", () -> "Клиент с таким номером не найден".equals(Nav.toast()));
        app.type(R.id.editText2, "930001122");
        app.type(R.id.editText3, "25000");
        app.click(R.id.button);
        Nav.button(DialogInterface.BUTTON_POSITIVE);
        // A sum above the balance is refused by the server with its own toast.
        AppDriver.waitFor("the refusal", () -> "Недостаточно средств на счёте".equals(Nav.toast()));
        // After both refusals the form is still open for another try.
        assertFalse(app.current.isFinishing());
    }

    /** The phone's address book: two contacts, one of them a client of the bank. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each row is id, display name and number; only the first is a client of the bank.
         */
        static final String[][] CONTACTS = {{"1", "Мадина", "+992 93 000 11 22"}, {"2", "Соседка", "+992 91 555 44 33"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns the contacts screen reads; the contact's id fills both _id and
            // contact_id.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "contact_id", "display_name", "data1", "photo_uri", "has_phone_number"});
            // A phone_lookup query filters by the digits of its last segment; any other query gets
            // every contact.
            String lookup = uri.getPath().startsWith("/phone_lookup/") ? uri.getLastPathSegment().replaceAll("[^0-9]", "") : null;
            for (String[] contact : CONTACTS)
                if (lookup == null || contact[2].replaceAll("[^0-9]", "").endsWith(lookup))
                    c.addRow(new Object[]{contact[0], contact[0], contact[1], contact[2], null, "1"});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** An app of the phone that handles this intent, as the package manager lists it. */
    static void installApp(Intent intent, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The package name is built from the label's hash, so two labels give different packages.
        info.activityInfo.packageName = "com.example." + label.hashCode();
        info.activityInfo.name = info.activityInfo.packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
        // The label the chooser shows, which Nav.item picks by text.
        info.nonLocalizedLabel = label;
        // The package manager now lists this app for intents matching this one, so the app offers
        // it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Selects the spinner's row of this account; answers the sum the row shows. */
    static BigDecimal select(Spinner spinner, String account) throws Exception {
        // The rows come from the server, so the selection waits until the adapter has any.
        AppDriver.waitFor("the accounts", () -> spinner.getCount() > 0);
        for (int i = 0; i < spinner.getCount(); i++)
            if (((JSONObject) spinner.getItemAtPosition(i)).getString("Account").equals(account)) {
                spinner.setSelection(i);
                int position = i;
                // setSelection takes effect through the layout, so the test waits until the
                // selected view belongs to this position.
                AppDriver.waitFor("the row", () -> spinner.getSelectedView() != null && spinner.getSelectedItemPosition() == position);
                // The row's first word is the balance, e.g. "1234.56 TJS" gives 1234.56.
                return new BigDecimal(((TextView) spinner.getSelectedView().findViewById(R.id.textView1)).getText().toString().split(" ")[0]);
            }
        // Reached when no row carries this account.
        throw new AssertionError("no account " + account);
    }
}
