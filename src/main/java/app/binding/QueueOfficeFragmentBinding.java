/*
 * Binds a `FrameLayout`-rooted layout containing one `ListView`. `inflate` builds the tree and
 * `bind` requires that list by its id. `bind` throws with the id's resource name if the list is
 * absent. Filling the list, for example by setting an adapter, is left to callers.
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

public final class QueueOfficeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ListView queueList;

  private QueueOfficeFragmentBinding(@NonNull FrameLayout rootLayout,
      @NonNull ListView queueList) {
    this.rootLayout = rootLayout;
    this.queueList = queueList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QueueOfficeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueOfficeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When `attachToParent` is true, `parent` must be non-null for `addView`.
    View root = inflater.inflate(R.layout.fragment_queue_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueOfficeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.lvQueueOffice;
      // The lookup searches only beneath `rootView`, so a `ListView` elsewhere in the window with
      // the same id is not found.
      ListView queueList = ViewBindings.findChildViewById(rootView, id);
      if (queueList == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing list is reported before a
      // non-`FrameLayout` root would cause `ClassCastException`.
      return new QueueOfficeFragmentBinding((FrameLayout) rootView, queueList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
