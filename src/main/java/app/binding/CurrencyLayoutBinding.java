/*
 * Wraps a layout whose root is itself a TextView, so the binding has no children to look up: bind
 * casts the root and stores the same object as both rootView and currencyText. inflate builds
 * R.layout.currency_layout and passes its root to bind.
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

public final class CurrencyLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView currencyText;

    private CurrencyLayoutBinding(@NonNull TextView rootView, @NonNull TextView currencyText) {
        this.rootView = rootView;
        this.currencyText = currencyText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrencyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.currency_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencyLayoutBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass both casts and be stored, because casting null
        // does not throw.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView throws ClassCastException here.
        TextView currencyText = (TextView) rootView;

        return new CurrencyLayoutBinding((TextView) rootView, currencyText);
    }
}
