/*
 * Gives typed access to the views of the activity_cashback_details layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to a parent, and pass the root to bind. bind looks up twelve views by id in a fixed order and
 * wraps the toolbar view with ToolBarBinding.bind. Only then does it call the private constructor,
 * so each field is assigned once and none can be null.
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

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tj.itservice.tawhidbank.R;

public final class CashbackDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnQr;

  @NonNull
  public final MaterialCardView cvCashbackImg;

  @NonNull
  public final CardView cvMap;

  @NonNull
  public final ImageView ivCashbackImg;

  @NonNull
  public final MapView mapCashback;

  /**
   * Holds what ToolBarBinding.bind returned for the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCashbackInfo;

  @NonNull
  public final TextView tvCashbackTitle;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvTitleAddress;

  @NonNull
  public final TextView tvTitleDeadline;

  /**
   * Private, so instances come only from bind after all twelve lookups have succeeded.
   */
  private CashbackDetailsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnQr,
      @NonNull MaterialCardView cvCashbackImg, @NonNull CardView cvMap,
      @NonNull ImageView ivCashbackImg, @NonNull MapView mapCashback,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvCashbackInfo, @NonNull TextView tvCashbackTitle,
      @NonNull TextView tvDeadline, @NonNull TextView tvTitleAddress,
      @NonNull TextView tvTitleDeadline) {
    this.rootView = rootView;
    this.btnQr = btnQr;
    this.cvCashbackImg = cvCashbackImg;
    this.cvMap = cvMap;
    this.ivCashbackImg = ivCashbackImg;
    this.mapCashback = mapCashback;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCashbackInfo = tvCashbackInfo;
    this.tvCashbackTitle = tvCashbackTitle;
    this.tvDeadline = tvDeadline;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleDeadline = tvTitleDeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes from the XML are dropped.
   */
  @NonNull
  public static CashbackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because true would make inflate return
    // the parent, and bind needs the layout's own root. The parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_cashback_details, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in id before its lookup, so a failed lookup leaves exactly that id for the
   * message below. If a view is found under the right id but is of another class, the assignment
   * throws ClassCastException instead.
   */
  @NonNull
  public static CashbackDetailsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_qr;
      MaterialButton btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.cv_cashback_img;
      MaterialCardView cvCashbackImg = ViewBindings.findChildViewById(rootView, id);
      if (cvCashbackImg == null) {
        break missingId;
      }

      id = R.id.cv_map;
      CardView cvMap = ViewBindings.findChildViewById(rootView, id);
      if (cvMap == null) {
        break missingId;
      }

      id = R.id.iv_cashback_img;
      ImageView ivCashbackImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCashbackImg == null) {
        break missingId;
      }

      id = R.id.map_cashback;
      MapView mapCashback = ViewBindings.findChildViewById(rootView, id);
      if (mapCashback == null) {
        break missingId;
      }

      // Looked up as a plain View and then handed to ToolBarBinding.bind; anything that call
      // throws propagates before the ids after it are checked.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cashback_info;
      TextView tvCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackInfo == null) {
        break missingId;
      }

      id = R.id.tv_cashback_title;
      TextView tvCashbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackTitle == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_title_address;
      TextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_deadline;
      TextView tvTitleDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeadline == null) {
        break missingId;
      }

      // The layout root itself must be a LinearLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new CashbackDetailsBinding((LinearLayout) rootView, btnQr, cvCashbackImg, cvMap,
          ivCashbackImg, mapCashback, binding_toolbar, tvAddress, tvCashbackInfo, tvCashbackTitle,
          tvDeadline, tvTitleAddress, tvTitleDeadline);
    }
    // Reached only through a break. If tv_address were the first missing view, id would still hold
    // R.id.tv_address and the message would end in the resource name id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
