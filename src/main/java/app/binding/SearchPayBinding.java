/*
 * Gives typed fields for a layout with a search button, a number input, a RecyclerView list, a
 * label and a toolbar. The inflate overloads create the layout and pass its root to bind, which
 * checks five ids in order, turns the toolbar child into a nested ToolBarBinding as soon as it is
 * found, and builds the instance only after the last check passes. Any missing id ends in a
 * NullPointerException naming that id, so no binding with a null field is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.tawhidbank.R;

public final class SearchPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final RecyclerView paymentsList;

  @NonNull
  public final ToolBarBinding toolbarBinding;

  @NonNull
  public final TextView label;

  private SearchPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton searchButton, @NonNull EditText numberInput,
      @NonNull RecyclerView paymentsList, @NonNull ToolBarBinding toolbarBinding,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.numberInput = numberInput;
    this.paymentsList = paymentsList;
    this.toolbarBinding = toolbarBinding;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; a non-null parent only lends its layout parameters, and the
    // view is added below if requested.
    View root = inflater.inflate(R.layout.activity_search_pay_by_num, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.btn_search;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // MaterialButton throws ClassCastException instead of breaking out.
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.e_number;
      EditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.rv_payments;
      RecyclerView paymentsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is made before tv_label is checked, so if the label is missing it is
      // built and then dropped when the exception is thrown.
      ToolBarBinding toolbarBinding = ToolBarBinding.bind(toolbar);

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new SearchPayBinding((ConstraintLayout) rootView, searchButton, numberInput,
          paymentsList, toolbarBinding, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id that failed, in the order
    // btn_search, e_number, rv_payments, toolbar, tv_label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
