/*
 * Looks up option display names in an "options" JSON object read once from the app database at
 * construction; if that read fails the object stays empty, so every lookup returns null.
 */
package tj.itservice.banking;

import com.snappydb.SnappydbException;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionNameCache {
    JSONObject options = new JSONObject();

    public OptionNameCache() {
        try {
            options = ITSCore.getDatabase().getObject("options", JSONObject.class);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public String getNameById(String id) {
        String result = null;

        try {
            if(options.has("ID_" + id)) {
                result = options.getJSONObject("ID_" + id).getString("Name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

}
