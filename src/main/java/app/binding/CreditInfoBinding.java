/*
 * Binds the activity_credit_info screen and exposes each of its required views, plus a nested
 * toolbar binding, as non-null final fields on a LinearLayout root. Callers either inflate through
 * this class or pass an already inflated root to bind. bind resolves every ID in declaration
 * order, turns the toolbar subtree into a ToolBarBinding, and builds the instance only when all
 * lookups succeed. The first ID that cannot be found stops the work and is reported by name in a
 * NullPointerException. Nothing is looked up again after construction, so the fields stay tied to
 * the single view tree they were bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Instances come only from bind, through inflate or a direct call, because the constructor is
 * private.
 */
public final class CreditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView APP;

  @NonNull
  public final TextView accauntnum;

  @NonNull
  public final LinearLayout capitalization;

  @NonNull
  public final TextView capitalizationText;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView dateStop;

  @NonNull
  public final LinearLayout fill;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final TextView interestRate;

  @NonNull
  public final TextView limitation;

  @NonNull
  public final LinearLayout llsrok;

  @NonNull
  public final TextView nextpayDateLabel;

  @NonNull
  public final TextView nextpayment;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView procent;

  @NonNull
  public final TextView summ;

  @NonNull
  public final TextView textfill;

  @NonNull
  public final TextView textvip;

  @NonNull
  public final TextView textwithdraw;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView toLabel;

  /**
   * This field is a binding, not a View. The toolbar's own root view is reached through
   * toolbar.getRoot(), and its inner views through that binding's fields.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * v1 and v2 are typed as plain View, so any view class under these IDs satisfies the lookup.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final ViewFlipper vf;

  @NonNull
  public final ViewFlipper vf2;

  @NonNull
  public final LinearLayout vipiska;

  @NonNull
  public final WebView webview;

  @NonNull
  public final LinearLayout withdraw;

  @NonNull
  public final TextView yourbalance;

  /**
   * Stores views that bind has already resolved and checked for null. It does no lookup of its
   * own, so calling it with other arguments would skip those checks.
   */
  private CreditInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView APP,
      @NonNull TextView accauntnum, @NonNull LinearLayout capitalization,
      @NonNull TextView capitalizationText, @NonNull TextView dateStart, @NonNull TextView dateStop,
      @NonNull LinearLayout fill, @NonNull TextView fromLabel, @NonNull TextView interestRate,
      @NonNull TextView limitation, @NonNull LinearLayout llsrok,
      @NonNull TextView nextpayDateLabel, @NonNull TextView nextpayment, @NonNull TextView period,
      @NonNull TextView procent, @NonNull TextView summ, @NonNull TextView textfill,
      @NonNull TextView textvip, @NonNull TextView textwithdraw, @NonNull TextView titleText1,
      @NonNull TextView toLabel, @NonNull ToolBarBinding toolbar, @NonNull View v1,
      @NonNull View v2, @NonNull ViewFlipper vf, @NonNull ViewFlipper vf2,
      @NonNull LinearLayout vipiska, @NonNull WebView webview, @NonNull LinearLayout withdraw,
      @NonNull TextView yourbalance) {
    this.rootView = rootView;
    this.APP = APP;
    this.accauntnum = accauntnum;
    this.capitalization = capitalization;
    this.capitalizationText = capitalizationText;
    this.dateStart = dateStart;
    this.dateStop = dateStop;
    this.fill = fill;
    this.fromLabel = fromLabel;
    this.interestRate = interestRate;
    this.limitation = limitation;
    this.llsrok = llsrok;
    this.nextpayDateLabel = nextpayDateLabel;
    this.nextpayment = nextpayment;
    this.period = period;
    this.procent = procent;
    this.summ = summ;
    this.textfill = textfill;
    this.textvip = textvip;
    this.textwithdraw = textwithdraw;
    this.titleText1 = titleText1;
    this.toLabel = toLabel;
    this.toolbar = toolbar;
    this.v1 = v1;
    this.v2 = v2;
    this.vf = vf;
    this.vf2 = vf2;
    this.vipiska = vipiska;
    this.webview = webview;
    this.withdraw = withdraw;
    this.yourbalance = yourbalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only offered to the inflater here and not attached, so that adding the view
    // stays under the caller's flag.
    View root = inflater.inflate(R.layout.activity_credit_info, parent, false);
    // attachToParent set to true with a null parent fails at this call, so the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup below goes through the same id variable, and after a failure the code reports
   * whatever id holds.
   */
  @NonNull
  public static CreditInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // The lookup order does not affect the result when all views are present. It only decides
      // which ID is reported when several are missing, because the first gap ends the block.
      id = R.id.APP;
      TextView APP = ViewBindings.findChildViewById(rootView, id);
      if (APP == null) {
        break missingId;
      }

      id = R.id.accauntnum;
      TextView accauntnum = ViewBindings.findChildViewById(rootView, id);
      if (accauntnum == null) {
        break missingId;
      }

      // The local's declared type fixes the cast inside findChildViewById, so a view of another
      // class under this ID throws ClassCastException instead of the missing-view error.
      id = R.id.capitalization;
      LinearLayout capitalization = ViewBindings.findChildViewById(rootView, id);
      if (capitalization == null) {
        break missingId;
      }

      // Resource IDs use underscores, while fields use camelCase. When you rename an ID in the
      // layout, change the R.id reference here and leave the field name as it is.
      id = R.id.capitalization_text;
      TextView capitalizationText = ViewBindings.findChildViewById(rootView, id);
      if (capitalizationText == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.date_stop;
      TextView dateStop = ViewBindings.findChildViewById(rootView, id);
      if (dateStop == null) {
        break missingId;
      }

      id = R.id.fill;
      LinearLayout fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.fromLabel;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.interest_rate;
      TextView interestRate = ViewBindings.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = R.id.limitation;
      TextView limitation = ViewBindings.findChildViewById(rootView, id);
      if (limitation == null) {
        break missingId;
      }

      id = R.id.llsrok;
      LinearLayout llsrok = ViewBindings.findChildViewById(rootView, id);
      if (llsrok == null) {
        break missingId;
      }

      id = R.id.nextpay_date_label;
      TextView nextpayDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextpayDateLabel == null) {
        break missingId;
      }

      id = R.id.nextpayment;
      TextView nextpayment = ViewBindings.findChildViewById(rootView, id);
      if (nextpayment == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.procent;
      TextView procent = ViewBindings.findChildViewById(rootView, id);
      if (procent == null) {
        break missingId;
      }

      id = R.id.summ;
      TextView summ = ViewBindings.findChildViewById(rootView, id);
      if (summ == null) {
        break missingId;
      }

      id = R.id.textfill;
      TextView textfill = ViewBindings.findChildViewById(rootView, id);
      if (textfill == null) {
        break missingId;
      }

      id = R.id.textvip;
      TextView textvip = ViewBindings.findChildViewById(rootView, id);
      if (textvip == null) {
        break missingId;
      }

      id = R.id.textwithdraw;
      TextView textwithdraw = ViewBindings.findChildViewById(rootView, id);
      if (textwithdraw == null) {
        break missingId;
      }

      id = R.id.title_text_1;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.toLabel;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      // The toolbar is first found as a plain View so that its presence can be checked like any
      // other ID before it is wrapped.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so any failure while binding the toolbar's
      // children comes from ToolBarBinding and not from this method's missing-ID path.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper vf = ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      id = R.id.vf2;
      ViewFlipper vf2 = ViewBindings.findChildViewById(rootView, id);
      if (vf2 == null) {
        break missingId;
      }

      id = R.id.vipiska;
      LinearLayout vipiska = ViewBindings.findChildViewById(rootView, id);
      if (vipiska == null) {
        break missingId;
      }

      // The fully qualified name points to the same R class as the import, so this lookup behaves
      // like the others.
      id = tj.itservice.tawhidbank.R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.withdraw;
      LinearLayout withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      id = R.id.yourbalance;
      TextView yourbalance = ViewBindings.findChildViewById(rootView, id);
      if (yourbalance == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them are
      // TextViews, so swapping two still compiles but puts the wrong view in a field.
      return new CreditInfoBinding((LinearLayout) rootView, APP, accauntnum, capitalization,
          capitalizationText, dateStart, dateStop, fill, fromLabel, interestRate, limitation,
          llsrok, nextpayDateLabel, nextpayment, period, procent, summ, textfill, textvip,
          textwithdraw, titleText1, toLabel, binding_toolbar, v1, v2, vf, vf2, vipiska,
          webview, withdraw, yourbalance);
    }
    // For example, if every view up to procent is found and summ is absent, id equals R.id.summ
    // and the message names summ.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
