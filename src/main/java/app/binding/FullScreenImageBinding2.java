package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.identification_and_limit.identification.TouchImageView;
import tj.itservice.tawhidbank.R;

/**
 * Holds typed references to the views of the full-screen image layout, so callers reach the close
 * button and zoomable image without their own lookups.
 */
public final class FullScreenImageBinding2 implements ViewBinding {
  /**
   * Same object as rootLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  // The root view itself, exposed as a public field
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final TouchImageView imgDisplay;

  private FullScreenImageBinding2(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatButton btnClose,
      @NonNull TouchImageView imgDisplay) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btnClose = btnClose;
    this.imgDisplay = imgDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageBinding2 bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout fails here with ClassCastException.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id naming the
    // first child not found, which the code after the block reports.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgDisplay;
      TouchImageView imgDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplay == null) {
        break missingId;
      }

      return new FullScreenImageBinding2(rootLayout, rootLayout, btnClose, imgDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example the entry for btnClose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
