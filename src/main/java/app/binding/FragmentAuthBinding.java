/*
 * Binds the authentication screen layout, whose root is a RelativeLayout. inflate builds the view
 * tree and always passes it to bind. bind looks up thirty-six child views one after another and,
 * only when every one is present, builds a binding holding them all. The fields cover a flipper
 * and scroll container, buttons, icons, six input layouts paired with six edit texts, four
 * numbered layouts plus a register layout, and text and check views. Callers reach each view
 * through its public final field, assigned once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the authFlip id; field and id names differ here and in several fields below.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ScrollView authLayout;

  /**
   * Bound from btn_signup.
   */
  @NonNull
  public final AppCompatButton signupButton;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  /**
   * Bound from ch_privacy and typed as AppCompatCheckedTextView, whereas savePassCheck is a plain
   * CheckedTextView. The casts in bind must match these two different types.
   */
  @NonNull
  public final AppCompatCheckedTextView privacyCheck;

  @NonNull
  public final AppCompatButton changePassButton;

  @NonNull
  public final ImageView newPassIcon;

  @NonNull
  public final ImageView renewPassIcon;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  /**
   * Each of the six TextInputLayout fields is looked up by its own id, separately from its
   * TextInputEditText field. Both halves of every pair must therefore be present for bind to
   * succeed.
   */
  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final TextInputLayout loginCodeLayout;

  @NonNull
  public final TextInputLayout newPassLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout renewPassLayout;

  @NonNull
  public final TextInputLayout smsCodeLayout;

  @NonNull
  public final TextInputEditText loginInput;

  @NonNull
  public final TextInputEditText loginCodeInput;

  @NonNull
  public final TextInputEditText newPassInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText renewPassInput;

  @NonNull
  public final TextInputEditText smsCodeInput;

  /**
   * lay1 through lay4 map in order to firstLayout through fourthLayout.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout registerLayout;

  /**
   * Bound from progressBar2.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from recovery; registerText below is bound from registerMe.
   */
  @NonNull
  public final TextView recoveryText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final CheckedTextView savePassCheck;

  /**
   * Bound from tvDescription; privacyLabel is bound from tv_privacy_label.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView privacyLabel;

  /**
   * The constructor takes the root plus thirty-six views in the same order bind finds them. Many
   * parameters share a type, so a reordered argument would compile yet put a view in the wrong
   * field.
   */
  private FragmentAuthBinding(@NonNull RelativeLayout rootView, @NonNull ViewFlipper flipper,
      @NonNull ScrollView authLayout, @NonNull AppCompatButton signupButton,
      @NonNull AppCompatButton button2, @NonNull AppCompatButton button3,
      @NonNull AppCompatCheckedTextView privacyCheck, @NonNull AppCompatButton changePassButton,
      @NonNull ImageView newPassIcon, @NonNull ImageView renewPassIcon,
      @NonNull ImageView imageView12, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull ImageView imageView17,
      @NonNull TextInputLayout loginLayout, @NonNull TextInputLayout loginCodeLayout,
      @NonNull TextInputLayout newPassLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputLayout renewPassLayout, @NonNull TextInputLayout smsCodeLayout,
      @NonNull TextInputEditText loginInput, @NonNull TextInputEditText loginCodeInput,
      @NonNull TextInputEditText newPassInput, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputEditText renewPassInput, @NonNull TextInputEditText smsCodeInput,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout registerLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView recoveryText, @NonNull TextView registerText,
      @NonNull CheckedTextView savePassCheck, @NonNull TextView description,
      @NonNull TextView privacyLabel) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.authLayout = authLayout;
    this.signupButton = signupButton;
    this.button2 = button2;
    this.button3 = button3;
    this.privacyCheck = privacyCheck;
    this.changePassButton = changePassButton;
    this.newPassIcon = newPassIcon;
    this.renewPassIcon = renewPassIcon;
    this.imageView12 = imageView12;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.loginLayout = loginLayout;
    this.loginCodeLayout = loginCodeLayout;
    this.newPassLayout = newPassLayout;
    this.passwordLayout = passwordLayout;
    this.renewPassLayout = renewPassLayout;
    this.smsCodeLayout = smsCodeLayout;
    this.loginInput = loginInput;
    this.loginCodeInput = loginCodeInput;
    this.newPassInput = newPassInput;
    this.passwordInput = passwordInput;
    this.renewPassInput = renewPassInput;
    this.smsCodeInput = smsCodeInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.registerLayout = registerLayout;
    this.progressBar = progressBar;
    this.recoveryText = recoveryText;
    this.registerText = registerText;
    this.savePassCheck = savePassCheck;
    this.description = description;
    this.privacyLabel = privacyLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is fragment_auth_frg. The parent only supplies layout params here; it is attached
    // by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow the order of the ids, and the first null breaks out. For example, if all
    // views up to ico_newpass are found but ico_renewpass is missing, id holds the ico_renewpass
    // id, the message names it, and the other twenty-seven views are never searched. If several
    // views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.authFlip;
      ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.auth_layout;
      ScrollView authLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      AppCompatButton signupButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      AppCompatButton button3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // A view under this id that is not an AppCompatCheckedTextView fails the cast with
      // ClassCastException, not the missing-view exception below.
      id = R.id.ch_privacy;
      AppCompatCheckedTextView privacyCheck = (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyCheck == null) {
        break missingId;
      }

      id = R.id.change_pass_btn;
      AppCompatButton changePassButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (changePassButton == null) {
        break missingId;
      }

      id = R.id.ico_newpass;
      ImageView newPassIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newPassIcon == null) {
        break missingId;
      }

      id = R.id.ico_renewpass;
      ImageView renewPassIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (renewPassIcon == null) {
        break missingId;
      }

      // The four numbered image views are looked up in sequence; a gap stops at the first missing
      // one.
      id = R.id.imageView12;
      ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      // All six input layouts are looked up before any of the edit texts. A missing layout is
      // therefore reported even when its edit text is also absent.
      id = R.id.input_layout_login;
      TextInputLayout loginLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_login_code;
      TextInputLayout loginCodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginCodeLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_newpass;
      TextInputLayout newPassLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPassLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_renewpass;
      TextInputLayout renewPassLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (renewPassLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_sms_code;
      TextInputLayout smsCodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLayout == null) {
        break missingId;
      }

      // The edit text ids drop the layout_ part of the matching input layout ids, such as
      // input_login for input_layout_login.
      id = R.id.input_login;
      TextInputEditText loginInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (loginInput == null) {
        break missingId;
      }

      id = R.id.input_login_code;
      TextInputEditText loginCodeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (loginCodeInput == null) {
        break missingId;
      }

      id = R.id.input_newpass;
      TextInputEditText newPassInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPassInput == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.input_renewpass;
      TextInputEditText renewPassInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (renewPassInput == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      TextInputEditText smsCodeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      // The four numbered layouts are checked in order lay1 to lay4.
      id = R.id.lay1;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.lay4;
      LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout registerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      // The id is progressBar2, though the field is named progressBar.
      id = R.id.progressBar2;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recovery;
      TextView recoveryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recoveryText == null) {
        break missingId;
      }

      id = R.id.registerMe;
      TextView registerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      // The cast here is to CheckedTextView, unlike the AppCompatCheckedTextView cast used for
      // ch_privacy.
      id = R.id.savePass;
      CheckedTextView savePassCheck = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (savePassCheck == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_privacy_label;
      TextView privacyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      // The root is cast only after all thirty-six lookups pass, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new FragmentAuthBinding((RelativeLayout) rootView, flipper, authLayout, signupButton,
          button2, button3, privacyCheck, changePassButton, newPassIcon, renewPassIcon,
          imageView12, imageView15, imageView16, imageView17, loginLayout, loginCodeLayout,
          newPassLayout, passwordLayout, renewPassLayout, smsCodeLayout, loginInput,
          loginCodeInput, newPassInput, passwordInput, renewPassInput, smsCodeInput, firstLayout,
          secondLayout, thirdLayout, fourthLayout, registerLayout, progressBar, recoveryText,
          registerText, savePassCheck, description, privacyLabel);
    }
    // getResourceName turns the stored int id into its package:type/name form. The local variable
    // shares the label's name, which Java allows because labels and variables are separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
