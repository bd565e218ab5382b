/*
 * Gives typed access to a completion screen: a MaterialButton, an icon ImageView and a TextView
 * inside a ConstraintLayout root. Inflation creates the tree unattached and optionally adds it to
 * a parent. It then hands the root to bind. bind finds the three views by id in order and
 * constructs the holder, throwing for the first id it cannot resolve.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.tawhidbank.R;

public final class PaymentCompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at btn_ok must be a MaterialButton; the generic lookup casts on assignment, so a
   * plain button there throws ClassCastException during bind.
   */
  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView completeText;

  private PaymentCompleteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton okButton, @NonNull ImageView icon, @NonNull TextView completeText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.icon = icon;
    this.completeText = completeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for layout params; the explicit addView below does the
    // attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCompleteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run btn_ok, iv_icon, tv_complete. If iv_icon is absent, tv_complete is never
    // looked up and the message names iv_icon.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException after
      // all three lookups succeed.
      return new PaymentCompleteLayoutBinding((ConstraintLayout) rootView, okButton, icon,
          completeText);
    }
    // id still holds the failed lookup, so a missing tv_complete yields a message ending in
    // id/tv_complete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
