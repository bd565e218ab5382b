/*
 * Wraps the views of the activity_cash_with_draw layout in typed, non-null fields so that callers
 * can skip repeated id lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or from bind on a view tree that is already
 * inflated. bind looks up each required child by id in a fixed order. It stops at the first child
 * not found and reports that id by resource name in a NullPointerException. The toolbar child is
 * found as a plain View and handed to ToolBarBinding.bind, and the result is stored as a nested
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.tawhidbank.R;

/**
 * An instance exists only after bind has found every looked-up view, because the constructor is
 * private and bind is its only caller.
 */
public final class ActivityCashWithDrawBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CardView cvCreditAccount;

  @NonNull
  public final TextInputEditText eSum;

  @NonNull
  public final LinearLayout llCommission;

  @NonNull
  public final LinearLayout llTotalPay;

  @NonNull
  public final Spinner spCreditAccount;

  /**
   * Nested binding for the toolbar child rather than a View, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCommissionLabel;

  @NonNull
  public final TextView tvCommissionValue;

  @NonNull
  public final TextView tvCreditAccountLabel;

  @NonNull
  public final TextView tvMnemonic;

  @NonNull
  public final TextView tvSumLabel;

  @NonNull
  public final TextView tvTotalPayLabel;

  @NonNull
  public final TextView tvTotalPayValue;

  /**
   * Only stores the references that bind has already null-checked; it does no lookups of its own.
   */
  private ActivityCashWithDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CardView cvCreditAccount,
      @NonNull TextInputEditText eSum, @NonNull LinearLayout llCommission,
      @NonNull LinearLayout llTotalPay, @NonNull Spinner spCreditAccount,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvCommissionLabel,
      @NonNull TextView tvCommissionValue, @NonNull TextView tvCreditAccountLabel,
      @NonNull TextView tvMnemonic, @NonNull TextView tvSumLabel, @NonNull TextView tvTotalPayLabel,
      @NonNull TextView tvTotalPayValue) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cvCreditAccount = cvCreditAccount;
    this.eSum = eSum;
    this.llCommission = llCommission;
    this.llTotalPay = llTotalPay;
    this.spCreditAccount = spCreditAccount;
    this.toolbar = toolbar;
    this.tvCommissionLabel = tvCommissionLabel;
    this.tvCommissionValue = tvCommissionValue;
    this.tvCreditAccountLabel = tvCreditAccountLabel;
    this.tvMnemonic = tvMnemonic;
    this.tvSumLabel = tvSumLabel;
    this.tvTotalPayLabel = tvTotalPayLabel;
    this.tvTotalPayValue = tvTotalPayValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to resolve the layout root's layout
   * parameters against.
   */
  @NonNull
  public static ActivityCashWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and uses parent only to build layout parameters.
    // Attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_cash_with_draw, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind then throws for a missing id, the
    // root stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCashWithDrawBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block. Success returns from inside it, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btnConfirm;
      // The order of these lookups decides which id is reported when several are absent. For
      // example, with btnConfirm and eSum both missing, btnConfirm is named.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cvCreditAccount;
      CardView cvCreditAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvCreditAccount == null) {
        break missingId;
      }

      id = R.id.eSum;
      TextInputEditText eSum = ViewBindings.findChildViewById(rootView, id);
      if (eSum == null) {
        break missingId;
      }

      id = R.id.llCommission;
      LinearLayout llCommission = ViewBindings.findChildViewById(rootView, id);
      if (llCommission == null) {
        break missingId;
      }

      id = R.id.llTotalPay;
      LinearLayout llTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPay == null) {
        break missingId;
      }

      id = R.id.spCreditAccount;
      Spinner spCreditAccount = ViewBindings.findChildViewById(rootView, id);
      if (spCreditAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because ToolBarBinding.bind takes a View.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolBarBinding.bind is never handed null from here.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvCommissionLabel;
      TextView tvCommissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionLabel == null) {
        break missingId;
      }

      id = R.id.tvCommissionValue;
      TextView tvCommissionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionValue == null) {
        break missingId;
      }

      id = R.id.tvCreditAccountLabel;
      TextView tvCreditAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvMnemonic;
      TextView tvMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonic == null) {
        break missingId;
      }

      id = R.id.tvSumLabel;
      TextView tvSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSumLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPayLabel;
      TextView tvTotalPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPayValue;
      TextView tvTotalPayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayValue == null) {
        break missingId;
      }

      return new ActivityCashWithDrawBinding((ConstraintLayout) rootView, btnConfirm,
          cvCreditAccount, eSum, llCommission, llTotalPay, spCreditAccount, binding_toolbar,
          tvCommissionLabel, tvCommissionValue, tvCreditAccountLabel, tvMnemonic, tvSumLabel,
          tvTotalPayLabel, tvTotalPayValue);
    }
    // Converts the numeric id of the failed lookup into its resource name, e.g. a missing eSum
    // gives a name ending in id/eSum.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers get no compile-time
    // prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
