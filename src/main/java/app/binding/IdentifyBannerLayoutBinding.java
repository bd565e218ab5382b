/*
 * Wraps a banner layout with a RelativeLayout root containing a ConstraintLayout, two ImageViews
 * and a TextView, with one final field each. Both inflate overloads route
 * R.layout.identify_banner_layout into bind, and bind can also be used alone on an already
 * inflated view. bind checks the ids cl_main, iv_close, iv_icon and tv_label in that order and
 * throws on the first it does not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class IdentifyBannerLayoutBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot, whose covariant return type lets callers use it
     * as a RelativeLayout without casting.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvLabel;

    private IdentifyBannerLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ImageView ivClose,
            @NonNull ImageView ivIcon, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdentifyBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdentifyBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate passes false here regardless of attachToParent and attaches the view itself
        // below, so bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.identify_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IdentifyBannerLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.cl_main;
            // The lookup searches beneath rootView. A view of another type under this id makes the
            // assignment throw ClassCastException.
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Only reached when all four lookups returned non-null. The cast of rootView fails if
            // the root is not a RelativeLayout.
            return new IdentifyBannerLayoutBinding((RelativeLayout) rootView, clMain, ivClose,
                    ivIcon, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
