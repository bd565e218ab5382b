/*
 * Binds the activity_register_test layout, rooted in a RelativeLayout, to twenty-nine public
 * fields. These cover buttons, a check box, TextInputEditText and TextInputLayout views, layout
 * containers, a progress bar, text views, an image and a nested toolbar binding. inflate builds
 * the tree and hands it to bind. bind resolves each child in the order written, wraps the toolbar
 * view in its own ToolBarBinding, and constructs the object only when every lookup succeeds. The
 * first missing id stops the process with a NullPointerException that names it, so a layout that
 * drops or renames any listed id fails at runtime rather than leaving a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.tawhidbank.R;

/**
 * Each field name matches the id bind looks it up by, with underscores turned into camel case. For
 * example, input_layout_login_code becomes inputLayoutLoginCode and pass_text becomes passText.
 */
public final class RegisterTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextInputEditText familiya;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextInputEditText imya;

  @NonNull
  public final TextInputLayout inputCell;

  @NonNull
  public final TextInputLayout inputF1;

  @NonNull
  public final TextInputLayout inputF2;

  @NonNull
  public final TextInputLayout inputF3;

  @NonNull
  public final TextInputLayout inputLayoutLoginCode;

  @NonNull
  public final TextInputLayout inputLayoutSmsCode;

  @NonNull
  public final TextInputEditText inputLoginCode;

  @NonNull
  public final TextInputEditText inputSmsCode;

  @NonNull
  public final ScrollView lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final RelativeLayout lay3;

  @NonNull
  public final TextInputEditText otchestvo;

  @NonNull
  public final TextInputEditText pass;

  @NonNull
  public final TextInputLayout passText;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final TextInputEditText repass;

  @NonNull
  public final TextInputLayout repassText;

  /**
   * This field holds the ToolBarBinding built from the child with id toolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvLogIn;

  @NonNull
  public final AppCompatTextView usloviyaLink;

  @NonNull
  public final ViewFlipper vf;

  /**
   * The constructor is private, and bind is its only caller. The argument order must match the
   * order bind passes them in, since many parameters share a type and a swap would still compile.
   */
  private RegisterTestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnRegister, @NonNull AppCompatButton button2,
      @NonNull AppCompatButton button3, @NonNull AppCompatCheckBox checkBox,
      @NonNull TextInputEditText familiya, @NonNull ImageView imageView18,
      @NonNull TextInputEditText imya, @NonNull TextInputLayout inputCell,
      @NonNull TextInputLayout inputF1, @NonNull TextInputLayout inputF2,
      @NonNull TextInputLayout inputF3, @NonNull TextInputLayout inputLayoutLoginCode,
      @NonNull TextInputLayout inputLayoutSmsCode, @NonNull TextInputEditText inputLoginCode,
      @NonNull TextInputEditText inputSmsCode, @NonNull ScrollView lay1,
      @NonNull LinearLayout lay2, @NonNull RelativeLayout lay3,
      @NonNull TextInputEditText otchestvo, @NonNull TextInputEditText pass,
      @NonNull TextInputLayout passText, @NonNull TextInputEditText phoneNumber,
      @NonNull ProgressBar progressBar5, @NonNull TextInputEditText repass,
      @NonNull TextInputLayout repassText, @NonNull ToolBarBinding toolbar,
      @NonNull AppCompatTextView tvLogIn, @NonNull AppCompatTextView usloviyaLink,
      @NonNull ViewFlipper vf) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.button2 = button2;
    this.button3 = button3;
    this.checkBox = checkBox;
    this.familiya = familiya;
    this.imageView18 = imageView18;
    this.imya = imya;
    this.inputCell = inputCell;
    this.inputF1 = inputF1;
    this.inputF2 = inputF2;
    this.inputF3 = inputF3;
    this.inputLayoutLoginCode = inputLayoutLoginCode;
    this.inputLayoutSmsCode = inputLayoutSmsCode;
    this.inputLoginCode = inputLoginCode;
    this.inputSmsCode = inputSmsCode;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.otchestvo = otchestvo;
    this.pass = pass;
    this.passText = passText;
    this.phoneNumber = phoneNumber;
    this.progressBar5 = progressBar5;
    this.repass = repass;
    this.repassText = repassText;
    this.toolbar = toolbar;
    this.tvLogIn = tvLogIn;
    this.usloviyaLink = usloviyaLink;
    this.vf = vf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a ViewGroup, and the caller is
    // responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and parent, when given, only supplies layout
    // parameters for it. A true attachToParent needs a non-null parent, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_register_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterTestBinding bind(@NonNull View rootView) {
    int id;
    // All lookups sit in this labeled block. Each one sets id before searching, so a break leaves
    // the failed id behind for the message after the block. The search covers the descendants of
    // rootView, not rootView itself.
    missingId: {
      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, R.id.btn_register);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      AppCompatButton button3 = ViewBindings.findChildViewById(rootView, R.id.button3);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.familiya;
      // Several ids here refer to TextInputEditText and others to TextInputLayout. The assignment
      // type decides which class the found view must be, and a mismatch raises ClassCastException
      // rather than the missing-view error.
      TextInputEditText familiya = ViewBindings.findChildViewById(rootView, R.id.familiya);
      if (familiya == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, R.id.imageView18);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imya;
      TextInputEditText imya = ViewBindings.findChildViewById(rootView, R.id.imya);
      if (imya == null) {
        break missingId;
      }

      id = R.id.inputCell;
      TextInputLayout inputCell = ViewBindings.findChildViewById(rootView, R.id.inputCell);
      if (inputCell == null) {
        break missingId;
      }

      id = R.id.inputF1;
      TextInputLayout inputF1 = ViewBindings.findChildViewById(rootView, R.id.inputF1);
      if (inputF1 == null) {
        break missingId;
      }

      id = R.id.inputF2;
      TextInputLayout inputF2 = ViewBindings.findChildViewById(rootView, R.id.inputF2);
      if (inputF2 == null) {
        break missingId;
      }

      id = R.id.inputF3;
      TextInputLayout inputF3 = ViewBindings.findChildViewById(rootView, R.id.inputF3);
      if (inputF3 == null) {
        break missingId;
      }

      // input_layout_login_code and input_login_code are separate ids, each checked on its own.
      // Either one missing is reported under its own name.
      id = R.id.input_layout_login_code;
      TextInputLayout inputLayoutLoginCode = ViewBindings.findChildViewById(rootView,
          R.id.input_layout_login_code);
      if (inputLayoutLoginCode == null) {
        break missingId;
      }

      id = R.id.input_layout_sms_code;
      TextInputLayout inputLayoutSmsCode = ViewBindings.findChildViewById(rootView,
          R.id.input_layout_sms_code);
      if (inputLayoutSmsCode == null) {
        break missingId;
      }

      id = R.id.input_login_code;
      TextInputEditText inputLoginCode = ViewBindings.findChildViewById(rootView,
          R.id.input_login_code);
      if (inputLoginCode == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      TextInputEditText inputSmsCode = ViewBindings.findChildViewById(rootView,
          R.id.input_sms_code);
      if (inputSmsCode == null) {
        break missingId;
      }

      id = R.id.lay1;
      ScrollView lay1 = ViewBindings.findChildViewById(rootView, R.id.lay1);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, R.id.lay2);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      RelativeLayout lay3 = ViewBindings.findChildViewById(rootView, R.id.lay3);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.otchestvo;
      TextInputEditText otchestvo = ViewBindings.findChildViewById(rootView, R.id.otchestvo);
      if (otchestvo == null) {
        break missingId;
      }

      id = R.id.pass;
      TextInputEditText pass = ViewBindings.findChildViewById(rootView, R.id.pass);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass_text;
      TextInputLayout passText = ViewBindings.findChildViewById(rootView, R.id.pass_text);
      if (passText == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, R.id.phoneNumber);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, R.id.progressBar5);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.repass;
      TextInputEditText repass = ViewBindings.findChildViewById(rootView, R.id.repass);
      if (repass == null) {
        break missingId;
      }

      id = R.id.repass_text;
      TextInputLayout repassText = ViewBindings.findChildViewById(rootView, R.id.repass_text);
      if (repassText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is handed to ToolBarBinding.bind rather
      // than stored. A missing toolbar id is reported here like any other.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind runs inside the block, but nothing here catches its exceptions.
      // Anything it throws propagates out of this method instead of producing the missing-id
      // message below.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvLogIn;
      AppCompatTextView tvLogIn = ViewBindings.findChildViewById(rootView, R.id.tvLogIn);
      if (tvLogIn == null) {
        break missingId;
      }

      id = R.id.usloviyaLink;
      AppCompatTextView usloviyaLink = ViewBindings.findChildViewById(rootView, R.id.usloviyaLink);
      if (usloviyaLink == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper vf = ViewBindings.findChildViewById(rootView, R.id.vf);
      if (vf == null) {
        break missingId;
      }

      // This line is reached only after all twenty-nine lookups succeed. The root must be a
      // RelativeLayout for the cast, and the toolbar argument is binding_toolbar rather than the
      // raw view.
      return new RegisterTestBinding((RelativeLayout) rootView, btnRegister, button2, button3,
          checkBox, familiya, imageView18, imya, inputCell, inputF1, inputF2, inputF3,
          inputLayoutLoginCode, inputLayoutSmsCode, inputLoginCode, inputSmsCode, lay1, lay2, lay3,
          otchestvo, pass, passText, phoneNumber, progressBar5, repass, repassText, binding_toolbar,
          tvLogIn, usloviyaLink, vf);
    }
    // Example: if tvLogIn is missing, the twenty-six lookups before it have passed and id equals
    // R.id.tvLogIn. The message then ends with the full resource name for that id, in
    // package:id/tvLogIn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
