/*
 * Binds the payment_phone_number layout into one object with a final field for each of its
 * twenty-six required children, the toolbar among them held as a nested ToolBarBinding. inflate
 * builds the layout, optionally attaches it to a parent, and passes the root to bind. bind finds
 * each child by id in a fixed order and either returns a full instance or throws on the first id
 * it cannot find. payButton, refButton and scrollView are found by the ids button, refbut and
 * scrollView2, so the lookup in bind is the place to check which view a field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.tawhidbank.R;

public final class PaymentPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id button.
   */
  @NonNull
  public final AppCompatButton payButton;

  /**
   * Found by the id button_contacts.
   */
  @NonNull
  public final ImageButton buttonContacts;

  @NonNull
  public final TextInputEditText ePurposeValue;

  /**
   * An AutoCompleteTextView, unlike the TextInputEditText fields editText3, ePurposeValue and
   * shablonNameText.
   */
  @NonNull
  public final AutoCompleteTextView editText2;

  @NonNull
  public final TextInputEditText editText3;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayoutTemp;

  /**
   * Found by the id refbut and typed as ImageView, not as a button class.
   */
  @NonNull
  public final ImageView refButton;

  /**
   * Found by the id scrollView2.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText shablonNameText;

  @NonNull
  public final Spinner spinnerSot;

  @NonNull
  public final LinearLayout spisanieLayout;

  @NonNull
  public final TextView spisanieText;

  @NonNull
  public final LinearLayout summaSpisanieLayout;

  @NonNull
  public final SwitchCompat switchFav;

  @NonNull
  public final SwitchCompat switchTemp;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView40;

  /**
   * Found by the id textView401, a separate view from textView40 above.
   */
  @NonNull
  public final TextView textView401;

  /**
   * Nested binding made by ToolBarBinding.bind from the view with id toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvPurposeTitle;

  @NonNull
  public final LinearLayout zacheslenieLayout;

  /**
   * Private, so bind is the only place that builds an instance, and it does so only once all
   * twenty-six lookups have returned non-null.
   */
  private PaymentPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton payButton, @NonNull ImageButton buttonContacts,
      @NonNull TextInputEditText ePurposeValue, @NonNull AutoCompleteTextView editText2,
      @NonNull TextInputEditText editText3, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayoutTemp,
      @NonNull ImageView refButton, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText shablonNameText, @NonNull Spinner spinnerSot,
      @NonNull LinearLayout spisanieLayout, @NonNull TextView spisanieText,
      @NonNull LinearLayout summaSpisanieLayout, @NonNull SwitchCompat switchFav,
      @NonNull SwitchCompat switchTemp, @NonNull TextView textView22, @NonNull TextView textView31,
      @NonNull TextView textView32, @NonNull TextView textView33, @NonNull TextView textView40,
      @NonNull TextView textView401, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvPurposeTitle, @NonNull LinearLayout zacheslenieLayout) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.buttonContacts = buttonContacts;
    this.ePurposeValue = ePurposeValue;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayoutTemp = linearLayoutTemp;
    this.refButton = refButton;
    this.scrollView = scrollView;
    this.shablonNameText = shablonNameText;
    this.spinnerSot = spinnerSot;
    this.spisanieLayout = spisanieLayout;
    this.spisanieText = spisanieText;
    this.summaSpisanieLayout = summaSpisanieLayout;
    this.switchFav = switchFav;
    this.switchTemp = switchTemp;
    this.textView22 = textView22;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView40 = textView40;
    this.textView401 = textView401;
    this.toolbar = toolbar;
    this.tvPurposeTitle = tvPurposeTitle;
    this.zacheslenieLayout = zacheslenieLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout because bind cast the root to that type.
    return rootView;
  }

  @NonNull
  public static PaymentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the root then gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using parent only for layout params; when attachToParent is true
    // the root is then added with addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.payment_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPhoneNumberBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    // Each step sets id first and then breaks on null, so the code after the block knows which id
    // failed; if button_contacts is the first absent id, it is the one named, even if later ids
    // are missing too.
    missingId: {
      id = R.id.button;
      // findChildViewById returns null when no descendant of rootView has the id; a found view
      // whose class does not match the variable's type throws ClassCastException at this
      // assignment.
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.button_contacts;
      ImageButton buttonContacts = ViewBindings.findChildViewById(rootView, id);
      if (buttonContacts == null) {
        break missingId;
      }

      id = R.id.ePurposeValue;
      TextInputEditText ePurposeValue = ViewBindings.findChildViewById(rootView, id);
      if (ePurposeValue == null) {
        break missingId;
      }

      id = R.id.editText2;
      AutoCompleteTextView editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      TextInputEditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayoutTemp;
      LinearLayout linearLayoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTemp == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refButton = ViewBindings.findChildViewById(rootView, id);
      if (refButton == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shablonNameText;
      TextInputEditText shablonNameText = ViewBindings.findChildViewById(rootView, id);
      if (shablonNameText == null) {
        break missingId;
      }

      id = R.id.spinnerSot;
      Spinner spinnerSot = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSot == null) {
        break missingId;
      }

      id = R.id.spisanieLayout;
      LinearLayout spisanieLayout = ViewBindings.findChildViewById(rootView, id);
      if (spisanieLayout == null) {
        break missingId;
      }

      id = R.id.spisanieText;
      TextView spisanieText = ViewBindings.findChildViewById(rootView, id);
      if (spisanieText == null) {
        break missingId;
      }

      id = R.id.summaSpisanieLayout;
      LinearLayout summaSpisanieLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaSpisanieLayout == null) {
        break missingId;
      }

      id = R.id.switchFav;
      SwitchCompat switchFav = ViewBindings.findChildViewById(rootView, id);
      if (switchFav == null) {
        break missingId;
      }

      id = R.id.switchTemp;
      SwitchCompat switchTemp = ViewBindings.findChildViewById(rootView, id);
      if (switchTemp == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView401;
      TextView textView401 = ViewBindings.findChildViewById(rootView, id);
      if (textView401 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Stored as a plain View because it is passed straight to ToolBarBinding.bind below; only
      // the nested binding is kept.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvPurposeTitle;
      TextView tvPurposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeTitle == null) {
        break missingId;
      }

      id = R.id.zacheslenieLayout;
      LinearLayout zacheslenieLayout = ViewBindings.findChildViewById(rootView, id);
      if (zacheslenieLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root has another type,
      // even after all children were found.
      return new PaymentPhoneNumberBinding((RelativeLayout) rootView, payButton, buttonContacts,
          ePurposeValue, editText2, editText3, linearLayout5, linearLayout6, linearLayoutTemp,
          refButton, scrollView, shablonNameText, spinnerSot, spisanieLayout, spisanieText,
          summaSpisanieLayout, switchFav, switchTemp, textView22, textView31, textView32,
          textView33, textView40, textView401, binding_toolbar, tvPurposeTitle, zacheslenieLayout);
    }
    // Reached only by a break; getResourceName gives a name of the form package:id/entry for the
    // failed id, and the exception is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
