/*
 * Binds the row_contact_item layout, whose root is a RelativeLayout, to typed fields for two card
 * views, an image and two text views. inflate creates the row and hands its root to bind; bind
 * checks each required child in a fixed order and either returns a fully populated binding or
 * throws an exception naming the first absent ID. contentLayout is not searched for at all: it is
 * the root itself, so rootView and contentLayout always reference the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewAlt;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView initialText;

  private ContactItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cardViewAlt, @NonNull ImageView imageItem,
      @NonNull RelativeLayout contentLayout, @NonNull TextView contactName,
      @NonNull TextView initialText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewAlt = cardViewAlt;
    this.imageItem = imageItem;
    this.contentLayout = contentLayout;
    this.contactName = contactName;
    this.initialText = initialText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned detached and without layout parameters taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cardViewAlt = ViewBindings.findChildViewById(rootView, R.id.cv);
      if (cardViewAlt == null) {
        break missingId;
      }

      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, R.id.image_item);
      if (imageItem == null) {
        break missingId;
      }
      // The root doubles as contentLayout; no ID is recorded here because nothing is searched, and
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, R.id.tv_contact_name);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.tv_initial;
      TextView initialText = ViewBindings.findChildViewById(rootView, R.id.tv_initial);
      if (initialText == null) {
        break missingId;
      }

      return new ContactItemBinding((RelativeLayout) rootView, cardView, cardViewAlt, imageItem,
          contentLayout, contactName, initialText);
    }
    // Reached only through a break, with id holding the last ID tried; for example, if card_view
    // is present but cv is absent, the message names cv and the image and text views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
