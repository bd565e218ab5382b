/*
 * Holds typed references to the views of one transfer_operation_row layout. These are the date,
 * the status text and icon, the refresh icon, the mnemonic text and two other text fields. The row
 * is created through inflate or wrapped from an existing root through bind, which resolves the
 * eight children in order. bind returns a holder only if every child is found, and throws naming
 * the first missing id otherwise.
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

public final class TransferOperationRowBinding implements ViewBinding {
  /**
   * The row's root view returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateOperation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView mnemonicText;

  private TransferOperationRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateOperation, @NonNull ImageView imageView,
      @NonNull ImageView refreshImage, @NonNull TextView paymentStatus,
      @NonNull ImageView statusImage, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView mnemonicText) {
    this.rootView = rootView;
    this.dateOperation = dateOperation;
    this.imageView = imageView;
    this.refreshImage = refreshImage;
    this.paymentStatus = paymentStatus;
    this.statusImage = statusImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.mnemonicText = mnemonicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferOperationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferOperationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the row's own root and not the parent. Passing the parent
    // still lets its layout params apply, and attachment, if requested, is done by addView.
    View root = inflater.inflate(R.layout.transfer_operation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferOperationRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on a miss, so only the first missing child is
    // reported. If dateOperation and imageView1 exist but iv_refresh does not, the message names
    // iv_refresh.
    missingId: {
      id = R.id.dateOperation;
      TextView dateOperation = ViewBindings.findChildViewById(rootView, id);
      if (dateOperation == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textViewMnemonic;
      TextView mnemonicText = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicText == null) {
        break missingId;
      }

      // Reached only when all eight children exist. The root must be a LinearLayout, or this cast
      // throws a ClassCastException.
      return new TransferOperationRowBinding((LinearLayout) rootView, dateOperation, imageView,
          refreshImage, paymentStatus, statusImage, firstText, secondText, mnemonicText);
    }
    // Converts the first missing id to its resource name so that the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
