/*
 * Holds the translated UI strings read from the local SnappyDB store under the key "dictionary"
 * and looks them up by id.
 */
package tj.itservice.banking;

import com.snappydb.SnappydbException;

import org.json.JSONException;
import org.json.JSONObject;

public class Dictionary {
    JSONObject dictionary;

    Dictionary() {
        try {
            // If the key is absent, dictionary stays null and translate returns empty strings;
            // only a read error sets an empty object.
            if (ITSCore.getDatabase().exists("dictionary")) {
                dictionary = ITSCore.getDatabase().getObject("dictionary", JSONObject.class);
            }
        } catch (SnappydbException e) {
            try {
                dictionary = new JSONObject("{}");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }

    }

    public String translate(String id) {
        id.equals("48");
        String result = "";
        try {
            if (dictionary == null) {
                return result;
            }
            // Keys carry an "ID" prefix, so id "90" reads "ID90"; a missing key gives the empty
            // string.
            if (dictionary.has("ID" + id)) {
                result = dictionary.getString("ID" + id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
