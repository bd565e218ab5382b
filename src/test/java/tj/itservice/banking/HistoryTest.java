/*
 * Robolectric tests that drive the banking app through AppDriver from a logged-in home screen into
 * the operation history, the income and expense report, the limits, autopayments and cashback
 * offers, asserting on the text each screen shows. Each test moves by clicking a view and then
 * calling app.next with the activity class it expects, and it uses AppDriver.waitFor to wait for
 * answers that arrive later. Shared steps come from CashQrTest (back, clickText, dialog, click,
 * find, sms, openService) and ProfileTest. The two helpers at the end, row and filter, serve the
 * tests: filter opens and submits the history filter, and row finds a control inside a list row.
 * Screenshots are taken under names starting with "history-".
 */
package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tj.itservice.banking.CashQrTest.back;
import static tj.itservice.banking.CashQrTest.clickText;
import static tj.itservice.banking.CashQrTest.dialog;
import static tj.itservice.banking.CashQrTest.texts;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.autopay.AutopayHistory;
import tj.itservice.banking.autopay.AutopayList;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.cashback.CashbackActivity;
import tj.itservice.banking.cashback.CashbackDetailsActivity;
import tj.itservice.banking.cashback.CashbackFilterActivity;
import tj.itservice.banking.identification_and_limit.limit.LimitActivity;
import tj.itservice.banking.payment.form.PaymentChequeActivity;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.tawhidbank.R;

/** Operations with filter, details and receipt; report and limits; autopayments; cashback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {

    /** All operations, a filter by amount, one operation's details and its receipt shared as an image. */
    @Test
    public void operationsFilterDetailsReceipt() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.tvMore);
        // The returned activity is kept so that back can return to it once the filter screen is
        // done.
        Activity all = app.next(AllOperationActivity.class);
        ListView list = app.view(R.id.lvAllOperation);
        // The null check is needed because the poll can run before the list has an adapter, and
        // getCount on a missing adapter would throw; three rows shows the operations have loaded.
        AppDriver.waitFor("the operations", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        // The -20.00 row is shown before filtering, so its absence later proves the filter took
        // effect.
        assertTrue(app.texts(), app.texts().contains("-20.00"));
        app.screenshot("history-all");
        // With a lowest amount of 100, the salary of 3200.00 passes and the 20.00 expense does
        // not.
        Activity filter = filter(app, "100");
        back(app, filter, all);
        // Advancing the main looper's clock by 200 ms lets the filter result and the reload it
        // starts run before the wait begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppDriver.waitFor("the filtered list", () -> list.getAdapter().getCount() > 0);
        assertTrue(app.texts(), app.texts().contains("+3200.00") && !app.texts().contains("-20.00"));
        clickText(app, "Зачисление зарплаты");
        app.next(LastOperationsDetails.class);
        assertTrue(app.texts(), app.texts().contains("Зарплата за ноябрь"));
        app.screenshot("history-details");
        // The content provider is registered under MediaStore.AUTHORITY before the share button is
        // pressed, so the receipt image has a media store to be written into.
        Robolectric.setupContentProvider(CashQrTest.MediaStand.class, MediaStore.AUTHORITY);
        app.click(R.id.btnPaymentReceipt);
        app.next(PaymentChequeActivity.class);
        assertTrue(app.texts(), app.texts().contains("3200.00 TJS") && app.texts().contains("20216972000000001003"));
        app.screenshot("history-cheque");
        app.click(R.id.btnShareReceipt);
        // The started intent carries the share intent in EXTRA_INTENT, which is the form a chooser
        // intent takes, so the type and stream are read from that inner intent.
        Intent share = shadowOf(app.current).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A filter nothing passes leaves the list empty. */
    @Test
    public void filterMatchesNothing() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.tvMore);
        Activity all = app.next(AllOperationActivity.class);
        ListView list = app.view(R.id.lvAllOperation);
        AppDriver.waitFor("the operations", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        // No operation in the list reaches a lowest amount of 1000000.
        back(app, filter(app, "1000000"), all);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The wait ends when the latest dialog has closed, which marks the reload's answer; this
        // needs a dialog to have been shown by then, since getLatestDialog would otherwise be
        // null.
        AppDriver.waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ListView) app.view(R.id.lvAllOperation)).getAdapter().getCount());
    }

    /** The operation's buttons: saved as a template (then removable), repeated with its number, made an autopayment. */
    @Test
    public void operationButtons() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.tvMore);
        app.next(AllOperationActivity.class);
        // The wait is on a named operation rather than a row count because that operation's
        // details are needed next.
        AppDriver.waitFor("the operations", () -> app.texts().contains("Мобильный оператор 1"));
        clickText(app, "Мобильный оператор 1");
        Activity details = app.next(LastOperationsDetails.class);
        app.click(R.id.btn_create_payment_template);
        Dialog name = dialog(R.id.eTemplateDialog);
        ((TextView) name.findViewById(R.id.eTemplateDialog)).setText("Связь " + System.nanoTime());
        // The name typed above ends with System.nanoTime, so each run saves a template under a new
        // name.
        CashQrTest.click(name.findViewById(R.id.btnSaveTemplateDialog));
        // The remove button becoming visible is the sign that the template was saved.
        AppDriver.waitFor("the template", () -> app.view(R.id.btn_remove_payment_template).getVisibility() == View.VISIBLE);
        app.click(R.id.btn_create_payment);
        app.next(PaymentSotovaya.class);
        // Both the raw and the grouped form of the number are accepted, because the field may
        // format what it shows.
        assertTrue(app.texts(), app.texts().contains("901234567") || app.texts().contains("90 123 45 67"));
        // The payment screen now sits on top, so current is set back to the details screen for its
        // next button.
        app.current = details;
        app.click(R.id.btn_create_auto_pay);
        app.next(CreateAutopay.class);
        assertTrue(app.texts(), app.texts().contains("Мобильный оператор 1"));
    }

    /** From home's reports row, income and expenses of the period as a diagram and rows; the limits, one page per level. */
    @Test
    public void reportAndLimits() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        Activity main = app.current;
        // The home screen's row_02 opens the operations screen, and its iv_statistic opens the
        // report.
        app.click(R.id.row_02);
        app.next(OperationsActivity.class);
        app.click(R.id.iv_statistic);
        app.next(ReportActivity.class);
        app.click(R.id.tv_from_date);
        // The latest dialog is the date picker that tv_from_date opened; the cast would fail if
        // any other dialog came last.
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so the Calendar constant is used rather than the
        // number of the month.
        from.updateDate(2026, Calendar.DECEMBER, 1);
        // Confirming the date reloads the report for the new period.
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the income", () -> app.texts().contains("Зачисление зарплаты"));
        assertTrue(app.texts(), app.texts().contains("3200.00 TJS"));
        // Switching to expenses must show the payments and drop the salary credit.
        app.click(R.id.tv_expenses);
        AppDriver.waitFor("the expenses", () -> app.texts().contains("Мобильный оператор 1"));
        assertTrue(app.texts(), app.texts().contains("Перевод по номеру телефона") && !app.texts().contains("Зачисление зарплаты"));
        app.screenshot("history-report");

        // The drawer belongs to MainActivity, so the test works on that screen again.
        app.current = main;
        shadowOf(main).clickMenuItem(R.id.message);
        ListView menu = app.view(R.id.listMenu);
        // The drawer row for limits is found by its tag rather than by a fixed position; each row
        // view is built by the adapter in order to read its tag.
        int limit = 0;
        while (!"Limit".equals(menu.getAdapter().getView(limit, null, menu).getTag()))
            limit++;
        // The row's position is passed both as the position and as the id.
        menu.performItemClick(menu.getAdapter().getView(limit, null, menu), limit, limit);
        app.next(LimitActivity.class);
        // The pager lays its pages out a frame later.
        AppDriver.waitFor("the limits", () -> {
            // Idling inside the poll moves the clock on 100 ms per check, which gives the pager
            // the frames it needs to lay out its pages.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return app.texts().contains("Расходы за месяц");
        });
        // These are the texts of the limit page for the level without identification.
        assertTrue(app.texts(), app.texts().contains("Без идентификации") && app.texts().contains("/500 TJS") && app.texts().contains("/60000 TJS"));
        app.screenshot("history-limits");
    }

    /** A limit already passed today shows what is over it, in the operations home's reports row opens. */
    @Test
    public void limitExceeded() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        Activity main = app.current;
        // Cash withdrawal without a card is opened from the service list by its title.
        CashQrTest.openService(app, "Снятие наличных без карты");
        app.next(CashWithDrawActivity.class);
        // A sum of 600 passes the 500 that the later check reads as the daily figure.
        app.type(R.id.eSum, "600");
        app.click(R.id.btnConfirm);
        // The payment is confirmed in its dialog and then confirmed by SMS.
        CashQrTest.click(dialog(R.id.btnConfirmPayment).findViewById(R.id.btnConfirmPayment));
        CashQrTest.sms(app);
        // The return value is not used; the call only makes sure the dialog holding tv_token_value
        // has appeared.
        dialog(R.id.tv_token_value);
        app.current = main;
        app.click(R.id.row_02);
        app.next(OperationsActivity.class);
        AppDriver.waitFor("the limit", () -> app.texts().contains("Расходы за день"));
        app.screenshot("history-operations");
        // The group captures the number before "/500 TJS"; for example "600/500 TJS" gives 600,
        // which meets the check of at least 600.
        Matcher spent = Pattern.compile("(\\d+)/500 TJS").matcher(app.texts());
        assertTrue(app.texts(), spent.find() && Integer.parseInt(spent.group(1)) >= 600);
    }

    /** An autopayment made from the catalogue, switched off, edited, its history, paid now and deleted. */
    @Test
    public void autopayments() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.cvAutoPayNew);
        Activity list = app.next(AutopayList.class);
        app.click(R.id.fab);
        Activity catalogue = app.next(ServicePaymentList.class);
        AppDriver.waitFor("the catalogue", () -> app.texts().contains("Мобильный оператор 2"));
        clickText(app, "Мобильный оператор 2");
        Activity create = app.next(CreateAutopay.class);
        AppDriver.waitFor("the periods", () -> app.texts().contains("Каждый день"));
        // The remainder modulo 100000 leaves at most five digits, for example "Связь 48213", so
        // this run's autopayment can be told apart from earlier ones by its text.
        String name = "Связь " + System.nanoTime() % 100000;
        app.type(R.id.usernumber, "931112233");
        app.type(R.id.autopay_name, name);
        app.type(R.id.summa, "15");
        app.screenshot("history-create");
        app.click(R.id.save);
        // Saving finishes the form, and isFinishing becoming true shows the save was accepted.
        AppDriver.waitFor("the autopayment saved", create::isFinishing);
        // The test steps back through the catalogue to the list, which should now show the new
        // entry.
        back(app, create, catalogue);
        back(app, catalogue, list);
        AppDriver.waitFor("the autopayment", () -> app.texts().contains(name));
        // The row joins the operator and the number with " | ", and it shows the sum of 15 as
        // "15.00 TJS".
        assertTrue(app.texts(), app.texts().contains("Мобильный оператор 2 | 931112233") && app.texts().contains("15.00 TJS"));
        app.screenshot("history-autopays");

        // A new autopayment starts switched on.
        Switch on = row(app, name, R.id.swAutoPay);
        assertTrue(on.isChecked());
        on.performClick();
        // Calling row inside the poll picks up whichever view shows the name now, and the wait
        // also needs the progress dialog closed.
        AppDriver.waitFor("switched off", () -> !((Switch) row(app, name, R.id.swAutoPay)).isChecked() && !ShadowDialog.getLatestDialog().isShowing());
        CashQrTest.click(row(app, name, R.id.ivEditAutoPay));
        Activity edit = app.next(CreateAutopay.class);
        // The wait holds until the form is filled with the stored sum, which may be "15" or
        // "15.00".
        AppDriver.waitFor("the form", () -> ((TextView) app.view(R.id.summa)).getText().toString().startsWith("15"));
        app.type(R.id.summa, "25");
        app.click(R.id.save);
        AppDriver.waitFor("the change saved", edit::isFinishing);
        back(app, edit, list);
        AppDriver.waitFor("the new sum", () -> app.texts().contains("25.00 TJS"));
        // The switch stays off after the edit, so saving the form does not turn the autopayment
        // back on.
        assertFalse(((Switch) row(app, name, R.id.swAutoPay)).isChecked());

        CashQrTest.click(row(app, name, R.id.ivHistoryAutoPay));
        app.next(AutopayHistory.class);
        assertTrue(app.texts(), app.texts().contains(name));
        // The history screen is left on top, and the list is made current again to reach the row's
        // next button.
        app.current = list;
        CashQrTest.click(row(app, name, R.id.ivAutoPayNow));
        app.next(PaymentSotovaya.class);
        assertTrue(app.texts(), app.texts().contains("931112233") || app.texts().contains("93 111 22 33"));
        app.current = list;
        CashQrTest.click(row(app, name, R.id.ivDeleteAutoPay));
        // android.R.id.button1 is the positive button of the delete confirmation.
        CashQrTest.click(dialog(android.R.id.button1).findViewById(android.R.id.button1));
        AppDriver.waitFor("the autopayment gone", () -> !app.texts().contains(name));
    }

    /** The view of this id in the list row that shows the text. */
    static <V extends View> V row(AppDriver app, String text, int id) {
        // The text must be on screen; otherwise find returns null and the climb up the parents
        // fails.
        View v = CashQrTest.find(app.current.getWindow().getDecorView(), text);
        // The view is climbed until it is a direct child of the ListView, that is, the row itself,
        // so findViewById searches only that row.
        while (!(v.getParent() instanceof ListView))
            v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** An autopayment without a sum, or with a sum that is no number, is not sent. */
    @Test
    public void autopayWithoutSum() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        app.click(R.id.cvAutoPayNew);
        app.next(AutopayList.class);
        app.click(R.id.fab);
        app.next(ServicePaymentList.class);
        AppDriver.waitFor("the catalogue", () -> app.texts().contains("Мобильный оператор 1"));
        clickText(app, "Мобильный оператор 1");
        Activity create = app.next(CreateAutopay.class);
        AppDriver.waitFor("the periods", () -> app.texts().contains("Каждый день"));
        app.type(R.id.usernumber, "901112233");
        app.type(R.id.autopay_name, "Без суммы");
        app.click(R.id.save);
        // Text 377 is the message expected when the sum is missing, and the form stays open.
        assertEquals(ITSCore.getText2(377), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // The toast count is recorded so that the second save must add exactly one more toast, not
        // just leave the old one showing.
        int toasts = ShadowToast.shownToastCount();
        // A sum written with a comma counts as no number here, so the same message is expected.
        app.type(R.id.summa, "12,5");
        app.click(R.id.save);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(ITSCore.getText2(377), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /** Cashback offers, narrowed by the filter (its result arriving before the list resumes, as on a device), one offer with its place on the map. */
    @Test
    public void cashback() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        ProfileTest.drawer(app, "cashback");
        Activity offers = app.next(CashbackActivity.class);
        RecyclerView list = app.view(R.id.rv_cash_backs);
        // There are five offers before the filter is applied.
        AppDriver.waitFor("the offers", () -> list.getAdapter().getItemCount() == 5);
        app.screenshot("history-cashback");
        shadowOf(offers).clickMenuItem(R.id.filter);
        Activity filter = app.next(CashbackFilterActivity.class);
        // The filter screen's loading dialog closing means its choices have arrived.
        AppDriver.waitFor("the choices", () -> !ShadowDialog.getLatestDialog().isShowing());
        app.click(R.id.ll_cities);
        Dialog cities = dialog(R.id.rv_bottom);
        AppDriver.waitFor("the cities", () -> texts(cities).contains("Худжанд"));
        // The city is tapped inside the bottom dialog's own view tree, not the activity's.
        clickText(cities.getWindow().getDecorView(), "Худжанд");
        app.screenshot("history-cbfilter");
        app.click(R.id.btn_apply);
        // closeTo returns to the offers screen, so the filter result arrives before the list
        // resumes.
        ProfileTest.closeTo(app, offers);
        AppDriver.waitFor("the offers of the city", () -> app.texts().contains("Бутик «Шелк»"));
        // The missing "Душанбе" shows that only the chosen city's offers remain.
        assertTrue(app.texts(), app.texts().contains("Кафе «Чайхана»") && !app.texts().contains("Душанбе"));
        clickText(app, "Кафе «Чайхана»");
        app.next(CashbackDetailsActivity.class);
        assertTrue(app.texts(), app.texts().contains("Кешбэк 10%") && app.texts().contains("01.11.2026 - 20.12.2026"));
        app.screenshot("history-cbdetails");
    }

    /** The history filter with the lowest amount, applied. */
    static Activity filter(AppDriver app, String from) {
        // The current activity must have an R.id.filter menu item; the filter activity is returned
        // so the caller can go back from it.
        shadowOf(app.current).clickMenuItem(R.id.filter);
        Activity filter = app.next(PaymentHistoryFilterActivity.class);
        app.type(R.id.et_from, from);
        // The filter is submitted here; its result reaches the list only when the caller goes
        // back.
        app.click(R.id.btn_filter);
        return filter;
    }
}
