/*
 * Gives typed access to the views of the list_of_locations layout: a ConstraintLayout root whose
 * six required children are a plain View, a CardView, an ImageView, a LinearLayout and two text
 * views. inflate inflates without attaching, optionally adds the view to a parent, and calls bind;
 * bind can also be applied to a view that already exists. bind resolves the six children in a
 * fixed order. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException carrying the resource name of the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ListOfLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed only as View, so any widget class placed under bottom_line satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final CardView cvIconBack;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationName;

  /**
   * Private. bind is the only caller and passes the root cast to ConstraintLayout.
   */
  private ListOfLocationsBinding(@NonNull ConstraintLayout root, @NonNull View bottomLine,
      @NonNull CardView cvIconBack, @NonNull ImageView locationIcon,
      @NonNull LinearLayout infoLayout, @NonNull TextView locationAddress,
      @NonNull TextView locationName) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.cvIconBack = cvIconBack;
    this.locationIcon = locationIcon;
    this.infoLayout = infoLayout;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListOfLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOfLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params during inflation even though attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.list_of_locations, parent, false);
    // If attachToParent is true and parent is null, the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOfLocationsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the one error path below, with id telling
    // which lookup failed.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cv_icon_back;
      CardView cvIconBack = ViewBindings.findChildViewById(rootView, id);
      if (cvIconBack == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step, so a root of another type throws
      // ClassCastException only after all six children were found.
      return new ListOfLocationsBinding((ConstraintLayout) rootView, bottomLine, cvIconBack,
          locationIcon, infoLayout, locationAddress, locationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
