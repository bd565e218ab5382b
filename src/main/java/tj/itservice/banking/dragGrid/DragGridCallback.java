/*
 * Operations a drag-enabled grid asks of its data: reorder an item, allow or refuse a drag, report
 * the column count.
 */
package tj.itservice.banking.dragGrid;

public interface DragGridCallback {
    void moveItem(int fromPosition, int toPosition);

    boolean canDrag(int position);

    int getColumnCount();
}
