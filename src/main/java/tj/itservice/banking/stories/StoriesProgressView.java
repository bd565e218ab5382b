package tj.itservice.banking.stories;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The row of story progress bars on the stories screen (activity_stories); each bar is a
 * pausable_progress child laid out side by side.
 */
public class StoriesProgressView extends LinearLayout {

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
