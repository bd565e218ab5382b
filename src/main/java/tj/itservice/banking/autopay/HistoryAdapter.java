/*
 * Shows autopayment history records from a JSON array as rows. Each row has a negative amount with
 * its currency mnemonic, the comment, a reformatted operation date and a status icon.
 */
package tj.itservice.banking.autopay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.tawhidbank.R;

public class HistoryAdapter extends BaseAdapter {
	Context context;
	JSONArray entries;
	private LayoutInflater inflater=null;

	public HistoryAdapter(Context context, JSONArray data) {
		this.context = context;
		entries = data;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return entries.length();
	}

	@Override
	public Object getItem(int i) {
		// Returns null if the element at i is not a JSON object; AutopayHistory casts this result
		// to JSONObject on click.
		try {
			return entries.getJSONObject(i);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		TextView summa, comment, date;
		ImageView status;



		// A new row is inflated on every call; convertView is not reused.
		final View rowView = inflater.inflate(R.layout.autopay_history_row, null);
		summa = (TextView) rowView.findViewById(R.id.summa);
		comment = (TextView) rowView.findViewById(R.id.comment);
		date = (TextView) rowView.findViewById(R.id.date);
		status = (ImageView) rowView.findViewById(R.id.status);

		try {
			// The amount and comment are set before the date is parsed, so a bad date still shows
			// them but leaves the date and the status icon as they are in the layout.
			summa.setText("-" + entries.getJSONObject(i).getString("Amount") + " " + entries.getJSONObject(i).getString("Mnemonic"));
			comment.setText(entries.getJSONObject(i).getString("Comment"));
			// Date_Operation is read as month-first English text with a 12-hour clock and AM/PM.
			// It is then written day-first with a 24-hour clock, so 02:15:00 PM becomes 14:15.
			SimpleDateFormat myFormat1 = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
			Date date_op = myFormat1.parse(entries.getJSONObject(i).getString("Date_Operation"));
			date.setText(format.format(date_op));

			// Status "01" shows the in-progress icon, "02" shows the success icon, and any other
			// value shows the error icon.
			if(entries.getJSONObject(i).getString("Status").equals("01"))
				status.setImageResource(R.drawable.inprocess);
			else if (entries.getJSONObject(i).getString("Status").equals("02"))
				status.setImageResource(R.drawable.success);
			else
				status.setImageResource(R.drawable.error);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowView;
	}
	
}
