package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.m0_2;
import c.o0_2;
import c1.c_2;
import c1.d_2;

import tj.itservice.tawhidbank.R;

/**
 * Holds the three child views of the address_row layout. Every field is set once, and bind never
 * returns an instance with a view missing.
 */
public final class AddressRowBinding implements c_2 {
  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final TextView address;

  @m0_2
  public final ImageView img;

  @m0_2
  public final TextView name;

  private AddressRowBinding(@m0_2 LinearLayout rootView, @m0_2 TextView address,
      @m0_2 ImageView img, @m0_2 TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.img = img;
    this.name = name;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static AddressRowBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static AddressRowBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated row itself, not parent, which bind
    // then casts. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.address_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static AddressRowBinding bind(@m0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = (TextView) d_2.a(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) d_2.a(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) d_2.a(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new AddressRowBinding((LinearLayout) rootView, address, img, name);
    }
    // The first view absent in lookup order is reported, e.g. "tj.itservice.tawhidbank:id/img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
