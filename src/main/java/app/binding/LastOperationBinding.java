/*
 * Binds a layout with a ListView and a nested toolbar binding under a ConstraintLayout root.
 * inflate builds the tree from its layout and defers to bind. bind checks the list first and then
 * the toolbar, wraps the toolbar in ToolBarBinding and returns the binding, or throws
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class LastOperationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ListView lvAllOperation;

    @NonNull
    public final ToolBarBinding toolbar;

    /**
     * Takes already-resolved views; the toolbar arrives as a binding, not as a bare View.
     */
    private LastOperationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ListView lvAllOperation, @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.lvAllOperation = lvAllOperation;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LastOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root comes back detached, with no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LastOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_last_operation, parent, false);
        if (attachToParent) {
            // Reached only when the caller asked to attach; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LastOperationBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.lvAllOperation;
            ListView lvAllOperation = ViewBindings.findChildViewById(rootView, id);
            if (lvAllOperation == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolBarBinding.bind receives the toolbar view as its own root, so the toolbar's
            // inner views are looked up relative to it, not to this screen.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            return new LastOperationBinding((ConstraintLayout) rootView, lvAllOperation,
                    binding_toolbar);
        }
        // Example: if lvAllOperation exists but toolbar does not, id equals R.id.toolbar when the
        // block is left, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
