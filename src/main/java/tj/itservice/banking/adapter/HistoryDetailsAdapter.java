/*
 * Lists pairs of purpose and date strings, one row per index, from two parallel lists supplied by
 * the caller. Each getView call inflates a new row and fills it from the same index in both lists.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tj.itservice.tawhidbank.R;

public class HistoryDetailsAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> purposes, dates;
    private LayoutInflater inflater = null;

    public HistoryDetailsAdapter(Context context, ArrayList<String> dates, ArrayList<String> purposes) {
        this.context = context;
        this.dates = dates;
        this.purposes = purposes;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows dates, so purposes needs at least as many entries, or getView throws
        // IndexOutOfBoundsException.
        return dates.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself; no model object is exposed.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = inflater.inflate(R.layout.multi_history_details_row, null);

        TextView textPurpose = vi.findViewById(R.id.textPurpose), textDate = vi.findViewById(R.id.textDate);
        textPurpose.setText(purposes.get(i));
        textDate.setText(dates.get(i));

        return vi;
    }
}
