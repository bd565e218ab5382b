/*
 * Loads currency rates stored under "currency_rate_nbt" in the ITSCore database and shows them as
 * a table with a header row. The constructor fills six parallel arrays one slot longer than the
 * JSON array, keeping index 0 for the header and putting record i-1 at index i. It also writes the
 * formatted date of the first record into the TextView it is given. getView treats position 0 as
 * the header with localized captions and a hidden flag. Every other position loads an icon through
 * Glide and shows the mnemonic with the buy, sell and registry rates.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.snappydb.SnappydbException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

@SuppressWarnings({"unused", "CanBeFinal"})
public class CurrencyRateAdapter extends BaseAdapter {
    Context context;
    String[] buyRates;
    String[] sellRates;
    String[] registryRates;
    String[] currencyCodes;
    String[] mnemonics;
    String[] icons;

    JSONArray rateArray;

    Map<String, String> mnemonicMap;
    private LayoutInflater inflater = null;


    @SuppressLint("SetTextI18n")
    public CurrencyRateAdapter(Context context, TextView date) {
        this.context = context;
        JSONArray jsonArray = new JSONArray();
        try {
            // When the key is missing, jsonArray stays empty: getJSONObject(0) then throws inside
            // the inner try, the date label is left untouched, and every array gets length 1, so
            // only the header row shows.
            if (ITSCore.getDatabase().exists("currency_rate_nbt"))
                jsonArray = ITSCore.getDatabase().getObject("currency_rate_nbt", JSONArray.class);
            try {
                String date_str = jsonArray.getJSONObject(0).getString("Date");
                if (date_str.trim().length() > 0) {
                    // The stored format has a month without a leading zero and a 12-hour clock
                    // with an AM/PM marker. The English locale lets the marker parse on any device
                    // locale, and the result is shown as day.month.year.
                    Date date_format = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH).parse(jsonArray.getJSONObject(0).getString("Date"));
                    DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                    if (date_format != null) {
                        date.setText(ITSCore.getText2(85) + " " + df.format(date_format));
                    }
                } else {
                    // A blank date clears the label instead of leaving earlier text.
                    date.setText("");
                }

            } catch (Exception e) {
                // A date that can't be read or parsed only logs, and the rate arrays are still
                // built below.
                e.printStackTrace();
            }

            // The extra slot puts record i-1 at index i. For example, three stored records give
            // arrays of length 4, with the records at 1 to 3.
            buyRates = new String[jsonArray.length() + 1];
            sellRates = new String[jsonArray.length() + 1];
            registryRates = new String[jsonArray.length() + 1];
            currencyCodes = new String[jsonArray.length() + 1];
            mnemonics = new String[jsonArray.length() + 1];
            icons = new String[jsonArray.length() + 1];

            // These index-0 values are never displayed, because getView writes the header captions
            // for position 0 without reading the arrays.
            buyRates[0] = "buy";
            sellRates[0] = "sell";
            registryRates[0] = "nbt";
            currencyCodes[0] = "0";
            mnemonics[0] = " ";
            icons[0] = " ";
            for (int i = 1; i <= jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i - 1);
                    // A JSON null read through getString comes back as the text "null", which is
                    // shown as "-".
                    buyRates[i] = "null".equals(object.getString("Buy_Rate")) ? "-" : object.getString("Buy_Rate");
                    sellRates[i] = "null".equals(object.getString("Sell_Rate")) ? "-" : object.getString("Sell_Rate");
                    registryRates[i] = "null".equals(object.getString("Registry_Rate")) ? "-" : object.getString("Registry_Rate");
                } catch (Exception e) {
                    // If any of the three rate fields is missing, all three become empty strings
                    // for this row.
                    buyRates[i] = "";
                    sellRates[i] = "";
                    registryRates[i] = "";
                }
                // This is a separate try, so a missing rate doesn't stop the mnemonic and icon
                // from loading. If a field here is missing, it and the fields after it stay null.
                // For example, a missing "Icon" leaves icons[i] and currencyCodes[i] null but
                // keeps mnemonics[i].
                try {
                    JSONObject object = jsonArray.getJSONObject(i - 1);
                    mnemonics[i] = object.getString("Mnemonic");
                    icons[i] = object.getString("Icon");
                    currencyCodes[i] = object.getString("Curr");
                } catch (Exception ignored) {
                }
            }
        } catch (SnappydbException e) {
            // If the database call throws, the arrays are never allocated and getCount reports 0
            // rows.
            e.printStackTrace();
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mnemonics == null ? 0 : mnemonics.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and a new row are built on every call; convertView is ignored and the
        // holder is never stored as a tag.
        RateViewHolder holder = new RateViewHolder();
        View rowView = inflater.inflate(R.layout.rate_row, null);
        holder.mnemonicView = rowView.findViewById(R.id.mnemonic);
        holder.buyView = rowView.findViewById(R.id.buy);
        holder.sellView = rowView.findViewById(R.id.sell);
        holder.nbtView = rowView.findViewById(R.id.nbt);
        holder.flagView = rowView.findViewById(R.id.imgRate);
        if (position == 0) {
            holder.mnemonicView.setText(" ");
            holder.buyView.setText(ITSCore.getText2(19));
            holder.sellView.setText(ITSCore.getText2(20));
            holder.nbtView.setText(ITSCore.getText2(21));
            holder.flagView.setVisibility(View.INVISIBLE);
            // setTextSize without a unit uses sp, so the header captions are 14sp.
            holder.buyView.setTextSize(14);
            holder.sellView.setTextSize(14);
            holder.nbtView.setTextSize(14);
        } else {
            try {
                //noinspection deprecation
                Glide.with(context).load(icons[position]).error(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.flagView);
                holder.mnemonicView.setText(mnemonics[position]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.buyView.setText(buyRates[position]);
                holder.sellView.setText(sellRates[position]);
                holder.nbtView.setText(registryRates[position]);
            } catch (Exception ignored) {
            }
        }
        return rowView;
    }

    @Override
    public boolean isEnabled(int position) {
        // BaseAdapter returns true for every position, so the header row is enabled too.
        return super.isEnabled(position);
    }

    public class RateViewHolder {
        TextView mnemonicView;
        TextView buyView;
        TextView sellView;
        TextView nbtView;
        ImageView flagView;
    }
}
