/*
 * Holds typed references to the views of the auth layout, so callers reach its widgets without
 * their own id lookups or casts. Both inflate methods build the view tree and hand its root to
 * bind. bind looks up each required id under the root in a fixed order, stops at the first one
 * absent and throws, and otherwise passes every view found to the private constructor. The root
 * ScrollView is stored twice, as rootView for getRoot and as authFlip1. All fields are final, so
 * the set of views is fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.view.cButton;
import tj.itservice.tawhidbank.R;

public final class AuthBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ScrollView, so a layout whose
   * root is another class fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The first id bind checks, so a layout lacking it is reported under authFlip before anything
   * else is examined.
   */
  @NonNull
  public final ViewFlipper authFlip;

  /**
   * Not looked up by id: bind assigns the root ScrollView here, so authFlip1 and getRoot() return
   * the same object.
   */
  @NonNull
  public final ScrollView authFlip1;

  @NonNull
  public final AppCompatButton btnSignup;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  /**
   * Typed as the app's cButton class; the cast in bind requires the view inflated for
   * change_pass_btn to be that class or a subclass of it.
   */
  @NonNull
  public final cButton changePassBtn;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView icoNewpass;

  @NonNull
  public final ImageView icoRenewpass;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextInputLayout inputLayoutLogin;

  @NonNull
  public final TextInputLayout inputLayoutNewpass;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutRenewpass;

  @NonNull
  public final TextInputLayout inputLayoutSmsCode;

  @NonNull
  public final TextInputEditText inputLogin;

  @NonNull
  public final TextInputEditText inputNewpass;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final TextInputEditText inputRenewpass;

  @NonNull
  public final TextInputEditText inputSmsCode;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView recovery;

  @NonNull
  public final TextView registerMe;

  /**
   * The last view bind checks, so when its check runs every other field's view has already been
   * found.
   */
  @NonNull
  public final CheckedTextView savePass;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * has returned a non-null view, which keeps the NonNull annotations on the fields true.
   */
  private AuthBinding(@NonNull ScrollView rootView, @NonNull ViewFlipper authFlip,
      @NonNull ScrollView authFlip1, @NonNull AppCompatButton btnSignup,
      @NonNull AppCompatButton button2, @NonNull AppCompatButton button3,
      @NonNull cButton changePassBtn, @NonNull TextView errorText, @NonNull ImageView icoNewpass,
      @NonNull ImageView icoRenewpass, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull ImageView imageView17,
      @NonNull ImageView imageView18, @NonNull ImageView imageView6,
      @NonNull TextInputLayout inputLayoutLogin, @NonNull TextInputLayout inputLayoutNewpass,
      @NonNull TextInputLayout inputLayoutPassword, @NonNull TextInputLayout inputLayoutRenewpass,
      @NonNull TextInputLayout inputLayoutSmsCode, @NonNull TextInputEditText inputLogin,
      @NonNull TextInputEditText inputNewpass, @NonNull TextInputEditText inputPassword,
      @NonNull TextInputEditText inputRenewpass, @NonNull TextInputEditText inputSmsCode,
      @NonNull ProgressBar progressBar2, @NonNull TextView recovery, @NonNull TextView registerMe,
      @NonNull CheckedTextView savePass) {
    this.rootView = rootView;
    this.authFlip = authFlip;
    this.authFlip1 = authFlip1;
    this.btnSignup = btnSignup;
    this.button2 = button2;
    this.button3 = button3;
    this.changePassBtn = changePassBtn;
    this.errorText = errorText;
    this.icoNewpass = icoNewpass;
    this.icoRenewpass = icoRenewpass;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView6 = imageView6;
    this.inputLayoutLogin = inputLayoutLogin;
    this.inputLayoutNewpass = inputLayoutNewpass;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutRenewpass = inputLayoutRenewpass;
    this.inputLayoutSmsCode = inputLayoutSmsCode;
    this.inputLogin = inputLogin;
    this.inputNewpass = inputNewpass;
    this.inputPassword = inputPassword;
    this.inputRenewpass = inputRenewpass;
    this.inputSmsCode = inputSmsCode;
    this.progressBar2 = progressBar2;
    this.recovery = recovery;
    this.registerMe = registerMe;
    this.savePass = savePass;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The same ScrollView object held in authFlip1.
    return rootView;
  }

  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, so the root
    // gets its layout params only when the caller later adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. parent is still
    // passed so layout params are generated from it. Attaching is done by hand below because
    // inflating with attach would return parent rather than the layout's own root, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.auth, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static AuthBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Labeled block. Any failed null check breaks to the code after the block with id still set to
    // that lookup. The return at the block's end is reached only when all 27 lookups found their
    // view.
    missingId: {
      id = R.id.authFlip;
      // The cast runs on each lookup. A view of the wrong class under this id throws
      // ClassCastException rather than the missing-view exception, because the null check only
      // catches absence.
      ViewFlipper authFlip = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (authFlip == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so this step needs no id or null check and can
      // never be the one reported missing.
      ScrollView authFlip1 = (ScrollView) rootView;

      id = R.id.btn_signup;
      AppCompatButton btnSignup = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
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

      id = R.id.change_pass_btn;
      cButton changePassBtn = (cButton) ViewBindings.findChildViewById(rootView, id);
      if (changePassBtn == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ico_newpass;
      ImageView icoNewpass = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icoNewpass == null) {
        break missingId;
      }

      id = R.id.ico_renewpass;
      ImageView icoRenewpass = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icoRenewpass == null) {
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

      id = R.id.imageView18;
      ImageView imageView18 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.input_layout_login;
      // Each TextInputLayout and the TextInputEditText inside it have separate ids. Both are
      // required, so a layout that drops either one of a pair fails bind.
      TextInputLayout inputLayoutLogin =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLogin == null) {
        break missingId;
      }

      id = R.id.input_layout_newpass;
      TextInputLayout inputLayoutNewpass =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewpass == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout inputLayoutPassword =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_renewpass;
      TextInputLayout inputLayoutRenewpass =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutRenewpass == null) {
        break missingId;
      }

      id = R.id.input_layout_sms_code;
      TextInputLayout inputLayoutSmsCode =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSmsCode == null) {
        break missingId;
      }

      id = R.id.input_login;
      TextInputEditText inputLogin =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputLogin == null) {
        break missingId;
      }

      id = R.id.input_newpass;
      TextInputEditText inputNewpass =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputNewpass == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText inputPassword =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_renewpass;
      TextInputEditText inputRenewpass =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputRenewpass == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      TextInputEditText inputSmsCode =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputSmsCode == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.recovery;
      TextView recovery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recovery == null) {
        break missingId;
      }

      id = R.id.registerMe;
      TextView registerMe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerMe == null) {
        break missingId;
      }

      id = R.id.savePass;
      CheckedTextView savePass = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (savePass == null) {
        break missingId;
      }

      // Reached only when no check broke out. The root is cast to ScrollView once more for
      // rootView, which leaves rootView and authFlip1 holding the same object.
      return new AuthBinding((ScrollView) rootView, authFlip, authFlip1, btnSignup, button2,
          button3, changePassBtn, errorText, icoNewpass, icoRenewpass, imageView15, imageView16,
          imageView17, imageView18, imageView6, inputLayoutLogin, inputLayoutNewpass,
          inputLayoutPassword, inputLayoutRenewpass, inputLayoutSmsCode, inputLogin, inputNewpass,
          inputPassword, inputRenewpass, inputSmsCode, progressBar2, recovery, registerMe,
          savePass);
    }
    // id holds the value of the lookup that failed, because each assignment comes before its
    // check. getResourceName turns it into a "package:type/entry" name; for example, a missing
    // savePass gives a name ending in "id/savePass".
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the first missing one are never checked. For a layout lacking button3, the
    // message is "Missing required view with ID: " followed by the name ending in "id/button3",
    // even if later ids are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
