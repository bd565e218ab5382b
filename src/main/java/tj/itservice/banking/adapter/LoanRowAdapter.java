/*
 * Renders a JSONArray of loan records as list rows for an AdapterView. getCount follows the array
 * length. Each getView call inflates a new loan_row layout and fills it from the record: an amount
 * line from Sum and Mnemonic, a secondary line from APP or Account, an optional status line, and
 * an icon that is either loaded through Glide or set from a fixed placeholder resource. Items and
 * ids are both just the position, so callers read the record from the array themselves.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class LoanRowAdapter extends BaseAdapter {
    Context context;
    JSONArray rows;

    int[] positions;
    private LayoutInflater inflater = null;
    /**
     * Drawable resource shown when a record has no Icon key.
     */
    int placeholderResId;
    public LoanRowAdapter(Context context,JSONArray rows, int placeholderResId){
        this.context = context;
        this.rows = rows;
        this.placeholderResId = placeholderResId;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {

        return rows.length();
    }

    @Override
    public Object getItem(int position) {

        // Returns the index itself, not the JSON record, so callers must look the record up in the
        // same array.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null if the record at this position can't be read, and then null is returned. A
        // JSONException thrown later returns the row already inflated, with only the fields set
        // before the failure.
        View rowView = null;
        try {
            JSONObject row = rows.getJSONObject(position);
            rowView = inflater.inflate(R.layout.loan_row, parent, false);
            TextView textView = rowView.findViewById(R.id.textView1);
            TextView textView2 = rowView.findViewById(R.id.textView6);
            TextView tv_status = rowView.findViewById(R.id.tv_status);

            final ImageView icon = rowView.findViewById(R.id.imageView1);

            // A null APP leaves the layout text as it is. An empty APP falls back to Account, e.g.
            // APP "" with Account "123" shows "123".
            if(row.has("APP") && !row.isNull("APP")) {
                textView2.setText(row.getString("APP"));
                if (row.getString("APP").equals(""))
                    textView2.setText(row.getString("Account"));
            }
            // tv_status only becomes visible when the key exists, and its label prefix comes from
            // ITSCore.getText2.
            if(row.has("Status_Name")){
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(ITSCore.getText2(98)+": "+row.getString("Status_Name"));
            }
            // Sum is read outside the inner try, so a missing Sum ends the row through the outer
            // catch and the icon is never set.
            String sum = row.getString("Sum");
            // A missing Mnemonic only skips the amount text, and the icon step still runs.
            try {
                textView.setText(sum + " " + row.getString("Mnemonic"));
            }catch (Exception ignore){
                ignore.printStackTrace();
            }
            // The loaded bitmap goes on the view background, not its image source, and Glide keeps
            // the decoded resource in its disk cache.
            if (row.has("Icon"))
                Glide.with(context)
                        .asBitmap()
                        .load(row.getString("Icon"))
                        .error(tj.itservice.tawhidbank.R.drawable.ic_transparent_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new CustomTarget<Bitmap>() {
                            // Left empty, so the background set in onResourceReady stays on the
                            // view when Glide clears the load.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Drawable d = new BitmapDrawable(context.getResources(), resource);
                                icon.setBackground(d);
                                icon.buildDrawingCache();
                            }

                        });
            else
                icon.setImageResource(placeholderResId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rowView;
    }
}
