/*
 * Gives adapter items stable ids by mapping each object to a number from a growing counter.
 * Subclasses register objects as they add them and unregister or clear them as they drop them;
 * getItemId then looks the item at a position up in the map, falling back to INVALID_ID.
 */
package tj.itservice.banking.dragGrid;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class IdMapAdapter extends BaseAdapter implements DragGridCallback {

    public static final int INVALID_ID = -1;

    private int nextId = 0;

    private HashMap<Object, Integer> idMap = new HashMap<>();

    protected void registerItems(List<?> items) {
        for (Object item : items) {
            registerItem(item);
        }
    }

    protected void registerItem(Object item) {
        // Ids come from the counter, so each registration gets the next number: 0, 1, 2 and so on.
        idMap.put(item, nextId++);
    }

    protected void clearIds() {
        idMap.clear();
    }

    protected void unregisterItem(Object item) {
        idMap.remove(item);
    }

    @Override
    public final long getItemId(int position) {
        // Out-of-range positions, and items never registered, both yield INVALID_ID.
        if (position < 0 || position >= getCount()) {
            return INVALID_ID;
        }

        Object item = getItem(position);

        Integer id = idMap.get(item);
        return id == null ? INVALID_ID : id;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids stay stable only as long as subclasses register every item they show.
        return true;
    }

}
