/*
 * Builds rows of a label, an icon resource and an optional accessory image from three parallel
 * inputs indexed by position: labels, tags and icons. getCount comes from labels alone, so tags
 * and icons need at least as many entries, or getView throws ArrayIndexOutOfBoundsException.
 * showAccessory applies to every row alike.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tj.itservice.tawhidbank.R;

public class IconTextAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<String> labels = new ArrayList<>();
    Context context;
    int[] tags;
    int[] icons;
    boolean showAccessory;

    public IconTextAdapter(Context context, List<String> labels, int[] tags, int[] icons, boolean showAccessory) {
        this.labels = labels;
        this.context = context;
        this.tags = tags;
        this.icons = icons;
        this.showAccessory = showAccessory;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // The holder only groups this call's lookups; it is not stored, and the row is inflated
        // anew each time.
        IconRowHolder holder = new IconRowHolder();
        rowView = inflater.inflate(R.layout.custom_ico_row, null);
        // The tag is tags[position] boxed as an Integer, and getTag on the row returns it.
        rowView.setTag(tags[position]);

        holder.label = (TextView) rowView.findViewById(R.id.textView1);
        holder.icon = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.accessory = rowView.findViewById(R.id.imageView2);

        // INVISIBLE rather than GONE keeps the accessory's space, so the row layout is the same
        // whether it shows or not.
        int vis = View.VISIBLE;
        if (!showAccessory)
            vis = View.INVISIBLE;

        holder.accessory.setVisibility(vis);
        holder.label.setText(labels.get(position));
        holder.icon.setImageResource(icons[position]);

        return rowView;
    }

    public class IconRowHolder {
        TextView label;
        ImageView icon, accessory;
    }

}
