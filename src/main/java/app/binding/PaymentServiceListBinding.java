/*
 * Binds a layout with one ListView and a nested toolbar binding under a RelativeLayout root.
 * inflate turns the layout into views and calls bind. bind looks up the list and then the toolbar
 * by id, wraps the toolbar view in ToolBarBinding and returns the finished, unchangeable result. A
 * missing view ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class PaymentServiceListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView itemListview;

    @NonNull
    public final ToolBarBinding toolbar;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private PaymentServiceListBinding(@NonNull RelativeLayout rootView,
            @NonNull ListView itemListview, @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.itemListview = itemListview;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentServiceListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params; the caller must add the root to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentServiceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root that bind expects;
        // a requested attach is done separately below.
        View root = inflater.inflate(R.layout.payment_service_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentServiceListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.itemListview;
            // The list is checked before the toolbar, so when both are missing the message names
            // itemListview.
            ListView itemListview = ViewBindings.findChildViewById(rootView, id);
            if (itemListview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view becomes the root of its own binding, and its children are then
            // resolved relative to it.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            // A root that is not a RelativeLayout throws ClassCastException here, after both
            // lookups have succeeded.
            return new PaymentServiceListBinding((RelativeLayout) rootView, itemListview,
                    binding_toolbar);
        }
        // id holds the id whose lookup failed, for example R.id.toolbar if only the toolbar is
        // absent; getResourceName turns it into the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
