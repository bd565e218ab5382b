/*
 * Builds list rows for bank cards from a JSON array. Each getView call inflates a fresh row and
 * ignores the recycled view. It parses "Card_Valid_Date" into dd.MM.yyyy and fills the number,
 * holder name, sum with currency mnemonic, validity line and today's credit and debit. If a JSON
 * lookup or the date parse fails, the method still returns a row, either partly filled or blank.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class CardAdapter extends BaseAdapter {
    Context context;
    JSONArray cards;
    int[] colors;
    private LayoutInflater inflater;

    public CardAdapter(Context context, JSONArray cards) {
        this.context = context;
        this.cards = cards;
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount() {
        return cards.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the card object; callers index the array
        // themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CardViewHolder holder = new CardViewHolder();
        View v = null;
        try {
            // Locale.ENGLISH lets the AM/PM marker parse whatever the device locale is.
            DateFormat originalFormat = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date date = originalFormat.parse(cards.getJSONObject(i).getString("Card_Valid_Date"));

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
            String orderDate = dateFormat.format(date);

            // The row is inflated only after the date has parsed, so a bad or missing date leaves
            // v null and the fallback below supplies a blank row.
            v = inflater.inflate(R.layout.card_row, viewGroup, false);

            holder.sum = v.findViewById(R.id.cardSumText);
            holder.number = v.findViewById(R.id.cardNumber);
            holder.label = v.findViewById(R.id.textView17);
            holder.creditToday = v.findViewById(R.id.textView20);
            holder.debitToday = v.findViewById(R.id.textView21);
            holder.holderName = v.findViewById(R.id.cardName);
            holder.validDate = v.findViewById(R.id.cardValidDate);

            holder.number.setText(cards.getJSONObject(i).getString("Card_Number"));
            holder.holderName.setText(cards.getJSONObject(i).getString("Card_Holder_Name"));
            String sum = cards.getJSONObject(i).getString("Sum");
            holder.sum.setText(sum + " " + cards.getJSONObject(i).getString("Mnemonic"));
            // The line is the label text from ITSCore.getText2, then the formatted date, then the
            // card status in parentheses.
            holder.validDate.setText(ITSCore.getText2(464) + " " + orderDate + "   (" + cards.getJSONObject(i).getString("Status")+ ")");

            holder.label.setText(ITSCore.getText2(85));
            // The amount text is compared literally with "0.00": exactly "0.00" keeps the default
            // colour and gets no sign, while any other text, even "0" or "0.0", is coloured and
            // prefixed with "+".
            if("0.00".equals(cards.getJSONObject(i).getString("Sum_Cr_Today"))){
                holder.creditToday.setText(cards.getJSONObject(i).getString("Sum_Cr_Today"));
            }else{
                holder.creditToday.setTextColor(Color.parseColor("#2ecc71"));
                holder.creditToday.setText("+"+cards.getJSONObject(i).getString("Sum_Cr_Today"));
            }
            // Same rule for debits, with a "-" prefix and its own colour.
            if("0.00".equals(cards.getJSONObject(i).getString("Sum_Db_Today"))){
                holder.debitToday.setText(cards.getJSONObject(i).getString("Sum_Db_Today"));
            }else{
                holder.debitToday.setTextColor(Color.parseColor("#e74c3c"));
                holder.debitToday.setText("-"+cards.getJSONObject(i).getString("Sum_Db_Today"));
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
        // Reached when the failure happened before inflation, so the list never gets a null view
        // from this path.
        if (v == null) {
            v = inflater.inflate(R.layout.card_row, viewGroup, false);
        }

        return v;
    }

    /**
     * Only a local bundle of lookups: it is never stored as a tag, so every call repeats the
     * findViewById calls.
     */
    public class  CardViewHolder
    {
        TextView sum, number, label, creditToday, debitToday, holderName, validDate;
    }
}
