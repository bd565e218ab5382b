/*
 * Binds the operation details screen: a relative-layout root holding five buttons, a status icon,
 * status and sum texts, a list and a nested toolbar. inflate builds the tree from the layout and
 * passes the root to bind. bind looks up each child by id in a fixed order and returns a holder
 * only when all ten are present. The toolbar child is wrapped in its own ToolBarBinding, so its
 * title view is reached through the toolbar field rather than through a field here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class LastOperationsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateAutoPay;

  @NonNull
  public final AppCompatButton btnCreatePayment;

  @NonNull
  public final AppCompatButton btnCreatePaymentTemplate;

  @NonNull
  public final AppCompatButton btnPaymentReceipt;

  @NonNull
  public final AppCompatButton btnRemovePaymentTemplate;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ListView lastOperationsDetailsList;

  /**
   * A nested holder rather than a view; getRoot on it returns the view found under the id toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSum;

  private LastOperationsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCreateAutoPay, @NonNull AppCompatButton btnCreatePayment,
      @NonNull AppCompatButton btnCreatePaymentTemplate, @NonNull AppCompatButton btnPaymentReceipt,
      @NonNull AppCompatButton btnRemovePaymentTemplate, @NonNull ImageView ivStatus,
      @NonNull ListView lastOperationsDetailsList, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvStatus, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.btnCreateAutoPay = btnCreateAutoPay;
    this.btnCreatePayment = btnCreatePayment;
    this.btnCreatePaymentTemplate = btnCreatePaymentTemplate;
    this.btnPaymentReceipt = btnPaymentReceipt;
    this.btnRemovePaymentTemplate = btnRemovePaymentTemplate;
    this.ivStatus = ivStatus;
    this.lastOperationsDetailsList = lastOperationsDetailsList;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastOperationsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastOperationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The parent only supplies layout params, and if
    // attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.last_operations_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastOperationsDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing the error names the first. For
      // example, with both tv_status and tv_sum absent, it names tv_status.
      id = R.id.btn_create_auto_pay;
      AppCompatButton btnCreateAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAutoPay == null) {
        break missingId;
      }

      id = R.id.btn_create_payment;
      AppCompatButton btnCreatePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePayment == null) {
        break missingId;
      }

      id = R.id.btn_create_payment_template;
      AppCompatButton btnCreatePaymentTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePaymentTemplate == null) {
        break missingId;
      }

      id = R.id.btnPaymentReceipt;
      AppCompatButton btnPaymentReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentReceipt == null) {
        break missingId;
      }

      id = R.id.btn_remove_payment_template;
      AppCompatButton btnRemovePaymentTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePaymentTemplate == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.lastOperationsDetailsList;
      ListView lastOperationsDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (lastOperationsDetailsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, because only ToolBarBinding needs its concrete type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind casts this view to Toolbar and requires a toolbar_title child. If that
      // child is absent, bind throws its own exception naming toolbar_title, which escapes here
      // without passing through the label below, and the tv_status and tv_sum checks never run.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LastOperationsDetailsBinding((RelativeLayout) rootView, btnCreateAutoPay,
          btnCreatePayment, btnCreatePaymentTemplate, btnPaymentReceipt, btnRemovePaymentTemplate,
          ivStatus, lastOperationsDetailsList, binding_toolbar, tvStatus, tvSum);
    }
    // getResourceName gives the full package:type/name form, so for iv_status the message ends in
    // id/iv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
