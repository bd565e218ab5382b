/*
 * Holds the grid's items in one list and keeps IdMapAdapter's id map in step with it, so each
 * object keeps a stable id while it is moved, inserted or removed. Each method that changes the
 * items updates the id map and the list, then calls notifyDataSetChanged so the attached view
 * redraws. moveItem is the DragGridCallback entry point used while dragging; subclasses still have
 * to supply the item views.
 */
package tj.itservice.banking.dragGrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class DragGridAdapter extends IdMapAdapter {

    private ArrayList<Object> items = new ArrayList<>();

    private Context context;

    private int columnCount;

    protected DragGridAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
    }

    public DragGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;

        appendItems(items);
    }

    private void appendItems(List<?> items) {
        registerItems(items);

        this.items.addAll(items);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // A target at or past the current count is ignored: with 5 items, a move to position 5 is
        // dropped rather than appended.
        boolean isVisible = toPosition < getCount();

        if(isVisible) {
            DragUtils.moveElement(items, fromPosition, toPosition);

            notifyDataSetChanged();
        }
    }

    @Override
    public boolean canDrag(int position) {
        return true;
    }

    public void insertItem(int position, Object item) {
        // An item equal to one already registered overwrites that entry, so equal items share the
        // newest id.
        registerItem(item);

        items.add(position, item);

        notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void addItem(Object item) {
        registerItem(item);

        items.add(item);

        notifyDataSetChanged();
    }

    public void addItems(List<?> list) {
        registerItems(list);

        items.addAll(list);

        notifyDataSetChanged();
    }

    public void clearItems() {
        clearIds();

        items.clear();

        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * The live list is returned; changes made through it skip the id map and the redraw.
     */
    public List<Object> getItems() {
        return items;
    }

    public void removeItem(Object item) {
        // Only the first equal element leaves the list, but its id entry is removed for every
        // equal copy.
        items.remove(item);

        unregisterItem(item);

        notifyDataSetChanged();
    }

    public void setItems(List<?> list) {
        // clearIds does not reset the id counter, so the new items get ids that never repeat
        // earlier ones.
        clearItems();

        appendItems(list);

        notifyDataSetChanged();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }
}
