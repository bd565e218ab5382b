/*
 * Binds the activity_overdraft_application screen, whose root is a ScrollView, and exposes its
 * input field, account spinner, calculate button, layouts, labels and nested toolbar binding as
 * final fields. Inflation and attachment follow the same pattern as the other bindings: inflate
 * without attaching, optionally add to the parent, then call bind. bind casts the root first and
 * then resolves each child ID in order. The first ID not found is reported in a
 * NullPointerException, so a returned instance always has every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.tawhidbank.R;

public final class OverdraftApplicationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Points at the same ScrollView object as rootView. The layout's root carries an ID of its own,
   * and that root is exposed under its own name.
   */
  @NonNull
  public final ScrollView activityOverdraftApplication;

  @NonNull
  public final AppCompatButton btnOverdraftCalculate;

  @NonNull
  public final CardView cvAccountOverdraft;

  /**
   * The entered amount is read from this TextInputEditText, and the TextView type of the fields
   * around it does not apply to it.
   */
  @NonNull
  public final TextInputEditText eOverdraftInputSum;

  @NonNull
  public final LinearLayout llOverdraftInputSum;

  @NonNull
  public final LinearLayout llOverdraftProperty;

  @NonNull
  public final LinearLayout llOverdraftSum;

  @NonNull
  public final Spinner spTransferAccount;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAccountOverdraftLabel;

  @NonNull
  public final TextView tvOverdraftInputSumLabel;

  @NonNull
  public final TextView tvOverdraftInputSumMnemonic;

  /**
   * Like the other bindings, this constructor is private and only checks nothing itself. It relies
   * on bind having resolved every argument.
   */
  private OverdraftApplicationBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView activityOverdraftApplication,
      @NonNull AppCompatButton btnOverdraftCalculate, @NonNull CardView cvAccountOverdraft,
      @NonNull TextInputEditText eOverdraftInputSum, @NonNull LinearLayout llOverdraftInputSum,
      @NonNull LinearLayout llOverdraftProperty, @NonNull LinearLayout llOverdraftSum,
      @NonNull Spinner spTransferAccount, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvAccountOverdraftLabel, @NonNull TextView tvOverdraftInputSumLabel,
      @NonNull TextView tvOverdraftInputSumMnemonic) {
    this.rootView = rootView;
    this.activityOverdraftApplication = activityOverdraftApplication;
    this.btnOverdraftCalculate = btnOverdraftCalculate;
    this.cvAccountOverdraft = cvAccountOverdraft;
    this.eOverdraftInputSum = eOverdraftInputSum;
    this.llOverdraftInputSum = llOverdraftInputSum;
    this.llOverdraftProperty = llOverdraftProperty;
    this.llOverdraftSum = llOverdraftSum;
    this.spTransferAccount = spTransferAccount;
    this.toolbar = toolbar;
    this.tvAccountOverdraftLabel = tvAccountOverdraftLabel;
    this.tvOverdraftInputSumLabel = tvOverdraftInputSumLabel;
    this.tvOverdraftInputSumMnemonic = tvOverdraftInputSumMnemonic;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverdraftApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false. With a non-null parent, the inflater can
    // still use that parent to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_overdraft_application, parent, false);
    if (attachToParent) {
      // This call needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // The root itself becomes this field without any ID lookup. A root that is not a ScrollView
      // throws ClassCastException here, before any child is checked.
      ScrollView activityOverdraftApplication = (ScrollView) rootView;

      id = R.id.btnOverdraftCalculate;
      // Typed as AppCompatButton, so a button of another class under this ID throws
      // ClassCastException instead of being reported as missing.
      AppCompatButton btnOverdraftCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnOverdraftCalculate == null) {
        break missingId;
      }

      id = R.id.cvAccountOverdraft;
      CardView cvAccountOverdraft = ViewBindings.findChildViewById(rootView, id);
      if (cvAccountOverdraft == null) {
        break missingId;
      }

      id = R.id.eOverdraftInputSum;
      TextInputEditText eOverdraftInputSum = ViewBindings.findChildViewById(rootView, id);
      if (eOverdraftInputSum == null) {
        break missingId;
      }

      id = R.id.llOverdraftInputSum;
      LinearLayout llOverdraftInputSum = ViewBindings.findChildViewById(rootView, id);
      if (llOverdraftInputSum == null) {
        break missingId;
      }

      id = R.id.llOverdraftProperty;
      LinearLayout llOverdraftProperty = ViewBindings.findChildViewById(rootView, id);
      if (llOverdraftProperty == null) {
        break missingId;
      }

      id = R.id.llOverdraftSum;
      LinearLayout llOverdraftSum = ViewBindings.findChildViewById(rootView, id);
      if (llOverdraftSum == null) {
        break missingId;
      }

      id = R.id.spTransferAccount;
      Spinner spTransferAccount = ViewBindings.findChildViewById(rootView, id);
      if (spTransferAccount == null) {
        break missingId;
      }

      // The toolbar is checked as a plain View first, so a missing toolbar is reported by ID like
      // every other view.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Views inside the toolbar are bound by ToolBarBinding and are reached through the toolbar
      // field, not looked up here.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAccountOverdraftLabel;
      TextView tvAccountOverdraftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountOverdraftLabel == null) {
        break missingId;
      }

      id = R.id.tvOverdraftInputSumLabel;
      TextView tvOverdraftInputSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdraftInputSumLabel == null) {
        break missingId;
      }

      id = R.id.tvOverdraftInputSumMnemonic;
      TextView tvOverdraftInputSumMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdraftInputSumMnemonic == null) {
        break missingId;
      }

      // rootView is cast again for the root argument. It is the same object as
      // activityOverdraftApplication, so both fields refer to one ScrollView.
      return new OverdraftApplicationBinding((ScrollView) rootView, activityOverdraftApplication,
          btnOverdraftCalculate, cvAccountOverdraft, eOverdraftInputSum, llOverdraftInputSum,
          llOverdraftProperty, llOverdraftSum, spTransferAccount, binding_toolbar,
          tvAccountOverdraftLabel, tvOverdraftInputSumLabel, tvOverdraftInputSumMnemonic);
    }
    // For example, if the spinner is missing, id holds R.id.spTransferAccount and the message
    // names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
