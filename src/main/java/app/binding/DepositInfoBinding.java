/*
 * Binds the activity_deposit_info screen to typed final fields: a SwipeRefreshLayout root holding
 * a scroll view, text fields, layouts, two ViewFlippers, a NonScrollListView and an included
 * toolbar. inflate produces the tree and passes it to bind. bind finds every required child by id
 * in a fixed sequence, binds the toolbar subtree through ToolBarBinding, and then calls the
 * private constructor. The first id not found ends the sequence with a NullPointerException
 * carrying its resource name, so a returned binding has no absent views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.tawhidbank.R;

public final class DepositInfoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Field names do not always match layout ids. This one comes from APP, capitalizationLayout from
   * capitalization, fillLayout from fill, listView from list_1, row1 from row_1 and
   * depositInfoScroll from svDepositInfo, so check the id used in bind before editing the layout.
   */
  @NonNull
  public final TextView appText;

  @NonNull
  public final LinearLayout capitalizationLayout;

  @NonNull
  public final TextView capitalizationText;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView dateStop;

  @NonNull
  public final LinearLayout fillLayout;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final TextView interestRate;

  @NonNull
  public final TextView limitation;

  /**
   * Typed as NonScrollListView, so the view with id list_1 must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final NonScrollListView listView;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView procent;

  @NonNull
  public final TextView procentLabel;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final TextView summ;

  @NonNull
  public final TextView summLabel;

  @NonNull
  public final ScrollView depositInfoScroll;

  /**
   * Not a child view: bind stores the root itself here, so this field and getRoot are the same
   * object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textFill;

  @NonNull
  public final TextView textVip;

  @NonNull
  public final TextView textWithdraw;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView toLabel;

  /**
   * Holds the ToolBarBinding that bind built from the view with id toolbar, rather than that View
   * itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final ViewFlipper vf;

  @NonNull
  public final ViewFlipper vf2;

  @NonNull
  public final LinearLayout vipiska;

  @NonNull
  public final LinearLayout withdraw;

  /**
   * Parameters are positional and most share type TextView, so the call in bind must list them in
   * exactly this order. Swapping two TextViews still type-checks and quietly binds the wrong view.
   */
  private DepositInfoBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView appText,
      @NonNull LinearLayout capitalizationLayout, @NonNull TextView capitalizationText,
      @NonNull TextView dateStart, @NonNull TextView dateStop, @NonNull LinearLayout fillLayout,
      @NonNull TextView fromLabel, @NonNull TextView interestRate, @NonNull TextView limitation,
      @NonNull NonScrollListView listView, @NonNull TextView period, @NonNull TextView procent,
      @NonNull TextView procentLabel, @NonNull RelativeLayout row1, @NonNull TextView summ,
      @NonNull TextView summLabel, @NonNull ScrollView depositInfoScroll,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textFill,
      @NonNull TextView textVip, @NonNull TextView textWithdraw, @NonNull TextView titleText1,
      @NonNull TextView toLabel, @NonNull ToolBarBinding toolbar, @NonNull ViewFlipper vf,
      @NonNull ViewFlipper vf2, @NonNull LinearLayout vipiska, @NonNull LinearLayout withdraw) {
    // Each field is assigned once here, and all are final, so a binding never changes which views
    // it refers to.
    this.rootView = rootView;
    this.appText = appText;
    this.capitalizationLayout = capitalizationLayout;
    this.capitalizationText = capitalizationText;
    this.dateStart = dateStart;
    this.dateStop = dateStop;
    this.fillLayout = fillLayout;
    this.fromLabel = fromLabel;
    this.interestRate = interestRate;
    this.limitation = limitation;
    this.listView = listView;
    this.period = period;
    this.procent = procent;
    this.procentLabel = procentLabel;
    this.row1 = row1;
    this.summ = summ;
    this.summLabel = summLabel;
    this.depositInfoScroll = depositInfoScroll;
    this.swipeRefresh = swipeRefresh;
    this.textFill = textFill;
    this.textVip = textVip;
    this.textWithdraw = textWithdraw;
    this.titleText1 = titleText1;
    this.toLabel = toLabel;
    this.toolbar = toolbar;
    this.vf = vf;
    this.vf2 = vf2;
    this.vipiska = vipiska;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach stays false here so parent only contributes layout parameters. The addView below
    // attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_deposit_info, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run top to bottom and halt at the first null, so when several ids are missing the
    // message names only the earliest, for example capitalization ahead of fill.
    missingId: {
      id = R.id.APP;
      TextView appText = ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.capitalization;
      LinearLayout capitalizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (capitalizationLayout == null) {
        break missingId;
      }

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
      LinearLayout fillLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillLayout == null) {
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

      id = R.id.list_1;
      // findChildViewById casts to the declared type, so a list_1 view of another class throws
      // ClassCastException at this assignment instead of breaking out.
      NonScrollListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.procentLabel;
      TextView procentLabel = ViewBindings.findChildViewById(rootView, id);
      if (procentLabel == null) {
        break missingId;
      }

      id = R.id.row_1;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.summ;
      TextView summ = ViewBindings.findChildViewById(rootView, id);
      if (summ == null) {
        break missingId;
      }

      id = R.id.summLabel;
      TextView summLabel = ViewBindings.findChildViewById(rootView, id);
      if (summLabel == null) {
        break missingId;
      }

      id = R.id.svDepositInfo;
      ScrollView depositInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (depositInfoScroll == null) {
        break missingId;
      }

      // This cast sits mid-sequence. If the root is not a SwipeRefreshLayout, ClassCastException
      // is thrown here, after svDepositInfo is found and before textfill is checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.textfill;
      TextView textFill = ViewBindings.findChildViewById(rootView, id);
      if (textFill == null) {
        break missingId;
      }

      id = R.id.textvip;
      TextView textVip = ViewBindings.findChildViewById(rootView, id);
      if (textVip == null) {
        break missingId;
      }

      id = R.id.textwithdraw;
      TextView textWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (textWithdraw == null) {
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

      // The toolbar is fetched as a plain View because it is then bound as its own subtree; only
      // its presence is checked here.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolBarBinding.bind passes straight out of this method, skipping the
      // missing-view message below. It also happens before vf, vf2, vipiska and withdraw are
      // checked.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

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

      id = R.id.withdraw;
      LinearLayout withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through swipeRefresh, as a field, and
      // binding_toolbar fills the toolbar field.
      return new DepositInfoBinding((SwipeRefreshLayout) rootView, appText, capitalizationLayout,
          capitalizationText, dateStart, dateStop, fillLayout, fromLabel, interestRate, limitation,
          listView, period, procent, procentLabel, row1, summ, summLabel, depositInfoScroll,
          swipeRefresh, textFill, textVip, textWithdraw, titleText1, toLabel, binding_toolbar, vf,
          vf2, vipiska, withdraw);
    }
    // Only reached through a break, when id holds the failed lookup. getResourceName turns it into
    // a package:type/name string for the message, so a missing date_stop reports its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
