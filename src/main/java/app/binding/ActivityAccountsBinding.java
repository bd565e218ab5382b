/*
 * Wraps the view tree inflated from R.layout.activity_accounts in an object whose final fields are
 * the add-card button, an inner constraint layout, the recycler list, the swipe-refresh container
 * and the toolbar, so callers look each view up only once. Both inflate overloads build the tree
 * and pass its root to bind. bind looks the children up by id in a fixed order and builds the
 * binding only when all of them are found. The toolbar view is wrapped in its own ToolBarBinding.
 * An instance keeps only these references, so it stays valid for as long as the tree it was bound
 * to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.tawhidbank.R;

public final class ActivityAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView accounts;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addCardButton, @NonNull ConstraintLayout clMain,
      @NonNull RecyclerView accounts, @NonNull SwipeRefreshLayout swipe,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.clMain = clMain;
    this.accounts = accounts;
    this.swipe = swipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent is passed only so the root's layout params can be built from it.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_accounts, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Each lookup breaks out of this block at its first null result. The exception therefore names
    // the first missing view in this order. For example, if btn_add_card is found but cl_main is
    // not, id still holds R.id.cl_main when the throw runs.
    missingId: {
      id = R.id.btn_add_card;
      MaterialButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.rv_accounts;
      RecyclerView accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then handed to ToolBarBinding.bind, which exposes
      // its inner views as a nested binding.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast means the layout's root must be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ActivityAccountsBinding((ConstraintLayout) rootView, addCardButton, clMain,
          accounts, swipe, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the integer id that failed into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
