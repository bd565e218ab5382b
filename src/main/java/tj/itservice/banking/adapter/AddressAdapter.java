/*
 * Adapts a two-dimensional string array into list rows, one per outer entry, each showing a name,
 * an icon chosen from a type code, and an address line. getView inflates a fresh address_row
 * layout on every call and ignores convertView. It reads column 0 for the name, column 7 for the
 * icon and columns 5 and 1 for the address text. getItem always returns null and getItemId always
 * returns 0, so callers must index the rows array themselves.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class AddressAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Each inner array needs at least eight entries, because getView reads index 7; a shorter row
     * throws ArrayIndexOutOfBoundsException.
     */
    private final String[][] rows;

    public AddressAdapter(Activity activity, String[][] rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        @SuppressLint("ViewHolder") View root = layoutInflater.inflate(R.layout.address_row, null, true);
        ImageView img = root.findViewById(R.id.img);
        TextView name = root.findViewById(R.id.name);
        TextView address = root.findViewById(R.id.address);

        name.setText(rows[position][0]);

        Drawable drawable;
        // The type code is matched as a string, so "5" and "26" both give the POS icon and any
        // unlisted code gets the default icon; a null code throws NullPointerException from the
        // string switch.
        switch (rows[position][7]) {
            case "6": // qr
                drawable = activity.getResources().getDrawable(R.drawable.ic_service_qr);
                break;

            case "5": // pos
                drawable = activity.getResources().getDrawable(R.drawable.ic_service_pos);
                break;

            case "4": // atm
                drawable = activity.getResources().getDrawable(R.drawable.ic_service_atm);
                break;

            case "26": // pos
                drawable = activity.getResources().getDrawable(R.drawable.ic_service_pos);
                break;

            default:
                drawable = activity.getResources().getDrawable(R.drawable.ic_service_default);
                break;
        }

        img.setImageDrawable(drawable);

        // An empty column 5 shows column 1 alone; otherwise localized text 453, a colon and column
        // 5 in bold come first, then a space and column 1.
        address.setText(rows[position][5].equals("") ? rows[position][1] : TextUtils.concat(Html.fromHtml(ITSCore.getText2(453) + ": <b>" + rows[position][5] + "</b>"), " ", rows[position][1]));
        return root;
    }
}
