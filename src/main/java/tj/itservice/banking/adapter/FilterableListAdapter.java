/*
 * Backs an autocomplete-style list of strings with a case-insensitive substring filter. A snapshot
 * of the initial items is kept, and every filter pass searches that snapshot. Matches are then
 * written into the adapter with clear and add. getView reads the items list passed to the
 * constructor.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FilterableListAdapter extends ArrayAdapter {

    private Context context;
    private int layoutResource;
    private List<String> items;
    /**
     * Copied once at construction, so a wider query after a narrow one can bring back earlier
     * matches; strings added to the adapter later are never searched.
     */
    private List<String> allItems;

    public FilterableListAdapter(Context context, int resource, List<String> items) {
        super(context, resource, 0, items);
        this.context = context;
        this.layoutResource = resource;
        this.items = items;
        allItems = new ArrayList<>(items);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Inflates only when no recycled view is supplied, and sets text only when the row's root is
     * itself a TextView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(layoutResource, parent, false);
        }

        String customer = items.get(position);
        if (customer != null && convertView instanceof TextView) {
            ((TextView) convertView).setText(customer);
        }

        return convertView;
    }

    Filter filter = new Filter() {

        // The chosen suggestion is put into the text field as the string itself.
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return (String) resultValue;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lower-cased before the substring test, so "ank" matches "Bank Card".
            if (constraint != null) {
                List<String> filteredItems = new ArrayList<>();

                for (String item : allItems) {
                    if (item.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredItems.add(item);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();

                return filterResults;
            }

            // A null constraint gives empty results with count 0, which publishResults treats as
            // no change.
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<String> filterResults = (ArrayList<String>) results.values;

            // With no matches the shown list is left as it was, not cleared.
            if (results.count > 0) {
                clear();

                for (String item : filterResults) {
                    add(item);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
