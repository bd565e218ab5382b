/*
 * Shows banners from a JSON array in a RecyclerView. Each row loads the object's "ImageFileName"
 * as a bitmap through Glide and makes it the background of the row's container. A tap on the card
 * opens WebActivity with the object's "ContentFileName" and "Title". Each holder keeps its Glide
 * target between binds, so a recycled row can clear the load still running for its previous item
 * before starting a new one. Items are read from the array by position both at bind time and at
 * click time.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.WebActivity;
import tj.itservice.tawhidbank.R;

public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Each element is read as a JSON object with string keys "ImageFileName", "ContentFileName"
     * and "Title"; a missing key only logs a JSONException.
     */
    JSONArray banners;

    public BannerAdapter(Context context, JSONArray banners) {
        this.context = context;
        this.banners = banners;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_row, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerHolder = (BannerViewHolder) holder;

        try {
            // Clearing the target stored by the previous bind cancels that load, so an older
            // bitmap cannot land on this row after it has been rebound.
            Glide.with(context).clear(bannerHolder.target);
            // The new target is stored in the holder so the next bind of this holder can clear it;
            // RESOURCE caches the decoded image on disk.
            bannerHolder.target = Glide.with(context).asBitmap().load(banners.getJSONObject(position).getString("ImageFileName"))
                    .error(R.drawable.ic_transparent_logo)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is set as the container's background instead of an
                            // ImageView's content, so it fills the container's bounds.
                            Drawable background = new BitmapDrawable(context.getResources(), resource);
                            bannerHolder.container.setBackground(background);
                            bannerHolder.container.buildDrawingCache();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Glide calls this when it releases the bitmap, so the background must
                            // stop referencing it here.
                            bannerHolder.container.setBackground(placeholder);

                        }
                    }));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener captures this bind's position and is replaced on every bind, so a recycled
        // card opens its current item.
        bannerHolder.card.setOnClickListener(view -> {
            openWebPage(position, view);
        });
    }

    /**
     * Reads the item again at click time and passes its URL and title as the "url" and "title"
     * extras; if a key is missing, the exception is logged and nothing opens.
     */
    private void openWebPage(int position, View view) {
        try {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", banners.getJSONObject(position).getString("ContentFileName"));
            intent.putExtra("title", banners.getJSONObject(position).getString("Title"));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return banners.length();
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        CardView card;
        CustomTarget<Bitmap> target;

        public BannerViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cardView);
            container = itemView.findViewById(R.id.container_bg);
        }
    }
}
