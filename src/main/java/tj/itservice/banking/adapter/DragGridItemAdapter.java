/*
 * Builds the tile views for a DragGridAdapter, passing context, items and column count to its
 * constructor. For each position it sets the DragGridItem's title and loads its imageUrl through
 * Glide, with a placeholder drawable for loading and errors. Tiles are reused through convertView,
 * with a holder kept in the view's tag.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tj.itservice.banking.dragGrid.DragGridAdapter;
import tj.itservice.banking.dragGrid.DragGridItem;
import tj.itservice.tawhidbank.R;

public class DragGridItemAdapter extends DragGridAdapter {
    /**
     * The list is typed List<?>, but getView casts each item to DragGridItem, so only such items
     * may be passed.
     */
    public DragGridItemAdapter(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DragGridViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item, null);
            viewHolder = new DragGridViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DragGridViewHolder) convertView.getTag();
        }

        final DragGridItem item = (DragGridItem) getItem(position);
        viewHolder.titleView.setText(item.title);

        // Into() on a reused view replaces its pending request. No alpha is set anywhere in this
        // adapter, so tiles keep the layout's alpha.
        Glide.with(getContext()).load(item.imageUrl).apply(
                new RequestOptions()
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .fitCenter()
        ).into(viewHolder.imageView);

        return convertView;
    }

    /**
     * Finds the title and image once per inflated tile.
     */
    private static class DragGridViewHolder {
        private final TextView titleView;
        private final ImageView imageView;

        private DragGridViewHolder(View view) {
            titleView = view.findViewById(tj.itservice.tawhidbank.R.id.text);
            imageView = view.findViewById(R.id.image_item);
        }
    }
}
