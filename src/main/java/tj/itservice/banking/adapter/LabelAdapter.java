/*
 * Lists single-line labels in one of two modes fixed by the constructor: from a JSON array of
 * objects with Name and ID, or from a plain string array. A null labels field selects JSON mode in
 * every method, so exactly one of data and labels is set.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

public class LabelAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    JSONArray data;
    String[] labels = null;

    public LabelAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }



    /**
     * Leaves data null; every method checks labels first, so data is never read in this mode.
     */
    public LabelAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {

        if (labels == null)
            return data.length();
        else
            return labels.length;

    }



    /**
     * In JSON mode this returns the raw ID value, whatever JSON type it has. In array mode it
     * returns the label string.
     */
    public Object getItem(int position) {

        try {

            if (labels == null)
                return data.getJSONObject(position).get("ID");
            else
                return labels[position];

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }



    public long getItemId(int position) {

        return 0;

    }



    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            convertView = inflater.inflate(R.layout.lg_row, null);

            TextView txt = (TextView) convertView.findViewById(R.id.lgText);

            // The tag differs by mode: in JSON mode it is the ID turned into a String by
            // getString, and in array mode it is the position as an Integer.
            if (labels == null) {
                txt.setText(data.getJSONObject(position).getString("Name"));
                txt.setTag(data.getJSONObject(position).getString("ID"));

            } else {

                txt.setText(labels[position]);
                txt.setTag(position);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
