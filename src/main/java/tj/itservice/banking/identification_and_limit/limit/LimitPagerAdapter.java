/*
 * Maps the limits JSON array to pager pages, one LimitFragment per element. It passes the selected
 * index to each fragment so only the matching page is marked as the user's own status.
 */
package tj.itservice.banking.identification_and_limit.limit;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LimitPagerAdapter extends FragmentPagerAdapter {

    int selectedPosition;
    JSONArray limits;

    public LimitPagerAdapter(@NonNull FragmentManager fm, int behavior, int selectedPosition, JSONArray limits) {
        super(fm, behavior);
        this.selectedPosition = selectedPosition;
        this.limits = limits;
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so an empty array gives a pager with no pages.
        return limits.length();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // If the element can't be read as an object, null is passed on to newInstance.
        JSONObject limit = null;
        try {
            limit = limits.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return LimitFragment.newInstance(position,selectedPosition, limit);
    }
}
