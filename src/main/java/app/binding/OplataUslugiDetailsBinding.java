/*
 * Binds the oplata_uslug_details layout: a RelativeLayout root holding one ListView and an
 * included toolbar. inflate builds the tree, and bind checks both children and returns a holder
 * with final fields, or throws naming the missing id.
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

public final class OplataUslugiDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView detailsList;

    @NonNull
    public final ToolBarBinding toolbar;

    private OplataUslugiDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull ListView detailsList, @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.detailsList = detailsList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OplataUslugiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OplataUslugiDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root is what gets bound. The parent, if
        // any, only supplies layout params, and attaching happens separately just below.
        View root = inflater.inflate(R.layout.oplata_uslug_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OplataUslugiDetailsBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to report its resource name.
        int id;
        // detailsList is looked up first, so if both children are absent the message names
        // oplataUslugiDetailsList.
        missingId: {
            id = R.id.oplataUslugiDetailsList;
            ListView detailsList = ViewBindings.findChildViewById(rootView, id);
            if (detailsList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because it is the included toolbar's root;
            // ToolBarBinding.bind then resolves its children.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new OplataUslugiDetailsBinding((RelativeLayout) rootView, detailsList,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
