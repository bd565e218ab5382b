/*
 * Holds typed references to the views of the item_recycler_limit layout: one horizontal progress
 * bar plus eight text views. inflate creates the layout from resources and passes its root to
 * bind, and bind can also wrap a view inflated elsewhere. Lookups run in field order, and the
 * first absent ID stops binding with an exception that names it. All fields are final, so an
 * instance stays tied to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class RecyclerLimitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ProgressBar, so its progress and maximum can be set without a cast.
   */
  @NonNull
  public final ProgressBar pbHorizontal;

  @NonNull
  public final TextView tvCurrencyCurrent;

  @NonNull
  public final TextView tvCurrencyLimit;

  @NonNull
  public final TextView tvExpenditure;

  @NonNull
  public final TextView tvExpenditureText;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLimitText;

  @NonNull
  public final TextView tvRemained;

  private RecyclerLimitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbHorizontal, @NonNull TextView tvCurrencyCurrent,
      @NonNull TextView tvCurrencyLimit, @NonNull TextView tvExpenditure,
      @NonNull TextView tvExpenditureText, @NonNull TextView tvInfo, @NonNull TextView tvLimit,
      @NonNull TextView tvLimitText, @NonNull TextView tvRemained) {
    this.rootView = rootView;
    this.pbHorizontal = pbHorizontal;
    this.tvCurrencyCurrent = tvCurrencyCurrent;
    this.tvCurrencyLimit = tvCurrencyLimit;
    this.tvExpenditure = tvExpenditure;
    this.tvExpenditureText = tvExpenditureText;
    this.tvInfo = tvInfo;
    this.tvLimit = tvLimit;
    this.tvLimitText = tvLimitText;
    this.tvRemained = tvRemained;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLimitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLimitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so LayoutInflater returns the item's own root, which bind requires, instead
    // of the parent.
    View root = inflater.inflate(R.layout.item_recycler_limit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLimitItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Every lookup shares one id variable, and a break leaves it at the ID that failed. For
    // example, if tv_limit is absent, id equals R.id.tv_limit when control reaches the throw.
    missingId: {
      id = R.id.pb_horizontal;
      ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_currency_current;
      TextView tvCurrencyCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCurrent == null) {
        break missingId;
      }

      id = R.id.tv_currency_limit;
      TextView tvCurrencyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyLimit == null) {
        break missingId;
      }

      id = R.id.tv_expenditure;
      TextView tvExpenditure = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenditure == null) {
        break missingId;
      }

      id = R.id.tv_expenditure_text;
      TextView tvExpenditureText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenditureText == null) {
        break missingId;
      }

      // ID naming is mixed here: tvInfo and tvRemained are camel case while the others use
      // underscores. Each constant must match the layout's ID exactly.
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_text;
      TextView tvLimitText = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitText == null) {
        break missingId;
      }

      id = R.id.tvRemained;
      TextView tvRemained = ViewBindings.findChildViewById(rootView, id);
      if (tvRemained == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException after all lookups succeed.
      return new RecyclerLimitItemBinding((ConstraintLayout) rootView, pbHorizontal,
          tvCurrencyCurrent, tvCurrencyLimit, tvExpenditure, tvExpenditureText, tvInfo, tvLimit,
          tvLimitText, tvRemained);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
