/*
 * Adapts a list of QueueData tickets to history rows showing date, office, queue number, a colored
 * status line, a star rating and a service icon loaded with Glide. Unlike the other adapters it
 * attaches no click listeners. getView reuses recycled rows through a QueueRowHolder in the view
 * tag and resets the divider, status colors, rating row and stars on every bind, because a
 * recycled row keeps whatever its previous ticket set.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.queue.QueueData;
import tj.itservice.tawhidbank.R;

public class QueueTicketAdapter extends BaseAdapter {
    /**
     * Kept for Glide.with in getView.
     */
    private final Context context;
    private final ArrayList<QueueData> tickets;
    /**
     * Per instance, built by the constructor from its own context.
     */
    private LayoutInflater inflater = null;

    public QueueTicketAdapter(Context context, ArrayList<QueueData> data) {
        tickets = data;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return tickets.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the QueueData.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {

        QueueRowHolder holder = new QueueRowHolder();

        // Only a freshly inflated row looks up its views; a recycled row takes them from its tag.
        if (view == null) {

            view = inflater.inflate(R.layout.queue_row,
                    null);

            holder.dateView = view.findViewById(R.id.tvDate);
            holder.officeView = view.findViewById(R.id.tvOffice);
            holder.queueNumberView = view.findViewById(R.id.queueNumber);
            holder.statusView = view.findViewById(R.id.tvStatus);
            holder.serviceIconView = view.findViewById(R.id.ivService);
            holder.rateLabelView = view.findViewById(R.id.tvRateLabel);
            holder.star1 = view.findViewById(R.id.iv_star_1);
            holder.star2 = view.findViewById(R.id.iv_star_2);
            holder.star3 = view.findViewById(R.id.iv_star_3);
            holder.star4 = view.findViewById(R.id.iv_star_4);
            holder.star5 = view.findViewById(R.id.iv_star_5);
            holder.rateLayout = view.findViewById(R.id.ll_rate);
            holder.divider = view.findViewById(R.id.view);

            view.setTag(holder);
        } else {
            holder = (QueueRowHolder) view.getTag();
        }

        // The five star views in order, so index i is star i+1.
        ArrayList<ImageView> starViews = new ArrayList<>();

        starViews.add(holder.star1);
        starViews.add(holder.star2);
        starViews.add(holder.star3);
        starViews.add(holder.star4);
        starViews.add(holder.star5);

        holder.dateView.setText(tickets.get(position).date);
        holder.officeView.setText(tickets.get(position).officeName);

        // Hidden only on the last row and shown again otherwise, since a recycled last row would
        // keep it hidden.
        if (position == tickets.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        String statusColor;
        String statusText = tickets.get(position).statusText;
        String sttDebug = tickets.get(position).status;

        // Status "0" gives red text and hides the rating row; any other status gives green and
        // shows it. status must not be null.
        if (sttDebug.equals("0")) {
            statusColor = "#D44242";
            holder.rateLayout.setVisibility(View.GONE);
        } else {
            statusColor = "#5DB075";
            holder.rateLayout.setVisibility(View.VISIBLE);
        }

        int color = Color.parseColor(statusColor);

        String statusLine = ITSCore.getText2(98) + ": " + statusText;
        // Unlike the other labels, bold and color start two characters past the first colon,
        // skipping ": "; label "Status" with text "Done" gives j = 6 and styles from index 8, so
        // only "Done".
        int j = statusLine.split(":")[0].length();
        SpannableStringBuilder statusSpan = new SpannableStringBuilder(statusLine);
        statusSpan.setSpan(new StyleSpan(Typeface.BOLD), j + 2, statusLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // span to bold
        statusSpan.setSpan(new ForegroundColorSpan(color), j + 2, (statusLine.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.statusView.setText(statusSpan);

        String queueNumber = ITSCore.getText2(527) + ": " + tickets.get(position).queueNumber;
        int numberBoldStart = queueNumber.split(":")[0].length();
        SpannableStringBuilder numberSpan = new SpannableStringBuilder(queueNumber);
        numberSpan.setSpan(new StyleSpan(Typeface.BOLD), numberBoldStart, (queueNumber.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // span to bold
        holder.queueNumberView.setText(numberSpan);

        holder.rateLabelView.setText("Оценка:");
        int rating = 0;
        try {
            // An unparseable rating is logged and counts as 0, leaving every star empty.
            rating = Integer.parseInt(tickets.get(position).rating);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // All stars are reset first so a recycled row never shows a previous ticket's stars.
        for (int i = 0; i < 5; i++) {
            starViews.get(i).setImageResource(R.drawable.ic_star_border_black_24dp);
        }

        // Stars are filled only for status "1"; another nonzero status shows the rating row with
        // empty stars. The fill loop runs up to rating, so it expects a value of at most five.
        if (sttDebug.equals("1")) {
            if (rating > 0) {
                for (int i = 0; i < rating; i++) {
                    starViews.get(i).setImageResource(R.drawable.ic_star_black_24dp);
                }
            }
        }

        // Glide loads imageUrl into the icon, shows the bank drawable on error and caches the
        // downloaded source data on disk.
        Glide.with(context)
                .load(tickets.get(position).imageUrl)
                .error(R.drawable.ic_account_balance_black_48dp)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.serviceIconView);

        return view;
    }

    public static class QueueRowHolder {

        TextView dateView, officeView, queueNumberView, statusView, rateLabelView;
        ImageView serviceIconView, star1, star2, star3, star4, star5;
        LinearLayout rateLayout;
        View divider;
    }
}
