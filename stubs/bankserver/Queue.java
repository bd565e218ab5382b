// Stands in for the bank's electronic queue behind the SOAP server: offices by city, their services, tickets, ratings.
package bankserver;

import static bankserver.BankServer.Key.PLAIN;
import static bankserver.BankServer.Need.LOGIN;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bankserver.BankServer.Req;

/**
 * The queue: stubs/bank-seed-queue.json (cities with offices, each office's window count and the top services it
 * serves, the service tree, tickets), changed in place by the calls. A ticket holds a window of its office for its
 * time; it is waiting ("0") until its end time has passed, then served ("1") and open to one rating. The app reads
 * these answers unencrypted.
 */
class Queue {
    /** The time format of the app's Date_Time_From / Date_Time_End (QueueDateTimeFragment) and of the seed. */
    static final String TIME = "dd-MM-yyyy HH:mm:ss";
    final Bank bank;
    final JSONObject seed;

    Queue(BankServer server, Bank bank) throws Exception {
        this.bank = bank;
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("bankserver.dir", "stubs"), "bank-seed-queue.json")),
                StandardCharsets.UTF_8));

        server.on("get_Queue_Office", PLAIN, LOGIN, this::get_Queue_Office);
        server.on("get_Queue_Service", PLAIN, LOGIN, this::get_Queue_Service);
        server.on("get_Queue", PLAIN, LOGIN, this::get_Queue);
        server.on("get_Queue_User", PLAIN, LOGIN, this::get_Queue_User);
        server.on("set_Queue_Mark", PLAIN, LOGIN, this::set_Queue_Mark);
    }

    /** The directory the booking starts from: cities with their offices. */
    Object get_Queue_Office(Req r) throws JSONException {
        JSONArray cities = (JSONArray) bank.loc(seed.getJSONArray("cities"), lang(r));
        for (int i = 0; i < cities.length(); i++) {
            JSONArray offices = cities.getJSONObject(i).getJSONArray("office");
            for (int j = 0; j < offices.length(); j++) {
                offices.getJSONObject(j).remove("windows");
                offices.getJSONObject(j).remove("services");
            }
        }
        return Bank.code(1, "").put("data", cities);
    }

    /** The service trees the office serves. */
    Object get_Queue_Service(Req r) throws JSONException {
        JSONObject office = office(r.p("Office_ID"));
        if (office == null)
            return Bank.code(0, msg(r, "unknown_office")).put("data", new JSONArray());
        JSONArray all = seed.getJSONArray("services"), data = new JSONArray();
        for (int i = 0; i < all.length(); i++)
            if (contains(office.getJSONArray("services"), all.getJSONObject(i).getString("service_id")))
                data.put(bank.loc(all.get(i), lang(r)));
        return Bank.code(1, "").put("data", data);
    }

    /** A ticket for a service (a leaf of the tree) at an office for a time; refused when every window is taken then. */
    Object get_Queue(Req r) throws JSONException {
        JSONObject office = office(r.p("Office_ID"));
        if (office == null)
            return refuse(r, "unknown_office");
        JSONObject service = service(office, r.p("Service_ID"));
        if (service == null || service.getJSONArray("child").length() > 0)
            return refuse(r, "unknown_service");
        Date from = date(r.p("Date_Time_From")), to = date(r.p("Date_Time_End"));
        if (from == null || to == null || !from.before(to))
            return refuse(r, "wrong_time");
        if (!to.after(new Date()))
            return refuse(r, "time_passed");

        JSONArray tickets = seed.getJSONArray("tickets");
        Set<String> busy = new HashSet<>();
        int sameDay = 0, lastId = 0;
        String day = r.p("Date_Time_From").substring(0, 10);
        for (int i = 0; i < tickets.length(); i++) {
            JSONObject t = tickets.getJSONObject(i);
            lastId = Math.max(lastId, t.getInt("queue_id"));
            if (!t.getString("office_id").equals(office.getString("office_id")))
                continue;
            if (t.getString("from").startsWith(day))
                sameDay++;
            if (date(t.getString("from")).before(to) && from.before(date(t.getString("to"))))
                busy.add(t.getString("window"));
        }
        String window = null;
        for (int w = 1; w <= office.getInt("windows") && window == null; w++)
            if (!busy.contains(String.valueOf(w)))
                window = String.valueOf(w);
        if (window == null)
            return refuse(r, "slot_taken");

        JSONObject t = new JSONObject().put("queue_id", lastId + 1).put("phone", Bank.phone(r.s.customer))
                .put("office_id", office.getString("office_id")).put("service_id", service.getString("service_id"))
                .put("from", r.p("Date_Time_From")).put("to", r.p("Date_Time_End"))
                .put("number", String.format("%03d", sameDay + 1)).put("window", window).put("mark", 0);
        tickets.put(t);
        return Bank.code(1, msg(r, "booked")).put("data", ticket(t, lang(r)));
    }

    /** The customer's tickets, the newest first. */
    Object get_Queue_User(Req r) throws JSONException {
        JSONArray tickets = seed.getJSONArray("tickets"), data = new JSONArray();
        for (int i = tickets.length() - 1; i >= 0; i--)
            if (tickets.getJSONObject(i).getString("phone").equals(Bank.phone(r.s.customer)))
                data.put(ticket(tickets.getJSONObject(i), lang(r)));
        return Bank.code(1, "").put("data", data);
    }

    /** Mark_ID 1–5 for one of the customer's served tickets, once. */
    Object set_Queue_Mark(Req r) throws JSONException {
        JSONObject t = null;
        JSONArray tickets = seed.getJSONArray("tickets");
        for (int i = 0; i < tickets.length(); i++)
            if (String.valueOf(tickets.getJSONObject(i).getInt("queue_id")).equals(r.p("Queue_ID"))
                    && tickets.getJSONObject(i).getString("phone").equals(Bank.phone(r.s.customer)))
                t = tickets.getJSONObject(i);
        if (t == null)
            return Bank.code(0, msg(r, "unknown_ticket"));
        if (!r.p("Mark_ID").matches("[1-5]"))
            return Bank.code(0, msg(r, "wrong_mark"));
        if (!date(t.getString("to")).before(new Date()))
            return Bank.code(0, msg(r, "not_served"));
        if (t.getInt("mark") > 0)
            return Bank.code(0, msg(r, "rated_before"));
        t.put("mark", Integer.parseInt(r.p("Mark_ID")));
        return Bank.code(1, msg(r, "rated"));
    }

    // ---- helpers

    /** A ticket as the app reads it (QueueResultFragment.showQueueResult, QueueActivity). */
    private JSONObject ticket(JSONObject t, String lang) throws JSONException {
        JSONObject office = office(t.getString("office_id")), service = service(office, t.getString("service_id"));
        Date from = date(t.getString("from")), to = date(t.getString("to"));
        String status = to.before(new Date()) ? "1" : "0";
        return new JSONObject()
                .put("queue_id", t.getInt("queue_id"))
                .put("service_image", service.getString("service_image"))
                .put("service_name", bank.loc(service.get("service_name"), lang))
                .put("office_name", bank.loc(office.get("office_name"), lang))
                .put("office_latitude", office.getString("office_latitude"))
                .put("office_longitude", office.getString("office_longitude"))
                .put("queue_number", t.getString("number"))
                .put("queue_date", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(from) + "–" + new SimpleDateFormat("HH:mm").format(to))
                .put("window_number", t.getString("window"))
                .put("queue_status", status)
                .put("queue_status_text", bank.loc(seed.getJSONObject("status_text").get(status), lang))
                .put("queue_mark", String.valueOf(t.getInt("mark")));
    }

    /** A refused get_Queue: the app reads data before Code, so it goes along empty. */
    private JSONObject refuse(Req r, String message) throws JSONException {
        return Bank.code(0, msg(r, message)).put("data", new JSONObject());
    }

    private JSONObject office(String id) throws JSONException {
        JSONArray cities = seed.getJSONArray("cities");
        for (int i = 0; i < cities.length(); i++) {
            JSONArray offices = cities.getJSONObject(i).getJSONArray("office");
            for (int j = 0; j < offices.length(); j++)
                if (offices.getJSONObject(j).getString("office_id").equals(id))
                    return offices.getJSONObject(j);
        }
        return null;
    }

    /** The service with this ID, at any level, under the top services the office serves; or null. */
    private JSONObject service(JSONObject office, String id) throws JSONException {
        JSONArray all = seed.getJSONArray("services");
        for (int i = 0; i < all.length(); i++)
            if (contains(office.getJSONArray("services"), all.getJSONObject(i).getString("service_id"))) {
                JSONObject s = find(all.getJSONObject(i), id);
                if (s != null)
                    return s;
            }
        return null;
    }

    private static JSONObject find(JSONObject service, String id) throws JSONException {
        if (service.getString("service_id").equals(id))
            return service;
        JSONArray child = service.getJSONArray("child");
        for (int i = 0; i < child.length(); i++) {
            JSONObject s = find(child.getJSONObject(i), id);
            if (s != null)
                return s;
        }
        return null;
    }

    private static Date date(String text) {
        SimpleDateFormat f = new SimpleDateFormat(TIME);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean contains(JSONArray a, String s) throws JSONException {
        for (int i = 0; i < a.length(); i++)
            if (a.getString(i).equals(s))
                return true;
        return false;
    }

    private static String lang(Req r) {
        return r.s.language != null ? r.s.language : "1";
    }

    private String msg(Req r, String id) throws JSONException {
        return String.valueOf(bank.loc(seed.getJSONObject("messages").get(id), lang(r)));
    }
}
