/*
 * Binds the activity_custom_scanner layout and exposes its support image, its gallery text and the
 * journeyapps DecoratedBarcodeView as final fields. inflate creates the layout and passes it to
 * bind. bind checks each child in turn and throws with the missing view's resource name if one is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import tj.itservice.tawhidbank.R;

public final class ActivityCustomScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView supportImage;

  @NonNull
  public final TextView loadFromGalleryText;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  private ActivityCustomScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView supportImage, @NonNull TextView loadFromGalleryText,
      @NonNull DecoratedBarcodeView barcodeScanner) {
    this.rootView = rootView;
    this.supportImage = supportImage;
    this.loadFromGalleryText = loadFromGalleryText;
    this.barcodeScanner = barcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent; when
    // attachToParent is true the root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_custom_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScannerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivQrSupport;
      ImageView supportImage = ViewBindings.findChildViewById(rootView, id);
      if (supportImage == null) {
        break missingId;
      }

      id = R.id.tvQrLoadFromGallery;
      TextView loadFromGalleryText = ViewBindings.findChildViewById(rootView, id);
      if (loadFromGalleryText == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      // The scanner is found by the zxing_barcode_scanner id, so the layout must give the
      // DecoratedBarcodeView that exact id or binding stops here.
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // three lookups have passed.
      return new ActivityCustomScannerBinding((RelativeLayout) rootView, supportImage,
          loadFromGalleryText, barcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
