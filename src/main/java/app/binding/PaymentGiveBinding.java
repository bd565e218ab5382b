/*
 * Binds the payment_give layout, rooted at a RelativeLayout, to its fourteen required views: two
 * buttons, two EditTexts, an ImageView, a ScrollView, a Spinner, two LinearLayouts, four TextViews
 * and a nested toolbar binding. Both inflate overloads delegate to bind. bind searches for each ID
 * in a fixed order and then either passes every result to the private constructor or throws a
 * NullPointerException naming the first absent view. The constructor is called only from bind, so
 * every field of an instance is set to a found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class PaymentGiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up with R.id.button, while button12 uses R.id.button12.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatButton button12;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText8;

  /**
   * Typed as ImageView and found under R.id.refbut.
   */
  @NonNull
  public final ImageView refButton;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Found under R.id.spinnerA.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout spisanieLayout;

  @NonNull
  public final TextView spisanieText;

  @NonNull
  public final LinearLayout summaSpisanieLayout;

  @NonNull
  public final TextView summaText;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView33;

  /**
   * Nested binding over the view with ID toolbar; the raw view is not kept.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private PaymentGiveBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatButton button12, @NonNull EditText editText3, @NonNull EditText editText8,
      @NonNull ImageView refButton, @NonNull ScrollView scrollView2, @NonNull Spinner spinner,
      @NonNull LinearLayout spisanieLayout, @NonNull TextView spisanieText,
      @NonNull LinearLayout summaSpisanieLayout, @NonNull TextView summaText,
      @NonNull TextView textView23, @NonNull TextView textView33, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.button12 = button12;
    this.editText3 = editText3;
    this.editText8 = editText8;
    this.refButton = refButton;
    this.scrollView2 = scrollView2;
    this.spinner = spinner;
    this.spisanieLayout = spisanieLayout;
    this.spisanieText = spisanieText;
    this.summaSpisanieLayout = summaSpisanieLayout;
    this.summaText = summaText;
    this.textView23 = textView23;
    this.textView33 = textView33;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentGiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.payment_give, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentGiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookups run from button through to toolbar in this order. For example, if both
      // editText8 and spinnerA are absent, editText8 is the one reported because it is checked
      // first.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button12;
      AppCompatButton button12 = ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText8;
      EditText editText8 = ViewBindings.findChildViewById(rootView, id);
      if (editText8 == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refButton = ViewBindings.findChildViewById(rootView, id);
      if (refButton == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.spinnerA;
      // Each findChildViewById result is assigned to a typed local. A view that has the right ID
      // but a different class therefore fails with ClassCastException rather than the missing-view
      // message.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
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

      id = R.id.summaText;
      TextView summaText = ViewBindings.findChildViewById(rootView, id);
      if (summaText == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so a missing toolbar is reported only when every other
      // view exists. Its binding is built just before the instance is created.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // A root that is not a RelativeLayout fails this cast with ClassCastException, after all
      // fourteen lookups have succeeded.
      return new PaymentGiveBinding((RelativeLayout) rootView, button, button12, editText3,
          editText8, refButton, scrollView2, spinner, spisanieLayout, spisanieText,
          summaSpisanieLayout, summaText, textView23, textView33, binding_toolbar);
    }
    // id here is always one of the resource IDs assigned above, so getResourceName can resolve it
    // against the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
