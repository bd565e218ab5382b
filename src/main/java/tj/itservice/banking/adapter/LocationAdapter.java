/*
 * Shows a JSONArray of locations as rows, each with a bold name, an address and an icon loaded by
 * Glide. Each row stores its position as its view tag and uses one click listener shared by all
 * rows and passed in by the host, which can read the tag to find the tapped entry.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {
    JSONArray locations;
    Context context;
    View.OnClickListener itemClickListener;

    public LocationAdapter(JSONArray locations, Context context, View.OnClickListener itemClickListener) {
        this.locations = locations;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public LocationAdapter.LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_of_locations, parent, false);
        LocationHolder holder = new LocationHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationAdapter.LocationHolder holder, int position) {
        // The bold font is looked up on every bind and applied to the name.
        Typeface typeface = ResourcesCompat.getFont(context, R.font.pt_sans_bold);
        holder.nameView.setTypeface(typeface);
        try {
            holder.nameView.setText(locations.getJSONObject(position).getString("Name"));
            holder.addressView.setText(locations.getJSONObject(position).getString("Address"));
            // The tag lets the shared listener find which entry was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
            // The Icon value is loaded by Glide, cached on disk as the transformed resource, and
            // center-cropped into the row.
            Glide.with(context)
                    .load(locations.getJSONObject(position).getString("Icon"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(holder.iconView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One row per array entry, with no header or footer.
        return locations.length();
    }

    public static class LocationHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView addressView;

        public LocationHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_location_name);
            addressView = itemView.findViewById(R.id.tv_location_address);
            iconView = itemView.findViewById(R.id.iv_location_icon);
        }
    }
}
