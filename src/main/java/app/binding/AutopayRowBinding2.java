/*
 * Wraps an inflated row layout with a LinearLayout root and four TextViews in one immutable
 * object. The inflate overloads build R.layout.autopay_row and pass its root to bind, which finds
 * each child by id in a fixed order and either returns the binding or throws, naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class AutopayRowBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView summ;

    @NonNull
    public final TextView title;

    private AutopayRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView description,
            @NonNull TextView status, @NonNull TextView summ, @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.status = status;
        this.summ = summ;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutopayRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to derive LayoutParams from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutopayRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // An attachToParent of true needs a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.autopay_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutopayRowBinding2 bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        // A failed lookup breaks out past the constructor. If status and summ are both absent, the
        // break after status leaves id at R.id.status, so only that view is reported.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.summ;
            TextView summ = ViewBindings.findChildViewById(rootView, id);
            if (summ == null) {
                break missingId;
            }

            id = tj.itservice.tawhidbank.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a LinearLayout.
            return new AutopayRowBinding2((LinearLayout) rootView, description, status, summ, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
