/*
 * Binds the exchange-rate screen layout to one holder object, so the screen can use its two
 * currency spinners, the two edit fields, the rate header and rows, and the toolbar through typed
 * fields. The inflate methods create the layout and pass its root to bind. bind resolves each
 * child by id in a fixed order and either returns a fully populated holder or throws after the
 * first id it cannot find. The toolbar is stored as its own nested binding, built from the toolbar
 * view found here, rather than as a plain view.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ActivityExchangeRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText add;

  /**
   * A child found by id below the root, distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout exchangeLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout ratesLayout;

  @NonNull
  public final EditText show;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * A nested binding for the included toolbar layout, not the toolbar view itself; its children
   * are reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView buyLabel;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView exchangeCalcLabel;

  @NonNull
  public final TextView nbtLabel;

  @NonNull
  public final TextView sellLabel;

  @NonNull
  public final TextView toolbarLabel;

  @NonNull
  public final View view;

  private ActivityExchangeRateBinding(@NonNull ConstraintLayout rootView, @NonNull EditText add,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView image,
      @NonNull LinearLayout exchangeLayout, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout ratesLayout, @NonNull EditText show, @NonNull Spinner spinner1,
      @NonNull Spinner spinner2, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull ToolBarBinding toolbar, @NonNull TextView buyLabel, @NonNull TextView emptyLabel,
      @NonNull TextView exchangeCalcLabel, @NonNull TextView nbtLabel, @NonNull TextView sellLabel,
      @NonNull TextView toolbarLabel, @NonNull View view) {
    this.rootView = rootView;
    this.add = add;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.exchangeLayout = exchangeLayout;
    this.headerLayout = headerLayout;
    this.ratesLayout = ratesLayout;
    this.show = show;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.buyLabel = buyLabel;
    this.emptyLabel = emptyLabel;
    this.exchangeCalcLabel = exchangeCalcLabel;
    this.nbtLabel = nbtLabel;
    this.sellLabel = sellLabel;
    this.toolbarLabel = toolbarLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, for when the caller places the root
    // itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the layout root, not the parent. The
    // parent still supplies layout params, and addView below performs any requested attachment.
    View root = inflater.inflate(tj.itservice.tawhidbank.R.layout.activity_exchange_rate, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRateBinding bind(@NonNull View rootView) {
    int id;
    // Before each of the eighteen lookups, id is overwritten. A break therefore leaves the id of
    // the first missing child, and the code after the block reports only that one, even if later
    // ids are also missing.
    missingId: {
      id = R.id.add;
      EditText add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.ll_exchange;
      LinearLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.ll_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.ll_rates;
      LinearLayout ratesLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratesLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.show;
      EditText show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.sp_1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.sp_2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.toolbar;
      // The toolbar is fetched as a plain View first so that a missing toolbar is reported through
      // the same missing-id path as the other children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Builds the nested binding from the found toolbar view. This happens before the remaining
      // lookups, so the toolbar's own children are resolved even if a later child here turns out
      // to be missing.
      ToolBarBinding toolbinding_toolbar = ToolBarBinding.bind(toolbar);

      id = tj.itservice.tawhidbank.R.id.tv_buy_label;
      TextView buyLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_empty_label;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_exchange_calc_label;
      TextView exchangeCalcLabel = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCalcLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_nbt_label;
      TextView nbtLabel = ViewBindings.findChildViewById(rootView, id);
      if (nbtLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_sell_label;
      TextView sellLabel = ViewBindings.findChildViewById(rootView, id);
      if (sellLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_toolbar_label;
      TextView toolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root must be a ConstraintLayout, or the cast
      // fails with a ClassCastException.
      return new ActivityExchangeRateBinding((ConstraintLayout) rootView, add, constraintLayout, image,
          exchangeLayout, headerLayout, ratesLayout, show, spinner1, spinner2, textView2, textView3,
          toolbinding_toolbar, buyLabel, emptyLabel, exchangeCalcLabel, nbtLabel, sellLabel,
          toolbarLabel, view);
    }
    // Turns the numeric id into its full resource name for the exception text. Because the id
    // comes from the app's own R class, it refers to a declared resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
