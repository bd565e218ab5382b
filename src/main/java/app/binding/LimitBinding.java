/*
 * Binds the activity_limit layout, whose ConstraintLayout root holds an included toolbar and a
 * ViewPager, into one object with final non-null fields. inflate builds the view tree and forwards
 * it to bind. bind first resolves the toolbar and wraps it with ToolBarBinding.bind, then finds
 * the ViewPager, and it builds the object only when both succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class LimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final ViewPager viewPagerLimit;

  private LimitBinding(@NonNull ConstraintLayout rootView, @NonNull ToolBarBinding toolbar,
      @NonNull ViewPager viewPagerLimit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPagerLimit = viewPagerLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params to the inflater. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The toolbar is checked and bound before view_pager_limit is searched, so an exception raised
    // inside ToolBarBinding.bind surfaces before a missing pager could be reported.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The resource id is view_pager_limit while the field is viewPagerLimit, so a missing pager
      // is reported under the resource name, not the field name.
      id = R.id.view_pager_limit;
      ViewPager viewPagerLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLimit == null) {
        break missingId;
      }

      return new LimitBinding((ConstraintLayout) rootView, binding_toolbar, viewPagerLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
