/*
 * Binds service JSON objects to RecyclerView rows of title, description and icon in the list_item
 * layout. Name and Description fall back to "-" when they are missing or null. The icon URL comes
 * from the first Form_Data entry. onBindViewHolder wires a tap on the row container to the
 * listener, passing the bound position.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder> {
    Context context;
    ArrayList<JSONObject> items;
    OnItemClickListener listener;

    public ServiceListAdapter(Context context, ArrayList<JSONObject> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The tapped view is ignored; only the position reaches the listener.
     */
    private void onItemClicked(int position, View view) {
        listener.onItemClick(position);
    }


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, final int position) {
        try {
            JSONObject contact = items.get(position);

            // Attached before any parsing, so a row whose JSON later fails still responds to taps.
            holder.container.setOnClickListener(view -> onItemClicked(position, view));

            // Both a missing key and a JSON null give "-"; getString turns numbers into text.
            String title = contact.has("Name") && !contact.isNull("Name") ? contact.getString("Name") : "-";
            String desc = contact.has("Description") && !contact.isNull("Description") ? contact.getString("Description") : "-";

            String imgUrl = "";
            if (contact.has("Form_Data") && !contact.isNull("Form_Data")
                    && contact.getJSONArray("Form_Data").length() > 0) {
                // Takes the icon from the first "Form_Data" entry only. An empty array leaves
                // the icon URL empty, so the launcher icon is shown.
                imgUrl = contact.getJSONArray("Form_Data").getJSONObject(0).getString("Icon");
            }


            // If reading the icon threw, these lines are skipped and a recycled holder keeps its
            // previous title, description and image.
            holder.nameText.setText(title);
            // Forced visible on every bind, even when the text is the "-" fallback.
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(desc);

            // RESOURCE stores only the decoded, transformed image in the disk cache, not the
            // downloaded original.
            Glide.with(context).load(imgUrl)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.iconView);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout params from list_item apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final TextView descriptionText;
        private final ImageView iconView;
        /**
         * Must be a LinearLayout with id ll_main, or the cast in the constructor fails.
         */
        private final LinearLayout container;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            // list_item must contain the "text" id.
            nameText = itemView.findViewById(tj.itservice.tawhidbank.R.id.text);
            descriptionText = itemView.findViewById(R.id.tv_description);
            iconView = itemView.findViewById(R.id.image_item);
            container = itemView.findViewById(R.id.ll_main);
        }

    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
