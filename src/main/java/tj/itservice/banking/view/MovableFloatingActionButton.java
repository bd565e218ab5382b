package tj.itservice.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FAB that can be dragged inside its parent. A release within TOUCH_SLOP of the press still
 * counts as a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    private float offsetX;
    private float offsetY;
    private float downRawX;
    private float downRawY;
    /**
     * Measured in pixels, because raw coordinates are pixels, so it does not scale with density.
     */
    private static final float TOUCH_SLOP = 10;

    public MovableFloatingActionButton(Context context) {
        super(context);
        initTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    private void initTouchListener() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            // The offset from the finger keeps the grab point fixed: with the view at x 50 and a
            // touch at 200, it is -150, so a move to 260 puts x at 110.
            offsetX = v.getX() - downRawX;
            offsetY = v.getY() - downRawY;
            // Returning true here is what lets MOVE and UP reach this listener.
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Find layout's dimensions
            int viewWidth = v.getWidth();
            int viewHeight = v.getHeight();
            View viewParent = (View) v.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();
            // Update new position
            float newX = event.getRawX() + offsetX;
            newX = Math.max(lParams.leftMargin, newX); // Don't allow the FAB past the left hand side of the parent
            newX = Math.min(parentWidth - viewWidth - lParams.rightMargin, newX); // Don't allow the FAB past the right hand side of the parent
            float newY = event.getRawY() + offsetY;
            newY = Math.max(lParams.topMargin, newY); // Don't allow the FAB past the top of the parent
            newY = Math.min(parentHeight - viewHeight - lParams.bottomMargin, newY); // Don't allow the FAB past the bottom of the parent
            // Duration 0 moves the view at once, with no visible animation.
            v.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            // A release close to the press point counts as a click, otherwise as a drag
            float upRawX = event.getRawX();
            float upRawY = event.getRawY();
            float upDX = upRawX - downRawX;
            float upDY = upRawY - downRawY;

            if (Math.abs(upDX) < TOUCH_SLOP && Math.abs(upDY) < TOUCH_SLOP) {
                return performClick();
            } else {
                return true;
            }
        }
        // Any other action, including CANCEL, goes to the button's own touch handling.
        return super.onTouchEvent(event);
    }
}
