/*
 * Binds a small layout made of an ImageView, a separator View and a TextView inside a
 * ConstraintLayout root. The view can be inflated fresh, optionally into a parent, or bound from
 * an existing view through bind. bind finds the three children by id, image first, then separator,
 * then text, and stores them in final fields. A missing child stops binding with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class RowLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like the other fields, it is set once from bind's lookup and is never null afterwards.
     */
    @NonNull
    public final ImageView ivLanguage;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvLanguage;

    private RowLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLanguage,
            @NonNull View separator, @NonNull TextView tvLanguage) {
        this.rootView = rootView;
        this.ivLanguage = ivLanguage;
        this.separator = separator;
        this.tvLanguage = tvLanguage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form leaves the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false still gives the root layout params built from
        // that parent, without adding it.
        View root = inflater.inflate(R.layout.row_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLanguageBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.ivLanguage;
            // The result is cast to ImageView at this assignment, so a different view class with
            // this id throws ClassCastException.
            ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
            if (ivLanguage == null) {
                break missingId;
            }

            id = R.id.separator;
            // separator is typed as plain View, so any view class with this id passes; only its
            // absence fails.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            // tvLanguage is checked last, so it is reported only when the image and the separator
            // were both found.
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three children are found; a
            // different root type throws ClassCastException.
            return new RowLanguageBinding((ConstraintLayout) rootView, ivLanguage, separator,
                    tvLanguage);
        }
        // Example: if the layout lacks only separator, id holds R.id.separator when the break
        // runs, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
