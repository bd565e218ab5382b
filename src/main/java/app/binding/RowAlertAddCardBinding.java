/*
 * Binds the row_alert_add_card layout, whose root is a ConstraintLayout, and exposes a type icon,
 * a separator view and a title text. inflate produces the root and passes it to bind. bind casts
 * the root first, then finds the three children in order and throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class RowAlertAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is not a child: bind stores the root itself here, so cardLayout and getRoot refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  private RowAlertAddCardBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView typeIcon, @NonNull View separator,
      @NonNull TextView titleText) {
    this.root = root;
    this.cardLayout = cardLayout;
    this.typeIcon = typeIcon;
    this.separator = separator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowAlertAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAlertAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_alert_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlertAddCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException, even if children are also missing.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.ivTypeCard;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as a plain View, so any widget under the separator id passes the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitleCard;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RowAlertAddCardBinding((ConstraintLayout) rootView, cardLayout, typeIcon,
          separator, titleText);
    }
    // For example, if ivTypeCard exists but separator does not, id holds R.id.separator and
    // tvTitleCard is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
