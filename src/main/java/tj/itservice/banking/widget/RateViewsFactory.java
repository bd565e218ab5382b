/*
 * Supplies the rows of the currency widget's list. onDataSetChanged fetches the rates and stores
 * them in the rates field, and getCount and getViewAt then read that field, one row per array
 * element. Until the first successful fetch the array is empty, so the list has no rows.
 */
package tj.itservice.banking.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.http.ITSHttp;
import tj.itservice.tawhidbank.R;

/**
 * Rows of the currency widget's list, one widget_row per rate (Mnemonic, Buy_Rate, Sell_Rate,
 * Registry_Rate), from the same get_Currency_Rate request the widget sends.
 */
public class RateViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Used only for the package name that each RemoteViews row needs.
     */
    private final Context context;
    /**
     * Replaced as a whole, and only after a full successful parse, so getCount and getViewAt never
     * see a half-filled array.
     */
    private JSONArray rates = new JSONArray();

    public RateViewsFactory(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Runs on a binder thread, so the request is sent synchronously. A failed request keeps the
     * rows of the last answer.
     */
    @Override
    public void onDataSetChanged() {
        // The widget's envelope (CurrencyAppWidget.fetchRates).
        String soap = "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:c=\"http://www.w3.org/2003/05/soap-encoding\" xmlns:v=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<v:Header /><v:Body><get_Currency_Rate xmlns=\"MB/\"><Language_ID>1</Language_ID>"
                + "<currency_version_nbt>1</currency_version_nbt></get_Currency_Rate></v:Body></v:Envelope>\r\n";
        // Posts the envelope to mainservice.asmx under ITSHttp.getFullURL() with the SOAP 1.2
        // content type.
        Request request = new Request.Builder()
                .url(ITSHttp.getFullURL() + "mainservice.asmx")
                .post(RequestBody.create(MediaType.parse("application/soap+xml;charset=utf-8"), soap))
                .build();
        // execute blocks until the answer arrives, and try-with-resources closes the response on
        // every path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The JSON text sits between the result tags. A missing tag, a network error or a bad
            // body makes this line or the next throw into the catch.
            String answer = CurrencyAppWidget.extractBetween(response.body().string(), "<get_Currency_RateResult>", "</get_Currency_RateResult>");
            // The assignment comes last, so a failure leaves the previous rates in place.
            rates = new JSONObject(answer).getJSONArray("currency_rate_nbt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return rates.length();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row);
        try {
            // A missing key throws partway through. The fields set before it keep their text, the
            // rest keep the layout's defaults, and the row is still returned.
            JSONObject rate = rates.getJSONObject(position);
            row.setTextViewText(R.id.mnemonic, rate.getString("Mnemonic"));
            row.setTextViewText(R.id.buy, rate.getString("Buy_Rate"));
            row.setTextViewText(R.id.sell, rate.getString("Sell_Rate"));
            row.setTextViewText(R.id.nbt, rate.getString("Registry_Rate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null makes the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the single widget_row layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. With hasStableIds below returning true, a row is
        // identified by its place in the list rather than by its currency.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
