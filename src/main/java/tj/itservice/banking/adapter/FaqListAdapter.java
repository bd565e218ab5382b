/*
 * Shows FAQ entries from a JSONArray as expandable rows. Each row has a question title, and
 * tapping it shows or hides the answer card while an arrow rotates. The click listener is attached
 * once at inflation and acts on that row's own holder, so it keeps working when the row is reused.
 * getView binds "Question" and "Answer" from each object. Whether a row is open is kept only in
 * the card's visibility.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

public class FaqListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final JSONArray items;

    public FaqListAdapter(Context context, JSONArray array) {
        items = array;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Picks the action by the card's current visibility. A visible card becomes GONE and the arrow
     * turns back to 0 degrees; otherwise the card becomes VISIBLE and the arrow turns to 180, over
     * 200 ms. Rotation is absolute, so repeated taps switch between 0 and 180 instead of adding
     * up.
     */
    private static void toggleAnswer(FaqViewHolder holder, View v) {
        if (holder.answerCard.getVisibility() == View.VISIBLE) {
            holder.answerCard.setVisibility(View.GONE);
            holder.arrowView.animate().setDuration(200).rotation(0);
        } else {
            holder.answerCard.setVisibility(View.VISIBLE);
            holder.arrowView.animate().setDuration(200).rotation(180);
        }
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        FaqViewHolder holder = new FaqViewHolder();
        View rowView;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_frequently_asked_questions, null);

            holder.rootLayout = convertView.findViewById(R.id.cl_row);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.answerView = convertView.findViewById(R.id.tv_description);
            holder.answerCard = convertView.findViewById(R.id.cv_description);
            holder.arrowView = convertView.findViewById(R.id.iv_arrow);
            holder.bottomView = convertView.findViewById(R.id.view_bottom);

            // The lambda needs an effectively final variable, and holder is not one because the
            // else branch reassigns it.
            FaqViewHolder rowHolder = holder;
            holder.rootLayout.setOnClickListener(v -> {
                toggleAnswer(rowHolder, v);
            });

            convertView.setTag(holder);
        } else {
            holder = (FaqViewHolder) convertView.getTag();
        }

        rowView = convertView;

        // Visibility is not set here, so a reused row keeps the open or closed state it had for
        // its earlier question. A JSONException on "Question" also skips setting "Answer".
        try {
            holder.titleView.setText(items.getJSONObject(position).getString("Question"));
            holder.answerView.setText(items.getJSONObject(position).getString("Answer"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rowView;
    }


    /**
     * Fields are filled once when the row is inflated, then read back through the view's tag.
     */
    public static class FaqViewHolder {
        ConstraintLayout rootLayout;
        TextView titleView;
        TextView answerView;
        CardView answerCard;
        ImageView arrowView;
        View bottomView;
    }
}
