/*
 * Binds a list of account and card JSON objects into RecyclerView rows, each with a type name, a
 * masked number, a label or balance line and an optional icon loaded with Glide.
 * onCreateViewHolder inflates the row layout, and AccountViewHolder caches its views.
 * onBindViewHolder reads items.get(pos) and picks the texts by which keys the object has. A row
 * tap sends the bound position to the AccountClickListener. The constructor keeps the caller's
 * list itself, so the caller must notify the adapter after changing it.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountViewHolder> {
    Context context;
    ArrayList<JSONObject> items;
    AccountListAdapter.AccountClickListener listener;

    public AccountListAdapter(Context context, ArrayList<JSONObject> items, AccountListAdapter.AccountClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Keeps only the last four characters behind "*** ", so "123456789" becomes "*** 6789". A
     * value of four or fewer characters gives an empty string, not the value itself.
     */
    private String maskAccount(String number) {
        String masked = "";
        if (number.length() > 4) masked = "*** " + number.substring(number.length() - 4);
        return masked;
    }

    /**
     * Parses the "Data" string of ITSCore.userData as JSON and returns its "Cell_Phone". On a
     * JSONException, such as bad JSON or a missing key, it logs the error and returns "", which
     * maskAccount turns into "".
     */
    private String getCellPhone() {
        try {
            JSONObject json = new JSONObject(ITSCore.userData.getString("Data"));
            return json.getString("Cell_Phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The view argument is not passed on. The listener gets only the position captured when this
     * row was bound.
     */
    private void onItemClick(int position, View v) {
        listener.onAccountClick(position);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull AccountListAdapter.AccountViewHolder viewHolder, int pos) {
        JSONObject obj;
        try {
            obj = items.get(pos);

            // org.json's isNull is also true for a missing key, so any object without
            // "Card_Number" takes the account branch below.
            if (!obj.isNull("Card_Number")) {
                viewHolder.descriptionView.setText(obj.getString("Type_Name"));
                viewHolder.descriptionView2.setText(maskAccount(obj.getString("Card_Number")));

                String label = "";
                // A missing, JSON null or empty "Label" all fall back to "Card_Holder_Name".
                if (obj.has("Label")) {
                    if (!obj.isNull("Label"))
                        label = obj.getString("Label");
                }

                if (!label.equals(""))
                    viewHolder.sumView.setText(label);
                else
                    viewHolder.sumView.setText(obj.getString("Card_Holder_Name"));

            } else {
                // Rows with Type "67" show the user's masked cell phone instead of "Account". For
                // example, "5550001234" is shown as "*** 1234".
                if (obj.getString("Type").equals("67")) {
                    viewHolder.descriptionView.setText(obj.getString("Type_Name"));
                    viewHolder.descriptionView2.setText(maskAccount(getCellPhone()));
                } else {
                    viewHolder.descriptionView.setText(obj.getString("Type_Name"));
                    viewHolder.descriptionView2.setText(maskAccount(obj.getString("Account")));
                }
                // For example, "Sum" "1500.00" with "Mnemonic" "USD" shows "1500.00 USD".
                viewHolder.sumView.setText(obj.getString("Sum") + " " + obj.getString("Mnemonic"));
            }

            // A missing "Visible_Account_Number" throws inside this inner try, so it is only
            // logged and the click and icon steps below still run.
            try {
                if (obj.getString("Visible_Account_Number").equals("0"))
                    viewHolder.descriptionView.setText(obj.getString("Type_Name"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((AccountViewHolder) viewHolder).mainLayout.setOnClickListener(v -> onItemClick(pos,
                    v));

            // The bitmap is set as the icon view's background, not its image. When "Card_Image" is
            // null no load starts, and any earlier load and background are cleared.
            if (!obj.isNull("Card_Image")) {
                // Loads the image at its original size with automatic disk caching into a custom
                // target instead of straight into the ImageView. On error, the ic_transparent_logo
                // drawable is handed to onLoadFailed.
                Glide.with(context).asBitmap().load(obj.getString("Card_Image")).error(R.drawable.ic_transparent_logo).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(new CustomViewTarget<ImageView, Bitmap>(viewHolder.iconView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(),
                                resource);
                        viewHolder.iconView.setBackground(bitmapDrawable);
                        viewHolder.iconView.buildDrawingCache();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        viewHolder.iconView.setBackground(errorDrawable);
                    }

                    // The background is reset here, so it does not stay in place after the request
                    // is cleared.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        viewHolder.iconView.setBackground(placeholder);
                    }
                });
            } else {
                // Without this, a recycled row could still get the previous card's bitmap when
                // that card's load finishes.
                Glide.with(context).clear(viewHolder.iconView);
                viewHolder.iconView.setBackground(null);
            }

        } catch (JSONException e) {
            // A missing required key such as "Type_Name", "Type" or "Sum" ends binding at that
            // point. The rest of the row keeps what the recycled holder showed before, and it may
            // have no new click listener.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AccountListAdapter.AccountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.account_activity_item, viewGroup, false);
        return new AccountViewHolder(view);
    }

    /**
     * The position given is an index into the same items list passed to the constructor.
     */
    public interface AccountClickListener {
        void onAccountClick(int pos);
    }

    /**
     * Finds the five row views once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionView;
        private final TextView descriptionView2;
        private final TextView sumView;
        private final ImageView iconView;
        private final ConstraintLayout mainLayout;

        public AccountViewHolder(@NonNull View view) {
            super(view);

            descriptionView = view.findViewById(R.id.tv_description);
            descriptionView2 = view.findViewById(R.id.tv_description_2);
            sumView = view.findViewById(R.id.tv_sum);
            iconView = view.findViewById(R.id.iv_icon);
            mainLayout = view.findViewById(R.id.cl_main);
        }
    }
}
