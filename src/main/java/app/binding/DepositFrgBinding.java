/*
 * Binds the deposit_frg layout: a RelativeLayout root holding a ListView and a toolbar. inflate
 * inflates the layout and hands it to bind, which looks up the two children and throws a
 * NullPointerException naming the first missing id.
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

public final class DepositFrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.ostatokList; the field name does not match that id.
   */
  @NonNull
  public final ListView balanceList;

  /**
   * This is the root view itself, not a child lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ToolBarBinding toolbar;

  private DepositFrgBinding(@NonNull RelativeLayout rootView, @NonNull ListView balanceList,
      @NonNull RelativeLayout container, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.balanceList = balanceList;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the layout's own root; if attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.deposit_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositFrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Set before the lookup so that a break leaves this id in place for the error message.
      id = R.id.ostatokList;
      ListView balanceList = ViewBindings.findChildViewById(rootView, id);
      if (balanceList == null) {
        break missingId;
      }

      // The root is cast with no lookup; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The field keeps this nested binding rather than the raw toolbar view; exceptions from the
      // nested bind are not caught.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new DepositFrgBinding((RelativeLayout) rootView, balanceList, container,
          binding_toolbar);
    }
    // Reached only through a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
