/*
 * Binds the item_frequently_asked_questions layout, whose root is a RelativeLayout, to six typed
 * children: a ConstraintLayout, a CardView, an ImageView, two TextViews and a plain View. Callers
 * inflate the layout or pass an existing root to bind. bind resolves the children in a fixed order
 * and throws on the first missing one, so a binding that is returned has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FaqItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed root to RelativeLayout, so a root of another type
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clRow;

    @NonNull
    public final CardView cvDescription;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so bind accepts any view class carrying view_bottom.
     */
    @NonNull
    public final View viewBottom;

    /**
     * Only stores references; presence checks have already run in bind.
     */
    private FaqItemBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clRow,
            @NonNull CardView cvDescription, @NonNull ImageView ivArrow,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.clRow = clRow;
        this.cvDescription = cvDescription;
        this.ivArrow = ivArrow;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach; the caller places getRoot() itself.
     */
    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the item's own root comes back rather than the parent; parent
     * only supplies layout params, and must be non-null when attachToParent is true because
     * addView is called on it.
     */
    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_frequently_asked_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup overwrites id before it runs, so a break leaves id naming the view that was not
     * found.
     */
    @NonNull
    public static FaqItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_row;
            ConstraintLayout clRow = ViewBindings.findChildViewById(rootView, id);
            if (clRow == null) {
                break missingId;
            }

            id = R.id.cv_description;
            CardView cvDescription = ViewBindings.findChildViewById(rootView, id);
            if (cvDescription == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup: a missing view_bottom is reported only when the five earlier IDs were
            // all found.
            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            return new FaqItemBinding((RelativeLayout) rootView, clRow, cvDescription, ivArrow,
                    tvDescription, tvTitle, viewBottom);
        }
        // Example: if both iv_arrow and tv_title are absent, the break happens at iv_arrow, so
        // only iv_arrow appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
