/*
 * Lists product entries stored under "info_product" in the local SnappyDB store. Each row shows
 * the entry's "Title", an image loaded by Glide from "Img", and "Abstract" rendered from HTML. The
 * array is read once in the constructor, so later changes to the stored value do not reach this
 * adapter instance. getItem and getItemId return the position.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class ProductInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    String[] names;
    Context context;
    JSONArray products;

    public ProductInfoAdapter(Context context) {
        this.context = context;

        // A SnappydbException leaves an empty array, so getCount returns 0 and no rows are drawn.
        try {
            products = ITSCore.getDatabase().getObject("info_product", JSONArray.class);
        } catch (SnappydbException e) {
            e.printStackTrace();
            products = new JSONArray();
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return products.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder only keeps the title view for this call and is not stored in the row's tag.
        ProductViewHolder holder = new ProductViewHolder();
        View rowView;

        // convertView is not used, so each call inflates a new row and looks up its views again.
        rowView = inflater.inflate(R.layout.product_row, null);

        try {
            holder.titleView = rowView.findViewById(R.id.titleText);
            holder.titleView.setText(products.getJSONObject(position).getString("Title"));

            ImageView imageView = rowView.findViewById(tj.itservice.tawhidbank.R.id.image);

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .fitCenter();

            Glide.with(context).load(products.getJSONObject(position).getString("Img")).apply(options).into(imageView);

            TextView descriptionView = rowView.findViewById(R.id.description);
            // Html.fromHtml turns the "Abstract" markup into styled text. A JSONException in any
            // field skips the fields after it; for example, a missing "Img" leaves the description
            // as inflated.
            descriptionView.setText(Html.fromHtml(products.getJSONObject(position).getString("Abstract")));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return rowView;

    }

    public class ProductViewHolder {
        TextView titleView;
    }
}
