/*
 * Binds the row_bank_list layout, rooted at a ConstraintLayout, to three required children: two
 * TextViews and a plain View. Both inflate overloads end in bind, which looks the children up by
 * ID in order and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class BankRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bikText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View view;

  private BankRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bikText,
      @NonNull TextView nameText, @NonNull View view) {
    this.rootView = rootView;
    this.bikText = bikText;
    this.nameText = nameText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached. When attachment is asked for it happens through addView, so the
    // returned binding's root is always the row itself, never the parent.
    View root = inflater.inflate(R.layout.row_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.tvBankBik;
      // Field names differ from the IDs: bikText comes from R.id.tvBankBik and nameText from
      // R.id.tvBankName.
      TextView bikText = ViewBindings.findChildViewById(rootView, id);
      if (bikText == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups pass.
      return new BankRowBinding((ConstraintLayout) rootView, bikText, nameText, view);
    }
    // id still holds whichever lookup broke out. For example, it is R.id.view if only that child
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
