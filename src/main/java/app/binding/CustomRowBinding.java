/*
 * Binds the custom_row layout, a LinearLayout with an image, a switch and two text views, to typed
 * fields so code holding a row reaches those children without repeated lookups. inflate builds the
 * tree and delegates to bind. bind resolves the four children in a fixed order and either returns
 * a complete binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class CustomRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  private CustomRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView4,
      @NonNull Switch switch2, @NonNull TextView textView1, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.switch2 = switch2;
    this.textView1 = textView1;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved against it. The false flag
    // keeps the root detached until addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView4;
      // The variable's type decides which class the found view must be. A child with this id but a
      // different class fails with ClassCastException rather than the missing-view error.
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, R.id.switch2);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      return new CustomRowBinding((LinearLayout) rootView, imageView4, switch2, textView1,
          textView3);
    }
    // This line is reached only by a break, after which id holds the last id tried.
    // getResourceName turns that id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
