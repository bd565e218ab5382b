/*
 * UI tests for deposits, loans and overdrafts that drive the app's screens under Robolectric
 * through AppDriver. Each test calls myBank first, which signs in, opens the tab, waits for its
 * product lists and marks every toast and dialog shown so far as seen. After that, toast,
 * newDialog, dialogMessage and answer return only feedback that appeared later, using the shared
 * lastToast and seen state. The await helper advances the main looper's clock on each poll so that
 * delayed posts run. The back and home helpers return to an earlier Activity by moving
 * AppDriver.current and ITSCore's activity to it; back first waits for the current screen to
 * finish and then hands over its result.
 */
package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.loan.LoanActivity;
import tj.itservice.banking.loan.LoanZayavka;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;
import tj.itservice.banking.overdraft.OverdraftConditionActivity;
import tj.itservice.banking.overdraft.OverdraftInfoActivity;
import tj.itservice.banking.overdraft.OverdraftListActivity;
import tj.itservice.banking.payment.form.PaymentGetLoan;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.banking.payment.form.PaymentSaveLoan;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.payment.form.PaymentZayavkaDP;
import tj.itservice.tawhidbank.R;

/**
 * Deposits, loans and overdrafts, each from the "My bank" tab after login, against the stand-in
 * server. Tests share one server: they assert on differences, or leave the products as they found them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductsTest {
    /** Spinner.setSelection as on a device (Robolectric's own calls the listener at once, with no row view). */
    @BeforeClass
    public static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void robolectricSpinners() {
        // Clearing the property after the class's last test gives later test classes in the same
        // JVM Robolectric's default spinner behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // ---- deposits

    @Test
    public void depositCapitalisedAndStatement() throws Exception {
        AppDriver app = myBank();
        app.click(R.id.allDeposits);
        DepositAct list = app.next(DepositAct.class);
        // DepositAct sets accounts once the deposit list has loaded, so a non-null value is taken
        // as the signal that loading is done.
        await("the deposits", () -> list.accounts != null);
        app.screenshot("products-deposits");
        DepositInfo info = openDeposit(app);
        // The balance before capitalisation is kept so that the check at the end can expect
        // exactly this sum plus the 5 capitalised below.
        double sum = amount(text(app, R.id.summ));
        app.screenshot("products-deposit");

        app.click(R.id.capitalization);
        app.next(WithdrawDeposit.class);
        // On the capitalisation form the test requires the target account spinner to be fixed,
        // that is, not enabled.
        assertFalse(app.view(R.id.accaunt).isEnabled());
        app.screenshot("products-deposit-capitalise");
        app.type(R.id.summa, "5");
        app.click(R.id.save);
        assertEquals("Проценты перечислены", toast());
        // back waits for WithdrawDeposit to finish, then resumes DepositInfo and delivers the
        // form's result code and intent to it.
        back(app, info);

        app.click(R.id.vipiska);
        app.next(MultiHistory.class);
        await("the statement", () -> app.texts().contains("Выплата процентов по вкладу"));
        app.screenshot("products-deposit-statement");

        // The deposit opened again shows the interest added to it.
        home(app, list);
        // home only pointed the driver back at the list without finishing DepositInfo or
        // MultiHistory, so the deposit is opened again from the list to read fresh properties.
        openDeposit(app);
        // Amounts are doubles, hence the 0.001 tolerance: a balance of 1520.50 must now read
        // 1525.5.
        assertEquals(sum + 5, amount(text(app, R.id.summ)), 0.001);
    }

    @Test
    public void depositInterestWithdrawnToTheWallet_NotMoreThanAvailable() throws Exception {
        AppDriver app = myBank();
        app.click(R.id.allDeposits);
        app.next(DepositAct.class);
        DepositInfo info = openDeposit(app);
        app.click(R.id.withdraw);
        app.next(WithdrawDeposit.class);
        app.screenshot("products-deposit-withdraw");
        // Interest goes to a wallet or current account in the deposit's currency: not to the card.
        Spinner accounts = app.view(R.id.accaunt);
        // Every row of the spinner is checked, not only the selected one.
        for (int i = 0; i < accounts.getCount(); i++) {
            JSONObject account = (JSONObject) accounts.getItemAtPosition(i);
            // Type must be exactly 64 or 67, because matches needs the whole string to fit the
            // regex.
            assertTrue(account.toString(), account.getString("Mnemonic").equals("TJS") && account.getString("Type").matches("64|67"));
        }
        JSONObject to = (JSONObject) accounts.getSelectedItem();
        // The summa field starts with an amount, and this types that amount plus one: "47.00"
        // becomes "48.0" through String.valueOf.
        app.type(R.id.summa, String.valueOf(amount(text(app, R.id.summa)) + 1));
        app.click(R.id.save);
        assertEquals("Сумма больше доступных процентов", toast());
        app.type(R.id.summa, "5");
        app.click(R.id.save);
        assertEquals("Проценты перечислены", toast());
        back(app, info);

        // The accounts read again (the form's refresh) show the interest on the wallet.
        app.click(R.id.withdraw);
        app.next(WithdrawDeposit.class);
        Spinner again = app.view(R.id.accaunt);
        // The adapter instance is kept so the wait below can tell, by identity, that the refresh
        // replaced it.
        Object before = again.getAdapter();
        app.click(R.id.refbut);
        await("the accounts read again", () -> again.getAdapter() != before && again.getSelectedItem() != null);
        // After the refresh the same account must be selected, and its Sum must have grown by the
        // 5 withdrawn earlier.
        assertEquals(to.getString("Account"), ((JSONObject) again.getSelectedItem()).getString("Account"));
        assertEquals(amount(to.getString("Sum")) + 5, amount(((JSONObject) again.getSelectedItem()).getString("Sum")), 0.001);
    }

    @Test
    public void depositToppedUpFromWallet() throws Exception {
        AppDriver app = myBank();
        app.click(R.id.allDeposits);
        DepositAct list = app.next(DepositAct.class);
        openDeposit(app);
        double sum = amount(text(app, R.id.summ));
        app.click(R.id.fill);
        app.next(PaymentPerevod.class);
        // A selected item on spinnerB shows that the accounts have loaded, so the form can now be
        // filled.
        await("the accounts", () -> ((Spinner) app.view(R.id.spinnerB)).getSelectedItem() != null);
        app.type(R.id.editText3, "20");
        app.click(R.id.button);
        answer(DialogInterface.BUTTON_POSITIVE);
        // A transfer asks for the SMS code.
        Activity form = app.current;
        // The transfer form is kept in form before next, because next moves app.current to the SMS
        // screen.
        app.next(SmsConfirmActivity.class);
        app.type(R.id.input_sms_code, AppDriver.SMS);
        app.click(R.id.submitSMSNotif);
        back(app, form);
        // Once the SMS code is accepted, the transfer form is expected to finish on its own.
        assertTrue(form.isFinishing());

        home(app, list);
        openDeposit(app);
        // The 20 transferred must show on the deposit: a balance of 300 becomes 320.
        assertEquals(sum + 20, amount(text(app, R.id.summ)), 0.001);
    }

    @Test
    public void depositOpened() throws Exception {
        AppDriver app = myBank();
        Activity main = app.current;
        clickText(app, "Открыть вклад");
        app.next(PaymentZayavkaDP.class);
        await("the accounts", () -> ((Spinner) app.view(R.id.spinnerA)).getSelectedItem() != null);
        app.type(R.id.editText3, "100");
        app.type(R.id.editText7, "12");
        app.screenshot("products-deposit-open");
        app.click(R.id.button);
        // dialogMessage waits for a dialog not shown before and marks it as seen; the answer call
        // below then presses that same dialog through the taken field.
        String message = dialogMessage();
        assertTrue(message, message.startsWith("Вклад открыт, счёт "));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.current.isFinishing());

        home(app, main);
        app.click(R.id.allDeposits);
        DepositAct list = app.next(DepositAct.class);
        await("the deposits", () -> list.accounts != null);
        // The new account number is the message's last word, so "Вклад открыт, счёт X" gives X,
        // which is then looked for as an "Account" entry in the list's JSON.
        assertTrue(list.accounts.toString().contains("\"Account\":\"" + message.substring(message.lastIndexOf(' ') + 1) + "\""));
    }

    @Test
    public void depositApplicationOutsideTheProductsLimitsNotSent() throws Exception {
        AppDriver app = myBank();
        clickText(app, "Открыть вклад");
        app.next(PaymentZayavkaDP.class);
        await("the accounts", () -> ((Spinner) app.view(R.id.spinnerA)).getSelectedItem() != null);
        // Pressing with no sum at all must give the empty-sum toast before any range check.
        app.click(R.id.button);
        assertEquals("Введите сумму", toast());
        app.type(R.id.editText3, "50");
        app.click(R.id.button);
        assertEquals("Сумма должна быть от 100.00 до 500000.00", toast());
        app.type(R.id.editText3, "1000");
        app.type(R.id.editText7, "36");
        app.click(R.id.button);
        // With the sum 1000 inside 100–500000, only the term of 36 is outside its 6–24 range, so
        // the term message is expected.
        assertEquals("Срок, мес.: 6 - 24", toast());
        assertFalse(app.current.isFinishing());
    }

    // ---- loans

    @Test
    public void loanScheduleAndRepayment() throws Exception {
        AppDriver app = myBank();
        app.click(R.id.allLoans);
        app.next(LoanActivity.class);
        // An adapter on the old-loans list marks the moment LoanActivity has finished loading.
        await("the old loans", () -> ((ListView) app.view(R.id.zaimyOldList)).getAdapter() != null);
        app.screenshot("products-loans");
        clickRow(app, R.id.zaimyList, 0);
        CreditInfo info = app.next(CreditInfo.class);
        ViewFlipper tables = app.view(R.id.vf2);
        // The wait needs both a next-payment text and the flipper showing its first child before
        // reading the schedule.
        await("the schedule", () -> text(app, R.id.nextpayment).length() > 0 && tables.getDisplayedChild() == 0);
        // The shadow WebView exposes the HTML last given to loadDataWithBaseURL, so the schedule
        // table is checked as markup.
        String schedule = shadowOf((WebView) app.view(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(schedule, schedule.contains("Основной долг") && schedule.contains("<td>"));
        app.screenshot("products-loan");
        // The debt is the principal plus the interest, and the repayment of 100 is expected to
        // reduce that total.
        double debt = amount(text(app, R.id.yourbalance)) + amount(text(app, R.id.interest_rate));

        app.click(R.id.fill);
        app.next(PaymentSaveLoan.class);
        app.screenshot("products-loan-repay");
        app.type(R.id.editText3, "100");
        app.click(R.id.submitCredit);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Платёж по кредиту принят", toast());
        back(app, info);
        // The polling goes on until balance plus interest is 100 less, for example 5000 + 120
        // before and 5020 in total after.
        await("the balance", () -> Math.abs(amount(text(app, R.id.yourbalance)) + amount(text(app, R.id.interest_rate)) - (debt - 100)) < 0.001);
    }

    @Test
    public void loanRepaymentOverTheAccountsBalanceRefused() throws Exception {
        AppDriver app = myBank();
        clickText(app, "Погашение кредита");
        app.next(PaymentGetLoan.class);
        clickRow(app, R.id.listLoanView, 0);
        app.next(PaymentSotovaya.class);
        // The loan chosen from the list arrives on the generic payment form with its number
        // already filled into editText2.
        assertEquals("L-2026-0451", text(app, R.id.editText2));
        Spinner accounts = app.view(R.id.spinnerSot);
        await("the accounts", () -> accounts.getSelectedItem() != null);
        double balance = amount(((JSONObject) accounts.getSelectedItem()).getString("Sum"));
        // Typing one more than the selected account's Sum makes the server's insufficient-funds
        // refusal certain.
        app.type(R.id.editText3, String.valueOf(balance + 1));
        app.click(R.id.button);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Недостаточно средств на счёте", toast());
    }

    @Test
    public void loanCalculatedAndApplied() throws Exception {
        AppDriver app = myBank();
        app.click(R.id.zayavkaKredit);
        app.next(LoanZayavka.class);
        await("the products", () -> ((Spinner) app.view(R.id.spinnerB)).getSelectedItem() != null);
        app.type(R.id.editText3, "12000");
        app.type(R.id.editText9, "12");
        app.click(R.id.btn_rachet);
        // textView44 shows "0" until a calculation arrives, so any other value means a result came
        // back.
        await("the calculation", () -> !text(app, R.id.textView44).equals("0"));
        // 12000 TJS over 12 months at the product's 24%: an annuity of 1134.72.
        assertEquals("1134.72", text(app, R.id.textView44));
        assertEquals("1616.58", text(app, R.id.textView43));
        app.screenshot("products-loan-request");
        app.click(R.id.button);
        assertTrue(toast().startsWith("Заявка на кредит принята. Номер заявки: LR-"));
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void loanCalculatorWithAnEmptySumSendsNothing() throws Exception {
        AppDriver app = myBank();
        app.click(R.id.zayavkaKredit);
        app.next(LoanZayavka.class);
        await("the products", () -> ((Spinner) app.view(R.id.spinnerB)).getSelectedItem() != null);
        app.type(R.id.editText3, "");
        app.click(R.id.btn_rachet);
        // Half a second of looper time is allowed for any request to run; the result must still be
        // "0" and the apply button disabled.
        idle(500);
        assertEquals("0", text(app, R.id.textView44));
        assertFalse(app.view(R.id.button).isEnabled());
        // A sum under the product's minimum is raised to it, not calculated.
        app.type(R.id.editText3, "100");
        app.click(R.id.btn_rachet);
        assertEquals("500", text(app, R.id.editText3));
        assertFalse(app.view(R.id.button).isEnabled());
    }

    // ---- overdrafts

    /** Takes the offered overdraft, looks at it and its terms, repays it and applies for a new one: offered again, as in the seed. */
    @Test
    public void overdraftTakenRepaidAndAppliedFor() throws Exception {
        AppDriver app = myBank();
        Activity main = app.current;
        clickText(app, "Получить овердрафт");
        app.next(OverdraftListActivity.class);
        clickRow(app, R.id.lvOverdraftList, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The first answer confirmed the offer; this reads the success dialog that follows, and
        // the next answer closes it.
        assertEquals("Овердрафт подключён, сумма зачислена на счёт", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);

        home(app, main);
        app.click(R.id.allOverdraft);
        app.next(OverdraftListActivity.class);
        await("the overdrafts", () -> ((ListView) app.view(R.id.lvOverdraftList)).getAdapter() != null);
        app.screenshot("products-overdrafts");
        clickRow(app, R.id.lvOverdraftList, 0);
        app.next(OverdraftInfoActivity.class);
        await("the overdraft", () -> text(app, R.id.tv_overdraft_sum_value).length() > 0);
        assertEquals("Статус: Действует", text(app, R.id.tv_overdraft_type));
        // The first word of the sum text, such as "1500.00" from "1500.00 TJS", becomes the
        // repayment amount.
        String debt = text(app, R.id.tv_overdraft_sum_value).split(" ")[0];
        app.screenshot("products-overdraft");
        app.click(R.id.ll_terms);
        app.next(OverdraftConditionActivity.class);
        await("the terms", () -> app.texts().contains("28% годовых"));
        app.screenshot("products-overdraft-terms");

        home(app, main);
        clickText(app, "Погасить овердрафт");
        app.next(OverdraftListActivity.class);
        clickRow(app, R.id.lvOverdraftList, 0);
        app.next(PaymentSotovaya.class);
        Spinner accounts = app.view(R.id.spinnerSot);
        await("the accounts", () -> accounts.getSelectedItem() != null);
        // The loop selects every type-65 account it meets, so the last one in the list stays
        // selected.
        for (int i = 0; i < accounts.getCount(); i++)
            if (((JSONObject) accounts.getItemAtPosition(i)).getString("Type").equals("65"))
                accounts.setSelection(i);
        app.type(R.id.editText3, debt);
        app.click(R.id.button);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Платёж по овердрафту принят", dialogMessage());

        home(app, main);
        clickText(app, "Заявка на овердрафт");
        app.next(OverdraftApplicationActivity.class);
        consentToTheCreditBureau(app);
        await("the sum field", () -> app.view(R.id.llOverdraftSum).getVisibility() == View.VISIBLE);
        app.screenshot("products-overdraft-apply");
        // A lone point is no sum: nothing is calculated.
        app.type(R.id.eOverdraftInputSum, ".");
        // No dialog is awaited here, because a lone point must not start a calculation.
        app.click(R.id.btnOverdraftCalculate);
        app.type(R.id.eOverdraftInputSum, "1500");
        app.click(R.id.btnOverdraftCalculate);
        // The first new dialog is the summary sheet with its confirm button, and the second is the
        // result sheet closed by btn_cancel.
        Dialog sheet = newDialog();
        sheet.findViewById(R.id.btnConfirmPayment).performClick();
        Dialog done = newDialog();
        done.findViewById(R.id.btn_cancel).performClick();
        // idle(0) runs the tasks posted by the cancel click, so the form's finishing can be
        // checked.
        idle(0);
        assertTrue(app.current.isFinishing());

        // The application is an offer to take.
        home(app, main);
        clickText(app, "Получить овердрафт");
        app.next(OverdraftListActivity.class);
        await("the offer", () -> ((ListView) app.view(R.id.lvOverdraftList)).getAdapter() != null);
        assertTrue(app.texts(), app.texts().contains("1500.00 TJS") && app.texts().contains("Статус: Предложен"));
    }

    @Test
    public void overdraftApplicationRefusedWhileOneIsOffered() throws Exception {
        AppDriver app = myBank();
        clickText(app, "Заявка на овердрафт");
        OverdraftApplicationActivity form = app.next(OverdraftApplicationActivity.class);
        consentToTheCreditBureau(app);
        // After the consent step, the next unseen dialog must be the refusal, and the calculate
        // button must stay disabled.
        assertEquals("У вас уже есть овердрафт", dialogMessage());
        assertFalse(app.view(R.id.btnOverdraftCalculate).isEnabled());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    // ---- helpers

    /** Logs the seed customer in and opens the "My bank" tab, its product lists loaded. */
    static AppDriver myBank() {
        AppDriver app = AppDriver.loggedIn();
        ((BottomNavigationView) app.view(R.id.navigation)).setSelectedItemId(R.id.nav_item_5);
        // The tab is ready once progress view pr3 is gone and the vklad list has an adapter.
        await("my bank's lists", () -> app.current.findViewById(R.id.pr3).getVisibility() == View.GONE
                && ((ListView) app.current.findViewById(R.id.vklad)).getAdapter() != null);
        // Marking the login's dialogs and toasts as seen stops toast and newDialog in this test
        // from returning them.
        seenSoFar();
        return app;
    }

    /** The first deposit of DepositAct's list, its properties loaded. */
    static DepositInfo openDeposit(AppDriver app) {
        // clickRow waits until the ostatokList has a row 0 before clicking it.
        clickRow(app, R.id.ostatokList, 0);
        DepositInfo info = app.next(DepositInfo.class);
        ViewFlipper properties = app.view(R.id.vf);
        // The properties are ready once the flipper shows its first child and summ has text.
        await("the deposit", () -> properties.getDisplayedChild() == 0 && text(app, R.id.summ).length() > 0);
        return info;
    }

    /** The bureau's consent is asked until the customer gives it once. */
    static void consentToTheCreditBureau(AppDriver app) {
        // Two outcomes end the wait: a new dialog, or the sum field appearing when no consent is
        // asked.
        await("the overdraft info", () -> unseenDialog() != null || app.view(R.id.llOverdraftSum).getVisibility() == View.VISIBLE);
        Dialog d = unseenDialog();
        // Any other dialog is left unseen, so a later dialogMessage call, as in the refusal test,
        // can still read it.
        if (d != null && dialogMessage(d).equals("Согласие на запрос в кредитное бюро")) {
            // Marking the consent dialog as seen keeps newDialog and answer from returning it
            // later.
            seen.add(d);
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
        }
    }

    /** As AppDriver.waitFor, letting the main thread's clock run too (screens that post their requests delayed). */
    static void await(String what, BooleanSupplier cond) {
        // Each poll advances the main looper by 50 ms before checking, so requests posted with a
        // delay get to run while waiting.
        AppDriver.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    static void idle(long ms) {
        // idleFor runs tasks due within ms, and idle then runs what those tasks posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(AppDriver app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** "1 520.50 TJS", "Проценты: 47.00 TJS" -> the number. */
    static double amount(String s) {
        // For "Проценты: 47.00 TJS" the leading label is stripped, then " TJS" is stripped,
        // leaving "47.00"; in "1 520.50 TJS" the space before 520 survives the second replace
        // because a digit follows it, and is then removed to give 1520.50.
        return Double.parseDouble(s.replaceAll("^[^0-9-]*", "").replaceAll(" [^0-9].*$", "").replace(" ", ""));
    }

    static void clickRow(AppDriver app, int list, int position) {
        ListView l = app.view(list);
        await("rows", () -> l.getAdapter() != null && l.getAdapter().getCount() > position);
        // The row view is made afresh by the adapter rather than taken from the list's children,
        // and the position is also passed as the id.
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
        idle(0);
    }

    /** Taps the view showing this text (the nearest clickable one holding it), as in a grid of services. */
    static void clickText(AppDriver app, String text) {
        // The list is filled by findViewsWithText, which matches text containing the given string
        // without regard to case.
        ArrayList<View> found = new ArrayList<>();
        await(text, () -> {
            app.current.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View v = found.get(0);
        // The climb stops at the first clickable ancestor; it does not stop at an AdapterView, so
        // list rows need clickRow instead.
        while (!v.isClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        idle(0);
    }

    /** Once the current screen has finished, goes back to the one under it, handing on its result as the system does. */
    static void back(AppDriver app, Activity under) {
        Activity done = app.current;
        await(done.getClass().getSimpleName() + " finishing", done::isFinishing);
        home(app, under);
        // The finished screen's own start intent is passed as the request, together with its
        // result code and data.
        shadowOf(under).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle(0);
    }

    /** Back on a screen under the current one (the app keeps the resumed one as ITSCore's activity). */
    static void home(AppDriver app, Activity under) {
        // No lifecycle calls are made; only the driver's current screen and ITSCore's activity are
        // moved to the given Activity.
        app.current = under;
        ITSCore.setActivity(under);
        idle(0);
    }

    /**
     * Both fields are static and so are shared by all tests of the class; seenSoFar in myBank sets
     * them again for each test.
     */
    private static Toast lastToast;
    private static final Set<Dialog> seen = new HashSet<>();

    /** Takes what the login left on screen as seen. */
    static void seenSoFar() {
        lastToast = ShadowToast.getLatestToast();
        seen.addAll(ShadowDialog.getShownDialogs());
    }

    /** The next toast shown. */
    static String toast() {
        // Toasts are compared by identity, so a second toast with the same text still counts as
        // new.
        await("a toast", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast);
        lastToast = ShadowToast.getLatestToast();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The newest dialog showing that is not a progress dialog and was not seen yet, or null. */
    static Dialog unseenDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search runs from the newest shown dialog to the oldest, skipping progress dialogs
        // and dialogs that are already closed.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (!(shown.get(i) instanceof ProgressDialog) && !seen.contains(shown.get(i)) && shown.get(i).isShowing())
                return shown.get(i);
        return null;
    }

    /**
     * taken is the last dialog that newDialog returned, and answered is the last dialog answer
     * pressed.
     */
    private static Dialog taken, answered;

    /** Waits for a dialog not seen before. */
    static Dialog newDialog() {
        await("a dialog", () -> unseenDialog() != null);
        Dialog d = unseenDialog();
        seen.add(d);
        return taken = d;
    }

    static String dialogMessage() {
        return dialogMessage(newDialog());
    }

    static String dialogMessage(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the newest alert dialog. */
    static void answer(int which) {
        // The one whose message was read, or the next one.
        Dialog d = unseenDialog() == null && taken != null && taken != answered && taken.isShowing() ? taken : newDialog();
        // Recording the pressed dialog means a second answer call waits for a new dialog instead
        // of pressing this one again.
        answered = d;
        ((AlertDialog) d).getButton(which).performClick();
        idle(0);
    }
}
