/*
 * Gives typed access to the fragment_other layout: a ConstraintLayout root with one LinearLayout,
 * five RelativeLayout rows and eight text views named as label and description pairs. Callers get
 * an instance from inflate, which builds the tree and forwards it to bind, or from bind on an
 * existing root. bind performs fourteen id lookups in the order written and constructs the binding
 * only after all of them succeed, so it never returns a half-filled instance. A missing child
 * stops the lookups at once with a NullPointerException whose message carries that child's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Each public final field holds one child found by id. Because bind refuses to construct the
 * object with a missing child, every field is non-null once an instance exists.
 */
public final class FragmentOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final RelativeLayout rlAboutApp;

  @NonNull
  public final RelativeLayout rlContactBank;

  @NonNull
  public final RelativeLayout rlCurrency;

  @NonNull
  public final RelativeLayout rlCurrencyList;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final TextView tvAboutDesc;

  @NonNull
  public final TextView tvAboutLabel;

  @NonNull
  public final TextView tvContactBankDesc;

  @NonNull
  public final TextView tvContactBankLabel;

  @NonNull
  public final TextView tvExchangeDesc;

  @NonNull
  public final TextView tvExchangeLabel;

  @NonNull
  public final TextView tvMapDesc;

  @NonNull
  public final TextView tvMapLabel;

  /**
   * The constructor is private. bind is its only caller and supplies every argument already
   * checked for null.
   */
  private FragmentOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCurrency, @NonNull RelativeLayout rlAboutApp,
      @NonNull RelativeLayout rlContactBank, @NonNull RelativeLayout rlCurrency,
      @NonNull RelativeLayout rlCurrencyList, @NonNull RelativeLayout rlMap,
      @NonNull TextView tvAboutDesc, @NonNull TextView tvAboutLabel,
      @NonNull TextView tvContactBankDesc, @NonNull TextView tvContactBankLabel,
      @NonNull TextView tvExchangeDesc, @NonNull TextView tvExchangeLabel,
      @NonNull TextView tvMapDesc, @NonNull TextView tvMapLabel) {
    this.rootView = rootView;
    this.llCurrency = llCurrency;
    this.rlAboutApp = rlAboutApp;
    this.rlContactBank = rlContactBank;
    this.rlCurrency = rlCurrency;
    this.rlCurrencyList = rlCurrencyList;
    this.rlMap = rlMap;
    this.tvAboutDesc = tvAboutDesc;
    this.tvAboutLabel = tvAboutLabel;
    this.tvContactBankDesc = tvContactBankDesc;
    this.tvContactBankLabel = tvContactBankLabel;
    this.tvExchangeDesc = tvExchangeDesc;
    this.tvExchangeLabel = tvExchangeLabel;
    this.tvMapDesc = tvMapDesc;
    this.tvMapLabel = tvMapLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no ViewGroup is available to generate the root's layout parameters. The
    // caller must add the view itself with suitable parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and attachToParent is handled here instead. parent must
    // be non-null when the flag is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: every failed lookup breaks to the code after it,
    // carrying the failing id in id. For example, if rl_map is absent, the first five lookups
    // succeed and id is set to R.id.rl_map. The break then skips the remaining eight lookups and
    // the constructor, and the thrown message names rl_map.
    missingId: {
      id = R.id.ll_currency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, R.id.ll_currency);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.rl_about_app;
      RelativeLayout rlAboutApp = ViewBindings.findChildViewById(rootView, R.id.rl_about_app);
      if (rlAboutApp == null) {
        break missingId;
      }

      id = R.id.rl_contact_bank;
      RelativeLayout rlContactBank = ViewBindings.findChildViewById(rootView, R.id.rl_contact_bank);
      if (rlContactBank == null) {
        break missingId;
      }

      id = R.id.rl_currency;
      RelativeLayout rlCurrency = ViewBindings.findChildViewById(rootView, R.id.rl_currency);
      if (rlCurrency == null) {
        break missingId;
      }

      id = R.id.rl_currency_list;
      RelativeLayout rlCurrencyList = ViewBindings.findChildViewById(rootView,
          R.id.rl_currency_list);
      if (rlCurrencyList == null) {
        break missingId;
      }

      id = R.id.rl_map;
      RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, R.id.rl_map);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.tv_about_desc;
      TextView tvAboutDesc = ViewBindings.findChildViewById(rootView, R.id.tv_about_desc);
      if (tvAboutDesc == null) {
        break missingId;
      }

      id = R.id.tv_about_label;
      TextView tvAboutLabel = ViewBindings.findChildViewById(rootView, R.id.tv_about_label);
      if (tvAboutLabel == null) {
        break missingId;
      }

      id = R.id.tv_contact_bank_desc;
      TextView tvContactBankDesc = ViewBindings.findChildViewById(rootView,
          R.id.tv_contact_bank_desc);
      if (tvContactBankDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_bank_label;
      TextView tvContactBankLabel = ViewBindings.findChildViewById(rootView,
          R.id.tv_contact_bank_label);
      if (tvContactBankLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_desc;
      TextView tvExchangeDesc = ViewBindings.findChildViewById(rootView, R.id.tv_exchange_desc);
      if (tvExchangeDesc == null) {
        break missingId;
      }

      id = R.id.tv_exchange_label;
      TextView tvExchangeLabel = ViewBindings.findChildViewById(rootView, R.id.tv_exchange_label);
      if (tvExchangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_map_desc;
      TextView tvMapDesc = ViewBindings.findChildViewById(rootView, R.id.tv_map_desc);
      if (tvMapDesc == null) {
        break missingId;
      }

      id = R.id.tv_map_label;
      TextView tvMapLabel = ViewBindings.findChildViewById(rootView, R.id.tv_map_label);
      if (tvMapLabel == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, as getRoot declares. Binding a view of
      // another class fails here with ClassCastException.
      return new FragmentOtherBinding((ConstraintLayout) rootView, llCurrency, rlAboutApp,
          rlContactBank, rlCurrency, rlCurrencyList, rlMap, tvAboutDesc, tvAboutLabel,
          tvContactBankDesc, tvContactBankLabel, tvExchangeDesc, tvExchangeLabel, tvMapDesc,
          tvMapLabel);
    }
    // getResourceName yields the full package:type/entry name of the id assigned just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
