/*
 * Wraps a row layout with a RelativeLayout root holding an ExpandableHeightGridView, an ImageView
 * and a TextView. inflate builds R.layout.payment_row and passes its root to bind. bind looks up
 * the three children by id, aliases the root as container, and throws naming the first id not
 * found.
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

import tj.itservice.banking.view.ExpandableHeightGridView;
import tj.itservice.tawhidbank.R;

public final class PaymentRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ExpandableHeightGridView gridviewPayment;

    @NonNull
    public final ImageView icoPayment;

    /**
     * The row's root, held a second time under this name; it and getRoot return the same object.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView titlePayment;

    private PaymentRowBinding(@NonNull RelativeLayout rootView,
            @NonNull ExpandableHeightGridView gridviewPayment, @NonNull ImageView icoPayment,
            @NonNull RelativeLayout container, @NonNull TextView titlePayment) {
        this.rootView = rootView;
        this.gridviewPayment = gridviewPayment;
        this.icoPayment = icoPayment;
        this.container = container;
        this.titlePayment = titlePayment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since it is then passed to
        // addView.
        View root = inflater.inflate(R.layout.payment_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentRowBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.gridviewPayment;
            // Checked at this assignment against ExpandableHeightGridView; another view type with
            // this id throws ClassCastException.
            ExpandableHeightGridView gridviewPayment = ViewBindings.findChildViewById(rootView, id);
            if (gridviewPayment == null) {
                break missingId;
            }

            id = R.id.icoPayment;
            ImageView icoPayment = ViewBindings.findChildViewById(rootView, id);
            if (icoPayment == null) {
                break missingId;
            }

            // A cast of the root itself, placed between lookups. It sets no id, and a root that is
            // not a RelativeLayout throws ClassCastException here before titlePayment is searched.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.titlePayment;
            TextView titlePayment = ViewBindings.findChildViewById(rootView, id);
            if (titlePayment == null) {
                break missingId;
            }

            return new PaymentRowBinding((RelativeLayout) rootView, gridviewPayment, icoPayment,
                    container, titlePayment);
        }
        // Only reached via break. For example, a row lacking titlePayment gets past both earlier
        // lookups and the cast, so id is R.id.titlePayment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
