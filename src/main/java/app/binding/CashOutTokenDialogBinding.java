/*
 * Binds the cash_out_token_dialog layout's root ConstraintLayout and eight child views to typed
 * final fields, so callers can reach them without repeated lookups. Callers either inflate the
 * layout, which passes the new tree to bind, or give an existing root to bind directly. bind
 * resolves each child in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. A binding that is returned therefore has every field set, and all of
 * them come from the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field refers
 * to a view found under rootView.
 */
public final class CashOutTokenDialogBinding implements ViewBinding {
    /**
     * Exposed through getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnFinish;

    /**
     * This field and the text views below are descendants of rootView, each found by its own ID;
     * none is null after construction.
     */
    @NonNull
    public final ProgressBar pbToken;

    @NonNull
    public final TextView tvDividerPoints;

    @NonNull
    public final TextView tvLostTimeLabel;

    @NonNull
    public final TextView tvLostTimeValue;

    @NonNull
    public final TextView tvTokenDescription;

    @NonNull
    public final TextView tvTokenLabel;

    @NonNull
    public final TextView tvTokenValue;

    /**
     * Only stores references; all presence checks have already run in bind.
     */
    private CashOutTokenDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnFinish, @NonNull ProgressBar pbToken,
            @NonNull TextView tvDividerPoints, @NonNull TextView tvLostTimeLabel,
            @NonNull TextView tvLostTimeValue, @NonNull TextView tvTokenDescription,
            @NonNull TextView tvTokenLabel, @NonNull TextView tvTokenValue) {
        this.rootView = rootView;
        this.btnFinish = btnFinish;
        this.pbToken = pbToken;
        this.tvDividerPoints = tvDividerPoints;
        this.tvLostTimeLabel = tvLostTimeLabel;
        this.tvLostTimeValue = tvLostTimeValue;
        this.tvTokenDescription = tvTokenDescription;
        this.tvTokenLabel = tvTokenLabel;
        this.tvTokenValue = tvTokenValue;
    }

    /**
     * Returns the view that was passed to bind, so adding it to a hierarchy brings every bound
     * child along with it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout's root-level layout attributes have no container to build params
     * from, and the root is not attached; the caller must add getRoot() somewhere.
     */
    @NonNull
    public static CashOutTokenDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so the inflater returns
     * the layout's own root rather than the parent, using parent only to build its layout params;
     * the root is then added by hand. attachToParent may be true only with a non-null parent,
     * because addView is called on it directly.
     */
    @NonNull
    public static CashOutTokenDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cash_out_token_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets any failed lookup jump straight to the error path while id still
     * holds the ID that failed. The cast at the end means a root of another class throws
     * ClassCastException instead.
     */
    @NonNull
    public static CashOutTokenDialogBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup; it is read only after a break.
        int id;
        missingId: {
            id = R.id.btn_finish;
            AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.pb_token;
            ProgressBar pbToken = ViewBindings.findChildViewById(rootView, id);
            if (pbToken == null) {
                break missingId;
            }

            id = R.id.tv_divider_points;
            TextView tvDividerPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvDividerPoints == null) {
                break missingId;
            }

            id = R.id.tv_lost_time_label;
            TextView tvLostTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLostTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_lost_time_value;
            TextView tvLostTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLostTimeValue == null) {
                break missingId;
            }

            id = R.id.tv_token_description;
            TextView tvTokenDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenDescription == null) {
                break missingId;
            }

            id = R.id.tv_token_label;
            TextView tvTokenLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenLabel == null) {
                break missingId;
            }

            id = R.id.tv_token_value;
            TextView tvTokenValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenValue == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view.
            return new CashOutTokenDialogBinding((ConstraintLayout) rootView, btnFinish, pbToken,
                    tvDividerPoints, tvLostTimeLabel, tvLostTimeValue, tvTokenDescription,
                    tvTokenLabel, tvTokenValue);
        }
        // Example: if tv_lost_time_label is absent, the four lookups before it succeed, id equals
        // R.id.tv_lost_time_label at the break, and getResourceName gives a name ending in
        // id/tv_lost_time_label.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups after the failing one never run, so only the first missing view is reported even
        // if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
