/*
 * Binds the fragment_notification_history layout: a ConstraintLayout root with one required
 * ListView, lvNotificationHistory. inflate builds the tree and passes it to bind. bind either
 * returns a binding with both references set or throws, naming the list's ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class NotificationHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by ID under rootView; never null once the binding exists.
     */
    @NonNull
    public final ListView lvNotificationHistory;

    private NotificationHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ListView lvNotificationHistory) {
        this.rootView = rootView;
        this.lvNotificationHistory = lvNotificationHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added by hand only if attachToParent is true, which then
     * needs a non-null parent.
     */
    @NonNull
    public static NotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationHistoryBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, R.id.lvNotificationHistory is the only ID that can reach the error
        // path.
        missingId: {
            id = R.id.lvNotificationHistory;
            ListView lvNotificationHistory = ViewBindings.findChildViewById(rootView, id);
            if (lvNotificationHistory == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new NotificationHistoryBinding((ConstraintLayout) rootView,
                    lvNotificationHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
