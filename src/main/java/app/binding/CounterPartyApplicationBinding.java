/*
 * Binds the counterparty application screen: a scrolling form with company name, tax number,
 * account, bank and phone inputs, their labels, a tax-check button, a send button and an included
 * toolbar. Both inflate overloads lead into bind. Bind resolves every child by id in a fixed order
 * and either returns a fully populated binding or throws, naming the first id it could not find.
 * The toolbar is kept as a nested ToolBarBinding rather than a raw view, so callers reach its
 * views through that object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.tawhidbank.R;

public final class CounterPartyApplicationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton checkTaxButton;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final TextInputEditText accountInput;

  @NonNull
  public final TextInputEditText bankInput;

  @NonNull
  public final TextInputEditText companyNameInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText taxNumberInput;

  /**
   * Nested binding for the included toolbar, built in bind from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView bankLabel;

  @NonNull
  public final TextView companyNameLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView taxNumberLabel;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the fields are final and never reassigned.
   */
  private CounterPartyApplicationBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton checkTaxButton, @NonNull AppCompatButton sendButton,
      @NonNull TextInputEditText accountInput, @NonNull TextInputEditText bankInput,
      @NonNull TextInputEditText companyNameInput, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputEditText taxNumberInput, @NonNull ToolBarBinding toolbar,
      @NonNull TextView accountLabel, @NonNull TextView bankLabel,
      @NonNull TextView companyNameLabel, @NonNull TextView phoneLabel,
      @NonNull TextView taxNumberLabel) {
    this.rootView = rootView;
    this.checkTaxButton = checkTaxButton;
    this.sendButton = sendButton;
    this.accountInput = accountInput;
    this.bankInput = bankInput;
    this.companyNameInput = companyNameInput;
    this.phoneInput = phoneInput;
    this.taxNumberInput = taxNumberInput;
    this.toolbar = toolbar;
    this.accountLabel = accountLabel;
    this.bankLabel = bankLabel;
    this.companyNameLabel = companyNameLabel;
    this.phoneLabel = phoneLabel;
    this.taxNumberLabel = taxNumberLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterPartyApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view: with no parent, the inflater has no layout params
    // to give the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterPartyApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the root is added explicitly below. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_counter_party_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterPartyApplicationBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.btnCheckTax;
      // findChildViewById searches the views beneath rootView, so an id placed on the root itself
      // would not be found here.
      AppCompatButton checkTaxButton = ViewBindings.findChildViewById(rootView, id);
      if (checkTaxButton == null) {
        break missingId;
      }

      id = R.id.btnSendApplication;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.eAccountValue;
      TextInputEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.eBankValue;
      TextInputEditText bankInput = ViewBindings.findChildViewById(rootView, id);
      if (bankInput == null) {
        break missingId;
      }

      id = R.id.eCompanyName;
      TextInputEditText companyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.ePhoneValue;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.eTaxNumber;
      TextInputEditText taxNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (taxNumberInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and handed to ToolBarBinding.bind; only the binding it returns
      // is stored in the toolbar field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAccountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.tvBankLabel;
      TextView bankLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankLabel == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView companyNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLabel == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.tvTaxNumber;
      TextView taxNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxNumberLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the layout root to be
      // a ScrollView, otherwise ClassCastException is thrown.
      return new CounterPartyApplicationBinding((ScrollView) rootView, checkTaxButton, sendButton,
          accountInput, bankInput, companyNameInput, phoneInput, taxNumberInput, binding_toolbar,
          accountLabel, bankLabel, companyNameLabel, phoneLabel, taxNumberLabel);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view. For example, when only the bank input is missing, id was last set to
    // R.id.eBankValue, the later labels are never checked, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
