/*
 * Binds the tree inflated from R.layout.activity_group_payment and exposes five views as typed
 * final fields: a clear button, a frame around the search area, a list view, the search EditText
 * and the toolbar. inflate builds the tree and delegates to bind. bind finds each required child
 * by id, stopping at the first one that is missing, and wraps the toolbar view in a
 * ToolBarBinding. The object keeps only these references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ActivityGroupPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton clearPriceButton;

  @NonNull
  public final FrameLayout searchFrame;

  /**
   * Despite its name this field is a ListView, because that is the type bind looks it up as.
   */
  @NonNull
  public final ListView paymentGrid;

  @NonNull
  public final EditText search;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityGroupPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton clearPriceButton, @NonNull FrameLayout searchFrame,
      @NonNull ListView paymentGrid, @NonNull EditText search, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.clearPriceButton = clearPriceButton;
    this.searchFrame = searchFrame;
    this.paymentGrid = paymentGrid;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. This keeps the return value the layout root,
    // and parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_group_payment, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, so a parent is required in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // The lookups run in a fixed order, and id is reassigned before each one. A break therefore
    // leaves id pointing at the first view that was not found. For example, if gvPayment is
    // absent, both earlier views are found and the message names gvPayment.
    missingId: {
      id = R.id.calc_clear_txt_Prise;
      AppCompatButton clearPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPriceButton == null) {
        break missingId;
      }

      id = R.id.flSearch;
      FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.gvPayment;
      ListView paymentGrid = ViewBindings.findChildViewById(rootView, id);
      if (paymentGrid == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar container is looked up here; its own children are resolved by
      // ToolBarBinding.bind.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Requires the layout root to be a RelativeLayout, otherwise a ClassCastException is thrown.
      return new ActivityGroupPaymentBinding((RelativeLayout) rootView, clearPriceButton,
          searchFrame, paymentGrid, search, binding_toolbar);
    }
    // Runs only after a break, converting the stored id into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
