/*
 * Gives typed access to the item_list layout: a ListView and a toolbar under a RelativeLayout
 * root. bind finds itemListview, then the toolbar view, which it wraps with ToolBarBinding.bind
 * before building the instance.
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

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView itemListview;

  /**
   * Holds the ToolBarBinding for the toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ItemListBinding(@NonNull RelativeLayout rootView, @NonNull ListView itemListview,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.itemListview = itemListview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root for bind. parent, if given, only
    // supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.itemListview;
      ListView itemListview = ViewBindings.findChildViewById(rootView, id);
      if (itemListview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found; any exception from it propagates unchanged.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new ItemListBinding((RelativeLayout) rootView, itemListview, binding_toolbar);
    }
    // id holds the first missing id, e.g. R.id.itemListview if the list is absent; that id is
    // reported ahead of a missing toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
