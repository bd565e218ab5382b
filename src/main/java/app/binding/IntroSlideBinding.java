/*
 * Gives typed access to the intro_slide layout: a RelativeLayout root holding a description
 * TextView, an ImageView and a title TextView. The inflate overloads produce the root view and
 * pass it to bind. bind checks each child in turn and either builds the holder or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class IntroSlideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleSlide;

    private IntroSlideBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
            @NonNull ImageView image, @NonNull TextView titleSlide) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.titleSlide = titleSlide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroSlideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root even when a parent is
        // given; the parent only contributes layout params. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.intro_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroSlideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The field is called image, but the lookup uses the imageview id. Renaming the field
            // needs no layout change, while renaming the id in the layout must be matched here.
            id = R.id.imageview;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.titleSlide;
            TextView titleSlide = ViewBindings.findChildViewById(rootView, id);
            if (titleSlide == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast throws ClassCastException if
            // the given root is not a RelativeLayout.
            return new IntroSlideBinding((RelativeLayout) rootView, description, image, titleSlide);
        }
        // id still holds the value from the failed step, e.g. titleSlide when only that view is
        // absent, so the message names exactly that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
