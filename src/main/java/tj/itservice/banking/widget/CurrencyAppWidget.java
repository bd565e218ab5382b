/*
 * Shows currency buy, sell and registry rates in a home-screen widget, and refreshes them when the
 * widget updates or its toolbar is tapped. Both onUpdate and onReceive with the "refresh" action
 * build the widget layout, bind the toolbar to a broadcast that comes back to this class as
 * "refresh", show the progress view and call fetchRates. fetchRates posts a SOAP request through
 * OkHttp asynchronously. Its callback cuts the JSON payload out of the reply with extractBetween
 * and hands it to renderRates, which fills one row per rate, hides the progress view and pushes
 * the views to every instance of the widget. A failed call follows the same path with a blank
 * payload.
 */
package tj.itservice.banking.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

/**
 * Implementation of App Widget functionality.
 */
public class CurrencyAppWidget extends AppWidgetProvider {

    /**
     * Returns the text between the opening tag and the first closing tag after it, or, on any
     * exception, the string as cut so far. Because the skip is fixed, tagOpen must be exactly 25
     * characters long, as "<get_Currency_RateResult>" is. Example: for "<get_Currency_RateResult>
     * </get_Currency_RateResult>" the first cut leaves " </get_Currency_RateResult>", the closing
     * tag is found at index 1, and the result is " ".
     */
    public static String extractBetween(String content, String tagOpen, String tagClose) {
        try{
            // skip past the opening tag, which is 25 characters long
            content = content.substring(content.indexOf(tagOpen) + 25);
            // cut off everything from the closing tag on
            content = content.substring(0 , content.indexOf(tagClose));
        } catch(Exception ex) {
            // Errors are only logged. A missing closing tag makes substring(0, -1) throw after the
            // first cut has succeeded, so the caller receives everything after the opening tag.
            ex.printStackTrace();
        }
        return content;
    }


    /**
     * Prepares the header row once for renderRates, builds the fixed SOAP request and returns at
     * once. The reply is handled later on an OkHttp callback thread.
     */
    public static void fetchRates(Context context, AppWidgetManager appWidgetManager, RemoteViews views, ComponentName thisWidget) {
        RemoteViews rowViews = new RemoteViews(context.getPackageName(), R.layout.widget_row);

        String soap = new StringBuilder()
                .append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://www.w3.org/2003/05/soap-encoding\" xmlns:v=\"http://www.w3.org/2003/05/soap-envelope\"><v:Header /><v:Body><get_Currency_Rate xmlns=\"")
                .append("MB/")
                .append("\"><Language_ID>1</Language_ID><currency_version_nbt>1</currency_version_nbt></get_Currency_Rate></v:Body></v:Envelope>\r\n")
                .toString();

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/soap+xml;charset=utf-8"), soap);

        final Request request = new Request.Builder()
                .url("https://wallet.example/v6/mainservice.asmx")
                .post(body)
                .addHeader("user-agent", "ksoap2-android/2.6.0+")
                .addHeader("content-type", "application/soap+xml;charset=utf-8")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no response, this fixed string extracts to " ", which renderRates cannot
                // parse as JSON. Its catch then hides the progress view and republishes the layout
                // without rows.
                String rate = extractBetween("<get_Currency_RateResult> </get_Currency_RateResult>", "<get_Currency_RateResult>", "</get_Currency_RateResult>");
                renderRates(context, appWidgetManager, views, thisWidget, rate, rowViews);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body. renderRates expects the text between the result
                // tags to be a JSON object.
                String rate = extractBetween(response.body().string(), "<get_Currency_RateResult>", "</get_Currency_RateResult>");
                renderRates(context, appWidgetManager, views, thisWidget, rate, rowViews);
            }
        });
    }

    /**
     * Expects rates to be a JSON object whose "currency_rate_nbt" array holds objects with
     * Mnemonic, Buy_Rate, Sell_Rate and Registry_Rate strings. rowViews becomes the gray header
     * row, while each entry gets a new row of its own.
     */
    public static void renderRates(Context context, AppWidgetManager appWidgetManager, RemoteViews views, ComponentName thisWidget, String rates, RemoteViews rowViews) {

        try {

            JSONArray jsonArray = new JSONObject(rates).getJSONArray("currency_rate_nbt");

            // Old rows are removed only after the JSON has parsed; a parse failure jumps straight
            // to the catch below.
            views.removeAllViews(R.id.root_container);
            // Stamps the refresh time as day.month hour:minute, using the default locale and time
            // zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM HH:mm");
            views.setTextViewText(R.id.date, dateFormat.format(new Date()));

            // With an empty array, neither a header nor rows are added, leaving just the timestamp
            // and the emptied container.
            if (jsonArray.length() > 0) {
                rowViews.setTextViewText(R.id.mnemonic, "");
                rowViews.setTextViewText(R.id.buy, "Покупка");
                rowViews.setTextViewText(R.id.sell, "Продажа");
                rowViews.setTextViewText(R.id.nbt, "НБТ");

                rowViews.setTextColor(R.id.mnemonic, Color.GRAY);
                rowViews.setTextColor(R.id.buy, Color.GRAY);
                rowViews.setTextColor(R.id.sell, Color.GRAY);
                rowViews.setTextColor(R.id.nbt, Color.GRAY);

                views.addView(R.id.root_container, rowViews);

                for (int i = 0; i < jsonArray.length(); i++) {
                    RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row);
                    // A bad or missing field in one entry is logged, and the row is still added
                    // with the fields set before the failure. Later entries are unaffected.
                    try {

                        row.setTextViewText(R.id.mnemonic, jsonArray.getJSONObject(i).getString("Mnemonic"));
                        row.setTextViewText(R.id.buy, jsonArray.getJSONObject(i).getString("Buy_Rate"));
                        row.setTextViewText(R.id.sell, jsonArray.getJSONObject(i).getString("Sell_Rate"));
                        row.setTextViewText(R.id.nbt, jsonArray.getJSONObject(i).getString("Registry_Rate"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    views.addView(R.id.root_container, row);
                }
            }

            // Hiding the progress view and pushing the views happen on both the normal path and
            // the error path, so the spinner is cleared whether or not parsing works.
            views.setViewVisibility(R.id.prog, View.GONE);
            appWidgetManager.updateAppWidget(thisWidget, views);

        } catch (Exception ex) {
            views.setViewVisibility(R.id.prog, View.GONE);
            appWidgetManager.updateAppWidget(thisWidget, views);
            ex.printStackTrace();
        }
    }

    /**
     * Builds a broadcast aimed at this provider class with the given action. Request code 0 with
     * an equal intent gives back the same PendingIntent. From Android S, FLAG_MUTABLE is set
     * alongside FLAG_UPDATE_CURRENT; from M up to S, only FLAG_IMMUTABLE is used; earlier versions
     * use FLAG_UPDATE_CURRENT alone.
     */
    protected PendingIntent createRefreshIntent(Context context, String action) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets AppWidgetProvider dispatch its standard widget broadcasts, such as updates, before
        // the custom action is checked.
        super.onReceive(context, intent);
        final String action = intent.getAction();

        // "refresh" arrives from the toolbar PendingIntent. The layout is rebuilt from scratch
        // with the progress view shown, pushed, and then filled by fetchRates.
        if ("refresh".equals(action)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.currency_app_widget);
            ComponentName widgetComponent = new ComponentName(context, CurrencyAppWidget.class);
            remoteViews.setOnClickPendingIntent(R.id.wid_toolbar, createRefreshIntent(context, "refresh"));
            remoteViews.setViewVisibility(R.id.prog, View.VISIBLE);
            appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
            fetchRates(context, appWidgetManager, remoteViews, widgetComponent);
        }
    }

    /**
     * appWidgetIds is not read. Each update targets the provider's ComponentName, so every
     * instance receives the same views.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.currency_app_widget);
        ComponentName widgetComponent = new ComponentName(context, CurrencyAppWidget.class);
        remoteViews.setOnClickPendingIntent(R.id.wid_toolbar, createRefreshIntent(context, "refresh"));
        // The first push binds the toolbar click. The second repeats it with the progress view
        // visible, before fetchRates runs.
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
        remoteViews.setViewVisibility(R.id.prog, View.VISIBLE);
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);

        fetchRates(context, appWidgetManager, remoteViews, widgetComponent);
    }
}
