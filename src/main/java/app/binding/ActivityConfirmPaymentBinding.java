/*
 * Holds typed references to the views of the activity_confirm_payment layout so callers reach them
 * without repeated lookups. Either inflate overload creates the layout from resources and passes
 * its root to bind. bind finds every required child by ID, wraps the included toolbar in its own
 * ToolBarBinding, and builds an instance. bind can also be called directly on a view inflated
 * elsewhere. All fields are final and set once in the private constructor, so an instance refers
 * to one view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ActivityConfirmPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmPayment;

  @NonNull
  public final CardView cvAmountSum;

  @NonNull
  public final CardView cvNotAllowedOperation;

  @NonNull
  public final CardView cvPaymentDetail;

  @NonNull
  public final LinearLayout llDetail;

  /**
   * Kept as a nested binding rather than a raw view, so the toolbar's own children are reached
   * through this field.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvNotAllowedOperation;

  @NonNull
  public final TextView tvNotAllowedOperationReason;

  private ActivityConfirmPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmPayment, @NonNull CardView cvAmountSum,
      @NonNull CardView cvNotAllowedOperation, @NonNull CardView cvPaymentDetail,
      @NonNull LinearLayout llDetail, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvAmountValue,
      @NonNull TextView tvNotAllowedOperation,
      @NonNull TextView tvNotAllowedOperationReason) {
    this.rootView = rootView;
    this.btnConfirmPayment = btnConfirmPayment;
    this.cvAmountSum = cvAmountSum;
    this.cvNotAllowedOperation = cvNotAllowedOperation;
    this.cvPaymentDetail = cvPaymentDetail;
    this.llDetail = llDetail;
    this.toolbar = toolbar;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountValue = tvAmountValue;
    this.tvNotAllowedOperation = tvNotAllowedOperation;
    this.tvNotAllowedOperationReason = tvNotAllowedOperationReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the inflated root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes LayoutInflater return the layout's own root rather than the
    // parent, and bind needs that root. A non-null parent still supplies matching layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_confirm_payment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPaymentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // not found, so the code after the block knows which one to report.
    missingId: {
      id = R.id.btnConfirmPayment;
      AppCompatButton btnConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPayment == null) {
        break missingId;
      }

      id = R.id.cvAmountSum;
      CardView cvAmountSum = ViewBindings.findChildViewById(rootView, id);
      if (cvAmountSum == null) {
        break missingId;
      }

      id = R.id.cvNotAllowedOperation;
      CardView cvNotAllowedOperation = ViewBindings.findChildViewById(rootView, id);
      if (cvNotAllowedOperation == null) {
        break missingId;
      }

      id = R.id.cvPaymentDetail;
      CardView cvPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentDetail == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is the root of an included layout, which ToolBarBinding
      // then binds.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the found toolbar view so its children are reachable through the toolbar field.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvNotAllowedOperation;
      TextView tvNotAllowedOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAllowedOperation == null) {
        break missingId;
      }

      id = R.id.tvNotAllowedOperationReason;
      TextView tvNotAllowedOperationReason = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAllowedOperationReason == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of another type fails here with
      // ClassCastException even when every child was found.
      return new ActivityConfirmPaymentBinding((ConstraintLayout) rootView, btnConfirmPayment,
          cvAmountSum, cvNotAllowedOperation, cvPaymentDetail, llDetail, binding_toolbar,
          tvAmountLabel, tvAmountValue, tvNotAllowedOperation, tvNotAllowedOperationReason);
    }
    // getResourceName returns the qualified name (package, type and entry), so the message names
    // the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, which reaches the caller of bind or inflate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
