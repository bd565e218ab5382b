/*
 * Supplies account rows to an AdapterView from a JSON array of account objects, and offers helpers
 * that search, filter and shrink that array. getView reads fields of the object at each position
 * and fills a freshly inflated account_row, loading the icon through Glide. findAccountIndex and
 * removeAccount walk the same data array that getView reads. removeAccount swaps in a new array
 * built by removeAt, so getCount and getView see the shorter list afterwards.
 * filterVisibleAccounts works on whatever array it is given and leaves data as it is.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class AccountListAdapter2 extends BaseAdapter {
    Context context;
    JSONArray data;
    /**
     * detailMode is read in getView, where it replaces the row text with Account_Name and the
     * number with Type_Name.
     */
    boolean compactMode, detailMode;
    LayoutInflater inflater;


    public AccountListAdapter2(Context context, JSONArray data, boolean compactMode, boolean detailMode) {
        this.context = context;
        this.data = data;
        this.compactMode = compactMode;
        this.detailMode = detailMode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies only the JSONObject entries, skipping null slots and non-object elements, so list
     * positions can be lower than array positions; for [objA, "x", objB], objB lands at index 1.
     */
    private static List<JSONObject> toJsonObjects(final JSONArray array) {
        final int length = array.length();
        final List<JSONObject> arrayList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            final JSONObject obj = array.optJSONObject(i);
            if (obj != null)
                arrayList.add(obj);
        }

        return arrayList;
    }

    /**
     * index refers to the filtered list from toJsonObjects, not the raw array, and an index
     * outside it throws IndexOutOfBoundsException. The given array is not changed; the returned
     * array also lacks any non-object elements.
     */
    public static JSONArray removeAt(final int index, final JSONArray array) {
        final List<JSONObject> objects = toJsonObjects(array);
        objects.remove(index);
        final JSONArray out = new JSONArray();
        for (final JSONObject obj : objects)
            out.put(obj);

        return out;
    }

    /**
     * Compares acc with each row's Account and, when present, its Card_Number. The loop never
     * stops early, so the last matching row wins, and no match returns 0, the same as a match on
     * the first row. A row without Account throws, which ends the search and returns the index
     * found so far.
     */
    public int findAccountIndex(String acc) {
        int index = 0;
        try {
            for (int i = 0; i < data.length(); i++) {

                String account = data.getJSONObject(i).getString("Account");

                // Stands in for a null card number so the equals check below still has a value to
                // compare.
                String card_number = "?????";

                if (!data.getJSONObject(i).isNull("Card_Number"))
                    card_number = data.getJSONObject(i).getString("Card_Number");

                if (acc.equals(account) || acc.equals(card_number))

                    index = i;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return index;
    }

    /**
     * Keeps entries whose Visible_Account_Number is exactly the string "1", in their original
     * order; entries without the key, with another value, or that are not objects are dropped.
     */
    public JSONArray filterVisibleAccounts(JSONArray accounts) {
        JSONArray accounts_filtered = new JSONArray();

        for (int i = 0; i < accounts.length(); i++) {
            try {

                if (accounts.getJSONObject(i).has("Visible_Account_Number") && accounts.getJSONObject(i).getString("Visible_Account_Number").equals("1"))
                    accounts_filtered.put(accounts.getJSONObject(i));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return accounts_filtered;

    }

    /**
     * objIndex counts the non-null objects seen so far, which is the position in the list that
     * removeAt builds; for [objA, null, objB], removing objB's account gives objIndex 1. Only the
     * first match is removed. A non-object slot or a row without Account throws inside the try,
     * and the loop moves on.
     */
    public void removeAccount(String account) {
        int objIndex = -1;
        for (int i = 0; i < data.length(); i++) {
            if (data.optJSONObject(i) != null)
                objIndex++;
            try {
                if (account.equals(data.getJSONObject(i).getString("Account"))) {
                    data = removeAt(objIndex, data);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onItemSelected(int position) {
    }

    /**
     * Counts every slot of data, non-object ones included.
     */
    public int getCount() {
        return data.length();
    }

    /**
     * Returns null when the slot is not a JSONObject or position is out of range, because
     * Android's JSONArray throws JSONException in both cases.
     */
    public Object getItem(int position) {
        try {
            return data.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * Every row reports the same id, 0.
     */
    public long getItemId(int position) {
        return 0;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A new row is inflated on every call and convertView is not reused. Inflating without
            // a parent means the root's layout params from account_row are not applied.
            convertView = inflater.inflate(R.layout.account_row, null);

            TextView txt = convertView.findViewById(R.id.textView1);
            TextView acc_n = convertView.findViewById(R.id.textView6);
            ImageView img = convertView.findViewById(R.id.imageView1);
            ImageView star_img = convertView.findViewById(R.id.imageView8);
            TextView appTxt = convertView.findViewById(R.id.textViewAPP);

            if (data.getJSONObject(position).has("APP"))
                appTxt.setText(data.getJSONObject(position).getString("APP"));

            // The star marks position 0 only when there are at least two rows, so a one-row list
            // never shows it.
            if (getCount() > 1 && position == 0)
                star_img.setVisibility(View.VISIBLE);
            else
                star_img.setVisibility(View.GONE);

            String imgUrl = "";
            if (data.getJSONObject(position).has("Icon"))
                imgUrl = data.getJSONObject(position).getString("Icon");

            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.drawable.placeholder)
                    .fitCenter();

            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(img);

            // Label and number are overwritten in stages: first Sum plus Mnemonic with Account,
            // then Card_Holder_Name with Card_Number for card rows, then Account_Name with
            // Type_Name in detail mode. Last, Type_Name replaces the number when
            // Visible_Account_Number is "0". A card row outside detail mode thus shows the holder
            // name above the card number.
            txt.setText(data.getJSONObject(position).getString("Sum") + " " + data.getJSONObject(position).getString("Mnemonic"));

            String acc = data.getJSONObject(position).getString("Account");

            if (!data.getJSONObject(position).isNull("Card_Number")) {
                txt.setTextSize(14.0f);
                acc = data.getJSONObject(position).getString("Card_Number");
                txt.setText(data.getJSONObject(position).getString("Card_Holder_Name"));
            }

            String type_name = data.getJSONObject(position).getString("Type_Name");

            acc_n.setText(acc);

            if (detailMode) {
                txt.setText(data.getJSONObject(position).getString("Account_Name"));
                acc_n.setText(type_name);
            }


            // This has its own try, so a failure here does not reach the outer handler, and the
            // row keeps what was already set.
            try {
                if (data.getJSONObject(position).has("Visible_Account_Number") && data.getJSONObject(position).getString("Visible_Account_Number").equals("0"))
                    acc_n.setText(type_name);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            // A missing key ends binding early; the partly filled row is still returned.
            e.printStackTrace();
        }

        return convertView;


    }
}
