/*
 * Gathers the seven children of the last_operation_row layout, whose root is a LinearLayout: five
 * text views for the date, payment status, mnemonic and the lines named textView1 and textView6,
 * plus two image views. bind resolves them in a fixed order and throws a NullPointerException
 * naming the first absent id, so every public field of a returned binding is non-null. Both
 * inflate overloads end in bind, and the one-argument form inflates with no parent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class LastOperationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateOperationView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView paymentStatusView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView mnemonicView;

  /**
   * The arguments after the root follow the same order as the lookups in bind.
   */
  private LastOperationRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateOperationView, @NonNull ImageView imageView1,
      @NonNull TextView paymentStatusView, @NonNull ImageView statusImage,
      @NonNull TextView textView1, @NonNull TextView textView6, @NonNull TextView mnemonicView) {
    this.rootView = rootView;
    this.dateOperationView = dateOperationView;
    this.imageView1 = imageView1;
    this.paymentStatusView = paymentStatusView;
    this.statusImage = statusImage;
    this.textView1 = textView1;
    this.textView6 = textView6;
    this.mnemonicView = mnemonicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastOperationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastOperationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is inflated with attach set
    // to false and then added with addView.
    View root = inflater.inflate(R.layout.last_operation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastOperationRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order the fields are declared. So if both status_img and textView6 are
    // absent, the error names R.id.status_img, the earlier of the two.
    missingId: {
      id = R.id.dateOperation;
      TextView dateOperationView = ViewBindings.findChildViewById(rootView, id);
      if (dateOperationView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TextView paymentStatusView = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusView == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewMnemonic;
      TextView mnemonicView = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all seven lookups
      // have passed.
      return new LastOperationRowBinding((LinearLayout) rootView, dateOperationView, imageView1,
          paymentStatusView, statusImage, textView1, textView6, mnemonicView);
    }
    // getResourceName turns the int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
