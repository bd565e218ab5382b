/*
 * Spinner adapter for phone country codes that pairs a label array with an icon URL array by
 * index. The base ArrayAdapter is given no items, so the count and every row come from these two
 * arrays. The open dropdown uses the same row as the closed spinner. Rows are recycled through a
 * holder kept in the view tag, and Glide loads each flag with a placeholder and an error image.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import tj.itservice.tawhidbank.R;

public class CountryCodeSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Matched by index; icons must be at least as long as labels, since getCount uses labels'
     * length.
     */
    private String[] icons, labels;
    private Context context;

    public CountryCodeSpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId,
                                     String[] labels, String[] icons) {
        super(context, resource, textViewResourceId);

        this.icons = icons;
        this.labels = labels;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Overridden because the superclass holds no items and would report zero.
        return labels.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CodeViewHolder holder = new CodeViewHolder();
        View row = convertView;
        // Lookups run only on first inflation; a recycled row brings its holder back from the tag.
        if(row==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.custom_spinner_code_row, parent, false);
            holder.flag = row.findViewById(R.id.ivCodePhone);
            holder.text = row.findViewById(R.id.tvCodePhone);
            row.setTag(holder);
        } else {
            holder = (CodeViewHolder) row.getTag();
        }
        // Glide ties the request to the ImageView, so loading into a recycled row replaces that
        // row's earlier request.
        Glide.with(context).load(icons[position]).apply(new RequestOptions()
                .error(R.drawable.tjs)
                .placeholder(R.drawable.placeholder)
                .fitCenter()).into(holder.flag);
        holder.text.setText(labels[position]);
        return row;
    }

    private static class CodeViewHolder {
        ImageView flag;
        TextView text;
    }
}
