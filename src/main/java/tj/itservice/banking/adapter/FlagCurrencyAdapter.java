/*
 * Shows each object of a JSON array as a row with its "Mnemonic" text and an icon that Glide loads
 * from its "Icon" URL. Every getView call inflates a new flag_currency view and discards
 * convertView.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

public class FlagCurrencyAdapter extends BaseAdapter {
    /**
     * This field is shared across getView calls. If reading "Icon" fails for a row, the previous
     * row's URL stays here and that icon is loaded again.
     */
    String iconUrl;
    JSONArray items;
    LayoutInflater inflater;
    Activity activity;

    public FlagCurrencyAdapter(Activity activity, JSONArray arr) {
        items = arr;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw array element, or the string "null" when the element can't be read.
        try {
            return items.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "null";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.flag_currency, null);
        TextView mnemonicView = convertView.findViewById(R.id.mnemonic1);
        try {
            // A missing "Mnemonic" only logs, and the layout's default text stays.
            mnemonicView.setText(items.getJSONObject(position).getString("Mnemonic"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            iconUrl = items.getJSONObject(position).getString("Icon");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The placeholder shows while the icon loads and again if the load fails; fitCenter scales
        // the image to fit inside the view.
        ImageView imageView = convertView.findViewById(R.id.imgRate1);
        //noinspection deprecation
        Glide.with(activity)
                .load(iconUrl)
                .apply(new RequestOptions()
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder).fitCenter())
                .into(imageView);
        return convertView;
    }
}
