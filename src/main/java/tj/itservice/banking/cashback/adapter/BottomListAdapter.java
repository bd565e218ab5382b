/*
 * Shows a list of JSON objects as RecyclerView rows, each inflated from bottom_list_item with a
 * text label, and reports a tapped row to the listener given at construction. Each object is read
 * for its "Value" string, which becomes the label, and its "Key" string. Both are captured for the
 * row when it is bound and handed back together on click.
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class BottomListAdapter extends RecyclerView.Adapter<BottomListAdapter.BottomListViewHolder> {
    /**
     * Kept by reference, not copied, so edits to the caller's list appear here after a notify call
     * on this adapter.
     */
    ArrayList<JSONObject> items;
    Context context;
    OnBottomListClickListener listener;

    public BottomListAdapter(@NonNull Context context, OnBottomListClickListener listener, ArrayList<JSONObject> items) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    private void notifyItemClicked(String value, String key, View v){
        listener.onItemClick(value, key);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomListViewHolder holder, int position) {
        // A missing key is only logged. A missing "Key" leaves the label set but keeps the click
        // handler the recycled row had before.
        try {
            holder.label.setText(items.get(position).getString("Value"));
            String value = items.get(position).getString("Value");
            String key = items.get(position).getString("Key");
            holder.itemView.setOnClickListener(v->notifyItemClicked(value,key, v));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public BottomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_list_item, parent, false);
        return new BottomListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BottomListViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView iconView;
        public BottomListViewHolder(View v) {
            super(v);

            label = v.findViewById(R.id.tv_list);
            iconView = v.findViewById(R.id.iv_list);
        }
    }

    public interface OnBottomListClickListener {
        void onItemClick(String value, String key);
    }
}
