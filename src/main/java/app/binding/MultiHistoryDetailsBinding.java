/*
 * Binds the multi_history_details layout: a RelativeLayout root holding a ListView and a toolbar,
 * whose children are bound by a nested ToolBarBinding. bind finds the ListView, then the toolbar
 * view, and passes the toolbar view to ToolBarBinding.bind. If either ID is absent, it throws and
 * names that ID.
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

public final class MultiHistoryDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView listViewDetails;

    /**
     * Holds the nested binding rather than the raw view found under R.id.toolbar.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    private MultiHistoryDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull ListView listViewDetails, @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.listViewDetails = listViewDetails;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params only; attachToParent true requires a non-null parent, since
     * addView is called on it directly.
     */
    @NonNull
    public static MultiHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.multi_history_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiHistoryDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.listViewDetails;
            ListView listViewDetails = ViewBindings.findChildViewById(rootView, id);
            if (listViewDetails == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Typed as plain View because only its presence is checked here; its inner views are
            // resolved by ToolBarBinding.bind.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the toolbar view was found, so the nested bind never receives null;
            // any exception it throws is not caught here and leaves this bind as is.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            return new MultiHistoryDetailsBinding((RelativeLayout) rootView, listViewDetails,
                    binding_toolbar);
        }
        // Reached after a break; id is either R.id.listViewDetails or R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
