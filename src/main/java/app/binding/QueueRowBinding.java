/*
 * Binds one queue row: a constraint-layout root with a service icon, five star images, three
 * linear layouts, five texts and a plain view. inflate builds the row from the layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up all fifteen children in a fixed
 * order and returns a holder only if every one exists. The first absent child stops the lookups
 * and raises an exception naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class QueueRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivService;

  /**
   * The five star images are separate fields, not an array, so code that sets a rating must
   * address each of ivStar1 to ivStar5 by name.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout llImgRate;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final TextView queueNumber;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOffice;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final TextView tvStatus;

  /**
   * A plain View field, so bind accepts any view type under the id view.
   */
  @NonNull
  public final View view;

  private QueueRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivService,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull LinearLayout llImgRate,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llRate, @NonNull TextView queueNumber,
      @NonNull TextView tvDate, @NonNull TextView tvOffice, @NonNull TextView tvRateLabel,
      @NonNull TextView tvStatus, @NonNull View view) {
    this.rootView = rootView;
    this.ivService = ivService;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llImgRate = llImgRate;
    this.llInfo = llInfo;
    this.llRate = llRate;
    this.queueNumber = queueNumber;
    this.tvDate = tvDate;
    this.tvOffice = tvOffice;
    this.tvRateLabel = tvRateLabel;
    this.tvStatus = tvStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call even when attachToParent is true, so the parent only
    // provides layout params. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.queue_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The lookups run in field order. If, say, iv_star_3 and tvDate are both absent, the break
      // happens at iv_star_3 and the message names only that id.
      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      // Each id is searched from the root, not from these containers, so the stars and texts are
      // found wherever they sit in the tree.
      id = R.id.llImgRate;
      LinearLayout llImgRate = ViewBindings.findChildViewById(rootView, id);
      if (llImgRate == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.queueNumber;
      TextView queueNumber = ViewBindings.findChildViewById(rootView, id);
      if (queueNumber == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOffice;
      TextView tvOffice = ViewBindings.findChildViewById(rootView, id);
      if (tvOffice == null) {
        break missingId;
      }

      id = R.id.tvRateLabel;
      TextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new QueueRowBinding((ConstraintLayout) rootView, ivService, ivStar1, ivStar2, ivStar3,
          ivStar4, ivStar5, llImgRate, llInfo, llRate, queueNumber, tvDate, tvOffice, tvRateLabel,
          tvStatus, view);
    }
    // getResourceName expands the failed id to the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
