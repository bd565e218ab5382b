/*
 * Binds the activity_create_autopay screen. inflate builds the view tree and passes its root to
 * bind, which resolves twenty-eight child lookups plus the root and returns a holder whose final
 * fields give typed access to each view. The root LinearLayout appears twice, as getRoot and as
 * containerLayout. The toolbar is an included sub-layout bound through ToolBarBinding, so its own
 * children are reached through the nested toolbar field. A missing child stops binding and raises
 * NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Instances are created only by bind, because the constructor is private. Every field is final, so
 * a holder stays tied to the one view tree it was bound from.
 */
public final class CreateAutopayBinding implements ViewBinding {
    /**
     * Same object as containerLayout; kept private and exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Spinner accountSpinner;

    /**
     * Filled from the licevoyschet id, so the id name and the field name differ.
     */
    @NonNull
    public final TextView accountLabel;

    @NonNull
    public final TextView autopayLabel;

    @NonNull
    public final EditText autopayName;

    @NonNull
    public final Spinner autopayTypeSpinner;

    @NonNull
    public final AppCompatButton requestBalanceButton;

    @NonNull
    public final ImageButton contactsButton;

    @NonNull
    public final TextView dateButton;

    @NonNull
    public final TextView dateStartLabel;

    /**
     * Filled from the constructor parameter eNumberEdition, which bind looks up under the
     * eNumberEdition id.
     */
    @NonNull
    public final EditText numberEdition;

    @NonNull
    public final TextView numberEditionLabel;

    @NonNull
    public final ImageView amountDueInfo;

    @NonNull
    public final LinearLayout amountDueLayout;

    @NonNull
    public final LinearLayout amountFixLayout;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView refButton;

    @NonNull
    public final TextView replayLabel;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final LinearLayout writeOffLayout;

    @NonNull
    public final TextView writeOffText;

    @NonNull
    public final TextView sumLabel;

    @NonNull
    public final EditText sumEdit;

    @NonNull
    public final Switch amountDueSwitch;

    @NonNull
    public final TextView amountDueLabel;

    @NonNull
    public final Switch amountFixSwitch;

    @NonNull
    public final TextView amountFixLabel;

    /**
     * Holds a ToolBarBinding rather than a View, built by ToolBarBinding.bind from the included
     * toolbar during binding.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final TextView currencyLabel;

    @NonNull
    public final AutoCompleteTextView userNumber;

    /**
     * Arguments are matched only by position, and many share a type, such as the TextViews,
     * EditTexts and LinearLayouts. Swapping two of the same type still compiles but binds a field
     * to the wrong view, so keep this list in step with the call at the end of bind.
     */
    private CreateAutopayBinding(@NonNull LinearLayout rootLayout,
            @NonNull Spinner accountSpinner, @NonNull TextView accountLabel,
            @NonNull TextView autopayLabel, @NonNull EditText autopayName,
            @NonNull Spinner autopayTypeSpinner, @NonNull AppCompatButton requestBalanceButton,
            @NonNull ImageButton contactsButton, @NonNull TextView dateButton,
            @NonNull TextView dateStartLabel, @NonNull EditText eNumberEdition,
            @NonNull TextView numberEditionLabel, @NonNull ImageView amountDueInfo,
            @NonNull LinearLayout amountDueLayout, @NonNull LinearLayout amountFixLayout,
            @NonNull LinearLayout containerLayout, @NonNull ImageView refButton,
            @NonNull TextView replayLabel, @NonNull AppCompatButton saveButton,
            @NonNull LinearLayout writeOffLayout, @NonNull TextView writeOffText,
            @NonNull TextView sumLabel, @NonNull EditText sumEdit,
            @NonNull Switch amountDueSwitch, @NonNull TextView amountDueLabel,
            @NonNull Switch amountFixSwitch, @NonNull TextView amountFixLabel,
            @NonNull ToolBarBinding toolbar, @NonNull TextView currencyLabel,
            @NonNull AutoCompleteTextView userNumber) {
        this.rootLayout = rootLayout;
        this.accountSpinner = accountSpinner;
        this.accountLabel = accountLabel;
        this.autopayLabel = autopayLabel;
        this.autopayName = autopayName;
        this.autopayTypeSpinner = autopayTypeSpinner;
        this.requestBalanceButton = requestBalanceButton;
        this.contactsButton = contactsButton;
        this.dateButton = dateButton;
        this.dateStartLabel = dateStartLabel;
        this.numberEdition = eNumberEdition;
        this.numberEditionLabel = numberEditionLabel;
        this.amountDueInfo = amountDueInfo;
        this.amountDueLayout = amountDueLayout;
        this.amountFixLayout = amountFixLayout;
        this.containerLayout = containerLayout;
        this.refButton = refButton;
        this.replayLabel = replayLabel;
        this.saveButton = saveButton;
        this.writeOffLayout = writeOffLayout;
        this.writeOffText = writeOffText;
        this.sumLabel = sumLabel;
        this.sumEdit = sumEdit;
        this.amountDueSwitch = amountDueSwitch;
        this.amountDueLabel = amountDueLabel;
        this.amountFixSwitch = amountFixSwitch;
        this.amountFixLabel = amountFixLabel;
        this.toolbar = toolbar;
        this.currencyLabel = currencyLabel;
        this.userNumber = userNumber;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CreateAutopayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not turned into layout
        // params, and the view is returned detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateAutopayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the inflated root and not
        // the parent. The parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_create_autopay, parent, false);
        // addView is called on parent directly, so passing attachToParent true requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a layout lacking a required view throws only once its
        // root has been added to the parent.
        return bind(root);
    }

    @NonNull
    public static CreateAutopayBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to report its resource name.
        int id;
        // Lookups run in an order that differs from the constructor's. Each one sets id before
        // searching, so after a break id names the view that failed. For example, if save is
        // absent after refbut and replayLabel were found, id is R.id.save.
        missingId: {
            id = R.id.accaunt;
            // The accaunt id feeds accountSpinner. Ids here need not match field names, so
            // renaming a field does not change which view it receives.
            Spinner accountSpinner = ViewBindings.findChildViewById(rootView, id);
            if (accountSpinner == null) {
                break missingId;
            }

            id = R.id.autopay_label;
            TextView autopayLabel = ViewBindings.findChildViewById(rootView, id);
            if (autopayLabel == null) {
                break missingId;
            }

            id = R.id.autopay_name;
            EditText autopayName = ViewBindings.findChildViewById(rootView, id);
            if (autopayName == null) {
                break missingId;
            }

            id = R.id.autopaytype;
            Spinner autopayTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (autopayTypeSpinner == null) {
                break missingId;
            }

            id = R.id.btnRequestBalance;
            AppCompatButton requestBalanceButton = ViewBindings.findChildViewById(rootView, id);
            if (requestBalanceButton == null) {
                break missingId;
            }

            id = R.id.button_contacts;
            ImageButton contactsButton = ViewBindings.findChildViewById(rootView, id);
            if (contactsButton == null) {
                break missingId;
            }

            id = R.id.date_but;
            TextView dateButton = ViewBindings.findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            id = R.id.dateStartLabel;
            TextView dateStartLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateStartLabel == null) {
                break missingId;
            }

            id = R.id.eNumberEdition;
            EditText eNumberEdition = ViewBindings.findChildViewById(rootView, id);
            if (eNumberEdition == null) {
                break missingId;
            }

            // The ivAmountDutInfo id feeds the amountDueInfo field.
            id = R.id.ivAmountDutInfo;
            ImageView amountDueInfo = ViewBindings.findChildViewById(rootView, id);
            if (amountDueInfo == null) {
                break missingId;
            }

            id = R.id.licevoyschet;
            // The licevoyschet id feeds accountLabel, not a field named after it.
            TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountLabel == null) {
                break missingId;
            }

            id = R.id.llAmountDue;
            LinearLayout amountDueLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountDueLayout == null) {
                break missingId;
            }

            id = R.id.llAmountFix;
            LinearLayout amountFixLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountFixLayout == null) {
                break missingId;
            }

            // The root itself becomes containerLayout. This cast throws ClassCastException if the
            // layout root is not a LinearLayout; it runs only after the earlier lookups have
            // succeeded.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.refbut;
            ImageView refButton = ViewBindings.findChildViewById(rootView, id);
            if (refButton == null) {
                break missingId;
            }

            id = R.id.replayLabel;
            TextView replayLabel = ViewBindings.findChildViewById(rootView, id);
            if (replayLabel == null) {
                break missingId;
            }

            id = R.id.save;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // The spisanieLayout and spisanieText ids feed the writeOff fields.
            id = R.id.spisanieLayout;
            LinearLayout writeOffLayout = ViewBindings.findChildViewById(rootView, id);
            if (writeOffLayout == null) {
                break missingId;
            }

            id = R.id.spisanieText;
            TextView writeOffText = ViewBindings.findChildViewById(rootView, id);
            if (writeOffText == null) {
                break missingId;
            }

            id = R.id.summLabel;
            TextView sumLabel = ViewBindings.findChildViewById(rootView, id);
            if (sumLabel == null) {
                break missingId;
            }

            id = R.id.summa;
            EditText sumEdit = ViewBindings.findChildViewById(rootView, id);
            if (sumEdit == null) {
                break missingId;
            }

            id = R.id.switchAmountDue;
            Switch amountDueSwitch = ViewBindings.findChildViewById(rootView, id);
            if (amountDueSwitch == null) {
                break missingId;
            }

            id = R.id.switchAmountFix;
            Switch amountFixSwitch = ViewBindings.findChildViewById(rootView, id);
            if (amountFixSwitch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Found as a plain View because it is the root of an included layout.
            // ToolBarBinding.bind then resolves that layout's own children, and any exception it
            // throws is not caught by the labeled block and leaves this method directly.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.tvAmountDueLabel;
            TextView amountDueLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountDueLabel == null) {
                break missingId;
            }

            id = R.id.tvAmountFixLabel;
            TextView amountFixLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountFixLabel == null) {
                break missingId;
            }

            id = R.id.tvNumberEditionLabel;
            TextView numberEditionLabel = ViewBindings.findChildViewById(rootView, id);
            if (numberEditionLabel == null) {
                break missingId;
            }

            id = R.id.usernumber;
            AutoCompleteTextView userNumber = ViewBindings.findChildViewById(rootView, id);
            if (userNumber == null) {
                break missingId;
            }

            id = R.id.valuteLabel;
            TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (currencyLabel == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. The argument order here must match the
            // constructor's parameter order exactly.
            return new CreateAutopayBinding((LinearLayout) rootView, accountSpinner, accountLabel,
                    autopayLabel, autopayName, autopayTypeSpinner, requestBalanceButton,
                    contactsButton, dateButton, dateStartLabel, eNumberEdition, numberEditionLabel,
                    amountDueInfo, amountDueLayout, amountFixLayout, containerLayout, refButton,
                    replayLabel, saveButton, writeOffLayout, writeOffText, sumLabel, sumEdit,
                    amountDueSwitch, amountDueLabel, amountFixSwitch, amountFixLabel,
                    binding_toolbar, currencyLabel, userNumber);
        }
        // getResourceName turns the failing id into its package:type/entry name. For example, if
        // the summa EditText is absent, the message ends with id/summa.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws rather than returning null, so a caller never receives a holder with
        // an absent field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
