/*
 * Binds a row with a key text, a separator text and a value text, all under a `LinearLayout` root.
 * `inflate` creates the row and passes it to `bind`. `bind` requires all three text views and
 * reports the first one absent by its resource name. The binding only holds references; setting
 * the texts is left to callers.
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

public final class KeyValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView keyView;

  @NonNull
  public final TextView splitterView;

  @NonNull
  public final TextView valueView;

  private KeyValueBinding(@NonNull LinearLayout rootLayout, @NonNull TextView keyView,
      @NonNull TextView splitterView, @NonNull TextView valueView) {
    this.rootLayout = rootLayout;
    this.keyView = keyView;
    this.splitterView = splitterView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static KeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToParent` true, `parent` must be non-null for `addView` to succeed.
    View root = inflater.inflate(R.layout.key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyValueBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.key;
      TextView keyView = ViewBindings.findChildViewById(rootView, id);
      if (keyView == null) {
        break missingId;
      }

      // The id is named `spliter`; its view is held in `splitterView`.
      id = R.id.spliter;
      TextView splitterView = ViewBindings.findChildViewById(rootView, id);
      if (splitterView == null) {
        break missingId;
      }

      id = R.id.value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root cast runs after all three lookups. A missing child is therefore reported before a
      // wrong root type would raise `ClassCastException`.
      return new KeyValueBinding((LinearLayout) rootView, keyView, splitterView, valueView);
    }
    // If both `key` and `value` are absent, checking stops at `key`, so only `key` appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
