/*
 * Binds the activity_identification_descript layout, whose root is a ScrollView, to typed public
 * fields. Both inflate methods create the tree and call bind. bind looks up seven ids in order,
 * throws for the first absent one, and otherwise builds the instance through the private
 * constructor, so every field is set before a caller sees it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class IdentificationDescriptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvReload;

  /**
   * Kept as a plain View: bind does no cast for this id, so any view class under R.id.view is
   * accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WebView wvDescription;

  /**
   * Private; reachable only from bind, once all seven views are found.
   */
  private IdentificationDescriptBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAccept, @NonNull CardView cvPhoto, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoto, @NonNull TextView tvReload, @NonNull View view,
      @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.cvPhoto = cvPhoto;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.tvReload = tvReload;
    this.view = view;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationDescriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentificationDescriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated from it. Attaching happens below, so
    // bind always gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_identification_descript, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentificationDescriptBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Each failed null check breaks out past the return to the exception code. For example, a
    // layout without wv_description passes six checks and then reports wv_description.
    missingId: {
      id = R.id.btn_accept;
      MaterialButton btnAccept = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.cv_photo;
      CardView cvPhoto = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast here, so only absence can make this lookup fail.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wv_description;
      WebView wvDescription = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The root is cast to ScrollView only now, after all lookups, so a root of another class
      // with every id present still throws ClassCastException.
      return new IdentificationDescriptBinding((ScrollView) rootView, btnAccept, cvPhoto, ivClose,
          ivPhoto, tvReload, view, wvDescription);
    }
    // id still holds the lookup that failed; its resource name goes into the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
