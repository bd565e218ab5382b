/*
 * Lists chat questions from a JSON array, showing "Question_Text" as the title and the "Date"
 * value as day and abbreviated month on two lines. Every call inflates a new row and ignores the
 * recycled view.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

public class ChatListAdapter extends BaseAdapter {
    Context context;
    JSONArray chats;
    private LayoutInflater inflater;
    String[]labels, texts;

    public ChatListAdapter(Context context, JSONArray chats) {
        this.context = context;
        this.chats = chats;
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount() {
        return chats.length();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChatRowHolder holder = new ChatRowHolder();
        View v = null;
        try {
                // Inflation comes first, so v is never null when a later lookup or parse throws;
                // the row is then returned partly filled.
                v = inflater.inflate(R.layout.chat_list_row, null);
                holder.title = v.findViewById(R.id.titleText);
                holder.date = v.findViewById(R.id.dateText);

                holder.title.setText(chats.getJSONObject(i).getString("Question_Text"));

                DateFormat originalFormat = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                // Concatenating with "" turns any JSON value type into text before parsing;
                // Locale.ENGLISH keeps AM/PM parseable.
                Date date = originalFormat.parse(""+chats.getJSONObject(i).get("Date"));

                // The month name follows the device's default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                String orderDate = dateFormat.format(date);

                // The space between day and month becomes a line break, and periods that some
                // locales add to abbreviated month names are removed.
                holder.date.setText(orderDate.replace(" ", "\n").replace(".", ""));
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }

        return v;
    }

    public class  ChatRowHolder
    {
        TextView title, date;
    }
}
