/*
 * Wraps the views of the row_pay_confirm_detail layout, with a LinearLayout as the root. bind
 * exposes that root again as container and looks up the tvLabelDetail and tvValueDetail children.
 * If either is absent, bind throws a NullPointerException naming the missing id.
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

public final class RowPayConfirmDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the same object that is stored in container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id. It is the root view itself, so it never triggers the missing-view error.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelDetail;

  @NonNull
  public final TextView valueDetail;

  private RowPayConfirmDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView labelDetail, @NonNull TextView valueDetail) {
    this.rootView = rootView;
    this.container = container;
    this.labelDetail = labelDetail;
    this.valueDetail = valueDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPayConfirmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPayConfirmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_pay_confirm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPayConfirmDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Casts before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before either id is checked.
      LinearLayout container = (LinearLayout) rootView;

      // The fields are named labelDetail and valueDetail, but the ids are tvLabelDetail and
      // tvValueDetail. A missing label is reported before a missing value.
      id = R.id.tvLabelDetail;
      TextView labelDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelDetail == null) {
        break missingId;
      }

      id = R.id.tvValueDetail;
      TextView valueDetail = ViewBindings.findChildViewById(rootView, id);
      if (valueDetail == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as container, so both fields hold the
      // same LinearLayout.
      return new RowPayConfirmDetailBinding((LinearLayout) rootView, container, labelDetail, valueDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
