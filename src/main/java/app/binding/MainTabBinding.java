/*
 * Binds a layout whose root is itself the only view, a TextView, so bind needs no child lookup and
 * just checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tj.itservice.tawhidbank.R;

public final class MainTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    /**
     * rootView and text are the same object, which bind passes twice.
     */
    private MainTabBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Both overloads end in bind, so the checks there apply to freshly inflated views too.
        View root = inflater.inflate(R.layout.main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainTabBinding bind(@NonNull View rootView) {
        // With no lookup that can fail, this explicit check is the only place a null root is
        // reported, using the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A layout whose root is not a TextView throws ClassCastException here.
        TextView text = (TextView) rootView;

        return new MainTabBinding((TextView) rootView, text);
    }
}
