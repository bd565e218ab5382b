/*
 * Binds the item_eats layout, a CardView root holding a poster image and title and description
 * text, to typed fields. inflate creates the layout and calls bind, which finds the three children
 * by id and either returns the binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class EatsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Fields map to ids by dropping the iv_ and tv_ prefixes: poster is iv_poster, description is
   * tv_description, title is tv_title.
   */
  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private EatsItemBinding(@NonNull CardView rootView, @NonNull ImageView poster,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.poster = poster;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so the inflater uses parent only to build layout
    // parameters. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_eats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EatsItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException even though all
      // three children were found.
      return new EatsItemBinding((CardView) rootView, poster, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
