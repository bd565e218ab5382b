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

import c.m0_2;
import c.o0_2;
import c1.c_2;
import c1.d_2;

import tj.itservice.tawhidbank.R;

/**
 * Holds all 36 child views of the fragment_auth_frg layout plus its RelativeLayout root. Every
 * field is set once in the constructor, and bind either finds every view or throws, so no field is
 * ever left unset.
 */
public final class FragmentAuthBinding implements c_2 {
  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final ViewFlipper flipper;

  @m0_2
  public final ScrollView authLayout;

  @m0_2
  public final AppCompatButton signupButton;

  @m0_2
  public final AppCompatButton button2;

  @m0_2
  public final AppCompatButton button3;

  @m0_2
  public final AppCompatCheckedTextView privacyCheck;

  @m0_2
  public final AppCompatButton changePassButton;

  @m0_2
  public final ImageView newPassIcon;

  @m0_2
  public final ImageView renewPassIcon;

  @m0_2
  public final ImageView imageView12;

  @m0_2
  public final ImageView imageView15;

  @m0_2
  public final ImageView imageView16;

  @m0_2
  public final ImageView imageView17;

  @m0_2
  public final TextInputLayout loginLayout;

  @m0_2
  public final TextInputLayout loginCodeLayout;

  @m0_2
  public final TextInputLayout newPassLayout;

  @m0_2
  public final TextInputLayout passwordLayout;

  @m0_2
  public final TextInputLayout renewPassLayout;

  @m0_2
  public final TextInputLayout smsCodeLayout;

  @m0_2
  public final TextInputEditText loginInput;

  @m0_2
  public final TextInputEditText loginCodeInput;

  @m0_2
  public final TextInputEditText newPassInput;

  @m0_2
  public final TextInputEditText passwordInput;

  @m0_2
  public final TextInputEditText renewPassInput;

  @m0_2
  public final TextInputEditText smsCodeInput;

  @m0_2
  public final LinearLayout firstLayout;

  @m0_2
  public final LinearLayout secondLayout;

  @m0_2
  public final LinearLayout thirdLayout;

  @m0_2
  public final LinearLayout fourthLayout;

  @m0_2
  public final LinearLayout registerLayout;

  @m0_2
  public final ProgressBar progressBar;

  @m0_2
  public final TextView recoveryText;

  @m0_2
  public final TextView registerText;

  @m0_2
  public final CheckedTextView savePassCheck;

  @m0_2
  public final TextView description;

  @m0_2
  public final TextView privacyLabel;

  /**
   * Parameters are positional, and many share a type: four AppCompatButtons, six ImageViews, six
   * TextInputLayouts, six TextInputEditTexts, five LinearLayouts and four TextViews. The argument
   * list in bind must follow this exact order, since a swap between same-typed views compiles
   * without error.
   */
  private FragmentAuthBinding(@m0_2 RelativeLayout rootView, @m0_2 ViewFlipper flipper,
      @m0_2 ScrollView authLayout, @m0_2 AppCompatButton signupButton,
      @m0_2 AppCompatButton button2, @m0_2 AppCompatButton button3,
      @m0_2 AppCompatCheckedTextView privacyCheck, @m0_2 AppCompatButton changePassButton,
      @m0_2 ImageView newPassIcon, @m0_2 ImageView renewPassIcon,
      @m0_2 ImageView imageView12, @m0_2 ImageView imageView15,
      @m0_2 ImageView imageView16, @m0_2 ImageView imageView17,
      @m0_2 TextInputLayout loginLayout, @m0_2 TextInputLayout loginCodeLayout,
      @m0_2 TextInputLayout newPassLayout, @m0_2 TextInputLayout passwordLayout,
      @m0_2 TextInputLayout renewPassLayout, @m0_2 TextInputLayout smsCodeLayout,
      @m0_2 TextInputEditText loginInput, @m0_2 TextInputEditText loginCodeInput,
      @m0_2 TextInputEditText newPassInput, @m0_2 TextInputEditText passwordInput,
      @m0_2 TextInputEditText renewPassInput, @m0_2 TextInputEditText smsCodeInput,
      @m0_2 LinearLayout firstLayout, @m0_2 LinearLayout secondLayout,
      @m0_2 LinearLayout thirdLayout, @m0_2 LinearLayout fourthLayout,
      @m0_2 LinearLayout registerLayout, @m0_2 ProgressBar progressBar,
      @m0_2 TextView recoveryText, @m0_2 TextView registerText,
      @m0_2 CheckedTextView savePassCheck, @m0_2 TextView description,
      @m0_2 TextView privacyLabel) {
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
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentAuthBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentAuthBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated RelativeLayout itself is returned rather than parent,
    // which lets bind cast it. parent still supplies layout params when given. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_auth_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FragmentAuthBinding bind(@m0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that one is named
    // in the exception. Adding a field means adding a lookup here, a constructor parameter and a
    // constructor argument in matching positions.
    missingId: {
      // Field names do not all follow their ids: flipper is authFlip, signupButton is btn_signup,
      // privacyCheck is ch_privacy. Search by id when matching layout to code.
      id = R.id.authFlip;
      ViewFlipper flipper = (ViewFlipper) d_2.a(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.auth_layout;
      ScrollView authLayout = (ScrollView) d_2.a(rootView, id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      AppCompatButton signupButton = (AppCompatButton) d_2.a(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatButton button2 = (AppCompatButton) d_2.a(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      AppCompatButton button3 = (AppCompatButton) d_2.a(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.ch_privacy;
      AppCompatCheckedTextView privacyCheck = (AppCompatCheckedTextView) d_2.a(rootView, id);
      if (privacyCheck == null) {
        break missingId;
      }

      id = R.id.change_pass_btn;
      AppCompatButton changePassButton = (AppCompatButton) d_2.a(rootView, id);
      if (changePassButton == null) {
        break missingId;
      }

      // The two icons use the ico_ ids, the four imageViewNN fields keep the layout's own numbered
      // ids.
      id = R.id.ico_newpass;
      ImageView newPassIcon = (ImageView) d_2.a(rootView, id);
      if (newPassIcon == null) {
        break missingId;
      }

      id = R.id.ico_renewpass;
      ImageView renewPassIcon = (ImageView) d_2.a(rootView, id);
      if (renewPassIcon == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = (ImageView) d_2.a(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = (ImageView) d_2.a(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = (ImageView) d_2.a(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = (ImageView) d_2.a(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.input_layout_login;
      TextInputLayout loginLayout = (TextInputLayout) d_2.a(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_login_code;
      TextInputLayout loginCodeLayout = (TextInputLayout) d_2.a(rootView, id);
      if (loginCodeLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_newpass;
      TextInputLayout newPassLayout = (TextInputLayout) d_2.a(rootView, id);
      if (newPassLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout passwordLayout = (TextInputLayout) d_2.a(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_renewpass;
      TextInputLayout renewPassLayout = (TextInputLayout) d_2.a(rootView, id);
      if (renewPassLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_sms_code;
      TextInputLayout smsCodeLayout = (TextInputLayout) d_2.a(rootView, id);
      if (smsCodeLayout == null) {
        break missingId;
      }

      id = R.id.input_login;
      TextInputEditText loginInput = (TextInputEditText) d_2.a(rootView, id);
      if (loginInput == null) {
        break missingId;
      }

      id = R.id.input_login_code;
      TextInputEditText loginCodeInput = (TextInputEditText) d_2.a(rootView, id);
      if (loginCodeInput == null) {
        break missingId;
      }

      id = R.id.input_newpass;
      TextInputEditText newPassInput = (TextInputEditText) d_2.a(rootView, id);
      if (newPassInput == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText passwordInput = (TextInputEditText) d_2.a(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.input_renewpass;
      TextInputEditText renewPassInput = (TextInputEditText) d_2.a(rootView, id);
      if (renewPassInput == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      TextInputEditText smsCodeInput = (TextInputEditText) d_2.a(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      // lay1 through lay4 map to firstLayout through fourthLayout in that order.
      id = R.id.lay1;
      LinearLayout firstLayout = (LinearLayout) d_2.a(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout secondLayout = (LinearLayout) d_2.a(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout thirdLayout = (LinearLayout) d_2.a(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.lay4;
      LinearLayout fourthLayout = (LinearLayout) d_2.a(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout registerLayout = (LinearLayout) d_2.a(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      // progressBar is bound to the id progressBar2.
      id = R.id.progressBar2;
      ProgressBar progressBar = (ProgressBar) d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recovery;
      TextView recoveryText = (TextView) d_2.a(rootView, id);
      if (recoveryText == null) {
        break missingId;
      }

      id = R.id.registerMe;
      TextView registerText = (TextView) d_2.a(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      // Cast to the platform CheckedTextView, while ch_privacy above is cast to
      // AppCompatCheckedTextView. Each cast throws ClassCastException if the layout declares a
      // different view class for that id.
      id = R.id.savePass;
      CheckedTextView savePassCheck = (CheckedTextView) d_2.a(rootView, id);
      if (savePassCheck == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) d_2.a(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_privacy_label;
      TextView privacyLabel = (TextView) d_2.a(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentAuthBinding((RelativeLayout) rootView, flipper, authLayout, signupButton,
          button2, button3, privacyCheck, changePassButton, newPassIcon, renewPassIcon,
          imageView12, imageView15, imageView16, imageView17, loginLayout, loginCodeLayout,
          newPassLayout, passwordLayout, renewPassLayout, smsCodeLayout, loginInput,
          loginCodeInput, newPassInput, passwordInput, renewPassInput, smsCodeInput, firstLayout,
          secondLayout, thirdLayout, fourthLayout, registerLayout, progressBar, recoveryText,
          registerText, savePassCheck, description, privacyLabel);
    }
    // Resolves the failing id to its package-qualified name, e.g.
    // "tj.itservice.tawhidbank:id/lay3", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
