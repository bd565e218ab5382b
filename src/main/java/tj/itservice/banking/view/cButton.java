/*
 * AppCompatButton subclass whose three constructors each defer to the superclass and then call
 * applyAttributes, which does nothing, so it behaves exactly like AppCompatButton. From code,
 * attrs is null.
 */
package tj.itservice.banking.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class cButton extends AppCompatButton {

    public cButton(Context context) {
        super(context);
        applyAttributes(null);
    }

    public cButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public cButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // No custom attributes are applied
    }
}
