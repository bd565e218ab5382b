/*
 * Holds typed references to the views of the new_card_item layout. inflate creates the layout and
 * passes its root to bind. bind finds seven child views by ID and builds the instance, and it may
 * also be used on a view that is already inflated. The root is exposed twice, as rootView and as
 * clFirstSection.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class NewCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view, not a separate child. It is set from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clFirstSection;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvImageDesc;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRequisites;

  @NonNull
  public final TextView tvSum;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View's own methods.
   */
  @NonNull
  public final View view;

  private NewCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFirstSection, @NonNull CardView cvImage,
      @NonNull ImageView ivBg, @NonNull TextView tvImageDesc, @NonNull TextView tvNumber,
      @NonNull TextView tvRequisites, @NonNull TextView tvSum, @NonNull View view) {
    this.rootView = rootView;
    this.clFirstSection = clFirstSection;
    this.cvImage = cvImage;
    this.ivBg = ivBg;
    this.tvImageDesc = tvImageDesc;
    this.tvNumber = tvNumber;
    this.tvRequisites = tvRequisites;
    this.tvSum = tvSum;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not the parent. Attaching happens
    // below only when asked.
    View root = inflater.inflate(R.layout.new_card_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCardItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // No lookup is needed because the root is cast directly. A root that is not a
      // ConstraintLayout fails with ClassCastException before any child is searched.
      ConstraintLayout clFirstSection = (ConstraintLayout) rootView;

      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_image_desc;
      TextView tvImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDesc == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_requisites;
      TextView tvRequisites = ViewBindings.findChildViewById(rootView, id);
      if (tvRequisites == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.view;
      // findChildViewById searches below rootView, so the element with ID view must be a
      // descendant, not the root itself.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clFirstSection.
      return new NewCardItemBinding((ConstraintLayout) rootView, clFirstSection, cvImage,
          ivBg, tvImageDesc, tvNumber, tvRequisites, tvSum, view);
    }
    // The id left by the break picks the name. For example, if tv_sum is absent, id is R.id.tv_sum
    // and the message ends with its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
