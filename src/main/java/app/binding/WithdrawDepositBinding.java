/*
 * Binds a form screen whose root is a LinearLayout. It holds an account Spinner, a refresh
 * ImageView, a save button, a sum EditText with its label, two more labels, an inner LinearLayout,
 * and a toolbar wrapped in a ToolBarBinding. bind resolves nine ids in order and builds the nested
 * toolbar binding as soon as its view is found. It returns the holder only after all lookups
 * succeed. The first missing id ends the bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class WithdrawDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner accountSpinner;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final LinearLayout spendingLayout;

  @NonNull
  public final TextView sumLabel;

  /**
   * sumInput is typed as EditText, so the view at summa must be an EditText or its subclass, or
   * the lookup's cast on assignment throws.
   */
  @NonNull
  public final EditText sumInput;

  /**
   * toolbar holds the nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView creditLabel;

  private WithdrawDepositBinding(@NonNull LinearLayout rootView, @NonNull Spinner accountSpinner,
      @NonNull ImageView refreshButton, @NonNull AppCompatButton saveButton,
      @NonNull LinearLayout spendingLayout, @NonNull TextView sumLabel, @NonNull EditText sumInput,
      @NonNull ToolBarBinding toolbar, @NonNull TextView valueLabel,
      @NonNull TextView creditLabel) {
    this.rootView = rootView;
    this.accountSpinner = accountSpinner;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
    this.spendingLayout = spendingLayout;
    this.sumLabel = sumLabel;
    this.sumInput = sumInput;
    this.toolbar = toolbar;
    this.valueLabel = valueLabel;
    this.creditLabel = creditLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout params; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_withdraw_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDepositBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order written, from accaunt to zachisleniyaShet. With summa and
    // valuteLabel both missing, the block is left at summa and only summa is named.
    missingId: {
      id = R.id.accaunt;
      Spinner accountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountSpinner == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.spisanieLayout;
      LinearLayout spendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (spendingLayout == null) {
        break missingId;
      }

      id = R.id.summLabel;
      TextView sumLabel = ViewBindings.findChildViewById(rootView, id);
      if (sumLabel == null) {
        break missingId;
      }

      id = R.id.summa;
      EditText sumInput = ViewBindings.findChildViewById(rootView, id);
      if (sumInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is only handed on to
      // ToolBarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before the last two lookups, so the nested binding is built even when
      // valuteLabel or zachisleniyaShet turns out missing, and it is then dropped with the throw.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.valuteLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.zachisleniyaShet;
      TextView creditLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditLabel == null) {
        break missingId;
      }

      // The arguments must match the constructor's order; sumLabel, valueLabel and creditLabel are
      // all TextView, so a swap would compile and wire the wrong labels. The cast requires a
      // LinearLayout root.
      return new WithdrawDepositBinding((LinearLayout) rootView, accountSpinner, refreshButton,
          saveButton, spendingLayout, sumLabel, sumInput, binding_toolbar, valueLabel, creditLabel);
    }
    // id still holds the failed lookup, so a missing refbut yields a message ending in id/refbut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
