package tj.itservice.banking.dragGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid whose tiles are reordered by hand: a long press picks a tile up, moving the finger over
 * another cell moves the tile there through the adapter's DragGridCallback, and lifting the finger
 * drops it. The tile being carried is shown faded. The adapter must implement DragGridCallback
 * (DragGridAdapter does), or long presses pick nothing up.
 */
public class DynamicGridView extends GridView {

    public interface OnDropListener {
        /**
         * from is the position the tile was picked up at and to the one it was dropped at; they
         * are equal when the tile was not moved.
         */
        void onDrop(int from, int to);
    }

    private OnDropListener dropListener;
    private int startPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(this::startDrag);
    }

    public void setOnDropListener(OnDropListener listener) {
        dropListener = listener;
    }

    /**
     * The column count comes from the adapter when it is a DragGridCallback.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DragGridCallback)
            setNumColumns(((DragGridCallback) adapter).getColumnCount());
    }

    private boolean startDrag(AdapterView<?> parent, View view, int position, long id) {
        if (!(getAdapter() instanceof DragGridCallback) || !((DragGridCallback) getAdapter()).canDrag(position))
            return false;
        startPosition = position;
        dragPosition = position;
        // The page around the grid scrolls; while a tile is carried the moves belong to the grid.
        getParent().requestDisallowInterceptTouchEvent(true);
        view.setAlpha(0.5f);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition == INVALID_POSITION)
            return super.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The cell under the finger, if any, takes the tile; the others shift by one.
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != INVALID_POSITION && target != dragPosition && ((DragGridCallback) getAdapter()).canDrag(target)) {
                    ((DragGridCallback) getAdapter()).moveItem(dragPosition, target);
                    dragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int from = startPosition;
                int to = dragPosition;
                startPosition = INVALID_POSITION;
                dragPosition = INVALID_POSITION;
                // The grid's own touch handling still waits for the end of the long press.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                requestLayout();
                if (dropListener != null)
                    dropListener.onDrop(from, to);
                break;
        }
        return true;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setAlpha(getFirstVisiblePosition() + i == dragPosition ? 0.5f : 1f);
    }

    /**
     * The grid sits inside a scrolling page, so it takes the height of all its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
