/*
 * Binds a list of card and account records, each a JSONObject, to RecyclerView rows and reports
 * taps back through CardActionListener. onCreateViewHolder inflates a row and CardViewHolder looks
 * up its views once. onBindViewHolder then fills those views from the record at that position. It
 * chooses between a card number, the user's phone and an account number, and masks all but the
 * last four characters for the caption over the card image. The record list is the caller's own
 * list, kept by reference, so later changes to it show through getItemCount.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    /**
     * Read at bind time both for the record and for the last-row divider check.
     */
    ArrayList<JSONObject> models;
    Context context;
    CardActionListener listener;

    public CardListAdapter(Context context, ArrayList<JSONObject> items, CardActionListener listener) {
        this.context = context;
        models = items;
        this.listener = listener;
    }

    /**
     * Masks a number so only its last four characters show, e.g. "1234567890" gives "***7890".
     * Input of four characters or fewer yields an empty string rather than the unmasked value.
     */
    private String isolateAccount(String input) {
        String result = "";

        if (input.length() > 4) {
            result = "***" + input.substring(input.length() - 4);
        }

        return result;
    }

    /**
     * The "Data" field of ITSCore.userData is itself JSON text, so it is parsed a second time
     * before "Cell_Phone" is read. A missing key or bad JSON gives an empty string.
     */
    private String getUserPhone() {
        String result = "";

        try {
            JSONObject data = new JSONObject(ITSCore.userData.getString("Data"));
            result = data.getString("Cell_Phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Only the position is forwarded; the tapped view is dropped.
     */
    private void onRequisitesClick(int i, View v) {
        listener.onRequisitesClick(i);
    }

    private void onCardSelected(int i, View v) {
        listener.onCardSelected(i);
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull CardViewHolder holder, int position) {
        try {
            // Final copy so the click lambdas below keep the position this row was bound for.
            final int pos = position;
            JSONObject item = models.get(pos);

            // Records with a card number show it with the holder name. Otherwise the row shows an
            // account or phone number with its balance and currency.
            if (!item.isNull("Card_Number")) {
                holder.numberView.setText(item.getString("Card_Number"));
                holder.imageDescView.setText(isolateAccount(item.getString("Card_Number")));
                holder.sumView.setText(item.getString("Card_Holder_Name"));
            } else {
                String type = item.getString("Type");

                // Type "67" records take their number from the user's phone instead of "Account";
                // getUserPhone parses the session data on each of the two calls.
                if (type.equals("67")) {
                    holder.numberView.setText(getUserPhone());
                    holder.imageDescView.setText(isolateAccount(getUserPhone()));
                } else {
                    holder.numberView.setText(item.getString("Account"));
                    holder.imageDescView.setText(isolateAccount(item.getString("Account")));
                }

                holder.sumView.setText(item.getString("Sum") + " " + item.getString("Mnemonic"));
            }

            // Inner try, so a record lacking "Visible_Account_Number" or "Type_Name" still gets
            // its colour, divider, listeners and image. A "0" flag replaces the number shown with
            // the type name.
            try {
                if (item.getString("Visible_Account_Number").equals("0")) {
                    holder.numberView.setText(item.getString("Type_Name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // "isCardVisible" must be present; if it is absent, the outer catch ends binding here.
            // Colour 0 is fully transparent ARGB, so a hidden card keeps the sum's space but shows
            // no text.
            if (item.getBoolean("isCardVisible")) {
                holder.sumView.setTextColor(Color.parseColor("#2C3E50"));
            } else {
                holder.sumView.setTextColor(0);
            }

            // GONE removes the last row's divider together with the space it takes.
            if (pos == models.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind because a holder is reused for other
            // positions.
            holder.requisitesView.setText(ITSCore.getText2(671));
            holder.requisitesView.setOnClickListener(v -> onRequisitesClick(pos, v));
            holder.mainLayout.setOnClickListener(v -> onCardSelected(pos, v));

            // RESOURCE keeps only the decoded image on disk, not the downloaded source.
            Glide.with(context).load(item.getString("Card_Image"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.backgroundView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @androidx.annotation.NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_card_item, parent, false);
        return new CardViewHolder(view);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        private final TextView numberView;
        private final TextView sumView;
        private final TextView imageDescView;
        private final TextView requisitesView;
        private final ImageView backgroundView;
        private final View dividerView;
        private final ConstraintLayout mainLayout;

        public CardViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_number);
            sumView = itemView.findViewById(R.id.tv_sum);
            imageDescView = itemView.findViewById(R.id.tv_image_desc);
            requisitesView = itemView.findViewById(R.id.tv_requisites);
            backgroundView = itemView.findViewById(R.id.iv_bg);
            dividerView = itemView.findViewById(R.id.view);
            mainLayout = itemView.findViewById(R.id.cl_main);
        }
    }

    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    public interface CardActionListener {
        void onRequisitesClick(int pos);

        void onCardSelected(int pos);
    }
}
