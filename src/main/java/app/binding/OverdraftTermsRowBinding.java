/*
 * Binds the key and value TextViews of the overdraft_terms_row layout, whose root is a
 * LinearLayout. bind looks up tvKey and then tvValue and throws a NullPointerException naming the
 * first absent one. The root itself is also exposed as the layout field.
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

public final class OverdraftTermsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so any change made through it applies to the whole row.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView keyView;

  @NonNull
  public final TextView valueView;

  private OverdraftTermsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView keyView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.layout = layout;
    this.keyView = keyView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverdraftTermsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftTermsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overdraft_terms_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftTermsRowBinding bind(@NonNull View rootView) {
    // The root is cast before the lookups, so a root that is not a LinearLayout fails with
    // ClassCastException before any child is checked.
    LinearLayout layout = (LinearLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tvKey;
      TextView keyView = ViewBindings.findChildViewById(rootView, id);
      if (keyView == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // rootView is cast a second time here, and it and layout end up as the same view.
      return new OverdraftTermsRowBinding((LinearLayout) rootView, layout, keyView, valueView);
    }
    // For example, with tvKey present and tvValue absent, id holds R.id.tvValue at the break, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
