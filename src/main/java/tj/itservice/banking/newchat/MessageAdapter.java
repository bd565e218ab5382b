/*
 * Draws a chat thread from a caller-owned list of string arrays, inflating a new row on each call.
 * Slot 2 equal to "1" picks the sender's layout, anything else the other party's. Slot 5 "01"
 * shows slot 1 as text, and "02" loads slot 1 as an image URL. Slot 4 is the time and slot 7 a day
 * label, shown as a header whenever it changes from the previous row. Runs of messages from the
 * same side hide the avatar and switch bubble background. Tapping an image opens FullSreenImg, and
 * the resend button reports to a MessDialog host.
 */
package tj.itservice.banking.newchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tj.itservice.tawhidbank.R;

public class MessageAdapter extends BaseAdapter {

    String dateFormat = "M/dd/yyyy hh:mm:ss a";
    private final Activity activity;
    private final List<String[]> messages;

    public MessageAdapter(Activity activity, List<String[]> messages) {
        super();
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Slot 0 must be a decimal integer, since Integer.parseInt throws otherwise.
        return Integer.parseInt(messages.get(position)[0]);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view;
        if (messages.get(position)[2].equals("1")) {
            //My message
            view = inflater.inflate(R.layout.chat_row_mess_me, null, true);
            ImageView imageview = (ImageView) view.findViewById(R.id.imageview2);
            LinearLayout boxComment = (LinearLayout) view.findViewById(tj.itservice.tawhidbank.R.id.content);

            // A type other than "01" or "02" leaves both the text and image areas at their layout
            // defaults.
            if (messages.get(position)[5].equals("01")) {
                CardView imageBox = (CardView) view.findViewById(R.id.imagecontent);
                imageBox.setVisibility(View.GONE);

                TextView commentView = (TextView) view.findViewById(tj.itservice.tawhidbank.R.id.text);
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(messages.get(position)[1]);
            } else if (messages.get(position)[5].equals("02")) {
                CardView imageBox = (CardView) view.findViewById(R.id.imagecontent);
                imageBox.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView) view.findViewById(R.id.imgMess);
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_img);

                RequestOptions requestOptions = new RequestOptions();
                // The placeholder shows while loading and also replaces the image when the load
                // fails.
                requestOptions.error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .fitCenter();

                Glide.with(activity)
                        .load(messages.get(position)[1])
                        .apply(requestOptions)
                        .into(iv);

                iv.setOnClickListener(v -> onSentImageClick(position, v));
                // Status "2" shows the progress bar over the image.
                if (messages.get(position)[3].equals("2")) {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }

            TextView time = (TextView) view.findViewById(tj.itservice.tawhidbank.R.id.time);
            time.setText(messages.get(position)[4]);

            try {
                // For position 0, get(-1) throws IndexOutOfBoundsException, and the catch shows
                // the header, so the first row always gets one. With labels "A", "A", "B", headers
                // appear on rows 0 and 2.
                if (!messages.get(position)[7].equals(messages.get(position - 1)[7])) {
                    TextView dateHeader = (TextView) view.findViewById(R.id.date_mess);
                    dateHeader.setVisibility(View.VISIBLE);
                    dateHeader.setText(messages.get(position)[7]);
                }

            } catch (Exception ex) {
                TextView dateHeader = (TextView) view.findViewById(R.id.date_mess);
                dateHeader.setVisibility(View.VISIBLE);
                dateHeader.setText(messages.get(position)[7]);
            }

            // The avatar is made INVISIBLE rather than GONE, so the bubble keeps its indent, and
            // the bubble switches to blue_buble2 when the previous row is also the sender's own.
            if (position > 0 && messages.get(position - 1)[2].equals("1")) {
                imageview.setVisibility(View.INVISIBLE);
                boxComment.setBackgroundResource(R.drawable.blue_buble2);
            }

            ImageButton imageButton = (ImageButton) view.findViewById(R.id.reSend);
            // The resend button appears only for status "0".
            if (messages.get(position)[3].equals("0")) {
                imageButton.setVisibility(View.VISIBLE);
            }
            imageButton.setOnClickListener(v -> onResendClick(position, v));
        } else {
            //Friend message
            view = inflater.inflate(R.layout.chat_row_mess_friend, null, true);
            ImageView imageview = (ImageView) view.findViewById(R.id.imageview2);
            LinearLayout boxComment = (LinearLayout) view.findViewById(tj.itservice.tawhidbank.R.id.content);

            if (messages.get(position)[5].equals("01")) {
                CardView imageBox = (CardView) view.findViewById(R.id.imagecontent);
                imageBox.setVisibility(View.GONE);

                TextView commentView = (TextView) view.findViewById(tj.itservice.tawhidbank.R.id.text);
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(messages.get(position)[1]);
            } else if (messages.get(position)[5].equals("02")) {
                CardView imageBox = (CardView) view.findViewById(R.id.imagecontent);
                imageBox.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView) view.findViewById(R.id.imgMess);
                // Received images get the same placeholder handling but no progress bar.
                iv.setOnClickListener(v -> onReceivedImageClick(position, v));

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .fitCenter();

                Glide.with(activity)
                        .load(messages.get(position)[1])
                        .apply(requestOptions)
                        .into(iv);
            }

            TextView time = (TextView) view.findViewById(tj.itservice.tawhidbank.R.id.time);
            time.setText(messages.get(position)[4]);

            try {
                if (!messages.get(position)[7].equals(messages.get(position - 1)[7])) {
                    TextView dateHeader = (TextView) view.findViewById(R.id.date_mess);
                    dateHeader.setVisibility(View.VISIBLE);
                    dateHeader.setText(messages.get(position)[7]);
                }
            } catch (Exception ex) {
                TextView dateHeader = (TextView) view.findViewById(R.id.date_mess);
                dateHeader.setVisibility(View.VISIBLE);
                dateHeader.setText(messages.get(position)[7]);
            }
            // Mirrors the sender side: a previous row that is also not "1" hides the avatar and
            // switches the bubble to white_buble2.
            if (position > 0 && !messages.get(position - 1)[2].equals("1")) {
                imageview.setVisibility(View.INVISIBLE);
                boxComment.setBackgroundResource(R.drawable.white_buble2);
            }
        }
        return view;
    }

    /**
     * Passes the URL under the "url" extra, which FullSreenImg reads.
     */
    private void openImage(String url) {
        Intent myIntent = new Intent(activity, FullSreenImg.class);
        myIntent.putExtra("url", url);
        activity.startActivity(myIntent);
    }

    private void onSentImageClick(int position, View v) {
        String url = messages.get(position)[1];
        openImage(url);
    }

    /**
     * Only a MessDialog host is notified; it is cast to ItemActionListener and receives the row
     * position and slot 0.
     */
    private void onResendClick(int position, View v) {
        if (activity instanceof MessDialog) {
            ItemActionListener activity = (ItemActionListener) this.activity;
            activity.onResend(position, messages.get(position)[0]);
        }
    }

    private void onReceivedImageClick(int position, View v) {
        String url = messages.get(position)[1];
        openImage(url);
    }
}
