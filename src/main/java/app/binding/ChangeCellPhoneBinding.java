/*
 * Gives typed access to the views of the change_cell_phone layout, whose root is a RelativeLayout.
 * inflate produces the view tree and delegates to bind. bind checks fifteen ids one after another
 * and stops at the first missing one; otherwise it returns an instance whose public fields refer
 * to the found views. The toolbar entry is not the view itself but the result of
 * ToolBarBinding.bind on it. Nothing here sets text or listeners; the fields are only references
 * for the caller to use.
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

public final class ChangeCellPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activePhoneNumber;

  @NonNull
  public final cButton button10;

  @NonNull
  public final cButton button9;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextInputEditText inputCellPhone;

  @NonNull
  public final TextInputLayout inputLayoutCellphone;

  @NonNull
  public final TextInputLayout inputLayoutEmail3;

  @NonNull
  public final TextInputEditText inputSmsCode;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final AppCompatButton submitCellPhone;

  /**
   * Bound from the id submitOldSMS; the field name differs in case, so search layouts by the id,
   * not by this name.
   */
  @NonNull
  public final cButton submitOldSms;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Wraps the toolbar through ToolBarBinding.bind rather than holding the raw view.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final ViewFlipper viewFlipper4;

  /**
   * Private; its only caller is bind, which passes the views in the same order it looked them up.
   */
  private ChangeCellPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activePhoneNumber, @NonNull cButton button10, @NonNull cButton button9,
      @NonNull ImageView imageView18, @NonNull TextInputEditText inputCellPhone,
      @NonNull TextInputLayout inputLayoutCellphone, @NonNull TextInputLayout inputLayoutEmail3,
      @NonNull TextInputEditText inputSmsCode, @NonNull ProgressBar progressBar3,
      @NonNull AppCompatButton submitCellPhone, @NonNull cButton submitOldSms,
      @NonNull TextView textView2, @NonNull TextView textView4, @NonNull ToolBarBinding toolbar,
      @NonNull ViewFlipper viewFlipper4) {
    this.rootView = rootView;
    this.activePhoneNumber = activePhoneNumber;
    this.button10 = button10;
    this.button9 = button9;
    this.imageView18 = imageView18;
    this.inputCellPhone = inputCellPhone;
    this.inputLayoutCellphone = inputLayoutCellphone;
    this.inputLayoutEmail3 = inputLayoutEmail3;
    this.inputSmsCode = inputSmsCode;
    this.progressBar3 = progressBar3;
    this.submitCellPhone = submitCellPhone;
    this.submitOldSms = submitOldSms;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.viewFlipper4 = viewFlipper4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from the XML.
   */
  @NonNull
  public static ChangeCellPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeCellPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind
    // requires; a non-null parent is used only for layout params.
    View root = inflater.inflate(R.layout.change_cell_phone, parent, false);
    // Attaching is done by hand after inflation; parent must not be null here or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing only the first in that order is
   * named. Each found view is cast to the declared local type on assignment, so a view of another
   * class under the same id throws ClassCastException.
   */
  @NonNull
  public static ChangeCellPhoneBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.activePhoneNumber;
      TextView activePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (activePhoneNumber == null) {
        break missingId;
      }

      id = R.id.button10;
      cButton button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.button9;
      cButton button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.input_cell_phone;
      TextInputEditText inputCellPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputCellPhone == null) {
        break missingId;
      }

      id = R.id.input_layout_cellphone;
      TextInputLayout inputLayoutCellphone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCellphone == null) {
        break missingId;
      }

      id = R.id.input_layout_email3;
      TextInputLayout inputLayoutEmail3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail3 == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      TextInputEditText inputSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (inputSmsCode == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.submitCellPhone;
      AppCompatButton submitCellPhone = ViewBindings.findChildViewById(rootView, id);
      if (submitCellPhone == null) {
        break missingId;
      }

      id = R.id.submitOldSMS;
      cButton submitOldSms = ViewBindings.findChildViewById(rootView, id);
      if (submitOldSms == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The toolbar is second to last, so ToolBarBinding.bind runs before viewFlipper4 is checked;
      // an exception from that call would hide a missing viewFlipper4.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.viewFlipper4;
      ViewFlipper viewFlipper4 = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper4 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ChangeCellPhoneBinding((RelativeLayout) rootView, activePhoneNumber, button10,
          button9, imageView18, inputCellPhone, inputLayoutCellphone, inputLayoutEmail3,
          inputSmsCode, progressBar3, submitCellPhone, submitOldSms, textView2, textView4,
          binding_toolbar, viewFlipper4);
    }
    // Reached only by a break. For example, if input_sms_code is the first absent id, id still
    // holds R.id.input_sms_code and the message ends with its resource name, id/input_sms_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
