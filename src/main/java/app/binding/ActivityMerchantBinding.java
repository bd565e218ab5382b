/*
 * Wraps the views of the activity_merchant layout in typed, non-null fields, with a ScrollView as
 * the root. Instances come from bind, which both inflate overloads reach after inflating the
 * layout. bind looks up each required child by id in a fixed order, breaks out of a labeled block
 * at the first one not found, and throws a NullPointerException that names that id. The toolbar
 * child is wrapped by ToolBarBinding.bind into a nested binding. Several fields differ from their
 * layout ids, such as llInfo for ll_info and entityView for view_entity, so searching by field
 * name does not always find the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.tawhidbank.R;

/**
 * Built only through bind, so every stored view reference was non-null when the binding was
 * created.
 */
public final class ActivityMerchantBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the incoming view to ScrollView, so a root of another type
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnMerchantPayment;

  @NonNull
  public final CardView cvAccount;

  @NonNull
  public final TextInputEditText eNumberEdition;

  @NonNull
  public final TextInputEditText eSumValue;

  @NonNull
  public final ImageView ivMerchantLogo;

  @NonNull
  public final ImageView ivMerchantQR;

  @NonNull
  public final LinearLayout llBonus;

  @NonNull
  public final LinearLayout llCommission;

  /**
   * Bound from the id ll_info, not from an id spelled like this field.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMerchantInfo;

  @NonNull
  public final LinearLayout llPaymentInfo;

  @NonNull
  public final LinearLayout llRowInfo;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final ProgressBar pbInfo;

  @NonNull
  public final Spinner spAccount;

  /**
   * Nested binding for the toolbar child, not a View. Its own fields give access to the toolbar's
   * inner views.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvAdditionalLabel;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBonusLabel;

  @NonNull
  public final TextView tvBonusValue;

  @NonNull
  public final TextView tvCommissionLabel;

  @NonNull
  public final TextView tvCommissionValue;

  @NonNull
  public final TextView tvMerchantAddress;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvMerchantReceiverLabel;

  @NonNull
  public final TextView tvMerchantSumMnemonic;

  @NonNull
  public final TextView tvSumLabel;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * Typed only as View and bound from the id view_bottom, so any widget-specific methods need a
   * cast.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Bound from the id view_entity, so the field name and the id do not match word for word.
   */
  @NonNull
  public final View entityView;

  /**
   * Stores the references that bind has already checked. The argument order must match the call in
   * bind, since many parameters share a type and a swap would still compile.
   */
  private ActivityMerchantBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnMerchantPayment, @NonNull CardView cvAccount,
      @NonNull TextInputEditText eNumberEdition, @NonNull TextInputEditText eSumValue,
      @NonNull ImageView ivMerchantLogo, @NonNull ImageView ivMerchantQR,
      @NonNull LinearLayout llBonus, @NonNull LinearLayout llCommission,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llMerchantInfo,
      @NonNull LinearLayout llPaymentInfo, @NonNull LinearLayout llRowInfo,
      @NonNull LinearLayout llTotal, @NonNull ProgressBar pbInfo, @NonNull Spinner spAccount,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvAccountLabel,
      @NonNull TextView tvAdditionalLabel, @NonNull TextView tvBankName,
      @NonNull TextView tvBonusLabel, @NonNull TextView tvBonusValue,
      @NonNull TextView tvCommissionLabel, @NonNull TextView tvCommissionValue,
      @NonNull TextView tvMerchantAddress, @NonNull TextView tvMerchantName,
      @NonNull TextView tvMerchantReceiverLabel, @NonNull TextView tvMerchantSumMnemonic,
      @NonNull TextView tvSumLabel, @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalValue,
      @NonNull View viewBottom, @NonNull View entityView) {
    this.rootView = rootView;
    this.btnMerchantPayment = btnMerchantPayment;
    this.cvAccount = cvAccount;
    this.eNumberEdition = eNumberEdition;
    this.eSumValue = eSumValue;
    this.ivMerchantLogo = ivMerchantLogo;
    this.ivMerchantQR = ivMerchantQR;
    this.llBonus = llBonus;
    this.llCommission = llCommission;
    this.llInfo = llInfo;
    this.llMerchantInfo = llMerchantInfo;
    this.llPaymentInfo = llPaymentInfo;
    this.llRowInfo = llRowInfo;
    this.llTotal = llTotal;
    this.pbInfo = pbInfo;
    this.spAccount = spAccount;
    this.toolbar = toolbar;
    this.tvAccountLabel = tvAccountLabel;
    this.tvAdditionalLabel = tvAdditionalLabel;
    this.tvBankName = tvBankName;
    this.tvBonusLabel = tvBonusLabel;
    this.tvBonusValue = tvBonusValue;
    this.tvCommissionLabel = tvCommissionLabel;
    this.tvCommissionValue = tvCommissionValue;
    this.tvMerchantAddress = tvMerchantAddress;
    this.tvMerchantName = tvMerchantName;
    this.tvMerchantReceiverLabel = tvMerchantReceiverLabel;
    this.tvMerchantSumMnemonic = tvMerchantSumMnemonic;
    this.tvSumLabel = tvSumLabel;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalValue = tvTotalValue;
    this.viewBottom = viewBottom;
    this.entityView = entityView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static ActivityMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent only supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_merchant, parent, false);
    if (attachToParent) {
      // Dereferences parent without a check, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after any attach, so a failed bind leaves the inflated root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out of this block to the throw after it. Only a lookup that
    // completes fully returns from inside.
    missingId: {
      id = R.id.btnMerchantPayment;
      // Lookups run in this fixed order, and the first missing one is the only id reported. For
      // example, if both btnMerchantPayment and tvBankName are absent, btnMerchantPayment is
      // named.
      AppCompatButton btnMerchantPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantPayment == null) {
        break missingId;
      }

      id = R.id.cvAccount;
      CardView cvAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvAccount == null) {
        break missingId;
      }

      id = R.id.eNumberEdition;
      TextInputEditText eNumberEdition = ViewBindings.findChildViewById(rootView, id);
      if (eNumberEdition == null) {
        break missingId;
      }

      id = R.id.eSumValue;
      TextInputEditText eSumValue = ViewBindings.findChildViewById(rootView, id);
      if (eSumValue == null) {
        break missingId;
      }

      id = R.id.ivMerchantLogo;
      ImageView ivMerchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantLogo == null) {
        break missingId;
      }

      id = R.id.ivMerchantQR;
      ImageView ivMerchantQR = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantQR == null) {
        break missingId;
      }

      id = R.id.llBonus;
      LinearLayout llBonus = ViewBindings.findChildViewById(rootView, id);
      if (llBonus == null) {
        break missingId;
      }

      id = R.id.llCommission;
      LinearLayout llCommission = ViewBindings.findChildViewById(rootView, id);
      if (llCommission == null) {
        break missingId;
      }

      // The id uses underscores while the local and field use camelCase; the same applies to
      // ll_row_info, pb_info, view_bottom and view_entity.
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llMerchantInfo;
      LinearLayout llMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMerchantInfo == null) {
        break missingId;
      }

      id = R.id.llPaymentInfo;
      LinearLayout llPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentInfo == null) {
        break missingId;
      }

      id = R.id.ll_row_info;
      LinearLayout llRowInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRowInfo == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      // Required like every other child here, so the layout must contain pb_info even if the bar
      // is normally hidden.
      id = R.id.pb_info;
      ProgressBar pbInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbInfo == null) {
        break missingId;
      }

      id = R.id.spAccount;
      Spinner spAccount = ViewBindings.findChildViewById(rootView, id);
      if (spAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because the nested binding is built from a View.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the null check above, so ToolBarBinding.bind is never handed null from
      // this path.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAccountLabel;
      TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvAdditionalLabel;
      TextView tvAdditionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalLabel == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBonusLabel;
      TextView tvBonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLabel == null) {
        break missingId;
      }

      id = R.id.tvBonusValue;
      TextView tvBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValue == null) {
        break missingId;
      }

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

      id = R.id.tvMerchantAddress;
      TextView tvMerchantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAddress == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvMerchantReceiverLabel;
      TextView tvMerchantReceiverLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantReceiverLabel == null) {
        break missingId;
      }

      id = R.id.tvMerchantSumMnemonic;
      TextView tvMerchantSumMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantSumMnemonic == null) {
        break missingId;
      }

      id = R.id.tvSumLabel;
      TextView tvSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSumLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The last lookup. If it fails, view_entity is the reported id, even though the field is
      // named entityView.
      id = R.id.view_entity;
      View entityView = ViewBindings.findChildViewById(rootView, id);
      if (entityView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Arguments follow the constructor's
      // parameter order exactly.
      return new ActivityMerchantBinding((ScrollView) rootView, btnMerchantPayment, cvAccount,
          eNumberEdition, eSumValue, ivMerchantLogo, ivMerchantQR, llBonus,
          llCommission, llInfo, llMerchantInfo, llPaymentInfo, llRowInfo, llTotal, pbInfo,
          spAccount, binding_toolbar, tvAccountLabel, tvAdditionalLabel, tvBankName, tvBonusLabel,
          tvBonusValue, tvCommissionLabel, tvCommissionValue, tvMerchantAddress, tvMerchantName,
          tvMerchantReceiverLabel, tvMerchantSumMnemonic, tvSumLabel, tvTotalLabel, tvTotalValue,
          viewBottom, entityView);
    }
    // Turns the id of the failed lookup into its resource name, e.g. a missing view_bottom gives a
    // name ending in id/view_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as an unchecked NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
