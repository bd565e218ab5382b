/*
 * Binds the activity_operations screen, whose root is a ConstraintLayout. bind finds six required
 * views below the root (an image, a progress bar, a RecyclerView, a SwipeRefreshLayout and two
 * TextViews), plus the included toolbar wrapped in ToolBarBinding, and stores them in a holder
 * with final fields. Both inflate overloads end in bind, so inflating and binding an existing view
 * enforce the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class OperationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView statisticIcon;

    @NonNull
    public final ProgressBar expenseProgress;

    @NonNull
    public final RecyclerView paymentList;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * A nested holder, so the toolbar's own views are reached through its fields rather than
     * directly from this class.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final TextView operationValue;

    @NonNull
    public final TextView operationsDesc;

    /**
     * Parameters are positional and must match the single call in bind. The two TextViews are
     * adjacent, so swapping them would compile and put each text in the other's view.
     */
    private OperationsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView statisticIcon, @NonNull ProgressBar expenseProgress,
            @NonNull RecyclerView paymentList, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull ToolBarBinding toolbar, @NonNull TextView operationValue,
            @NonNull TextView operationsDesc) {
        this.rootLayout = rootLayout;
        this.statisticIcon = statisticIcon;
        this.expenseProgress = expenseProgress;
        this.paymentList = paymentList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.operationValue = operationValue;
        this.operationsDesc = operationsDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OperationsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout_ attributes get no layout params, and the
        // view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the inflated root even when a
        // parent is given. The parent is used only for layout params.
        View root = inflater.inflate(R.layout.activity_operations, parent, false);
        // The parent is dereferenced here, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationsBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to report its resource name.
        int id;
        // Each lookup sets id first, so after a break id holds the one that was not found. For
        // example, if swipe is missing, iv_statistic, pb_expense and rv_payment were found, and
        // the message names swipe.
        missingId: {
            id = R.id.iv_statistic;
            ImageView statisticIcon = ViewBindings.findChildViewById(rootView, id);
            if (statisticIcon == null) {
                break missingId;
            }

            id = R.id.pb_expense;
            ProgressBar expenseProgress = ViewBindings.findChildViewById(rootView, id);
            if (expenseProgress == null) {
                break missingId;
            }

            id = R.id.rv_payment;
            RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
            if (paymentList == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is the root of an included layout, so it is fetched as a plain View and
            // its children are bound by ToolBarBinding.bind. An exception from that call is not
            // turned into the missing-view message.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.tv_operation_value;
            TextView operationValue = ViewBindings.findChildViewById(rootView, id);
            if (operationValue == null) {
                break missingId;
            }

            id = R.id.tv_operations_desc;
            TextView operationsDesc = ViewBindings.findChildViewById(rootView, id);
            if (operationsDesc == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout, and it runs only after every lookup has succeeded.
            return new OperationsBinding((ConstraintLayout) rootView, statisticIcon, expenseProgress,
                    paymentList, swipeRefresh, binding_toolbar, operationValue, operationsDesc);
        }
        // The failing id is turned into its package:type/entry resource name, so the message shows
        // the id's name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
