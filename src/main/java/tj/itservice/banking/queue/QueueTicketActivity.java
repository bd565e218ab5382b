/*
 * Shows one queue ticket, received as a serialized QueueData extra, and lets the user share it as
 * an image, open its office on a map and rate the service. onCreate reads the ticket with its
 * status and rating, builds the toolbar and calls bindViews, which fills the ticket fields and
 * decides whether the rate button is shown. Every button and star tap goes through onClick, which
 * dispatches on the view's tag. Rating runs from showRateDialog to star taps in setRating, then
 * submitRating sends the mark through CallSoap, and onRateResponse acts on the server's Code.
 */
package tj.itservice.banking.queue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.payment.form.PaymentChequeActivity;
import tj.itservice.tawhidbank.R;

public class QueueTicketActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares it and it outlives this screen; it becomes true only when
     * onRateResponse gets a Code other than "0".
     */
    public static boolean rated = false;

    TextView titleView, positionLabelView, queueNumberView,
            serviceNameView, windowView, dateView;
    ConstraintLayout ticketLayout;

    Button shareButton, mapButton, rateButton;
    /**
     * Null when the extra is missing or is not a QueueData; bindViews then leaves the ticket text
     * views unset.
     */
    QueueData ticket;
    ProgressDialog progressDialog;
    /**
     * queueId, status and rating keep these defaults when onCreate fails before setting them;
     * status 0 hides the rate button.
     */
    String queueId = "";
    int status = 0;
    /**
     * Holds the five star views of the current rate dialog in order, so index i is star i+1;
     * setRating relies on this order.
     */
    private final ArrayList<ImageView> starViews = new ArrayList<>();
    /**
     * Starts as the ticket's saved rating, then follows the star picked in the dialog; Cancel
     * resets it to 0 and submitRating refuses 0.
     */
    int rating = 0;
    AlertDialog rateDialog;
    /**
     * Visible window area measured in onCreate; showRateDialog sizes the dialog from its width.
     */
    Rect displayFrame;
    private void bindViews() {
        // Looked up even without a ticket because shareTicket captures this layout.
        ticketLayout = findViewById(R.id.clQueueTicket);
        if (ticket != null) {

            titleView = findViewById(R.id.tvTitle);
            titleView.setText(ticket.officeName);

            positionLabelView = findViewById(R.id.tvPositionLabel);
            positionLabelView.setText(ITSCore.getText2(512) + ": ");

            queueNumberView = findViewById(R.id.tvQueueNumber);
            queueNumberView.setText(ticket.queueNumber);

            serviceNameView = findViewById(R.id.tvServiceName);
            String serviceName = ITSCore.getText2(511) + ": " + ticket.serviceName;
            // The bold span starts at the first colon, so only ": value" is bold. With label
            // "Window" and value "3", "Window: 3" is bold from index 6 on. If the label
            // itself contains a colon, bolding starts at that colon instead.
            int serviceNameBoldStart = serviceName.split(":")[0].length();
            SpannableStringBuilder serviceNameText = new SpannableStringBuilder(serviceName);
            serviceNameText.setSpan(new StyleSpan(Typeface.BOLD), serviceNameBoldStart, (serviceName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // span to bold
            serviceNameView.setText(serviceNameText);

            windowView = findViewById(R.id.tvWindow);
            String window = ITSCore.getText2(510) + ": " + ticket.windowName;
            int windowBoldStart = window.split(":")[0].length();
            SpannableStringBuilder windowText = new SpannableStringBuilder(window);
            windowText.setSpan(new StyleSpan(Typeface.BOLD), windowBoldStart, (window.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // span to bold
            windowView.setText(windowText);

            dateView = findViewById(R.id.tvDate);
            String date = ITSCore.getText2(509) + ": " + ticket.date;
            int dateBoldStart = date.split(":")[0].length();
            SpannableStringBuilder dateText = new SpannableStringBuilder(date);
            dateText.setSpan(new StyleSpan(Typeface.BOLD), dateBoldStart, (date.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // span to bold
            dateView.setText(dateText);

        }

        shareButton = findViewById(R.id.btnShareTicket);
        shareButton.setText(ITSCore.getText2(213));
        shareButton.setOnClickListener(this);

        mapButton = findViewById(R.id.btnMap);
        mapButton.setText(ITSCore.getText2(508));
        mapButton.setOnClickListener(this);

        rateButton = findViewById(R.id.btnRate);
        rateButton.setText("Оценить");
        rateButton.setOnClickListener(this);

        // The rate button stays only for a nonzero status that is not an already rated status 1:
        // status 1 with rating 0 shows it, status 1 with rating 4 hides it, and status 0 always
        // hides it.
        if (status == 0 || (status == 1 && rating > 0)) {
            rateButton.setVisibility(View.GONE);
        }

    }

    private void setRating(String tag) {
        // The star number comes from the tag, so "ivStar_3" gives 3; all five stars are reset
        // before the first rating ones are filled, which also clears a higher earlier pick.
        rating = Integer.parseInt(tag.replace("ivStar_", ""));

        for (int i = 0; i < 5; i++) {
            starViews.get(i).setImageResource(R.drawable.ic_star_border_black_24dp);
        }

        for (int i = 0; i < rating; i++) {
            starViews.get(i).setImageResource(R.drawable.ic_star_black_24dp);
        }
    }

    private void onRateResponse(String[] result) {

        // The progress dialog shown by submitRating is closed first, whatever the response holds.
        progressDialog.dismiss();

        try {
            // result[1] must be a JSON object with string fields Code and Message; a parse failure
            // is only logged and leaves the rate dialog open.
            JSONObject response = new JSONObject(result[1]);
            String code = response.getString("Code");
            String message = response.getString("Message");

            // Code "0" keeps the dialog open for another try; any other code closes it, hides the
            // rate button and sets rated.
            if (code.equals("0")) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            } else {
                rateDialog.dismiss();
                rateButton.setVisibility(View.GONE);
                rated = true;
            }

            // Runs for every code, after the branch above.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openMap() {
        String uriBegin = "http://maps.google.com/maps?q=loc:";
        // Latitude 38.5 and longitude 68.7 yield the query "38.5,68.7" after the loc: prefix.
        String query = ticket.latitude + "," + ticket.longitude;
        String uriString = uriBegin + query;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        // Binds the intent to the Google Maps app package instead of letting any map handler take
        // it.
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(ITSCore.getActivity());
        View dialogLayout = inflater.inflate(R.layout.queue_rate_dialog, null);

        TextView tv = dialogLayout.findViewById(R.id.tv_queue_rate_label);
        tv.setText("Качество Обслуживания");

        // star views of a previously shown dialog are dropped so indices 0..4 belong to this one
        starViews.clear();

        ImageView ivStar1 = dialogLayout.findViewById(R.id.iv_star_1);
        ivStar1.setOnClickListener(this);
        starViews.add(ivStar1);

        ImageView ivStar2 = dialogLayout.findViewById(R.id.iv_star_2);
        ivStar2.setOnClickListener(this);
        starViews.add(ivStar2);

        ImageView ivStar3 = dialogLayout.findViewById(R.id.iv_star_3);
        ivStar3.setOnClickListener(this);
        starViews.add(ivStar3);

        ImageView ivStar4 = dialogLayout.findViewById(R.id.iv_star_4);
        ivStar4.setOnClickListener(this);
        starViews.add(ivStar4);

        ImageView ivStar5 = dialogLayout.findViewById(R.id.iv_star_5);
        ivStar5.setOnClickListener(this);
        starViews.add(ivStar5);

        Button btnCancel = dialogLayout.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnCancel.setText(ITSCore.getText2(217));

        Button btnRate = dialogLayout.findViewById(R.id.btnRateRequest);
        btnRate.setOnClickListener(this);
        btnRate.setText("Оценить");

        builder.setView(dialogLayout);
        // Not cancelable, so back presses and outside taps leave it open; only Cancel or a
        // response with a Code other than "0" closes it.
        builder.setCancelable(false);
        rateDialog = builder.create();
        rateDialog.show();

        // Width is 80% of the display frame measured in onCreate, so 1080 px gives 864; height
        // wraps content. The layout is set after show() so the dialog window already exists.
        int dialogWidth = (int) (displayFrame.width() * 0.8f);
        rateDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void submitRating() {
        if (rating > 0) {

            // Mark and queue id are put as string extras on the intent of ITSCore.getActivity()
            // just before the set_Queue_Mark call, whose result comes back through onRateResponse.
            ITSCore.getActivity().getIntent().putExtra("Mark_ID", String.valueOf(rating));
            ITSCore.getActivity().getIntent().putExtra("Queue_ID", String.valueOf(queueId));
            progressDialog.show();

            new CallSoap("set_Queue_Mark", result -> onRateResponse(result));

        } else {
            // Reached when no star was picked or Cancel reset the rating; nothing is sent.
            Toast.makeText(this, "Поставьте оценку, пожалуйста!", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareTicket() {
        // The ticket card becomes a bitmap that is inserted into the device image store; a null
        // path means the insert failed and nothing is shared.
        Bitmap bitmap = PaymentChequeActivity.captureView(ticketLayout);

        String pathOfBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);
        if (pathOfBmp == null) return;
        Uri bmpUri = Uri.parse(pathOfBmp);

        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void onClick(View v) {
        // Dispatch uses each view's tag string, not its id, so every view given this listener
        // needs a matching tag; a view with no tag makes getTag() return null and toString throw.
        switch (v.getTag().toString()) {
            case "btnMap":
                openMap();
                break;

            case "btnRate":
                showRateDialog();
                break;

            case "btnRateRequest":
                submitRating();
                break;

            case "btnCancel":
                // Dropping the pick here means a reopened dialog needs a fresh star before
                // submitting.
                rating = 0;
                rateDialog.dismiss();
                break;

            case "ivStar_1":
            case "ivStar_2":
            case "ivStar_3":
            case "ivStar_4":
            case "ivStar_5":
                // The tag string names the star, which setRating turns into a number.
                setRating(v.getTag().toString());
                break;

            case "btnShareTicket":
                shareTicket();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_ticket);

        displayFrame = new Rect();
        // Measured once here and reused by every showRateDialog call.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        try {
            // Any failure here, a missing extra included, is logged and leaves the fields as set
            // before the throw; a null ticket throws at the queueId line.
            ticket = (QueueData) getIntent().getSerializableExtra("dataQueueApplication");
            queueId = String.valueOf(this.ticket.queueId);
            // status and rating arrive as strings and must parse as integers.
            status = Integer.parseInt(this.ticket.status);
            rating = Integer.parseInt(this.ticket.rating);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar myToolbar = findViewById(R.id.toolbar);
        TextView myToolbarTitle = myToolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            // Title is text 513, then " № " and the queue id, so id 42 ends in "№ 42"; with no
            // ticket the id part is empty.
            myToolbarTitle.setText(ITSCore.getText2(513) + " № " + queueId);
        }

        // Runs last because it reads ticket, status and rating set above.
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
