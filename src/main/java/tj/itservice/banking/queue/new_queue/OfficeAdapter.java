/*
 * Adapts a list of OfficeItem objects to cards showing name, address, distance and a map link,
 * with two tap targets per row. Card taps go to onOfficeClick and map link taps to
 * onOfficeMapClick, both by position. Rows are recycled through the OfficeHolder kept in each
 * view's tag, and all text, icons and listeners are rebound on every call.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.Locale;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class OfficeAdapter extends BaseAdapter {
    private final ArrayList<OfficeItem> offices;
    /**
     * Per instance; the constructor builds it from the given context.
     */
    private LayoutInflater inflater = null;
    private final OfficeClickListener clickListener;

    public OfficeAdapter(Context context, ArrayList<OfficeItem> data, OfficeClickListener clickListener) {
        this.offices = data;
        this.clickListener = clickListener;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return offices.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the OfficeItem.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {

        OfficeHolder holder = new OfficeHolder();

        // Only a freshly inflated row looks up its views; a recycled row takes them from its tag.
        if (view == null) {

            view = inflater.inflate(R.layout.row_queue_office,
                    null);

            holder.nameView = (TextView) view.findViewById(R.id.tvOfficeName);
            holder.addressView = (TextView) view.findViewById(R.id.tvAddress);
            holder.distanceView = (TextView) view.findViewById(R.id.tvDistance);
            holder.mapLabelView = (TextView) view.findViewById(R.id.tvMapLabel);

            holder.arrowView = (ImageView) view.findViewById(R.id.ivArrow);
            holder.mapIconView = (ImageView) view.findViewById(R.id.ivOfficeMap);

            holder.cardView = (CardView) view.findViewById(R.id.cvOffice);
            holder.mapLinkLayout = (LinearLayout) view.findViewById(R.id.llLookMap);

            view.setTag(holder);
        } else {
            holder = (OfficeHolder) view.getTag();
        }

        try {
            holder.nameView.setText(offices.get(position).name);

            holder.addressView.setText(offices.get(position).address);

            // distance is divided by 1000 and printed with two decimals, then " км", so 1534 gives
            // "1.53 км" after text 525 and a colon. Locale.US keeps the decimal point a dot on
            // every device locale.
            String distance = ITSCore.getText2(525) + ": " + String.format(Locale.US, "%.2f",
                    offices.get(position).distance / 1000.0) + " км";
            holder.distanceView.setText(distance);

            holder.mapLabelView.setText(ITSCore.getText2(508));

            holder.arrowView.setImageResource(R.drawable.ic_next);
            holder.mapIconView.setImageResource(R.drawable.ic_map_queue);
        } catch (Exception e) {
            // A binding failure is only logged and leaves the row with a recycled view's older
            // content.
            e.printStackTrace();
        }

        // Both listeners are set again on every bind so a recycled row reports its current
        // position; they sit on the card and the map link, not on the row view.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onOfficeClick(position);
            }
        });

        holder.mapLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onOfficeMapClick(position);
            }
        });

        return view;
    }

    /**
     * Receives the two kinds of row tap by position, keeping opening an office apart from showing
     * it on a map.
     */
    public interface OfficeClickListener {
        void onOfficeClick(int position);

        void onOfficeMapClick(int position);
    }

    public static class OfficeHolder {

        TextView nameView, addressView, distanceView, mapLabelView;
        ImageView arrowView, mapIconView;
        CardView cardView;
        LinearLayout mapLinkLayout;
    }
}
