/*
 * Binds the activity_overdraft_info layout: a ScrollView root holding a card of overdraft detail
 * texts, a toolbar, rows of operation links and two plain views. inflate builds the layout and
 * passes its root to bind. bind first casts the root to ScrollView, then looks up twenty-nine
 * children in a fixed order and wraps the toolbar in ToolBarBinding. The holder is built only when
 * every lookup succeeds; the first absent id stops bind with a NullPointerException naming it. The
 * fields root and scrollView end up as the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class OverdraftInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same ScrollView instance as scrollView, since both come
   * from one cast of rootView.
   */
  @NonNull
  private final ScrollView root;

  /**
   * Not looked up by id: it is rootView itself, so no missing-id check covers it.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound from the id cv_overdraft_info, which does not match the field name.
   */
  @NonNull
  public final CardView cardOverdraftInfo;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout llDischarge;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llOverdraftOperations;

  @NonNull
  public final LinearLayout llRepay;

  @NonNull
  public final LinearLayout llTerms;

  /**
   * Binding of the toolbar, built from the view found under the id toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvDischarge;

  @NonNull
  public final TextView tvHistory;

  /**
   * Label and value texts come in pairs (commission, from, penalty, percent, sum, till), and bind
   * checks each label before its value.
   */
  @NonNull
  public final TextView tvOverdraftCommissionLabel;

  @NonNull
  public final TextView tvOverdraftCommissionValue;

  @NonNull
  public final TextView tvOverdraftFromLabel;

  @NonNull
  public final TextView tvOverdraftFromValue;

  @NonNull
  public final TextView tvOverdraftInfo;

  @NonNull
  public final TextView tvOverdraftNumber;

  @NonNull
  public final TextView tvOverdraftPenaltyLabel;

  @NonNull
  public final TextView tvOverdraftPenaltyValue;

  @NonNull
  public final TextView tvOverdraftPercentLabel;

  @NonNull
  public final TextView tvOverdraftPercentValue;

  @NonNull
  public final TextView tvOverdraftSumLabel;

  @NonNull
  public final TextView tvOverdraftSumValue;

  @NonNull
  public final TextView tvOverdraftTillLabel;

  @NonNull
  public final TextView tvOverdraftTillValue;

  @NonNull
  public final TextView tvOverdraftType;

  @NonNull
  public final TextView tvRepay;

  @NonNull
  public final TextView tvTerms;

  /**
   * viewBottom and viewTop are typed as plain View, so any view class under the ids view_bottom
   * and view_top satisfies the lookup.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which passes a non-null argument for every
   * parameter.
   */
  private OverdraftInfoBinding(@NonNull ScrollView root, @NonNull ScrollView scrollView,
      @NonNull CardView cardOverdraftInfo, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout llDischarge, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llOverdraftOperations, @NonNull LinearLayout llRepay,
      @NonNull LinearLayout llTerms, @NonNull ToolBarBinding toolbar, @NonNull TextView tvDischarge,
      @NonNull TextView tvHistory, @NonNull TextView tvOverdraftCommissionLabel,
      @NonNull TextView tvOverdraftCommissionValue, @NonNull TextView tvOverdraftFromLabel,
      @NonNull TextView tvOverdraftFromValue, @NonNull TextView tvOverdraftInfo,
      @NonNull TextView tvOverdraftNumber, @NonNull TextView tvOverdraftPenaltyLabel,
      @NonNull TextView tvOverdraftPenaltyValue, @NonNull TextView tvOverdraftPercentLabel,
      @NonNull TextView tvOverdraftPercentValue, @NonNull TextView tvOverdraftSumLabel,
      @NonNull TextView tvOverdraftSumValue, @NonNull TextView tvOverdraftTillLabel,
      @NonNull TextView tvOverdraftTillValue, @NonNull TextView tvOverdraftType,
      @NonNull TextView tvRepay, @NonNull TextView tvTerms, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.root = root;
    this.scrollView = scrollView;
    this.cardOverdraftInfo = cardOverdraftInfo;
    this.linearLayout4 = linearLayout4;
    this.llDischarge = llDischarge;
    this.llHistory = llHistory;
    this.llOverdraftOperations = llOverdraftOperations;
    this.llRepay = llRepay;
    this.llTerms = llTerms;
    this.toolbar = toolbar;
    this.tvDischarge = tvDischarge;
    this.tvHistory = tvHistory;
    this.tvOverdraftCommissionLabel = tvOverdraftCommissionLabel;
    this.tvOverdraftCommissionValue = tvOverdraftCommissionValue;
    this.tvOverdraftFromLabel = tvOverdraftFromLabel;
    this.tvOverdraftFromValue = tvOverdraftFromValue;
    this.tvOverdraftInfo = tvOverdraftInfo;
    this.tvOverdraftNumber = tvOverdraftNumber;
    this.tvOverdraftPenaltyLabel = tvOverdraftPenaltyLabel;
    this.tvOverdraftPenaltyValue = tvOverdraftPenaltyValue;
    this.tvOverdraftPercentLabel = tvOverdraftPercentLabel;
    this.tvOverdraftPercentValue = tvOverdraftPercentValue;
    this.tvOverdraftSumLabel = tvOverdraftSumLabel;
    this.tvOverdraftSumValue = tvOverdraftSumValue;
    this.tvOverdraftTillLabel = tvOverdraftTillLabel;
    this.tvOverdraftTillValue = tvOverdraftTillValue;
    this.tvOverdraftType = tvOverdraftType;
    this.tvRepay = tvRepay;
    this.tvTerms = tvTerms;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  /**
   * Returns the root as ScrollView, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static OverdraftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout root, not the parent; this root is what
    // bind inspects.
    View root = inflater.inflate(R.layout.activity_overdraft_info, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftInfoBinding bind(@NonNull View rootView) {
    // Id of the view being looked up; reported if that view is missing.
    int id;
    // Any break in this block skips the return and falls through to the error path, where id holds
    // the id of the failed lookup.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ScrollView fails here with
      // ClassCastException, ahead of all missing-id checks.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookup order decides which id is reported. If both cv_overdraft_info and view_top are
      // absent, the break happens at cv_overdraft_info and only that id is named.
      id = R.id.cv_overdraft_info;
      CardView cardOverdraftInfo = ViewBindings.findChildViewById(rootView, R.id.cv_overdraft_info);
      if (cardOverdraftInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_discharge;
      LinearLayout llDischarge = ViewBindings.findChildViewById(rootView, R.id.ll_discharge);
      if (llDischarge == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, R.id.ll_history);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_overdraft_operations;
      LinearLayout llOverdraftOperations = ViewBindings.findChildViewById(rootView, R.id.ll_overdraft_operations);
      if (llOverdraftOperations == null) {
        break missingId;
      }

      id = R.id.ll_repay;
      LinearLayout llRepay = ViewBindings.findChildViewById(rootView, R.id.ll_repay);
      if (llRepay == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, R.id.ll_terms);
      if (llTerms == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is only used to build its own binding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind resolves views inside the toolbar. It runs only once the toolbar view
      // itself was found, and before the remaining text views are checked.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_discharge;
      TextView tvDischarge = ViewBindings.findChildViewById(rootView, R.id.tv_discharge);
      if (tvDischarge == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, R.id.tv_history);
      if (tvHistory == null) {
        break missingId;
      }

      // Each label is checked before its value. With the commission label present and its value
      // absent, id holds R.id.tv_overdraft_commission_value when the block is left.
      id = R.id.tv_overdraft_commission_label;
      TextView tvOverdraftCommissionLabel = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_commission_label);
      if (tvOverdraftCommissionLabel == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_commission_value;
      TextView tvOverdraftCommissionValue = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_commission_value);
      if (tvOverdraftCommissionValue == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_from_label;
      TextView tvOverdraftFromLabel = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_from_label);
      if (tvOverdraftFromLabel == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_from_value;
      TextView tvOverdraftFromValue = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_from_value);
      if (tvOverdraftFromValue == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_info;
      TextView tvOverdraftInfo = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_info);
      if (tvOverdraftInfo == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_number;
      TextView tvOverdraftNumber = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_number);
      if (tvOverdraftNumber == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_penalty_label;
      TextView tvOverdraftPenaltyLabel = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_penalty_label);
      if (tvOverdraftPenaltyLabel == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_penalty_value;
      TextView tvOverdraftPenaltyValue = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_penalty_value);
      if (tvOverdraftPenaltyValue == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_percent_label;
      TextView tvOverdraftPercentLabel = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_percent_label);
      if (tvOverdraftPercentLabel == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_percent_value;
      TextView tvOverdraftPercentValue = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_percent_value);
      if (tvOverdraftPercentValue == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_sum_label;
      TextView tvOverdraftSumLabel = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_sum_label);
      if (tvOverdraftSumLabel == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_sum_value;
      TextView tvOverdraftSumValue = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_sum_value);
      if (tvOverdraftSumValue == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_till_label;
      TextView tvOverdraftTillLabel = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_till_label);
      if (tvOverdraftTillLabel == null) {
        break missingId;
      }

      id = R.id.tv_overdraft_till_value;
      TextView tvOverdraftTillValue = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_till_value);
      if (tvOverdraftTillValue == null) {
        break missingId;
      }

      // tv_overdraft_type is checked after the till pair, so the type text is only checked once
      // all six label/value pairs were found.
      id = R.id.tv_overdraft_type;
      TextView tvOverdraftType = ViewBindings.findChildViewById(rootView, R.id.tv_overdraft_type);
      if (tvOverdraftType == null) {
        break missingId;
      }

      id = R.id.tv_repay;
      TextView tvRepay = ViewBindings.findChildViewById(rootView, R.id.tv_repay);
      if (tvRepay == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, R.id.tv_terms);
      if (tvTerms == null) {
        break missingId;
      }

      // view_bottom and view_top are the last two checks; reaching the constructor means all
      // twenty-nine lookups returned a view.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, R.id.view_bottom);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, R.id.view_top);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as scrollView, both the same ScrollView. The
      // argument order must match the constructor's parameters: many share the type TextView, so a
      // swap would still compile.
      return new OverdraftInfoBinding((ScrollView) rootView, scrollView, cardOverdraftInfo,
          linearLayout4, llDischarge, llHistory, llOverdraftOperations, llRepay, llTerms,
          binding_toolbar, tvDischarge, tvHistory, tvOverdraftCommissionLabel,
          tvOverdraftCommissionValue, tvOverdraftFromLabel, tvOverdraftFromValue, tvOverdraftInfo,
          tvOverdraftNumber, tvOverdraftPenaltyLabel, tvOverdraftPenaltyValue,
          tvOverdraftPercentLabel, tvOverdraftPercentValue, tvOverdraftSumLabel, tvOverdraftSumValue,
          tvOverdraftTillLabel, tvOverdraftTillValue, tvOverdraftType, tvRepay, tvTerms, viewBottom,
          viewTop);
    }
    // getResourceName turns the int id into the package:id/name form. If only view_top is absent,
    // the message reads "Missing required view with ID: <package>:id/view_top".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate and bind are not
    // forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
