/*
 * Turns a JSON array of autopayment records into list rows and routes each row's actions. The text
 * fields, amount and switch state are read from the record at the row's position. Switch toggles,
 * pay-now and confirmed deletion go to the AutopayListener supplied by the owning screen. History
 * and edit open AutopayHistory and CreateAutopay directly. The listeners see the records and
 * positions of the array this adapter was given.
 */
package tj.itservice.banking.autopay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class AutopayAdapter extends BaseAdapter {
    Context context;
    JSONArray autopays;
    ProgressDialog progressDialog;
    AutopayListener listener;
    private LayoutInflater inflater = null;

    public AutopayAdapter(Context context, JSONArray autopays, AutopayListener listener) {
        this.context = context;
        this.autopays = autopays;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        this.listener = listener;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return autopays.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the element at i cannot be read as a JSON object.
        try {
            return autopays.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TextView title, subTitle, amount;
        ImageView edit, payNow, delete, history;
        Switch autopaySwitch;

        // Each call inflates a fresh row and wires new listeners bound to this position;
        // convertView is not reused.
        final View rowView = inflater.inflate(R.layout.autopay_row_2, null);
        title = rowView.findViewById(R.id.tvTitle);
        subTitle = rowView.findViewById(R.id.tvDescription);
        amount = rowView.findViewById(R.id.tvSum);
        autopaySwitch = rowView.findViewById(R.id.swAutoPay);
        delete = rowView.findViewById(R.id.ivDeleteAutoPay);
        history = rowView.findViewById(R.id.ivHistoryAutoPay);
        edit = rowView.findViewById(R.id.ivEditAutoPay);
        payNow = rowView.findViewById(R.id.ivAutoPayNow);

        try {
            title.setText(autopays.getJSONObject(position).getString("Name_Payment"));
            subTitle.setText(autopays.getJSONObject(position).getString("Payment_Name") + " | " + autopays.getJSONObject(position).getString("Number"));
            // The amount has three cases. A positive Summ such as "150.5" is shown bold at size 16
            // as "150.5 TJS". A Summ of zero or less with Amount_Due true shows text index 394
            // from ITSCore.getText2 in bold italic at size 14. Otherwise "0 TJS" is shown. A Summ
            // that does not parse as a number throws and stops the rest of the row from being
            // filled.
            if (Double.parseDouble(autopays.getJSONObject(position).getString("Summ")) > 0) {
                amount.setTypeface(null, Typeface.BOLD);
                amount.setTextSize(16);
                amount.setText(autopays.getJSONObject(position).getString("Summ") + " TJS");
            }
            else {
                if (autopays.getJSONObject(position).getBoolean("Amount_Due")) {
                    amount.setTypeface(null, Typeface.BOLD_ITALIC);
                    amount.setTextSize(14);
                    amount.setText(ITSCore.getText2(394));
                }
                else {
                    amount.setText("0 TJS");
                }
            }

            // Status is compared as the string "true", and a JSON boolean true also reads as
            // "true" through getString. Any other value leaves the switch off.
            if (autopays.getJSONObject(position).getString("Status").equals("true")) {
                autopaySwitch.setChecked(true);
            } else {
                autopaySwitch.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Switch finalAutopaySwitch = autopaySwitch;
        // The checked state is set before this listener is attached, so filling the row does not
        // fire onSwitchToggled; only a later change reaches the listener.
        autopaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                listener.onSwitchToggled(finalAutopaySwitch, isChecked, position);
            }
        });

        // Deletion first asks for confirmation. ConfirmDeleteListener keeps this adapter and
        // position so it can look up the record's ID once the user confirms.
        delete.setOnClickListener(new ConfirmDeleteListener(this, position));

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, AutopayHistory.class);
                try {
                    i.putExtra("ID", autopays.getJSONObject(position).getString("ID"));
                    i.putExtra("title", autopays.getJSONObject(position).getString("Name_Payment"));
                    context.startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CreateAutopay.class);
                try {
                    // If the record cannot be read, CreateAutopay is still started in mode "1" but
                    // without the "edit" extra.
                    i.putExtra("edit", autopays.getJSONObject(position).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i.putExtra("mode", "1");
                context.startActivity(i);
            }
        });

        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayNow(position);
            }
        });

        return rowView;
    }

    /**
     * Callbacks the owning screen implements: onDelete gets the record's ID string, and the other
     * two get the row position in the adapter's array.
     */
    public interface AutopayListener {
        void onDelete(String autopayId);
        void onPayNow(int position);
        void onSwitchToggled(Switch autopaySwitch, boolean isChecked, int position);
    }
}
