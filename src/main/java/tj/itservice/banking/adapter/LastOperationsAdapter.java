/*
 * Binds recent operations from a JSON array to RecyclerView rows. Each row shows a signed amount
 * with currency, the operation name, its status and a remote icon. Tapping a row opens
 * LastOperationsDetails from the activity that ITSCore holds, passing the entry as JSON text. The
 * array is kept by reference, so its length at bind time decides which row counts as last.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.LastOperationsDetails;
import tj.itservice.tawhidbank.R;

public class LastOperationsAdapter extends RecyclerView.Adapter<LastOperationsAdapter.OperationViewHolder> {

    private final JSONArray items;
    private final Context context;

    public LastOperationsAdapter(JSONArray items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Parses month-first 12-hour text, allowing a one-digit month. It reformats the date with the
     * month name in Russian and a 12-hour hour without an AM/PM marker. Text that cannot be parsed
     * gives an empty string instead of an exception.
     */
    private static String formatDate(String inputDate) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        Date date = null;

        try {
            date = sdf.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy, hh:mm", new Locale("ru"));

        String pattern = "";
        if (date != null) {
            pattern = dateFormat.format(date);
        }

        return pattern;
    }

    /**
     * The Intent is built from ITSCore's current activity, not the adapter's context. "title" is
     * sent empty, and "data" carries the entry's JSON; if the entry can't be read, "data" is left
     * out and the activity still starts.
     */
    private void openDetails(int pos, View v) {
        Intent i = new Intent(ITSCore.getActivity(), LastOperationsDetails.class);
        i.putExtra("title", "");
        try {
            i.putExtra("data", items.getJSONObject(pos).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ITSCore.getActivity().startActivity(i);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@androidx.annotation.NonNull OperationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            String sumCurrency = items.getJSONObject(position).getString("Sender_Mnemonic");

            // Type_Operation "1" counts as incoming, shown with "+" in the primary colour; any
            // other value shows "-" in dark text. Both use Sender_Sum and Sender_Mnemonic, e.g.
            // "100" and "USD" give "+100 USD".
            if (items.getJSONObject(position).getString("Type_Operation").equals("1")) {
                holder.amountView.setText("+" + items.getJSONObject(position).getString("Sender_Sum") + " " + sumCurrency);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.primary));
            } else {
                holder.amountView.setText("-" + items.getJSONObject(position).getString("Sender_Sum") + " " + sumCurrency);
                holder.amountView.setTextColor(Color.parseColor("#2C3E50"));
            }

            holder.titleView.setText(items.getJSONObject(position).getString("Operation"));
            holder.descriptionView.setText(items.getJSONObject(position).getString("Status"));

            // The launcher icon shows until the remote icon loads.
            Glide.with(context).load(items.getJSONObject(position).getString("Icon"))
                    .fitCenter()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.iconView);

            // The lambda captures the bind-time position, which the RecyclerView lint suppression
            // on the parameter allows. If items shift without a rebind, a tap opens whatever now
            // sits at that old index.
            holder.itemView.setOnClickListener(view -> openDetails(position, view));

            // INVISIBLE hides the last divider but keeps its space, unlike GONE.
            if (position == items.length() - 1) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Fields set before the failing key keep their new values; later ones keep what the
            // reused holder last showed.
            e.printStackTrace();
        }
    }

    @androidx.annotation.NonNull
    @Override
    public OperationViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_sub_item, parent, false);
        return new OperationViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    public static class OperationViewHolder extends RecyclerView.ViewHolder {

        private final TextView amountView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final View dividerView;
        private final ImageView iconView;

        public OperationViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.tv_sum);
            titleView = itemView.findViewById(R.id.tv_title);
            descriptionView = itemView.findViewById(R.id.tv_description);
            dividerView = itemView.findViewById(R.id.view);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
