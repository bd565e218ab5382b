/*
 * Wraps the banner_row layout, whose root is a CardView, and holds typed references to that root
 * and its container_bg child. inflate builds the view tree and hands it to bind, which looks up
 * the required child by id and either returns a filled binding or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class BannerRowBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final androidx.cardview.widget.CardView card;

  @NonNull
  public final RelativeLayout containerBg;

  private BannerRowBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull androidx.cardview.widget.CardView card, @NonNull RelativeLayout containerBg) {
    this.rootView = rootView;
    this.card = card;
    this.containerBg = containerBg;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout parameters for the root, and the
    // attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.banner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerRowBinding bind(@NonNull View rootView) {
    // The card field is the root itself cast to CardView, so a root of any other type throws
    // ClassCastException here, before any lookup runs.
    final androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_bg;
      RelativeLayout containerBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      return new BannerRowBinding((androidx.cardview.widget.CardView) rootView, card,
          containerBg);
    }
    // id still holds the last id tried, so the message names the view that was not found, in the
    // package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
