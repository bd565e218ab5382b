/*
 * Shows notification history rows from a JSON array, with the same layout and holder recycling as
 * NotificationHistoryAdapter. The date is reformatted inline from "M/dd/yyyy hh:mm:ss a" to
 * "dd.MM.yyyy HH:mm" without any language lookup. Messages with code "005" may be replaced by the
 * result of a contact lookup. The icon is loaded last, after all text has been set.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.service.ContactsLoader;
import tj.itservice.tawhidbank.R;

public class NotificationHistoryListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private JSONArray notifications;
    private Context context;

    public NotificationHistoryListAdapter(Context context, JSONArray notifications) {
        this.notifications = notifications;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return notifications.length();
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
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationRowHolder holder = new NotificationRowHolder();
        if (convertView == null) {
            // The holder is set up only on first inflation. Recycled views return the holder from
            // their tag.
            convertView = inflater.inflate(R.layout.row_notification_history, null);

            holder.title = convertView.findViewById(R.id.tvNotificationHistoryTitle);
            holder.message = convertView.findViewById(R.id.tvNotificationHistoryMessage);
            holder.time = convertView.findViewById(R.id.tvNotificationHistoryTime);
            holder.logo = convertView.findViewById(R.id.ivNotificationHistoryLogo);
            convertView.setTag(holder);
        } else
            holder = (NotificationRowHolder) convertView.getTag();

        try {
            holder.title.setText(notifications.getJSONObject(position).getString("Title"));
            String date = notifications.getJSONObject(position).getString("Date");
            try {
                // Locale.ENGLISH lets the AM/PM marker parse on any device. The output uses
                // 24-hour time in the default locale, so 03:15:00 PM becomes 15:15.
                @SuppressLint("SimpleDateFormat") DateFormat originalFormat = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                Date date2 = originalFormat.parse(date);

                DateFormat targetFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                String formattedDate = targetFormat.format(date2);

                holder.time.setText(formattedDate);
            } catch (ParseException e) {
                // An empty or unparseable date clears the time view.
                holder.time.setText("");
                e.printStackTrace();
            }

            String code = notifications.getJSONObject(position).getString("Code");
            String message = notifications.getJSONObject(position).getString("Message");

            // Only code "005" goes through the lookup; a non-null first value from ContactsLoader
            // replaces the message, and any exception leaves the raw text.
            if(code.equals("005")) {
                try {
                    String msg = ContactsLoader.findContactByNumber(context, message).first;
                    if (msg != null) {
                        message = msg;
                    }
                } catch (Exception ignored) {}
            }

            holder.message.setText(message);
            // This runs last, so a JSONException above skips it and a recycled row keeps the image
            // it showed before; failed loads show the launcher icon.
            Glide.with(context).load(notifications.getJSONObject(position).getString("Icon"))
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public static class NotificationRowHolder {
        TextView title, message, time;

        ImageView logo;
    }
}
