/*
 * Holds typed references to the views of the shablon_dialog layout: two buttons, a Material text
 * input with its wrapping TextInputLayout, and two text views. inflate creates the layout and
 * passes its root to bind. bind finds each of the six children by ID and builds the instance, or
 * throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class TemplateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelTemplateDialog;

  @NonNull
  public final AppCompatButton btnSaveTemplateDialog;

  /**
   * The editable field itself. Its wrapper is held separately in tlTemplateDialog, so entered text
   * is read here while hint and error display belong to the wrapper.
   */
  @NonNull
  public final TextInputEditText eTemplateDialog;

  @NonNull
  public final TextInputLayout tlTemplateDialog;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvTemplateDialogTitle;

  private TemplateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancelTemplateDialog,
      @NonNull AppCompatButton btnSaveTemplateDialog, @NonNull TextInputEditText eTemplateDialog,
      @NonNull TextInputLayout tlTemplateDialog, @NonNull TextView tvExtra,
      @NonNull TextView tvTemplateDialogTitle) {
    this.rootView = rootView;
    this.btnCancelTemplateDialog = btnCancelTemplateDialog;
    this.btnSaveTemplateDialog = btnSaveTemplateDialog;
    this.eTemplateDialog = eTemplateDialog;
    this.tlTemplateDialog = tlTemplateDialog;
    this.tvExtra = tvExtra;
    this.tvTemplateDialogTitle = tvTemplateDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated from shablon_dialog, whose name differs from the class name. Attach is false, so
    // the layout's own root comes back.
    View root = inflater.inflate(R.layout.shablon_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // A lookup that fails breaks out of this labeled block with id set to the missing view, and
    // the statements after the block report it.
    missingId: {
      id = R.id.btnCancelTemplateDialog;
      AppCompatButton btnCancelTemplateDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTemplateDialog == null) {
        break missingId;
      }

      id = R.id.btnSaveTemplateDialog;
      AppCompatButton btnSaveTemplateDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTemplateDialog == null) {
        break missingId;
      }

      id = R.id.eTemplateDialog;
      // The found view is assigned to a TextInputEditText. If the view with this ID has another
      // type, the assignment throws ClassCastException rather than the missing-view exception.
      TextInputEditText eTemplateDialog = ViewBindings.findChildViewById(rootView, id);
      if (eTemplateDialog == null) {
        break missingId;
      }

      id = R.id.tlTemplateDialog;
      TextInputLayout tlTemplateDialog = ViewBindings.findChildViewById(rootView, id);
      if (tlTemplateDialog == null) {
        break missingId;
      }

      id = R.id.tvExtra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tvTemplateDialogTitle;
      TextView tvTemplateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new TemplateDialogBinding((ConstraintLayout) rootView, btnCancelTemplateDialog,
          btnSaveTemplateDialog, eTemplateDialog, tlTemplateDialog, tvExtra, tvTemplateDialogTitle);
    }
    // The resource name comes from the id left by the last failed lookup, so the message names
    // that view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
