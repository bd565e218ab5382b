// Stands in for the bank's card, statement, deposit, loan and overdraft services (the account and product screens' methods).
package bankserver;

import static bankserver.BankServer.Key.PLAIN;
import static bankserver.BankServer.Key.SESSION;
import static bankserver.BankServer.Need.LOGIN;
import static bankserver.BankServer.Need.NONE;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bankserver.BankServer.Req;

/**
 * Cards (lock, unlink, add with an SMS code, link another bank's card through a web form),
 * statements computed from the customer's operations, deposits, loans and overdrafts. Customers and
 * their accounts and loans are the bank's seed; products, terms, overdrafts and this part's texts
 * come from bank-seed-products.json (its messages, "My bank" services and the catalogue's loan
 * repayment service, the one of option LoanPayment, are added to the bank's).
 * A loan or overdraft repayment and a deposit opening are payments of a bank service
 * (Payment_Processing), moving a deposit's interest is a transfer from its interest account
 * (Payment_Transfer_Account), and an overdraft application's summary is not a payment's
 * (get_Pre_Request_Payment): those methods are wrapped, and every other call goes on to the
 * handler registered before, so this class is made after the one that serves payments.
 */
class Products {
    static final SimpleDateFormat DAY = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
    static final SimpleDateFormat ISO = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    static final SimpleDateFormat OPERATION = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

    final BankServer server;
    final Bank bank;
    final JSONObject data;
    /** Card links in progress: order -> {customer, CardID}. */
    final Map<String, Object[]> bindOrders = new HashMap<>();

    Products(BankServer server, Bank bank) throws Exception {
        this.server = server;
        this.bank = bank;
        String dir = System.getProperty("bankserver.dir", "stubs");
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dir, "bank-seed-products.json")), StandardCharsets.UTF_8));
        JSONObject messages = bank.seed.getJSONObject("messages"), mine = data.getJSONObject("messages");
        for (Iterator<String> i = mine.keys(); i.hasNext(); ) {
            String k = i.next();
            if (!messages.has(k))
                messages.put(k, mine.get(k));
        }
        for (String list : new String[]{"bank_services", "services"}) {
            JSONArray services = bank.seed.getJSONArray(list), groups = data.getJSONArray(list);
            for (int i = 0; i < groups.length(); i++)
                services.put(groups.get(i));
        }

        server.on("Payment_Card_Rule", SESSION, LOGIN, this::Payment_Card_Rule);
        server.on("Add_Payment_Card", SESSION, LOGIN, this::Add_Payment_Card);
        server.on("get_Payment_Card_Bind_URL", SESSION, LOGIN, this::get_Payment_Card_Bind_URL);
        server.on("GET /card/bind", PLAIN, NONE, this::bindPage);
        server.on("GET /card/bind/send", PLAIN, NONE, this::bindSend);
        server.on("get_Deposit_Statement", SESSION, LOGIN, this::get_Deposit_Statement);
        server.on("get_Deposit_Property", SESSION, LOGIN, this::get_Deposit_Property);
        server.on("get_Deposit_Options", SESSION, LOGIN, this::get_Deposit_Options);
        server.on("get_Loan_List", SESSION, LOGIN, this::get_Loan_List);
        server.on("get_Loan_Property", SESSION, LOGIN, this::get_Loan_Property);
        server.on("get_Loan_Balance", SESSION, LOGIN, this::get_Loan_Balance);
        server.on("get_Loan_Shedule", SESSION, LOGIN, this::get_Loan_Shedule);
        server.on("get_Loan_Plan_Fact", SESSION, LOGIN, this::get_Loan_Plan_Fact);
        server.on("get_Loan_History_Payment", SESSION, LOGIN, this::get_Loan_History_Payment);
        server.on("getLoan_Repayment", SESSION, LOGIN, this::getLoan_Repayment);
        server.on("SaveLoan_Repayment", SESSION, LOGIN, this::SaveLoan_Repayment);
        server.on("get_Loan_Request_Option", SESSION, LOGIN, this::get_Loan_Request_Option);
        server.on("Calculate_LoanRequest", SESSION, LOGIN, this::Calculate_LoanRequest);
        server.on("get_Overdraft_Info", SESSION, LOGIN, this::get_Overdraft_Info);
        server.on("Mark_CIB_Confirm", SESSION, LOGIN, this::Mark_CIB_Confirm);
        server.on("Activate_Overdraft", SESSION, LOGIN, this::Activate_Overdraft);
        server.on("get_Overdraft_List", SESSION, LOGIN, this::get_Overdraft_List);
        server.on("Confirm_Overdraft", SESSION, LOGIN, r -> answerOffer(r, "2", "overdraft_confirmed"));
        server.on("Reject_Overdraft", SESSION, LOGIN, r -> answerOffer(r, "3", "overdraft_rejected"));
        server.on("get_Overdraft_Property", SESSION, LOGIN, this::get_Overdraft_Property);
        server.on("get_Overdraft_History", SESSION, LOGIN, this::get_Overdraft_History);
        server.on("get_Overdraft_Condition", SESSION, LOGIN, r -> terms(r));
        wrap("Payment_Processing", this::productPayment);
        wrap("Payment_Transfer_Account", this::interestTransfer);
        wrap("get_Pre_Request_Payment", this::overdraftSummary);
    }

    /** Answers with mine when it returns an answer, otherwise with the handler registered before. */
    private void wrap(String name, BankServer.Handler mine) {
        BankServer.Method before = server.methods.get(name);
        server.on(name, before != null ? before.key : SESSION, before != null ? before.need : LOGIN, r -> {
            Object a = mine.answer(r);
            if (a != null)
                return a;
            return before != null ? before.handler.answer(r) : new BankServer.Plain(Bank.code(-2, "Method " + name + " is not served"));
        });
    }

    // ---- cards

    /** ID = the card's account; UnLink "true" removes the card, otherwise IsLock sets its lock. */
    Object Payment_Card_Rule(Req r) throws JSONException {
        JSONObject card = account(r, r.p("ID"));
        if (card == null || !card.getString("Type").equals("65"))
            return Bank.code(0, bank.msg(r, "unknown_card"));
        if (r.p("UnLink").equals("true")) {
            JSONArray accounts = r.s.customer.getJSONArray("Accounts");
            for (int i = 0; i < accounts.length(); i++)
                if (accounts.getJSONObject(i) == card)
                    accounts.remove(i);
            return Bank.code(1, bank.msg(r, "card_unlinked"));
        }
        boolean lock = r.p("IsLock").equals("true");
        card.put("Card_Is_Lock", lock);
        return Bank.code(1, bank.msg(r, lock ? "card_locked" : "card_unlocked"));
    }

    /** Checks the card, then the SMS step of the customer's phone; the right code links the card. */
    Object Add_Payment_Card(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        String number = r.p("Number").replace(" ", ""), bin = data.getJSONObject("card_bins").optString(r.p("ID"));
        if (!cardValid(number, r.p("Month"), r.p("Year")) || !number.startsWith(bin) || !r.p("CVV").matches("[0-9]{3}")
                || r.p("Card_Holder_Name").trim().isEmpty() || cardType(r.p("ID")) == null)
            return Bank.code(0, bank.msg(r, "wrong_card"));
        if (hasCard(c, number))
            return Bank.code(0, bank.msg(r, "card_exists"));
        String sms = r.p("Security_SMS");
        if (sms.isEmpty()) {
            r.s.smsTo = Bank.phone(c);
            return Bank.code(2, bank.msg(r, "sms_sent")).put("TimeWait", bank.seed.getInt("sms_wait"));
        }
        if (!Bank.phone(c).equals(r.s.smsTo) || !sms.equals(c.getString("Sms_Code")))
            return Bank.code(3, bank.msg(r, "wrong_sms"));
        r.s.smsTo = null;
        addCard(c, r.p("ID"), number, r.p("Month"), r.p("Year"), r.p("Card_Holder_Name"));
        return Bank.code(1, bank.msg(r, "card_added"));
    }

    /** A page of the link form (served below) for this order; its success URL is the option CardSuccessURL. */
    Object get_Payment_Card_Bind_URL(Req r) throws JSONException {
        if (cardType(r.p("CardID")) == null)
            return Bank.code(0, bank.msg(r, "wrong_card"));
        String order = BankServer.randomText(16);
        bindOrders.put(order, new Object[]{r.s.customer, r.p("CardID"), r.s.language});
        return new JSONObject().put("FormURL", "https://mbank.example/card/bind?order=" + order);
    }

    private JSONObject cardType(String id) throws JSONException {
        JSONArray types = bank.seed.getJSONArray("card_types");
        for (int i = 0; i < types.length(); i++)
            if (types.getJSONObject(i).getString("ID").equals(id))
                return types.getJSONObject(i);
        return null;
    }

    /** 16 digits passing the Luhn check, and a month/year (two digits) not past. */
    static boolean cardValid(String number, String month, String year) {
        if (!number.matches("[0-9]{16}") || !month.matches("[0-9]{1,2}") || !year.matches("[0-9]{2}"))
            return false;
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            int d = number.charAt(15 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        Calendar now = Calendar.getInstance();
        int m = Integer.parseInt(month), y = 2000 + Integer.parseInt(year);
        return sum % 10 == 0 && m >= 1 && m <= 12 && (y > now.get(Calendar.YEAR) || y == now.get(Calendar.YEAR) && m >= now.get(Calendar.MONTH) + 1);
    }

    private static String masked(String number) {
        return number.substring(0, 4) + " " + number.substring(4, 6) + "** **** " + number.substring(12);
    }

    private static boolean hasCard(JSONObject c, String number) throws JSONException {
        JSONArray accounts = c.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if (masked(number).equals(accounts.getJSONObject(i).optString("Card_Number")))
                return true;
        return false;
    }

    /** A linked card: an account of type 65 with the card's details, balance unknown to this bank. */
    private void addCard(JSONObject c, String cardId, String number, String month, String year, String holder) throws JSONException {
        JSONObject type = cardType(cardId);
        String account = newAccount(Payments.TJS);
        c.getJSONArray("Accounts").put(new JSONObject()
                .put("Account", account).put("Type", "65").put("Currency", Payments.TJS).put("Mnemonic", "TJS").put("Sum", "0.00")
                .put("Type_Name", type.get("Name")).put("Account_Name", type.get("Name")).put("Label", "")
                .put("Visible_Account_Number", "1").put("is_Hide_Balance", "0").put("is_Hide_Main_Screen", "0")
                .put("Card_Number", masked(number)).put("Card_Valid_Month", String.format("%02d", Integer.parseInt(month)))
                .put("Card_Valid_Year", year).put("Card_Holder_Name", holder.trim().toUpperCase(Locale.ROOT))
                .put("Card_Own", false).put("Card_Is_Lock", false).put("Card_Type", cardId).put("isCardVisible", true)
                .put("IsWebView", type.optBoolean("IsWebView")).put("Card_Image", "https://mbank.example/img/card.png")
                .put("Font_Color", "#FFFFFF").put("Background_Color", type.optString("Background_Color", "#37474F"))
                .put("Icon", type.optString("Icon")));
    }

    /** GET: the link form of an order; a browser sends its fields (Number, Month, Year, Holder) in the query of /card/bind/send. */
    Object bindPage(Req r) throws JSONException {
        Object[] o = bindOrders.get(r.p("order"));
        if (o == null)
            return null;
        JSONObject messages = data.getJSONObject("messages");
        return "<html><head><meta name='viewport' content='width=device-width'></head><body style='font-family:sans-serif'><h3>"
                + bank.loc(messages.get("bind_title"), (String) o[2]) + "</h3>"
                + (r.p("error").isEmpty() ? "" : "<p style='color:#c0392b'>" + bank.loc(messages.get("wrong_card"), (String) o[2]) + "</p>")
                + "<form action='/card/bind/send'><input type='hidden' name='order' value='" + r.p("order") + "'>"
                + "<p><input name='Number' placeholder='0000 0000 0000 0000'></p><p><input name='Month' placeholder='MM' size='2'> / "
                + "<input name='Year' placeholder='YY' size='2'></p><p><input name='Holder' placeholder='NAME SURNAME'></p>"
                + "<p><input type='submit' value='OK'></p></form></body></html>";
    }

    /** The form sent: a valid card is linked and the page goes on to the success URL; otherwise the form again. */
    Object bindSend(Req r) throws JSONException {
        Object[] o = bindOrders.get(r.p("order"));
        if (o == null)
            return null;
        String number = r.p("Number").replace(" ", "");
        if (!cardValid(number, r.p("Month"), r.p("Year")) || r.p("Holder").trim().isEmpty() || hasCard((JSONObject) o[0], number)) {
            r.params.put("error", "1");
            return bindPage(r);
        }
        addCard((JSONObject) o[0], (String) o[1], number, r.p("Month"), r.p("Year"), r.p("Holder"));
        bindOrders.remove(r.p("order"));
        String success = bank.seed.getJSONObject("options").getString("CardSuccessURL") + "?order=" + r.p("order");
        return "<html><body><p><a href='" + success + "'>OK</a></p><script>location.href='" + success + "'</script></body></html>";
    }

    // ---- statements

    /**
     * The account's operations from Date1 to Date2 (yyyy-MM-dd, whole days), newest first. For a card
     * (Type 65): {Date dd.MM.yyyy, Sum_Date (the day's total), Name, Sum (signed)}; otherwise
     * {Date, Purpose, Debet, Credit (amounts out and in), Mnemonic}.
     */
    Object get_Deposit_Statement(Req r) throws JSONException {
        String account = r.p("Account");
        JSONArray rows = new JSONArray();
        Date from, to;
        try {
            from = ISO.parse(r.p("Date1"));
            to = new Date(ISO.parse(r.p("Date2")).getTime() + 86400000L - 1);
        } catch (ParseException e) {
            return rows;
        }
        if (account(r, account) == null)
            return rows;
        boolean card = r.p("Type").equals("65");
        JSONArray operations = r.s.customer.getJSONArray("Operations");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < operations.length(); i++) {
            JSONObject op = operations.getJSONObject(i);
            Date date = operationDate(op);
            if (date != null && !date.before(from) && !date.after(to)
                    && (account.equals(op.optString("Debet")) || account.equals(op.optString("Credit"))))
                found.add(op);
        }
        found.sort((a, b) -> operationDate(b).compareTo(operationDate(a)));
        for (JSONObject op : found) {
            boolean out = account.equals(op.optString("Debet"));
            double sum = amount(out ? op.optString("Sender_Sum") : op.optString("Receiver_Sum", op.optString("Sender_Sum")));
            if (card) {
                rows.put(new JSONObject().put("Date", DAY.format(operationDate(op))).put("Name", String.valueOf(bank.loc(op.opt("Operation"), r.s.language)))
                        .put("Sum", money(out ? -sum : sum)));
            } else {
                Object purpose = bank.loc(op.opt("Purpose"), r.s.language);
                rows.put(new JSONObject().put("Date", op.getString("Date"))
                        .put("Purpose", purpose == null || String.valueOf(purpose).isEmpty() ? bank.loc(op.opt("Operation"), r.s.language) : purpose)
                        .put("Debet", money(out ? sum : 0)).put("Credit", money(out ? 0 : sum)).put("Mnemonic", op.optString("Sender_Mnemonic")));
            }
        }
        // Each card row carries its day's total.
        for (int i = 0; card && i < rows.length(); i++) {
            double day = 0;
            for (int j = 0; j < rows.length(); j++)
                if (rows.getJSONObject(j).getString("Date").equals(rows.getJSONObject(i).getString("Date")))
                    day += amount(rows.getJSONObject(j).getString("Sum"));
            rows.getJSONObject(i).put("Sum_Date", money(day));
        }
        return rows;
    }

    private static Date operationDate(JSONObject op) {
        try {
            return OPERATION.parse(op.optString("Date"));
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- deposits

    Object get_Deposit_Property(Req r) throws JSONException {
        JSONObject d = account(r, r.p("Account"));
        if (d == null || !d.getString("Type").equals("66"))
            return Bank.code(0, bank.msg(r, "unknown_account"));
        return new JSONObject().put("Name", bank.loc(d.opt("Name"), r.s.language)).put("Summ", d.getString("Sum")).put("Mnemonic", d.getString("Mnemonic"))
                .put("Interest_Sum", d.getString("Interest_Sum")).put("Period", d.getString("Period")).put("Date_Start", d.getString("Date_Start"))
                .put("Date_Finish", d.getString("Date_Finish")).put("Interest_Rate", d.getString("Interest_Rate"))
                .put("Available_Interest_Sum", d.getString("Available_Interest_Sum")).put("Percent_Account", d.getString("Percent_Account"))
                .put("CanWithdrawPercent", d.getBoolean("CanWithdrawPercent")).put("CanCapitalization", d.getBoolean("CanCapitalization"))
                .put("CanReplenish", d.getBoolean("CanReplenish"));
    }

    Object get_Deposit_Options(Req r) {
        return bank.loc(data.opt("deposit_products"), r.s.language);
    }

    /**
     * A transfer from a deposit's interest account (one that is not itself among the customer's
     * accounts): to the deposit itself it capitalises, to another account it pays the interest out.
     */
    Object interestTransfer(Req r) throws JSONException {
        JSONArray accounts = r.s.customer.getJSONArray("Accounts");
        JSONObject deposit = null;
        for (int i = 0; i < accounts.length(); i++)
            if (r.p("Account_DB").equals(accounts.getJSONObject(i).optString("Percent_Account")))
                deposit = accounts.getJSONObject(i);
        if (deposit == null || account(r, r.p("Account_DB")) != null)
            return null;
        JSONObject to = account(r, r.p("Account_CR"));
        double sum = amount(r.p("Sum")), available = amount(deposit.getString("Available_Interest_Sum"));
        if (to == null || !to.getString("Mnemonic").equals(deposit.getString("Mnemonic")))
            return transfer(Bank.code(0, bank.msg(r, "unknown_account")));
        if (!(sum > 0))
            return transfer(Bank.code(0, bank.msg(r, "wrong_sum")));
        if (sum > available + 0.001)
            return transfer(Bank.code(0, bank.msg(r, "interest_over")));
        deposit.put("Available_Interest_Sum", money(available - sum));
        to.put("Sum", money(amount(to.getString("Sum")) + sum));
        operation(r, "op_interest", r.p("Account_DB"), to.getString("Account"), sum, to.getString("Mnemonic"));
        return transfer(Bank.code(1, bank.msg(r, "interest_paid")));
    }

    private static JSONObject transfer(JSONObject a) throws JSONException {
        return a.put("FormURL", "").put("TimeWait", 0);
    }

    /**
     * Payments of the bank's own services: opening a deposit (service of template 9: Number = the
     * product, Number_Additional = the term), repaying a loan (the service of option LoanPayment)
     * or an overdraft (template 21): Number = its APP. Any other payment: null.
     */
    Object productPayment(Req r) throws JSONException {
        String template = serviceTemplate(r.p("Payment_ID"));
        boolean loan = r.p("Payment_ID").equals(bank.seed.getJSONObject("options").optString("LoanPayment"));
        if (!"9".equals(template) && !"21".equals(template) && !loan)
            return null;
        JSONObject from = account(r, r.p("Account"));
        double sum = amount(r.p("Sum"));
        if (from == null)
            return processed(Bank.code(0, bank.msg(r, "unknown_account")), null);
        if (!(sum > 0))
            return processed(Bank.code(0, bank.msg(r, "wrong_sum")), null);
        if (sum > amount(from.getString("Sum")) + 0.001)
            return processed(Bank.code(0, bank.msg(r, "insufficient_funds")), null);
        if ("9".equals(template))
            return openDeposit(r, from, sum);
        if (loan) {
            JSONObject l = loan(r, r.p("Number"));
            if (l == null || !l.getString("Status").equals("02"))
                return processed(Bank.code(0, bank.msg(r, "unknown_loan")), null);
            return repayLoan(r, l, from, sum);
        }
        JSONObject o = overdraft(r, r.p("Number"));
        if (o == null || !o.getString("Status").equals("2"))
            return processed(Bank.code(0, bank.msg(r, "unknown_overdraft")), null);
        if (!from.getString("Mnemonic").equals(data.getJSONObject("overdraft").getString("Mnemonic")))
            return processed(Bank.code(0, bank.msg(r, "wrong_currency")), null);
        double debt = amount(o.getString("Sum"));
        if (sum > debt + 0.001)
            return processed(Bank.code(0, bank.msg(r, "sum_over_debt") + ": " + money(debt)), null);
        from.put("Sum", money(amount(from.getString("Sum")) - sum));
        o.put("Sum", money(debt - sum));
        if (debt - sum < 0.005)
            o.put("Status", "9");
        o.getJSONArray("History").put(new JSONObject().put("Date", DAY.format(new Date())).put("Name", data.getJSONObject("messages").get("op_overdraft_repay")).put("Sum", money(-sum)));
        return processed(Bank.code(1, bank.msg(r, "overdraft_repaid")), operation(r, "op_overdraft_repay", from.getString("Account"), o.getString("APP"), sum, from.getString("Mnemonic")));
    }

    /** The answer Payment_Processing's parser reads: Code, Message, TimeWait, FormURL, and Key (the operation) for code 1. */
    private static JSONObject processed(JSONObject a, JSONObject operation) throws JSONException {
        return a.put("TimeWait", 0).put("FormURL", "").put("Key", operation != null ? operation.getString("Trans_ID") : "");
    }

    /** The template of a "My bank" or catalogue service. */
    private String serviceTemplate(String id) throws JSONException {
        for (String list : new String[]{"bank_services", "services"}) {
            JSONArray groups = bank.seed.getJSONArray(list);
            for (int i = 0; i < groups.length(); i++) {
                JSONArray items = groups.getJSONObject(i).optJSONArray("Child");
                for (int j = 0; items != null && j < items.length(); j++)
                    if (items.getJSONObject(j).getString("ID").equals(id))
                        return items.getJSONObject(j).getString("Template_ID");
            }
        }
        return null;
    }

    private Object openDeposit(Req r, JSONObject from, double sum) throws JSONException {
        JSONObject product = null, currency = null;
        JSONArray products = data.getJSONArray("deposit_products");
        for (int i = 0; i < products.length(); i++)
            if (products.getJSONObject(i).getString("ID").equals(r.p("Number")))
                product = products.getJSONObject(i);
        if (product == null)
            return processed(Bank.code(0, bank.msg(r, "unknown_product")), null);
        JSONArray currencies = product.getJSONArray("Currencies");
        for (int i = 0; i < currencies.length(); i++)
            if (currencies.getJSONObject(i).getString("Mnemonic").equals(from.getString("Mnemonic")))
                currency = currencies.getJSONObject(i);
        if (currency == null)
            return processed(Bank.code(0, bank.msg(r, "wrong_currency")), null);
        int term = r.p("Number_Additional").matches("[0-9]{1,3}") ? Integer.parseInt(r.p("Number_Additional")) : 0;
        if (term < currency.getInt("Period_Min") || term > currency.getInt("Period_Max") || sum < currency.getDouble("Sum_Min") || sum > currency.getDouble("Sum_Max"))
            return processed(Bank.code(0, bank.msg(r, "deposit_range")), null);
        double rate = currency.getDouble("Interest_Rate");
        Calendar finish = Calendar.getInstance();
        finish.add(Calendar.MONTH, term);
        String account = newAccount(currency.getString("Currency"));
        from.put("Sum", money(amount(from.getString("Sum")) - sum));
        r.s.customer.getJSONArray("Accounts").put(new JSONObject()
                .put("Account", account).put("Type", "66").put("Currency", currency.getString("Currency")).put("Mnemonic", currency.getString("Mnemonic"))
                .put("Sum", money(sum)).put("Type_Name", product.get("dpName")).put("Account_Name", product.get("dpName")).put("Label", "")
                .put("Visible_Account_Number", account).put("is_Hide_Balance", "0").put("is_Hide_Main_Screen", "0").put("isCardVisible", true)
                .put("Card_Image", "https://mbank.example/img/deposit.png").put("Font_Color", "#FFFFFF")
                .put("Background_Color", product.getString("Background_Color")).put("Icon", product.getString("dpLogo")).put("Name", product.get("dpName"))
                .put("Interest_Rate", currency.getString("Interest_Rate")).put("Period", String.valueOf(term))
                .put("Date_Start", DAY.format(new Date())).put("Date_Finish", DAY.format(finish.getTime()))
                .put("Interest_Sum", money(sum * rate / 100 * term / 12)).put("Available_Interest_Sum", "0.00")
                .put("CanWithdrawPercent", product.getBoolean("CanWithdrawPercent")).put("CanCapitalization", product.getBoolean("CanCapitalization"))
                .put("CanReplenish", product.getBoolean("CanReplenish")));
        // The interest account is the deposit's own, after the deposit's number.
        account(r, account).put("Percent_Account", newAccount(currency.getString("Currency")));
        return processed(Bank.code(1, bank.msg(r, "deposit_opened") + account),
                operation(r, "op_deposit", from.getString("Account"), account, sum, from.getString("Mnemonic")));
    }

    // ---- loans

    Object get_Loan_List(Req r) throws JSONException {
        JSONArray loans = r.s.customer.getJSONArray("Loans"), a = new JSONArray();
        for (int i = 0; i < loans.length(); i++) {
            JSONObject l = loans.getJSONObject(i);
            if (l.getString("Status").equals(r.p("Status")))
                a.put(new JSONObject().put("APP", l.getString("APP")).put("Mnemonic", l.getString("Mnemonic")).put("Sum", l.getString("Sum"))
                        .put("Account", l.getString("Account")).put("Icon", l.optString("Icon")).put("Status_Name", bank.loc(l.get("Status_Name"), r.s.language)));
        }
        return a;
    }

    Object get_Loan_Property(Req r) throws JSONException {
        JSONObject l = loan(r, r.p("APP"));
        if (l == null)
            return Bank.code(0, bank.msg(r, "unknown_loan"));
        return new JSONObject().put("APP", l.getString("APP")).put("Name", bank.loc(l.get("Name"), r.s.language)).put("Account", l.getString("Account"))
                .put("Amount", l.getString("Amount")).put("Mnemonic", l.getString("Mnemonic")).put("Interest_Rate", l.getString("Interest_Rate"))
                .put("Period", l.getString("Period")).put("Date_Start", l.getString("Date_Start")).put("Date_Finish", l.getString("Date_Finish"))
                .put("Status_Name", bank.loc(l.get("Status_Name"), r.s.language));
    }

    /** Remaining principal, the next installment (date, sum, its interest) and the penalty. */
    Object get_Loan_Balance(Req r) throws JSONException {
        JSONObject l = loan(r, r.p("APP"));
        if (l == null)
            return Bank.code(0, bank.msg(r, "unknown_loan"));
        List<double[]> plan = schedule(l);
        List<Date> dates = dueDates(l, false);
        return new JSONObject().put("Sum", l.getString("Sum")).put("Mnemonic", l.getString("Mnemonic"))
                .put("Interest", money(interestDue(l))).put("Penalty", "0.00")
                .put("Payment_Sum", money(plan.isEmpty() ? 0 : plan.get(0)[1] + interestDue(l)))
                .put("Payment_Date", dates.isEmpty() || amount(l.getString("Sum")) < 0.005 ? "" : DAY.format(dates.get(0)));
    }

    Object get_Loan_Shedule(Req r) throws JSONException {
        JSONObject l = loan(r, r.p("APP"));
        if (l == null)
            return Bank.code(0, bank.msg(r, "unknown_loan"));
        List<Date> dates = dueDates(l, false);
        List<double[]> plan = schedule(l);
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < plan.size(); i++)
            rows.add(new String[]{DAY.format(dates.get(i)), money(plan.get(i)[0]), money(plan.get(i)[1]), money(plan.get(i)[2]), money(plan.get(i)[3])});
        return table(r, new String[]{"h_date", "h_payment", "h_principal", "h_interest", "h_balance"}, rows);
    }

    /** Each past due date: the installment of the original schedule, and what was paid in its period. */
    Object get_Loan_Plan_Fact(Req r) throws JSONException {
        JSONObject l = loan(r, r.p("APP"));
        if (l == null)
            return Bank.code(0, bank.msg(r, "unknown_loan"));
        double planned = annuity(amount(l.getString("Amount")), amount(l.getString("Interest_Rate")), Integer.parseInt(l.getString("Period")));
        JSONArray payments = payments(l);
        List<String[]> rows = new ArrayList<>();
        Date previous = date(l.getString("Date_Start"));
        for (Date due : dueDates(l, true)) {
            double fact = 0;
            for (int i = 0; i < payments.length(); i++) {
                Date paid = date(payments.getJSONObject(i).getString("Date"));
                if (paid.after(previous) && !paid.after(due))
                    fact += amount(payments.getJSONObject(i).getString("Sum"));
            }
            rows.add(new String[]{DAY.format(due), money(planned), money(fact)});
            previous = due;
        }
        return table(r, new String[]{"h_date", "h_plan", "h_fact"}, rows);
    }

    Object get_Loan_History_Payment(Req r) throws JSONException {
        JSONObject l = loan(r, r.p("APP"));
        if (l == null)
            return Bank.code(0, bank.msg(r, "unknown_loan"));
        JSONArray payments = payments(l);
        List<String[]> rows = new ArrayList<>();
        for (int i = payments.length() - 1; i >= 0; i--) {
            JSONObject p = payments.getJSONObject(i);
            rows.add(new String[]{p.getString("Date"), p.getString("Sum"), p.getString("Principal"), p.getString("Interest")});
        }
        return table(r, new String[]{"h_date", "h_sum", "h_principal", "h_interest"}, rows);
    }

    /** What PaymentSaveLoan shows: principal (Cr_Bo), interest (Pr_Bo) and penalty (Pd_Bo) of the next installment. */
    Object getLoan_Repayment(Req r) throws JSONException {
        JSONObject l = loan(r, r.p("APP"));
        if (l == null || !l.getString("Status").equals("02"))
            return Bank.code(0, bank.msg(r, "unknown_loan"));
        List<double[]> plan = schedule(l);
        return new JSONObject().put("Currency", l.getString("Mnemonic")).put("Cr_Bo", money(plan.isEmpty() ? 0 : plan.get(0)[1]))
                .put("Pr_Bo", money(interestDue(l))).put("Pd_Bo", "0.00").put("Rate", l.getString("Interest_Rate") + "%");
    }

    Object SaveLoan_Repayment(Req r) throws JSONException {
        JSONObject l = loan(r, r.p("APP")), from = account(r, r.p("Account"));
        double sum = amount(r.p("Sum"));
        if (l == null || !l.getString("Status").equals("02"))
            return Bank.code(0, bank.msg(r, "unknown_loan"));
        if (from == null)
            return Bank.code(0, bank.msg(r, "unknown_account"));
        if (!(sum > 0))
            return Bank.code(0, bank.msg(r, "wrong_sum"));
        if (sum > amount(from.getString("Sum")) + 0.001)
            return Bank.code(0, bank.msg(r, "insufficient_funds"));
        return repayLoan(r, l, from, sum);
    }

    /**
     * The interest of the current period is paid first, then the principal; a loan paid off is
     * closed (09). The answer has the fields of both Payment_Processing and SaveLoan_Repayment.
     */
    private JSONObject repayLoan(Req r, JSONObject l, JSONObject from, double sum) throws JSONException {
        if (!from.getString("Mnemonic").equals(l.getString("Mnemonic")))
            return processed(Bank.code(0, bank.msg(r, "wrong_currency")), null);
        double interest = interestDue(l), principal = amount(l.getString("Sum"));
        if (sum > principal + interest + 0.001)
            return processed(Bank.code(0, bank.msg(r, "sum_over_debt") + ": " + money(principal + interest)), null);
        double toInterest = Math.min(sum, interest), toPrincipal = sum - toInterest;
        JSONArray payments = payments(l);
        from.put("Sum", money(amount(from.getString("Sum")) - sum));
        l.put("Sum", money(principal - toPrincipal));
        // The installment's interest paid in full moves the next due date on.
        if (!dueDates(l, false).isEmpty()) {
            String period = DAY.format(dueDates(l, false).get(0));
            double paid = (period.equals(l.optString("Interest_Period")) ? amount(l.getString("Interest_Paid")) : 0) + toInterest;
            l.put("Interest_Period", period).put("Interest_Paid", money(paid));
            if (toInterest >= interest - 0.005)
                l.put("Interest_Paid_To", period);
        }
        if (principal - toPrincipal < 0.005) {
            l.put("Status", "09").put("Status_Name", data.getJSONObject("loan_statuses").get("09"));
        }
        payments.put(new JSONObject().put("Date", DAY.format(new Date())).put("Sum", money(sum)).put("Principal", money(toPrincipal)).put("Interest", money(toInterest)));
        JSONObject op = operation(r, "op_loan", from.getString("Account"), l.getString("Account"), sum, from.getString("Mnemonic"));
        return processed(Bank.code(1, bank.msg(r, "loan_repaid")), op);
    }

    Object get_Loan_Request_Option(Req r) {
        return data.opt("loan_products");
    }

    /** is_Save false: the product's rate, the interest over the term and the monthly payment; true: the application. */
    Object Calculate_LoanRequest(Req r) throws JSONException {
        JSONObject product = null;
        JSONArray products = data.getJSONArray("loan_products");
        for (int i = 0; i < products.length(); i++)
            if (products.getJSONObject(i).getString("Currency").equals(r.p("Currency")))
                product = products.getJSONObject(i);
        if (product == null)
            return Bank.code(0, bank.msg(r, "unknown_product"));
        double sum = amount(r.p("Sum"));
        int period = r.p("Period").matches("[0-9]{1,3}") ? Integer.parseInt(r.p("Period")) : 0;
        if (!(sum >= product.getDouble("Sum_Min") && sum <= product.getDouble("Sum_Max")) || period < product.getInt("Period_Min") || period > product.getInt("Period_Max"))
            return Bank.code(0, bank.msg(r, "loan_range"));
        if (Boolean.parseBoolean(r.p("is_Save"))) {
            JSONObject c = r.s.customer;
            if (!c.has("Loan_Requests"))
                c.put("Loan_Requests", new JSONArray());
            String number = "LR-" + (1000 + c.getJSONArray("Loan_Requests").length() + 1);
            c.getJSONArray("Loan_Requests").put(new JSONObject().put("Number", number).put("Currency", r.p("Currency")).put("Sum", money(sum))
                    .put("Period", period).put("Date", DAY.format(new Date())));
            return Bank.code(1, bank.msg(r, "loan_requested") + number);
        }
        double payment = annuity(sum, product.getDouble("Interest_Rate"), period);
        return new JSONObject().put("Interest_Rate", product.getString("Interest_Rate")).put("Sum_Interest", money(payment * period - sum)).put("Amount", money(payment));
    }

    /** Due dates of the loan: the monthly dates after Date_Start to Date_Finish, past ones (true) or the coming ones (false). */
    private List<Date> dueDates(JSONObject l, boolean past) throws JSONException {
        List<Date> dates = new ArrayList<>();
        Calendar due = Calendar.getInstance();
        Date now = new Date(), start = date(l.getString("Date_Start"));
        String paidTo = l.optString("Interest_Paid_To");
        for (int k = 1; k <= Integer.parseInt(l.getString("Period")); k++) {
            due.setTime(start);
            due.add(Calendar.MONTH, k);
            // A period whose interest is paid ahead counts as past: the next installment is the following one.
            boolean isPast = due.getTime().before(now) || !paidTo.isEmpty() && !due.getTime().after(date(paidTo));
            if (isPast == past)
                dates.add(due.getTime());
        }
        return dates;
    }

    /** The coming installments over the remaining principal: {payment, principal, interest, balance after}. */
    private List<double[]> schedule(JSONObject l) throws JSONException {
        List<double[]> rows = new ArrayList<>();
        double balance = amount(l.getString("Sum")), rate = amount(l.getString("Interest_Rate"));
        int n = dueDates(l, false).size();
        double payment = annuity(balance, rate, n);
        for (int k = 0; k < n && balance > 0.005; k++) {
            double interest = balance * rate / 1200, principal = k == n - 1 ? balance : Math.min(balance, payment - interest);
            balance -= principal;
            rows.add(new double[]{principal + interest, principal, interest, balance});
        }
        return rows;
    }

    /** The interest of the coming installment less what is paid towards it. */
    private double interestDue(JSONObject l) throws JSONException {
        List<double[]> plan = schedule(l);
        if (plan.isEmpty())
            return 0;
        double paid = l.optString("Interest_Period").equals(DAY.format(dueDates(l, false).get(0))) ? amount(l.getString("Interest_Paid")) : 0;
        return Math.max(0, Math.round(plan.get(0)[2] * 100) / 100.0 - paid);
    }

    static double annuity(double sum, double rate, int n) {
        double i = rate / 1200;
        return n <= 0 ? sum : i == 0 ? sum / n : sum * i / (1 - Math.pow(1 + i, -n));
    }

    /** The loan's payments; a seeded loan starts with every past installment paid on its date. */
    private JSONArray payments(JSONObject l) throws JSONException {
        if (!l.has("Payments")) {
            JSONArray payments = new JSONArray();
            double balance = amount(l.getString("Amount")), rate = amount(l.getString("Interest_Rate"));
            double payment = annuity(balance, rate, Integer.parseInt(l.getString("Period")));
            for (Date due : dueDates(l, true)) {
                double interest = balance * rate / 1200;
                balance -= payment - interest;
                payments.put(new JSONObject().put("Date", DAY.format(due)).put("Sum", money(payment)).put("Principal", money(payment - interest)).put("Interest", money(interest)));
            }
            l.put("Payments", payments);
        }
        return l.getJSONArray("Payments");
    }

    private JSONObject loan(Req r, String app) throws JSONException {
        JSONArray loans = r.s.customer.getJSONArray("Loans");
        for (int i = 0; i < loans.length(); i++)
            if (loans.getJSONObject(i).getString("APP").equals(app))
                return loans.getJSONObject(i);
        return null;
    }

    /** An HTML table for the loan screen's web view, headers in the caller's language. */
    private String table(Req r, String[] head, List<String[]> rows) {
        StringBuilder b = new StringBuilder("<html><head><meta name='viewport' content='width=device-width'><style>body{margin:0;font-family:sans-serif;"
                + "font-size:13px}table{width:100%;border-collapse:collapse}th,td{text-align:left;padding:4px;border-bottom:1px solid #ddd}</style></head><body><table><tr>");
        for (String h : head)
            b.append("<th>").append(bank.msg(r, h)).append("</th>");
        b.append("</tr>");
        for (String[] row : rows) {
            b.append("<tr>");
            for (String cell : row)
                b.append("<td>").append(cell).append("</td>");
            b.append("</tr>");
        }
        if (rows.isEmpty())
            b.append("<tr><td colspan='").append(head.length).append("'>").append(bank.msg(r, "no_rows")).append("</td></tr>");
        return b.append("</table></body></html>").toString();
    }

    // ---- overdrafts

    /**
     * Code 8 (and no terms yet: the screen adds the terms of each answer) until the customer consents to the credit
     * bureau request; 0 while an overdraft is offered or active; else 1 with the offer's ID.
     */
    Object get_Overdraft_Info(Req r) throws JSONException {
        JSONObject c = r.s.customer, product = data.getJSONObject("overdraft");
        JSONArray terms = (JSONArray) terms(r);
        if (!c.optBoolean("CIB_Confirmed"))
            return new JSONObject().put("Code", 8).put("Message", bank.msg(r, "cib_needed")).put("Data", new JSONArray());
        JSONArray overdrafts = overdrafts(c);
        for (int i = 0; i < overdrafts.length(); i++)
            if (overdrafts.getJSONObject(i).getString("Status").equals("1") || overdrafts.getJSONObject(i).getString("Status").equals("2"))
                return new JSONObject().put("Code", 0).put("Message", bank.msg(r, "overdraft_exists")).put("Data", terms);
        return new JSONObject().put("Code", 1).put("Message", product.getString("ID")).put("Data", terms);
    }

    /**
     * The summary before an overdraft application (the service of template 19): the sum comes to the account, so
     * unlike a payment's no balance is checked. Any other pre-request: null.
     */
    Object overdraftSummary(Req r) throws JSONException {
        if (!"19".equals(serviceTemplate(r.p("Payment_ID"))))
            return null;
        JSONObject product = data.getJSONObject("overdraft"), account = account(r, r.p("Account_Sender"));
        double sum = amount(r.p("Sum"));
        String mnemonic = " " + product.getString("Mnemonic");
        JSONArray rows = new JSONArray().put(summaryRow("header", bank.loc(product.get("Name"), r.s.language), money(sum) + mnemonic))
                .put(summaryRow("body", bank.msg(r, "key_credit_to"), account == null ? "" : account.getString("Visible_Account_Number")))
                .put(summaryRow("body", bank.msg(r, "key_connection_fee"), product.getString("Commission") + mnemonic));
        if (account == null || !(sum >= product.getDouble("Min_Sum") && sum <= product.getDouble("Max_Sum")))
            return new JSONObject().put("Code", "0").put("Data", rows.put(summaryRow("body", "", bank.msg(r, account == null ? "unknown_account" : "wrong_sum"))));
        return new JSONObject().put("Code", "1").put("Data", rows);
    }

    private static JSONObject summaryRow(String type, Object key, String value) throws JSONException {
        return new JSONObject().put("Type", type).put("Key", key).put("Value", value);
    }

    Object Mark_CIB_Confirm(Req r) throws JSONException {
        r.s.customer.put("CIB_Confirmed", true);
        return Bank.code(1, bank.msg(r, "cib_confirmed"));
    }

    /** The application (ID = the offer, Account, Sum): an overdraft offered on the account, to confirm or decline. */
    Object Activate_Overdraft(Req r) throws JSONException {
        JSONObject c = r.s.customer, product = data.getJSONObject("overdraft"), account = account(r, r.p("Account"));
        double sum = amount(r.p("Sum"));
        Object info = get_Overdraft_Info(r);
        if (((JSONObject) info).getInt("Code") != 1)
            return Bank.code(0, ((JSONObject) info).getString("Message"));
        if (!r.p("ID").equals(product.getString("ID")) || account == null || !account.getString("Type").equals(product.getString("Type_DB"))
                || !account.getString("Currency").equals(product.getString("Currency")))
            return Bank.code(0, bank.msg(r, "unknown_account"));
        if (!(sum >= product.getDouble("Min_Sum") && sum <= product.getDouble("Max_Sum")))
            return Bank.code(0, bank.msg(r, "wrong_sum"));
        JSONArray overdrafts = overdrafts(c);
        overdrafts.put(new JSONObject().put("APP", "OD-" + Calendar.getInstance().get(Calendar.YEAR) + "-" + String.format("%04d", 13 + overdrafts.length()))
                .put("Account", account.getString("Account")).put("Sum", money(sum)).put("Limit", money(sum)).put("Status", "1")
                .put("Date_Start", "").put("Date_Finish", "").put("History", new JSONArray()));
        return Bank.code(1, bank.msg(r, "overdraft_applied"));
    }

    Object get_Overdraft_List(Req r) throws JSONException {
        JSONArray overdrafts = overdrafts(r.s.customer), a = new JSONArray();
        for (int i = 0; i < overdrafts.length(); i++)
            if (overdrafts.getJSONObject(i).getString("Status").equals(r.p("Status")))
                a.put(overdraftRow(r, overdrafts.getJSONObject(i)));
        return a;
    }

    /** Confirm (status 2: the sum is credited to the account) or decline (status 3) an offered overdraft. */
    private Object answerOffer(Req r, String status, String message) throws JSONException {
        JSONObject o = overdraft(r, r.p("APP"));
        if (o == null || !o.getString("Status").equals("1"))
            return Bank.code(0, bank.msg(r, "unknown_overdraft"));
        o.put("Status", status);
        if (status.equals("2")) {
            JSONObject account = account(r, o.getString("Account"));
            double sum = amount(o.getString("Sum"));
            Calendar finish = Calendar.getInstance();
            finish.add(Calendar.MONTH, data.getJSONObject("overdraft").getInt("Months"));
            o.put("Date_Start", DAY.format(new Date())).put("Date_Finish", DAY.format(finish.getTime()));
            account.put("Sum", money(amount(account.getString("Sum")) + sum));
            o.getJSONArray("History").put(new JSONObject().put("Date", DAY.format(new Date())).put("Name", data.getJSONObject("messages").get("op_overdraft")).put("Sum", money(sum)));
            operation(r, "op_overdraft", o.getString("APP"), account.getString("Account"), sum, account.getString("Mnemonic"));
        }
        return Bank.code(1, bank.msg(r, message)).put("TimeWait", 0);
    }

    Object get_Overdraft_Property(Req r) throws JSONException {
        JSONObject o = overdraft(r, r.p("APP")), product = data.getJSONObject("overdraft");
        if (o == null)
            return Bank.code(0, bank.msg(r, "unknown_overdraft"));
        return overdraftRow(r, o).put("Limit", o.getString("Limit")).put("Percent", product.getString("Percent"))
                .put("Commission", product.getString("Commission")).put("Penalty", o.optString("Penalty", "0.00"))
                .put("Date_Start", o.getString("Date_Start")).put("Date_Finish", o.getString("Date_Finish"));
    }

    Object get_Overdraft_History(Req r) throws JSONException {
        JSONObject o = overdraft(r, r.p("APP"));
        JSONArray a = new JSONArray();
        if (o == null)
            return a;
        JSONArray history = o.getJSONArray("History");
        for (int i = history.length() - 1; i >= 0; i--)
            a.put(((JSONObject) bank.loc(history.getJSONObject(i), r.s.language)).put("Mnemonic", data.getJSONObject("overdraft").getString("Mnemonic")));
        return a;
    }

    /** The product's terms as Key/Value rows (also the Data of get_Overdraft_Info). */
    private Object terms(Req r) throws JSONException {
        return bank.loc(data.getJSONObject("overdraft").opt("Terms"), r.s.language);
    }

    private JSONObject overdraftRow(Req r, JSONObject o) throws JSONException {
        JSONObject product = data.getJSONObject("overdraft");
        return new JSONObject().put("APP", o.getString("APP")).put("Account", o.getString("Account")).put("Sum", o.getString("Sum"))
                .put("Mnemonic", product.getString("Mnemonic")).put("Icon", product.getString("Icon"))
                .put("Name", bank.loc(product.get("Name"), r.s.language))
                .put("Status_Name", bank.loc(data.getJSONObject("overdraft_statuses").get(o.getString("Status")), r.s.language));
    }

    /** The customer's overdrafts, seeded by phone from the products file on first use. */
    private JSONArray overdrafts(JSONObject c) throws JSONException {
        if (!c.has("Overdrafts")) {
            JSONArray seeded = data.getJSONObject("overdrafts").optJSONArray(Bank.phone(c));
            c.put("Overdrafts", seeded != null ? new JSONArray(seeded.toString()) : new JSONArray());
        }
        return c.getJSONArray("Overdrafts");
    }

    private JSONObject overdraft(Req r, String app) throws JSONException {
        JSONArray overdrafts = overdrafts(r.s.customer);
        for (int i = 0; i < overdrafts.length(); i++)
            if (overdrafts.getJSONObject(i).getString("APP").equals(app))
                return overdrafts.getJSONObject(i);
        return null;
    }

    // ---- helpers

    /** The caller's account with this number. */
    private static JSONObject account(Req r, String number) throws JSONException {
        JSONArray accounts = r.s.customer.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if (accounts.getJSONObject(i).getString("Account").equals(number))
                return accounts.getJSONObject(i);
        return null;
    }

    /** A new 20-digit account number in this currency, after the highest one the bank holds. */
    private String newAccount(String currency) throws JSONException {
        long last = 1000;
        JSONArray customers = bank.seed.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            for (String list : new String[]{"Accounts", "Loans"}) {
                JSONArray a = c.optJSONArray(list);
                for (int j = 0; a != null && j < a.length(); j++)
                    for (String field : new String[]{"Account", "Percent_Account"}) {
                        String n = a.getJSONObject(j).optString(field);
                        if (n.matches("[0-9]{20}"))
                            last = Math.max(last, Long.parseLong(n.substring(8)));
                    }
            }
        }
        return "20216" + currency + String.format("%012d", last + 1);
    }

    /** Adds an operation to the customer's history (newest first, as the seed keeps it) and returns it. */
    private JSONObject operation(Req r, String name, String debet, String credit, double sum, String mnemonic) throws JSONException {
        JSONObject c = r.s.customer;
        JSONArray operations = c.getJSONArray("Operations"), all = bank.seed.getJSONArray("customers"), updated = new JSONArray();
        long key = 0, trans = 100000;
        for (int i = 0; i < operations.length(); i++)
            key = Math.max(key, Long.parseLong(operations.getJSONObject(i).optString("Key", "0")));
        for (int i = 0; i < all.length(); i++) {
            JSONArray ops = all.getJSONObject(i).optJSONArray("Operations");
            for (int j = 0; ops != null && j < ops.length(); j++)
                trans = Math.max(trans, Long.parseLong(ops.getJSONObject(j).optString("Trans_ID", "0")));
        }
        Object text = data.getJSONObject("messages").get(name);
        JSONObject op = new JSONObject().put("Key", String.valueOf(key + 1)).put("Trans_ID", String.valueOf(trans + 1))
                .put("Date", OPERATION.format(new Date())).put("Operation", text).put("Name", text).put("Icon", "https://mbank.example/img/svc_transfer.png")
                .put("Purpose", text).put("Sender_Sum", money(sum)).put("Sender_Mnemonic", mnemonic)
                .put("Status", data.getJSONObject("messages").get("op_done")).put("Status_Result", "01").put("Type_Operation", "2")
                .put("Debet", debet).put("Credit", credit);
        updated.put(op);
        for (int i = 0; i < operations.length(); i++)
            updated.put(operations.get(i));
        c.put("Operations", updated);
        return op;
    }

    private static Date date(String day) {
        try {
            return DAY.parse(day);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /** A sum as sent ("1 250.50"); NaN when it is not a number. */
    static double amount(String s) {
        try {
            return Double.parseDouble(s.replace(" ", "").replace(",", "."));
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
