/*
 * Holds typed references to the views of the activity_accunt_info layout so callers can reach them
 * without repeated lookups. Either inflate overload produces the root view and hands it to bind,
 * which finds each required child by id in a fixed order and builds the immutable holder. bind can
 * also be called directly on a view inflated elsewhere. The first id that cannot be found stops
 * the search and is reported by resource name in a NullPointerException, so a binding is only
 * returned fully populated. The toolbar child is wrapped in its own ToolBarBinding, which nests
 * that binding inside this one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class AccountInfoBinding implements ViewBinding {
  /**
   * The view the layout was inflated into. bind requires rootView to be a SwipeRefreshLayout and
   * throws ClassCastException otherwise.
   */
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final LinearLayout fillLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NonScrollListView transactionList;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final RelativeLayout accountInfoLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the same object as root. bind assigns the root view here instead of searching for a
   * child, so refresh handling and getRoot act on one widget.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView fillText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView qrText;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final TextView titleText;

  /**
   * Nested binding produced by ToolBarBinding.bind from the child found under the id toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TextView balanceText;

  /**
   * Private, so instances come only from bind, which passes the arguments only after every lookup
   * has returned non-null.
   */
  private AccountInfoBinding(@NonNull SwipeRefreshLayout root, @NonNull TextView accountNumberText,
      @NonNull TextView accountNameText, @NonNull LinearLayout fillLayout,
      @NonNull ImageView logoImage, @NonNull NonScrollListView transactionList,
      @NonNull LinearLayout paymentLayout, @NonNull LinearLayout qrCodeLayout,
      @NonNull RelativeLayout accountInfoLayout, @NonNull TextView summaryText,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView fillText, @NonNull TextView payText, @NonNull TextView qrText,
      @NonNull TextView vipText, @NonNull TextView titleText, @NonNull ToolBarBinding toolbar,
      @NonNull ViewFlipper viewFlipper, @NonNull LinearLayout historyLayout,
      @NonNull TextView balanceText) {
    this.root = root;
    this.accountNumberText = accountNumberText;
    this.accountNameText = accountNameText;
    this.fillLayout = fillLayout;
    this.logoImage = logoImage;
    this.transactionList = transactionList;
    this.paymentLayout = paymentLayout;
    this.qrCodeLayout = qrCodeLayout;
    this.accountInfoLayout = accountInfoLayout;
    this.summaryText = summaryText;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.fillText = fillText;
    this.payText = payText;
    this.qrText = qrText;
    this.vipText = vipText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
    this.historyLayout = historyLayout;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  /**
   * Overload with no parent, so no parent layout params are applied during inflation and nothing
   * is attached.
   */
  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, then adds the view by
    // hand. This way the returned view is the layout root itself rather than the parent, and bind
    // needs the layout root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_accunt_info, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup that returns null breaks out of this block. The code after the block runs only
    // on failure, because success returns from inside it.
    missingId: {
      id = R.id.accauntnum;
      TextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = R.id.account;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.fill;
      LinearLayout fillLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillLayout == null) {
        break missingId;
      }

      id = R.id.ivLogoAccount;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.list_1;
      NonScrollListView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.qrcode;
      LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.rlAccountInfo;
      RelativeLayout accountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = R.id.summ;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.svAccountInfo;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // There is no lookup here: the root itself fills the refreshLayout slot. This cast runs
      // after the first ten lookups, so a root of another type throws ClassCastException only once
      // those ten views were found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.textfill;
      TextView fillText = ViewBindings.findChildViewById(rootView, id);
      if (fillText == null) {
        break missingId;
      }

      id = R.id.textpay;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.textqr;
      TextView qrText = ViewBindings.findChildViewById(rootView, id);
      if (qrText == null) {
        break missingId;
      }

      id = R.id.textvip;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.title_text_1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound through its own binding, so the toolbar's inner views are reached through the
      // toolbar field rather than as fields here.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.vf;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.vipiska;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.yourbalance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // Reaching this point means all nineteen child lookups succeeded.
      return new AccountInfoBinding((SwipeRefreshLayout) rootView, accountNumberText, accountNameText,
          fillLayout, logoImage, transactionList, paymentLayout, qrCodeLayout, accountInfoLayout,
          summaryText, scrollView, refreshLayout, fillText, payText, qrText, vipText, titleText,
          binding_toolbar, viewFlipper, historyLayout, balanceText);
    }
    // Turns the failing numeric id into its resource name for the message. For example, if summ is
    // absent, the eight earlier lookups succeed, id holds R.id.summ, and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
