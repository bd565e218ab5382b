/*
 * Shows an operation history as an expandable list with two groups: incoming entries in group 0
 * and outgoing entries in group 1. The constructor walks the JSON array once and splits each entry
 * by its Debet amount. Each entry's signed amount, purpose, date and the entry itself go into
 * parallel per-group lists, which child views index by group and child position. Group headers
 * show the caller's totals with a sign and a colour. getChild, getGroup and the id methods return
 * placeholders, so a row exposes its entry only through the view tag.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class GroupedHistoryAdapter extends BaseExpandableListAdapter {
    /**
     * Filled only after every entry is split. If any entry throws a JSONException, it stays empty
     * and no groups appear.
     */
    ArrayList<String> groupTitles;
    /**
     * Totals passed in by the caller: the incoming (credit) total, shown with "+" on group 0, and
     * the outgoing (debit) total, shown with "-" on group 1. They are shown only in the group
     * headers.
     */
    String creditValue, debitValue;

    Context context;
    JSONArray items;
    private LayoutInflater inflater = null;

    /**
     * Each of these four holds two lists, index 0 for incoming and 1 for outgoing, and lists at
     * the same group index stay aligned by child position.
     */
    ArrayList<Object> amountLists = new ArrayList<>();
    ArrayList<Object> purposeLists = new ArrayList<>();
    ArrayList<Object> dateLists = new ArrayList<>();
    ArrayList<Object> objectLists = new ArrayList<>();

    public GroupedHistoryAdapter(Context context, JSONArray items, String credit, String debit) {
        creditValue = credit;
        debitValue = debit;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupTitles = new ArrayList<>();

        try {
            // The lists with suffix 2 collect the outgoing group.
            ArrayList<String> amounts = new ArrayList<>(),
                    amounts2 = new ArrayList<>(),
                    purposes = new ArrayList<>(),
                    purposes2 = new ArrayList<>(),
                    dates = new ArrayList<>(),
                    dates2 = new ArrayList<>();
            ArrayList<Object> objects = new ArrayList<>(),
                    objects2 = new ArrayList<>();

            for (int i = 0; items.length() > i; i += 1) {
                JSONObject i_item = items.getJSONObject(i);
                String debet = i_item.getString("Debet"),
                        itemCredit = i_item.getString("Credit");
                // Spaces are stripped before parsing, so "1 250.00" reads as 1250.0. A
                // NumberFormatException is not a JSONException and leaves the constructor.
                double value = Double.parseDouble(i_item.getString("Debet").replace(" ", ""));

                // A zero debit marks an incoming entry, shown as "+" and its Credit text. Any
                // other value is outgoing and shows "-" with the Debet text as received, spaces
                // included.
                if (value == 0) {
                    objects.add(i_item);
                    amounts.add("+" + itemCredit);
                    purposes.add(i_item.getString("Purpose"));
                    dates.add(i_item.getString("Date"));
                } else {
                    objects2.add(i_item);
                    amounts2.add("-" + debet);
                    purposes2.add(i_item.getString("Purpose"));
                    dates2.add(i_item.getString("Date"));
                }
            }

            amountLists.add(amounts);
            amountLists.add(amounts2);
            purposeLists.add(purposes);
            purposeLists.add(purposes2);
            dateLists.add(dates);
            dateLists.add(dates2);
            objectLists.add(objects);
            objectLists.add(objects2);

            // Titles go in last, so getGroupCount reports 2 only when splitting finished.
            groupTitles.add(ITSCore.translate("Credit"));
            groupTitles.add(ITSCore.translate("Debet"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No child object is returned; the entry is reached through the child view's tag.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ArrayList<String> childLists = (ArrayList<String>) amountLists.get(groupPosition),
                childPurposes = (ArrayList<String>) purposeLists.get(groupPosition),
                childDates = (ArrayList<String>) dateLists.get(groupPosition);
        ArrayList<Object> childObjects = (ArrayList<Object>) objectLists.get(groupPosition);

        // A new row is inflated on each call with no parent; the recycled view argument is not
        // reused.
        View vi = inflater.inflate(R.layout.multi_history_row, null);
        /* Set object */
        vi.setTag(childObjects.get(childPosition));

        TextView textSum = vi.findViewById(R.id.textSum), textPurpose = vi.findViewById(R.id.textPurpose),
                textDate = vi.findViewById(R.id.textDate);

        textPurpose.setText(childPurposes.get(childPosition));
        textSum.setText(childLists.get(childPosition));
        // Green for incoming, red for outgoing, the same colours the headers use for non-zero
        // totals.
        textSum.setTextColor(Color.parseColor(groupPosition == 0 ? "#2ecc71" : "#e74c3c"));

        /* Date */
        try {
            // Server dates are month-first and 12-hour; the output is day-first and 24-hour, so
            // "02:30:00 PM" becomes "14:30". On a ParseException the date view keeps the layout's
            // text.
            SimpleDateFormat sdd =  new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date date = sdd.parse(childDates.get(childPosition));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            textDate.setText(simpleDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return vi;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counted from the amounts list, whose length the purpose, date and entry lists share.
        return ((ArrayList<String>) amountLists.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        View vi = inflater.inflate(R.layout.custom_ex_group, null);
        TextView textGroup = vi.findViewById(R.id.dateText), textSum = vi.findViewById(R.id.summText);
        String title = groupTitles.get(groupPosition);
        textGroup.setText(title);

        // A zero total is shown as given in a neutral colour. A non-zero one gets the group's sign
        // and colour, e.g. credit "500" shows "+500" in green.
        if (groupPosition == 0) {
            double value = Double.parseDouble(creditValue.replace(" ", ""));

            if (value == 0) {
                textSum.setTextColor(Color.parseColor("#34495e"));
                textSum.setText(creditValue);
            } else {
                textSum.setTextColor(Color.parseColor("#2ecc71"));
                textSum.setText("+" + creditValue);
            }
        } else if (groupPosition == 1) {
            double value = Double.parseDouble(debitValue.replace(" ", ""));

            if (value == 0) {
                textSum.setTextColor(Color.parseColor("#34495e"));
                textSum.setText(debitValue);
            } else {
                textSum.setTextColor(Color.parseColor("#e74c3c"));
                textSum.setText("-" + debitValue);
            }
        }

        ImageView image = vi.findViewById(R.id.ex_img);
        // The arrow follows the expanded state on every redraw.
        image.setImageResource(isExpanded ? R.drawable.ex_open : R.drawable.ex_close);
        return vi;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is 0, so ids cannot be stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
