/*
 * Gives typed access to the bottom_view layout, whose root is a CoordinatorLayout holding one
 * RecyclerView. Both inflate overloads end in bind. bind finds the RecyclerView under the root by
 * id and then either returns a holder with final fields or throws with the name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class BottomViewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView rvBottom;

    private BottomViewBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvBottom) {
        this.rootView = rootView;
        this.rvBottom = rvBottom;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and the
        // call returns the layout's own root, which bind casts. Attaching is done by hand below,
        // so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rv_bottom;
            // findChildViewById searches below rootView and skips rootView itself, so only a
            // descendant carrying rv_bottom matches.
            RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
            if (rvBottom == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind gets a root that is not a
            // CoordinatorLayout.
            return new BottomViewBinding((CoordinatorLayout) rootView, rvBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
