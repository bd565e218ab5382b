/*
 * Shows deposit products from a JSON array as rows of a name and a logo, each row built anew in
 * getView from the object's dpName and dpLogo, with the logo loaded by Glide.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

public class DepositProductAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private JSONArray data;

    public DepositProductAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {

        return data.length();

    }



    /**
     * Prints the stack trace and returns null when the slot is not an object or is out of range.
     */
    public Object getItem(int position) {

        try {
            return data.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }



    public long getItemId(int position) {

        return 0;

    }



    /**
     * convertView is never reused: each call inflates dp_row anew without a parent.
     */
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        try {
            convertView = inflater.inflate(R.layout.dp_row, null);

            ImageView img = (ImageView) convertView.findViewById(R.id.imageView1);
            TextView txt = (TextView) convertView.findViewById(R.id.dpNameText);

            // A missing dpName throws before the logo is requested, so the image stays empty. A
            // missing dpLogo leaves the name set but starts no image load.
            txt.setText(data.getJSONObject(position).getString("dpName"));

            // The same placeholder is shown while loading and again when the load fails.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .fitCenter();

            Glide.with(context)
                    .load(data.getJSONObject(position).getString("dpLogo"))
                    .apply(options)
                    .into(img);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
