/*
 * Wraps a layout whose root is itself a progress bar, with no child views to look up.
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

public final class ProgressPrimaryBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressPrimaryBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when requested; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.progressprimary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPrimaryBinding bind(@NonNull View rootView) {
    // With no children to resolve, bind only checks the argument and casts it. A root that is not
    // a ProgressBar throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProgressPrimaryBinding((ProgressBar) rootView);
  }
}
