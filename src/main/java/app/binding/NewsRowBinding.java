/*
 * Holds typed references to the views of a single news row: date, title, type and description text
 * plus an image. The row can be inflated, optionally into a parent, or bound from an existing
 * view. Either way, bind checks all five children and fails fast with the id of the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class NewsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView type;

  private NewsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView titleText,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.description = description;
    this.image = image;
    this.titleText = titleText;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so attaching happens below only on request. When
    // a parent is given, it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.news_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRowBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Same lookup as the others; the fully qualified R is the same class as the imported one.
      id = tj.itservice.tawhidbank.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // All five children were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new NewsRowBinding((LinearLayout) rootView, dateText, description, image, titleText,
          type);
    }
    // Only reached through a break, so id names the first missing child in lookup order. For
    // example, R.id.titleText is named when date, description and image exist but the title does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
