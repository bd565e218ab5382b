/*
 * Holds typed references to five views of the fragment_services layout, whose root must be a
 * ScrollView. The inflate overloads create the layout and hand its root to bind. bind looks up
 * allserv, calc_clear_txt_Prise, flPayment, mainLinear and search in that order. It returns a
 * holder only if all of them are present; otherwise it throws a NullPointerException naming the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentServicesBinding implements ViewBinding {
  /**
   * Root returned by getRoot; typed as ScrollView because bind casts rootView to that type.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final LinearLayout allserv;

  /**
   * Looked up by the id calc_clear_txt_Prise, whose mixed case must match the layout exactly.
   */
  @NonNull
  public final AppCompatButton calcClearTxtPrise;

  @NonNull
  public final FrameLayout flPayment;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final EditText search;

  private FragmentServicesBinding(@NonNull ScrollView root, @NonNull LinearLayout allserv,
      @NonNull AppCompatButton calcClearTxtPrise, @NonNull FrameLayout flPayment,
      @NonNull LinearLayout mainLinear, @NonNull EditText search) {
    this.root = root;
    this.allserv = allserv;
    this.calcClearTxtPrise = calcClearTxtPrise;
    this.flPayment = flPayment;
    this.mainLinear = mainLinear;
    this.search = search;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Id of the view being looked up; reported if that view is missing.
    int id;
    // Each lookup stores its id first, so the error path after the block can name the view whose
    // lookup failed. For example, with allserv found and calc_clear_txt_Prise absent, the message
    // names calc_clear_txt_Prise.
    missingId: {
      id = R.id.allserv;
      LinearLayout allserv = ViewBindings.findChildViewById(rootView, R.id.allserv);
      if (allserv == null) {
        break missingId;
      }

      id = R.id.calc_clear_txt_Prise;
      AppCompatButton calcClearTxtPrise = ViewBindings.findChildViewById(rootView, R.id.calc_clear_txt_Prise);
      if (calcClearTxtPrise == null) {
        break missingId;
      }

      id = R.id.flPayment;
      FrameLayout flPayment = ViewBindings.findChildViewById(rootView, R.id.flPayment);
      if (flPayment == null) {
        break missingId;
      }

      id = R.id.mainLinear;
      LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, R.id.mainLinear);
      if (mainLinear == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, R.id.search);
      if (search == null) {
        break missingId;
      }

      // The ScrollView cast is reached only after all five children were found.
      return new FragmentServicesBinding((ScrollView) rootView, allserv, calcClearTxtPrise,
          flPayment, mainLinear, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
