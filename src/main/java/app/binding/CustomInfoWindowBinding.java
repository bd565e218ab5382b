/*
 * Wraps the custom_info_window layout, exposing its seven text views as public final fields and
 * its ConstraintLayout root through getRoot. The inflate overloads create the layout and delegate
 * to bind. bind resolves each view by id and fails with a NullPointerException that names the
 * first id it cannot find. Once built, a binding only holds references and never looks views up
 * again.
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

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the tv_ prefix of their ids, so addressText is the view with id
   * tv_address_text and infoName is tv_info_name.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView infoAddress;

  @NonNull
  public final TextView infoName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final TextView scheduleValue;

  private CustomInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText, @NonNull TextView infoAddress, @NonNull TextView infoName,
      @NonNull TextView phone, @NonNull TextView phoneValue, @NonNull TextView schedule,
      @NonNull TextView scheduleValue) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.infoAddress = infoAddress;
    this.infoName = infoName;
    this.phone = phone;
    this.phoneValue = phoneValue;
    this.schedule = schedule;
    this.scheduleValue = scheduleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching is done by addView below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both tv_address_text and tv_phone are absent, the error
      // names tv_address_text.
      id = R.id.tv_address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_info_address;
      TextView infoAddress = ViewBindings.findChildViewById(rootView, id);
      if (infoAddress == null) {
        break missingId;
      }

      id = R.id.tv_info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.tv_schedule_value;
      TextView scheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (scheduleValue == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new CustomInfoWindowBinding((ConstraintLayout) rootView, addressText, infoAddress,
          infoName, phone, phoneValue, schedule, scheduleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
