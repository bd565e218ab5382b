/*
 * Static helpers for drag handling: view half-sizes used for positioning, and in-place reordering
 * of list elements.
 */
package tj.itservice.banking.dragGrid;

import android.view.View;

import java.util.List;

public class DragUtils {

    public static float getHalfWidth(View view) {
        // The width is divided as an int before conversion, so a 7-pixel width gives 3, not 3.5.
        return Math.abs((view.getRight() - view.getLeft()) / 2);
    }

    public static float getHalfHeight(View view) {
        return Math.abs((view.getBottom() - view.getTop()) / 2);
    }

    public static void moveElement(List list, int fromIndex, int toIndex) {
        // toIndex counts positions after removal: moving 0 to 2 in [a,b,c,d] gives [b,c,a,d].
        Object objectToMove = list.remove(fromIndex);
        list.add(toIndex, objectToMove);
    }

    @SuppressWarnings({"unused", "unchecked"})
    public static void swapElements(List list, int indexA, int indexB) {
        Object intermediate = list.get(indexA);

        list.set(indexA, list.get(indexB));
        list.set(indexB, intermediate);
    }
}
