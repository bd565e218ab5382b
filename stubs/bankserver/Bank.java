// Stands in for the bank behind the SOAP server: its state (seeded from stubs/bank-seed.json) and each method's answer.
package bankserver;

import static bankserver.BankServer.Key.PLAIN;
import static bankserver.BankServer.Key.PUBLIC;
import static bankserver.BankServer.Key.SESSION;
import static bankserver.BankServer.Need.LOGIN;
import static bankserver.BankServer.Need.NONE;
import static bankserver.BankServer.Need.TOKEN;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bankserver.BankServer.Req;
import bankserver.BankServer.Session;

/**
 * The bank: the seed's JSON, changed in place by the calls. Texts in the seed that differ by language are objects
 * keyed by language ID ({"1": "…", "2": "…"}); loc() picks the caller's. Each SOAP method is one line of the table
 * in the constructor and one method below, which computes the answer (a JSONObject or JSONArray; BankServer encrypts).
 */
class Bank {
    final BankServer server;
    final JSONObject seed;
    /** Issued JWT tokens (Access_Token, Refresh_Token): the token's text -> {Kind, Customer phone, Until}. */
    final Map<String, JSONObject> tokens = new HashMap<>();

    Bank(BankServer server, String seedFile) throws Exception {
        this.server = server;
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));

        server.on("get_Content", PUBLIC, NONE, this::get_Content);
        server.on("Change_Language", SESSION, NONE, this::Change_Language);
        server.on("login", PUBLIC, NONE, this::login); // login and sms send the same body
        server.on("Registration_User", PUBLIC, NONE, this::Registration_User);
        server.on("Reset_Password", PUBLIC, NONE, this::Reset_Password);
        server.on("Refresh_Token", PUBLIC, NONE, r -> tokenLogin(r, "Refresh"));
        server.on("Validate_Token", PUBLIC, NONE, r -> tokenLogin(r, "Access"));
        server.on("session_Destroy", SESSION, NONE, this::session_Destroy);
        server.on("change_User_Password", SESSION, TOKEN, this::change_User_Password);
        server.on("change_SMS_Notification", SESSION, LOGIN, this::change_SMS_Notification);
        server.on("Refresh_Mobile_Token", SESSION, LOGIN, this::Refresh_Mobile_Token);
        new Start(server, this);
        new Login(server, this);
        new Queue(server, this);
        new Profile(server, this);
        new Payments(server, this);
        new Home(server, this);
        new Products(server, this);
        new Operations(server, this);
    }

    // ---- start

    /** Blocks whose version (seed "versions", IDs of the app's ParseResponse.SaveVersion) differs from the app's. */
    Object get_Content(Req r) throws JSONException {
        language(r, r.p("Language_ID"));
        String lang = r.s.language;
        JSONObject v = seed.getJSONObject("versions"), app = seed.getJSONObject("application");
        String version = r.p("application_version");
        JSONObject a = new JSONObject()
                .put("application", new JSONObject()
                        .put("Is_Lock", contains(app.getJSONArray("Locked_Versions"), version))
                        .put("Is_Last", compareVersions(version, app.getString("Last_Version")) >= 0))
                .put("key", server.publicKey());
        a.put("currency_rate_nbt", changed(r, "1", "currency_version_nbt") ? seed.getJSONArray("rates") : new JSONArray());
        a.put("news", changed(r, "3", "news_version") ? loc(seed.get("news"), lang) : new JSONArray());
        a.put("service_center", changed(r, "4", "service_version") ? loc(seed.get("branches"), lang) : new JSONArray());
        a.put("atm", changed(r, "5", "atm_version") ? atms(lang) : new JSONArray());
        a.put("language", changed(r, "6", "language_version") ? seed.getJSONArray("languages") : new JSONArray());
        a.put("dictionary", changed(r, "7", "dictionary_version") ? seed.getJSONObject("dictionary").getJSONObject(lang) : new JSONObject());
        a.put("options", changed(r, "8", "options_version") ? options().toString() : "");
        a.put("info_product", changed(r, "9", "info_product_version") ? loc(seed.get("products"), lang) : new JSONArray());
        for (String k : new String[]{"intro", "support", "countries", "banners", "faqs", "welcome_property"})
            if (seed.has(k))
                a.put(k, loc(seed.get(k), lang));
        JSONArray versions = new JSONArray();
        for (Iterator<String> i = v.keys(); i.hasNext(); ) {
            String id = i.next();
            versions.put(new JSONObject().put("ID", id).put("Version", v.getString(id)));
        }
        return a.put("update_version", versions);
    }

    Object Change_Language(Req r) throws JSONException {
        if (!language(r, r.p("Language_ID")))
            return code(0, msg(r, "unknown_language"));
        return code(1, msg(r, "language_changed"));
    }

    // ---- sign-in

    /** login (no SMS code): the password is checked and an SMS code sent; sms: the code, then the sign-in. */
    Object login(Req r) throws JSONException {
        language(r, r.p("Language_ID"));
        JSONObject c = customer(r.p("Country_Code"), r.p("Login"));
        if (c == null || !c.getString("Password").equals(r.p("Password")))
            return code(1, msg(r, "wrong_password"));
        JSONObject sms = sms(r, phone(c), c.getString("Sms_Code"));
        if (sms != null)
            return sms;
        if (c.optBoolean("Change_Password"))
            return tokenFor(r, c, code(5, msg(r, "new_password")));
        return signIn(r, c, msg(r, "welcome"));
    }

    Object Registration_User(Req r) throws JSONException {
        language(r, r.p("Language_ID"));
        String phone = fullPhone(r.p("Country_Code"), r.p("Phone_Number"));
        if (customer(r.p("Country_Code"), r.p("Phone_Number")) != null)
            return code(1, msg(r, "registered_before"));
        if (r.p("Password").length() < Integer.parseInt(seed.getJSONObject("options").getString("Password_Length")))
            return code(1, msg(r, "short_password"));
        JSONObject sms = sms(r, phone, seed.getString("sms_code"));
        if (sms != null)
            return sms;
        JSONObject c = new JSONObject(seed.getJSONObject("new_customer").toString())
                .put("Country_Code", r.p("Country_Code")).put("Phone", phone.substring(digits(r.p("Country_Code")).length()))
                .put("Password", r.p("Password")).put("Sms_Code", seed.getString("sms_code")).put("Language_ID", r.s.language)
                .put("First_Name", r.p("First_Name")).put("Last_Name", r.p("Last_Name")).put("Mid_Name", r.p("MID_Name"))
                .put("Email", r.p("Email"));
        seed.getJSONArray("customers").put(c);
        return signIn(r, c, msg(r, "welcome"));
    }

    /** No SMS code: one is sent; the right code: a session token for change_User_Password. */
    Object Reset_Password(Req r) throws JSONException {
        language(r, r.p("Language_ID"));
        JSONObject c = customer(r.p("Country_Code"), r.p("Login"));
        if (c == null)
            return code(1, msg(r, "unknown_phone"));
        JSONObject sms = sms(r, phone(c), c.getString("Sms_Code"));
        if (sms != null)
            return sms;
        return tokenFor(r, c, code(5, msg(r, "new_password")));
    }

    Object change_User_Password(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        if (r.p("Password").length() < Integer.parseInt(seed.getJSONObject("options").getString("Password_Length")))
            return code(1, msg(r, "short_password"));
        c.put("Password", r.p("Password")).put("Change_Password", false);
        return signIn(r, c, msg(r, "password_changed"));
    }

    /** Refresh_Token (Token = Refresh_Token) and Validate_Token (Token = Access_Token): a sign-in without password. */
    Object tokenLogin(Req r, String kind) throws JSONException {
        JSONObject t = tokens.get(r.p("Token"));
        if (t == null || !kind.equals(t.getString("Kind")) || t.getLong("Until") < System.currentTimeMillis())
            return code(0, msg(r, "token_expired"));
        if (kind.equals("Refresh"))
            tokens.remove(r.p("Token"));
        JSONObject c = customerByPhone(t.getString("Phone"));
        language(r, c.getString("Language_ID"));
        return signIn(r, c, msg(r, "welcome"));
    }

    /** Signs out and takes back the JWT tokens (the app drops them and its PIN too); the app keeps its session token. */
    Object session_Destroy(Req r) throws JSONException {
        if (r.s.customer != null)
            revokeTokens(r.s.customer);
        r.s.login = false;
        r.s.customer = null;
        return code(1, msg(r, "signed_out"));
    }

    // ---- settings

    /** ID "Pin_Code" true hands out the JWT tokens of the PIN sign-in (Validate_Token), false takes them back. */
    Object change_SMS_Notification(Req r) throws JSONException {
        JSONObject c = r.s.customer, settings = c.getJSONObject("Settings");
        String id = r.p("ID");
        boolean on = Boolean.parseBoolean(r.p("Status"));
        if (!settings.has(id))
            return code(0, msg(r, "unknown_setting"));
        settings.put(id, on);
        Object jwt = JSONObject.NULL;
        if (id.equals("Pin_Code")) {
            revokeTokens(c);
            if (on)
                jwt = jwt(c);
        }
        return code(1, msg(r, "saved")).put("JWT_Token", jwt);
    }

    Object Refresh_Mobile_Token(Req r) throws JSONException {
        r.s.customer.put("Push_Token", r.p("Token"));
        return code(1, msg(r, "saved"));
    }

    // ---- helpers

    static JSONObject code(int code, String message) {
        try {
            return new JSONObject().put("Code", code).put("Message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's message text (seed "messages") in the caller's language. */
    String msg(Req r, String id) {
        return String.valueOf(loc(seed.optJSONObject("messages").opt(id), r.s.language != null ? r.s.language : "1"));
    }

    long sessionMillis() {
        return seed.optLong("session_minutes", 10) * 60000;
    }

    /** Sets the caller's language when the bank has it. */
    boolean language(Req r, String id) throws JSONException {
        JSONArray l = seed.getJSONArray("languages");
        for (int i = 0; i < l.length(); i++)
            if (l.getJSONObject(i).getString("ID").equals(id)) {
                r.s.language = id;
                if (r.s.customer != null)
                    r.s.customer.put("Language_ID", id);
                return true;
            }
        if (r.s.language == null)
            r.s.language = l.getJSONObject(0).getString("ID");
        return false;
    }

    /**
     * The Security_SMS step: without a code, one is sent to the phone (answer 2, with the wait before a resend); a code
     * that is not the one sent to this phone in this session: 3; the right code: null.
     */
    private JSONObject sms(Req r, String phone, String code) throws JSONException {
        String sms = r.p("Security_SMS");
        if (sms.isEmpty()) {
            r.s.smsTo = phone;
            return code(2, msg(r, "sms_sent")).put("TimeWait", seed.getInt("sms_wait"));
        }
        return phone.equals(r.s.smsTo) && sms.equals(code) ? null : code(3, msg(r, "wrong_sms"));
    }

    /** Whether the bank's version of a get_Content block (seed "versions") differs from the app's. */
    private boolean changed(Req r, String id, String param) throws JSONException {
        return !seed.getJSONObject("versions").getString(id).equals(r.p(param));
    }

    /** Code 4 of the login family: a new session token, the RSA key under it, the customer's menu and tokens. */
    private JSONObject signIn(Req r, JSONObject c, String message) throws JSONException {
        JSONObject a = tokenFor(r, c, code(4, message));
        r.s.login = true;
        c.put("Notification_Token", BankServer.randomText(32));
        JSONObject menu = menu(c, r.s.language);
        // The menu tells the sign-in before this one; this one is kept for the next.
        c.put("Last_Enter", Products.OPERATION.format(new java.util.Date()));
        return a.put("Menu", menu)
                .put("NotificationToken", c.getString("Notification_Token"))
                .put("JWT_Token", jwt(c));
    }

    /** Codes 4 and 5: the session gets a new token (sent base64) and the RSA key encrypted with it. */
    private JSONObject tokenFor(Req r, JSONObject c, JSONObject answer) throws JSONException {
        Session s = r.s;
        s.customer = c;
        s.login = false;
        s.smsTo = null;
        s.token = BankServer.randomText(24);
        server.renew(s);
        try {
            return answer.put("Token", Base64.getEncoder().encodeToString(s.token.getBytes(StandardCharsets.UTF_8)))
                    .put("Key", BankServer.aes(server.publicKey(), s.token));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void revokeTokens(JSONObject c) {
        tokens.values().removeIf(t -> t.optString("Phone").equals(phone(c)));
    }

    private JSONObject jwt(JSONObject c) throws JSONException {
        long now = System.currentTimeMillis(), until = now + seed.getLong("token_minutes") * 60000;
        String access = BankServer.randomText(40), refresh = BankServer.randomText(40);
        tokens.put(access, new JSONObject().put("Kind", "Access").put("Phone", phone(c)).put("Until", until));
        tokens.put(refresh, new JSONObject().put("Kind", "Refresh").put("Phone", phone(c)).put("Until", now + seed.getLong("refresh_days") * 86400000L));
        return new JSONObject().put("Access_Token", access).put("Refresh_Token", refresh).put("Expire_Date", "/Date(" + until + ")/");
    }

    /** Menu of a login answer, as ParseResponse.login_sms_change_User_Password reads it. */
    JSONObject menu(JSONObject c, String lang) throws JSONException {
        JSONObject settings = c.getJSONObject("Settings");
        JSONArray sms = new JSONArray();
        for (String id : new String[]{"SMS_Connect", "SMS_Operation", "Email"})
            sms.put(new JSONObject().put("ID", id).put("Value", settings.getBoolean(id)));
        JSONArray operations = c.getJSONArray("Operations"), last = new JSONArray();
        for (int i = 0; i < Math.min(operations.length(), seed.getJSONObject("options").getInt("RecentPaymentCount")); i++)
            last.put(operations.get(i));
        String mid = c.optString("Mid_Name");
        return new JSONObject()
                .put("Profile", new JSONObject().put("Data", new JSONObject()
                        .put("Full_Name", c.getString("Last_Name") + " " + c.getString("First_Name") + (mid.isEmpty() ? "" : " " + mid))
                        .put("First_Name", c.getString("First_Name"))
                        .put("Email", c.getString("Email"))
                        .put("Gender", c.getString("Gender"))
                        .put("Cell_Phone", phone(c))
                        .put("Image", c.getString("Image"))
                        .put("Is_referral", c.getString("Is_referral"))
                        .put("Registration", c.getString("Registration"))
                        .put("Status", loc(c.get("Status"), lang))
                        .put("Status_Color", c.getString("Status_Color"))
                        .put("Last_Enter", c.optString("Last_Enter"))))
                .put("Employee_Identification", c.opt("Employee_Identification")) // absent (null): not an employee
                .put("Account", new JSONObject().put("Data", loc(c.getJSONArray("Accounts"), lang)))
                .put("Last_Operations", new JSONObject().put("User_Payment", loc(last, lang)))
                .put("Payment", new JSONObject().put("Data", loc(seed.getJSONArray("services"), lang)))
                .put("Bank_Payment", new JSONObject().put("Data", loc(seed.getJSONArray("bank_services"), lang)))
                .put("Favorites", c.getJSONArray("Favorites"))
                .put("Settings", new JSONObject()
                        .put("Data", new JSONObject().put("SMS", sms).toString())
                        .put("Notification_ID", String.valueOf(c.getInt("Notification_ID"))))
                .put("CardList", loc(seed.getJSONArray("card_types"), lang));
    }

    /** Options as get_Content sends them: a JSON text {"ID_<name>": {"Name": value}}. */
    private JSONObject options() throws JSONException {
        JSONObject o = seed.getJSONObject("options"), a = new JSONObject();
        for (Iterator<String> i = o.keys(); i.hasNext(); ) {
            String k = i.next();
            a.put("ID_" + k, new JSONObject().put("Name", o.getString(k)));
        }
        return a;
    }

    private JSONArray atms(String lang) throws JSONException {
        JSONArray b = seed.getJSONArray("branches"), a = new JSONArray();
        for (int i = 0; i < b.length(); i++)
            if (b.getJSONObject(i).getString("Type").equals(seed.getString("atm_type")))
                a.put(loc(b.get(i), lang));
        return a;
    }

    /** The customer with this country code and number (with or without the code in front). */
    JSONObject customer(String countryCode, String number) throws JSONException {
        return customerByPhone(fullPhone(countryCode, number));
    }

    JSONObject customerByPhone(String phone) throws JSONException {
        JSONArray cs = seed.getJSONArray("customers");
        for (int i = 0; i < cs.length(); i++)
            if (phone(cs.getJSONObject(i)).equals(phone))
                return cs.getJSONObject(i);
        return null;
    }

    static String phone(JSONObject c) {
        return digits(c.optString("Country_Code")) + digits(c.optString("Phone"));
    }

    private static String fullPhone(String countryCode, String number) {
        String cc = digits(countryCode), n = digits(number);
        return n.startsWith(cc) && n.length() > 9 ? n : cc + n;
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    private static boolean contains(JSONArray a, String s) throws JSONException {
        for (int i = 0; i < a.length(); i++)
            if (a.getString(i).equals(s))
                return true;
        return false;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(digits("0" + x[i])) : 0, i < y.length ? Integer.parseInt(digits("0" + y[i])) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }

    private boolean isLanguages(JSONObject o) throws JSONException {
        JSONArray l = seed.getJSONArray("languages");
        int n = 0;
        for (int i = 0; i < l.length(); i++)
            n += o.has(l.getJSONObject(i).getString("ID")) ? 1 : 0;
        return n == o.length();
    }

    /** A copy of the value with each {"<language ID>": text} object replaced by the text for lang. */
    Object loc(Object v, String lang) {
        try {
            if (v instanceof JSONArray) {
                JSONArray a = new JSONArray();
                for (int i = 0; i < ((JSONArray) v).length(); i++)
                    a.put(loc(((JSONArray) v).get(i), lang));
                return a;
            }
            if (v instanceof JSONObject) {
                JSONObject o = (JSONObject) v;
                if (o.has(lang) && isLanguages(o))
                    return o.get(lang);
                JSONObject a = new JSONObject();
                for (Iterator<String> i = o.keys(); i.hasNext(); ) {
                    String k = i.next();
                    a.put(k, loc(o.get(k), lang));
                }
                return a;
            }
            return v;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
