/*
 * Binds the activity_queue layout, a RelativeLayout root holding an application button, a ListView
 * and a SwipeRefreshLayout. Callers inflate it or bind an existing tree, then reach the three
 * views through public final fields instead of findViewById calls. bind checks
 * btnQueueApplication, lvQueue and swipeQueue in that order and constructs the binding only when
 * all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class QueueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnQueueApplication;

  @NonNull
  public final ListView lvQueue;

  @NonNull
  public final SwipeRefreshLayout swipeQueue;

  private QueueBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnQueueApplication, @NonNull ListView lvQueue,
      @NonNull SwipeRefreshLayout swipeQueue) {
    this.rootView = rootView;
    this.btnQueueApplication = btnQueueApplication;
    this.lvQueue = lvQueue;
    this.swipeQueue = swipeQueue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root's layout_ attributes
    // have no container to resolve against, and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_queue, parent, false);
    // Attaching is done here rather than by the inflater, so inflate returns the layout root
    // instead of the parent. An attachToParent of true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnQueueApplication;
      AppCompatButton btnQueueApplication = ViewBindings.findChildViewById(rootView, id);
      if (btnQueueApplication == null) {
        break missingId;
      }

      id = R.id.lvQueue;
      ListView lvQueue = ViewBindings.findChildViewById(rootView, id);
      if (lvQueue == null) {
        break missingId;
      }

      id = R.id.swipeQueue;
      SwipeRefreshLayout swipeQueue = ViewBindings.findChildViewById(rootView, id);
      if (swipeQueue == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails with
      // ClassCastException.
      return new QueueBinding((RelativeLayout) rootView, btnQueueApplication, lvQueue, swipeQueue);
    }
    // id holds the first absent view, for example R.id.lvQueue when only the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
