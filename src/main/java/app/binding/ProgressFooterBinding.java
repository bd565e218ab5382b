/*
 * Binds a layout whose entire tree is a single `ProgressBar`. There are no children to look up, so
 * `bind` only checks for null and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tj.itservice.tawhidbank.R;

public final class ProgressFooterBinding implements ViewBinding {
  @NonNull
  private final ProgressBar root;

  private ProgressFooterBinding(@NonNull ProgressBar root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return root;
  }

  @NonNull
  public static ProgressFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToParent` true, `parent` must be non-null for `addView`.
    View root = inflater.inflate(R.layout.progressfooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressFooterBinding bind(@NonNull View rootView) {
    // The `@NonNull` annotation does not stop a null argument at runtime. This check makes a null
    // fail immediately with the message `rootView`.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with `ClassCastException`.
    return new ProgressFooterBinding((ProgressBar) rootView);
  }
}
