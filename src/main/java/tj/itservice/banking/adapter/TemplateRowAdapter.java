/*
 * Shows a list that mixes two kinds of JSON entries. Entries with a "Name" key appear as a name
 * beside a remote icon; the others appear as a saved template with name, number and sum. Every
 * getView call inflates a new row and tags it with the entry's JSONObject.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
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

public class TemplateRowAdapter extends BaseAdapter {
    Context context;
    JSONArray items;
    private LayoutInflater inflater = null;

    public TemplateRowAdapter(Context context, JSONArray items) {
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
        // A new holder is made for each call and never stored on the view, so it only groups
        // lookups for this bind.
        final TemplateRowHolder holder = new TemplateRowHolder();
        // The supplied recycled view is discarded, and each row is inflated anew.
        view = null;
        try {
            view = inflater.inflate(R.layout.template_row, null);

            view.setTag(items.getJSONObject(i));
            holder.nameView = ((TextView) view.findViewById(R.id.templateName));
            holder.valueView = ((TextView) view.findViewById(R.id.templateValue));
            holder.sumView = ((TextView) view.findViewById(R.id.templateSumma));
            holder.iconView = ((ImageView) view.findViewById(R.id.imageView10));

            // A "Name" key picks the icon variant and hides number and sum. Otherwise the icon is
            // hidden, and "Template_Name", "Number" and "Sum" are all required.
            if (items.getJSONObject(i).has("Name")) {
                holder.nameView.setText(items.getJSONObject(i).getString("Name"));
                // One placeholder drawable covers both loading and a failed load.
                Glide.with(context).load(items.getJSONObject(i).getString("Icon")).apply(
                        new RequestOptions()
                                .fitCenter()
                                .error(R.drawable.placeholder)
                                .placeholder(R.drawable.placeholder)).into(holder.iconView
                );
                holder.valueView.setVisibility(View.GONE);
                holder.sumView.setVisibility(View.GONE);
            } else {
                holder.nameView.setText(items.getJSONObject(i).getString("Template_Name"));
                holder.valueView.setText(items.getJSONObject(i).getString("Number"));
                holder.sumView.setText(items.getJSONObject(i).getString("Sum"));
                holder.iconView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On a missing key the row is returned partly filled.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Holds one row's views for the duration of a single getView call.
     */
    public static class TemplateRowHolder {
        TextView nameView, valueView, sumView;
        ImageView iconView;
    }
}
