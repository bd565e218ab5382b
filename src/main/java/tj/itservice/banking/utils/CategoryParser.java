package tj.itservice.banking.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.newchat.AppState;

public class CategoryParser {

    /**
     * Parses AppState.paymentServicesJson on every call and returns the Child array of the first root's child
     * whose ID is "031". It never returns null: it returns an empty array when there is no match,
     * a null Child or a parse error.
     */
    public JSONArray getCategoryChildren() {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONArray arr = new JSONArray(AppState.paymentServicesJson);
            JSONArray arrChild = arr.getJSONObject(0).getJSONArray("Child");

            for (int i = 0; i < arrChild.length(); i++) {
                JSONObject obj = arrChild.getJSONObject(i);
                if (obj.getString("ID").equals("031") && !obj.isNull("Child")) {
                    return obj.getJSONArray("Child");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
