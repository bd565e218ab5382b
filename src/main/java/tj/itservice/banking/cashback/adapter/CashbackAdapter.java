/*
 * Binds merchant JSON objects to cashback_item rows showing name, address, a whole-number rate and
 * a round logo, and passes the tapped row's whole object to the click listener. Each object needs
 * "Merchant_Name", "Address", "Rate" and "Logo" strings. The list is held by reference and read
 * again on every bind.
 */
package tj.itservice.banking.cashback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class CashbackAdapter extends RecyclerView.Adapter<CashbackAdapter.CashbackViewHolder> {

    Context context;
    ArrayList<JSONObject> items;
    OnCashbackClickListener listener;

    public CashbackAdapter(Context context, ArrayList<JSONObject> items, OnCashbackClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private void notifyItemClicked(JSONObject jsonObject, View v) {
        listener.onItemClick(jsonObject);
    }

    @Override
    public void onBindViewHolder(@NonNull CashbackViewHolder holder, int position) {
        // A missing key stops binding at that field and is only logged, so the rest of the row
        // keeps what the recycled holder showed before.
        try {
            JSONObject item = items.get(position);
            holder.merchantName.setText(item.getString("Merchant_Name"));
            holder.merchantAddress.setText(item.getString("Address"));
            // Rate is a decimal string rounded to the nearest whole percent for display: "12.5"
            // becomes 13 and shows as "13%", and "7.4" shows as "7%".
            float percent = Float.parseFloat(item.getString("Rate"));

            int roundPercent = Math.round(percent);

            holder.rateText.setText(roundPercent + "%");

            // Glide loads the Logo URL as a bitmap cropped to a circle and shows ic_cash_icon
            // until it arrives. It caches the transformed result on disk rather than the raw
            // download.
            Glide.with(context).asBitmap().circleCrop()
                    .load(item.getString("Logo"))
                    .placeholder(R.drawable.ic_cash_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.logoImage);

            // The lambda captures this row's object, so a recycled holder reports whichever item
            // it was last bound to.
            holder.itemView.setOnClickListener(v->notifyItemClicked(item, v));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public CashbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cashback_item, parent, false);
        return new CashbackViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CashbackViewHolder extends RecyclerView.ViewHolder {
        TextView merchantName;
        TextView merchantAddress;
        TextView rateText;
        ImageView logoImage;
        public CashbackViewHolder(@NonNull View itemView) {
            super(itemView);

            merchantName = itemView.findViewById(R.id.tv_cash_taker_name);
            merchantAddress = itemView.findViewById(R.id.tv_cash_taker_address);
            rateText = itemView.findViewById(R.id.tv_cash_count);
            logoImage = itemView.findViewById(R.id.iv_cash_taker_icon);
        }
    }

    public interface OnCashbackClickListener {
        void onItemClick(JSONObject jsonObject);
    }
}
