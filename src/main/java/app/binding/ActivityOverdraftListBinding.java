/*
 * Exposes the activity_overdraft_list layout: a ConstraintLayout root holding a ListView and an
 * included toolbar, which is kept as a nested ToolBarBinding. bind checks the list first and then
 * the toolbar, and throws a NullPointerException naming whichever id is absent first. It builds
 * the binding only when both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ActivityOverdraftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ListView overdraftList;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityOverdraftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ListView overdraftList,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.overdraftList = overdraftList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverdraftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverdraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_overdraft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverdraftListBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all its children are present.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.lvOverdraftList;
      ListView overdraftList = ViewBindings.findChildViewById(rootView, id);
      if (overdraftList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is passed on to ToolBarBinding.bind, and the toolbar field holds the
      // nested binding rather than the raw view.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new ActivityOverdraftListBinding((ConstraintLayout) rootView, contentLayout,
          overdraftList, binding_toolbar);
    }
    // Reached only by a break. For example, if the list is present but no toolbar view is found,
    // id still holds R.id.toolbar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
