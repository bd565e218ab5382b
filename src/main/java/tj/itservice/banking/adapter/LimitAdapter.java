/*
 * Binds a JSON array of spending limits into RecyclerView cards. Each card shows the limit, the
 * amount spent, the remaining amount with its currency mnemonic, a message and a progress bar.
 * Every field is read through readStringById, which gives "" on failure. A missing field therefore
 * shows as blank text, or, for the amounts, as zero after a failed parse.
 */
package tj.itservice.banking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class LimitAdapter extends RecyclerView.Adapter<LimitAdapter.LimitViewHolder> {
    private final JSONArray limits;

    public LimitAdapter(JSONArray limits) {
        this.limits = limits;
    }

    /**
     * Returns the named field of the object at position as a string, or "" if the object or key
     * can't be read. The amount parsers below then reject that "".
     */
    private String readStringById(int position, String s) {
        try {
            return limits.getJSONObject(position).getString(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBindViewHolder(@NonNull LimitViewHolder holder, int position) {
        String mnemonic = readStringById(position, "Mnemonic");
        String limitAmount = readStringById(position, "Limit_Amount");
        String currentAmount = readStringById(position, "Current_Amount");
        String limitMessage = readStringById(position, "Limit_Message");
        holder.limitTextView.setText(ITSCore.getText2(623));
        holder.expenditureTextView.setText(ITSCore.getText2(624));
        holder.currencyLimitView.setText(mnemonic);
        holder.currentAmountView.setText(mnemonic);
        holder.infoView.setText(limitMessage);
        // remaining is the amount left, limit minus current, for example 1000 - 250.5 = 749.5. It
        // stays 0 if either value fails to parse.
        float remaining = 0;
        float limitValue = 0;
        float currentValue = 0;
        // The values are parsed in order, so a failure on the current amount keeps the parsed
        // limit. For example, limit "1000" with current "abc" gives limitValue 1000, currentValue
        // 0 and remaining 0.
        try {
            limitValue = Float.parseFloat(limitAmount);
            currentValue = Float.parseFloat(currentAmount);
            remaining = limitValue - currentValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        // Grouping uses a space, and commas are then replaced with dots. In a locale with a comma
        // decimal separator, 1234.5 becomes "1 234,5" and is shown as "1 234.5".
        symbols.setGroupingSeparator(' ');
        // getDecimalFormatSymbols returns a copy, so it has to be set back
        formatter.setDecimalFormatSymbols(symbols);
        String formattedLimitAmount = formatter.format(limitValue).replaceAll(",", ".");
        // Remaining is shown with one decimal and no grouping. For example, 749.5 shows as "749.5"
        // and 12345 shows as "12345.0".
        String formattedCurrentAmount = String.format(Locale.getDefault(), "%.01f", remaining).replaceAll(",", ".");
        String formattedExpenditure = formatter.format(currentValue).replaceAll(",", ".");
        // This prefixes localized text 324 and adds the mnemonic after the number.
        String formattedRemained = ITSCore.getText2(324) + " " + formattedCurrentAmount + " " + mnemonic;
        holder.limitView.setText(formattedLimitAmount);
        holder.expenditureView.setText(formattedExpenditure);
        holder.limitView.setText(formattedLimitAmount);
        holder.remainedView.setText(formattedRemained);
        // Both values are truncated to int, so a limit of 1000 with 250.5 spent sets max 1000 and
        // progress 250. ProgressBar clamps progress that goes above max.
        holder.progressBar.setMax((int) limitValue);
        holder.progressBar.setProgress((int) currentValue);
    }

    @NonNull
    @Override
    public LimitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_limit, parent, false);
        return new LimitViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return limits.length();
    }

    public static class LimitViewHolder extends RecyclerView.ViewHolder {
        private final TextView infoView;
        private final TextView remainedView;
        private final ProgressBar progressBar;
        private final TextView limitView;
        private final TextView currencyLimitView;
        private final TextView currentAmountView;
        private final TextView expenditureView;
        private final TextView expenditureTextView;
        private final TextView limitTextView;

        /**
         * The views are looked up once per created holder and reused on every later bind of that
         * holder.
         */
        public LimitViewHolder(View itemView) {
            super(itemView);
            infoView = itemView.findViewById(R.id.tvInfo);
            remainedView = itemView.findViewById(R.id.tvRemained);
            progressBar = itemView.findViewById(R.id.pb_horizontal);
            limitView = itemView.findViewById(R.id.tv_limit);
            currencyLimitView = itemView.findViewById(R.id.tv_currency_limit);
            currentAmountView = itemView.findViewById(R.id.tv_currency_current);
            expenditureView = itemView.findViewById(R.id.tv_expenditure);
            expenditureTextView = itemView.findViewById(R.id.tv_expenditure_text);
            limitTextView = itemView.findViewById(R.id.tv_limit_text);
        }
    }
}
