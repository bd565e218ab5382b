// Stands in for the bank's operation services behind the SOAP server: history filter and statistics, limits, autopayments, cashback, QR, web and card-less cash payments, counterparties.
package bankserver;

import static bankserver.BankServer.Key.PLAIN;
import static bankserver.BankServer.Key.SESSION;
import static bankserver.BankServer.Need.LOGIN;
import static bankserver.BankServer.Need.NONE;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bankserver.BankServer.Req;

/**
 * Operations: stubs/bank-seed-operations.json, whose messages join the bank's. Everything is computed from the
 * customer's Operations (as Payments books them): the filtered history, income and expense per operation in TJS at
 * the seeded Registry_Rate, what the limits have used up today and this month, an autopayment's runs (the payments to
 * its service and number). Autopayments, counterparty applications and cash tokens are kept under the customer.
 * Construct it after Payments: it adds the hidden QR payment service to the catalogue and wraps Payment_Processing,
 * which answers a card-less cash payment (template 20) with a one-time code that an ATM (GET /atm/cash) pays out until
 * options CashOutTime seconds have passed, and checks a QR payment's merchant.
 */
class Operations {
    static final String DATE = "MM/dd/yyyy hh:mm:ss a";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /** The address WebPaymentActivity closes on. */
    static final String EXIT_URL = "https://exitwebview.tj";
    final BankServer server;
    final Bank bank;
    final JSONObject seed;

    Operations(BankServer server, Bank bank) throws Exception {
        this.server = server;
        this.bank = bank;
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("bankserver.dir", "stubs"), "bank-seed-operations.json")),
                StandardCharsets.UTF_8));
        JSONObject messages = bank.seed.getJSONObject("messages"), more = seed.getJSONObject("messages");
        for (Iterator<String> i = more.keys(); i.hasNext(); ) {
            String k = i.next();
            messages.put(k, more.get(k));
        }
        JSONObject qr = seed.getJSONObject("qr_service");
        if (service(qr.getString("ID")) == null)
            bank.seed.getJSONArray("services").put(qr);

        server.on("get_User_Payment_Top_Filter", SESSION, LOGIN, this::get_User_Payment_Top_Filter);
        server.on("get_User_Payment_Statistics", SESSION, LOGIN, this::get_User_Payment_Statistics);
        server.on("Get_Payment_Limits", SESSION, LOGIN, this::Get_Payment_Limits);
        server.on("get_Auto_Payment", SESSION, LOGIN, this::get_Auto_Payment);
        server.on("Auto_Payment_Rule", SESSION, LOGIN, this::Auto_Payment_Rule);
        server.on("Remove_Auto_Payment", SESSION, LOGIN, this::Remove_Auto_Payment);
        server.on("get_AutoPayment_History", SESSION, LOGIN, this::get_AutoPayment_History);
        server.on("get_Auto_Payment_Regular", SESSION, LOGIN, r -> bank.loc(seed.getJSONArray("regularities"), lang(r)));
        server.on("get_Payment_Cashback", SESSION, LOGIN, this::get_Payment_Cashback);
        server.on("get_Payment_Cashback_Reference", SESSION, LOGIN, this::get_Payment_Cashback_Reference);
        server.on("get_QR_Payment", SESSION, LOGIN, this::get_QR_Payment);
        server.on("get_Payment_Info", SESSION, LOGIN, this::get_Payment_Info);
        server.on("check_Tax_Number", SESSION, LOGIN, this::check_Tax_Number);
        server.on("get_Banks", SESSION, LOGIN, r -> bank.loc(seed.getJSONArray("banks"), lang(r)));
        server.on("Payment_CounterParty_Request", SESSION, LOGIN, this::Payment_CounterParty_Request);
        BankServer.Method before = server.methods.get("Payment_Processing");
        server.on("Payment_Processing", SESSION, LOGIN, r -> Payment_Processing(r, before));
        server.on("GET /pay.html", PLAIN, NONE, this::webPayment);
        server.on("GET /pay/done", PLAIN, NONE, this::webPaid);
        server.on("GET /atm/cash", PLAIN, NONE, this::atmCash);
    }

    // ---- history

    /**
     * A page (options RecentPaymentCount) of the operations after the one whose Key is Last that pass the filter:
     * AmountFrom/AmountTo ("0": none), Operation ("1" income, "2" expenses, else all), Date1/Date2 (yyyy-MM-dd,
     * "1900-01-01": none) and PaymentMethod ("1" today, "2" the last 7 days, "3" the last 30 days).
     */
    Object get_User_Payment_Top_Filter(Req r) throws JSONException {
        BigDecimal min = amount(r.p("AmountFrom")), max = amount(r.p("AmountTo"));
        LocalDate from = day(r.p("Date1")), to = day(r.p("Date2")), today = LocalDate.now();
        int back = r.p("PaymentMethod").equals("1") ? 0 : r.p("PaymentMethod").equals("2") ? 6 : r.p("PaymentMethod").equals("3") ? 29 : -1;
        if (back >= 0 && (from == null || from.isBefore(today.minusDays(back))))
            from = today.minusDays(back);
        String type = r.p("Operation"), last = r.p("Last");
        int page = bank.seed.getJSONObject("options").getInt("RecentPaymentCount");
        boolean after = last.isEmpty() || last.equals("0");
        JSONArray all = r.s.customer.getJSONArray("Operations"), a = new JSONArray();
        for (int i = 0; i < all.length() && a.length() < page; i++) {
            JSONObject o = all.getJSONObject(i);
            BigDecimal sum = amount(o.optString("Sender_Sum"));
            if (!after) {
                after = last.equals(o.optString("Key"));
            } else if ((!type.matches("[12]") || type.equals(o.optString("Type_Operation"))) && in(opDay(o), from, to)
                    && (min == null || sum != null && sum.compareTo(min) >= 0) && (max == null || sum != null && sum.compareTo(max) <= 0)) {
                a.put(o);
            }
        }
        return bank.loc(a, lang(r));
    }

    /**
     * Type "1": income, "0": expenses of the period Date1..Date2, per operation name in TJS with its share; then the
     * whole as the summary (TotalAmount not "0"; the app takes rows with TotalAmount "0" as the details).
     */
    Object get_User_Payment_Statistics(Req r) throws JSONException {
        String type = r.p("Type").equals("1") ? "1" : "2";
        LocalDate from = day(r.p("Date1")), to = day(r.p("Date2"));
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        JSONArray ops = r.s.customer.getJSONArray("Operations"), colors = seed.getJSONArray("colors"), a = new JSONArray();
        for (int i = 0; i < ops.length(); i++) {
            JSONObject o = ops.getJSONObject(i);
            if (!type.equals(o.optString("Type_Operation")) || !in(opDay(o), from, to))
                continue;
            BigDecimal sum = tjs(o);
            sums.merge(String.valueOf(bank.loc(o.opt("Operation"), lang(r))), sum, BigDecimal::add);
            total = total.add(sum);
        }
        for (Map.Entry<String, BigDecimal> e : sums.entrySet())
            a.put(new JSONObject().put("TotalAmount", "0").put("Amount", money(e.getValue())).put("Mnemonic", "TJS")
                    .put("Percent", share(e.getValue(), total)).put("Color", colors.getString(a.length() % colors.length())).put("PaymentName", e.getKey()));
        return a.put(new JSONObject().put("TotalAmount", money(total)).put("Amount", money(total)).put("Mnemonic", "TJS")
                .put("Percent", "100").put("Color", colors.getString(0)).put("PaymentName", ""));
    }

    /** Each identification level's limits with what the customer's expenses in TJS have used of them today / this month. */
    Object Get_Payment_Limits(Req r) throws JSONException {
        JSONObject limits = seed.getJSONObject("limits");
        String level = r.s.customer.optString("Identification_Level", limits.getString("Default_Level"));
        JSONArray levels = limits.getJSONArray("Levels"), a = new JSONArray();
        for (int i = 0; i < levels.length(); i++) {
            JSONObject l = levels.getJSONObject(i);
            JSONArray params = l.getJSONArray("Limit_Parameter"), out = new JSONArray();
            for (int j = 0; j < params.length(); j++) {
                JSONObject p = params.getJSONObject(j);
                LocalDate today = LocalDate.now(), from = p.getString("Period").equals("day") ? today : today.withDayOfMonth(1);
                BigDecimal spent = BigDecimal.ZERO;
                JSONArray ops = r.s.customer.getJSONArray("Operations");
                for (int k = 0; k < ops.length(); k++)
                    if (ops.getJSONObject(k).optString("Type_Operation").equals("2") && in(opDay(ops.getJSONObject(k)), from, today))
                        spent = spent.add(tjs(ops.getJSONObject(k)));
                out.put(new JSONObject().put("Limit_Message", bank.loc(p.get("Limit_Message"), lang(r))).put("Limit_Amount", p.getString("Limit_Amount"))
                        .put("Current_Amount", spent.setScale(0, RoundingMode.HALF_UP).toPlainString()).put("Mnemonic", "TJS"));
            }
            boolean own = l.getString("Level").equals(level);
            a.put(new JSONObject().put("Title_Identification", bank.loc(l.get("Title_Identification"), lang(r))).put("Status_Identification", own)
                    .put("isSelfStatus", own).put("Limit_Parameter", out));
        }
        return a;
    }

    // ---- autopayments

    /** The customer's autopayments, each with its service's name and form (Form_Data). */
    Object get_Auto_Payment(Req r) throws JSONException {
        JSONArray all = autopays(r.s.customer), a = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = service(all.getJSONObject(i).getString("Payment_ID")), o = new JSONObject(all.getJSONObject(i).toString());
            a.put(o.put("Payment_Name", s == null ? "" : bank.loc(s.get("Name"), lang(r))).put("Form_Data", s == null ? new JSONArray() : BankServer.array(bank.loc(s, lang(r)))));
        }
        return a;
    }

    /** ID "0" (or none) adds an autopayment, another ID changes that one (AutopayList switches it with Status). */
    Object Auto_Payment_Rule(Req r) throws JSONException {
        JSONArray all = autopays(r.s.customer);
        boolean due = r.p("Amount_Due").equals("true");
        BigDecimal sum = amount(r.p("Sum"));
        if (account(r.s.customer, r.p("Account")) == null)
            return Bank.code(0, msg(r, "autopay_unknown_account"));
        if (service(r.p("Payment_ID")) == null)
            return Bank.code(0, msg(r, "autopay_unknown_service"));
        if (r.p("Number").trim().isEmpty())
            return Bank.code(0, msg(r, "autopay_no_number"));
        if (byKey(seed.getJSONArray("regularities"), "ID", r.p("Regular_ID")) == null)
            return Bank.code(0, msg(r, "autopay_wrong_regular"));
        if (!due && sum == null)
            return Bank.code(0, msg(r, "autopay_no_sum"));
        if (day(r.p("Date_Pay")) == null)
            return Bank.code(0, msg(r, "autopay_wrong_date"));
        String id = r.p("ID");
        JSONObject a = byKey(all, "ID", id);
        if (a == null && !id.isEmpty() && !id.equals("0"))
            return Bank.code(0, msg(r, "autopay_unknown"));
        if (a == null) {
            int next = 0;
            for (int i = 0; i < all.length(); i++)
                next = Math.max(next, all.getJSONObject(i).getInt("ID"));
            all.put(a = new JSONObject().put("ID", String.valueOf(next + 1)));
        }
        a.put("Account", r.p("Account")).put("Number", r.p("Number").trim()).put("Name_Payment", r.p("Name")).put("Summ", due ? "0" : money(sum))
                .put("Payment_ID", r.p("Payment_ID")).put("Date_Pay", r.p("Date_Pay")).put("Regular_ID", r.p("Regular_ID")).put("Amount_Due", due)
                .put("Number_Additional", r.p("Number_Additional")).put("Status", !r.p("Status").equals("false"));
        return Bank.code(1, msg(r, "autopay_saved"));
    }

    /** Code 2 is the app's "deleted". */
    Object Remove_Auto_Payment(Req r) throws JSONException {
        JSONArray all = autopays(r.s.customer);
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("ID").equals(r.p("ID"))) {
                all.remove(i);
                return Bank.code(2, msg(r, "autopay_deleted"));
            }
        return Bank.code(0, msg(r, "autopay_unknown"));
    }

    /** The payments to the autopayment's service and number, newest first. */
    Object get_AutoPayment_History(Req r) throws JSONException {
        JSONObject a = byKey(autopays(r.s.customer), "ID", r.p("ID"));
        JSONArray ops = r.s.customer.getJSONArray("Operations"), out = new JSONArray();
        for (int i = 0; a != null && i < ops.length(); i++) {
            JSONObject o = ops.getJSONObject(i);
            if (o.optString("Type_Operation").equals("2") && o.optString("Payment_ID").equals(a.getString("Payment_ID")) && o.optString("Number").equals(a.getString("Number")))
                out.put(new JSONObject().put("Trans_ID", o.getString("Trans_ID")).put("Date_Operation", o.getString("Date")).put("Amount", o.getString("Sender_Sum"))
                        .put("Mnemonic", o.getString("Sender_Mnemonic")).put("Status", o.optString("Status_Result"))
                        .put("Comment", bank.loc(o.opt("Operation"), lang(r))));
        }
        return out;
    }

    // ---- cashback

    /**
     * The offers of City and Category ("" all), Filter "active" (running today) or "ending" (and ending within a
     * week), sorted by Sort ("rate": highest first, "name", else as seeded); a page (cashback "page") after the offer
     * Pos_ID = Last. An array, as the app wants it (its parser then answers "0").
     */
    Object get_Payment_Cashback(Req r) throws JSONException {
        JSONObject cashback = seed.getJSONObject("cashback");
        JSONArray offers = (JSONArray) bank.loc(cashback.getJSONArray("offers"), lang(r)), a = new JSONArray();
        List<JSONObject> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject o = offers.getJSONObject(i);
            LocalDate start = LocalDate.parse(o.getString("Date_Start"), DAY), end = LocalDate.parse(o.getString("Date_End"), DAY);
            boolean running = !today.isBefore(start) && !today.isAfter(end);
            if ((r.p("City").isEmpty() || r.p("City").equals(o.getString("City"))) && (r.p("Category").isEmpty() || r.p("Category").equals(o.getString("Category")))
                    && (!r.p("Filter").equals("active") || running) && (!r.p("Filter").equals("ending") || running && !end.isAfter(today.plusDays(7))))
                list.add(o);
        }
        if (r.p("Sort").equals("rate"))
            list.sort(Comparator.comparingDouble((JSONObject o) -> Double.parseDouble(o.optString("Rate"))).reversed());
        else if (r.p("Sort").equals("name"))
            list.sort(Comparator.comparing((JSONObject o) -> o.optString("Merchant_Name")));
        String last = r.p("Last");
        boolean after = last.isEmpty() || last.equals("0");
        for (JSONObject o : list) {
            if (after && a.length() < cashback.getInt("page"))
                a.put(o);
            after |= o.getString("Pos_ID").equals(last);
        }
        return a;
    }

    /** Name "all": every row; otherwise the rows of that Type (City, Category, Sort, Filter). Also an array. */
    Object get_Payment_Cashback_Reference(Req r) throws JSONException {
        JSONArray all = (JSONArray) bank.loc(seed.getJSONObject("cashback").getJSONArray("reference"), lang(r)), a = new JSONArray();
        for (int i = 0; i < all.length(); i++)
            if (r.p("Name").equals("all") || r.p("Name").equals(all.getJSONObject(i).getString("Type")))
                a.put(all.get(i));
        return a;
    }

    // ---- QR, web and cash payments

    /**
     * Source: base64 of the scanned text, an EMV-style QR (ID, 2-digit length, value): a merchant account template
     * (IDs 26-51) whose sub-field 01 is a Merchant_ID, 54 the amount, 63 the CRC-16 of all before it (when given).
     */
    Object get_QR_Payment(Req r) throws JSONException {
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(r.p("Source").trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            text = "";
        }
        Map<String, String> tags = tlv(text);
        JSONObject m = null;
        for (int id = 26; tags != null && crcOk(text, tags) && id <= 51 && m == null; id++) {
            Map<String, String> sub = tlv(tags.getOrDefault(String.valueOf(id), ""));
            if (sub != null && sub.containsKey("01"))
                m = byKey(seed.getJSONArray("merchants"), "Merchant_ID", sub.get("01"));
        }
        if (m == null)
            return Bank.code(0, msg(r, "qr_unknown"));
        JSONObject qr = seed.getJSONObject("qr_service"), form = new JSONObject(seed.getJSONObject("merchant_form").toString())
                .put("ID", qr.getString("ID")).put("Min_Sum", qr.getString("Min_Sum")).put("Max_Sum", qr.getString("Max_Sum")).put("Commission_Rate", qr.getString("Commission_Rate"));
        JSONObject pay = ((JSONObject) bank.loc(m, lang(r))).put("Bank_Name", bank.loc(seed.getJSONArray("banks").getJSONObject(0).get("Name"), lang(r)))
                .put("Payment_ID", qr.getString("ID")).put("Form_Data", BankServer.array(form)).put("Sum_Default", tags.getOrDefault("54", ""));
        return Bank.code(1, msg(r, "qr_found")).put("MerchantPayment", pay);
    }

    /**
     * Payments' Payment_Processing, with two additions: a merchant (Merchant_ID) must be one of the QR's and Number its
     * account (its name becomes the purpose); a paid template-20 service answers a cash code instead of the message.
     */
    Object Payment_Processing(Req r, BankServer.Method before) throws Exception {
        if (!r.p("Merchant_ID").isEmpty()) {
            JSONObject m = byKey(seed.getJSONArray("merchants"), "Merchant_ID", r.p("Merchant_ID"));
            if (m == null || !m.getString("To_Account").equals(r.p("Number").trim()))
                return Bank.code(0, msg(r, "unknown_merchant")).put("TimeWait", 0).put("FormURL", "").put("Key", "");
            if (r.p("Purpose").isEmpty())
                r.params.put("Purpose", String.valueOf(bank.loc(m.get("Merchant_Name"), lang(r))));
        }
        if (before == null)
            return new BankServer.Plain(Bank.code(-2, "Method Payment_Processing is not served"));
        Object a = before.handler.answer(r);
        JSONObject s = service(r.p("Payment_ID"));
        if (a instanceof JSONObject && ((JSONObject) a).optInt("Code") == 1 && s != null && s.optString("Template_ID").equals("20")) {
            String token = String.format("%06d", BankServer.RANDOM.nextInt(1000000));
            long until = System.currentTimeMillis() + 1000L * bank.seed.getJSONObject("options").optInt("CashOutTime", 30);
            tokens(r.s.customer).put(new JSONObject().put("Token", token).put("Trans_ID", ((JSONObject) a).optString("Key"))
                    .put("Sum", money(amount(r.p("Sum")))).put("Until", until).put("Paid", false));
            ((JSONObject) a).put("Message", token);
        }
        return a;
    }

    /** An ATM taking a cash code: paid out once, while it is valid. */
    Object atmCash(Req r) throws JSONException {
        JSONArray cs = bank.seed.getJSONArray("customers");
        String text = msg(r, "cash_unknown");
        for (int i = 0; i < cs.length(); i++) {
            JSONObject t = byKey(tokens(cs.getJSONObject(i)), "Token", r.p("token"));
            if (t == null || t.getBoolean("Paid"))
                continue;
            if (t.getLong("Until") < System.currentTimeMillis()) {
                text = msg(r, "cash_expired");
            } else {
                t.put("Paid", true);
                text = msg(r, "cash_paid_out") + ": " + t.getString("Sum") + " TJS";
            }
        }
        return page(text, "");
    }

    /** The shop's payment page of template 24: an order to pay. */
    Object webPayment(Req r) {
        return page(msg(r, "web_pay_title"), "<form action=\"/pay/done\"><p>" + msg(r, "web_pay_order") + ": <input name=\"order\" value=\""
                + (100000 + BankServer.RANDOM.nextInt(900000)) + "\"></p><p>" + msg(r, "web_pay_sum") + ": <input name=\"sum\" inputmode=\"decimal\"></p><p><button>"
                + msg(r, "web_pay_button") + "</button></p></form>");
    }

    /** Paid: the page goes on to the address the app closes the web view on. */
    Object webPaid(Req r) {
        return page(msg(r, "web_pay_done"), "<p>" + escape(r.p("order")) + " &middot; " + escape(r.p("sum")) + "</p><p><a href=\"" + EXIT_URL + "\">"
                + msg(r, "web_pay_back") + "</a></p><script>setTimeout(function(){location.href='" + EXIT_URL + "'},1500)</script>");
    }

    // ---- lookups and counterparties

    /** The search service's (Node) hint for its screen. */
    Object get_Payment_Info(Req r) throws JSONException {
        Object info = seed.getJSONObject("payment_info").opt(r.p("Node"));
        return info == null ? Bank.code(0, msg(r, "unknown_node")) : Bank.code(1, String.valueOf(bank.loc(info, lang(r))));
    }

    /** The companies registered under the tax number: none when it is unknown. */
    Object check_Tax_Number(Req r) throws JSONException {
        JSONArray all = seed.getJSONArray("companies"), a = new JSONArray();
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("Tax_Number").equals(r.p("Tax_Number").trim()))
                a.put(bank.loc(all.get(i), lang(r)));
        return a;
    }

    /** A registered company with an account of 20 digits at a known bank, once per company and account. */
    Object Payment_CounterParty_Request(Req r) throws JSONException {
        JSONObject company = byKey(seed.getJSONArray("companies"), "Tax_Number", r.p("Tax_number").trim());
        if (company == null)
            return Bank.code(0, msg(r, "unknown_tax"));
        if (byKey(seed.getJSONArray("banks"), "BIC", r.p("Bank_BIC")) == null)
            return Bank.code(0, msg(r, "unknown_bank"));
        if (!r.p("Bank_Account").matches("\\d{20}"))
            return Bank.code(0, msg(r, "wrong_bank_account"));
        JSONObject c = r.s.customer;
        if (!c.has("Counterparties"))
            c.put("Counterparties", new JSONArray());
        JSONArray all = c.getJSONArray("Counterparties");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("Tax_Number").equals(company.getString("Tax_Number")) && all.getJSONObject(i).getString("Bank_Account").equals(r.p("Bank_Account")))
                return Bank.code(0, msg(r, "counterparty_exists"));
        String id = String.valueOf(all.length() + 1);
        all.put(new JSONObject().put("ID", id).put("Tax_Number", company.getString("Tax_Number")).put("Name", r.p("Name").trim().isEmpty() ? company.get("Name") : r.p("Name"))
                .put("Bank_BIC", r.p("Bank_BIC")).put("Bank_Account", r.p("Bank_Account")).put("Phone", r.p("Number_Additional"))
                .put("Date", new SimpleDateFormat(DATE, Locale.ENGLISH).format(new Date())).put("Status", "new"));
        return Bank.code(1, msg(r, "counterparty_sent") + " " + id);
    }

    // ---- helpers

    private String msg(Req r, String id) {
        return String.valueOf(bank.loc(bank.seed.optJSONObject("messages").opt(id), lang(r)));
    }

    private static String lang(Req r) {
        return r.s != null && r.s.language != null ? r.s.language : "1";
    }

    /** The catalogue item (services or bank services, at any depth) with this ID. */
    private JSONObject service(String id) throws JSONException {
        JSONObject s = find(bank.seed.optJSONArray("services"), id);
        return s != null ? s : find(bank.seed.optJSONArray("bank_services"), id);
    }

    private static JSONObject find(JSONArray items, String id) throws JSONException {
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i), in = find(o.optJSONArray("Child"), id);
            if (id.equals(o.getString("ID")))
                return o;
            if (in != null)
                return in;
        }
        return null;
    }

    private static JSONObject byKey(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++)
            if (items.getJSONObject(i).optString(key).equals(value))
                return items.getJSONObject(i);
        return null;
    }

    private static JSONObject account(JSONObject c, String account) throws JSONException {
        return byKey(c.getJSONArray("Accounts"), "Account", account);
    }

    private static JSONArray autopays(JSONObject c) throws JSONException {
        if (!c.has("Autopays"))
            c.put("Autopays", new JSONArray());
        return c.getJSONArray("Autopays");
    }

    private static JSONArray tokens(JSONObject c) throws JSONException {
        if (!c.has("Cash_Tokens"))
            c.put("Cash_Tokens", new JSONArray());
        return c.getJSONArray("Cash_Tokens");
    }

    /** A positive amount, or null ("0", empty, not a number). */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim().replace(",", ".").replace(" ", ""));
            return a.signum() > 0 ? a : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String money(BigDecimal a) {
        return a.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String share(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? "0" : part.multiply(BigDecimal.valueOf(100)).divide(whole, 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** The operation's sum in TJS at the seeded Registry_Rate of its currency. */
    private BigDecimal tjs(JSONObject o) throws JSONException {
        BigDecimal sum = amount(o.optString("Sender_Sum"));
        JSONArray rates = bank.seed.getJSONArray("rates");
        JSONObject rate = byKey(rates, "Mnemonic", o.optString("Sender_Mnemonic"));
        return sum == null ? BigDecimal.ZERO : rate == null ? sum : sum.multiply(new BigDecimal(rate.getString("Registry_Rate")));
    }

    /** yyyy-MM-dd, or null (empty, the app's "1900-01-01" for none, not a date). */
    private static LocalDate day(String text) {
        try {
            LocalDate d = LocalDate.parse(text.trim());
            return d.getYear() > 1900 ? d : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static LocalDate opDay(JSONObject o) {
        try {
            return new SimpleDateFormat(DATE, Locale.ENGLISH).parse(o.getString("Date")).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean in(LocalDate d, LocalDate from, LocalDate to) {
        return from == null && to == null || d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    /** Tag-length-value fields (2-digit ID, 2-digit length); null when the text is not made of them. */
    private static Map<String, String> tlv(String text) {
        Map<String, String> tags = new LinkedHashMap<>();
        try {
            for (int i = 0; i < text.length(); ) {
                int n = Integer.parseInt(text.substring(i + 2, i + 4));
                tags.put(text.substring(i, i + 2), text.substring(i + 4, i + 4 + n));
                i += 4 + n;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return tags.isEmpty() ? null : tags;
    }

    /** CRC-16/CCITT-FALSE of the text up to the value of field 63, when there is one. */
    private static boolean crcOk(String text, Map<String, String> tags) {
        if (!tags.containsKey("63"))
            return true;
        byte[] b = text.substring(0, text.lastIndexOf("6304") + 4).getBytes(StandardCharsets.UTF_8);
        int crc = 0xFFFF;
        for (byte x : b) {
            crc ^= (x & 0xff) << 8;
            for (int i = 0; i < 8; i++)
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return String.format("%04X", crc & 0xFFFF).equalsIgnoreCase(tags.get("63"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
