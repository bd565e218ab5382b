/*
 * Wraps a layout whose only view is a single TextView: inflate creates it and bind wraps it, with
 * no lookups by id, so bind never reports a missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tj.itservice.tawhidbank.R;

public final class RowOperationNotAllowedBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView message;

  /**
   * Both arguments refer to the same TextView when called from bind.
   */
  private RowOperationNotAllowedBinding(@NonNull TextView root, @NonNull TextView message) {
    this.root = root;
    this.message = message;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static RowOperationNotAllowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOperationNotAllowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_operation_not_allowed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflater never attaches; when attachToParent is true, addView needs a non-null parent.
    return bind(root);
  }

  @NonNull
  public static RowOperationNotAllowedBinding bind(@NonNull View rootView) {
    // A null rootView is rejected with a message naming the parameter, instead of failing later
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the message view itself. The cast throws ClassCastException if the root view is
    // not a TextView.
    TextView message = (TextView) rootView;

    return new RowOperationNotAllowedBinding((TextView) rootView, message);
  }
}
