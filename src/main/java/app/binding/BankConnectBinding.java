/*
 * Wraps a layout with a ConstraintLayout root holding a ListView and an included toolbar, exposing
 * the toolbar as its own ToolBarBinding rather than a plain View. inflate builds
 * R.layout.activity_bank_connect and defers to bind, which resolves the list first, then the
 * toolbar, and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class BankConnectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ListView lvFaqs;

    /**
     * A nested binding over the view with id toolbar, built by ToolBarBinding.bind.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    private BankConnectBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvFaqs,
            @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.lvFaqs = lvFaqs;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. Attaching is done by addView below, which
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_bank_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankConnectBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.lv_faqs;
            ListView lvFaqs = ViewBindings.findChildViewById(rootView, id);
            if (lvFaqs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because it is handed to ToolBarBinding.bind instead of
            // being stored directly.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            return new BankConnectBinding((ConstraintLayout) rootView, lvFaqs, binding_toolbar);
        }
        // Reached only through a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
