/*
 * Wraps the queue success dialog layout: a ConstraintLayout root with finish and ticket buttons,
 * an icon, the LinearLayout llButtons and a success TextView. inflate builds the tree from
 * R.layout.dialog_queue_success and hands the root to bind. bind finds all five children by id in
 * a fixed order, then calls the private constructor, and names the first id not found in a
 * NullPointerException.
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

public final class QueueSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final AppCompatButton btnTicket;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private; bind passes the views in this parameter order. btnFinish and btnTicket share a type,
   * so swapping them in that call would still compile but bind each field to the other button.
   */
  private QueueSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull AppCompatButton btnTicket,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llButtons, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnTicket = btnTicket;
    this.ivIcon = ivIcon;
    this.llButtons = llButtons;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; the root is added to parent below only when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_queue_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueSuccessDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name. For example, with ivIcon and tvSuccess
      // both absent, the break at ivIcon leaves id there and the message names ivIcon.
      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnTicket;
      AppCompatButton btnTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnTicket == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new QueueSuccessDialogBinding((ConstraintLayout) rootView, btnFinish, btnTicket,
          ivIcon, llButtons, tvSuccess);
    }
    // Reached only through a break; resolves the last id tried to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
