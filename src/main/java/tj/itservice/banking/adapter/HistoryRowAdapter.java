/*
 * Renders a flat operation history from a JSON array, one row per entry, with a signed, coloured
 * amount, the purpose and a reformatted date. Each row is a new view whose tag is the entry's JSON
 * text, not the JSONObject.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

/**
 * Adapter for loading a single operation in a list
 */
public class HistoryRowAdapter extends BaseAdapter {
    Context context;
    JSONArray items;
    private LayoutInflater inflater = null;

    public HistoryRowAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Starts as the recycled view, but a new inflation replaces it whenever inflating
        // succeeds.
        View vi = view;
        try {
            vi = inflater.inflate(R.layout.multi_history_row, null);
            /* Set object */
            vi.setTag(items.getJSONObject(i).toString());

            TextView textSum = vi.findViewById(R.id.textSum), textPurpose = vi.findViewById(R.id.textPurpose),
                    textDate = vi.findViewById(R.id.textDate);

            /* Set sum, color */
            textPurpose.setText(items.getJSONObject(i).getString("Purpose"));
            String debet = items.getJSONObject(i).getString("Debet");
            String credit = items.getJSONObject(i).getString("Credit");
            // Spaces are removed before parsing, so Debet "1 250" reads as 1250 and shows as "-1
            // 250" in red. A zero debit shows "+" with the Credit text in green.
            double value = Double.parseDouble(items.getJSONObject(i).getString("Debet").replace(" ", ""));

            if (value == 0) {
                textSum.setText("+" + credit);
                textSum.setTextColor(Color.parseColor("#2ecc71"));
            } else {
                textSum.setText("-" + debet);
                textSum.setTextColor(Color.parseColor("#e74c3c"));
            }

            /* Date */
            try {
                // Month-first 12-hour input becomes day-first 24-hour output, e.g. "02:30:00 PM"
                // to "14:30". No locale is given for the output pattern, so the device default
                // applies.
                SimpleDateFormat sdd =  new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

                Date date = sdd.parse(items.getJSONObject(i).getString("Date"));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                textDate.setText(simpleDateFormat.format(date));
            } catch (ParseException e) {
                // The date view keeps the layout's text; sum and purpose are already set.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // A missing key stops filling midway, and the partly filled view is still returned.
            e.printStackTrace();
        }

        return vi;
    }
}
