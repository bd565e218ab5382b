/*
 * Builds one chat-list row for each entry of a caller-owned list of string arrays. It reads index
 * 1 as the title, 4 as the unread count, 5 as the last comment and 6 as the time. The comment line
 * falls back in stages: a fixed localized text first, then the stored comment when that is not
 * empty. Whenever the count is nonzero, a second localized text replaces it and the count badge is
 * revealed.
 */
package tj.itservice.banking.newchat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class ChatListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String[]> chats;

    public ChatListAdapter(Activity activity, List<String[]> chats) {
        super();
        this.activity = activity;
        this.chats = chats;
    }

    @Override
    public int getCount() {
        int size = chats.size();
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row.
        View view = activity.getLayoutInflater().inflate(R.layout.chat_row_contacts, null, true);

        TextView title = (TextView) view.findViewById(R.id.number);
        TextView count = (TextView) view.findViewById(R.id.notify);
        TextView comment = (TextView) view.findViewById(R.id.lastmess);
        TextView time = (TextView) view.findViewById(tj.itservice.tawhidbank.R.id.time);

        time.setText(chats.get(position)[6]);
        title.setText(chats.get(position)[1]);
        comment.setText(ITSCore.getText2(230));

        if (!chats.get(position)[5].equals("")) {
            comment.setText(chats.get(position)[5]);
        }

        // The count must be a decimal integer, since Integer.parseInt throws on anything else,
        // including an empty string. For "3" the comment is replaced and the badge shows "3"; for
        // "0" the badge keeps its layout visibility.
        int countValue = Integer.parseInt(chats.get(position)[4]);
        if (countValue != 0) {
            comment.setText(ITSCore.getText2(477));
            count.setText(chats.get(position)[4]);
            count.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
