/*
 * Binds the offer-consent view inflated from R.layout.check_offer_auth_layout, which has a
 * checkbox and two text labels under a ConstraintLayout root. The inflate overloads create the
 * tree and pass its root to bind. bind finds all three children by id in order, throws on the
 * first one that is absent, and otherwise returns a binding with final references to them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class CheckOfferAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox publicOffer;

  @NonNull
  public final TextView agreeLabel;

  @NonNull
  public final TextView offerLabel;

  private CheckOfferAuthLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox publicOffer, @NonNull TextView agreeLabel, @NonNull TextView offerLabel) {
    this.rootView = rootView;
    this.publicOffer = publicOffer;
    this.agreeLabel = agreeLabel;
    this.offerLabel = offerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckOfferAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; getRoot() must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckOfferAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is this layout's root.
    // Parent, if present, supplies its layout params.
    View root = inflater.inflate(R.layout.check_offer_auth_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed, because addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckOfferAuthLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // id is set before every lookup so a break leaves it on the view that was not found. With
    // chPublicOfer present and tv_agree_label absent, the message names tv_agree_label and
    // tv_offer_label is never looked up.
    missingId: {
      id = R.id.chPublicOfer;
      CheckBox publicOffer = ViewBindings.findChildViewById(rootView, id);
      if (publicOffer == null) {
        break missingId;
      }

      id = R.id.tv_agree_label;
      TextView agreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (agreeLabel == null) {
        break missingId;
      }

      id = R.id.tv_offer_label;
      TextView offerLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerLabel == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new CheckOfferAuthLayoutBinding((ConstraintLayout) rootView, publicOffer, agreeLabel,
          offerLabel);
    }
    // Runs only after a break and gives the missing view's full resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
