/*
 * Binds the grid_item_2 layout: the root RelativeLayout plus two card views, an image and a text
 * view. inflate creates the root and passes it to bind. bind checks each required child in order
 * and throws a NullPointerException naming the first absent id. The itemLayout field holds the
 * root itself, so itemLayout and getRoot return the same object.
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

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewSecond;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView text;

  private GridItemBinding(@NonNull RelativeLayout root, @NonNull CardView cardView,
      @NonNull CardView cardViewSecond, @NonNull ImageView image,
      @NonNull RelativeLayout itemLayout, @NonNull TextView text) {
    this.root = root;
    this.cardView = cardView;
    this.cardViewSecond = cardViewSecond;
    this.image = image;
    this.itemLayout = itemLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards so the returned view is the item root itself, not
    // the parent.
    View root = inflater.inflate(R.layout.grid_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cardViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSecond == null) {
        break missingId;
      }

      id = R.id.image_item;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root fills itemLayout without a lookup. This cast happens after the card and image
      // lookups, so a root of the wrong type with those views present throws ClassCastException
      // here.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      // The id is written fully qualified, but it resolves through the same R class that supplies
      // the other ids here.
      id = tj.itservice.tawhidbank.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new GridItemBinding((RelativeLayout) rootView, cardView, cardViewSecond, image,
          itemLayout, text);
    }
    // For example, if cv is absent after card_view was found, id still holds R.id.cv and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
