/*
 * Binds a limit row whose root is a CardView holding a ProgressBar and two TextViews for the sum
 * and the title. bind takes the card from the root itself and then looks up the three children in
 * order. It returns the holder only if all three are found. Otherwise it throws with the name of
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class LimitParameterRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cardView is the root itself rather than a child, so it is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar limitProgress;

  @NonNull
  public final TextView limitSum;

  @NonNull
  public final TextView limitTitle;

  private LimitParameterRowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ProgressBar limitProgress, @NonNull TextView limitSum,
      @NonNull TextView limitTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.limitProgress = limitProgress;
    this.limitSum = limitSum;
    this.limitTitle = limitTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitParameterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitParameterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so the parent only shapes its layout params; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.limit_parameter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitParameterRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // id needs no value before the cast below, because every break follows an assignment to id, so
    // the error path always has one.
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only below the
      // root. The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException even if every child exists.
      CardView cardView = (CardView) rootView;

      id = R.id.pbLimit;
      ProgressBar limitProgress = ViewBindings.findChildViewById(rootView, id);
      if (limitProgress == null) {
        break missingId;
      }

      id = R.id.tvLimitSum;
      // limitSum and limitTitle are both TextView, so swapped ids in the layout would still bind
      // and simply show each value in the other's place.
      TextView limitSum = ViewBindings.findChildViewById(rootView, id);
      if (limitSum == null) {
        break missingId;
      }

      id = R.id.tvLimitTitle;
      TextView limitTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitTitle == null) {
        break missingId;
      }

      return new LimitParameterRowBinding((CardView) rootView, cardView, limitProgress, limitSum,
          limitTitle);
    }
    // If pbLimit is present but tvLimitSum is missing, id is R.id.tvLimitSum here and the message
    // ends in id/tvLimitSum; tvLimitTitle is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
