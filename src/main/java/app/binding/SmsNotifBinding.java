/*
 * Binds the SMS code screen layout: a code input, a text input layout, submit and resend buttons,
 * a progress bar, timer and label texts, an image, a view flipper and an included toolbar.
 * Inflation and binding of an existing view both end in bind. Bind resolves the twelve children in
 * a fixed order and stops at the first missing one, reporting its resource name. The toolbar is
 * wrapped in its own ToolBarBinding, so its views are reached through the toolbar field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.banking.view.cButton;
import tj.itservice.tawhidbank.R;

public final class SmsNotifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * This is the TextInputLayout found under its own id; the editable field is looked up separately
   * as smsCodeInput.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText smsCodeInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final cButton resendButton;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerLabel;

  /**
   * The flipper is exposed directly; this binding neither tracks nor sets which child it shows.
   */
  @NonNull
  public final ViewFlipper flipper;

  /**
   * Private: only bind creates instances, after every lookup has returned a non-null view.
   */
  private SmsNotifBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText smsCodeInput,
      @NonNull ProgressBar progressBar, @NonNull cButton resendButton,
      @NonNull AppCompatButton submitButton, @NonNull ToolBarBinding toolbar,
      @NonNull TextView label, @NonNull TextView numberLabel, @NonNull TextView timer,
      @NonNull TextView timerLabel, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.image = image;
    this.emailLayout = emailLayout;
    this.smsCodeInput = smsCodeInput;
    this.progressBar = progressBar;
    this.resendButton = resendButton;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.label = label;
    this.numberLabel = numberLabel;
    this.timer = timer;
    this.timerLabel = timerLabel;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root joins parent only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.sms_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsNotifBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.imageView18000;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_layout_email3000;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      TextInputEditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendSMSNotif;
      // The generic lookup returns whatever view has this id. A view of a class other than cButton
      // makes this assignment throw ClassCastException instead of reaching the null check.
      cButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.submitSMSNotif;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and passed to ToolBarBinding.bind; only the binding it returns
      // is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_number_label;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tv_timer_label;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.viewFlipper4;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast requires the root to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new SmsNotifBinding((RelativeLayout) rootView, image, emailLayout, smsCodeInput,
          progressBar, resendButton, submitButton, binding_toolbar, label, numberLabel, timer,
          timerLabel, flipper);
    }
    // id holds the last assigned value, so the message names the first missing child in order. If
    // only tv_timer is absent, every earlier lookup passed and the message ends with the resource
    // name for tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
