/*
 * Shows notification history rows from a JSON array, recycling views through a holder stored in
 * the tag. Each row loads "Icon" through Glide, shows "Title", and formats "Date" in a locale
 * chosen from the stored Language_ID. For rows with code "005", the message text is passed to
 * ContactsLoader.findContactByNumber, and a non-null first value from the result replaces it. A
 * JSONException stops filling the row at the failing key.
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
import com.snappydb.SnappydbException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.service.ContactsLoader;
import tj.itservice.tawhidbank.R;

public class NotificationHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final JSONArray notifications;
    private final Context context;

    public NotificationHistoryAdapter(Context context, JSONArray notifications) {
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
        NotificationViewHolder holder = new NotificationViewHolder();
        if (convertView == null) {
            // The null parent is deliberate; the lint suppression above covers it.
            convertView = inflater.inflate(R.layout.row_notification_history, null);

            holder.title = convertView.findViewById(R.id.tvNotificationHistoryTitle);
            holder.message = convertView.findViewById(R.id.tvNotificationHistoryMessage);
            holder.time = convertView.findViewById(R.id.tvNotificationHistoryTime);
            holder.logo = convertView.findViewById(R.id.ivNotificationHistoryLogo);
            convertView.setTag(holder);
        } else
            holder = (NotificationViewHolder) convertView.getTag();

        try {
            // DATA caches the original downloaded bytes rather than the decoded image; the
            // launcher icon is shown if the load fails.
            Glide.with(context).load(notifications.getJSONObject(position).getString("Icon"))
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.logo);
            holder.title.setText(notifications.getJSONObject(position).getString("Title"));
            String date = notifications.getJSONObject(position).getString("Date");

            // An empty date clears the time view.
            if(!date.equals("")) {
                holder.time.setText(formatDate(date));
            } else {
                holder.time.setText("");
            }

            String code = notifications.getJSONObject(position).getString("Code");
            String message = notifications.getJSONObject(position).getString("Message");
            // Only code "005" goes through the lookup; any exception from it is swallowed and the
            // raw message is shown.
            if(code.equals("005")) {
                try {
                    String msg = ContactsLoader.findContactByNumber(context, message).first;
                    if (msg != null) {
                        message = msg;
                    }
                } catch (Exception ignored) {}
            }

            holder.message.setText(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Converts a "M/dd/yyyy hh:mm:ss a" string into "dd.MM.yyyy HH:mm" and returns "" if parsing
     * fails. Language_ID is read from the database on every call, and language 1 is assumed if
     * that read throws.
     */
    private static String formatDate(String date) {
        int lang = 1;
        try {
            lang = Integer.parseInt(ITSCore.getDatabase().get("Language_ID"));
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // This parser uses the device's default locale, so the AM/PM marker in the input must
        // match that locale's symbols.
        DateFormat nDate = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a");
        Date takeStrDate = null;
        try {
            takeStrDate = nDate.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat priorDate;
        // Language_ID 1 selects Russian, 2 Tajik and anything else English. The pattern is numeric
        // and 24-hour, so an input time of 03:15:00 PM becomes 15:15 in every case.
        if (lang == 1)
            priorDate = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("ru"));
        else if (lang == 2)
            priorDate = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tg"));
        else
            priorDate = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("en"));

        if (takeStrDate != null)
            return priorDate.format(takeStrDate);
        else
            return "";
    }

    public static class NotificationViewHolder {
        TextView title, message, time;

        ImageView logo;
    }
}
