/*
 * Binds the small card-adding view inflated from R.layout.alert_add_card, which has a
 * ConstraintLayout root, a title, a separator and a LinearLayout for the card entries. inflate
 * creates the tree and passes its root to bind. bind looks up the three children in order and
 * throws, naming the first missing one, before any binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class AlertAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardItems;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private AlertAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardItems, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardItems = cardItems;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller is responsible for attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. Passing parent only lets layout
    // params be created from it.
    View root = inflater.inflate(R.layout.alert_add_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAddCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Stops at the first null lookup. If tvTitle alone is missing, for instance, id holds
    // R.id.tvTitle at the throw.
    missingId: {
      id = R.id.llCardItems;
      LinearLayout cardItems = ViewBindings.findChildViewById(rootView, id);
      if (cardItems == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a ConstraintLayout.
      return new AlertAddCardBinding((ConstraintLayout) rootView, cardItems, separator, title);
    }
    // Turns the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
