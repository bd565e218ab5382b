/*
 * Builds the Google Maps info window for one service-center marker. The title comes from the
 * constructor; address, contact number and schedule come from the "service_center" array in the
 * local SnappyDB store, at the given index. The view is inflated once and filled again by
 * populateView each time the map asks for the window or its contents. Phone and schedule rows are
 * hidden when their value is missing, empty or the text "null". Their labels come from
 * ITSCore.getText2.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class ServiceCenterInfoWindow implements GoogleMap.InfoWindowAdapter {
    private final String title;
    private final int index;

    private final View view;
    JSONArray centers;

    @SuppressLint("InflateParams")
    public ServiceCenterInfoWindow(String title, String index, Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);

        this.title = title;
        this.index = Integer.parseInt(index);

        // A SnappydbException or a null result leaves an empty array. Every lookup in populateView
        // then throws JSONException and falls into its catch.
        try {
            centers = ITSCore.getDatabase().getObject("service_center", JSONArray.class);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        if (centers == null) {
            centers = new JSONArray();
        }
    }

    @Nullable
    @Override
    public View getInfoContents(@NonNull Marker marker) {
        populateView(view);
        return view;
    }

    /**
     * A non-null view here replaces the whole default window frame, so the map does not go on to
     * ask getInfoContents.
     */
    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        populateView(view);
        return view;
    }

    private void populateView(View view) {
        ((TextView) view.findViewById(R.id.tv_info_name)).setText(title);
        ((TextView) view.findViewById(R.id.tv_address_text)).setText(ITSCore.getText2(492));
        TextView phone = view.findViewById(R.id.tv_phone);
        phone.setText(ITSCore.getText2(105));
        TextView schedule = view.findViewById(R.id.tv_schedule);
        schedule.setText(ITSCore.getText2(326));

        TextView address = view.findViewById(R.id.tv_info_address);
        TextView phoneNumber = view.findViewById(R.id.tv_phone_value);
        TextView scheduleTime = view.findViewById(R.id.tv_schedule_value);

        // If the center or its "Address" is missing, the address keeps its inflated text, and
        // unlike phone and schedule its row stays visible.
        try {
            address.setText(centers.getJSONObject(index).getString("Address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String phone_num = centers.getJSONObject(index).getString("Contact_Number");

            // For example, "" or "null" hides both the phone label and its value.
            if (phone_num == null || phone_num.equals("null") || phone_num.isEmpty()) {
                phone.setVisibility(View.GONE);
                phoneNumber.setVisibility(View.GONE);
            } else {
                phoneNumber.setText(phone_num);
            }

        } catch (JSONException e) {
            // A missing "Contact_Number" or an index out of range hides the phone row, the same as
            // empty data.
            e.printStackTrace();
            phone.setVisibility(View.GONE);
            phoneNumber.setVisibility(View.GONE);
        }

        try {
            // The schedule follows the same hide rule as the phone: missing, empty or "null" hides
            // both label and value.
            String schedule_time = centers.getJSONObject(index).getString("Schedule_Time");

            if (schedule_time == null || schedule_time.equals("null") || schedule_time.isEmpty()) {
                schedule.setVisibility(View.GONE);
                scheduleTime.setVisibility(View.GONE);
            } else {
                scheduleTime.setText(schedule_time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            schedule.setVisibility(View.GONE);
            scheduleTime.setVisibility(View.GONE);
        }
    }
}
