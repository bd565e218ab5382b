/*
 * Gives typed access to the custom_ex_group layout: a RelativeLayout root with two TextViews and
 * an ImageView. bind looks the three children up by id in a fixed order. The first miss leaves the
 * labelled block with id still holding that child's id, and the method throws with its resource
 * name. Otherwise it returns a holder whose fields were all checked non-null.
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

public final class CustomExGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView exImg;

    @NonNull
    public final TextView summText;

    /**
     * Private, so every instance has passed bind's null checks.
     */
    private CustomExGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateText,
            @NonNull ImageView exImg, @NonNull TextView summText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.exImg = exImg;
        this.summText = summText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomExGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomExGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but keeping attachToRoot false lets the parent shape the root's layout
        // params, while still returning the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.custom_ex_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomExGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Check order decides which id the error names. If ex_img and summText are both
            // absent, only ex_img is reported, because the block exits at the first miss.
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.ex_img;
            ImageView exImg = ViewBindings.findChildViewById(rootView, id);
            if (exImg == null) {
                break missingId;
            }

            id = R.id.summText;
            TextView summText = ViewBindings.findChildViewById(rootView, id);
            if (summText == null) {
                break missingId;
            }

            return new CustomExGroupBinding((RelativeLayout) rootView, dateText, exImg, summText);
        }
        // getResourceName gives the full package:type/entry name, so the message ends in something
        // like id/dateText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
