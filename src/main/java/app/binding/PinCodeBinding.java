/*
 * Holds typed references to the views of the PIN code layout. Callers either inflate that layout
 * through an inflate method or pass an existing tree to bind. bind looks up each view by id in a
 * fixed order, takes the root by a cast, and throws, naming the view, as soon as one lookup fails.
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

public final class PinCodeBinding implements ViewBinding {
  /**
   * The top view of the tree and the same object as rootLayout. It is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomLin;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView icon;

  /**
   * image1 to image4 are four separate views, each checked on its own in bind, so an absent one is
   * reported by its own id.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final TextView result;

  /**
   * Not looked up by id. bind fills it with the cast root view, so it duplicates root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView zeros;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private PinCodeBinding(@NonNull RelativeLayout root, @NonNull LinearLayout bottomLin,
      @NonNull LinearLayout headerLayout, @NonNull ImageView icon, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull LinearLayout pinLayout, @NonNull TextView result, @NonNull RelativeLayout rootLayout,
      @NonNull TextView zeros) {
    this.root = root;
    this.bottomLin = bottomLin;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.pinLayout = pinLayout;
    this.result = result;
    this.rootLayout = rootLayout;
    this.zeros = zeros;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only receives parent for layout params; attaching, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.pincode_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being attempted, so the break carries the failing id
    // out of the labelled block.
    int id;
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

      // The fully qualified form refers to the same R class imported at the top, so this lookup
      // behaves like the others.
      id = tj.itservice.tawhidbank.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the tree's top view is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.zeros;
      TextView zeros = ViewBindings.findChildViewById(rootView, id);
      if (zeros == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root appears twice, once as root
      // and once as rootLayout.
      return new PinCodeBinding((RelativeLayout) rootView, bottomLin, headerLayout, icon, image1,
          image2, image3, image4, pinLayout, result, rootLayout, zeros);
    }
    // Turns the id left by the break into its full resource name and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
