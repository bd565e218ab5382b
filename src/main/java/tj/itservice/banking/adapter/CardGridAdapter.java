/*
 * Shows DragGridItem objects as grid tiles through a BaseAdapter. Each tile has a title, an image
 * loaded by Glide from imageUrl, and a dimmed look when the item's JSON data marks it disabled.
 * getView reuses convertView with a CardViewHolder stored in its tag, so view lookups run only
 * when a tile is first inflated. The constructor keeps the caller's list itself and reads items by
 * position.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.dragGrid.DragGridItem;
import tj.itservice.tawhidbank.R;

public class CardGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<DragGridItem> items;

    public CardGridAdapter(Context context, ArrayList<DragGridItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
            viewHolder = new CardViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) convertView.getTag();
        }

        // getItem returns the list element, and the cast holds because the list is typed as
        // DragGridItem.
        final DragGridItem item = (DragGridItem) getItem(position);
        viewHolder.titleView.setText(item.title);

        // Glide shows the placeholder while loading and on error. Calling into() on a reused
        // ImageView replaces its earlier request, so an old tile's image does not land here later.
        Glide.with(context).load(item.imageUrl).apply(
                new RequestOptions()
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .fitCenter()
        ).into(viewHolder.imageView);

        // If item.data does not parse or has no "Enabled", the tile keeps its current alpha.
        try {
            // Enabled tiles are shown at alpha 1: disabled tiles are image 0.25 and
            // title 0.4, the same values as the payment grid.
            if (!new JSONObject(item.data).getBoolean("Enabled")) {
                viewHolder.imageView.setAlpha(0.25f);
                viewHolder.titleView.setAlpha(0.4f);
            } else {
                // The reset is needed because a reused convertView may still carry a disabled
                // tile's lowered alpha.
                viewHolder.imageView.setAlpha(1f);
                viewHolder.titleView.setAlpha(1f);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Holds the tile's views, found once at inflation and kept in the view's tag.
     */
    private class CardViewHolder {
        private TextView titleView;
        private ImageView imageView;
        private CardView cardView;

        private CardViewHolder(View convertView) {
            titleView = convertView.findViewById(tj.itservice.tawhidbank.R.id.text);
            imageView = convertView.findViewById(R.id.image_item);
            cardView = convertView.findViewById(R.id.card_view);
        }
    }
}
