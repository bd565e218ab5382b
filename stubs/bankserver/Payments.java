// Stands in for the bank's payments behind the SOAP server: the catalogue, payments, transfers, exchange, money-transfer systems, favourites, templates.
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
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bankserver.BankServer.Req;

/**
 * Payments: stubs/bank-seed-payments.json. Its catalogue takes the place of the bank's services (so the login menu
 * and get_Payment_Service show the same tree), its clients join the bank's customers and its accounts theirs, its
 * messages the bank's. Money moves between the accounts of the customers (bank.seed), in the debit account's currency
 * converted at the seeded rates (the bank buys a currency at Buy_Rate and sells it at Sell_Rate, in TJS); a debit is
 * refused above the balance, and done only with the customer's SMS code (Security_SMS: none sends one, answer 2; a
 * wrong one: 3). Each operation goes first into the customers' Operations (the history and the login menu's last
 * operations) with what a template and a receipt need; requests and templates are kept in the payments seed by phone.
 */
class Payments {
    static final String DATE = "MM/dd/yyyy hh:mm:ss a";
    static final String TJS = "972";
    final Bank bank;
    final JSONObject seed;
    /** The Trans_ID of the last operation pay() booked. */
    String lastTrans;
    /** Payments from a foreign card waiting for the card's web form: key -> the payment. */
    final JSONObject cardPayments = new JSONObject();

    Payments(BankServer server, Bank bank) throws Exception {
        this.bank = bank;
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("bankserver.dir", "stubs"), "bank-seed-payments.json")),
                StandardCharsets.UTF_8));
        JSONObject messages = bank.seed.getJSONObject("messages"), more = seed.getJSONObject("messages");
        for (Iterator<String> i = more.keys(); i.hasNext(); ) {
            String k = i.next();
            messages.put(k, more.get(k));
        }
        defaults(seed.getJSONArray("services"), seed.getJSONObject("form_defaults"));
        bank.seed.put("services", seed.getJSONArray("services"));
        JSONArray clients = seed.getJSONArray("clients");
        for (int i = 0; i < clients.length(); i++) {
            JSONObject c = new JSONObject(bank.seed.getJSONObject("new_customer").toString()), client = clients.getJSONObject(i);
            for (Iterator<String> k = client.keys(); k.hasNext(); ) {
                String key = k.next();
                c.put(key, client.get(key));
            }
            if (bank.customerByPhone(Bank.phone(c)) == null)
                bank.seed.getJSONArray("customers").put(c);
        }
        JSONObject accounts = seed.getJSONObject("accounts");
        for (Iterator<String> i = accounts.keys(); i.hasNext(); ) {
            String phone = i.next();
            JSONObject c = bank.customerByPhone(phone);
            for (int j = 0; c != null && j < accounts.getJSONArray(phone).length(); j++)
                if (receiver(accounts.getJSONArray(phone).getJSONObject(j).getString("Account")) == null)
                    c.getJSONArray("Accounts").put(accounts.getJSONArray(phone).getJSONObject(j));
        }

        server.on("get_Payment_Service", SESSION, LOGIN, this::get_Payment_Service);
        server.on("get_Payment_Inform", SESSION, LOGIN, this::get_Payment_Inform);
        server.on("get_Payment_Exchange_Rate", SESSION, LOGIN, this::get_Payment_Exchange_Rate);
        server.on("get_Pre_Request_Payment", SESSION, LOGIN, this::get_Pre_Request_Payment);
        server.on("Payment_Processing", SESSION, LOGIN, this::Payment_Processing);
        server.on("Payment_Transfer_Account", SESSION, LOGIN, this::Payment_Transfer_Account);
        server.on("Payment_By_Number", SESSION, LOGIN, this::Payment_By_Number);
        server.on("Payment_Transfer_To_Card", SESSION, LOGIN, this::Payment_Transfer_To_Card);
        server.on("Calculate_Payment_Conversion", SESSION, LOGIN, this::Calculate_Payment_Conversion);
        server.on("Payment_Conversion", SESSION, LOGIN, this::Payment_Conversion);
        server.on("get_Payment_Account", SESSION, LOGIN, this::get_Payment_Account);
        server.on("Identification_Payment_Card", SESSION, LOGIN, this::Identification_Payment_Card);
        server.on("Identification_Payment_Number", SESSION, LOGIN, this::Identification_Payment_Number);
        server.on("Validation_Payment_Transfer_Info", SESSION, LOGIN, this::Validation_Payment_Transfer_Info);
        server.on("get_Request_Module", SESSION, LOGIN, this::get_Request_Module);
        server.on("Add_User_Request", SESSION, LOGIN, this::Add_User_Request);
        server.on("get_User_Requests_Module", SESSION, LOGIN, this::get_User_Requests_Module);
        server.on("Payment_Receive_Money_Transfer", SESSION, LOGIN, this::Payment_Receive_Money_Transfer);
        server.on("Get_Contacts", SESSION, LOGIN, this::Get_Contacts);
        server.on("Rule_Favorites_Payment", SESSION, LOGIN, this::Rule_Favorites_Payment);
        server.on("Remove_Favorites_Payment", PLAIN, LOGIN, this::Remove_Favorites_Payment);
        server.on("get_Template_Payment", SESSION, LOGIN, this::get_Template_Payment);
        server.on("Create_Payment_Template", SESSION, LOGIN, this::Create_Payment_Template);
        server.on("Remove_Payment_Template", SESSION, LOGIN, this::Remove_Payment_Template);
        server.on("GET /card/foreign", PLAIN, NONE, this::cardForm);
        server.on("GET /card/foreign/pay", PLAIN, NONE, this::cardPaid);
    }

    // ---- catalogue

    /** Node "001": the whole catalogue; another node: the services under it. */
    Object get_Payment_Service(Req r) throws JSONException {
        if (r.p("Node").equals("001"))
            return bank.loc(bank.seed.getJSONArray("services"), lang(r));
        JSONObject node = service(r.p("Node"));
        return bank.loc(node == null || node.isNull("Child") ? new JSONArray() : node.getJSONArray("Child"), lang(r));
    }

    /** What the bank knows of the number (Account) for the service: the service, the number, its owner if a client. */
    Object get_Payment_Inform(Req r) throws JSONException {
        JSONObject s = service(r.p("Payment_ID"));
        JSONArray a = new JSONArray();
        if (s != null)
            a.put(kv(msg(r, "key_service"), bank.loc(s.get("Name"), lang(r))));
        a.put(kv(msg(r, "key_number"), r.p("Account")));
        JSONObject owner = receiver(r.p("Account")) != null ? ownerOf(receiver(r.p("Account"))) : client(r.p("Account"));
        if (owner != null)
            a.put(kv(msg(r, "key_owner"), name(owner)));
        return a;
    }

    /** The seeded rates; RUB also under the code the app uses for it (810). */
    Object get_Payment_Exchange_Rate(Req r) throws JSONException {
        JSONArray rates = bank.seed.getJSONArray("rates"), a = new JSONArray();
        for (int i = 0; i < rates.length(); i++) {
            JSONObject rate = rates.getJSONObject(i);
            a.put(rate);
            if (rate.getString("Curr").equals("643"))
                a.put(new JSONObject(rate.toString()).put("Curr", "810"));
        }
        return a;
    }

    /** The summary the app shows before a payment; Code "1" lets it go on, "0" (with the reason) does not. */
    Object get_Pre_Request_Payment(Req r) throws JSONException {
        JSONObject s = service(r.p("Payment_ID")), from = own(r, r.p("Account_Sender"));
        BigDecimal sum = amount(r.p("Sum"));
        if (s == null || sum == null)
            return new JSONObject().put("Code", "0").put("Data", BankServer.array(row("body", "", msg(r, s == null ? "unknown_service" : "wrong_sum"))));
        String currency = r.p("Currency_Sender").isEmpty() ? TJS : currency(r.p("Currency_Sender"));
        BigDecimal debit = from == null ? sum : sum.divide(factor(from.getString("Currency"), currency), 2, RoundingMode.HALF_UP), fee = fee(s, debit);
        JSONArray data = BankServer.array(row("header", String.valueOf(bank.loc(s.get("Name"), lang(r))), money(sum) + " " + mnemonic(currency)));
        String to = r.p("Number").isEmpty() ? r.p("Account_Receiver") : r.p("Number");
        data.put(row("body", msg(r, "key_to"), to));
        JSONObject receiver = s.getString("Template_ID").equals("14") ? receiver(to) : null;
        if (receiver != null) {
            data.put(row("body", msg(r, "key_owner"), name(ownerOf(receiver))));
            BigDecimal credit = sum.multiply(factor(currency, receiver.getString("Currency"))).setScale(2, RoundingMode.HALF_UP);
            if (!currency.equals(receiver.getString("Currency")))
                data.put(row("body", msg(r, "key_rate"), rateText(currency, receiver.getString("Currency"))));
            data.put(row("body", msg(r, "key_receive"), money(credit) + " " + receiver.getString("Mnemonic")));
        }
        if (from != null) {
            data.put(row("body", msg(r, "key_from"), from.isNull("Card_Number") ? from.getString("Account") : from.getString("Card_Number")));
            data.put(row("body", msg(r, "key_fee"), money(fee) + " " + from.getString("Mnemonic")));
            data.put(row("body", msg(r, "key_total"), money(debit.add(fee)) + " " + from.getString("Mnemonic")));
            if (debit.add(fee).compareTo(balance(from)) > 0)
                return new JSONObject().put("Code", "0").put("Data", data.put(row("body", "", msg(r, "insufficient_funds"))));
        }
        return new JSONObject().put("Code", "1").put("Data", data);
    }

    // ---- money

    /**
     * Pays a service from the customer's Account: the sum and the service's fee leave the bank. A Template 14 service
     * (from a foreign card, Account = the seed's foreign_card_account) answers 10 with the card's web form (FormURL),
     * which credits the card or wallet in Number once the card is entered.
     */
    Object Payment_Processing(Req r) throws JSONException {
        JSONObject s = service(r.p("Payment_ID"));
        BigDecimal sum = amount(r.p("Sum"));
        if (s == null)
            return refuse(r, "unknown_service");
        if (sum == null || sum.compareTo(new BigDecimal(s.optString("Min_Sum", "0"))) < 0 || sum.compareTo(new BigDecimal(s.optString("Max_Sum", "1000000"))) > 0)
            return refuse(r, "wrong_sum");
        String number = r.p("Number").replace(" ", "");
        if (r.p("Account").equals(seed.getString("foreign_card_account"))) {
            JSONObject to = receiver(number);
            if (to == null)
                return refuse(r, "unknown_wallet");
            String key = BankServer.randomText(16), success = options().getString("CardSuccessURL");
            cardPayments.put(key, new JSONObject().put("Phone", Bank.phone(r.s.customer)).put("Language", lang(r)).put("Payment_ID", s.getString("ID"))
                    .put("Number", number).put("Sum", money(sum)).put("Currency", currency(r.p("Currency_DB"))).put("Purpose", r.p("Purpose")));
            return answer(10, msg(r, "card_form"), "").put("FormURL", success.substring(0, success.indexOf('/', 8)) + "/card/foreign?Key=" + key);
        }
        int digits = number.length();
        if (s.getString("Template_ID").equals("5") && (digits < s.getInt("Min_Digits") || digits > s.getInt("Max_Digits")))
            return refuse(r, "wrong_number");
        JSONObject from = own(r, r.p("Account"));
        JSONObject refused = pay(r, s, from, sum, fee(s, sum), null, null, number);
        return refused != null ? refused : answer(1, msg(r, "paid"), lastTrans);
    }

    /** From the customer's account to any account of the bank: by number, card number or wallet number. */
    Object Payment_Transfer_Account(Req r) throws JSONException {
        JSONObject from = own(r, r.p("Account_DB")), to = receiver(r.p("Account_CR"));
        if (to == null)
            return refuse(r, "unknown_account");
        return transfer(r, service(r.p("Payment_ID")), from, to, amount(r.p("Sum")), r.p("Number").isEmpty() ? r.p("Account_CR") : r.p("Number"));
    }

    /** To the client with this phone: his wallet, else his first account in the debit account's currency. */
    Object Payment_By_Number(Req r) throws JSONException {
        JSONObject c = client(r.p("Cell_Phone")), from = own(r, r.p("Account_Sender"));
        if (c == null)
            return refuse(r, "unknown_client");
        JSONObject to = wallet(c);
        JSONArray accounts = c.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length() && from != null && (to == null || !to.getString("Currency").equals(from.getString("Currency"))); i++)
            if (accounts.getJSONObject(i).getString("Currency").equals(from.getString("Currency")) && !accounts.getJSONObject(i).getString("Type").equals("66"))
                to = accounts.getJSONObject(i);
        if (to == null)
            return refuse(r, "unknown_wallet");
        return transfer(r, service(r.p("Payment_ID")), from, to, amount(r.p("Sum")), r.p("Cell_Phone"));
    }

    /** To a card number: a card of the bank's client is credited, another card's money leaves the bank; the service's fee. */
    Object Payment_Transfer_To_Card(Req r) throws JSONException {
        String card = r.p("Card_Number").replaceAll("[^0-9]", "");
        if (!luhn(card))
            return refuse(r, "wrong_card");
        JSONObject s = byTemplate(bank.seed.getJSONArray("services"), "28"), from = own(r, r.p("Account_DB")), to = receiver(card);
        BigDecimal sum = amount(r.p("Sum"));
        if (s != null && sum != null && sum.compareTo(new BigDecimal(s.getString("Max_Sum"))) > 0)
            return refuse(r, "wrong_sum");
        BigDecimal credit = sum == null || to == null || from == null ? null : sum.multiply(factor(from.getString("Currency"), to.getString("Currency")));
        JSONObject refused = pay(r, s, from, sum, fee(s, sum), to, credit, mask(card));
        return refused != null ? refused : answer(1, msg(r, "transferred"), lastTrans);
    }

    /** Is_Buy "0": Sum is what leaves Account_DB; "1": what Account_KR gets. Rate 0: the same currency. */
    Object Calculate_Payment_Conversion(Req r) throws JSONException {
        JSONObject from = own(r, r.p("Account_DB")), to = own(r, r.p("Account_KR"));
        BigDecimal sum = amount(r.p("Sum"));
        if (from == null || to == null || sum == null || from.getString("Currency").equals(to.getString("Currency")))
            return new JSONObject().put("Rate", 0).put("Calculate_Sum", "0").put("Message", msg(r, from == null || to == null ? "unknown_account" : "same_account"));
        BigDecimal f = factor(from.getString("Currency"), to.getString("Currency"));
        BigDecimal other = r.p("Is_Buy").equals("1") ? sum.divide(f, 2, RoundingMode.HALF_UP) : sum.multiply(f).setScale(2, RoundingMode.HALF_UP);
        return new JSONObject().put("Rate", rateText(from.getString("Currency"), to.getString("Currency"))).put("Calculate_Sum", money(other));
    }

    Object Payment_Conversion(Req r) throws JSONException {
        JSONObject from = own(r, r.p("Account_DB")), to = own(r, r.p("Account_KR"));
        BigDecimal sum = amount(r.p("Sum"));
        if (from == null || to == null)
            return refuse(r, "unknown_account");
        if (sum != null && r.p("Is_Buy").equals("1"))
            sum = sum.divide(factor(from.getString("Currency"), to.getString("Currency")), 2, RoundingMode.HALF_UP);
        JSONObject s = byTemplate(bank.seed.getJSONArray("services"), "3");
        JSONObject refused = from.getString("Currency").equals(to.getString("Currency")) ? refuse(r, "same_account")
                : pay(r, s, from, sum, BigDecimal.ZERO, to, sum == null ? null : sum.multiply(factor(from.getString("Currency"), to.getString("Currency"))), to.getString("Account"));
        return refused != null ? refused : answer(1, msg(r, "exchanged"), lastTrans);
    }

    // ---- who gets the money

    /** The accounts of the client with this phone, to choose the one to credit: no balances, the owner's short name. */
    Object get_Payment_Account(Req r) throws JSONException {
        JSONObject c = client(r.p("Phone_Number"));
        JSONArray a = new JSONArray();
        if (c == null)
            return a;
        JSONArray accounts = c.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject x = accounts.getJSONObject(i);
            if (x.getString("Type").equals("66"))
                continue;
            a.put(new JSONObject().put("Account", x.getString("Account")).put("Type", x.getString("Type")).put("Currency", x.getString("Currency"))
                    .put("Mnemonic", x.getString("Mnemonic")).put("Sum", "").put("Type_Name", bank.loc(x.get("Type_Name"), lang(r)))
                    .put("Account_Name", name(c)).put("Icon", x.optString("Icon")).put("Visible_Account_Number", "1"));
        }
        return a;
    }

    /** A card number: Code 1 with its system, and its owner when the card is a client's; 0 when the number fails its check. */
    Object Identification_Payment_Card(Req r) throws JSONException {
        String pan = r.p("PAN").replaceAll("[^0-9]", "");
        if (!luhn(pan))
            return Bank.code(0, msg(r, "wrong_card"));
        JSONObject system = null, a = Bank.code(1, ""), card = receiver(pan);
        JSONArray systems = seed.getJSONArray("card_systems"), data = new JSONArray();
        for (int i = systems.length() - 1; i >= 0; i--)
            if (pan.startsWith(systems.getJSONObject(i).getString("BIN")))
                system = systems.getJSONObject(i);
        if (system != null)
            data.put(kv(msg(r, "key_system"), bank.loc(system.get("Name"), lang(r))));
        if (card != null) {
            data.put(kv(msg(r, "key_owner"), name(ownerOf(card))));
            data.put(kv(msg(r, "key_bank"), msg(r, "own_bank")));
        }
        return a.put("Card_Number", mask(pan)).put("Icon", system == null ? "" : system.getString("Icon")).put("Data", data);
    }

    /** A phone or wallet number: its owner when a client, and the services whose Prefix it starts with. */
    Object Identification_Payment_Number(Req r) throws JSONException {
        String number = r.p("Number").replaceAll("[^0-9]", "");
        JSONObject c = client(number);
        JSONArray data = new JSONArray(), payments = new JSONArray();
        if (c != null)
            data.put(kv(msg(r, "key_owner"), name(c)));
        prefixed(bank.seed.getJSONArray("services"), number, payments);
        if (c == null && payments.length() == 0)
            return Bank.code(0, msg(r, "unknown_client"));
        return Bank.code(1, "").put("Data", data).put("Payments", bank.loc(payments, lang(r)));
    }

    /** Type "01": a card number (and the receiver's phone, if given); "02": a client's wallet by its number. */
    Object Validation_Payment_Transfer_Info(Req r) throws JSONException {
        String account = r.p("Account").replaceAll("[^0-9]", ""), phone = r.p("Phone").replaceAll("[^0-9]", "");
        if (r.p("Type").equals("01")) {
            if (!luhn(account))
                return Bank.code(0, msg(r, "wrong_card"));
            if (!phone.isEmpty() && phone.length() < 9)
                return Bank.code(0, msg(r, "wrong_number"));
            return Bank.code(1, msg(r, "checked"));
        }
        JSONObject c = client(account);
        return c == null || wallet(c) == null ? Bank.code(0, msg(r, "unknown_wallet")) : Bank.code(1, msg(r, "checked"));
    }

    // ---- money-transfer systems

    Object get_Request_Module(Req r) throws JSONException {
        return bank.loc(seed.getJSONObject("request_modules").optJSONObject(r.p("ID")) == null ? new JSONObject()
                : seed.getJSONObject("request_modules").getJSONObject(r.p("ID")), lang(r));
    }

    /** Type "01" sends Sum (in Currency) from Account through System_ID, the code for the receiver in the answer; "02" receives transfer Number. */
    Object Add_User_Request(Req r) throws JSONException {
        JSONObject system = system(r.p("System_ID"));
        if (system == null)
            return refuse(r, "unknown_service");
        if (r.p("Type").equals("02"))
            return receive(r, system, r.p("Number"), r.p("Sum"), r.p("Account"));
        JSONObject from = own(r, r.p("Account"));
        BigDecimal sum = amount(r.p("Sum"));
        String currency = currency(r.p("Currency"));
        if (from == null)
            return refuse(r, "unknown_account");
        if (!system.getJSONArray("Currency").toString().contains("\"" + currency + "\""))
            return refuse(r, "wrong_sum");
        JSONObject s = byTemplate(bank.seed.getJSONArray("services"), "16");
        BigDecimal debit = sum == null ? null : sum.divide(factor(from.getString("Currency"), currency), 2, RoundingMode.HALF_UP);
        JSONObject refused = pay(r, s, from, debit, BigDecimal.ZERO, null, null, r.p("Full_Name"));
        if (refused != null)
            return refused;
        String code = String.valueOf(1000000000L + BankServer.RANDOM.nextInt(900000000));
        request(r, system, "01", r.p("Full_Name"), r.p("Number_Additional"), sum, currency, code, "02");
        return Bank.code(1, msg(r, "request_sent") + code);
    }

    /** The customer's requests of the module ID, the newest first. */
    Object get_User_Requests_Module(Req r) throws JSONException {
        JSONArray all = seed.getJSONArray("requests"), a = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject q = all.getJSONObject(i);
            if (!q.getString("Phone").equals(Bank.phone(r.s.customer)) || !(r.p("ID").isEmpty() || q.getString("Module").equals(r.p("ID"))))
                continue;
            JSONObject system = system(q.getString("System_ID")), out = new JSONObject(q.toString());
            out.remove("Phone");
            a.put(out.put("System_Name", system == null ? "" : bank.loc(system.get("Text"), lang(r))).put("Icon", system == null ? "" : system.getString("Icon"))
                    .put("Status_Name", msg(r, "status_" + q.getString("Status"))));
        }
        return a;
    }

    /** Receives a transfer: System_ID is the system's place in the list, Currency its mnemonic (only the code and sum identify it). */
    Object Payment_Receive_Money_Transfer(Req r) throws JSONException {
        JSONArray systems = seed.getJSONObject("request_modules").getJSONObject("04").getJSONArray("TransferSystems");
        int i = r.p("System_ID").matches("[0-9]+") ? Integer.parseInt(r.p("System_ID")) : -1;
        return receive(r, i < systems.length() ? systems.optJSONObject(i) : null, r.p("Code"), r.p("Sum"), r.p("Account"));
    }

    /** The bank's clients among everyone's contacts: every other customer's phone. */
    Object Get_Contacts(Req r) throws JSONException {
        JSONArray cs = bank.seed.getJSONArray("customers"), a = new JSONArray();
        for (int i = 0; i < cs.length(); i++)
            if (cs.getJSONObject(i) != r.s.customer)
                a.put(new JSONObject().put("PhoneNumber", "+" + Bank.phone(cs.getJSONObject(i))));
        return a;
    }

    // ---- favourites and templates

    /** Adds the service to the customer's favourites, or takes it out; Code 2: the catalogue changed. */
    Object Rule_Favorites_Payment(Req r) throws JSONException {
        JSONObject s = service(r.p("Payment_ID"));
        if (s == null)
            return Bank.code(0, msg(r, "unknown_service"));
        if (removeFavorite(r.s.customer, s.getString("ID")))
            return Bank.code(2, msg(r, "favorite_removed"));
        JSONObject f = (JSONObject) bank.loc(s, lang(r));
        r.s.customer.getJSONArray("Favorites").put(f);
        return Bank.code(2, msg(r, "favorite_added"));
    }

    Object Remove_Favorites_Payment(Req r) throws JSONException {
        return removeFavorite(r.s.customer, r.p("Payment_ID")) ? Bank.code(1, msg(r, "favorite_removed")) : Bank.code(0, msg(r, "unknown_service"));
    }

    Object get_Template_Payment(Req r) throws JSONException {
        JSONArray all = seed.getJSONArray("templates"), a = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i), s = service(t.getString("Payment_ID"));
            if (!t.getString("Phone").equals(Bank.phone(r.s.customer)) || s == null)
                continue;
            JSONObject out = new JSONObject(t.toString());
            out.remove("Phone");
            Object name = bank.loc(s.get("Name"), lang(r));
            a.put(out.put("Operation", name).put("Icon", s.getString("Icon")).put("Form_Data", BankServer.array(bank.loc(s, lang(r)))));
        }
        return a;
    }

    /** A template from one of the customer's payments (Trans_ID, a debit the bank booked), under a name not used yet. */
    Object Create_Payment_Template(Req r) throws JSONException {
        JSONArray ops = r.s.customer.getJSONArray("Operations");
        for (int i = 0; i < ops.length(); i++)
            if (ops.getJSONObject(i).getString("Trans_ID").equals(r.p("Trans_ID")))
                return ops.getJSONObject(i).has("Payment_ID") && ops.getJSONObject(i).getString("Type_Operation").equals("2")
                        ? template(r, ops.getJSONObject(i), r.p("Template_Name")) : Bank.code(0, msg(r, "no_template"));
        return Bank.code(0, msg(r, "no_template"));
    }

    Object Remove_Payment_Template(Req r) throws JSONException {
        JSONArray all = seed.getJSONArray("templates");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("Phone").equals(Bank.phone(r.s.customer)) && all.getJSONObject(i).getString("Template_Name").equals(r.p("Template_Name"))) {
                all.remove(i);
                return Bank.code(1, msg(r, "template_removed"));
            }
        return Bank.code(0, msg(r, "unknown_template"));
    }

    // ---- the foreign card's web form

    /** The card form of a waiting payment (Key): the sum to pay and the card's number. */
    Object cardForm(Req r) throws JSONException {
        JSONObject p = cardPayments.optJSONObject(r.p("Key"));
        String lang = p == null ? "1" : p.getString("Language");
        if (p == null)
            return html(text(lang, "foreign_card"), "<p>" + text(lang, "unknown_payment") + "</p>");
        return html(text(lang, "foreign_card"), (r.p("error").isEmpty() ? "" : "<p>" + text(lang, "wrong_card") + "</p>")
                + "<form action=\"/card/foreign/pay\"><input type=\"hidden\" name=\"Key\" value=\"" + r.p("Key") + "\"><p>" + text(lang, "key_sum") + ": "
                + p.getString("Sum") + " " + mnemonic(p.getString("Currency")) + "</p><p>" + text(lang, "card_number")
                + ": <input name=\"pan\" inputmode=\"numeric\" maxlength=\"16\"></p><p><button>" + text(lang, "card_pay") + "</button></p></form>");
    }

    /** The card entered: the receiver is credited at the seeded rate, both histories booked, and the page goes on to the address the app waits for. */
    Object cardPaid(Req r) throws JSONException {
        JSONObject p = cardPayments.optJSONObject(r.p("Key"));
        if (p == null)
            return cardForm(r);
        if (!luhn(r.p("pan").replaceAll("[^0-9]", "")))
            return html("", "<script>location.href='/card/foreign?Key=" + r.p("Key") + "&error=1'</script>");
        cardPayments.remove(r.p("Key"));
        JSONObject c = bank.customerByPhone(p.getString("Phone")), s = service(p.getString("Payment_ID")), to = receiver(p.getString("Number"));
        Req paid = new Req();
        paid.s = new BankServer.Session();
        paid.s.customer = c;
        paid.s.language = p.getString("Language");
        paid.params.put("Purpose", p.getString("Purpose"));
        BigDecimal sum = new BigDecimal(p.getString("Sum")), credit = sum.multiply(factor(p.getString("Currency"), to.getString("Currency"))).setScale(2, RoundingMode.HALF_UP);
        String trans = transId(), card = mask(r.p("pan").replaceAll("[^0-9]", ""));
        if (ownerOf(to) != c)
            book(c, operation(paid, s, card, p.getString("Number"), sum, mnemonic(p.getString("Currency")), "2", trans));
        credit(to, credit);
        book(ownerOf(to), operation(paid, s, card, to.getString("Account"), credit, to.getString("Mnemonic"), "1", trans));
        String success = options().getString("CardSuccessURL") + "?Key=" + trans;
        return html(text(p.getString("Language"), "paid"), "<p><a href=\"" + success + "\">OK</a></p><script>location.href='" + success + "'</script>");
    }

    // ---- moving money

    /** A transfer between two accounts of the bank: the debit currency's sum, converted for the credit. */
    private Object transfer(Req r, JSONObject s, JSONObject from, JSONObject to, BigDecimal sum, String number) throws JSONException {
        if (from != null && from == to)
            return refuse(r, "same_account");
        BigDecimal credit = from == null || sum == null ? null : sum.multiply(factor(from.getString("Currency"), to.getString("Currency")));
        JSONObject refused = pay(r, s, from, sum, fee(s, sum), to, credit, number);
        return refused != null ? refused : answer(1, msg(r, "transferred"), lastTrans);
    }

    /**
     * Takes debit + fee from the customer's account and credits to (if any) with credit, after the SMS code; books the
     * operation (and the receiver's, when another customer's) and the template the request names. Null when done
     * (lastTrans holds its Trans_ID), else the refusal.
     */
    private JSONObject pay(Req r, JSONObject s, JSONObject from, BigDecimal debit, BigDecimal fee, JSONObject to, BigDecimal credit, String number) throws JSONException {
        if (from == null)
            return refuse(r, "unknown_account");
        if (s == null)
            return refuse(r, "unknown_service");
        if (debit == null)
            return refuse(r, "wrong_sum");
        if (debit.add(fee).compareTo(balance(from)) > 0)
            return refuse(r, "insufficient_funds");
        JSONObject sms = sms(r);
        if (sms != null)
            return sms;
        r.s.smsTo = null;
        String trans = transId();
        credit(from, debit.add(fee).negate());
        JSONObject op = operation(r, s, from.getString("Account"), to == null ? number : to.getString("Account"), debit.add(fee), from.getString("Mnemonic"), "2", trans);
        book(r.s.customer, op.put("Number", number).put("Sum", money(debit)).put("Number_Additional", r.p("Number_Additional")).put("Sum_Commission", money(fee)));
        if (to != null) {
            credit = credit.setScale(2, RoundingMode.HALF_UP);
            op.put("Receiver_Sum", money(credit)).put("Receiver_Mnemonic", to.getString("Mnemonic"));
            credit(to, credit);
            if (ownerOf(to) != r.s.customer)
                book(ownerOf(to), operation(r, s, from.getString("Account"), to.getString("Account"), credit, to.getString("Mnemonic"), "1", trans));
        }
        if (!r.p("Template_Name").isEmpty())
            template(r, op, r.p("Template_Name"));
        lastTrans = trans;
        return null;
    }

    /** Credits the customer's Account with an incoming transfer of the system found by its code and sum, once. */
    private Object receive(Req r, JSONObject system, String code, String sumText, String account) throws JSONException {
        JSONObject to = own(r, account);
        BigDecimal sum = amount(sumText);
        if (to == null)
            return refuse(r, "unknown_account");
        JSONArray transfers = seed.getJSONArray("incoming_transfers");
        for (int i = 0; i < transfers.length(); i++) {
            JSONObject t = transfers.getJSONObject(i);
            if (system == null || t.getBoolean("Paid") || !t.getString("System_ID").equals(system.getString("ID")) || !t.getString("Code").equals(code.trim())
                    || sum == null || sum.compareTo(new BigDecimal(t.getString("Sum"))) != 0)
                continue;
            BigDecimal credit = sum.multiply(factor(t.getString("Currency"), to.getString("Currency"))).setScale(2, RoundingMode.HALF_UP);
            t.put("Paid", true);
            credit(to, credit);
            JSONObject s = byTemplate(bank.seed.getJSONArray("services"), "18");
            book(r.s.customer, operation(r, s, t.getString("Sender"), to.getString("Account"), credit, to.getString("Mnemonic"), "1", transId()));
            request(r, system, "02", t.getString("Sender"), "", sum, t.getString("Currency"), code.trim(), "03");
            return Bank.code(1, msg(r, "transfer_received") + ": " + money(credit) + " " + to.getString("Mnemonic"));
        }
        return refuse(r, "transfer_not_found");
    }

    /** The Security_SMS step (as the bank's sign-in): none sends the code (2, with the wait), a wrong one: 3, the right one: null. */
    private JSONObject sms(Req r) throws JSONException {
        String code = r.p("Security_SMS"), phone = Bank.phone(r.s.customer);
        if (code.isEmpty()) {
            r.s.smsTo = phone;
            return answer(2, msg(r, "sms_sent"), "").put("TimeWait", bank.seed.getInt("sms_wait"));
        }
        return phone.equals(r.s.smsTo) && code.equals(r.s.customer.getString("Sms_Code")) ? null : answer(3, msg(r, "wrong_sms"), "");
    }

    /** A history item (as get_User_Payment and the login menu show them) with what a template of it needs. */
    private JSONObject operation(Req r, JSONObject s, String debit, String credit, BigDecimal sum, String mnemonic, String type, String trans) throws JSONException {
        JSONObject messages = bank.seed.getJSONObject("messages");
        return new JSONObject().put("Trans_ID", trans).put("Date", new SimpleDateFormat(DATE, Locale.ENGLISH).format(new Date()))
                .put("Operation", s.get("Name")).put("Name", messages.get(type.equals("1") ? "op_credit" : s.getString("Template_ID").equals("3") ? "op_exchange"
                        : s.getString("Template_ID").matches("1|2|6|10|11|12|14|16|18|28") ? "op_transfer" : "op_payment"))
                .put("Icon", s.getString("Icon")).put("Purpose", r.p("Purpose").equals("null") ? "" : r.p("Purpose"))
                .put("Sender_Sum", money(sum)).put("Sender_Mnemonic", mnemonic).put("Status", messages.get("op_done")).put("Status_Result", "02")
                .put("Type_Operation", type).put("Debet", debit).put("Credit", credit).put("Sender_Account", debit).put("Sum_Commission", "0.00")
                .put("Payment_ID", s.getString("ID")).put("Template_ID", s.getString("Template_ID")).put("Account", debit).put("Receiver_Account", credit);
    }

    /** Puts the operation first in the customer's history, with the next Key. */
    private void book(JSONObject customer, JSONObject op) throws JSONException {
        JSONArray ops = customer.getJSONArray("Operations"), a = new JSONArray();
        int key = 0;
        for (int i = 0; i < ops.length(); i++)
            key = Math.max(key, Integer.parseInt(ops.getJSONObject(i).optString("Key", "0")));
        a.put(op.put("Key", String.valueOf(key + 1)));
        for (int i = 0; i < ops.length(); i++)
            a.put(ops.get(i));
        customer.put("Operations", a);
    }

    /** The next Trans_ID of the bank. */
    private String transId() throws JSONException {
        long max = 100000;
        JSONArray cs = bank.seed.getJSONArray("customers");
        for (int i = 0; i < cs.length(); i++) {
            JSONArray ops = cs.getJSONObject(i).getJSONArray("Operations");
            for (int j = 0; j < ops.length(); j++)
                max = Math.max(max, Long.parseLong(ops.getJSONObject(j).getString("Trans_ID")));
        }
        return String.valueOf(max + 1);
    }

    private JSONObject template(Req r, JSONObject op, String name) throws JSONException {
        JSONArray all = seed.getJSONArray("templates");
        String phone = Bank.phone(r.s.customer);
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("Phone").equals(phone) && all.getJSONObject(i).getString("Template_Name").equals(name))
                return Bank.code(0, msg(r, "template_exists"));
        String number = op.optString("Number", op.getString("Receiver_Account"));
        all.put(new JSONObject().put("Phone", phone).put("Template_Name", name).put("Payment_ID", op.getString("Payment_ID"))
                .put("Template_ID", op.getString("Template_ID")).put("Template", Integer.parseInt(op.getString("Template_ID")))
                .put("Number", number).put("Number_Additional", op.optString("Number_Additional")).put("Sum", op.optString("Sum", op.getString("Sender_Sum")))
                .put("Account", op.getString("Account")).put("Receiver_Account", op.getString("Receiver_Account"))
                .put("Sender_Account", op.getString("Account")).put("Sender_Sum", op.optString("Sum", op.getString("Sender_Sum"))));
        return Bank.code(1, msg(r, "template_saved"));
    }

    private void request(Req r, JSONObject system, String type, String name, String phone, BigDecimal sum, String currency, String code, String status) throws JSONException {
        JSONArray all = seed.getJSONArray("requests");
        all.put(new JSONObject().put("Phone", Bank.phone(r.s.customer)).put("ID", String.valueOf(all.length() + 1)).put("Module", "04").put("Type", type)
                .put("Date", new SimpleDateFormat(DATE, Locale.ENGLISH).format(new Date())).put("System_ID", system.getString("ID")).put("Full_Name", name)
                .put("Number", type.equals("02") ? code : "").put("Phone_Receiver", phone).put("Sum", money(sum)).put("Mnemonic", mnemonic(currency))
                .put("Code", code).put("Status", status));
    }

    // ---- helpers

    private JSONObject answer(int code, String message, String key) throws JSONException {
        return Bank.code(code, message).put("TimeWait", 0).put("FormURL", "").put("Key", key);
    }

    private JSONObject refuse(Req r, String id) throws JSONException {
        return answer(0, msg(r, id), "");
    }

    private String msg(Req r, String id) {
        return bank.msg(r, id);
    }

    /** A server message in this language, for the pages (which have no session). */
    private String text(String lang, String id) throws JSONException {
        return String.valueOf(bank.loc(bank.seed.getJSONObject("messages").opt(id), lang));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body>" + body + "</body></html>";
    }

    private String lang(Req r) {
        return r.s.language != null ? r.s.language : "1";
    }

    private JSONObject options() throws JSONException {
        return bank.seed.getJSONObject("options");
    }

    private static JSONObject kv(String key, Object value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    private static JSONObject row(String type, String key, String value) throws JSONException {
        return kv(key, value).put("Type", type);
    }

    /** The form item fields a catalogue item (not a group) lacks, from the defaults. */
    private static void defaults(JSONArray items, JSONObject defaults) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!item.getString("Template_ID").equals("0"))
                for (Iterator<String> k = defaults.keys(); k.hasNext(); ) {
                    String key = k.next();
                    if (!item.has(key))
                        item.put(key, defaults.get(key));
                }
            if (!item.isNull("Child"))
                defaults(item.getJSONArray("Child"), defaults);
        }
    }

    /** The catalogue item (or the bank's loan services') with this ID. */
    private JSONObject service(String id) throws JSONException {
        JSONObject s = find(bank.seed.getJSONArray("services"), id);
        return s != null ? s : find(bank.seed.getJSONArray("bank_services"), id);
    }

    private static JSONObject find(JSONArray items, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i), found = item.getString("ID").equals(id) ? item : null;
            if (found == null && !item.isNull("Child"))
                found = find(item.getJSONArray("Child"), id);
            if (found != null)
                return found;
        }
        return null;
    }

    private static JSONObject byTemplate(JSONArray items, String templateId) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i), found = item.getString("Template_ID").equals(templateId) ? item : null;
            if (found == null && !item.isNull("Child"))
                found = byTemplate(item.getJSONArray("Child"), templateId);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The services (not groups) whose non-empty Prefix the number starts with. */
    private static void prefixed(JSONArray items, String number, JSONArray into) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!item.getString("Template_ID").equals("0") && !item.optString("Prefix").isEmpty() && number.startsWith(item.getString("Prefix")))
                into.put(item);
            if (!item.isNull("Child"))
                prefixed(item.getJSONArray("Child"), number, into);
        }
    }

    private JSONObject system(String id) throws JSONException {
        JSONArray systems = seed.getJSONObject("request_modules").getJSONObject("04").getJSONArray("TransferSystems");
        for (int i = 0; i < systems.length(); i++)
            if (systems.getJSONObject(i).getString("ID").equals(id))
                return systems.getJSONObject(i);
        return null;
    }

    /** The customer's own account with this number. */
    private static JSONObject own(Req r, String account) throws JSONException {
        JSONArray accounts = r.s.customer.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if (accounts.getJSONObject(i).getString("Account").equals(account))
                return accounts.getJSONObject(i);
        return null;
    }

    /** Any account of the bank by its number, its card's number (Card_PAN) or, for a wallet, its owner's phone. */
    private JSONObject receiver(String number) throws JSONException {
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.isEmpty())
            return null;
        JSONArray cs = bank.seed.getJSONArray("customers");
        for (int i = 0; i < cs.length(); i++) {
            JSONArray accounts = cs.getJSONObject(i).getJSONArray("Accounts");
            for (int j = 0; j < accounts.length(); j++) {
                JSONObject a = accounts.getJSONObject(j);
                if (a.getString("Account").equals(digits) || a.optString("Card_PAN").equals(digits)
                        || (a.getString("Type").equals("67") && Bank.phone(cs.getJSONObject(i)).endsWith(digits) && digits.length() >= 9))
                    return a;
            }
        }
        return null;
    }

    private JSONObject ownerOf(JSONObject account) throws JSONException {
        JSONArray cs = bank.seed.getJSONArray("customers");
        for (int i = 0; i < cs.length(); i++) {
            JSONArray accounts = cs.getJSONObject(i).getJSONArray("Accounts");
            for (int j = 0; j < accounts.length(); j++)
                if (accounts.get(j) == account)
                    return cs.getJSONObject(i);
        }
        return null;
    }

    /** The customer with this phone (with or without the country code). */
    private JSONObject client(String number) throws JSONException {
        String digits = number.replaceAll("[^0-9]", "");
        JSONArray cs = bank.seed.getJSONArray("customers");
        for (int i = 0; i < cs.length() && digits.length() >= 9; i++)
            if (Bank.phone(cs.getJSONObject(i)).endsWith(digits))
                return cs.getJSONObject(i);
        return null;
    }

    private static JSONObject wallet(JSONObject c) throws JSONException {
        JSONArray accounts = c.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if (accounts.getJSONObject(i).getString("Type").equals("67"))
                return accounts.getJSONObject(i);
        return null;
    }

    private boolean removeFavorite(JSONObject c, String id) throws JSONException {
        JSONArray f = c.getJSONArray("Favorites");
        for (int i = 0; i < f.length(); i++)
            if (f.getJSONObject(i).getString("ID").equals(id)) {
                f.remove(i);
                return true;
            }
        return false;
    }

    /** "First L." of a customer. */
    private static String name(JSONObject c) throws JSONException {
        String last = c.getString("Last_Name");
        return c.getString("First_Name") + (last.isEmpty() ? "" : " " + last.charAt(0) + ".");
    }

    private static String mask(String number) {
        return number.length() < 8 ? number : number.substring(0, 4) + " **** " + number.substring(number.length() - 4);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return digits.length() == 16 && sum % 10 == 0;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim().replace(",", "."));
            return a.signum() > 0 ? a.setScale(2, RoundingMode.HALF_UP) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String money(BigDecimal a) {
        return a.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal balance(JSONObject account) throws JSONException {
        return new BigDecimal(account.getString("Sum"));
    }

    private static void credit(JSONObject account, BigDecimal sum) throws JSONException {
        account.put("Sum", money(balance(account).add(sum)));
    }

    private static BigDecimal fee(JSONObject s, BigDecimal sum) throws JSONException {
        return s == null || sum == null ? BigDecimal.ZERO : sum.multiply(new BigDecimal(s.optString("Commission_Rate", "0"))).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    /** The app's code for RUB (810) as the seed's (643). */
    private static String currency(String code) {
        return code.equals("810") ? "643" : code;
    }

    private JSONObject rate(String currency) throws JSONException {
        JSONArray rates = bank.seed.getJSONArray("rates");
        for (int i = 0; i < rates.length(); i++)
            if (rates.getJSONObject(i).getString("Curr").equals(currency(currency)))
                return rates.getJSONObject(i);
        throw new JSONException("no rate for " + currency);
    }

    private String mnemonic(String currency) throws JSONException {
        return currency.equals(TJS) ? "TJS" : rate(currency).getString("Mnemonic");
    }

    /** How much of currency "to" one unit of "from" buys: the bank buys "from" at its Buy_Rate and sells "to" at its Sell_Rate. */
    private BigDecimal factor(String from, String to) throws JSONException {
        if (currency(from).equals(currency(to)))
            return BigDecimal.ONE;
        BigDecimal buy = from.equals(TJS) ? BigDecimal.ONE : new BigDecimal(rate(from).getString("Buy_Rate"));
        BigDecimal sell = to.equals(TJS) ? BigDecimal.ONE : new BigDecimal(rate(to).getString("Sell_Rate"));
        return buy.divide(sell, 8, RoundingMode.HALF_UP);
    }

    /** The rate as the app shows it: TJS for one unit of the foreign currency of the pair. */
    private String rateText(String from, String to) throws JSONException {
        return from.equals(TJS) ? rate(to).getString("Sell_Rate") : rate(from).getString("Buy_Rate");
    }
}
