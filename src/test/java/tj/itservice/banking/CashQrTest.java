/*
 * Robolectric tests that drive the logged-in app through cash codes, QR payments, receiving by QR,
 * paying on a web page, card-owner lookup, payment search and counterparty applications, each
 * checking the screens and the bank's answers. Each test gets a driver whose current activity the
 * helpers move: next() steps to a newly started screen, and back() returns a finished screen's
 * result to the screen beneath and makes that screen current again. scan() feeds the scanner a
 * generated QR picture through its gallery result, and sms() completes the SMS step. The view
 * helpers search only visible views, because hidden tabs hold views with the same ids.
 */
package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.counterparty.CounterPartyApplicationActivity;
import tj.itservice.banking.payment.form.PaymentGive;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.tawhidbank.R;

/**
 * Native graphics give real pixels, which ZXing needs to encode and decode QR bitmaps and which
 * screenshots need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashQrTest {

    /** A one-time code for cash without a card; an ATM pays it out once. */
    @Test
    public void cashWithdrawal() throws Exception {
        // Each test starts from a fresh logged-in driver, with the main screen as the current
        // activity.
        AppDriver app = AppDriver.loggedIn();
        openService(app, "Снятие наличных без карты");
        app.next(CashWithDrawActivity.class);
        app.type(R.id.eSum, "150");
        app.click(R.id.btnConfirm);
        // The sheet is found by its confirm button and shows the typed sum with two decimals:
        // "150" becomes "150.00 TJS".
        Dialog sheet = dialog(R.id.btnConfirmPayment);
        assertTrue(texts(sheet), texts(sheet).contains("150.00 TJS"));
        click(sheet.findViewById(R.id.btnConfirmPayment));
        // Confirming starts the SMS screen, and the token dialog appears only after sms() hands
        // its result back.
        sms(app);
        Dialog token = dialog(R.id.tv_token_value);
        app.screenshot("cashqr-token");
        String code = ((TextView) token.findViewById(R.id.tv_token_value)).getText().toString();
        assertTrue(code, code.matches("\\d{6}"));
        // Declarators run left to right, so the first request redeems the code and the second must
        // find nothing, which shows the code works only once.
        String paid = atm(code), again = atm(code);
        assertTrue(paid, paid.contains("Выдано наличными: 150.00 TJS"));
        assertTrue(again, again.contains("Код не найден"));
    }

    /** The QR tab's scanner reads a merchant's code from a picture; the merchant is paid. */
    @Test
    public void payMerchantByQr() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        // scan() leaves main current with the scanner's result delivered, so the next screen
        // started from main is the merchant's.
        scan(app, "000201" + "26090105M0001" + "5403100");
        app.next(MerchantActivity.class);
        assertTrue(app.texts(), app.texts().contains("Продавец Супермаркет «Навруз»"));
        // The amount field is filled from the scanned code, with no decimals.
        assertEquals("100", ((TextView) app.view(R.id.eSumValue)).getText().toString());
        app.screenshot("cashqr-merchant");
        app.click(R.id.btnMerchantPayment);
        sms(app);
        Dialog done = dialog(android.R.id.message);
        assertTrue(texts(done), texts(done).contains("Платёж выполнен"));
    }

    /** A lone point typed as the sum is no sum: the cash form and the merchant's show no fee, and the merchant's refuses to pay. */
    @Test
    public void sumOfALonePoint() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        // Kept so that back() can return here from the cash screen before the scan.
        Activity main = app.current;
        openService(app, "Снятие наличных без карты");
        Activity cash = app.next(CashWithDrawActivity.class);
        app.type(R.id.eSum, ".");
        assertEquals("0.00 TJS", ((TextView) app.view(R.id.tvCommissionValue)).getText().toString());
        // The cash screen sets no result; this only makes main current again, so scan() can use
        // its bottom bar.
        back(app, cash, main);
        scan(app, "000201" + "26090105M0001" + "5403100");
        app.next(MerchantActivity.class);
        app.type(R.id.eSumValue, ".");
        assertEquals("0.00 TJS", ((TextView) app.view(R.id.tvCommissionValue)).getText().toString());
        app.click(R.id.btnMerchantPayment);
        // String.valueOf turns a missing toast into "null", so the assertion fails instead of
        // throwing.
        assertTrue(ShadowToast.getTextOfLatestToast(), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Сумма должна быть от"));
    }

    /** The cash code lives CashOutTime seconds on the screen: then the screen closes by itself. */
    @Test
    public void cashCodeExpires() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        openService(app, "Снятие наличных без карты");
        Activity cash = app.next(CashWithDrawActivity.class);
        app.type(R.id.eSum, "10");
        app.click(R.id.btnConfirm);
        // A sum of 10 is refused with a toast that mentions 20.00, and 20 then passes.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("20.00"));
        app.type(R.id.eSum, "20");
        app.click(R.id.btnConfirm);
        click(dialog(R.id.btnConfirmPayment).findViewById(R.id.btnConfirmPayment));
        sms(app);
        Dialog token = dialog(R.id.tv_token_value);
        // The main looper's clock moves 10 s ahead and runs the timers that are due; 20 seconds
        // remain, so the code lives 30 s here (30 − 10 = 20).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("20", ((TextView) token.findViewById(R.id.tv_lost_time_value)).getText().toString());
        assertFalse(cash.isFinishing());
        // Another 21 s brings the total to 31 s, past the 30 s lifetime, so the screen finishes by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(cash.isFinishing());
    }

    /** A QR code that is no merchant's is refused by the bank; a picture without a code keeps the scanner open. */
    @Test
    public void unreadableQr() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        scan(app, "hello");
        // The bank answers asynchronously, so this polls until the toast carries the refusal.
        AppDriver.waitFor("the bank's answer", () -> "QR-код не распознан".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity removes each intent from the queue as it reads it; the loop
        // drains them all and none may open the merchant screen.
        for (Intent i; (i = shadowOf(app.current).getNextStartedActivity()) != null; )
            assertNotEquals(MerchantActivity.class.getName(), String.valueOf(i.getComponent()));

        ((BottomNavigationView) app.view(R.id.navigation)).setSelectedItemId(R.id.nav_item_3);
        // The scanner is opened here without scan(), because scan() waits for the scanner to
        // close, and a blank picture keeps it open.
        CustomScannerActivity scanner = app.next(CustomScannerActivity.class);
        // Reset so that only a toast raised by the blank picture counts.
        ShadowToast.reset();
        app.click(R.id.tvQrLoadFromGallery);
        Uri blank = Uri.parse("content://media/external/images/media/blank");
        // A 100×100 all-white PNG has no code to find; the resolver shadow serves its bytes when
        // the scanner opens the Uri.
        Bitmap white = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        white.compress(Bitmap.CompressFormat.PNG, 100, out);
        shadowOf(scanner.getContentResolver()).registerInputStream(blank, new ByteArrayInputStream(out.toByteArray()));
        // Robolectric pairs this result with the request whose intent equals PICK, so PICK must
        // match what the scanner asked the system for.
        shadowOf(scanner).receiveResult(PICK, Activity.RESULT_OK, new Intent().setData(blank));
        assertFalse(scanner.isFinishing());
        assertEquals("QR-код не распознан", ShadowToast.getTextOfLatestToast());
    }

    /** The wallet's requisites as a QR code to show or share, and as a home-screen shortcut that opens it. */
    @Test
    public void receiveByQr() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        Activity main = app.current;
        // The share step inserts its image into the media store, so a provider must answer under
        // that authority.
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        app.click(R.id.cvQrCodeNew);
        app.next(MyQrActivity.class);
        // The bitmap shown is decoded back to text, which holds the wallet's account as a JSON
        // field.
        assertTrue(decode(((ImageView) app.view(R.id.iv_qr)).getDrawable()).contains("\"Account\":\"20216972000000001001\""));
        app.screenshot("cashqr-myqr");
        app.click(R.id.btn_share_my_qr);
        // The app starts a chooser, so the real send intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(app.current).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // MyQrActivity was never finished, so main is made current directly, with no result to
        // hand back.
        app.current = main;
        // shown() is needed because hidden tabs hold another view with the same id.
        RecyclerView cards = shown(app.current.getWindow().getDecorView(), R.id.rv_accounts);
        // The cards load asynchronously.
        AppDriver.waitFor("the cards", () -> cards.getChildCount() > 0);
        click(cards.getChildAt(0).findViewById(R.id.cardView));
        app.next(AccuntInfo.class);
        app.click(R.id.qrcode);
        app.next(PaymentGive.class);
        app.type(R.id.editText3, "75");
        app.click(R.id.button);
        Dialog qr = dialog(android.R.id.message);
        app.screenshot("cashqr-give");
        // The QR is the first ImageView in the dialog that has a drawable.
        String text = decode(first(qr.getWindow().getDecorView(), ImageView.class).getDrawable());
        // The QR text is Base64 of UTF-8 JSON, which is decoded and then parsed.
        JSONObject requisites = new JSONObject(new String(android.util.Base64.decode(text, android.util.Base64.DEFAULT), StandardCharsets.UTF_8));
        // The number is "992" followed by the driver's phone.
        assertEquals("992" + AppDriver.PHONE, requisites.getString("Number"));
        assertEquals("75", requisites.getString("amount"));
        qr.dismiss();

        app.click(R.id.button12);
        // The naming dialog is recognised by its positive button.
        Dialog name = dialog(android.R.id.button1);
        first(name.getWindow().getDecorView(), EditText.class).setText("Мой кошелёк");
        click(name.findViewById(android.R.id.button1));
        ShortcutManager shortcuts = app.current.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        // Exactly one shortcut is pinned, carrying the label typed into the dialog.
        assertEquals(1, pinned.size());
        assertEquals("Мой кошелёк", pinned.get(0).getShortLabel());
        // The shortcut's own intent starts the screen, as a tap on the home screen would.
        app.current = Robolectric.buildActivity(QRcode.class, pinned.get(0).getIntent()).setup().get();
        // The shortcut must show the same QR text as the give dialog.
        assertEquals(text, decode(((ImageView) app.view(R.id.imageQRcode)).getDrawable()));
    }

    /** The shop's page in the web view; paid, it goes on to the address that closes the screen. */
    @Test
    public void payOnWebPage() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        openService(app, "Оплата на сайте");
        app.next(WebPaymentActivity.class);
        WebView web = app.view(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://mbank.example/pay.html", url);
        // The page is fetched with URL.openStream outside the web view, the way its form would
        // send it.
        String page = get(url);
        assertTrue(page, page.contains("Оплата заказа"));
        // (?s) lets . span newlines; the group takes the digits of the order field, e.g.
        // value="123" gives "123". With no match, replaceAll returns the whole page.
        String order = page.replaceAll("(?s).*name=\"order\" value=\"(\\d+)\".*", "$1");
        String paid = get("https://mbank.example/pay/done?order=" + order + "&sum=45");
        assertTrue(paid, paid.contains("Заказ оплачен"));
        // The greedy leading .* makes this capture the href of the last link on the page.
        String exit = paid.replaceAll("(?s).*<a href=\"([^\"]+)\".*", "$1");
        // Returning true means the client handles the exit address itself, and handling it
        // finishes the screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, exit));
        assertTrue(app.current.isFinishing());
    }

    /** The owner of a card number, as the bank knows it. */
    @Test
    public void identifyCardOwner() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        openService(app, "Узнать владельца карты");
        app.next(IdentifyCardActivity.class);
        app.type(R.id.ed_card_number, "9762 0000 1234 7786");
        app.click(R.id.btn_next);
        // The owner's details arrive asynchronously as child views of this container.
        AppDriver.waitFor("the owner", () -> ((ViewGroup) app.view(R.id.ll_data_info)).getChildCount() > 0);
        app.screenshot("cashqr-identify");
        assertTrue(app.texts(), app.texts().contains("Мадина С."));
        // For this second number the bank gives a refusal toast, and the container stays empty.
        app.type(R.id.ed_card_number, "9762 0000 1234 7787");
        app.click(R.id.btn_next);
        AppDriver.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, ((ViewGroup) app.view(R.id.ll_data_info)).getChildCount());
    }

    /** What a number can be paid to; a tap opens that payment with the number filled in. */
    @Test
    public void searchPaymentByNumber() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        openService(app, "Поиск платежа по номеру");
        app.next(SearchPayByNumActivity.class);
        AppDriver.waitFor("the service's hint", () -> app.texts().contains("Введите номер телефона"));
        // Searching with an empty number leaves the list empty.
        app.click(R.id.btn_search);
        assertEquals(0, ((RecyclerView) app.view(R.id.rv_payments)).getAdapter().getItemCount());
        app.type(R.id.e_number, "930001122");
        app.click(R.id.btn_search);
        AppDriver.waitFor("the services", () -> app.texts().contains("Мобильный оператор 2"));
        app.screenshot("cashqr-search");
        assertTrue(app.texts(), app.texts().contains("Получатель: Мадина С."));
        // clickText climbs from the row's text to its clickable ancestor or list row.
        clickText(app, "Мобильный оператор 2");
        app.next(PaymentSotovaya.class);
        // The chosen service's form opens with the searched number filled in.
        assertTrue(app.texts(), app.texts().contains("930001122"));
    }

    /** A company found by its tax number, its bank picked from the list; the same application twice is refused. */
    @Test
    public void registerCounterparty() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        openService(app, "Заявка на контрагента");
        app.next(CounterPartyApplicationActivity.class);
        app.type(R.id.eTaxNumber, "999999999");
        app.click(R.id.btnCheckTax);
        // An unknown tax number gives a toast and leaves the company name empty.
        AppDriver.waitFor("the unknown number", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", ((TextView) app.view(R.id.eCompanyName)).getText().toString());
        app.type(R.id.eTaxNumber, "020012345");
        app.click(R.id.btnCheckTax);
        AppDriver.waitFor("the company", () -> ((TextView) app.view(R.id.eCompanyName)).getText().toString().equals("ООО «Сомон Трейд»"));
        app.click(R.id.eBankValue);
        Dialog banks = dialog(R.id.lvBankList);
        ListView list = banks.findViewById(R.id.lvBankList);
        // The four banks load asynchronously; position 1 selects the second bank.
        AppDriver.waitFor("the banks", () -> list.getAdapter().getCount() == 4);
        shadowOf(list).performItemClick(1);
        assertEquals("Банк «Восход»", ((TextView) app.view(R.id.eBankValue)).getText().toString());
        // The suffix lies in 1000000..9999999, so the account has 13 + 7 = 20 digits and differs
        // on each run. The server refuses a repeated application.
        String account = "2020297200000" + (1000000 + new Random().nextInt(9000000));
        app.type(R.id.eAccountValue, account);
        app.type(R.id.ePhoneValue, "934445566");
        app.screenshot("cashqr-counterparty");
        app.click(R.id.btnSendApplication);
        Dialog sent = dialog(android.R.id.message);
        assertTrue(texts(sent), texts(sent).contains("Заявка на контрагента принята"));
        // Sending the same application a second time must be refused.
        app.click(R.id.btnSendApplication);
        AppDriver.waitFor("the refusal", () -> "Такая заявка уже подана".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws. Pixels are read as ARGB ints row
     * by row with stride equal to the width, then binarized; if no code is found, ZXing throws
     * NotFoundException.
     */
    static String decode(Drawable d) throws Exception {
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    /**
     * Reads the whole body as UTF-8; try-with-resources closes the stream even when reading fails.
     */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What "load from gallery" asks the system for. */
    static final Intent PICK = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

    /** The QR tab, then "load from gallery" with a picture of a QR code of this text, handed back as the scanner returns it. */
    static void scan(AppDriver app, String text) throws Exception {
        // Kept so that back() can return here once the scanner closes.
        Activity main = app.current;
        ((BottomNavigationView) app.view(R.id.navigation)).setSelectedItemId(R.id.nav_item_3);
        // Choosing the QR tab starts the scanner.
        CustomScannerActivity scanner = app.next(CustomScannerActivity.class);
        app.click(R.id.tvQrLoadFromGallery);
        // hashCode gives each text its own Uri, and a negative hash just adds a minus sign; the
        // Uri is only a key for the resolver shadow.
        Uri picture = Uri.parse("content://media/external/images/media/" + text.hashCode());
        shadowOf(scanner.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(qrPng(text)));
        // The result is paired with the scanner's gallery request by the intent PICK, which must
        // equal that request.
        shadowOf(scanner).receiveResult(PICK, Activity.RESULT_OK, new Intent().setData(picture));
        // The scanner finishes once it has read a code.
        AppDriver.waitFor("the scanner to close", scanner::isFinishing);
        // The scanner's result goes to main, which becomes current again.
        back(app, scanner, main);
    }

    static byte[] qrPng(String text) throws Exception {
        // A 300×300 module matrix; each cell maps to one pixel below, with x as the column and y
        // as the row.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++)
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the decoder sees exact black and
        // white.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** What an ATM shows for a cash code (the stand-in bank's page). */
    static String atm(String code) throws Exception {
        // The code travels as the token query parameter.
        return get("https://mbank.example/atm/cash?token=" + code);
    }

    /** Answers the SMS step the screen starts with the seed code and hands its result back, as the system does. */
    static void sms(AppDriver app) {
        // The screen beneath is kept so the SMS result returns to it.
        Activity under = app.current;
        SmsConfirmActivity sms = app.next(SmsConfirmActivity.class);
        // AppDriver.SMS is the code the driver's bank accepts.
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.submitSMSNotif);
        // The SMS screen finishes once the code is accepted.
        AppDriver.waitFor("the SMS step to end", sms::isFinishing);
        back(app, sms, under);
    }

    /** The finished screen's result goes to the one under it, which comes back to the front (the app's current screen as its result arrives). */
    static void back(AppDriver app, Activity finished, Activity under) {
        // Pauses the finished screen and resumes the one beneath, then delivers the result.
        // finished.getIntent() is the intent the screen beneath started it with, so Robolectric
        // matches it to the pending request.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(finished);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
        shadowOf(under).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        app.current = under;
        // Idling runs the work that onActivityResult posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog that shows this view. */
    static Dialog dialog(int id) {
        // A one-element array lets the lambda hand out the dialog it found.
        Dialog[] d = new Dialog[1];
        // The dialog must be showing, must not be a progress dialog, and must hold the view. The
        // failure message adds the latest toast to show why no dialog came.
        AppDriver.waitFor("a dialog with " + id + " (toast: " + ShadowToast.getTextOfLatestToast() + ")", () -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && !(d[0] instanceof ProgressDialog) && d[0].findViewById(id) != null);
        return d[0];
    }

    /**
     * Collects every text in the dialog's window into one string, so assertions can search it.
     */
    static String texts(Dialog d) {
        StringBuilder b = new StringBuilder();
        AppDriver.collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }


    /**
     * Fails if the view is absent; idling afterwards runs whatever the click posted.
     */
    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Payments tab of the bottom bar, then the catalogue item with this name. */
    static void openService(AppDriver app, String name) {
        ((BottomNavigationView) app.view(R.id.navigation)).setSelectedItemId(R.id.nav_item_4);
        // The catalogue loads asynchronously, so this waits until an item with exactly this text
        // is visible.
        AppDriver.waitFor(name, () -> find(app.current.getWindow().getDecorView(), name) != null);
        clickText(app, name);
    }

    /** Clicks the visible text as a finger would: its clickable ancestor, or its row of a list. */
    static void clickText(AppDriver app, String text) {
        clickText(app.current.getWindow().getDecorView(), text);
    }

    /**
     * Climbs from the matching text: the first ancestor with a click listener gets a click, and a
     * child of an AdapterView gets an item click at its position. Above the window's root the
     * parent is no View, so v becomes null.
     */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        while (v != null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                break;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // v is non-null only when the loop broke on a click.
        assertTrue("nothing to click at " + text, v != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type that shows, with something in it. */
    static <V extends View> V first(View v, Class<V> type) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE)
            return null;
        // Depth-first in child order; an ImageView without a drawable is passed over, since it
        // shows nothing.
        if (type.isInstance(v) && !(v instanceof ImageView && ((ImageView) v).getDrawable() == null))
            return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** The view with this id that shows (hidden tabs hold views of the same ids). */
    @SuppressWarnings("unchecked")
    static <V extends View> V shown(View v, int id) {
        // Same visible-only, depth-first walk as first(), matching by id.
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v.getId() == id)
            return (V) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null)
                    return (V) f;
            }
        return null;
    }

    /**
     * Returns the first visible TextView, in depth-first child order, whose whole text equals the
     * given text.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** The device's media store, which Robolectric lacks: it takes the images saved for sharing. */
    public static class MediaStand extends ContentProvider {
        /**
         * Counter for appended ids, starting at 0, so the first insert ends in /1.
         */
        long last;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Incrementing before appending gives each insert a new id.
            Uri image = ContentUris.withAppendedId(uri, ++last);
            // Lets the app open the new Uri for writing; each open gets a fresh in-memory stream.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(image, ByteArrayOutputStream::new);
            return image;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed whatever the arguments are.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Returns no cursor for any query.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports the same image type.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports that nothing was deleted.
            return 0;
        }
    }
}
