/*
 * Binds the views of R.layout.currency_app_widget: a LinearLayout root, a date TextView, a
 * ProgressBar, an ImageView and two inner LinearLayouts. inflate builds the tree and passes it to
 * bind. bind resolves the five children in a fixed order and constructs the binding only when each
 * one is present. Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class CurrencyAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView date;

  /**
   * Filled from the id prog, so the field name and the layout id differ. A renamed id has to be
   * changed in bind's lookup, not here.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the id refbut, which does not match the field name.
   */
  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout widToolbar;

  private CurrencyAppWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ProgressBar progressBar, @NonNull ImageView refreshButton,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout widToolbar) {
    this.root = rootView;
    this.date = date;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.rootContainer = rootContainer;
    this.widToolbar = widToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CurrencyAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout parameters. Attaching, if
    // requested, happens once on the next line.
    View root = inflater.inflate(R.layout.currency_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyAppWidgetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.prog;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.root_container;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.wid_toolbar;
      LinearLayout widToolbar = ViewBindings.findChildViewById(rootView, id);
      if (widToolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose top view is another class fails here with
      // ClassCastException, not with the missing-view error.
      return new CurrencyAppWidgetBinding((LinearLayout) rootView, date, progressBar, refreshButton,
          rootContainer, widToolbar);
    }
    // Only the first missing view in lookup order is reported. For example, if both date and prog
    // are absent, the message names date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
