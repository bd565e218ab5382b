/*
 * Resolves the payments tab layout into a filter icon, a RecyclerView list, a SwipeRefreshLayout
 * and a label, all found below a ConstraintLayout root. Both inflate overloads funnel into bind.
 * bind looks up the four ids in order and either builds the holder or throws a
 * NullPointerException naming the first absent id. The fields are final and set once. Binding
 * another view tree needs a new bind call, which gives a new holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentTabPaymentsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RecyclerView paymentList;

  /**
   * findChildViewById calls findViewById on each direct child of the root, so these views may be
   * nested at any depth below it and still be found.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView label;

  private FragmentTabPaymentsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterIcon, @NonNull RecyclerView paymentList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView label) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.paymentList = paymentList;
    this.swipeRefresh = swipeRefresh;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabPaymentsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPaymentsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only provides layout params; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_tab_payments_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabPaymentsNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup jumps past the constructor with id still holding the failed id. If both
    // rv_payment and tv_label are missing, id is R.id.rv_payment when the block is left, so only
    // rv_payment is named.
    missingId: {
      id = R.id.iv_payment_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      // The lookup's generic result is cast on assignment, so a view at rv_payment that is not a
      // RecyclerView throws ClassCastException instead of the missing-view error.
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // even when all four children were found.
      return new FragmentTabPaymentsNewBinding((ConstraintLayout) rootView, filterIcon, paymentList,
          swipeRefresh, label);
    }
    // getResourceName gives the package:type/name form, so a missing swipe view yields a message
    // ending in id/swipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
