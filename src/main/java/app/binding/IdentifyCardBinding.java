/*
 * Wraps a form screen rooted in a ConstraintLayout: a button, a TextInputEditText, a LinearLayout,
 * four TextViews and an included toolbar held as a nested ToolBarBinding. inflate builds
 * R.layout.activity_identify_card and passes its root to bind. bind resolves eight ids in a fixed
 * order, binding the toolbar as soon as it is found, and constructs the object only when every
 * lookup succeeds. The first absent id is turned into its resource name and thrown as a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.tawhidbank.R;

public final class IdentifyCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    /**
     * Typed as the Material TextInputEditText, so the ed_card_number view in the layout must be
     * that class or a subclass.
     */
    @NonNull
    public final TextInputEditText edCardNumber;

    @NonNull
    public final LinearLayout llDataInfo;

    /**
     * A ToolBarBinding, not a View. Its view is the one found under id toolbar.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvFormTitle;

    @NonNull
    public final TextView tvLabelRecipient;

    @NonNull
    public final TextView tvScanCard;

    private IdentifyCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnNext, @NonNull TextInputEditText edCardNumber,
            @NonNull LinearLayout llDataInfo, @NonNull ToolBarBinding toolbar,
            @NonNull TextView tvDescription, @NonNull TextView tvFormTitle,
            @NonNull TextView tvLabelRecipient, @NonNull TextView tvScanCard) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.edCardNumber = edCardNumber;
        this.llDataInfo = llDataInfo;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
        this.tvFormTitle = tvFormTitle;
        this.tvLabelRecipient = tvLabelRecipient;
        this.tvScanCard = tvScanCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdentifyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdentifyCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent set to false, so the returned view is the layout
        // root. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_identify_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IdentifyCardBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.btn_next;
            // Lookup order follows the field order. If btn_next and tv_scan_card are both missing,
            // id still holds R.id.btn_next at the break, so the error names only btn_next.
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.ed_card_number;
            TextInputEditText edCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (edCardNumber == null) {
                break missingId;
            }

            id = R.id.ll_data_info;
            LinearLayout llDataInfo = ViewBindings.findChildViewById(rootView, id);
            if (llDataInfo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs before the four TextView lookups, so ToolBarBinding.bind is called even when
            // one of those later ids is then found missing and the method throws.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_form_title;
            TextView tvFormTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFormTitle == null) {
                break missingId;
            }

            id = R.id.tv_label_recipient;
            TextView tvLabelRecipient = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelRecipient == null) {
                break missingId;
            }

            id = R.id.tv_scan_card;
            TextView tvScanCard = ViewBindings.findChildViewById(rootView, id);
            if (tvScanCard == null) {
                break missingId;
            }

            // All eight references are non-null here, and the root cast requires a
            // ConstraintLayout.
            return new IdentifyCardBinding((ConstraintLayout) rootView, btnNext, edCardNumber,
                    llDataInfo, binding_toolbar, tvDescription, tvFormTitle, tvLabelRecipient,
                    tvScanCard);
        }
        // Resolved from the id left by the failed lookup and used as the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
