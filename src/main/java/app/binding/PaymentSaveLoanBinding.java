/*
 * Binds the payment_save_loan layout: a RelativeLayout root holding twenty-four typed child views
 * plus an included toolbar exposed as a ToolBarBinding. inflate builds the tree and passes it to
 * bind, which resolves every child by id in a fixed sequence, stops at the first absent id and
 * throws with that id's resource name. A binding therefore exists only when all twenty-five
 * lookups succeed, and the constructor just stores the results, so each public field is set once
 * and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class PaymentSaveLoanBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, typed as RelativeLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView creditText;

  @NonNull
  public final TextInputEditText editText3;

  /**
   * editText6 is resolved right after editText3, so a layout lacking both reports editText3.
   */
  @NonNull
  public final TextInputEditText editText6;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView procentText;

  /**
   * Filled from the view with id refbut, so the field name differs from the id used in lookups and
   * in error messages.
   */
  @NonNull
  public final ImageView refButton;

  /**
   * Filled from the view with id scrollView2, so a missing view is reported under that id, not
   * scrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView shtrafText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout spisanieLayout;

  @NonNull
  public final TextView spisanieText;

  @NonNull
  public final AppCompatButton submitCredit;

  @NonNull
  public final LinearLayout summaSpisanieLayout;

  @NonNull
  public final TextView summaText;

  /**
   * Typed as SwitchCompat, so the view under switch1 must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView401;

  /**
   * Holds the nested binding that bind builds from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Takes its arguments in the order bind resolves them; most are TextViews, so swapping two
   * same-typed arguments would still compile and silently mix up the fields.
   */
  private PaymentSaveLoanBinding(@NonNull RelativeLayout rootView, @NonNull TextView creditText,
      @NonNull TextInputEditText editText3, @NonNull TextInputEditText editText6,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
      @NonNull TextView procentText, @NonNull ImageView refButton,
      @NonNull ScrollView scrollView, @NonNull TextView shtrafText, @NonNull Spinner spinner,
      @NonNull LinearLayout spisanieLayout, @NonNull TextView spisanieText,
      @NonNull AppCompatButton submitCredit, @NonNull LinearLayout summaSpisanieLayout,
      @NonNull TextView summaText, @NonNull SwitchCompat switch1, @NonNull TextView textView25,
      @NonNull TextView textView27, @NonNull TextView textView29, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView35, @NonNull TextView textView40,
      @NonNull TextView textView401, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.creditText = creditText;
    this.editText3 = editText3;
    this.editText6 = editText6;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.procentText = procentText;
    this.refButton = refButton;
    this.scrollView = scrollView;
    this.shtrafText = shtrafText;
    this.spinner = spinner;
    this.spisanieLayout = spisanieLayout;
    this.spisanieText = spisanieText;
    this.submitCredit = submitCredit;
    this.summaSpisanieLayout = summaSpisanieLayout;
    this.summaText = summaText;
    this.switch1 = switch1;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView40 = textView40;
    this.textView401 = textView401;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSaveLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSaveLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only lends layout parameters; the manual
    // addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_save_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child leaves the root already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PaymentSaveLoanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, and each one sets id before searching, which lets the code
      // after the block report exactly the id that failed.
      id = R.id.creditText;
      TextView creditText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditText == null) {
        break missingId;
      }

      id = R.id.editText3;
      // Both edit fields are cast to TextInputEditText, so a plain EditText under these ids would
      // throw ClassCastException.
      TextInputEditText editText3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText6;
      TextInputEditText editText6 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.procentText;
      TextView procentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (procentText == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refButton == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shtrafText;
      TextView shtrafText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shtrafText == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spisanieLayout;
      LinearLayout spisanieLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spisanieLayout == null) {
        break missingId;
      }

      id = R.id.spisanieText;
      TextView spisanieText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spisanieText == null) {
        break missingId;
      }

      id = R.id.submitCredit;
      // Cast to AppCompatButton; a view of another class under submitCredit fails the cast rather
      // than the null check.
      AppCompatButton submitCredit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitCredit == null) {
        break missingId;
      }

      id = R.id.summaSpisanieLayout;
      LinearLayout summaSpisanieLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaSpisanieLayout == null) {
        break missingId;
      }

      id = R.id.summaText;
      TextView summaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaText == null) {
        break missingId;
      }

      // switch1 is looked up after summaText and before the numbered TextViews, so when it is
      // absent the message names switch1 and any later missing views go unreported.
      id = R.id.switch1;
      SwitchCompat switch1 = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      // The eight numbered TextViews, textView25 through textView401, are checked one by one in
      // ascending order.
      id = R.id.textView25;
      TextView textView25 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView401;
      TextView textView401 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView401 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last and found as an untyped View, since it is handed to
      // ToolBarBinding.bind rather than stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The root is cast only here, after all lookups pass, so a root that is not a RelativeLayout
      // fails with ClassCastException and not with a missing-id error.
      return new PaymentSaveLoanBinding((RelativeLayout) rootView, creditText, editText3, editText6,
          linearLayout, linearLayout1, procentText, refButton, scrollView, shtrafText, spinner,
          spisanieLayout, spisanieText, submitCredit, summaSpisanieLayout, summaText, switch1,
          textView25, textView27, textView29, textView32, textView33, textView35, textView40,
          textView401, binding_toolbar);
    }
    // Example: if every view through spinner exists but spisanieLayout is absent, the block is
    // left with id equal to R.id.spisanieLayout, and the message ends with its resource name in
    // package:id/spisanieLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
