/*
 * Binds a rate_row layout, a LinearLayout holding an image and four text views, to final fields.
 * inflate creates the row and forwards it to bind, which looks up each child by id in a set order.
 * It returns a full binding or throws a NullPointerException carrying the resource name of the
 * first missing id.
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

public final class RateRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView rateImage;

  @NonNull
  public final TextView mnemonic;

  @NonNull
  public final TextView nbt;

  @NonNull
  public final TextView sell;

  private RateRowBinding(@NonNull LinearLayout rootView, @NonNull TextView buy,
      @NonNull ImageView rateImage, @NonNull TextView mnemonic, @NonNull TextView nbt,
      @NonNull TextView sell) {
    this.rootView = rootView;
    this.buy = buy;
    this.rateImage = rateImage;
    this.mnemonic = mnemonic;
    this.nbt = nbt;
    this.sell = sell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToRoot) {
    // Attach is kept false for the inflater so parent only gives layout parameters. The addView
    // below attaches, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rate_row, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // With both mnemonic and sell absent, the error names mnemonic, since lookups stop at the
    // first null.
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      // The field rateImage is bound from id imgRate, not from an id of the same name.
      id = R.id.imgRate;
      ImageView rateImage = ViewBindings.findChildViewById(rootView, id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.mnemonic;
      TextView mnemonic = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic == null) {
        break missingId;
      }

      id = R.id.nbt;
      TextView nbt = ViewBindings.findChildViewById(rootView, id);
      if (nbt == null) {
        break missingId;
      }

      id = R.id.sell;
      TextView sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all five lookups, so a wrong root type yields
      // ClassCastException only once every child was found.
      return new RateRowBinding((LinearLayout) rootView, buy, rateImage, mnemonic, nbt, sell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
