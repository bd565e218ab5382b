/*
 * Lists named items from a JSON array, each with an optional icon, using a shared row layout. The
 * row's description and switch are hidden. Every call inflates a new row, loads "Icon" through
 * Glide or hides the icon when it is null, and tags the row with its whole JSON object so code
 * handling clicks can read the item from the view.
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

public class CustomRowAdapter extends BaseAdapter {
    Context context;
    JSONArray items;
    private LayoutInflater inflater;

    public CustomRowAdapter(Context context, JSONArray chats) {
        this.context = context;
        this.items = chats;
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position; the item's data is available from the row's tag instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CustomRowHolder holder = new CustomRowHolder();
        View v = null;
        try {
                // A new row is created on each call, so visibility changes made below never carry
                // over to another item.
                v = inflater.inflate(R.layout.custom_row, viewGroup, false);
                holder.name =  v.findViewById(R.id.textView1);
                holder.name.setText(items.getJSONObject(i).getString("Name"));
                holder.icon =  v.findViewById(R.id.imageView4);
                View desc = v.findViewById(R.id.textView3);
                View s = v.findViewById(R.id.switch2);
                // The shared layout holds a description and a switch that this list does not fill,
                // so both are hidden.
                desc.setVisibility(View.GONE);
                s.setVisibility(View.GONE);

                // isNull is true for a missing key or a JSON null; in the null case getString
                // would otherwise return the text "null" as a URL.
                if(items.getJSONObject(i).isNull("Icon")){
                    holder.icon.setVisibility(View.GONE);
                }else{
                    Glide.with(context).load(items.getJSONObject(i).getString("Icon"))
                            .apply(new RequestOptions()
                                    .error(R.drawable.placeholder)
                                    .placeholder(R.drawable.placeholder)
                                    .fitCenter()).into(holder.icon);
                }

                // The tag is set last, so a row that hit a JSONException earlier is returned
                // without one.
                v.setTag(items.getJSONObject(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return v;
    }

    public class  CustomRowHolder
    {
        TextView name;
        ImageView icon;
    }
}
