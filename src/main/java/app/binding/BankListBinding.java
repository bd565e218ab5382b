/*
 * Wraps an inflated screen layout in an object whose final fields point straight at its list view,
 * its pull-to-refresh container and a nested toolbar binding. Both inflate overloads build the
 * view tree and hand it to bind. bind finds each child by id, wraps the toolbar in its own
 * ToolBarBinding, and either returns the finished binding or throws, naming the first id it could
 * not find. Once built, the fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class BankListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ListView lvBankList;

    @NonNull
    public final SwipeRefreshLayout swBankList;

    @NonNull
    public final ToolBarBinding toolbar;

    /**
     * Private, so every instance comes from bind, which has already checked that none of these
     * arguments is null.
     */
    private BankListBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvBankList,
            @NonNull SwipeRefreshLayout swBankList, @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.lvBankList = lvBankList;
        this.swBankList = swBankList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so this call returns the
        // inflated layout root itself, which is what bind needs. If attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_bank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.lvBankList;
            ListView lvBankList = ViewBindings.findChildViewById(rootView, id);
            if (lvBankList == null) {
                break missingId;
            }

            id = R.id.swBankList;
            SwipeRefreshLayout swBankList = ViewBindings.findChildViewById(rootView, id);
            if (swBankList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is found as a plain View and wrapped in its own binding, so its inner
            // views are reached through toolbar, not through fields here.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            // The cast to ConstraintLayout runs only after all three lookups succeed; a root of
            // another type throws ClassCastException instead of the missing-view error.
            return new BankListBinding((ConstraintLayout) rootView, lvBankList, swBankList,
                    binding_toolbar);
        }
        // id still holds the last id tried, the one whose lookup returned null. For example, if
        // lvBankList is present but swBankList is not, id was set to R.id.swBankList when the
        // break ran, and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
