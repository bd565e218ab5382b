/*
 * Adapts a list of CityItem objects to rows showing each city's name and office count, and reports
 * row taps by position to a CityClickListener. getView reuses a recycled row through the
 * CityHolder stored in its tag and rebinds text, icons and the click listener on every call.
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
import android.widget.TextView;

import java.util.ArrayList;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class CityAdapter extends BaseAdapter {
    private final ArrayList<CityItem> cities;
    /**
     * Per instance; the constructor builds it from the given context.
     */
    private LayoutInflater inflater = null;
    private final CityClickListener clickListener;

    public CityAdapter(Context context, ArrayList<CityItem> data, CityClickListener clickListener) {
        this.cities = data;
        this.clickListener = clickListener;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return cities.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the CityItem; getItemId does the same.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {

        CityHolder holder = new CityHolder();

        // Only a freshly inflated row looks up its views; a recycled row takes them from its tag,
        // and the holder made above is dropped.
        if (view == null) {

            view = inflater.inflate(R.layout.queue_city_row,
                    null);

            holder.cityNameView = (TextView) view.findViewById(R.id.tvCity);
            holder.officeCountView = (TextView) view.findViewById(R.id.tvNumberOfOffices);
            holder.locationIcon = (ImageView) view.findViewById(R.id.ivLocation);
            holder.arrowIcon = (ImageView) view.findViewById(R.id.ivArrow);

            view.setTag(holder);
        } else {
            holder = (CityHolder) view.getTag();
        }

        try {
            holder.cityNameView.setText(cities.get(position).name);
            // The count text is the size of the office list, a space, then text 526, so 3 offices
            // gives "3 " followed by that text.
            String numberOfOffices = cities.get(position).offices.size() + " " + ITSCore.getText2(526);
            holder.officeCountView.setText(numberOfOffices);

            holder.locationIcon.setImageResource(R.drawable.ic_location);
            holder.arrowIcon.setImageResource(R.drawable.ic_next);
        } catch (Exception e) {
            // A failure while binding, such as a null offices list, is only logged and leaves the
            // row with whatever a recycled view last showed.
            e.printStackTrace();
        }

        // A new listener is set on every bind so a recycled row reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCityClick(position);
            }
        });

        return view;
    }

    public interface CityClickListener {
        void onCityClick(int position);
    }

    public static class CityHolder {

        TextView cityNameView;
        TextView officeCountView;

        ImageView locationIcon;
        ImageView arrowIcon;
    }
}
