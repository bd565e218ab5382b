/*
 * Collects the views of the queue_rate_dialog layout, a ConstraintLayout root holding two buttons,
 * five star image views, two LinearLayout containers and a label. bind resolves all ten children
 * in a fixed order: buttons first, then stars one to five, then the containers and the label. It
 * throws a NullPointerException naming the first absent id, so a returned binding holds every
 * view, and callers reach each star through its own field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class QueueRateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton rateRequestButton;

  /**
   * star1 through star5 are separate fields, not an array, so code that treats them as a row must
   * list all five itself.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final TextView rateLabel;

  /**
   * Only bind calls this, passing the ten children in the same order it looked them up.
   */
  private QueueRateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton rateRequestButton,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5, @NonNull LinearLayout buttonsLayout,
      @NonNull LinearLayout rateLayout, @NonNull TextView rateLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.rateRequestButton = rateRequestButton;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.buttonsLayout = buttonsLayout;
    this.rateLayout = rateLayout;
    this.rateLabel = rateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only supplies layout parameters. The separate addView
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.queue_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueRateDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Order matters only for the error. If iv_star_3 and ll_rate are both absent, the break
    // happens at iv_star_3, and the later lookups are never tried.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnRateRequest;
      AppCompatButton rateRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (rateRequestButton == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // Every lookup starts from rootView, so looking up the containers after the stars changes
      // only which missing id gets reported.
      id = R.id.llButtons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.tv_queue_rate_label;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has succeeded.
      return new QueueRateDialogBinding((ConstraintLayout) rootView, cancelButton,
          rateRequestButton, star1, star2, star3, star4, star5, buttonsLayout, rateLayout,
          rateLabel);
    }
    // For example, with every view present except tv_queue_rate_label, id was last set to that
    // resource, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
