/*
 * Flattens a tree of JSON objects, nested through "Child" arrays, into one list in depth-first
 * pre-order, so a parent always comes before its children, and then looks nodes up by their "ID"
 * string. For [{ID:"1",Child:[{ID:"2"}]},{ID:"3"}] the list holds 1, 2, 3.
 */
package tj.itservice.banking.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTreeFlattener {
    Context context;
    JSONArray flat = new JSONArray();
    JSONArray source;

    public JsonTreeFlattener(Context context, JSONArray jsonArray) {
        this.context = context;
        this.source = jsonArray;
        flatten(jsonArray);
    }

    /**
     * Appends to the existing list, so calling it again after construction adds the same nodes a
     * second time.
     */
    public void flatten(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject currentObj = jsonArray.getJSONObject(i);

                flat.put(currentObj);
                if (currentObj.has("Child") && !currentObj.isNull("Child")) {
                    JSONArray childrenArray = currentObj.getJSONArray("Child");

                    if (childrenArray.length() > 0) {
                        flatten(childrenArray);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first node in pre-order whose ID matches, or a new empty JSONObject, never null.
     * Nodes without an ID are skipped.
     */
    public JSONObject findById(String id) {
        JSONObject returnObject = new JSONObject();

        for (int i = 0; i < flat.length(); i++) {
            try {
                JSONObject tempObj = flat.getJSONObject(i);

                if (tempObj.getString("ID").equals(id)) {
                    return tempObj;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return returnObject;
    }
}
