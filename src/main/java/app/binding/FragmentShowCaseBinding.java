/*
 * Exposes the RecyclerView and TextView of the fragment_show_case layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which resolves the RecyclerView and then
 * the TextView and throws a NullPointerException naming the first absent id. A returned binding
 * therefore holds both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentShowCaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView showCaseList;

  @NonNull
  public final TextView showCaseText;

  private FragmentShowCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView showCaseList, @NonNull TextView showCaseText) {
    this.rootView = rootView;
    this.showCaseList = showCaseList;
    this.showCaseText = showCaseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. If attachToParent is true, a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_show_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowCaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.rv_show_case;
      RecyclerView showCaseList = ViewBindings.findChildViewById(rootView, id);
      if (showCaseList == null) {
        break missingId;
      }

      id = R.id.tv_show_case;
      TextView showCaseText = ViewBindings.findChildViewById(rootView, id);
      if (showCaseText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentShowCaseBinding((ConstraintLayout) rootView, showCaseList, showCaseText);
    }
    // When the list is absent the checks stop at once, so the message names rv_show_case even if
    // tv_show_case is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
