/*
 * Draws a ring chart in which each entry of the JSON array passed to setData becomes an arc. The
 * arc's colour comes from the entry's "Color" string and its length from its "Percent" string.
 * setData must run before any arc is drawn, since it creates the Paint that onDraw uses.
 * onSizeChanged sets the radius from the view's smaller side.
 */
package tj.itservice.banking.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomDiagram extends View {
    //properties
    private float radius;

    //drawing tools
    private final RectF arcBounds = new RectF();
    private Paint paint;

    JSONArray data = new JSONArray();

    public CustomDiagram(Context context) {
        this(context, null);
    }

    public CustomDiagram(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDiagram(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);

        requestLayout();
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (data.length() > 0) {
            float sweep = 0;
            float angle = 0;

            try {
                for (int i = 0; i < data.length(); i++) {
                    paint.setColor(Color.parseColor(data.getJSONObject(i).getString("Color")));

                    // The box is the top-left square of side 2*radius, inset by a tenth of the
                    // radius. A 200x300 view gives radius 100 and bounds (10,10,190,190).
                    arcBounds.set(radius / 10, radius / 10, (2 * radius) - radius / 10, (2 * radius) - radius / 10);
                    // Percent is mapped to degrees (100% = 360°)
                    sweep = (float) (Float.parseFloat(data.getJSONObject(i).getString("Percent")) * 3.6);

                    canvas.drawArc(arcBounds, angle, sweep, false, paint);
                    // Each arc starts where the previous one ended, so 25% then 50% draw 0° to 90°
                    // and then 90° to 270°, clockwise from three o'clock.
                    angle += sweep;
                }
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.radius = Math.min(w, h) / 2.0f;
    }

    public void setData(JSONArray data) {
        this.data = data;
        initPaint();
    }
}
