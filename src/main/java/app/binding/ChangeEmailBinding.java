/*
 * Binds the views of the change_email layout, whose root is a RelativeLayout, to typed fields.
 * Both inflate overloads inflate the layout and then call bind, and bind looks up nine children in
 * a fixed order. If one is missing, bind throws a NullPointerException naming it; if all are
 * found, it builds the instance. Most field names differ from the layout ids they come from, so
 * the lookups in bind are the only map between the two.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.tawhidbank.R;

public final class ChangeEmailBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the given view to RelativeLayout, so any other
   * root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activeEmail;

  /**
   * Bound to R.id.imageView18, not to an id named icon, like most fields here whose names differ
   * from their ids.
   */
  @NonNull
  public final ImageView icon;

  /**
   * emailInput comes from R.id.input_email and emailLayout from R.id.input_layout_email3; they are
   * two separate lookups, so either can be missing on its own.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView caption;

  /**
   * A nested binding made from the view with id toolbar; the toolbar's children are reached
   * through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Called only by bind after all nine lookups succeed, so no field is ever null.
   */
  private ChangeEmailBinding(@NonNull RelativeLayout rootView, @NonNull TextView activeEmail,
      @NonNull ImageView icon, @NonNull EditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton submitButton, @NonNull TextView caption,
      @NonNull ToolBarBinding toolbar, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.activeEmail = activeEmail;
    this.icon = icon;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.caption = caption;
    this.toolbar = toolbar;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout root itself, and attaches the root
    // separately below; a parent only supplies layout params.
    View root = inflater.inflate(R.layout.change_email, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null, because addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a break here carries the failing id. For example, if
    // viewFlipper4 is missing, the eight earlier lookups pass and the error names viewFlipper4.
    missingId: {
      id = R.id.activeEmail;
      TextView activeEmail = ViewBindings.findChildViewById(rootView, id);
      if (activeEmail == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.input_layout_email3;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitChangeEmail;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out unchanged.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.viewFlipper4;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Reached only if no break fired; the cast makes the RelativeLayout root a precondition of
      // bind.
      return new ChangeEmailBinding((RelativeLayout) rootView, activeEmail, icon, emailInput,
          emailLayout, progressBar, submitButton, caption, binding_toolbar, flipper);
    }
    // Turns the numeric id held at the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
