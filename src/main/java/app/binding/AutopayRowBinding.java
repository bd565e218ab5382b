/*
 * Wraps one inflated autopay row and exposes its card root and eight child views as final fields,
 * so callers do not need their own findViewById calls. Both inflate methods build the tree from
 * R.layout.autopay_row_2 and pass it to bind. bind looks up every child by id and calls the
 * private constructor only after all of them are found. If any view is absent, bind throws before
 * an object exists, so a binding always holds eight non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Every field is set once in the constructor and never reassigned. A holder can therefore keep
 * this object for as long as it keeps the row's view tree.
 */
public final class AutopayRowBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView ivAutoPayNow;

  @NonNull
  public final ImageView ivDeleteAutoPay;

  @NonNull
  public final ImageView ivEditAutoPay;

  @NonNull
  public final ImageView ivHistoryAutoPay;

  @NonNull
  public final Switch swAutoPay;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  private AutopayRowBinding(@NonNull CardView rootView, @NonNull ImageView ivAutoPayNow,
      @NonNull ImageView ivDeleteAutoPay, @NonNull ImageView ivEditAutoPay,
      @NonNull ImageView ivHistoryAutoPay, @NonNull Switch swAutoPay,
      @NonNull TextView tvDescription, @NonNull TextView tvSum, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivAutoPayNow = ivAutoPayNow;
    this.ivDeleteAutoPay = ivDeleteAutoPay;
    this.ivEditAutoPay = ivEditAutoPay;
    this.ivHistoryAutoPay = ivHistoryAutoPay;
    this.swAutoPay = swAutoPay;
    this.tvDescription = tvDescription;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static AutopayRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutopayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters that suit that
    // container. Attaching is left false here and done by hand on the next line, so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.autopay_row_2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutopayRowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivAutoPayNow;
      ImageView ivAutoPayNow = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPayNow == null) {
        break missingId;
      }

      id = R.id.ivDeleteAutoPay;
      ImageView ivDeleteAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAutoPay == null) {
        break missingId;
      }

      id = R.id.ivEditAutoPay;
      ImageView ivEditAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAutoPay == null) {
        break missingId;
      }

      id = R.id.ivHistoryAutoPay;
      ImageView ivHistoryAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryAutoPay == null) {
        break missingId;
      }

      id = R.id.swAutoPay;
      Switch swAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (swAutoPay == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned a view. The cast throws
      // ClassCastException if the layout's top view is not a CardView.
      return new AutopayRowBinding((CardView) rootView, ivAutoPayNow, ivDeleteAutoPay, ivEditAutoPay,
          ivHistoryAutoPay, swAutoPay, tvDescription, tvSum, tvTitle);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    // getResourceName turns that number into a name of the form package:id/entry, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
