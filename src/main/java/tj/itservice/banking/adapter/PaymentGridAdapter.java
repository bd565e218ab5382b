/*
 * Binds payment items or saved templates, held as JSON objects, into a RecyclerView grid of
 * icon-and-name tiles. A tap reports the tile's position to a TemplateClickListener. An object
 * with "Template_Name" takes its icon and Enabled flag from the first element of its "Form_Data"
 * array; any other object is read directly, with "Name" as its label. The type given to the
 * constructor picks the tile layout, and icons load through Glide tied to ITSCore.getActivity(),
 * not the stored context.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class PaymentGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<JSONObject> items;
    TemplateClickListener listener;
    private final LayoutInflater inflater;
    String type;

    /**
     * type must not be null, because onCreateViewHolder calls equals on it.
     */
    public PaymentGridAdapter(Context context, ArrayList<JSONObject> items, String type, TemplateClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    private void onItemClick(int position, View v) {
        listener.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only GridViewHolder instances.
        GridViewHolder myViewHolder = (GridViewHolder) holder;

        // The string "null" means no label; the text view is cleared unless a real name was read.
        String template_name = "null";
        JSONObject itemData;

        try {
            // A template such as
            // {"Template_Name":"Home","Form_Data":[{"Icon":...,"Enabled":true}]} gets its icon
            // from Form_Data[0] and the label "Home". A plain item gets "Name", "Icon" and
            // "Enabled" from itself.
            if (items.get(position).has("Template_Name")) {
                itemData = items.get(position).getJSONArray("Form_Data").getJSONObject(0);
                template_name = items.get(position).getString("Template_Name");
            } else {
                itemData = items.get(position);
                template_name = items.get(position).getString("Name");
            }

            String icon = itemData.getString("Icon");

            // Alpha is reset first because a recycled holder may carry a disabled tile's lowered
            // alpha, and the "qr" and "null" branches do not set it again.
            myViewHolder.imageView.setAlpha(1f);
            myViewHolder.textView.setAlpha(1f);

            // The literal "null" clears the image, "qr" uses a bundled drawable, and
            // anything else is loaded as a URL.
            if (!icon.equals("null")) {
                if (icon.equals("qr")) {
                    myViewHolder.imageView.setImageResource(R.drawable.ic_payment_qr);
                } else {
                    // ic_launcher is shown on error. DiskCacheStrategy.RESOURCE stores the decoded
                    // result on disk rather than the source data.
                    Glide.with(ITSCore.getActivity()).load(icon).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(myViewHolder.imageView);

                    JSONObject templateParams;
                    if (items.get(position).has("Template_Name")) {
                        templateParams = items.get(position).getJSONArray("Form_Data").getJSONObject(0);
                    } else {
                        templateParams = (JSONObject) items.get(position);
                    }

                    // Only URL icons get the Enabled alpha: disabled tiles are image 0.25 and text
                    // 0.4. "qr" and "null" icons are shown at full alpha.
                    if (templateParams.getBoolean("Enabled")) {
                        myViewHolder.imageView.setAlpha(1f);
                        myViewHolder.textView.setAlpha(1f);
                    } else {
                        myViewHolder.imageView.setAlpha(0.25f);
                        myViewHolder.textView.setAlpha(0.4f);
                    }
                }
            } else {
                // Clearing the request stops a load still running for this recycled holder from
                // later replacing the empty image.
                Glide.with(ITSCore.getActivity()).clear(myViewHolder.imageView);
                myViewHolder.imageView.setImageDrawable(null);
            }
            if (!template_name.equals("null"))
                myViewHolder.textView.setText(template_name);
            else
                myViewHolder.textView.setText("");
            ((GridViewHolder) holder).rowLayout.setOnClickListener(v -> onItemClick(position, v));

        } catch (JSONException e) {
            // A missing "Icon", "Form_Data" or name field leaves the tile with the recycled
            // holder's text and listener.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (type.equals("favorite_payment"))
            view = inflater.inflate(R.layout.grid_item_2, parent, false);
        else
            view = inflater.inflate(R.layout.grid_item, parent, false);

        return new GridViewHolder(view);
    }

    public interface TemplateClickListener {
        /**
         * pos is an index into the items list passed to the constructor.
         */
        void onItemClick(Integer pos);
    }

    /**
     * Finds the row, image and text views once per created holder.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rowLayout;
        ImageView imageView;
        TextView textView;

        public GridViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.rl);
            imageView = view.findViewById(R.id.image_item);
            textView = view.findViewById(tj.itservice.tawhidbank.R.id.text);
        }
    }
}
