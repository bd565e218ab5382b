/*
 * Shows a summary of the city, office, service, date and time chosen in the earlier queue steps,
 * and lets the user go back to any step, cancel, or submit the queue request. The bundle from
 * newInstance is read in onCreate, and onCreateView fills the labels and values, reformatting the
 * "dd-MM-yyyy HH:mm:ss" strings. onClick routes every button by the view's tag. Edit icons pop the
 * back stack through navigateToStep, and submit calls the "get_Queue" SOAP method. On success,
 * showQueueResult stores a QueueData and opens a dialog whose buttons come back through onClick.
 * Both dialogs are sized from visibleFrame, so they depend on onCreateView having run first.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.queue.QueueApplicationActivity;
import tj.itservice.banking.queue.QueueData;
import tj.itservice.banking.queue.QueueTicketActivity;
import tj.itservice.tawhidbank.R;

public class QueueResultFragment extends Fragment implements View.OnClickListener {

    // Argument keys for the fragment bundle
    private static final String ARG_DATE_TIME_FROM = "date_time_from";
    private static final String ARG_DATE_TIME_TO = "date_time_to";
    private static final String ARG_OFFICE_ID = "office_id";
    private static final String ARG_SERVICE_ID = "service_id";
    private static final String ARG_CITY_NAME = "city_name";
    private static final String ARG_OFFICE_NAME = "office_name";
    private static final String ARG_SERVICE_NAME = "service_name";
    /**
     * Static, so it is shared by every instance. onClick sets it just before navigateToStep passes
     * it to the host's onNavigateBack.
     */
    private static String previousFragmentTag = "";
    private String dateTimeFrom;
    private String dateTimeTo;
    private String officeId;
    private String serviceId;
    private String cityName;
    private String officeName;
    private String serviceName;
    /**
     * The window's visible area, measured once in onCreateView. Both dialogs are made 80% of its
     * width.
     */
    Rect visibleFrame;
    TextView cityValueView, officeValueView, serviceValueView, timeLabelView, cityLabelView, serviceLabelView, officeLabelView, dateLabelView, dateValueView, timeValueView;
    Button makeRequestButton, cancelRequestButton;
    ImageView editCityButton, editOfficeButton, editServiceButton, editDateButton, editTimeButton;
    FragmentManager fragmentManager;
    /**
     * Assigned only by showQueueResult when every field parses. The ticket button passes it to
     * QueueTicketActivity, and it stays null if parsing failed on the first try.
     */
    QueueData dataQueueApplication;

    /**
     * The two date-time strings are expected as "dd-MM-yyyy HH:mm:ss". Otherwise formatDate and
     * formatTimeRange cannot parse them, and the date and time rows show no parsed values.
     */
    public static QueueResultFragment newInstance(String officeId, String serviceId, String dateTimeFrom, String dateTimeTo, String cityName, String officeName, String serviceName) {
        QueueResultFragment fragment = new QueueResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CITY_NAME, cityName);
        args.putString(ARG_OFFICE_ID, officeId);
        args.putString(ARG_OFFICE_NAME, officeName);
        args.putString(ARG_SERVICE_ID, serviceId);
        args.putString(ARG_SERVICE_NAME, serviceName);
        args.putString(ARG_DATE_TIME_FROM, dateTimeFrom);
        args.putString(ARG_DATE_TIME_TO, dateTimeTo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields stay null and the host's action bar is left untouched.
        // With arguments, the host (which must be a QueueApplicationActivity, or the casts throw)
        // hides its menu item and search view for this summary step.
        if (getArguments() != null) {
            cityName = getArguments().getString(ARG_CITY_NAME);
            officeId = getArguments().getString(ARG_OFFICE_ID);
            officeName = getArguments().getString(ARG_OFFICE_NAME);
            serviceId = getArguments().getString(ARG_SERVICE_ID);
            serviceName = getArguments().getString(ARG_SERVICE_NAME);
            dateTimeFrom = getArguments().getString(ARG_DATE_TIME_FROM);
            dateTimeTo = getArguments().getString(ARG_DATE_TIME_TO);

            ((QueueApplicationActivity) getActivity()).menuItem.setVisible(false);
            ((QueueApplicationActivity) getActivity()).getSupportActionBar().setTitle(ITSCore.getText2(501));
            ((QueueApplicationActivity) getActivity()).searchView.setQuery("", false);
            ((QueueApplicationActivity) getActivity()).searchView.clearFocus();
            ((QueueApplicationActivity) getActivity()).searchView.setIconified(true);
            ((QueueApplicationActivity) getActivity()).searchView.setVisibility(View.GONE);
        }
        // Kept for navigateToStep, which pops entries from this manager.
        fragmentManager = getFragmentManager();
    }

    @SuppressLint("SimpleDateFormat")
    private String formatDate(String dateString) {
        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String targetDate = "";
        try {
            Date date = originalFormat.parse(dateString);
            targetDate = new SimpleDateFormat("dd MMMM yyyy, EEEE").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetDate;
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTimeRange(String dateTimeFrom, String dateTimeTo) {
        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("HH:mm");
        String formattedTimeFrom = "";
        String formattedTimeTo = "";

        try {
            Date dateFrom = originalFormat.parse(dateTimeFrom);
            formattedTimeFrom = targetFormat.format(dateFrom);

            Date dateTo = originalFormat.parse(dateTimeTo);
            formattedTimeTo = targetFormat.format(dateTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ITSCore.getText2(317) + " " + formattedTimeFrom + " " + ITSCore.getText2(318) + " " + formattedTimeTo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_queue_result, container, false);

        // Measured here because the dialogs opened later read its width.
        visibleFrame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

        // Every clickable view here registers this fragment as its listener. onClick tells them
        // apart only by their tags, so the layout tags must match the switch literals.
        makeRequestButton = rootView.findViewById(R.id.btnMakeRequest);
        makeRequestButton.setText(ITSCore.getText2(514));
        makeRequestButton.setOnClickListener(this);

        cancelRequestButton = rootView.findViewById(R.id.btnCancelRequest);
        cancelRequestButton.setText(ITSCore.getText2(515));
        cancelRequestButton.setOnClickListener(this);

        editCityButton = rootView.findViewById(R.id.ivEditCity);
        editCityButton.setOnClickListener(this);

        editOfficeButton = rootView.findViewById(R.id.ivEditOffice);
        editOfficeButton.setOnClickListener(this);

        editServiceButton = rootView.findViewById(R.id.ivEditService);
        editServiceButton.setOnClickListener(this);

        editDateButton = rootView.findViewById(R.id.ivEditDate);
        editDateButton.setOnClickListener(this);

        editTimeButton = rootView.findViewById(R.id.ivEditTime);
        editTimeButton.setOnClickListener(this);

        cityLabelView = rootView.findViewById(R.id.tvCityLabel);
        cityLabelView.setText(ITSCore.getText2(516));

        cityValueView = rootView.findViewById(R.id.tvCityValue);
        cityValueView.setText(cityName);

        officeLabelView = rootView.findViewById(R.id.tvOfficeLabel);
        officeLabelView.setText(ITSCore.getText2(517));

        officeValueView = rootView.findViewById(R.id.tvOfficeValue);
        officeValueView.setText(officeName);

        serviceLabelView = rootView.findViewById(R.id.tvServiceLabel);
        serviceLabelView.setText(ITSCore.getText2(511));

        serviceValueView = rootView.findViewById(R.id.tvServiceValue);
        serviceValueView.setText(serviceName);

        dateLabelView = rootView.findViewById(R.id.tvDateLabel);
        dateLabelView.setText(ITSCore.getText2(49));

        dateValueView = rootView.findViewById(R.id.tvDateValue);
        dateValueView.setText(formatDate(dateTimeFrom));

        timeLabelView = rootView.findViewById(R.id.tvTimeLabel);
        timeLabelView.setText(ITSCore.getText2(518));

        timeValueView = rootView.findViewById(R.id.tvTimeValue);
        timeValueView.setText(formatTimeRange(dateTimeFrom, dateTimeTo));

        return rootView;
    }

    /**
     * Step 0 pops just the top entry, which returns to the date-time step. Any other value goes to
     * popBackStack(int, flags) as a back-stack entry id, so that entry and everything above it are
     * removed. The host is told afterwards, so previousFragmentTag must already be set.
     */
    private void navigateToStep(int stepBackTo) {
        if (stepBackTo == 0) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.popBackStack(stepBackTo, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        ((QueueApplicationActivity) getActivity()).onNavigateBack(false, previousFragmentTag);
    }

    /**
     * Reads twelve fields from the reply. Any missing key throws, the exception is only logged,
     * and the success dialog is still shown with dataQueueApplication left unchanged. The dialog
     * cannot be cancelled, and its two buttons are handled by onClick through the tags "btnFinish"
     * and "btnTicket".
     */
    public void showQueueResult(JSONObject data) {
        try {
            int queue_id = data.getInt("queue_id");
            String service_image = data.getString("service_image");
            String service_name = data.getString("service_name");
            String office_name = data.getString("office_name");
            String office_latitude = data.getString("office_latitude");
            String office_longitude = data.getString("office_longitude");
            String queue_number = data.getString("queue_number");
            String queue_date = data.getString("queue_date");
            String window_number = data.getString("window_number");
            String queue_status = data.getString("queue_status");
            String queue_status_text = data.getString("queue_status_text");
            String queue_mark = data.getString("queue_mark");

            dataQueueApplication = new QueueData(queue_id, service_image, service_name, office_name, queue_number, queue_date, window_number, queue_status, office_latitude, office_longitude, queue_status_text, queue_mark);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        @SuppressLint("InflateParams") View dialogView = android.view.View.inflate(ITSCore.getActivity(), R.layout.dialog_queue_success, null);
        TextView tvSuccess = dialogView.findViewById(R.id.tvSuccess);
        tvSuccess.setText(ITSCore.getText2(519));

        Button btnFinish = dialogView.findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(this);
        btnFinish.setText(ITSCore.getText2(429));

        Button btnTicket = dialogView.findViewById(R.id.btnTicket);
        btnTicket.setOnClickListener(this);
        btnTicket.setText(ITSCore.getText2(520));

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // The window is resized after show(). For example, a visible width of 1080 px gives a
        // dialog 864 px wide, with height wrapping its content.
        dialog.getWindow().setLayout(((int) (0.80f * visibleFrame.width())), RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A confirmation dialog with the same 80% width. OK closes the whole host activity without
     * setting a result, while Cancel only dismisses the dialog.
     */
    private void showCancelDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        @SuppressLint("InflateParams") View dialogView = android.view.View.inflate(ITSCore.getActivity(), R.layout.dialog_queue_cancel, null);
        TextView tvText = dialogView.findViewById(R.id.tvText);
        tvText.setText(ITSCore.getText2(521));

        Button btnOk = dialogView.findViewById(R.id.btnOk);
        btnOk.setText(ITSCore.getText2(73));

        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        btnCancel.setText(ITSCore.getText2(74));

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        dialog.getWindow().setLayout(((int) (0.80f * visibleFrame.width())), RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The listeners are attached after create() because they need the dialog instance to
        // dismiss it.
        btnOk.setOnClickListener((view) -> {
            dialog.dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        btnCancel.setOnClickListener((view) -> dialog.dismiss());
    }

    @Override
    public void onClick(View view) {
        // Tags that match no case fall through to default and do nothing.
        switch (view.getTag().toString()) {
            case "ivEditCity":
                // Each edit case records which step the host returns to before popping. City,
                // office and service map to back-stack ids 1, 2 and 3.
                previousFragmentTag = "QueueCityFragment";
                navigateToStep(1);
                break;

            case "ivEditOffice":
                previousFragmentTag = "QueueOfficeFragment";
                navigateToStep(2);
                break;

            case "ivEditService":
                previousFragmentTag = "QueueServiceFragment";
                navigateToStep(3);
                break;

            // Date and time are chosen on one screen, so both icons pop only the top entry.
            case "ivEditDate":
            case "ivEditTime":
                previousFragmentTag = "QueueDateTimeFragment";
                navigateToStep(0);
                break;

            case "btnMakeRequest":
                submitQueueRequest();
                break;

            case "btnCancelRequest":
                showCancelDialog();
                break;

            case "btnTicket":
                Intent ticketActivity = new Intent(getActivity(), QueueTicketActivity.class);
                // QueueData is cast to Parcelable to be sent as an extra. It is null if the result
                // failed to parse.
                ticketActivity.putExtra("dataQueueApplication", (Parcelable) dataQueueApplication);
                startActivity(ticketActivity);
                break;

            // The activity is finished either way. The RESULT_OK result is set only when the
            // activity reference is still present.
            case "btnFinish":
                if (getActivity() != null) {
                    Intent returnIntent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                }
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    /**
     * Writes the four selected values into the host activity's own launching intent, then starts
     * the "get_Queue" call with a listener that handles its reply.
     */
    private void submitQueueRequest() {
        getActivity().getIntent().putExtra("Office_ID", officeId);
        getActivity().getIntent().putExtra("Service_ID", serviceId);
        getActivity().getIntent().putExtra("Date_Time_From", dateTimeFrom);
        getActivity().getIntent().putExtra("Date_Time_End", dateTimeTo);

        new CallSoap("get_Queue", new SoapListener() {
            @Override
            public void onFinished(String[] response) {
                // response[0] equal to "1" means the call itself succeeded, and response[1] then
                // holds JSON. Otherwise response[1] is shown as a long toast.
                if (!response[0].equals("1")) {
                    Toast.makeText(getActivity(), response[1], Toast.LENGTH_LONG).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response[1]);
                        String Code = jsonObject.getString("Code");
                        String Message = jsonObject.getString("Message");
                        // "data" is read before Code is checked. A reply without "data" therefore
                        // lands in the catch and shows text 499, not the server's Message.
                        JSONObject data = jsonObject.getJSONObject("data");

                        // Only Code "1" opens the success dialog. Any other code shows the
                        // server's Message as a short toast.
                        if (Code.equals("1")) {
                            showQueueResult(data);
                        } else {
                            Toast.makeText(getActivity(), Message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), ITSCore.getText2(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
