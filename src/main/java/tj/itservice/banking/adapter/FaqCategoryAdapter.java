/*
 * Lists FAQ categories from a JSONArray, showing each object's "GroupName" in a row. A tap reports
 * the row's position to a CategoryClickListener. getView reuses convertView and its tagged
 * CategoryViewHolder, and sets a new click listener on each bind so the reported position matches
 * the row now shown. getItem and getItemId both return the position, not the JSON object.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

public class FaqCategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private final Context context;
    private final JSONArray items;
    CategoryClickListener listener;

    public FaqCategoryAdapter(Context context, JSONArray array, CategoryClickListener listener) {
        items = array;
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is only used when a row is freshly inflated. For a reused row it is replaced
        // by the tagged one.
        CategoryViewHolder holder = new CategoryViewHolder();
        View rowView;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_faq_category, null);
            holder.title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        rowView = convertView;

        // A missing "GroupName" or a non-object entry is logged, and the title keeps its earlier
        // text or the layout default.
        try {
            holder.title.setText(items.getJSONObject(position).getString("GroupName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // It is set again on every bind because a reused row would otherwise report the position
        // it was first bound to.
        rowView.setOnClickListener(v -> onRowClick(position, v));

        return rowView;
    }

    private void onRowClick(int position, View v) {
        listener.onCategoryClick(position);
    }

    public interface CategoryClickListener {
        void onCategoryClick(int pos);
    }

    public static class CategoryViewHolder {
        TextView title;
    }
}
