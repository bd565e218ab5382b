/*
 * Binds the widget_row layout, rooted at a LinearLayout, to four required TextViews found under
 * the IDs buy, mnemonic, nbt and sell. The inflate calls end in bind, which resolves the four
 * views in that order. It throws a NullPointerException naming the first absent one, or otherwise
 * passes all four to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class WidgetRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView mnemonicText;

  @NonNull
  public final TextView nbtText;

  @NonNull
  public final TextView sellText;

  private WidgetRowBinding(@NonNull LinearLayout rootView, @NonNull TextView buyText,
      @NonNull TextView mnemonicText, @NonNull TextView nbtText, @NonNull TextView sellText) {
    this.rootView = rootView;
    this.buyText = buyText;
    this.mnemonicText = mnemonicText;
    this.nbtText = nbtText;
    this.sellText = sellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must place getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching, if requested, goes through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.buy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.mnemonic;
      TextView mnemonicText = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicText == null) {
        break missingId;
      }

      id = R.id.nbt;
      TextView nbtText = ViewBindings.findChildViewById(rootView, id);
      if (nbtText == null) {
        break missingId;
      }

      id = R.id.sell;
      TextView sellText = ViewBindings.findChildViewById(rootView, id);
      if (sellText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException once
      // all four lookups have passed.
      return new WidgetRowBinding((LinearLayout) rootView, buyText, mnemonicText, nbtText,
          sellText);
    }
    // For example, if nbt and sell are both absent, the checks stop at nbt, so its name is the one
    // reported and sell is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
