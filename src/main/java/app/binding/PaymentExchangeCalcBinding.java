/*
 * Binds the exchange-calculator view inflated from R.layout.payment_exchange_calc, which has a
 * cButton, a convert button, a list view and a toolbar under a RelativeLayout root. inflate
 * creates the tree and passes its root to bind. bind looks the children up in order, throws on the
 * first that is absent, and wraps the toolbar view in a ToolBarBinding. The binding keeps only
 * these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.view.cButton;
import tj.itservice.tawhidbank.R;

public final class PaymentExchangeCalcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final cButton backButton;

  @NonNull
  public final AppCompatButton convertButton;

  @NonNull
  public final ListView itemListView;

  @NonNull
  public final ToolBarBinding toolbar;

  private PaymentExchangeCalcBinding(@NonNull RelativeLayout rootView,
      @NonNull cButton backButton, @NonNull AppCompatButton convertButton,
      @NonNull ListView itemListView, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.convertButton = convertButton;
    this.itemListView = itemListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentExchangeCalcBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it detached; callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentExchangeCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.payment_exchange_calc, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentExchangeCalcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // id is updated before each lookup so a break reports the first view that was not found. If
    // convertBut is absent, for example, backBut is found and the message names convertBut.
    missingId: {
      id = R.id.backBut;
      // findChildViewById is generic, so the cast to cButton happens at this assignment. A view of
      // another class under backBut throws ClassCastException here rather than returning null.
      cButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.convertBut;
      AppCompatButton convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.itemListview;
      ListView itemListView = ViewBindings.findChildViewById(rootView, id);
      if (itemListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own children are resolved by its nested binding, not by this class.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The root must be a RelativeLayout for this cast to succeed.
      return new PaymentExchangeCalcBinding((RelativeLayout) rootView, backButton, convertButton,
          itemListView, binding_toolbar);
    }
    // Reached only through a break; gives the missing view's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
