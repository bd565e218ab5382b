/*
 * Binds one notification history row whose root is a CardView, giving typed access to its logo
 * image and its message, time and title text views. inflate builds the row and hands its root to
 * bind. bind finds the four children in order and throws a NullPointerException naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class RowNotificationHistoryBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The four fields map to ids ivNotificationHistoryLogo, tvNotificationHistoryMessage,
     * tvNotificationHistoryTime and tvNotificationHistoryTitle.
     */
    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private RowNotificationHistoryBinding(@NonNull CardView rootView, @NonNull ImageView logo,
            @NonNull TextView message, @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.logo = logo;
        this.message = message;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated with the parent for layout params but not attached, so the call
        // returns the row itself; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_notification_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowNotificationHistoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // If the logo is present but the message is missing, the break leaves id at
        // tvNotificationHistoryMessage and the error names that view; time and title are not
        // checked.
        missingId: {
            id = R.id.ivNotificationHistoryLogo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tvNotificationHistoryMessage;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.tvNotificationHistoryTime;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tvNotificationHistoryTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The CardView cast runs only after all four lookups succeed.
            return new RowNotificationHistoryBinding((CardView) rootView, logo, message, time,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
