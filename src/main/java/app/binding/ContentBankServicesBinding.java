/*
 * Wraps the content_bank_services layout, whose root is a ConstraintLayout and which keeps no
 * child views. inflate builds the layout and passes its root to bind, and getRoot hands that root
 * back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tj.itservice.tawhidbank.R;

public final class ContentBankServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentBankServicesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBankServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBankServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_bank_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBankServicesBinding bind(@NonNull View rootView) {
    // No child lookup happens here that could fail, so a null root is caught explicitly and
    // reported with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new ContentBankServicesBinding((ConstraintLayout) rootView);
  }
}
