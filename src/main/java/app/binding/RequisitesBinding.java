/*
 * Gives typed access to the activity_requisites layout, whose root is a ConstraintLayout. bind
 * finds ll_detail, the toolbar, tv_send_requisites and tv_title in that order and wraps the
 * toolbar with ToolBarBinding.bind. It returns an instance only when all four exist; otherwise it
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class RequisitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDetail;

  /**
   * Holds the ToolBarBinding built from the toolbar view, not the view.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvSendRequisites;

  @NonNull
  public final TextView tvTitle;

  private RequisitesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llDetail,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvSendRequisites,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDetail = llDetail;
    this.toolbar = toolbar;
    this.tvSendRequisites = tvSendRequisites;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the ConstraintLayout root, never the parent; here the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_requisites, parent, false);
    // When attaching, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequisitesBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called before tv_send_requisites and tv_title are checked, so an exception from it would
      // surface ahead of a missing TextView.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_send_requisites;
      TextView tvSendRequisites = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRequisites == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; it runs only after all four lookups succeeded.
      return new RequisitesBinding((ConstraintLayout) rootView, llDetail, binding_toolbar,
          tvSendRequisites, tvTitle);
    }
    // E.g. with both TextViews absent, id was last set to R.id.tv_send_requisites before the
    // break, so the message ends in id/tv_send_requisites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
