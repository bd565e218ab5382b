/*
 * Renders one limit page with a title, an optional status label and one row per limit parameter,
 * each row showing the used amount, the cap and a progress bar. newInstance puts the limit's title
 * and its parameter JSON string into the arguments and marks the page whose position equals the
 * selected one. onCreateView reads those arguments back, parses the parameter array and calls
 * addParameterRow for each entry in order. addParameterRow needs parameterContainer, so the
 * container has to be assigned before the loop runs.
 */
package tj.itservice.banking.identification_and_limit.limit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class LimitFragment extends Fragment {

    /**
     * Holds the parameter rows and is assigned in onCreateView before any row is added.
     */
    LinearLayout parameterContainer;

    public static Fragment newInstance(int position, int currentPosition, JSONObject limit) {
        Fragment limitFragment = new LimitFragment();
        Bundle bundle = new Bundle();
        try {
            // If Title_Identification is missing, the exception also skips the params line, so
            // neither key is stored.
            bundle.putString("title", limit.getString("Title_Identification"));
            bundle.putString("params", limit.getString("Limit_Parameter"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the selected page gets this key. onCreateView reads it with getBoolean, which
        // returns false when the key is absent.
        if (position == currentPosition) {
            bundle.putBoolean("isSelfStatus", true);
        }
        limitFragment.setArguments(bundle);
        return limitFragment;
    }

    /**
     * Needs all four keys. Percentage is current * 100 / limit, truncated to an int, so 250 of
     * 1000 gives 25. A limit of 0 makes the float division Infinity or NaN, which casts to
     * Integer.MAX_VALUE or 0. Non-numeric amounts throw NumberFormatException.
     */
    public void addParameterRow(JSONObject param) throws JSONException {
        // Inflated without a parent, so layout params on the row's root are dropped and addView
        // gives the row the container's defaults.
        View view = getLayoutInflater().inflate(R.layout.limit_parameter_row, null, false);
        TextView title = view.findViewById(R.id.tvLimitTitle);
        TextView sum = view.findViewById(R.id.tvLimitSum);
        ProgressBar pbLimit = view.findViewById(R.id.pbLimit);

        String limitTitle = param.getString("Limit_Message");
        String limitAmount = param.getString("Limit_Amount");
        String currentAmount = param.getString("Current_Amount");
        String mnemonic = param.getString("Mnemonic");
        title.setText(limitTitle);
        sum.setText(currentAmount + "/" + limitAmount + " " + mnemonic);
        float limitValue = Float.parseFloat(currentAmount);
        float maxLimit = Float.parseFloat(limitAmount);
        int percentage = (int) ((limitValue * 100) / maxLimit);
        pbLimit.setProgress(percentage);
        parameterContainer.addView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_limit, container, false);
        TextView tvSelfStatus = (TextView) view.findViewById(R.id.tvLimitStatus);
        tvSelfStatus.setText(ITSCore.getText2(407));
        TextView tvTitle = (TextView) view.findViewById(R.id.tvLimitTitle);
        parameterContainer = (LinearLayout) view.findViewById(R.id.llLimitParameter);
        tvTitle.setText(getArguments().getString("title"));

        // The status label is only switched on here. Otherwise it keeps the visibility set in the
        // layout, while its text is set for every page.
        if (getArguments().getBoolean("isSelfStatus")) {
            tvSelfStatus.setVisibility(View.VISIBLE);
        }

        // A bad entry stops the loop. Rows before it stay, and rows after it are never added.
        try {
            JSONArray params = new JSONArray(getArguments().getString("params"));
            for (int i = 0; i < params.length(); i++) {
                addParameterRow(params.getJSONObject(i));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return view;
    }
}
