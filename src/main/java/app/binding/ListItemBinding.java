/*
 * Binds one list entry inflated from R.layout.list_item, which has a card, an image, a title text
 * and a description under a LinearLayout root. inflate creates the tree and passes its root to
 * bind. bind finds four children by id, throws on the first that is missing, and takes the root
 * itself as the item layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvDescription;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageItem, @NonNull LinearLayout itemLayout, @NonNull TextView text,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageItem = imageItem;
    this.itemLayout = itemLayout;
    this.text = text;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root. Any attaching is done by hand after
    // inflation.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Lookups stop at the first null, and id records which view failed. If image_item is missing,
    // the card view is found and the message names image_item.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      // Taken straight from the root instead of looked up, so it cannot fail. The cast requires
      // the root to be a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // Written with the full class name, but this is the same app R class the file imports, not
      // the platform's own R.
      id = tj.itservice.tawhidbank.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, cardView, imageItem, itemLayout, text,
          tvDescription);
    }
    // Only a break reaches here; the stored id becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
