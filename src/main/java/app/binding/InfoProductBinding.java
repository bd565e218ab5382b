/*
 * Binds the activity_info_product layout: a LinearLayout root holding a ListView and an included
 * toolbar. bind looks up the list first and the toolbar second, wraps the toolbar view in its own
 * ToolBarBinding, and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class InfoProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvNonscrollList;

  @NonNull
  public final ToolBarBinding toolbar;

  private InfoProductBinding(@NonNull LinearLayout rootView, @NonNull ListView lvNonscrollList,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.lvNonscrollList = lvNonscrollList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root can be added by hand below, which means parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lv_nonscroll_list;
      ListView lvNonscrollList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvNonscrollList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and handed to ToolBarBinding.bind, so the field
      // exposes a nested binding rather than the view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The root is cast only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException, not as a missing-id error.
      return new InfoProductBinding((LinearLayout) rootView, lvNonscrollList, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
