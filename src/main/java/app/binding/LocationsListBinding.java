/*
 * Holds typed references to the three views of the locations list layout. The inflate methods
 * inflate that layout and pass the result to bind. bind looks up each view by id, building a
 * nested ToolBarBinding for the toolbar subtree, and throws as soon as one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class LocationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final EditText svSearchPlace;

  @NonNull
  public final ToolBarBinding toolbar;

  private LocationsListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView locationsRecyclerView, @NonNull EditText svSearchPlace,
      @NonNull ToolBarBinding toolbar) {
    this.root = root;
    this.locationsRecyclerView = locationsRecyclerView;
    this.svSearchPlace = svSearchPlace;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; any attaching happens through addView, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_locations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves the id of the first missing view for the
    // message below.
    missingId: {
      id = R.id.locations_recycler_view;
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sv_search_place;
      EditText svSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (svSearchPlace == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Failures inside the toolbar subtree are raised by ToolBarBinding.bind itself, not by the
      // check above.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast throws ClassCastException when the root of the tree is not a ConstraintLayout.
      return new LocationsListBinding((ConstraintLayout) rootView, locationsRecyclerView,
          svSearchPlace, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
