/*
 * Gives typed access to the fragment_queue_city layout: a ListView under a FrameLayout root, which
 * is also exposed as the public root field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class QueueCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot(); it is not a looked-up child.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ListView lvQueueCity;

  private QueueCityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull ListView lvQueueCity) {
    this.rootView = rootView;
    this.root = root;
    this.lvQueueCity = lvQueueCity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the field of the same name, this local root is just the inflated View. attachToRoot
    // false keeps it the layout root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_queue_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueCityBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before a missing lvQueueCity could be reported.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.lvQueueCity;
      ListView lvQueueCity = ViewBindings.findChildViewById(rootView, id);
      if (lvQueueCity == null) {
        break missingId;
      }

      return new QueueCityBinding((FrameLayout) rootView, root, lvQueueCity);
    }
    // Only lvQueueCity can be missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
