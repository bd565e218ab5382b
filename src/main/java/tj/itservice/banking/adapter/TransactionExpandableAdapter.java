/*
 * Groups a flat JSON array of transactions into date headers, each with child rows of transaction
 * names and amounts shown to two decimals. The constructor does all the grouping once, filling
 * dates, sumByDate, childrenByGroup and sumByChild. The count and view methods only read these,
 * indexing them by the group and child positions the list asks for. getChild and getGroup return
 * null, and every id is 0.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class TransactionExpandableAdapter extends BaseExpandableListAdapter {
    LayoutInflater inflater;
    Context context;
    JSONArray data;
    /**
     * Each distinct Date in first-seen order; its index is the group position.
     */
    ArrayList<String> dates;
    /**
     * Maps a Date to the Sum_Date string of the first transaction with that date.
     */
    HashMap<String, String> sumByDate = new HashMap<>();
    /**
     * Maps a "group_child" position key to that transaction's Sum string.
     */
    HashMap<String, String> sumByChild = new HashMap<>();
    /**
     * One ArrayList<String> of names per group, typed as Object and cast back where it is read.
     */
    ArrayList<Object> childrenByGroup = new ArrayList<>();
    /**
     * Overwritten on each getChildView call, so it holds only the group drawn last.
     */
    ArrayList<String> currentChildren;

    public TransactionExpandableAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dates = new ArrayList<>();
        childrenByGroup = new ArrayList<>();


        ArrayList<String> children = new ArrayList<>();
        try {

            // Transactions of one date must be adjacent. A new date closes the current names list
            // into childrenByGroup and starts another, while a known date appends to the current
            // list. For dates A, A, B, the names go to [n0, n1] for group 0 and [n2] for group 1;
            // an A after B would join B's group.
            for (int i = 0; i < data.length(); i++) {
                JSONObject trn = data.getJSONObject(i);

                String sum = trn.getString("Sum");

                if (!sumByDate.containsKey(trn.getString("Date"))) {
                    sumByDate.put(trn.getString("Date"), trn.getString("Sum_Date"));

                    dates.add(trn.getString("Date"));

                    // The list is empty only at the first transaction, when there is no earlier
                    // group to close; both branches start a new list holding this name.
                    if (children.size() == 0) {
                        children = new ArrayList<>();
                        children.add(trn.getString("Name"));
                    } else {
                        childrenByGroup.add(children);
                        children = new ArrayList<>();
                        children.add(trn.getString("Name"));
                    }


                } else
                    children.add(trn.getString("Name"));

                // The key joins group and child index, so the second name of the first group gives
                // "0_1". Repeated names keep their own "Sum".
                sumByChild.put((dates.size() - 1) + "_" + (children.size() - 1), sum);

                // After the final transaction its list is added here, since no later date change
                // will add it.
                if (i == data.length() - 1)
                    childrenByGroup.add(children);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // When parsing fails partway, the open list is added if its date has no list yet,
            // keeping dates and childrenByGroup the same length.
            if (dates.size() > childrenByGroup.size())
                childrenByGroup.add(children);
        }

    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The names list for the group is read by position. The sum key
        // groupPosition_childPosition matches the one built in the constructor.
        currentChildren = (ArrayList<String>) childrenByGroup.get(groupPosition);

        View childView = inflater.inflate(
                R.layout.custom_ex_child, null);

        TextView childTxt = childView.findViewById(R.id.nameText);
        childTxt.setText(currentChildren.get(childPosition));

        TextView sumTxt = childView.findViewById(R.id.summText);
        String sum = sumByChild.get(groupPosition + "_" + childPosition);
        // String.format uses the default locale, so "1234.5" shows as 1234.50 or 1234,50 depending
        // on it. A Sum that is not numeric throws NumberFormatException.
        sumTxt.setText(String.format("%.2f", Double.parseDouble(sum)));

        return childView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same unchecked cast as in getChildView; the size is the number of names grouped under
        // that date.
        return ((ArrayList<String>) childrenByGroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return dates.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        View groupView = inflater.inflate(
                R.layout.custom_ex_group, null);


        TextView dtTxt = groupView.findViewById(R.id.dateText);

        dtTxt.setText(dates.get(groupPosition));

        TextView sumTxt = groupView.findViewById(R.id.summText);
        String sum = sumByDate.get(dates.get(groupPosition));
        // The header shows the date's Sum_Date with the same two-decimal, locale-dependent
        // formatting as child rows.
        sumTxt.setText(String.format("%.2f", Double.parseDouble(sum)));

        ImageView state_img = groupView.findViewById(R.id.ex_img);

        // Picks the arrow image from the expanded state the list passes in on each redraw.
        if (isExpanded)
            state_img.setImageResource(R.drawable.ex_open);
        else
            state_img.setImageResource(R.drawable.ex_close);

        return groupView;

    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps child rows from being selected or clicked.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
