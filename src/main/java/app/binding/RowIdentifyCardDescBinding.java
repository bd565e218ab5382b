/*
 * Wraps a label-and-value row whose root is a LinearLayout holding two TextViews. inflate builds
 * R.layout.row_identify_card_desc and passes the root to bind. bind casts the root as container,
 * then looks up tvLabelDetail and tvValueDetail, throwing and naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class RowIdentifyCardDescBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, under a second name.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvLabelDetail;

    @NonNull
    public final TextView tvValueDetail;

    private RowIdentifyCardDescBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView tvLabelDetail,
            @NonNull TextView tvValueDetail) {
        this.rootView = rootView;
        this.container = container;
        this.tvLabelDetail = tvLabelDetail;
        this.tvValueDetail = tvValueDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowIdentifyCardDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowIdentifyCardDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached from parent, then added with addView only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.row_identify_card_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowIdentifyCardDescBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            // The root cast comes first, so a root that is not a LinearLayout throws
            // ClassCastException before any id lookup.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tvLabelDetail;
            TextView tvLabelDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelDetail == null) {
                break missingId;
            }

            // Reached only if tvLabelDetail was found. If it was not, id stays R.id.tvLabelDetail
            // and this lookup never runs.
            id = R.id.tvValueDetail;
            TextView tvValueDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvValueDetail == null) {
                break missingId;
            }

            return new RowIdentifyCardDescBinding((LinearLayout) rootView, container, tvLabelDetail,
                    tvValueDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
