/*
 * Binds a small `LinearLayout`-rooted layout holding three text views. `inflate` builds the tree
 * and `bind` checks that each text view exists, in order. `bind` throws with the resource name of
 * the first one missing. The root is exposed twice, as `getRoot()` and as `container`, and both
 * refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * This is the root view itself, because `bind` passes `rootView` as both `rootLayout` and
   * `container`.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  private DialogLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container,
      @NonNull TextView textView45, @NonNull TextView textView46, @NonNull TextView textView47) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When `attachToParent` is true, `parent` must be non-null, or `addView` below throws.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Casting first means a root that is not a `LinearLayout` fails with `ClassCastException`
      // before any text view is looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      // Reached only when `textView45`, `textView46` and `textView47` were all found.
      return new DialogLayoutBinding((LinearLayout) rootView, container, textView45, textView46,
          textView47);
    }
    // The id stored just before the break identifies the missing view. If `textView46` is absent,
    // `textView47` is never checked and the message names `textView46`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
