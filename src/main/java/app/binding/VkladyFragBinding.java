/*
 * Binds the view inflated from R.layout.vklady_frg, which holds a single list view under a
 * RelativeLayout root. inflate creates the tree and passes its root to bind. bind checks that the
 * list exists and wraps both views in a binding, or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class VkladyFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView vkladyList;

  private VkladyFragBinding(@NonNull RelativeLayout rootView, @NonNull ListView vkladyList) {
    this.rootView = rootView;
    this.vkladyList = vkladyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VkladyFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VkladyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.vklady_frg, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VkladyFragBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // With a single lookup, a break always means vkladyList was not found.
    missingId: {
      id = R.id.vkladyList;
      ListView vkladyList = ViewBindings.findChildViewById(rootView, id);
      if (vkladyList == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or this cast throws ClassCastException.
      return new VkladyFragBinding((RelativeLayout) rootView, vkladyList);
    }
    // Reached only when the list is missing; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
