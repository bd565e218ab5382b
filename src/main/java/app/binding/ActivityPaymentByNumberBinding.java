/*
 * Binds the payment-by-phone-number layout into one holder of typed references. These cover the
 * phone, amount and purpose inputs, the debit, credit and mnemonic spinners, the favourite switch,
 * the pay and search buttons, and the titles around them. The inflate methods create the layout
 * and hand its root to bind. bind resolves the children in a fixed order and returns the holder
 * only when every lookup succeeds. The toolbar is kept as a nested binding, and the scrollView
 * field is not looked up by id: it is the layout root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ActivityPaymentByNumberBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind requires it to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final AppCompatButton searchAccountButton;

  @NonNull
  public final CardView debitCard;

  @NonNull
  public final TextInputEditText purposeInput;

  @NonNull
  public final AutoCompleteTextView phoneNumberInput;

  @NonNull
  public final EditText sumInput;

  @NonNull
  public final LinearLayout creditAccountsLayout;

  /**
   * The same object as rootView, set from the root by a cast in bind rather than found by id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner creditSpinner;

  @NonNull
  public final Spinner debitSpinner;

  @NonNull
  public final Spinner mnemonicSpinner;

  @NonNull
  public final SwitchCompat favoriteSwitch;

  /**
   * A nested binding for the included toolbar, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView conversationLabel;

  @NonNull
  public final TextView conversationValue;

  @NonNull
  public final TextView creditTitle;

  @NonNull
  public final TextView debitTitle;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView purposeTitle;

  private ActivityPaymentByNumberBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton payButton, @NonNull AppCompatButton searchAccountButton,
      @NonNull CardView debitCard, @NonNull TextInputEditText purposeInput,
      @NonNull AutoCompleteTextView phoneNumberInput, @NonNull EditText sumInput,
      @NonNull LinearLayout creditAccountsLayout, @NonNull ScrollView scrollView,
      @NonNull Spinner creditSpinner, @NonNull Spinner debitSpinner,
      @NonNull Spinner mnemonicSpinner, @NonNull SwitchCompat favoriteSwitch,
      @NonNull ToolBarBinding toolbar, @NonNull TextView amountTitle,
      @NonNull TextView conversationLabel, @NonNull TextView conversationValue,
      @NonNull TextView creditTitle, @NonNull TextView debitTitle,
      @NonNull TextView favoriteTitle, @NonNull TextView phoneTitle,
      @NonNull TextView purposeTitle) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.searchAccountButton = searchAccountButton;
    this.debitCard = debitCard;
    this.purposeInput = purposeInput;
    this.phoneNumberInput = phoneNumberInput;
    this.sumInput = sumInput;
    this.creditAccountsLayout = creditAccountsLayout;
    this.scrollView = scrollView;
    this.creditSpinner = creditSpinner;
    this.debitSpinner = debitSpinner;
    this.mnemonicSpinner = mnemonicSpinner;
    this.favoriteSwitch = favoriteSwitch;
    this.toolbar = toolbar;
    this.amountTitle = amountTitle;
    this.conversationLabel = conversationLabel;
    this.conversationValue = conversationValue;
    this.creditTitle = creditTitle;
    this.debitTitle = debitTitle;
    this.favoriteTitle = favoriteTitle;
    this.phoneTitle = phoneTitle;
    this.purposeTitle = purposeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentByNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentByNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout's own root, which bind expects.
    // A non-null parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_payment_by_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentByNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for all failed lookups. Since id is set before each
    // lookup, a break leaves it on the first missing child, which the code after the block
    // reports. For example, if btnPay and btnSearchAccount are found but cvDebit is not, the
    // exception names cvDebit, and later ids are never checked.
    missingId: {
      id = R.id.btnPay;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.btnSearchAccount;
      AppCompatButton searchAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (searchAccountButton == null) {
        break missingId;
      }

      id = R.id.cvDebit;
      CardView debitCard = ViewBindings.findChildViewById(rootView, id);
      if (debitCard == null) {
        break missingId;
      }

      id = R.id.ePurposeValue;
      TextInputEditText purposeInput = ViewBindings.findChildViewById(rootView, id);
      if (purposeInput == null) {
        break missingId;
      }

      id = R.id.etvPhoneNumber;
      AutoCompleteTextView phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.etvSum;
      EditText sumInput = ViewBindings.findChildViewById(rootView, id);
      if (sumInput == null) {
        break missingId;
      }

      id = R.id.llCreditAccounts;
      LinearLayout creditAccountsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditAccountsLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly. The cast throws a
      // ClassCastException if the root is not a ScrollView, before any later child is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.spCredit;
      Spinner creditSpinner = ViewBindings.findChildViewById(rootView, id);
      if (creditSpinner == null) {
        break missingId;
      }

      id = R.id.spDebit;
      Spinner debitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (debitSpinner == null) {
        break missingId;
      }

      id = R.id.spMnemonic;
      Spinner mnemonicSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicSpinner == null) {
        break missingId;
      }

      id = R.id.switchFavorite;
      SwitchCompat favoriteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View so that a missing toolbar goes through the same break path as the
      // other children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar's own children at this point. The result replaces the raw view in the
      // holder's toolbar field.
      ToolBarBinding toolbinding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAmountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.tvConversationLabel;
      TextView conversationLabel = ViewBindings.findChildViewById(rootView, id);
      if (conversationLabel == null) {
        break missingId;
      }

      id = R.id.tvConversationValue;
      TextView conversationValue = ViewBindings.findChildViewById(rootView, id);
      if (conversationValue == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      TextView creditTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditTitle == null) {
        break missingId;
      }

      id = R.id.tvDebitTitle;
      TextView debitTitle = ViewBindings.findChildViewById(rootView, id);
      if (debitTitle == null) {
        break missingId;
      }

      id = R.id.tvFavoriteTitle;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.tvPurposeTitle;
      TextView purposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (purposeTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root is cast again for the private root
      // field, so rootView and scrollView end up holding the same view.
      return new ActivityPaymentByNumberBinding((ScrollView) rootView, payButton, searchAccountButton,
          debitCard, purposeInput, phoneNumberInput, sumInput, creditAccountsLayout, scrollView,
          creditSpinner, debitSpinner, mnemonicSpinner, favoriteSwitch, toolbinding_toolbar,
          amountTitle, conversationLabel, conversationValue, creditTitle, debitTitle, favoriteTitle,
          phoneTitle, purposeTitle);
    }
    // Resolves the numeric id of the first missing child to its resource name for the exception
    // message. Only that one id is reported, even if several children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
