/*
 * Binds the views of the contact_row_2 layout, whose root is a ConstraintLayout, to typed public
 * fields. Both inflate methods build the tree and call bind. bind looks up six child ids in a
 * fixed order, throws on the first one absent, and otherwise hands the views to the private
 * constructor. Callers use getRoot for the row itself and the fields for its parts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class ContactRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView imya;

  @NonNull
  public final AppCompatButton share;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final ViewFlipper vf;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null.
   */
  private ContactRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView imageview, @NonNull TextView imya, @NonNull AppCompatButton share,
      @NonNull TextView tvContactNumber, @NonNull ViewFlipper vf) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageview = imageview;
    this.imya = imya;
    this.share = share;
    this.tvContactNumber = tvContactNumber;
    this.vf = vf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated from it. Attaching is done by hand
    // below, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.contact_row_2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // A failed check breaks to the code after this block with id naming that lookup. For example,
    // if imya is absent, avatar and imageview were already found, but id is R.id.imya when the
    // exception is built.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imya;
      TextView imya = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imya == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatButton share = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper vf = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a row with every id present but another
      // root class still fails, with ClassCastException.
      return new ContactRowBinding((ConstraintLayout) rootView, avatar, imageview, imya, share,
          tvContactNumber, vf);
    }
    // Turns the failing id back into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
