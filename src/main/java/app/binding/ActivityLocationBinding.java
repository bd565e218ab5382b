/*
 * Holds the location screen's views in final fields: a ViewFlipper, a ListView, a MapView, a
 * TabLayout and a nested toolbar binding, all resolved once by bind. The inflate overloads create
 * the layout and hand its root to bind, so every path ends in the same checks. A missing child
 * stops construction with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;

import tj.itservice.tawhidbank.R;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper viewFlipper, @NonNull ListView listView, @NonNull MapView mapView,
      @NonNull TabLayout tabLayout, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
    this.listView = listView;
    this.mapView = mapView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; the manual addView then
    // attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run flipper, list, mapview, tabs, toolbar; the first one absent ends the block with
    // id naming it, so with both tabs and toolbar missing the error reports only tabs.
    missingId: {
      id = R.id.flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is passed to ToolBarBinding.bind, so the outer binding holds a nested
      // binding object rather than the raw view.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The RelativeLayout cast is the last step; it is reached only when all five children exist.
      return new ActivityLocationBinding((RelativeLayout) rootView, viewFlipper, listView, mapView,
          tabLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
