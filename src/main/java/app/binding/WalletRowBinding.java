/*
 * Binds the wallet_row layout, a LinearLayout root with six text views. inflate inflates detached,
 * optionally adds the root to parent, and calls bind. bind looks the text views up in the order
 * textView14, textView15, textView16, textView19, textView6 and textViewSum. The first one not
 * found is reported by resource name in a NullPointerException; otherwise the root is cast to
 * LinearLayout and all six references are stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class WalletRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Fields are numbered by lookup order, not by the id suffixes: fourthText comes from textView19
   * and fifthText from textView6.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sumText;

  private WalletRowBinding(@NonNull LinearLayout root, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sumText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sumText = sumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WalletRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving the attach until after inflation keeps the returned view as the row root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.wallet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRowBinding bind(@NonNull View rootView) {
    int id;
    // Every failure breaks out with id set to the id of the lookup that failed.
    missingId: {
      id = R.id.textView14;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.textViewSum;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      // Reaching this point means all six lookups found views. The cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new WalletRowBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          fourthText, fifthText, sumText);
    }
    // getResourceName turns the numeric id back into its name. For example, a missing textView19
    // is named here after the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
