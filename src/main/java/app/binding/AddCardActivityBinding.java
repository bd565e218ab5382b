/*
 * Wraps the view tree inflated from R.layout.activity_add_card, whose root must be a LinearLayout,
 * and exposes its ten required children as final fields so callers need no lookups of their own.
 * Both inflate overloads lead into bind. bind resolves each child by ID and then either builds the
 * binding in one constructor call or throws, naming the first absent view. The toolbar child is
 * held as the ToolBarBinding made from it rather than as a raw View, so its own children are
 * reached through that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class AddCardActivityBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout there. getRoot returns it unchanged, and it is
   * never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFurther;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textCVV;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textValidate;

  /**
   * Built by handing the view with ID toolbar to ToolBarBinding.bind; the raw view itself is not
   * kept.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvScanCard;

  private AddCardActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnFurther,
      @NonNull AppCompatButton btnPrevious, @NonNull LinearLayout card, @NonNull EditText editText,
      @NonNull TextView textCVV, @NonNull TextView textCardNumber, @NonNull TextView textUserName,
      @NonNull TextView textValidate, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvScanCard) {
    this.rootView = rootView;
    this.btnFurther = btnFurther;
    this.btnPrevious = btnPrevious;
    this.card = card;
    this.editText = editText;
    this.textCVV = textCVV;
    this.textCardNumber = textCardNumber;
    this.textUserName = textUserName;
    this.textValidate = textValidate;
    this.toolbar = toolbar;
    this.tvScanCard = tvScanCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must put getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false, so the inflater returns the layout's own root rather than
    // the parent. A non-null parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is overwritten before every lookup so that after a break it still holds the ID that
      // failed. For example, if only textCVV is absent, id equals R.id.textCVV when control
      // reaches the message below.
      id = R.id.btnFurther;
      AppCompatButton btnFurther = ViewBindings.findChildViewById(rootView, id);
      if (btnFurther == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textCVV;
      TextView textCVV = ViewBindings.findChildViewById(rootView, id);
      if (textCVV == null) {
        break missingId;
      }

      id = R.id.textCardNumber;
      TextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.textValidate;
      TextView textValidate = ViewBindings.findChildViewById(rootView, id);
      if (textValidate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only once the toolbar view exists, and it runs before the last lookup. Anything
      // ToolBarBinding.bind throws therefore propagates before tv_scan_card is checked.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_scan_card;
      TextView tvScanCard = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCard == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new AddCardActivityBinding((LinearLayout) rootView, btnFurther, btnPrevious, card,
          editText, textCVV, textCardNumber, textUserName, textValidate, binding_toolbar,
          tvScanCard);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and the exception goes back to whichever caller of bind or inflate started
    // the call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
