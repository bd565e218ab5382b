/*
 * Holds typed references to the views of the actionbar_notification layout, so callers reach its
 * badge, button and item-count container without repeated id lookups. Callers either inflate the
 * layout through an inflate method, which ends in bind, or pass an already inflated root straight
 * to bind. bind looks up all four required children and builds the holder only when every one is
 * found; otherwise it throws and names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.view.cButton;
import tj.itservice.tawhidbank.R;

public final class ActionbarNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final TextView badgeNotification;

  @NonNull
  public final cButton button;

  @NonNull
  public final RelativeLayout itemCountLayout;

  private ActionbarNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badgeLayout, @NonNull TextView badgeNotification,
      @NonNull cButton button, @NonNull RelativeLayout itemCountLayout) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.badgeNotification = badgeNotification;
    this.button = button;
    this.itemCountLayout = itemCountLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply. Inflation is always detached
    // because an attached inflate would return the parent, while bind needs the layout's own root;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.actionbar_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, and any miss breaks out of the block. After a break, id therefore
    // holds the first id not found: if badge_layout1 is present but badge_notification_1 is not,
    // the message names badge_notification_1.
    missingId: {
      id = R.id.badge_layout1;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.badge_notification_1;
      TextView badgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.button1;
      cButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.relative_layout_item_count;
      RelativeLayout itemCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCountLayout == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws a ClassCastException instead
      // of the missing-view error.
      return new ActionbarNotificationBinding((RelativeLayout) rootView, badgeLayout,
          badgeNotification, button, itemCountLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
