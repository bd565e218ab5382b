/*
 * Gives typed access to the activity_money_transfer_list layout, whose root is a
 * SwipeRefreshLayout. bind finds two buttons, a LinearLayout, a ListView and the toolbar by id.
 * The swipe layout needs no lookup because it is the root itself. The result exposes that root
 * twice, through getRoot and through the swipeRefreshLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class MoneyTransferListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnReceiveMoney;

  @NonNull
  public final AppCompatButton btnSendMoney;

  @NonNull
  public final LinearLayout llMoneyTransferButtons;

  @NonNull
  public final ListView lvMoneyTransfer;

  /**
   * The same object getRoot returns, exposed here by name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolBarBinding toolbar;

  private MoneyTransferListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton btnReceiveMoney, @NonNull AppCompatButton btnSendMoney,
      @NonNull LinearLayout llMoneyTransferButtons, @NonNull ListView lvMoneyTransfer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnReceiveMoney = btnReceiveMoney;
    this.btnSendMoney = btnSendMoney;
    this.llMoneyTransferButtons = llMoneyTransferButtons;
    this.lvMoneyTransfer = lvMoneyTransfer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the SwipeRefreshLayout root rather than the parent;
    // attaching, which needs a non-null parent, follows by hand.
    View root = inflater.inflate(R.layout.activity_money_transfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyTransferListBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting: the first missing id in this sequence is the one named.
      id = R.id.btnReceiveMoney;
      AppCompatButton btnReceiveMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveMoney == null) {
        break missingId;
      }

      id = R.id.btnSendMoney;
      AppCompatButton btnSendMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMoney == null) {
        break missingId;
      }

      id = R.id.llMoneyTransferButtons;
      LinearLayout llMoneyTransferButtons = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyTransferButtons == null) {
        break missingId;
      }

      id = R.id.lvMoneyTransfer;
      ListView lvMoneyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (lvMoneyTransfer == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another type throws ClassCastException
      // here. That happens after the four lookups above have passed but before the toolbar is
      // checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped only after the toolbar view was found; anything ToolBarBinding.bind throws
      // propagates as is.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // rootView and swipeRefreshLayout receive the same object.
      return new MoneyTransferListBinding((SwipeRefreshLayout) rootView, btnReceiveMoney,
          btnSendMoney, llMoneyTransferButtons, lvMoneyTransfer, swipeRefreshLayout,
          binding_toolbar);
    }
    // Reached only by a break; e.g. if lvMoneyTransfer is absent but the buttons exist, id holds
    // R.id.lvMoneyTransfer and the message ends in id/lvMoneyTransfer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
