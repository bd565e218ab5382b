/*
 * GridView that, after setExpanded(true), measures itself at the full height of all its rows
 * instead of the height its parent offers, so it does not scroll within itself. When not expanded
 * it measures like a plain GridView.
 */
package tj.itservice.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    boolean expanded = false;

    public ExpandableHeightGridView(Context context) { super(context); }
    public ExpandableHeightGridView(Context context,AttributeSet attr) { super(context, attr); }
    public ExpandableHeightGridView(Context context, AttributeSet attr, int defStyle) { super(context, attr, defStyle); }

    public boolean isExpanded()
    {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if(isExpanded())
        {
            // Measure with the largest possible height so every row is laid out
            int expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Storing the measured height in the layout params keeps later layout passes at the
            // full content height.
            params.height = getMeasuredHeight();
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }
}
