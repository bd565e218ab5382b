/*
 * Gives typed access to the two views of the exchange_rate_item layout, an image and a text, under
 * a LinearLayout root. inflate creates that layout and passes its root to bind. bind finds both
 * children by id and builds the holder only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class ExchangeRateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivExchangeRate;

  @NonNull
  public final TextView tvExchangeRate;

  private ExchangeRateItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivExchangeRate,
      @NonNull TextView tvExchangeRate) {
    this.root = root;
    this.ivExchangeRate = ivExchangeRate;
    this.tvExchangeRate = tvExchangeRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExchangeRateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeRateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root itself. The parent only
    // supplies layout params, and attaching, when asked, is done next.
    View root = inflater.inflate(R.layout.exchange_rate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeRateItemBinding bind(@NonNull View rootView) {
    // Id of the view being looked up; reported if that view is missing.
    int id;
    missingId: {
      // The image is checked first, so if both views are missing the message names
      // iv_exchange_rate.
      id = R.id.iv_exchange_rate;
      ImageView ivExchangeRate = ViewBindings.findChildViewById(rootView, R.id.iv_exchange_rate);
      if (ivExchangeRate == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, R.id.tv_exchange_rate);
      if (tvExchangeRate == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root that is not a LinearLayout ends in
      // ClassCastException.
      return new ExchangeRateItemBinding((LinearLayout) rootView, ivExchangeRate, tvExchangeRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
