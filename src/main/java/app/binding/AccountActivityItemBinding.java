/*
 * Wraps a card-rooted layout in typed references to its children so callers can fill in an icon,
 * two description texts and a sum without repeated id lookups. Either `inflate` overload builds
 * the view tree and passes its root to `bind`. `bind` looks up each required child by id in a
 * fixed order, and builds the binding only if all of them are found. Otherwise it throws, naming
 * the first id it could not find. After construction the object only holds the views it was given.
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

public final class AccountActivityItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  /**
   * This holds the same `CardView` object as `rootCard`, because `bind` passes `rootView` for
   * both.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView description2View;

  @NonNull
  public final TextView sumView;

  /**
   * The constructor is private, so instances come only from `bind`, after every child has been
   * found non-null.
   */
  private AccountActivityItemBinding(@NonNull CardView rootCard, @NonNull CardView cardContainer,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView iconView,
      @NonNull TextView descriptionView, @NonNull TextView description2View,
      @NonNull TextView sumView) {
    this.rootCard = rootCard;
    this.cardContainer = cardContainer;
    this.mainLayout = mainLayout;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.description2View = description2View;
    this.sumView = sumView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static AccountActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the inflater derive the root's layout params
    // from `parent` without adding the view. `attachToParent` true with a null `parent` fails at
    // `addView`.
    View root = inflater.inflate(R.layout.account_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a `CardView` fails with
      // `ClassCastException` and no id is reported.
      CardView cardContainer = (CardView) rootView;

      id = R.id.cl_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.tv_description_2;
      TextView description2View = ViewBindings.findChildViewById(rootView, id);
      if (description2View == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView sumView = ViewBindings.findChildViewById(rootView, id);
      if (sumView == null) {
        break missingId;
      }

      // The checks stop at the first gap. If both `tv_description` and `tv_sum` are absent, the
      // error names only `tv_description`.
      return new AccountActivityItemBinding((CardView) rootView, cardContainer, mainLayout,
          iconView, descriptionView, description2View, sumView);
    }
    // `getResourceName` turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
