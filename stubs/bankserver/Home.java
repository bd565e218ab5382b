// Stands in for the bank's accounts, operation history and favourites list behind the SOAP server (the home tab's calls).
package bankserver;

import static bankserver.BankServer.Key.SESSION;
import static bankserver.BankServer.Need.LOGIN;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bankserver.BankServer.Plain;
import bankserver.BankServer.Req;

/**
 * The signed-in customer's accounts (their label and hide flags), operations and favourite payments, as the seed's
 * customers hold them ("Accounts", "Operations" newest first, "Favorites": items of the payment catalogue in the
 * customer's language; Payments adds and removes them). A customer without accounts, the favourites each customer
 * starts with, the requisites' labels and the messages come from stubs/bank-seed-home.json; the favourites are looked
 * up in the catalogue when this is made, so it is made after Payments, which replaces the catalogue.
 */
class Home {
    final Bank bank;
    final JSONObject seed;

    Home(BankServer server, Bank bank) throws Exception {
        this.bank = bank;
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("bankserver.dir", "stubs"), "bank-seed-home.json")),
                StandardCharsets.UTF_8));
        JSONObject messages = bank.seed.getJSONObject("messages"), more = seed.getJSONObject("messages");
        for (Iterator<String> i = more.keys(); i.hasNext(); ) {
            String k = i.next();
            messages.put(k, more.get(k));
        }
        JSONArray customers = seed.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = new JSONObject(bank.seed.getJSONObject("new_customer").toString()), data = customers.getJSONObject(i);
            for (Iterator<String> k = data.keys(); k.hasNext(); ) {
                String name = k.next();
                c.put(name, data.get(name));
            }
            bank.seed.getJSONArray("customers").put(c);
        }
        JSONObject favorites = seed.getJSONObject("favorites");
        for (Iterator<String> i = favorites.keys(); i.hasNext(); ) {
            String phone = i.next();
            JSONObject c = bank.customerByPhone(phone);
            JSONArray ids = favorites.getJSONArray(phone), items = new JSONArray();
            for (int j = 0; c != null && j < ids.length(); j++)
                if (service(ids.getString(j)) != null)
                    items.put(bank.loc(service(ids.getString(j)), c.getString("Language_ID")));
            if (c != null)
                c.put("Favorites", items);
        }

        server.on("get_Deposit_List", SESSION, LOGIN, this::get_Deposit_List);
        server.on("get_User_Payment", SESSION, LOGIN, this::get_User_Payment);
        server.on("Rule_Account_Settings", SESSION, LOGIN, this::Rule_Account_Settings);
        server.on("get_Payment_Card_Requisite", SESSION, LOGIN, this::get_Payment_Card_Requisite);
        server.on("get_Favorite_Payment", SESSION, LOGIN, this::get_Favorite_Payment);
    }

    /** The accounts of Type (any for "ALL"), or only the one named by Account when it is sent. */
    Object get_Deposit_List(Req r) throws JSONException {
        JSONArray all = r.s.customer.getJSONArray("Accounts"), a = new JSONArray();
        String type = r.p("Type"), account = r.p("Account");
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            if ((account.isEmpty() || account.equals(o.getString("Account"))) && (type.isEmpty() || type.equalsIgnoreCase("all") || type.equals(o.getString("Type"))))
                a.put(o);
        }
        return bank.loc(a, r.s.language);
    }

    /**
     * Trans_ID other than "0": that operation alone. Otherwise a page (options RecentPaymentCount) of the operations
     * on Account (all when empty) that come after the one whose Key is Last ("0": from the newest).
     */
    Object get_User_Payment(Req r) throws JSONException {
        JSONArray all = r.s.customer.getJSONArray("Operations"), a = new JSONArray();
        String id = r.p("Trans_ID"), account = r.p("Account"), last = r.p("Last");
        int page = bank.seed.getJSONObject("options").getInt("RecentPaymentCount");
        boolean after = last.isEmpty() || last.equals("0");
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (!id.isEmpty() && !id.equals("0")) {
                if (id.equals(o.getString("Trans_ID")))
                    a.put(o);
            } else if (!after) {
                after = last.equals(o.getString("Key"));
            } else if (a.length() < page && (account.isEmpty() || account.equals(o.optString("Debet")) || account.equals(o.optString("Credit")))) {
                a.put(o);
            }
        }
        return bank.loc(a, r.s.language);
    }

    /** Sets the account's Label and, when sent as "0" or "1", its isHide (is_Hide_Main_Screen) and isHideBalance. */
    Object Rule_Account_Settings(Req r) throws JSONException {
        JSONObject o = account(r, r.p("Account"));
        if (o == null)
            return Bank.code(0, bank.msg(r, "unknown_account"));
        o.put("Label", r.p("Label"));
        if (r.p("isHide").matches("[01]"))
            o.put("is_Hide_Main_Screen", r.p("isHide"));
        if (r.p("isHideBalance").matches("[01]"))
            o.put("is_Hide_Balance", r.p("isHideBalance"));
        return Bank.code(1, bank.msg(r, "saved"));
    }

    /** Key/Value rows for paying into the account: the holder, the account (and card), its currency, the bank's codes. */
    Object get_Payment_Card_Requisite(Req r) throws JSONException {
        JSONObject o = account(r, r.p("Account")), c = r.s.customer, options = bank.seed.getJSONObject("options");
        if (o == null)
            return new Plain(Bank.code(-2, bank.msg(r, "unknown_account")));
        String mid = c.optString("Mid_Name");
        JSONArray a = new JSONArray()
                .put(row(r, "Recipient", c.getString("Last_Name") + " " + c.getString("First_Name") + (mid.isEmpty() ? "" : " " + mid)))
                .put(row(r, "Account", o.getString("Account")));
        if (!o.isNull("Card_Number") && !o.getString("Card_Number").isEmpty())
            a.put(row(r, "Card", o.getString("Card_Number")));
        return a.put(row(r, "Currency", o.getString("Mnemonic")))
                .put(row(r, "BIC", options.getString("BankBIC")))
                .put(row(r, "Tax", options.getString("BankTaxNumber")));
    }

    Object get_Favorite_Payment(Req r) throws JSONException {
        return bank.loc(r.s.customer.getJSONArray("Favorites"), r.s.language);
    }

    // ---- helpers

    private JSONObject account(Req r, String account) throws JSONException {
        JSONArray all = r.s.customer.getJSONArray("Accounts");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("Account").equals(account))
                return all.getJSONObject(i);
        return null;
    }

    private JSONObject row(Req r, String label, String value) throws JSONException {
        return new JSONObject().put("Key", bank.loc(seed.getJSONObject("requisites").get(label), r.s.language)).put("Value", value);
    }

    /** The item of the payment catalogue (the bank's services and bank services, at any depth) with this ID. */
    JSONObject service(String id) throws JSONException {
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
}
