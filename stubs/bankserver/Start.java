// Stands in for the bank server's start-up methods beyond Bank's: the home-screen widget's rates.
package bankserver;

import static bankserver.BankServer.Key.PLAIN;
import static bankserver.BankServer.Need.NONE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bankserver.BankServer.Req;

/** The widget's get_Currency_Rate (CurrencyAppWidget, RateViewsFactory): answered in plain text, as they read it. */
class Start {
    final Bank bank;

    Start(BankServer server, Bank bank) {
        this.bank = bank;
        server.on("get_Currency_Rate", PLAIN, NONE, this::get_Currency_Rate);
    }

    /** The rates, unless the caller already holds the bank's rates version (then none, as get_Content does). */
    Object get_Currency_Rate(Req r) throws JSONException {
        boolean same = bank.seed.getJSONObject("versions").getString("1").equals(r.p("currency_version_nbt"));
        return new JSONObject().put("currency_rate_nbt", same ? new JSONArray() : bank.seed.getJSONArray("rates"));
    }
}
