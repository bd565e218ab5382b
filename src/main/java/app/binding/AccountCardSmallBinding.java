/*
 * Wraps one inflated account_card_small layout and holds direct references to its eight named
 * child views plus the root card. A caller can inflate the layout through inflate, which hands the
 * new view to bind, or can call bind on a view inflated elsewhere. bind looks up every child in a
 * fixed order and builds the object only once all of them are found. The fields are final and set
 * once in the private constructor, so a binding stays tied to the views it was made from.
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

public final class AccountCardSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ImageView fillWalletIcon;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView paymentButton;

  @NonNull
  public final ImageView qrcodeButton;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView accountTypeText;

  /**
   * Takes the root twice, as rootView and as cardView, and bind passes the same CardView object
   * for both, so getRoot and cardView refer to one view.
   */
  private AccountCardSmallBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView infoButton, @NonNull ImageView fillWalletIcon,
      @NonNull LinearLayout cardLayout, @NonNull ImageView paymentButton,
      @NonNull ImageView qrcodeButton, @NonNull TextView numberText, @NonNull TextView sumText,
      @NonNull TextView accountTypeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.infoButton = infoButton;
    this.fillWalletIcon = fillWalletIcon;
    this.cardLayout = cardLayout;
    this.paymentButton = paymentButton;
    this.qrcodeButton = qrcodeButton;
    this.numberText = numberText;
    this.sumText = sumText;
    this.accountTypeText = accountTypeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the parent only
    // supplies layout parameters and the returned view is the inflated root rather than the
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.account_card_small, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardSmallBinding bind(@NonNull View rootView) {
    // The root itself is the card view; the id of the last lookup is kept so a missing view
    // can be reported by name.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.iv_fill_wallet;
      ImageView fillWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillWalletIcon == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.paymentButton;
      ImageView paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.qrcodeButton;
      ImageView qrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeButton == null) {
        break missingId;
      }

      id = R.id.textViewNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.textViewSum;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.textViewTypeAccount;
      TextView accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views, so each constructor argument is
      // non-null.
      return new AccountCardSmallBinding((CardView) rootView, cardView, infoButton, fillWalletIcon,
          cardLayout, paymentButton, qrcodeButton, numberText, sumText, accountTypeText);
    }
    // When several views are missing, only the first in lookup order is named, because the block
    // exits at the first null; a layout lacking both llCard and textViewSum reports llCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
