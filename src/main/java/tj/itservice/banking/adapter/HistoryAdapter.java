/*
 * Displays groups of history entries. Each item is a JSON string with a "date" field and a "list"
 * array. Each row shows the date above a nested RecyclerView that LastOperationsAdapter fills from
 * that list. Items are parsed again on every bind, so the parsing cost repeats while scrolling.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private final ArrayList<String> items;
    private final Context context;

    public HistoryAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        try {
            // If parsing fails, the error is only logged, and a recycled holder keeps whatever an
            // earlier bind put into its views.
            JSONObject jsonObject = new JSONObject(items.get(position));
            holder.dateView.setText(jsonObject.getString("date"));
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            LastOperationsAdapter lastOperationsAdapter = new LastOperationsAdapter(jsonArray, context);
            // Vertical scrolling is turned off so the nested list doesn't scroll by itself and
            // vertical scroll gestures are left to the outer list.
            holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // This tells the child RecyclerView that changes to its adapter's contents won't
            // change its own size.
            holder.childRecyclerView.setHasFixedSize(true);
            holder.childRecyclerView.setAdapter(lastOperationsAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;
        private final RecyclerView childRecyclerView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            childRecyclerView = itemView.findViewById(R.id.child_rv);
        }
    }
}
