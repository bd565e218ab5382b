/*
 * Gives typed access to a screen made of old, new and repeated password inputs, an SMS code input,
 * progress and submit controls, a `ViewFlipper` and an included toolbar. `inflate` creates the
 * view tree and hands its root to `bind`. `bind` then resolves all seventeen children in
 * declaration order, turns the toolbar into its own nested binding, and casts the root only at the
 * end. The first child that cannot be found stops binding with an exception carrying its resource
 * name. Nothing here shows, hides or validates the inputs; callers work directly on the public
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.banking.view.cButton;
import tj.itservice.tawhidbank.R;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * All four image views are required: a layout lacking any of them cannot be bound, even though
   * this class never reads them.
   */
  @NonNull
  public final AppCompatImageView imageView18;

  @NonNull
  public final AppCompatImageView imageView180;

  @NonNull
  public final AppCompatImageView imageView1800;

  @NonNull
  public final ImageView imageView18000;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout newPassLayout;

  @NonNull
  public final TextInputLayout oldPassLayout;

  @NonNull
  public final TextInputLayout renewPassLayout;

  /**
   * Each edit text is bound by its own id rather than taken from its `TextInputLayout`. Both kinds
   * of reference therefore stay available to callers.
   */
  @NonNull
  public final EditText newPassInput;

  @NonNull
  public final EditText oldPassInput;

  @NonNull
  public final EditText reNewPassInput;

  @NonNull
  public final EditText smsCodeInput;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * `findChildViewById` is generic, so the cast to `cButton` happens at assignment. A different
   * view type at that id fails with `ClassCastException`, not with the missing-id message.
   */
  @NonNull
  public final cButton resendSmsButton;

  @NonNull
  public final AppCompatButton submitNewPassButton;

  @NonNull
  public final cButton submitSmsButton;

  /**
   * This is a nested binding rather than a `View`, so callers reach the toolbar's own children
   * through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The constructor is private, so every instance comes from `bind` with all nineteen references
   * non-null.
   */
  private ChangePasswordBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView imageView18, @NonNull AppCompatImageView imageView180,
      @NonNull AppCompatImageView imageView1800, @NonNull ImageView imageView18000,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout newPassLayout,
      @NonNull TextInputLayout oldPassLayout, @NonNull TextInputLayout renewPassLayout,
      @NonNull EditText newPassInput, @NonNull EditText oldPassInput,
      @NonNull EditText reNewPassInput, @NonNull EditText smsCodeInput,
      @NonNull ProgressBar progressBar, @NonNull cButton resendSmsButton,
      @NonNull AppCompatButton submitNewPassButton, @NonNull cButton submitSmsButton,
      @NonNull ToolBarBinding toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootLayout = rootLayout;
    this.imageView18 = imageView18;
    this.imageView180 = imageView180;
    this.imageView1800 = imageView1800;
    this.imageView18000 = imageView18000;
    this.emailLayout = emailLayout;
    this.newPassLayout = newPassLayout;
    this.oldPassLayout = oldPassLayout;
    this.renewPassLayout = renewPassLayout;
    this.newPassInput = newPassInput;
    this.oldPassInput = oldPassInput;
    this.reNewPassInput = reNewPassInput;
    this.smsCodeInput = smsCodeInput;
    this.progressBar = progressBar;
    this.resendSmsButton = resendSmsButton;
    this.submitNewPassButton = submitNewPassButton;
    this.submitSmsButton = submitSmsButton;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching lets the root get layout params suited to that
    // parent. The explicit `addView` that follows does the attaching. `parent` must be non-null
    // when `attachToParent` is true.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if `progressBar3` and
      // `viewFlipper4` are both absent, only `progressBar3` is named, because binding stops there.
      id = R.id.imageView18;
      AppCompatImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView180;
      AppCompatImageView imageView180 = ViewBindings.findChildViewById(rootView, id);
      if (imageView180 == null) {
        break missingId;
      }

      id = R.id.imageView1800;
      AppCompatImageView imageView1800 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1800 == null) {
        break missingId;
      }

      id = R.id.imageView18000;
      ImageView imageView18000 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18000 == null) {
        break missingId;
      }

      id = R.id.input_layout_email3000;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_new;
      TextInputLayout newPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPassLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_old;
      TextInputLayout oldPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPassLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_renew;
      TextInputLayout renewPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewPassLayout == null) {
        break missingId;
      }

      id = R.id.input_new_pass;
      EditText newPassInput = ViewBindings.findChildViewById(rootView, id);
      if (newPassInput == null) {
        break missingId;
      }

      id = R.id.input_old_pass;
      EditText oldPassInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPassInput == null) {
        break missingId;
      }

      id = R.id.input_re_new_pass;
      EditText reNewPassInput = ViewBindings.findChildViewById(rootView, id);
      if (reNewPassInput == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      EditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendSmsCode4NewPass;
      cButton resendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsButton == null) {
        break missingId;
      }

      id = R.id.submitNewPass;
      AppCompatButton submitNewPassButton = ViewBindings.findChildViewById(rootView, id);
      if (submitNewPassButton == null) {
        break missingId;
      }

      id = R.id.submitSmsCode4NewPass;
      cButton submitSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (submitSmsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain `View` because `ToolBarBinding.bind` decides what it
      // must contain.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception raised inside `ToolBarBinding.bind` leaves this method unchanged. It is not
      // converted into this method's missing-id message.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.viewFlipper4;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a `RelativeLayout`
      // and also lacks a child therefore reports the missing id first, not a `ClassCastException`.
      return new ChangePasswordBinding((RelativeLayout) rootView, imageView18, imageView180,
          imageView1800, imageView18000, emailLayout, newPassLayout, oldPassLayout, renewPassLayout,
          newPassInput, oldPassInput, reNewPassInput, smsCodeInput, progressBar, resendSmsButton,
          submitNewPassButton, submitSmsButton, binding_toolbar, viewFlipper);
    }
    // Only the id stored by the last step before the break is resolved, so exactly one missing
    // view is named per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
