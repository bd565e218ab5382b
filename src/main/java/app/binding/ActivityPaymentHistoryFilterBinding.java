/*
 * Holds typed references into the filter screen inflated from
 * R.layout.activity_payment_history_filter. That screen has three auto-complete inputs, filter and
 * reset buttons, two edit fields, four text labels and a toolbar, all inside a ScrollView root.
 * inflate creates the tree and calls bind. bind resolves twelve children in a fixed order and
 * throws on the first absent one. The toolbar is wrapped in its own ToolBarBinding partway through
 * the sequence. Once constructed, the binding keeps only these final references for callers to
 * read and configure.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.tawhidbank.R;

public final class ActivityPaymentHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView methodInput;

  @NonNull
  public final AutoCompleteTextView operationInput;

  @NonNull
  public final AutoCompleteTextView periodInput;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final EditText fromEdit;

  @NonNull
  public final EditText tillEdit;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView methodLabel;

  @NonNull
  public final TextView operationLabel;

  @NonNull
  public final TextView periodLabel;

  /**
   * All thirteen parameters are positional, and several share a type: three AutoCompleteTextViews,
   * two MaterialButtons, two EditTexts and four TextViews. Swapping two of the same type still
   * compiles, so the argument order in bind must match this list.
   */
  private ActivityPaymentHistoryFilterBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView methodInput, @NonNull AutoCompleteTextView operationInput,
      @NonNull AutoCompleteTextView periodInput, @NonNull MaterialButton filterButton,
      @NonNull MaterialButton resetButton, @NonNull EditText fromEdit, @NonNull EditText tillEdit,
      @NonNull ToolBarBinding toolbar, @NonNull TextView amountLabel, @NonNull TextView methodLabel,
      @NonNull TextView operationLabel, @NonNull TextView periodLabel) {
    this.rootView = rootView;
    this.methodInput = methodInput;
    this.operationInput = operationInput;
    this.periodInput = periodInput;
    this.filterButton = filterButton;
    this.resetButton = resetButton;
    this.fromEdit = fromEdit;
    this.tillEdit = tillEdit;
    this.toolbar = toolbar;
    this.amountLabel = amountLabel;
    this.methodLabel = methodLabel;
    this.operationLabel = operationLabel;
    this.periodLabel = periodLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root; attaching, if requested, happens
    // in the next step instead.
    View root = inflater.inflate(R.layout.activity_payment_history_filter, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentHistoryFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Lookups run from ac_method through tv_period. id is updated before each one so that a break
    // reports the view that failed. For example, if every view except tv_period exists, all eleven
    // earlier lookups succeed, and the message names tv_period.
    missingId: {
      id = R.id.ac_method;
      AutoCompleteTextView methodInput = ViewBindings.findChildViewById(rootView, id);
      if (methodInput == null) {
        break missingId;
      }

      id = R.id.ac_operation;
      AutoCompleteTextView operationInput = ViewBindings.findChildViewById(rootView, id);
      if (operationInput == null) {
        break missingId;
      }

      id = R.id.ac_period;
      AutoCompleteTextView periodInput = ViewBindings.findChildViewById(rootView, id);
      if (periodInput == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.et_from;
      EditText fromEdit = ViewBindings.findChildViewById(rootView, id);
      if (fromEdit == null) {
        break missingId;
      }

      id = R.id.et_till;
      EditText tillEdit = ViewBindings.findChildViewById(rootView, id);
      if (tillEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is created before the four label lookups. If a later label is
      // missing, this object is discarded when the exception is thrown.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_amount;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView methodLabel = ViewBindings.findChildViewById(rootView, id);
      if (methodLabel == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView operationLabel = ViewBindings.findChildViewById(rootView, id);
      if (operationLabel == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; any other root type raises
      // ClassCastException.
      return new ActivityPaymentHistoryFilterBinding((ScrollView) rootView, methodInput,
          operationInput, periodInput, filterButton, resetButton, fromEdit, tillEdit, binding_toolbar,
          amountLabel, methodLabel, operationLabel, periodLabel);
    }
    // Only reachable by a break out of the labeled block. The resource name of the stored id makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
