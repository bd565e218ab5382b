/*
 * Binds the activity_payment_to_card layout, whose root is a ConstraintLayout, to typed public
 * fields, including a nested ToolBarBinding. Both inflate methods build the tree and call bind.
 * bind walks the required ids in a fixed order, stops at the first absent one and throws with its
 * resource name, and otherwise passes every view to the private constructor. The toolbar id is
 * first found as a plain View and then wrapped by ToolBarBinding.bind, so the toolbar field
 * exposes that binding rather than the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class PaymentToCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final TextInputEditText eNumberEdition;

  @NonNull
  public final EditText eSum;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llAccounts;

  @NonNull
  public final LinearLayout llAdditional;

  @NonNull
  public final LinearLayout llChildInfo;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ProgressBar pbInfo;

  @NonNull
  public final Spinner spAccounts;

  /**
   * Holds a binding object rather than a view. The toolbar's root view is not stored as a field of
   * this class, so callers go through this binding to reach it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAccountsLabel;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvNumberEditionLabel;

  @NonNull
  public final TextView tvSumLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View with no cast, so any view class under R.id.view fits.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind calls it only once every lookup and the toolbar binding have succeeded, so no
   * field is null.
   */
  private PaymentToCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnPay,
      @NonNull TextInputEditText eNumberEdition, @NonNull EditText eSum, @NonNull ImageView ivCard,
      @NonNull LinearLayout llAccounts, @NonNull LinearLayout llAdditional,
      @NonNull LinearLayout llChildInfo, @NonNull LinearLayout llCurrency,
      @NonNull LinearLayout llInfo, @NonNull ProgressBar pbInfo, @NonNull Spinner spAccounts,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvAccountsLabel,
      @NonNull TextView tvCardNumber, @NonNull TextView tvNumberEditionLabel,
      @NonNull TextView tvSumLabel, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.eNumberEdition = eNumberEdition;
    this.eSum = eSum;
    this.ivCard = ivCard;
    this.llAccounts = llAccounts;
    this.llAdditional = llAdditional;
    this.llChildInfo = llChildInfo;
    this.llCurrency = llCurrency;
    this.llInfo = llInfo;
    this.pbInfo = pbInfo;
    this.spAccounts = spAccounts;
    this.toolbar = toolbar;
    this.tvAccountsLabel = tvAccountsLabel;
    this.tvCardNumber = tvCardNumber;
    this.tvNumberEditionLabel = tvNumberEditionLabel;
    this.tvSumLabel = tvSumLabel;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root ConstraintLayout; the toolbar's own views are reached through the toolbar field
    // instead.
    return rootView;
  }

  @NonNull
  public static PaymentToCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentToCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated from it. Attaching happens below, so
    // bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_payment_to_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if bind fails the new root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static PaymentToCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Labeled block. A failed check breaks past the return to the exception code, with id naming
    // the lookup that failed.
    missingId: {
      id = R.id.btn_pay;
      MaterialButton btnPay = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.eNumberEdition;
      TextInputEditText eNumberEdition =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (eNumberEdition == null) {
        break missingId;
      }

      id = R.id.e_sum;
      // A plain EditText, unlike eNumberEdition, which must be a TextInputEditText. Each cast
      // holds its id to that class, and a mismatch throws ClassCastException rather than the
      // missing-view error.
      EditText eSum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (eSum == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ll_accounts;
      LinearLayout llAccounts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccounts == null) {
        break missingId;
      }

      id = R.id.ll_additional;
      LinearLayout llAdditional = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdditional == null) {
        break missingId;
      }

      id = R.id.ll_child_info;
      LinearLayout llChildInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChildInfo == null) {
        break missingId;
      }

      id = R.id.ll_currency;
      LinearLayout llCurrency = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.pb_info;
      ProgressBar pbInfo = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbInfo == null) {
        break missingId;
      }

      id = R.id.sp_accounts;
      Spinner spAccounts = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spAccounts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found without a cast so the included layout's root may be of any class. The null check
      // runs before binding it, so a missing toolbar is reported under R.id.toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the views inside the toolbar. Any exception ToolBarBinding.bind throws propagates
      // out of this bind unchanged, and the lookups after it never run.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_accounts_label;
      TextView tvAccountsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountsLabel == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberEditionLabel;
      TextView tvNumberEditionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberEditionLabel == null) {
        break missingId;
      }

      id = R.id.tv_sum_label;
      TextView tvSumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSumLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, and binding_toolbar, not the raw toolbar
      // view, fills the toolbar field.
      return new PaymentToCardBinding((ConstraintLayout) rootView, btnPay, eNumberEdition, eSum,
          ivCard, llAccounts, llAdditional, llChildInfo, llCurrency, llInfo, pbInfo, spAccounts,
          binding_toolbar, tvAccountsLabel, tvCardNumber, tvNumberEditionLabel, tvSumLabel, tvTitle,
          view);
    }
    // For example, if tv_title is absent, every lookup through tv_sum_label and the toolbar
    // binding has succeeded, and id names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the block stops at the first failed check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
