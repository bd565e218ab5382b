/*
 * Wraps the views of the pincode_register layout in typed fields, with a RelativeLayout as the
 * root. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find. One field,
 * rootLay, is not looked up at all; it is the root view itself, cast to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Created only by bind, so each looked-up view held here was non-null at construction.
 */
public final class PinCodeRegisterBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the same object as rootLay.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLin;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final TextView result;

  /**
   * Holds the root view itself, not a child found by id, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView zeros;

  /**
   * Only stores the references from bind. rootView and rootLay receive the same object.
   */
  private PinCodeRegisterBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLin,
      @NonNull LinearLayout headerLayout, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView ivLogo,
      @NonNull LinearLayout pinLayout, @NonNull TextView result, @NonNull RelativeLayout rootLay,
      @NonNull TextView zeros) {
    this.rootView = rootView;
    this.bottomLin = bottomLin;
    this.headerLayout = headerLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.ivLogo = ivLogo;
    this.pinLayout = pinLayout;
    this.result = result;
    this.rootLay = rootLay;
    this.zeros = zeros;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static PinCodeRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that attaching, when requested, is done separately. A null parent with
    // attachToParent true throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.pincode_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a lookup fails, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PinCodeRegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block to the throw below. A complete run returns
    // from inside.
    missingId: {
      id = R.id.bottom_lin;
      LinearLayout bottomLin = ViewBindings.findChildViewById(rootView, id);
      if (bottomLin == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The four image ids follow one another in this fixed order. If image_2 and image_4 are both
      // missing, image_2 is the id reported.
      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      LinearLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so this step cannot fail for a missing id. It throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      // Checked after rootLay is taken, so a missing zeros is reported only when all the earlier
      // lookups succeeded.
      id = R.id.zeros;
      TextView zeros = ViewBindings.findChildViewById(rootView, id);
      if (zeros == null) {
        break missingId;
      }

      // Casts rootView again for the root field. Both casts refer to the same object, so rootLay
      // and getRoot return the same view.
      return new PinCodeRegisterBinding((RelativeLayout) rootView, bottomLin, headerLayout, image1,
          image2, image3, image4, ivLogo, pinLayout, result, rootLay, zeros);
    }
    // Turns the id of the failed lookup into its resource name for the message, e.g. a missing
    // result gives a name ending in id/result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
