/*
 * Binds one history entry row from R.layout.history_sub_item, whose root is a ConstraintLayout.
 * inflate builds the views and passes them to bind. bind looks up six children by id, in order,
 * and constructs the binding only when each lookup succeeds. The first null result stops the
 * search and throws with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class HistorySubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the CardView found under the id cv_icon. The ImageView is the separate field ivIcon.
   */
  @NonNull
  public final CardView icon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private HistorySubItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView icon,
      @NonNull ImageView ivIcon, @NonNull TextView tvDescription, @NonNull TextView tvSum,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.root = rootView;
    this.icon = icon;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistorySubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is neither given container layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.history_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySubItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each id here uses underscores, for example tv_sum for the field tvSum, so layout renames
      // must be mirrored in these lookups.
      id = R.id.cv_icon;
      CardView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup, so a missing view here is reported only after the other five were
      // found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Otherwise it throws
      // ClassCastException.
      return new HistorySubItemBinding((ConstraintLayout) rootView, icon, ivIcon, tvDescription,
          tvSum, tvTitle, view);
    }
    // Reached only by a break, with id holding the failing lookup. The message therefore names
    // exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
