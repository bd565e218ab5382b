/*
 * Binds the payment_get_loan layout, a RelativeLayout root holding a ListView and a toolbar.
 * inflate creates the root and hands it to bind. bind finds the list first and then the toolbar,
 * wrapping the toolbar in its own ToolBarBinding so its inner views are reached through the
 * toolbar field. Any missing child ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class PaymentGetLoanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ListView loanList;

  /**
   * Nested binding for the toolbar subtree, created by ToolBarBinding.bind from the child view
   * with id toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private PaymentGetLoanBinding(@NonNull RelativeLayout root, @NonNull ListView loanList,
      @NonNull ToolBarBinding toolbar) {
    this.root = root;
    this.loanList = loanList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentGetLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentGetLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_get_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentGetLoanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listLoanView;
      ListView loanList = ViewBindings.findChildViewById(rootView, id);
      if (loanList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its own lookup succeeds, so ToolBarBinding.bind always
      // receives a non-null view.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new PaymentGetLoanBinding((RelativeLayout) rootView, loanList, binding_toolbar);
    }
    // If listLoanView is absent, id still holds that value and the toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
