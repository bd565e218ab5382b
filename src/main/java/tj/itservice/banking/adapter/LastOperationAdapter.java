/*
 * Renders a JSON array of operations as list rows. Each row shows the operation name, status text,
 * sender mnemonic, a reformatted date, a signed and coloured amount, an icon and a status image.
 * getView inflates a new row on every call and tags it with its JSON object, so code that receives
 * the row view can read the record. Fields are filled in a fixed order. A JSON or date-parse error
 * partway through only logs, and the row is returned with the fields after that point left at
 * their layout defaults.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class LastOperationAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    JSONArray operations;
    Context context;

    public LastOperationAdapter(Context mainActivity, JSONArray lastOperations) {
        operations = lastOperations;
        context = mainActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return operations.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperationViewHolder holder = new OperationViewHolder();
        View rowView = null;
        try {
            rowView = inflater.inflate(R.layout.last_operation_row, parent, false);
            // The tag is the record itself, so a click handler can get the operation from the row
            // view without using the position.
            rowView.setTag(operations.getJSONObject(position));
            holder.amountView = rowView.findViewById(R.id.textView1);
            holder.statusView = rowView.findViewById(R.id.paymentStatus);
            holder.operationView = rowView.findViewById(R.id.textView6);
            holder.iconView = rowView.findViewById(R.id.imageView1);
            holder.dateView = rowView.findViewById(R.id.dateOperation);
            holder.senderMnemonicView = rowView.findViewById(R.id.textViewMnemonic);
            holder.operationView.setText(operations.getJSONObject(position).getString("Operation"));
            holder.statusView.setText(operations.getJSONObject(position).getString("Status"));
            holder.senderMnemonicView.setText(operations.getJSONObject(position).getString("Sender_Mnemonic"));
            // The month has no leading zero and the clock is 12-hour with an AM/PM marker, so the
            // English locale is needed to parse the marker. The date is shown as day.month.year
            // with a 24-hour time. If "Date" is missing or doesn't parse, the amount, icon and
            // status image below are skipped.
            Date date = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH).parse(operations.getJSONObject(position).getString("Date"));
            DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            holder.dateView.setText(df.format(date));
            // Type "1" counts as incoming and gets a plus sign and the primary colour; any other
            // value gets a minus sign and red. For example, a Sender_Sum of "150.00" shows as
            // "+150.00" with type "1" and as "-150.00" with type "2".
            if (operations.getJSONObject(position).getString("Type_Operation").equals("1")) {
                holder.amountView.setText("+" + operations.getJSONObject(position).getString("Sender_Sum"));
                holder.amountView.setTextColor(context.getResources().getColor(R.color.primary));
            } else {
                holder.amountView.setText("-" + operations.getJSONObject(position).getString("Sender_Sum"));
                holder.amountView.setTextColor(Color.parseColor("#D86452"));
            }
            //noinspection deprecation
            Glide.with(ITSCore.getActivity().getApplicationContext())
                    .load(operations.getJSONObject(position).getString("Icon"))
                    .apply(new RequestOptions()
                            .error(R.drawable.placeholder)
                            .placeholder(R.drawable.placeholder).fitCenter())
                    .into(holder.iconView);

            holder.statusImageView = rowView.findViewById(R.id.status_img);
            // "01" shows the in-process image and "02" the success image; any other Status_Result
            // shows the error image.
            if (operations.getJSONObject(position).getString("Status_Result").equals("01")) {
                holder.statusImageView.setImageResource(R.drawable.inprocess);
            } else if (operations.getJSONObject(position).getString("Status_Result").equals("02")) {
                holder.statusImageView.setImageResource(R.drawable.success);
            } else {
                holder.statusImageView.setImageResource(R.drawable.error);
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * A new holder is built for each row and never stored, so it only groups views while getView
     * runs.
     */
    public class OperationViewHolder {
        TextView amountView;
        TextView statusView;
        TextView operationView;
        TextView dateView;
        TextView senderMnemonicView;
        ImageView iconView;
        ImageView statusImageView;
    }
}
