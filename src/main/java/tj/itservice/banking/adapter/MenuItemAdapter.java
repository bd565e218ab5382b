/*
 * Fills a grid or list of menu entries from a JSON array; each entry has a name, an optional
 * description, an icon URL and an Enabled flag. gridMode, fixed at construction, picks grid_item
 * or list_item for every row. getView binds the fields, dims disabled entries and routes taps to
 * the listener with the row's position. Taps reach the listener for disabled rows too.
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
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class MenuItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final JSONArray data;
    private final Context context;
    private final boolean gridMode;
    OnItemClickListener listener;


    public MenuItemAdapter(Context context, JSONArray data, boolean gridMode, OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.gridMode = gridMode;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * The view is ignored; only the position is passed on.
     */
    private void onItemClicked(int position, View view) {
        listener.onItemClick(position);
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw element, which need not be a JSONObject.
        try {
            return data.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and row are created on every call, and convertView is not reused.
        MenuItemHolder holder = new MenuItemHolder();

        View rowView;

        if (gridMode)
            rowView = inflater.inflate(R.layout.grid_item, null);
        else
            rowView = inflater.inflate(R.layout.list_item, null);


        // Both layouts need a view with the "text" id.
        holder.nameText = rowView.findViewById(tj.itservice.tawhidbank.R.id.text);
        // tv_description and image_item must also exist in both layouts, because they are used
        // below without checks.
        holder.descriptionText = rowView.findViewById(R.id.tv_description);
        holder.iconView = rowView.findViewById(R.id.image_item);


        try {
            holder.nameText.setText(data.getJSONObject(position).getString("Name"));

            // The description is made visible only when it is present and non-null; otherwise it
            // keeps the visibility set in the layout.
            if (data.getJSONObject(position).has("Description") && !data.getJSONObject(position).isNull("Description")) {
                holder.descriptionText.setVisibility(View.VISIBLE);
                holder.descriptionText.setText(data.getJSONObject(position).getString("Description"));
            }

            String imgUrl = data.getJSONObject(position).getString("Icon");

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .fitCenter();

            // Glide is tied to ITSCore.getActivity() rather than to the stored context, so the
            // load follows that activity's lifecycle.
            Glide.with(ITSCore.getActivity())
                    .load(imgUrl)
                    .apply(options)
                    .into(holder.iconView);


            // A missing or non-boolean Enabled throws here and is caught below, so that entry
            // stays at full opacity. Disabled entries get the icon at 0.25 alpha and both texts at
            // 0.4.
            if (!data.getJSONObject(position).getBoolean("Enabled")) {
                holder.iconView.setAlpha(0.25f);
                holder.nameText.setAlpha(0.4f);
                holder.descriptionText.setAlpha(0.4f);
            }

        } catch (Exception e) {
            // Catches every exception, so a missing Name or Icon leaves a partly bound row that is
            // still returned.
            e.printStackTrace();
        }

        // Set outside the try, so every row is clickable even when binding failed.
        rowView.setOnClickListener(v -> onItemClicked(position, v));

        return rowView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public static class MenuItemHolder {
        TextView nameText;
        TextView descriptionText;
        ImageView iconView;


    }
}
