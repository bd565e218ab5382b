/*
 * Turns a list of contact arrays into rows that show a name, a number and an optional round
 * avatar. Each row has a button that opens an SMS to the contact, prefilled with the invite text
 * from the InviteTextJoin preference. Every getView call inflates a new row instead of reusing
 * convertView.
 */
package tj.itservice.banking.contacts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class ContactsAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String[]> items;
    private String inviteText = "";

    public ContactsAdapter(Activity context, List<String[]> items) {
        activity = context;
        this.items = items;
        // Read once per adapter, so every row's SMS uses the same text.
        inviteText = ITSCore.getPreference("InviteTextJoin");
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.contact_row_2, null, true);
        ViewFlipper vf = (ViewFlipper) rowView.findViewById(R.id.vf);
        Button share = (Button) rowView.findViewById(R.id.share);
        TextView nameView = (TextView) rowView.findViewById(R.id.imya);
        TextView tvContactNumber = (TextView) rowView.findViewById(R.id.tvContactNumber);
        tvContactNumber.setText(this.items.get(position)[1]);
        ImageView img = (ImageView) rowView.findViewById(R.id.avatar);
        // Index 3 is an avatar URI. When it is null, the layout's default image stays.
        if(items.get(position)[3] != null)
            Glide.with(activity).load(Uri.parse(items.get(position)[3])).apply(RequestOptions.circleCropTransform()).into(img);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An smsto URI with ACTION_SENDTO targets messaging apps, and sms_body fills in
                // the message text.
                Uri uri = Uri.parse("smsto:" + items.get(position)[1]);
                Intent shareIntent = new Intent(Intent.ACTION_SENDTO, uri);
                shareIntent.putExtra("sms_body", inviteText);
                activity.startActivity(shareIntent);
            }
        });

        nameView.setText(this.items.get(position)[0]);
        // When index 2 equals "1", the flipper keeps its first child; any other value switches it
        // to the second child.
        if (!this.items.get(position)[2].equals("1")) {
            vf.setDisplayedChild(1);
        }
        return rowView;
    }
}
