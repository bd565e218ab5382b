/*
 * Wraps the cashback_item layout, a CardView root holding an image and three text views, in an
 * object that exposes each child as a typed field. inflate builds the view tree and hands it to
 * bind. Callers that already have the inflated view can call bind directly. bind looks up every
 * child by id and fails with a NullPointerException that names the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Instances come only from bind, so each field is set once and is non-null for the life of the
 * object.
 */
public final class CashbackItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCashTakerIcon;

  @NonNull
  public final TextView tvCashCount;

  @NonNull
  public final TextView tvCashTakerAddress;

  @NonNull
  public final TextView tvCashTakerName;

  private CashbackItemBinding(@NonNull CardView rootView, @NonNull ImageView ivCashTakerIcon,
      @NonNull TextView tvCashCount, @NonNull TextView tvCashTakerAddress,
      @NonNull TextView tvCashTakerName) {
    this.rootView = rootView;
    this.ivCashTakerIcon = ivCashTakerIcon;
    this.tvCashCount = tvCashCount;
    this.tvCashTakerAddress = tvCashTakerAddress;
    this.tvCashTakerName = tvCashTakerName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent only supplies layout parameters for
    // the root, and attaching is done by hand afterwards. A true flag therefore needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.cashback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashbackItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves behind the id that was not
    // found. For example, with no tv_cash_count child, the first lookup passes, id becomes
    // R.id.tv_cash_count, and the message ends with its full name in package:id/tv_cash_count
    // form.
    missingId: {
      id = R.id.iv_cash_taker_icon;
      ImageView ivCashTakerIcon = ViewBindings.findChildViewById(rootView, R.id.iv_cash_taker_icon);
      if (ivCashTakerIcon == null) {
        break missingId;
      }

      id = R.id.tv_cash_count;
      TextView tvCashCount = ViewBindings.findChildViewById(rootView, R.id.tv_cash_count);
      if (tvCashCount == null) {
        break missingId;
      }

      id = R.id.tv_cash_taker_address;
      TextView tvCashTakerAddress = ViewBindings.findChildViewById(rootView,
          R.id.tv_cash_taker_address);
      if (tvCashTakerAddress == null) {
        break missingId;
      }

      id = R.id.tv_cash_taker_name;
      TextView tvCashTakerName = ViewBindings.findChildViewById(rootView, R.id.tv_cash_taker_name);
      if (tvCashTakerName == null) {
        break missingId;
      }

      // The cast needs the bound root to be a CardView. Any other root class raises
      // ClassCastException here.
      return new CashbackItemBinding((CardView) rootView, ivCashTakerIcon, tvCashCount,
          tvCashTakerAddress, tvCashTakerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
