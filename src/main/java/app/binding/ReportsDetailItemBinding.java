/*
 * Binds a report detail row: a LinearLayout root holding a label card and name and value
 * TextViews. bind looks up cv_label, tv_name and tv_value in that order. Reaching the constructor
 * means all three were found. Otherwise the first absent id is turned into its resource name and
 * thrown as a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ReportsDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView labelCard;

  @NonNull
  public final TextView nameText;

  /**
   * nameText and valueText share a type, so the layout ids alone decide which one is which; a swap
   * in the layout would still bind without error.
   */
  @NonNull
  public final TextView valueText;

  private ReportsDetailItemBinding(@NonNull LinearLayout rootView, @NonNull CardView labelCard,
      @NonNull TextView nameText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.labelCard = labelCard;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.reports_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only the first failure is reported: with tv_name and tv_value both missing, the block is
    // left at tv_name and the message names tv_name alone.
    missingId: {
      id = R.id.cv_label;
      CardView labelCard = ViewBindings.findChildViewById(rootView, id);
      if (labelCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of any other type throws ClassCastException
      // after the lookups.
      return new ReportsDetailItemBinding((LinearLayout) rootView, labelCard, nameText, valueText);
    }
    // getResourceName throws NotFoundException for an id it does not know. The ids here come from
    // R, so they resolve, and a missing tv_value gives a message ending in id/tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
