/*
 * Wraps the views of the activity_bank_services layout in one object with typed, non-null fields,
 * so callers reach mainLinear and the nested toolbar without their own lookups. Either inflate
 * overload builds the view tree and ends in bind, and a root inflated elsewhere can be passed to
 * bind directly. bind checks each required child in turn and stops at the first missing one,
 * throwing with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class BankServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mainLinear;

  /**
   * Holds a nested binding, not a plain view: bind passes the view found under R.id.toolbar to
   * ToolBarBinding.bind and stores what it returns.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private BankServicesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mainLinear,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.mainLinear = mainLinear;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the inflater build layout params suited to the
    // parent, while attachment is left to the check below. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bank_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the error path with id still
    // holding the lookup that failed. For example, if mainLinear is present but toolbar is not, id
    // is R.id.toolbar when the message is built.
    missingId: {
      id = R.id.mainLinear;
      LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainLinear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new BankServicesBinding((ConstraintLayout) rootView, mainLinear, binding_toolbar);
    }
    // getResourceName turns the kept integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
