/*
 * Binds the activity_recovery layout to typed fields. Its RelativeLayout root holds buttons, text
 * input layouts with their edit fields, icons, four container layouts, a progress bar, a
 * ViewFlipper and an included toolbar. inflate creates the layout and passes it to bind, which
 * resolves the twenty-five children by id in field order and throws a NullPointerException naming
 * the first one missing. The toolbar is not stored as a plain view: bind wraps it in a
 * ToolBarBinding, and callers reach it through that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public final class RecoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow their ids with underscores turned into camel case, for example
   * btnPodtverdit for btn_podtverdit and changePassBtn for change_pass_btn.
   */
  @NonNull
  public final AppCompatButton btnPodtverdit;

  @NonNull
  public final AppCompatButton btnRecovery;

  /**
   * The lookup result is assigned to a cButton, so if the view with id button2 is of another
   * class, bind fails with ClassCastException.
   */
  @NonNull
  public final cButton button2;

  @NonNull
  public final AppCompatButton changePassBtn;

  @NonNull
  public final ImageView icoNewpass;

  @NonNull
  public final ImageView icoRenewpass;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView18;

  /**
   * Each TextInputLayout has a TextInputEditText field with the same suffix, such as
   * inputLayoutLogin and inputLogin. The two are bound from separate ids, and both must be
   * present.
   */
  @NonNull
  public final TextInputLayout inputLayoutLogin;

  @NonNull
  public final TextInputLayout inputLayoutLoginCode;

  @NonNull
  public final TextInputLayout inputLayoutNewpass;

  @NonNull
  public final TextInputLayout inputLayoutRenewpass;

  @NonNull
  public final TextInputLayout inputLayoutSmsCode;

  @NonNull
  public final TextInputEditText inputLogin;

  @NonNull
  public final TextInputEditText inputLoginCode;

  @NonNull
  public final TextInputEditText inputNewpass;

  @NonNull
  public final TextInputEditText inputRenewpass;

  @NonNull
  public final TextInputEditText inputSmsCode;

  /**
   * lay1, lay2 and lay4 are LinearLayouts while lay3 is a RelativeLayout. bind assigns each lookup
   * to these types, so changing a container's class in the layout means changing it here too.
   */
  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final RelativeLayout lay3;

  @NonNull
  public final LinearLayout lay4;

  @NonNull
  public final ProgressBar progressBar5;

  /**
   * Holds the nested binding that bind built from the view found under id toolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final ViewFlipper vf;

  /**
   * Parameters arrive in the same order as the fields. Many share a type, so swapping two
   * same-typed arguments would still compile and bind the wrong views to the fields.
   */
  private RecoveryBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnPodtverdit,
      @NonNull AppCompatButton btnRecovery, @NonNull cButton button2,
      @NonNull AppCompatButton changePassBtn, @NonNull ImageView icoNewpass,
      @NonNull ImageView icoRenewpass, @NonNull ImageView imageView16, @NonNull ImageView imageView18,
      @NonNull TextInputLayout inputLayoutLogin, @NonNull TextInputLayout inputLayoutLoginCode,
      @NonNull TextInputLayout inputLayoutNewpass, @NonNull TextInputLayout inputLayoutRenewpass,
      @NonNull TextInputLayout inputLayoutSmsCode, @NonNull TextInputEditText inputLogin,
      @NonNull TextInputEditText inputLoginCode, @NonNull TextInputEditText inputNewpass,
      @NonNull TextInputEditText inputRenewpass, @NonNull TextInputEditText inputSmsCode,
      @NonNull LinearLayout lay1, @NonNull LinearLayout lay2, @NonNull RelativeLayout lay3,
      @NonNull LinearLayout lay4, @NonNull ProgressBar progressBar5, @NonNull ToolBarBinding toolbar,
      @NonNull ViewFlipper vf) {
    this.rootView = rootView;
    this.btnPodtverdit = btnPodtverdit;
    this.btnRecovery = btnRecovery;
    this.button2 = button2;
    this.changePassBtn = changePassBtn;
    this.icoNewpass = icoNewpass;
    this.icoRenewpass = icoRenewpass;
    this.imageView16 = imageView16;
    this.imageView18 = imageView18;
    this.inputLayoutLogin = inputLayoutLogin;
    this.inputLayoutLoginCode = inputLayoutLoginCode;
    this.inputLayoutNewpass = inputLayoutNewpass;
    this.inputLayoutRenewpass = inputLayoutRenewpass;
    this.inputLayoutSmsCode = inputLayoutSmsCode;
    this.inputLogin = inputLogin;
    this.inputLoginCode = inputLoginCode;
    this.inputNewpass = inputNewpass;
    this.inputRenewpass = inputRenewpass;
    this.inputSmsCode = inputSmsCode;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.progressBar5 = progressBar5;
    this.toolbar = toolbar;
    this.vf = vf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. addView below attaches when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves id holding the view that was
      // missing. For example, if lay2 and vf are both absent, the message names lay2, because it
      // is checked first.
      id = R.id.btn_podtverdit;
      AppCompatButton btnPodtverdit = ViewBindings.findChildViewById(rootView, id);
      if (btnPodtverdit == null) {
        break missingId;
      }

      id = R.id.btn_recovery;
      AppCompatButton btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.button2;
      cButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.change_pass_btn;
      AppCompatButton changePassBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePassBtn == null) {
        break missingId;
      }

      id = R.id.ico_newpass;
      ImageView icoNewpass = ViewBindings.findChildViewById(rootView, id);
      if (icoNewpass == null) {
        break missingId;
      }

      id = R.id.ico_renewpass;
      ImageView icoRenewpass = ViewBindings.findChildViewById(rootView, id);
      if (icoRenewpass == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.input_layout_login;
      TextInputLayout inputLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLogin == null) {
        break missingId;
      }

      id = R.id.input_layout_login_code;
      TextInputLayout inputLayoutLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLoginCode == null) {
        break missingId;
      }

      id = R.id.input_layout_newpass;
      TextInputLayout inputLayoutNewpass = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewpass == null) {
        break missingId;
      }

      id = R.id.input_layout_renewpass;
      TextInputLayout inputLayoutRenewpass = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutRenewpass == null) {
        break missingId;
      }

      id = R.id.input_layout_sms_code;
      TextInputLayout inputLayoutSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSmsCode == null) {
        break missingId;
      }

      id = R.id.input_login;
      TextInputEditText inputLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputLogin == null) {
        break missingId;
      }

      id = R.id.input_login_code;
      TextInputEditText inputLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginCode == null) {
        break missingId;
      }

      id = R.id.input_newpass;
      TextInputEditText inputNewpass = ViewBindings.findChildViewById(rootView, id);
      if (inputNewpass == null) {
        break missingId;
      }

      id = R.id.input_renewpass;
      TextInputEditText inputRenewpass = ViewBindings.findChildViewById(rootView, id);
      if (inputRenewpass == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      TextInputEditText inputSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (inputSmsCode == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      RelativeLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.lay4;
      LinearLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, since it is handed straight to ToolBarBinding.bind instead of
      // being stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Anything ToolBarBinding.bind throws escapes this method directly rather than through the
      // missing-view message below, and it does so before vf is checked.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.vf;
      ViewFlipper vf = ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new RecoveryBinding((RelativeLayout) rootView, btnPodtverdit, btnRecovery, button2,
          changePassBtn, icoNewpass, icoRenewpass, imageView16, imageView18, inputLayoutLogin,
          inputLayoutLoginCode, inputLayoutNewpass, inputLayoutRenewpass, inputLayoutSmsCode,
          inputLogin, inputLoginCode, inputNewpass, inputRenewpass, inputSmsCode, lay1, lay2, lay3,
          lay4, progressBar5, binding_toolbar, vf);
    }
    // Reached only through a break. id then holds the last value assigned, which is the id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
