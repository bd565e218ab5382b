/*
 * Collects a visit date and a start and end time for an office and service chosen earlier, then
 * opens QueueResultFragment with them. The CalendarView listener stores the picked day in
 * selectedDate, the time picker writes "HH : mm" text into the from and to fields, and the next
 * button reads those fields back: isBefore checks their order and combineDateTime joins each with
 * the stored day, or today, as "dd-MM-yyyy HH:mm:00". Office, service and city values only pass
 * through from the arguments to the next fragment. onCreate also retitles the host
 * QueueApplicationActivity and hides its search view, so the host must be of that type.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.queue.QueueApplicationActivity;
import tj.itservice.tawhidbank.R;

public class QueueDateTimeFragment extends Fragment {

    FragmentManager fragmentManager;

    CalendarView calendar;
    TextView fromLabel, fromValue, toLabel, toValue;
    Button nextButton;

    private String officeId;
    private String officeName;
    private String serviceId;
    private String serviceName;
    /**
     * Empty until the user taps a day; combineDateTime reads empty as today.
     */
    private String selectedDate = "";
    private String cityName = "";

    private static final String KEY_OFFICE_ID = "office_id";
    private static final String KEY_OFFICE_NAME = "office_name";
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_SERVICE_NAME = "service_name";
    private static final String KEY_CITY_NAME = "city_name";

    /**
     * Both strings are parsed with the time-only pattern, so they land on the same base day and
     * only the time of day is compared; equal times such as "10 : 00" and "10 : 00" return false,
     * as does text that fails to parse.
     */
    private boolean isBefore(String date1, String date2) {
        DateFormat formatter = new SimpleDateFormat("HH : mm");
        try {
            Date d1 = formatter.parse(date1);
            Date d2 = formatter.parse(date2);

            if (d1 != null && d2 != null) {
                return d1.before(d2);
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat("HH : mm").format(calendar.getTime());
    }

    public View.OnClickListener timePickerListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The picker opens at the current clock time, not at the time already shown in the
            // field.
            Calendar c = Calendar.getInstance();
            int mHour = c.get(Calendar.HOUR_OF_DAY);
            int mMinute = c.get(Calendar.MINUTE);

            // The final true selects the 24-hour picker, matching the HH pattern used everywhere
            // here.
            TimePickerDialog picker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                    // Both time fields share this listener, so the clicked view's tag picks the
                    // target: only "tvTimeFromValue" sets the start, any other tag sets the end.
                    String tag = view.getTag().toString();
                    String time = formatTime(hour, minute);

                    if (tag.equals("tvTimeFromValue")) {
                        fromValue.setText(time);
                    } else {
                        toValue.setText(time);
                    }
                }
            }, mHour, mMinute, true);

            picker.setTitle("Select Time");
            picker.show();
        }
    };
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The end must be strictly later than the start on the same day; otherwise text 523 is
            // shown and nothing is opened.
            boolean isTimeCorrect = isBefore(fromValue.getText().toString(), toValue.getText().toString());

            if (isTimeCorrect) {
                String time_start = combineDateTime(fromValue.getText().toString());
                String time_end = combineDateTime(toValue.getText().toString());

                // An empty result means a field failed to parse in combineDateTime, and then the
                // click does nothing.
                if (!time_start.isEmpty() && !time_end.isEmpty()) {
                    // Argument order is office id, service id, start, end, city name, office name,
                    // service name, as QueueResultFragment.newInstance takes them here.
                    QueueResultFragment queueResultFragment = QueueResultFragment.newInstance(officeId, serviceId, time_start, time_end, cityName, officeName, serviceName);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    transaction.replace(R.id.container, queueResultFragment, "QueueResultFragment");
                    transaction.addToBackStack("QueueResultFragment");
                    transaction.commit();
                }
            } else {
                Toast.makeText(getActivity(), ITSCore.getText2(523), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public CalendarView.OnDateChangeListener dateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
            String pattern = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Calendar calendar = Calendar.getInstance();
            // CalendarView reports a zero-based month, the same form Calendar.set takes, so it
            // passes through unchanged; only the date part is formatted.
            calendar.set(year, month, dayOfMonth);
            selectedDate = sdf.format(calendar.getTime());
        }
    };

    @SuppressLint("SimpleDateFormat")
    public String combineDateTime(String time) {
        String date;
        if (selectedDate.isEmpty()) {
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            date = df.format(Calendar.getInstance().getTime());
        } else {
            date = selectedDate;
        }
        try {
            // Parses the "HH : mm" display text with an English locale so that the digits read
            // back as plain ASCII.
            SimpleDateFormat parser = new SimpleDateFormat("HH : mm", Locale.ENGLISH);
            Date dateObj = parser.parse(time);
            // Seconds are fixed at 00, so "09 : 30" becomes "09:30:00" and the method returns the
            // date, a space, then that time.
            DateFormat formatter = new SimpleDateFormat("HH:mm:00");
            String timeStr = formatter.format(dateObj);
            return date + " " + timeStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The empty string tells nextClickListener that parsing failed.
        return "";
    }

    public QueueDateTimeFragment() { }

    /**
     * The parameters come in a different order from the stored keys, with city name third, so
     * callers must follow this signature.
     */
    public static QueueDateTimeFragment newInstance(String office_id, String service_id, String city_name, String office_name, String service_name) {
        QueueDateTimeFragment fragment = new QueueDateTimeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_OFFICE_ID, office_id);
        args.putString(KEY_OFFICE_NAME, office_name);
        args.putString(KEY_SERVICE_ID, service_id);
        args.putString(KEY_SERVICE_NAME, service_name);
        args.putString(KEY_CITY_NAME, city_name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and search view changes happen only when arguments are present.
        if (getArguments() != null) {
            officeId = getArguments().getString(KEY_OFFICE_ID);
            officeName = getArguments().getString(KEY_OFFICE_NAME);
            serviceId = getArguments().getString(KEY_SERVICE_ID);
            serviceName = getArguments().getString(KEY_SERVICE_NAME);
            cityName = getArguments().getString(KEY_CITY_NAME);

            ((QueueApplicationActivity)getActivity()).getSupportActionBar().setTitle(ITSCore.getText2(507));
            ((QueueApplicationActivity)getActivity()).searchView.setQuery("", false);
            ((QueueApplicationActivity)getActivity()).searchView.clearFocus();
            ((QueueApplicationActivity)getActivity()).searchView.setIconified(true);
            ((QueueApplicationActivity)getActivity()).searchView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_queue_date_time, container, false);

        calendar = view.findViewById(R.id.calendarView);
        // Days before today cannot be selected.
        calendar.setMinDate(System.currentTimeMillis());
        calendar.setOnDateChangeListener(dateChangeListener);

        // By default the start is the current time and the end is one hour later, kept within the
        // same day at 23:59 at the latest, both in the same "HH : mm" format that the parsers expect.
        DateFormat df = new SimpleDateFormat("HH : mm");
        String timeStart = df.format(Calendar.getInstance().getTime());

        fromLabel = view.findViewById(R.id.tvTimeFromLabel);
        fromLabel.setText(ITSCore.getText2(317));
        toLabel = view.findViewById(R.id.tvTimeToLabel);
        toLabel.setText(ITSCore.getText2(318));

        fromValue = view.findViewById(R.id.tvTimeFromValue);
        fromValue.setText(timeStart);
        fromValue.setOnClickListener(timePickerListener);

        toValue = view.findViewById(R.id.tvTimeToValue);
        Calendar c;
        c = Calendar.getInstance();
        c.setTime(Calendar.getInstance().getTime());
        // Example: at 23:20 adding an hour gives 00:20 on the next day, so the day changes, the
        // calendar steps back one day and the end is set to 23:59.
        int startDay = c.get(Calendar.DAY_OF_YEAR);
        c.add(Calendar.HOUR, 1);
        if (c.get(Calendar.DAY_OF_YEAR) != startDay) {
            c.add(Calendar.DAY_OF_YEAR, -1);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
        }
        // Same formatter as the start so both fields share the pattern isBefore expects.
        String timeEnd = df.format(c.getTime());
        toValue.setText(timeEnd);
        toValue.setOnClickListener(timePickerListener);

        nextButton = view.findViewById(R.id.btnNext);
        nextButton.setText(ITSCore.getText2(343));
        nextButton.setOnClickListener(nextClickListener);

        return view;
    }
}
