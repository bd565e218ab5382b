/*
 * Binds the splash layout: a RelativeLayout root, exposed as getRoot and again as the content
 * field, with an ornament image, a progress bar and a text view found below it. inflate hands the
 * new tree to bind, which throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ImageView ornament;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView;

    /**
     * Parameter order differs from field order, since content comes after progressBar. The call in
     * bind must follow this signature, not the field list.
     */
    private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ornament,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout content,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.ornament = ornament;
        this.progressBar = progressBar;
        this.content = content;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root, not the parent;
        // attaching is done by hand just below.
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.ivOrnament;
            ImageView ornament = ViewBindings.findChildViewById(rootView, id);
            if (ornament == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast between lookups. A root that is not a RelativeLayout fails here
            // with ClassCastException, and only after ivOrnament and progressBar were found.
            RelativeLayout content = (RelativeLayout) rootView;

            id = R.id.textView4;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new SplashBinding((RelativeLayout) rootView, ornament, progressBar, content,
                    textView);
        }
        // Resolves the failing id to its resource name. For example, a layout lacking textView4
        // reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
