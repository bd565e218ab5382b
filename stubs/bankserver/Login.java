// Stands in for the bank's device binding behind the SOAP server: Reset_User_Device (the login screens' other methods are in Bank).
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

import bankserver.BankServer.Req;

/**
 * Unlinking the device (NewSettings' deactivation): the bank forgets the PIN sign-in of the customer (the JWT tokens
 * Validate_Token and Refresh_Token accept, and the Pin_Code setting) and signs the session out. Its messages and the
 * customers kept for the password tests come from stubs/bank-seed-login.json, added to the bank's.
 */
class Login {
    final Bank bank;

    Login(BankServer server, Bank bank) throws Exception {
        this.bank = bank;
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("bankserver.dir", "stubs"), "bank-seed-login.json")),
                StandardCharsets.UTF_8));
        JSONObject messages = bank.seed.getJSONObject("messages"), more = seed.getJSONObject("messages");
        for (Iterator<String> i = more.keys(); i.hasNext(); ) {
            String k = i.next();
            messages.put(k, more.get(k));
        }
        JSONArray customers = seed.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = new JSONObject(bank.seed.getJSONObject("new_customer").toString());
            for (Iterator<String> k = customers.getJSONObject(i).keys(); k.hasNext(); ) {
                String name = k.next();
                c.put(name, customers.getJSONObject(i).get(name));
            }
            bank.seed.getJSONArray("customers").put(c);
        }

        server.on("Reset_User_Device", SESSION, LOGIN, this::Reset_User_Device);
    }

    /** Code 2: unlinked (the app then drops its PIN and starts again from Splash). */
    Object Reset_User_Device(Req r) throws JSONException {
        JSONObject c = r.s.customer;
        bank.tokens.values().removeIf(t -> t.optString("Phone").equals(Bank.phone(c)));
        c.getJSONObject("Settings").put("Pin_Code", false);
        r.s.login = false;
        r.s.customer = null;
        return Bank.code(2, bank.msg(r, "device_reset"));
    }
}
