/*
 * Binds the service payment list layout: a search field, a clear-price button, a payment frame,
 * result and main containers, an included payment row and a toolbar. inflate builds the layout and
 * passes its root to bind, which finds each child by id in order. bind wraps the two included
 * layouts in their own bindings, PaymentRowBinding and ToolBarBinding. The root RelativeLayout
 * fills both rootLayout and contentLayout, so the two fields point at one view. A missing child
 * throws a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ServicePaymentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton clearPriceButton;

  @NonNull
  public final FrameLayout paymentFrame;

  /**
   * A binding for the included row layout rather than its root view, so the row's children are
   * reached through it.
   */
  @NonNull
  public final PaymentRowBinding includedPayment;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final LinearLayout resultsLayout;

  /**
   * The same object as rootLayout; no separate lookup fills it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ToolBarBinding toolbar;

  private ServicePaymentListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatButton clearPriceButton, @NonNull FrameLayout paymentFrame,
      @NonNull PaymentRowBinding includedPayment, @NonNull LinearLayout mainLinear,
      @NonNull LinearLayout resultsLayout, @NonNull RelativeLayout contentLayout,
      @NonNull EditText searchInput, @NonNull ToolBarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.clearPriceButton = clearPriceButton;
    this.paymentFrame = paymentFrame;
    this.includedPayment = includedPayment;
    this.mainLinear = mainLinear;
    this.resultsLayout = resultsLayout;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ServicePaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicePaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if asked for, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_payment_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePaymentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed and skips to the throw below. With search
    // absent, for example, the message names search and the toolbar is never looked up.
    missingId: {
      id = R.id.calc_clear_txt_Prise;
      AppCompatButton clearPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPriceButton == null) {
        break missingId;
      }

      id = R.id.flPayment2;
      FrameLayout paymentFrame = ViewBindings.findChildViewById(rootView, id);
      if (paymentFrame == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included row is bound right after it is found, before mainLinear and the later
      // children are checked.
      PaymentRowBinding binding_included = PaymentRowBinding.bind(included);

      id = R.id.mainLinear;
      LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainLinear == null) {
        break missingId;
      }

      id = R.id.results;
      LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      // There is no lookup and no break here: the root itself is the content layout. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // contentLayout is passed in both the root and the content positions.
      return new ServicePaymentListBinding(contentLayout, clearPriceButton, paymentFrame,
          binding_included, mainLinear, resultsLayout, contentLayout, searchInput, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
