/*
 * Wraps the service payment list screen layout: a ScrollView root holding the LinearLayout
 * mainLinear and a nested toolbar binding. inflate builds the tree from
 * R.layout.activity_service_payment_list and passes its root to bind. bind finds both children or
 * throws an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ServicePaymentListBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Private; bind calls it only after both children are found and the toolbar binding is built.
   */
  private ServicePaymentListBinding2(@NonNull ScrollView rootView,
      @NonNull LinearLayout mainLinear, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.mainLinear = mainLinear;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicePaymentListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicePaymentListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_service_payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePaymentListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.mainLinear;
      LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainLinear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View and wrapped by ToolBarBinding.bind, so the field holds a nested
      // binding rather than the view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Fails with ClassCastException if the layout's root is not a ScrollView.
      return new ServicePaymentListBinding2((ScrollView) rootView, mainLinear, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
