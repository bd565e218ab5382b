/*
 * Wraps a LinearLayout-rooted layout that holds a CardView, a ScrollView, an inner LinearLayout
 * and two TextViews, giving a typed final field for each. inflate builds R.layout.fragment_limit
 * and passes the root to bind. bind looks up the five children by id in declaration order and
 * constructs the binding only after all are found; otherwise it throws, naming the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentLimitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cvLimit;

    @NonNull
    public final LinearLayout llLimitParameter;

    @NonNull
    public final ScrollView svLimit;

    @NonNull
    public final TextView tvLimitStatus;

    @NonNull
    public final TextView tvLimitTitle;

    private FragmentLimitBinding(@NonNull LinearLayout rootView, @NonNull CardView cvLimit,
            @NonNull LinearLayout llLimitParameter, @NonNull ScrollView svLimit,
            @NonNull TextView tvLimitStatus, @NonNull TextView tvLimitTitle) {
        this.rootView = rootView;
        this.cvLimit = cvLimit;
        this.llLimitParameter = llLimitParameter;
        this.svLimit = svLimit;
        this.tvLimitStatus = tvLimitStatus;
        this.tvLimitTitle = tvLimitTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the result is detached, and its root's
        // layout_ attributes get no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_limit, parent, false);
        // Attaches after inflating with false, so the view is fully built before it joins parent.
        // parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLimitBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        // Lookups run in the order cvLimit, llLimitParameter, svLimit, tvLimitStatus,
        // tvLimitTitle. The first null decides the reported id, and later ones are never searched.
        missingId: {
            id = R.id.cvLimit;
            CardView cvLimit = ViewBindings.findChildViewById(rootView, id);
            if (cvLimit == null) {
                break missingId;
            }

            id = R.id.llLimitParameter;
            LinearLayout llLimitParameter = ViewBindings.findChildViewById(rootView, id);
            if (llLimitParameter == null) {
                break missingId;
            }

            id = R.id.svLimit;
            // The generic result is checked against ScrollView at this assignment, so a view of
            // another type under this id throws ClassCastException rather than returning null.
            ScrollView svLimit = ViewBindings.findChildViewById(rootView, id);
            if (svLimit == null) {
                break missingId;
            }

            id = R.id.tvLimitStatus;
            TextView tvLimitStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitStatus == null) {
                break missingId;
            }

            id = R.id.tvLimitTitle;
            TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitTitle == null) {
                break missingId;
            }

            return new FragmentLimitBinding((LinearLayout) rootView, cvLimit, llLimitParameter,
                    svLimit, tvLimitStatus, tvLimitTitle);
        }
        // The message carries the name from getResourceName, in the form package:id/entry, so the
        // failing view can be identified from a log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
