/*
 * Binds the flag_currency layout, a LinearLayout root holding an image view and a text view found
 * by imgRate1 and mnemonic1. bind looks them up in that order and throws a NullPointerException
 * naming the first absent one, so a returned instance has both references set.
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

public final class FlagCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rateImage;

  @NonNull
  public final TextView mnemonicText;

  /**
   * Called only from bind, with both children already found.
   */
  private FlagCurrencyBinding(@NonNull LinearLayout rootView, @NonNull ImageView rateImage,
      @NonNull TextView mnemonicText) {
    this.rootView = rootView;
    this.rateImage = rateImage;
    this.mnemonicText = mnemonicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.flag_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagCurrencyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.imgRate1;
      ImageView rateImage = ViewBindings.findChildViewById(rootView, id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.mnemonic1;
      TextView mnemonicText = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new FlagCurrencyBinding((LinearLayout) rootView, rateImage, mnemonicText);
    }
    // If the image is present but mnemonic1 is absent, id was last set to R.id.mnemonic1, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
