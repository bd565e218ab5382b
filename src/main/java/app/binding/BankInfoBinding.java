/*
 * Binds the views of the activity_bank_info layout into final typed fields, so a screen can reach
 * its three button, label and list groups, three progress bars, the swipe refresh layout and the
 * included toolbar without repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind, which checks every required id in a fixed order. Only when all are found does bind
 * call the private constructor; otherwise it throws, naming the first id that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.tawhidbank.R;

public final class BankInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the ConstraintLayout that bind cast the root view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAllDeposits;

  @NonNull
  public final AppCompatButton btnAllLoans;

  @NonNull
  public final AppCompatButton btnAllOverdraft;

  @NonNull
  public final TextView depositLabel;

  @NonNull
  public final TextView loanLabel;

  @NonNull
  public final NonScrollListView overdraft;

  @NonNull
  public final TextView overdraftLabel;

  @NonNull
  public final ProgressBar pr1;

  @NonNull
  public final ProgressBar pr2;

  @NonNull
  public final ProgressBar pr3;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * A nested binding rather than a view: bind builds it from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final NonScrollListView vklad;

  @NonNull
  public final NonScrollListView zaimyList;

  /**
   * Private, so bind is the only way to create a binding, and bind calls this only after every
   * lookup has succeeded.
   */
  private BankInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAllDeposits, @NonNull AppCompatButton btnAllLoans,
      @NonNull AppCompatButton btnAllOverdraft, @NonNull TextView depositLabel,
      @NonNull TextView loanLabel, @NonNull NonScrollListView overdraft,
      @NonNull TextView overdraftLabel, @NonNull ProgressBar pr1, @NonNull ProgressBar pr2,
      @NonNull ProgressBar pr3, @NonNull SwipeRefreshLayout swipe, @NonNull ToolBarBinding toolbar,
      @NonNull NonScrollListView vklad, @NonNull NonScrollListView zaimyList) {
    this.rootView = rootView;
    this.btnAllDeposits = btnAllDeposits;
    this.btnAllLoans = btnAllLoans;
    this.btnAllOverdraft = btnAllOverdraft;
    this.depositLabel = depositLabel;
    this.loanLabel = loanLabel;
    this.overdraft = overdraft;
    this.overdraftLabel = overdraftLabel;
    this.pr1 = pr1;
    this.pr2 = pr2;
    this.pr3 = pr3;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.vklad = vklad;
    this.zaimyList = zaimyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root have no container to resolve
    // against and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets it build the root's layout
    // params, and the next step adds the root, so this method still returns the root rather than
    // the parent. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.allDeposits;
      // findChildViewById returns null for an absent id instead of throwing, and the break turns
      // that into the error path below.
      AppCompatButton btnAllDeposits = ViewBindings.findChildViewById(rootView, id);
      if (btnAllDeposits == null) {
        break missingId;
      }

      id = R.id.allLoans;
      AppCompatButton btnAllLoans = ViewBindings.findChildViewById(rootView, id);
      if (btnAllLoans == null) {
        break missingId;
      }

      id = R.id.allOverdraft;
      AppCompatButton btnAllOverdraft = ViewBindings.findChildViewById(rootView, id);
      if (btnAllOverdraft == null) {
        break missingId;
      }

      id = R.id.deposit_label;
      TextView depositLabel = ViewBindings.findChildViewById(rootView, id);
      if (depositLabel == null) {
        break missingId;
      }

      id = R.id.loan_label;
      TextView loanLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanLabel == null) {
        break missingId;
      }

      id = R.id.overdraft;
      NonScrollListView overdraft = ViewBindings.findChildViewById(rootView, id);
      if (overdraft == null) {
        break missingId;
      }

      id = R.id.overdraft_label;
      TextView overdraftLabel = ViewBindings.findChildViewById(rootView, id);
      if (overdraftLabel == null) {
        break missingId;
      }

      id = R.id.pr1;
      ProgressBar pr1 = ViewBindings.findChildViewById(rootView, id);
      if (pr1 == null) {
        break missingId;
      }

      id = R.id.pr2;
      ProgressBar pr2 = ViewBindings.findChildViewById(rootView, id);
      if (pr2 == null) {
        break missingId;
      }

      id = R.id.pr3;
      ProgressBar pr3 = ViewBindings.findChildViewById(rootView, id);
      if (pr3 == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because what is kept is its binding, not the widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.vklad;
      NonScrollListView vklad = ViewBindings.findChildViewById(rootView, id);
      if (vklad == null) {
        break missingId;
      }

      id = R.id.zaimyList;
      NonScrollListView zaimyList = ViewBindings.findChildViewById(rootView, id);
      if (zaimyList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new BankInfoBinding((ConstraintLayout) rootView, btnAllDeposits, btnAllLoans,
          btnAllOverdraft, depositLabel, loanLabel, overdraft, overdraftLabel, pr1, pr2, pr3, swipe,
          binding_toolbar, vklad, zaimyList);
    }
    // Reached only through a break, so id still holds the first missing view. With allDeposits
    // present and allLoans absent, id is R.id.allLoans and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
