// Stands in for the bank server's profile, settings, identification, chat and inbox methods (seeded from stubs/bank-seed-profile.json).
package bankserver;

import static bankserver.BankServer.Key.PLAIN;
import static bankserver.BankServer.Key.PUBLIC;
import static bankserver.BankServer.Key.SESSION;
import static bankserver.BankServer.Need.LOGIN;
import static bankserver.BankServer.Need.NONE;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import bankserver.BankServer.Req;
import bankserver.BankServer.Session;

/**
 * The customer's profile and settings, identification (photos, the web form), chats with the bank
 * and the inbox. State lives on the customer's JSON in Bank.seed ("Chats" and "Notifications" are
 * put there from this class's seed at start, "Identification" when it happens); uploaded pictures
 * are kept here. The web pages and pictures are "GET <path>" methods (BankServer's GET branch).
 */
class Profile {
    final Bank bank;
    final JSONObject data;
    /** Uploaded pictures (profile photos, chat pictures) by file name. */
    final Map<String, byte[]> files = new HashMap<>();
    /** What a session is confirming with an e-mailed code: "1:" or "2:" (bind / unbind) + the address. */
    final Map<Session, String> emailSteps = new HashMap<>();
    int nextChat;

    Profile(BankServer server, Bank bank) throws Exception {
        this.bank = bank;
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("bankserver.dir", "stubs"), "bank-seed-profile.json")),
                StandardCharsets.UTF_8));
        // The seeded state goes onto the bank's customers now, before a phone number can change; a seeded
        // customer with a password the bank lacks joins it (as a new customer with these details).
        for (Iterator<String> k = data.getJSONObject("customers").keys(); k.hasNext(); ) {
            String phone = k.next();
            JSONObject c = bank.customerByPhone(phone), seeded = data.getJSONObject("customers").getJSONObject(phone);
            if (c == null && seeded.has("Password"))
                bank.seed.getJSONArray("customers").put(c = new JSONObject(bank.seed.getJSONObject("new_customer").toString()));
            for (Iterator<String> i = seeded.keys(); c != null && i.hasNext(); ) {
                String key = i.next();
                c.put(key, seeded.get(key));
            }
            JSONArray chats = seeded.optJSONArray("Chats");
            for (int i = 0; chats != null && i < chats.length(); i++)
                nextChat = Math.max(nextChat, chats.getJSONObject(i).getInt("Chat_ID"));
        }

        server.on("Change_Profile_With_Img", SESSION, LOGIN, this::Change_Profile_With_Img);
        server.on("Email_Verification", SESSION, LOGIN, this::Email_Verification);
        server.on("Referral_Confirm", SESSION, LOGIN, this::Referral_Confirm);
        server.on("change_User_Password_SMS", SESSION, LOGIN, this::change_User_Password_SMS); // change_pass, change_pass_sms, change_pass_sms_resend
        server.on("change_User_Cell_Phone", SESSION, LOGIN, this::change_User_Cell_Phone);
        server.on("change_User_Email", PUBLIC, LOGIN, this::change_User_Email);
        server.on("check_identification_Request", SESSION, LOGIN, this::check_identification_Request);
        server.on("User_Identification_Request", SESSION, LOGIN, this::User_Identification_Request);
        server.on("get_Identification_Form", SESSION, LOGIN, this::get_Identification_Form);
        server.on("get_Message_Subject", SESSION, LOGIN, this::get_Message_Subject);
        server.on("get_Message_Chat", SESSION, LOGIN, this::get_Message_Chat);
        server.on("Create_Message_Chat", SESSION, LOGIN, this::Create_Message_Chat);
        server.on("get_Message_Comment", SESSION, LOGIN, this::get_Message_Comment);
        server.on("Insert_Message_Comment", SESSION, LOGIN, this::Insert_Message_Comment);
        server.on("get_User_Notification", SESSION, LOGIN, this::get_User_Notification);
        server.on("get_User_Message", SESSION, LOGIN, this::get_User_Message);
        // Web pages of the identification form an employee fills in for a customer (option IdentificationURL and its
        // success page). No OnlineIdentificationURL is set: customers identify themselves with photos in the app.
        server.on("GET /identification.html", PLAIN, NONE, r -> webForm(r, "/identification/send", ""));
        server.on("GET /identification/send", PLAIN, NONE, r -> webSend(r, "/identification/send", "/identification/success", "identified"));
        server.on("GET /identification/success", PLAIN, NONE, r -> webPage(msg(r, "identification_done"), ""));
        server.on("GET /files/", PLAIN, NONE, r -> files.get(r.p("path").substring("/files/".length())));
        // The bank's chat operator: an answer in an open chat of a customer (the app learns of it by a push)
        server.on("GET /operator/answer", PLAIN, NONE, this::operatorAnswer);
    }

    // ---- profile and settings

    /** Names and gender, an optional birth date and an optional photo (base64); Data gives the photo's address. */
    Object Change_Profile_With_Img(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        if (r.p("First_Name").trim().isEmpty() || r.p("Last_Name").trim().isEmpty())
            return Bank.code(0, msg(r, "fill_names")).put("Data", new JSONArray());
        if (!r.p("Gender").equals("1") && !r.p("Gender").equals("0"))
            return Bank.code(0, msg(r, "bad_gender")).put("Data", new JSONArray());
        if (!r.p("base64").isEmpty()) {
            String url = saveFile(r.p("base64"));
            if (url == null)
                return Bank.code(0, msg(r, "bad_photo")).put("Data", new JSONArray());
            c.put("Image", url);
        }
        c.put("First_Name", r.p("First_Name").trim()).put("Last_Name", r.p("Last_Name").trim()).put("Mid_Name", r.p("Mid_Name").trim())
                .put("Gender", r.p("Gender"));
        if (!r.p("Birth_Date").isEmpty())
            c.put("Birth_Date", r.p("Birth_Date"));
        return Bank.code(1, msg(r, "profile_saved"))
                .put("Data", BankServer.array(new JSONObject().put("Key", "profileUrl").put("Value", c.getString("Image"))));
    }

    /**
     * is_Bind 1 links the address, 2 unlinks the current one. Without Code the e-mailed code is sent (2); the code
     * sent to that address for that step finishes it (1); a wrong address or code can be corrected (3).
     */
    Object Email_Verification(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        String bind = r.p("is_Bind").equals("2") ? "2" : "1", email = r.p("Email").trim(), code = r.p("Code").trim();
        if (bind.equals("1") ? !validEmail(email) : email.isEmpty() || !email.equalsIgnoreCase(c.optString("Email")))
            return Bank.code(3, msg(r, "wrong_email"));
        if (code.isEmpty()) {
            emailSteps.put(r.s, bind + ":" + email);
            return Bank.code(2, msg(r, "email_code_sent"));
        }
        if (!(bind + ":" + email).equals(emailSteps.get(r.s)) || !code.equals(data.getString("email_code")))
            return Bank.code(3, msg(r, "wrong_email_code"));
        emailSteps.remove(r.s);
        if (bind.equals("1")) {
            c.put("Email", email);
            return Bank.code(1, msg(r, "email_bound"));
        }
        c.put("Email", "");
        c.getJSONObject("Settings").put("Email", false);
        return Bank.code(1, msg(r, "email_unbound"));
    }

    /** Wallet: the phone number of the customer who invited this one (once per customer). */
    Object Referral_Confirm(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        if ("1".equals(c.optString("Is_referral")))
            return Bank.code(0, msg(r, "referral_before"));
        JSONObject friend = bank.customerByPhone(digits(r.p("Wallet")));
        if (friend == null || friend == c)
            return Bank.code(0, msg(r, "referral_unknown"));
        c.put("Is_referral", "1").put("Referrer", Bank.phone(friend));
        return Bank.code(1, msg(r, "referral_added"));
    }

    /**
     * change_pass, change_pass_sms and the resend: the current password and a new one, then the SMS code. Codes as
     * ChangePassword reads them: 1 refused, 2 code sent, 4 wrong code (try again), 5 changed.
     */
    Object change_User_Password_SMS(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        if (!c.getString("Password").equals(r.p("Old_Password")))
            return Bank.code(1, msg(r, "wrong_old_password"));
        if (r.p("New_Password").length() < Integer.parseInt(bank.seed.getJSONObject("options").getString("Password_Length")))
            return Bank.code(1, bank.msg(r, "short_password"));
        if (r.p("New_Password").equals(r.p("Old_Password")))
            return Bank.code(1, msg(r, "same_password"));
        JSONObject sms = sms(r, Bank.phone(c), c.getString("Sms_Code"), 4);
        if (sms != null)
            return sms;
        c.put("Password", r.p("New_Password"));
        return Bank.code(5, bank.msg(r, "password_changed"));
    }

    /** The new number (with or without the country code), then the code sent to it. 1 refused, 2 sent, 3 wrong code, 4 changed. */
    Object change_User_Cell_Phone(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        String cc = digits(c.getString("Country_Code")), n = digits(r.p("Phone_Number"));
        if (n.startsWith(cc) && n.length() > cc.length() + 1)
            n = n.substring(cc.length());
        if (n.length() != Integer.parseInt(bank.seed.getJSONObject("options").getString("Login_Length")))
            return Bank.code(1, msg(r, "wrong_phone"));
        String old = Bank.phone(c), phone = cc + n;
        if (phone.equals(old))
            return Bank.code(1, msg(r, "same_phone"));
        if (bank.customerByPhone(phone) != null)
            return Bank.code(1, msg(r, "phone_taken"));
        JSONObject sms = sms(r, phone, c.getString("Sms_Code"), 3);
        if (sms != null)
            return sms;
        c.put("Phone", n);
        // The issued PIN tokens name the customer by phone.
        for (JSONObject t : bank.tokens.values())
            if (t.optString("Phone").equals(old))
                t.put("Phone", phone);
        return Bank.code(4, msg(r, "phone_changed"));
    }

    /** 2: changed (ChangeEmail closes); 1: refused. Answered under the public token, as ParseResponse reads it. */
    Object change_User_Email(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        String email = r.p("Email").trim();
        if (!validEmail(email))
            return Bank.code(1, msg(r, "wrong_email"));
        if (email.equalsIgnoreCase(c.optString("Email")))
            return Bank.code(1, msg(r, "same_email"));
        c.put("Email", email);
        return Bank.code(2, msg(r, "email_changed"));
    }

    // ---- identification

    /** 1: online identification is open; 0: a request is being checked or the customer is identified. */
    Object check_identification_Request(Req r) throws JSONException {
        String state = identification(r.s.customer);
        if (state.equals("pending"))
            return Bank.code(0, msg(r, "identification_pending"));
        if (state.equals("identified"))
            return Bank.code(0, msg(r, "identification_done"));
        return Bank.code(1, msg(r, "identification_open"));
    }

    /**
     * documents: Online_Identification_Doc (docType, base64) 01, 02 and 03 (04 for the old passport) with readable
     * pictures; then the SMS code. The accepted request waits for the bank's check.
     */
    Object User_Identification_Request(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        NodeList docs = r.body.getElementsByTagNameNS("*", "Online_Identification_Doc");
        List<String> types = new ArrayList<>();
        for (int i = 0; i < docs.getLength(); i++) {
            Element d = (Element) docs.item(i);
            String type = text(d, "docType"), picture = text(d, "base64");
            if (picture.isEmpty() || decode(picture) == null)
                return Bank.code(0, msg(r, "documents_missing"));
            types.add(type);
        }
        if (!types.contains("01") || !types.contains("02") || !types.contains("03"))
            return Bank.code(0, msg(r, "documents_missing"));
        if (identification(c).equals("pending"))
            return Bank.code(0, msg(r, "identification_pending"));
        JSONObject sms = sms(r, Bank.phone(c), c.getString("Sms_Code"), 3);
        if (sms != null)
            return sms;
        identify(c, "pending", new JSONObject().put("Channel", "photos").put("Documents", new JSONArray(types)));
        return Bank.code(1, msg(r, "identification_sent"));
    }

    /** The web form's address and the customer's state (no screen of the app asks for it yet). */
    Object get_Identification_Form(Req r) throws JSONException {
        return Bank.code(1, "").put("Status", identification(r.s.customer))
                .put("URL", bank.seed.getJSONObject("options").getString("IdentificationURL")).put("Success_URL", "success");
    }

    // ---- chats

    Object get_Message_Subject(Req r) throws JSONException {
        return bank.loc(data.getJSONArray("chat_subjects"), lang(r));
    }

    /** {Message: [{Chat_ID, Title, Status "01" open / "02" closed, Count of unread bank answers}]}, latest activity first. */
    Object get_Message_Chat(Req r) throws JSONException {
        JSONArray chats = chats(r.s.customer);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < chats.length(); i++)
            list.add(chats.getJSONObject(i));
        list.sort((a, b) -> Long.compare(lastActivity(b), lastActivity(a)));
        JSONArray a = new JSONArray();
        for (JSONObject chat : list) {
            int unread = 0;
            JSONArray comments = chat.getJSONArray("Comments");
            for (int i = 0; i < comments.length(); i++)
                if (!comments.getJSONObject(i).optBoolean("Read", true))
                    unread++;
            a.put(new JSONObject().put("Chat_ID", chat.getString("Chat_ID")).put("Title", subject(r, chat.getString("Subject_ID")))
                    .put("Status", chat.getString("Status")).put("Count", String.valueOf(unread)));
        }
        return new JSONObject().put("Message", a);
    }

    /** A new open chat on the subject; Key is its id. */
    Object Create_Message_Chat(Req r) throws JSONException {
        if (subject(r, r.p("Subject_ID")) == null)
            return Bank.code(0, msg(r, "unknown_subject"));
        String id = String.valueOf(++nextChat);
        chats(r.s.customer).put(new JSONObject().put("Chat_ID", id).put("Subject_ID", r.p("Subject_ID")).put("Status", "01")
                .put("Created", System.currentTimeMillis()).put("Comments", new JSONArray()));
        return Bank.code(1, msg(r, "chat_created")).put("Key", id);
    }

    /**
     * The chat's comments after Comment_ID ("0": all), as {Code 1, Message: [{Comment_ID, Comment_Text, Type, Is_My,
     * Date (ms)}]}; the bank's answers count as read from then on.
     */
    Object get_Message_Comment(Req r) throws JSONException {
        JSONObject chat = chat(r);
        if (chat == null)
            return Bank.code(0, msg(r, "unknown_chat"));
        long after = r.p("Comment_ID").matches("[0-9]+") ? Long.parseLong(r.p("Comment_ID")) : 0;
        JSONArray comments = chat.getJSONArray("Comments"), a = new JSONArray();
        for (int i = 0; i < comments.length(); i++) {
            JSONObject m = comments.getJSONObject(i);
            m.put("Read", true);
            if (m.getLong("Comment_ID") > after)
                a.put(new JSONObject().put("Comment_ID", String.valueOf(m.getLong("Comment_ID")))
                        .put("Comment_Text", bank.loc(m.get("Comment_Text"), lang(r))).put("Type", m.getString("Type"))
                        .put("Is_My", m.getString("Is_My")).put("Date", String.valueOf(m.getLong("Date"))));
        }
        return Bank.code(1, "").put("Message", a);
    }

    /** Type "01": Comment_Text; "02": a picture in file (base64). The answer gives the comment's id, time and text (a picture's address). */
    Object Insert_Message_Comment(Req r) throws JSONException {
        JSONObject chat = chat(r);
        if (chat == null)
            return Bank.code(0, msg(r, "unknown_chat"));
        if (!chat.getString("Status").equals("01"))
            return Bank.code(0, msg(r, "chat_closed"));
        String type = r.p("Type"), text;
        if (type.equals("02")) {
            text = r.p("file").isEmpty() ? null : saveFile(r.p("file"));
            if (text == null)
                return Bank.code(0, msg(r, "bad_file"));
        } else if (type.equals("01")) {
            text = r.p("Comment_Text").trim();
            if (text.isEmpty())
                return Bank.code(0, msg(r, "empty_message"));
        } else {
            return Bank.code(0, msg(r, "empty_message"));
        }
        JSONArray comments = chat.getJSONArray("Comments");
        long id = comments.length() == 0 ? 1 : comments.getJSONObject(comments.length() - 1).getLong("Comment_ID") + 1, now = System.currentTimeMillis();
        comments.put(new JSONObject().put("Comment_ID", id).put("Comment_Text", text).put("Type", type).put("Is_My", "1")
                .put("Date", now).put("Read", true));
        return Bank.code(1, msg(r, "message_sent")).put("Comment_ID", String.valueOf(id)).put("Comment_Text", text)
                .put("Date", String.valueOf(now));
    }

    /** phone, chat (its Chat_ID) and text: the bank's answer, unread until the customer opens the chat; 404 without such a chat. */
    Object operatorAnswer(Req r) throws JSONException {
        JSONObject c = bank.customerByPhone(digits(r.p("phone")));
        JSONArray chats = c == null ? new JSONArray() : chats(c);
        for (int i = 0; i < chats.length(); i++) {
            JSONObject chat = chats.getJSONObject(i);
            if (!chat.getString("Chat_ID").equals(r.p("chat")) || !chat.getString("Status").equals("01") || r.p("text").trim().isEmpty())
                continue;
            JSONArray comments = chat.getJSONArray("Comments");
            long id = comments.length() == 0 ? 1 : comments.getJSONObject(comments.length() - 1).getLong("Comment_ID") + 1;
            comments.put(new JSONObject().put("Comment_ID", id).put("Comment_Text", r.p("text").trim()).put("Type", "01").put("Is_My", "0")
                    .put("Date", System.currentTimeMillis()).put("Read", false));
            return webPage(msg(r, "message_sent"), "");
        }
        return null;
    }

    // ---- inbox

    /**
     * What the bank has notified the customer of, newest first: operations (002), the bank's chat answers (001) and
     * the customer's other notifications; {Code, Title, Message, Date "M/dd/yyyy hh:mm:ss a", Icon}.
     */
    Object get_User_Notification(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        String lang = lang(r);
        SimpleDateFormat f = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        List<Object[]> list = new ArrayList<>();
        JSONArray ops = c.getJSONArray("Operations");
        for (int i = 0; i < ops.length(); i++) {
            JSONObject op = (JSONObject) bank.loc(ops.getJSONObject(i), lang);
            long date;
            try {
                date = f.parse(op.getString("Date")).getTime();
            } catch (Exception e) {
                date = 0;
            }
            String sign = op.optString("Debet").isEmpty() ? "+" : "-";
            list.add(new Object[]{date, new JSONObject().put("Code", "002").put("Title", op.optString("Name"))
                    .put("Message", op.optString("Operation") + ": " + sign + op.optString("Sender_Sum") + " " + op.optString("Sender_Mnemonic"))
                    .put("Icon", op.optString("Icon"))});
        }
        JSONArray chats = chats(c);
        for (int i = 0; i < chats.length(); i++) {
            JSONArray comments = chats.getJSONObject(i).getJSONArray("Comments");
            for (int j = 0; j < comments.length(); j++) {
                JSONObject m = comments.getJSONObject(j);
                if (m.getString("Is_My").equals("0"))
                    list.add(new Object[]{m.getLong("Date"), new JSONObject().put("Code", "001")
                            .put("Title", subject(r, chats.getJSONObject(i).getString("Subject_ID")))
                            .put("Message", bank.loc(m.get("Comment_Text"), lang)).put("Icon", "")});
            }
        }
        JSONArray own = notifications(c);
        for (int i = 0; i < own.length(); i++) {
            JSONObject n = (JSONObject) bank.loc(own.getJSONObject(i), lang);
            list.add(new Object[]{n.getLong("Date"), new JSONObject().put("Code", n.getString("Code")).put("Title", n.getString("Title"))
                    .put("Message", n.getString("Message")).put("Icon", n.optString("Icon"))});
        }
        list.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        JSONArray a = new JSONArray();
        for (Object[] n : list)
            a.put(((JSONObject) n[1]).put("Date", f.format(new Date((Long) n[0]))));
        return a;
    }

    /** The bank's news for the inbox, in the get_Content "news" form and the customer's language. */
    Object get_User_Message(Req r) {
        return bank.loc(bank.seed.opt("news"), lang(r));
    }

    // ---- identification web pages (GET)

    /** The form: the customer's phone and passport, sent to "send"; error is shown above it. */
    String webForm(Req r, String send, String error) {
        String phone = r.p("phone").isEmpty() ? "+992" : r.p("phone");
        return webPage(msg(r, "web_title"), "<p style=\"color:#c62828\">" + html(error) + "</p>"
                + "<form action=\"" + send + "\" method=\"get\">"
                + "<p>" + html(msg(r, "web_phone")) + "<br><input name=\"phone\" type=\"tel\" value=\"" + html(phone) + "\"></p>"
                + "<p>" + html(msg(r, "web_passport")) + "<br><input name=\"passport\" value=\"" + html(r.p("passport")) + "\"></p>"
                + "<p><button type=\"submit\">" + html(msg(r, "web_send")) + "</button></p></form>");
    }

    /** A known customer and a passport: the identification is recorded as state and the browser goes on to success. */
    String webSend(Req r, String send, String success, String state) throws JSONException {
        JSONObject c = bank.customerByPhone(digits(r.p("phone")));
        if (c == null)
            return webForm(r, send, msg(r, "wrong_phone"));
        if (r.p("passport").trim().length() < 6)
            return webForm(r, send, msg(r, "web_passport_missing"));
        identify(c, state, new JSONObject().put("Channel", state.equals("identified") ? "employee" : "web").put("Passport", r.p("passport").trim()));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url=" + success + "\"></head><body></body></html>";
    }

    String webPage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + html(title) + "</title></head><body style=\"font-family:sans-serif;padding:16px\"><h3>" + html(title) + "</h3>" + body
                + "</body></html>";
    }

    // ---- helpers

    /** The text in the caller's language (this class's seed "messages"). */
    String msg(Req r, String id) {
        return String.valueOf(bank.loc(data.optJSONObject("messages").opt(id), lang(r)));
    }

    String lang(Req r) {
        try {
            return r.s != null && r.s.language != null ? r.s.language : bank.seed.getJSONArray("languages").getJSONObject(0).getString("ID");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As Bank's sign-in: no code sends one to the phone (2 with the wait); a wrong one gives wrongCode; the right one null. */
    private JSONObject sms(Req r, String phone, String code, int wrongCode) throws JSONException {
        String sms = r.p("Security_SMS");
        if (sms.isEmpty()) {
            r.s.smsTo = phone;
            return Bank.code(2, bank.msg(r, "sms_sent")).put("TimeWait", bank.seed.getInt("sms_wait"));
        }
        return phone.equals(r.s.smsTo) && sms.equals(code) ? null : Bank.code(wrongCode, bank.msg(r, "wrong_sms"));
    }

    /** The customer's list under key; a customer without one (registered here) starts empty. */
    private JSONArray state(JSONObject c, String key) throws JSONException {
        if (!c.has(key))
            c.put(key, new JSONArray());
        return c.getJSONArray(key);
    }

    JSONArray chats(JSONObject c) throws JSONException {
        return state(c, "Chats");
    }

    JSONArray notifications(JSONObject c) throws JSONException {
        return state(c, "Notifications");
    }

    /** The caller's chat named by Chat_ID, or null. */
    private JSONObject chat(Req r) throws JSONException {
        JSONArray chats = chats(r.s.customer);
        for (int i = 0; i < chats.length(); i++)
            if (chats.getJSONObject(i).getString("Chat_ID").equals(r.p("Chat_ID")))
                return chats.getJSONObject(i);
        return null;
    }

    private static long lastActivity(JSONObject chat) {
        JSONArray comments = chat.optJSONArray("Comments");
        try {
            return comments != null && comments.length() > 0 ? comments.getJSONObject(comments.length() - 1).getLong("Date") : chat.optLong("Created");
        } catch (JSONException e) {
            return 0;
        }
    }

    /** The subject's name in the caller's language, or null. */
    private String subject(Req r, String id) throws JSONException {
        JSONArray s = data.getJSONArray("chat_subjects");
        for (int i = 0; i < s.length(); i++)
            if (s.getJSONObject(i).getString("ID").equals(id))
                return String.valueOf(bank.loc(s.getJSONObject(i).get("Name"), lang(r)));
        return null;
    }

    /** "none", "pending" or "identified". */
    private static String identification(JSONObject c) {
        JSONObject i = c.optJSONObject("Identification");
        return i == null ? "none" : i.optString("State", "none");
    }

    /** Records the identification and shows its state as the profile status. */
    private void identify(JSONObject c, String state, JSONObject details) throws JSONException {
        c.put("Identification", details.put("State", state).put("Date", System.currentTimeMillis()));
        JSONObject status = data.getJSONObject("identification_status").getJSONObject(state);
        c.put("Status", status.get("Status")).put("Status_Color", status.getString("Status_Color"));
        // An identified customer is a registered one: the app offers him identification no more.
        if (state.equals("identified"))
            c.put("Registration", "1");
    }

    /** Keeps a base64 picture (line breaks allowed) and returns its address, or null when it is not base64. */
    private String saveFile(String base64) {
        byte[] b = decode(base64);
        if (b == null || b.length == 0)
            return null;
        String name = BankServer.randomText(16) + ".jpg";
        files.put(name, b);
        return data.optString("files_url") + name;
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String text(Element parent, String name) {
        NodeList n = parent.getElementsByTagNameNS("*", name);
        return n.getLength() > 0 ? n.item(0).getTextContent().trim() : "";
    }

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
