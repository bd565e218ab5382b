/*
 * Gives typed access to the button, icon, message text, toolbar and a plain view of the
 * activity_identification_result layout. Both inflate methods end in bind, which checks five ids
 * in order, stops at the first one missing and throws with its resource name. The toolbar is kept
 * as a nested ToolBarBinding rather than as a view.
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

public final class ActivityIdentificationResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoMain;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvMsg;

  /**
   * Bound by the id named view and typed only as View, so any view class with that id passes the
   * lookup.
   */
  @NonNull
  public final View view;

  private ActivityIdentificationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoMain, @NonNull ImageView ivIcon, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvMsg, @NonNull View view) {
    this.rootView = rootView;
    this.btnGoMain = btnGoMain;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.tvMsg = tvMsg;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_identification_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationResultBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_go_main;
      // Each assignment casts the found view to the declared type. A view with the right id but
      // another class throws ClassCastException rather than being reported as missing.
      MaterialButton btnGoMain = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMain == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivityIdentificationResultBinding((ConstraintLayout) rootView, btnGoMain, ivIcon,
          binding_toolbar, tvMsg, view);
    }
    // For example, with btn_go_main and iv_icon present but toolbar absent, id holds the toolbar
    // id here, and tv_msg and view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
