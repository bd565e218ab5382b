/*
 * Wraps the activity_pre_rus_to_taj layout. inflate builds the screen, and bind fetches a continue
 * button, three EditText inputs, two LinearLayout groups, seven text views and an included
 * toolbar, storing each in a final field. The toolbar is the only child not kept as a plain view.
 * bind wraps it in its own ToolBarBinding, so its contents are reached through that object.
 * Lookups run in a fixed order, and the first absent id stops binding with a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.tawhidbank.R;

public final class PreRusToTajBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final EditText eCardNumber;

  @NonNull
  public final EditText ePhoneNumber;

  @NonNull
  public final EditText eWalletNumber;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final LinearLayout llDataInfo;

  /**
   * Holds a binding rather than a view; bind builds it by passing the view with id toolbar to
   * ToolBarBinding.bind.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCardNumberLabel;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvPhoneNumberLabel;

  @NonNull
  public final TextView tvPhoneWalletLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToCard;

  @NonNull
  public final TextView tvToWallet;

  private PreRusToTajBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue,
      @NonNull EditText eCardNumber, @NonNull EditText ePhoneNumber,
      @NonNull EditText eWalletNumber, @NonNull LinearLayout llChoice,
      @NonNull LinearLayout llDataInfo, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvCardNumberLabel, @NonNull TextView tvDescLabel,
      @NonNull TextView tvPhoneNumberLabel, @NonNull TextView tvPhoneWalletLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvToCard, @NonNull TextView tvToWallet) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.eCardNumber = eCardNumber;
    this.ePhoneNumber = ePhoneNumber;
    this.eWalletNumber = eWalletNumber;
    this.llChoice = llChoice;
    this.llDataInfo = llDataInfo;
    this.toolbar = toolbar;
    this.tvCardNumberLabel = tvCardNumberLabel;
    this.tvDescLabel = tvDescLabel;
    this.tvPhoneNumberLabel = tvPhoneNumberLabel;
    this.tvPhoneWalletLabel = tvPhoneWalletLabel;
    this.tvTitle = tvTitle;
    this.tvToCard = tvToCard;
    this.tvToWallet = tvToWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreRusToTajBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the screen without a parent, so it gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreRusToTajBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so that the screen's own root reaches bind. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pre_rus_to_taj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreRusToTajBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be named in the error.
    int id;
    // Ids are snake case and map to camel-case fields, for example e_card_number to eCardNumber.
    // The lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.e_card_number;
      EditText eCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (eCardNumber == null) {
        break missingId;
      }

      id = R.id.e_phone_number;
      EditText ePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ePhoneNumber == null) {
        break missingId;
      }

      id = R.id.e_wallet_number;
      EditText eWalletNumber = ViewBindings.findChildViewById(rootView, id);
      if (eWalletNumber == null) {
        break missingId;
      }

      id = R.id.ll_choice;
      LinearLayout llChoice = ViewBindings.findChildViewById(rootView, id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.ll_data_info;
      LinearLayout llDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDataInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, because its children are resolved by ToolBarBinding, not here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is made as soon as the toolbar is found. If this call throws, it does
      // so before the labels below are checked.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_card_number_label;
      TextView tvCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_desc_label;
      TextView tvDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_label;
      TextView tvPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_wallet_label;
      TextView tvPhoneWalletLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneWalletLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_card;
      TextView tvToCard = ViewBindings.findChildViewById(rootView, id);
      if (tvToCard == null) {
        break missingId;
      }

      id = R.id.tv_to_wallet;
      TextView tvToWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvToWallet == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PreRusToTajBinding((ConstraintLayout) rootView, btnContinue, eCardNumber,
          ePhoneNumber, eWalletNumber, llChoice, llDataInfo, binding_toolbar, tvCardNumberLabel,
          tvDescLabel, tvPhoneNumberLabel, tvPhoneWalletLabel, tvTitle, tvToCard, tvToWallet);
    }
    // Names the id of the first failed lookup through its resource name, so the error points at
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
