/*
 * Gives typed, non-null access to the ListView in the card_frg layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout without letting the inflater attach
 * it, then delegate to bind. bind is also the entry point for a root inflated elsewhere, and it
 * throws if ostatokList cannot be found under the root.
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

public final class CardFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView ostatokList;

  private CardFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ListView ostatokList) {
    this.rootView = rootView;
    this.ostatokList = ostatokList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens afterwards, and
    // asking for attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only one required view, the code after this block is reached only when ostatokList is
    // null, so id there is always R.id.ostatokList.
    missingId: {
      id = R.id.ostatokList;
      ListView ostatokList = ViewBindings.findChildViewById(rootView, id);
      if (ostatokList == null) {
        break missingId;
      }

      return new CardFragmentBinding((RelativeLayout) rootView, ostatokList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
