/*
 * Holds typed references to the views of the card_row layout, so callers can reach them without
 * repeated lookups. Both inflate overloads inflate that layout and hand the new root to bind. bind
 * looks up each required child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The root is stored twice, once privately for getRoot and
 * once as the public container field, so both give the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class CardRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardSumText;

  @NonNull
  public final TextView cardValidDate;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout last;

  @NonNull
  public final RelativeLayout container;

  /**
   * The three label fields are bound to the views with ids textView17, textView20 and textView21,
   * in that order, not to ids that match the field names.
   */
  @NonNull
  public final TextView cardLabel1;

  @NonNull
  public final TextView cardLabel2;

  @NonNull
  public final TextView cardLabel3;

  private CardRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardName,
      @NonNull TextView cardNumber, @NonNull TextView cardSumText, @NonNull TextView cardValidDate,
      @NonNull ImageView imgProfile, @NonNull LinearLayout last, @NonNull RelativeLayout container,
      @NonNull TextView cardLabel1, @NonNull TextView cardLabel2, @NonNull TextView cardLabel3) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardSumText = cardSumText;
    this.cardValidDate = cardValidDate;
    this.imgProfile = imgProfile;
    this.last = last;
    this.container = container;
    this.cardLabel1 = cardLabel1;
    this.cardLabel2 = cardLabel2;
    this.cardLabel3 = cardLabel3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // adding the view. The view is added below only on request, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRowBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardSumText;
      TextView cardSumText = ViewBindings.findChildViewById(rootView, id);
      if (cardSumText == null) {
        break missingId;
      }

      id = R.id.cardValidDate;
      TextView cardValidDate = ViewBindings.findChildViewById(rootView, id);
      if (cardValidDate == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.last;
      LinearLayout last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly. A root that is not a RelativeLayout
      // throws ClassCastException here, after the six lookups above have already passed.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.textView17;
      TextView cardLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel1 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView cardLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel2 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView cardLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel3 == null) {
        break missingId;
      }

      return new CardRowBinding(container, cardName, cardNumber, cardSumText,
          cardValidDate, imgProfile, last, container, cardLabel1, cardLabel2, cardLabel3);
    }
    // The int id is turned into its full resource name in package:type/entry form, so the message
    // names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
