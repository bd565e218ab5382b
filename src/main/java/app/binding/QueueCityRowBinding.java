/*
 * Binds one queue_city_row layout: a CardView root with arrow and location images, an info
 * LinearLayout, city and office-count texts, and a plain View held as a divider. inflate creates
 * the row and passes it to bind. bind finds each child by id in order and either returns a binding
 * holding all six or throws naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class QueueCityRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView officesCountText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; bind finds it by
   * the id named view.
   */
  @NonNull
  public final View divider;

  private QueueCityRowBinding(@NonNull CardView rootView, @NonNull ImageView arrowImage,
      @NonNull ImageView locationImage, @NonNull LinearLayout infoLayout,
      @NonNull TextView cityText, @NonNull TextView officesCountText, @NonNull View divider) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.locationImage = locationImage;
    this.infoLayout = infoLayout;
    this.cityText = cityText;
    this.officesCountText = officesCountText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueCityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueCityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that the row, not the parent, is returned; if
    // attachToParent is true the row is added to parent right after, which then must be non-null.
    View root = inflater.inflate(R.layout.queue_city_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueCityRowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tvNumberOfOffices;
      TextView officesCountText = ViewBindings.findChildViewById(rootView, id);
      if (officesCountText == null) {
        break missingId;
      }

      // This last lookup uses the id view, and any child carrying that id passes it whatever its
      // class, since the result is only held as View.
      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached once all six lookups found their views; the root must be a CardView or the cast
      // throws ClassCastException.
      return new QueueCityRowBinding((CardView) rootView, arrowImage, locationImage, infoLayout,
          cityText, officesCountText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
