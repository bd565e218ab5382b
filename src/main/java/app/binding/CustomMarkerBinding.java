/*
 * Binds the custom_marker layout: a root ConstraintLayout, a CardView and an ImageView, with the
 * root also exposed as cvIconBack2. inflate builds the view tree and hands it to bind, which looks
 * up the two children and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class CustomMarkerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvIconBack;

    /**
     * Same object as rootView, so anything done through this field acts on the view that getRoot()
     * returns.
     */
    @NonNull
    public final ConstraintLayout cvIconBack2;

    @NonNull
    public final ImageView ivFrontMarkerImage;

    private CustomMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvIconBack,
            @NonNull ConstraintLayout cvIconBack2, @NonNull ImageView ivFrontMarkerImage) {
        this.rootView = rootView;
        this.cvIconBack = cvIconBack;
        this.cvIconBack2 = cvIconBack2;
        this.ivFrontMarkerImage = ivFrontMarkerImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the inflater returns the marker root itself, with params taken from
     * parent; a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static CustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomMarkerBinding bind(@NonNull View rootView) {
        int id;
        // cv_icon_back is checked before iv_front_marker_image, so if both are absent the error
        // names cv_icon_back.
        missingId: {
            id = R.id.cv_icon_back;
            CardView cvIconBack = ViewBindings.findChildViewById(rootView, id);
            if (cvIconBack == null) {
                break missingId;
            }

            id = R.id.iv_front_marker_image;
            ImageView ivFrontMarkerImage = ViewBindings.findChildViewById(rootView, id);
            if (ivFrontMarkerImage == null) {
                break missingId;
            }

            // The root layout is also exposed as a field of its own.
            ConstraintLayout cvIconBack2 = (ConstraintLayout) rootView;

            // rootView goes in twice, once as the private root and once as cvIconBack2; on a root
            // that is not a ConstraintLayout the cast throws ClassCastException.
            return new CustomMarkerBinding((ConstraintLayout) rootView, cvIconBack, cvIconBack2,
                    ivFrontMarkerImage);
        }
        // Reached only after a break; id holds whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
