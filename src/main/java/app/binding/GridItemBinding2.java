/*
 * Binds the grid item layout: inflate creates the view tree and passes its root to bind. bind
 * finds the card, image and text views below the root and reuses the root itself as container. A
 * missing view ends bind with an exception naming the first absent id.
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

public final class GridItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView text;

  private GridItemBinding2(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageItem, @NonNull RelativeLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageItem = imageItem;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned and passed to bind; when
    // attaching, the parent is filled in afterwards.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding2 bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on failure it holds the id that was not found.
    int id;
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

      // container and rootView are the same RelativeLayout. It is cast rather than looked up
      // because the child lookup skips the root, and the cast throws if the layout root is another
      // type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = tj.itservice.tawhidbank.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new GridItemBinding2((RelativeLayout) rootView, cardView, imageItem, container, text);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
