/*
 * Holds the ten views of a dialog laid out as two parallel choices, marked new and old, under a
 * ConstraintLayout root. Each choice has a card, a check ImageView, an icon and a label, and the
 * dialog also has a continue button and a title. inflate creates the tree and delegates to bind.
 * bind resolves the ten ids in a fixed order and returns the holder only when every one is
 * present. Each new/old pair is checked on its own, so a missing view on either side fails the
 * whole bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class TypePassportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at btnContinue must be an AppCompatButton; the generic lookup casts on assignment, so
   * another button type throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final CardView newPassCard;

  @NonNull
  public final CardView oldPassCard;

  @NonNull
  public final ImageView newPassCheck;

  @NonNull
  public final ImageView oldPassCheck;

  @NonNull
  public final ImageView newPassIcon;

  @NonNull
  public final ImageView oldPassIcon;

  @NonNull
  public final TextView newPassLabel;

  @NonNull
  public final TextView oldPassLabel;

  @NonNull
  public final TextView title;

  private TypePassportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull CardView newPassCard,
      @NonNull CardView oldPassCard, @NonNull ImageView newPassCheck,
      @NonNull ImageView oldPassCheck, @NonNull ImageView newPassIcon,
      @NonNull ImageView oldPassIcon, @NonNull TextView newPassLabel,
      @NonNull TextView oldPassLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.newPassCard = newPassCard;
    this.oldPassCard = oldPassCard;
    this.newPassCheck = newPassCheck;
    this.oldPassCheck = oldPassCheck;
    this.newPassIcon = newPassIcon;
    this.oldPassIcon = oldPassIcon;
    this.newPassLabel = newPassLabel;
    this.oldPassLabel = oldPassLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypePassportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypePassportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.type_passport_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypePassportDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The ten lookups run from btnContinue to tvTitle. If only tvTitle is missing, nine views are
    // found and then discarded before the throw, and the message names tvTitle.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cvPassNew;
      CardView newPassCard = ViewBindings.findChildViewById(rootView, id);
      if (newPassCard == null) {
        break missingId;
      }

      id = R.id.cvPassOld;
      CardView oldPassCard = ViewBindings.findChildViewById(rootView, id);
      if (oldPassCard == null) {
        break missingId;
      }

      id = R.id.ivCheckNew;
      // newPassCheck and oldPassCheck are both ImageView, as are the two icons, so each field
      // depends entirely on its id being the right one.
      ImageView newPassCheck = ViewBindings.findChildViewById(rootView, id);
      if (newPassCheck == null) {
        break missingId;
      }

      id = R.id.ivCheckOld;
      ImageView oldPassCheck = ViewBindings.findChildViewById(rootView, id);
      if (oldPassCheck == null) {
        break missingId;
      }

      id = R.id.ivPassNew;
      ImageView newPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (newPassIcon == null) {
        break missingId;
      }

      id = R.id.ivPassOld;
      ImageView oldPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (oldPassIcon == null) {
        break missingId;
      }

      id = R.id.tvPassNewLabel;
      TextView newPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPassLabel == null) {
        break missingId;
      }

      id = R.id.tvPassOldLabel;
      TextView oldPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (oldPassLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many of them share a type,
      // for example the four ImageViews and the three TextViews, so swapping two would compile but
      // wire the wrong views. The cast requires a ConstraintLayout root.
      return new TypePassportDialogBinding((ConstraintLayout) rootView, continueButton, newPassCard,
          oldPassCard, newPassCheck, oldPassCheck, newPassIcon, oldPassIcon, newPassLabel,
          oldPassLabel, title);
    }
    // id holds the last attempted lookup, so a missing cvPassOld gives a message ending in
    // id/cvPassOld.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
