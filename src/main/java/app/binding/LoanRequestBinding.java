/*
 * Binds the loan_zayavka layout: an inflate overload builds it, and bind collects its twenty-three
 * required children, including a nested ToolBarBinding, into the final fields of one object.
 * Several fields have names that differ from the ids they are found by, so the id used in bind,
 * not the field name, decides which view a field holds. bind checks the children one by one in a
 * fixed order and throws on the first missing id, naming it, so no instance is built with a child
 * absent. The root must be a RelativeLayout, which getRoot exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class LoanRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id btn_rachet.
   */
  @NonNull
  public final AppCompatButton rachetButton;

  /**
   * Found by the id button; PaymentPhoneNumberBinding also looks up an id named button, in its own
   * layout.
   */
  @NonNull
  public final AppCompatButton secondButton;

  /**
   * Found by the id editText3, and secondEditText below by editText9.
   */
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  /**
   * Found by the id liner; linerLayout2 below is found by liner2.
   */
  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final LinearLayout linerLayout2;

  /**
   * Found by the id scrollView2.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Found by the id seekBar, and seekBarSecond below by seekBar2.
   */
  @NonNull
  public final SeekBar seekBarFirst;

  @NonNull
  public final SeekBar seekBarSecond;

  /**
   * Found by the id spinnerB.
   */
  @NonNull
  public final Spinner spinner;

  /**
   * Found by the id summaSpisanieLayout, not by a name like the field's.
   */
  @NonNull
  public final LinearLayout linerLayout3;

  @NonNull
  public final TextView summaText;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  /**
   * A nested binding built by ToolBarBinding.bind from the view with id toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView valuteLabel;

  /**
   * Private, so bind is the only caller; it passes all twenty-three views only after each lookup
   * has returned non-null.
   */
  private LoanRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton rachetButton, @NonNull AppCompatButton secondButton,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull LinearLayout linerLayout, @NonNull LinearLayout linerLayout2,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBarFirst,
      @NonNull SeekBar seekBarSecond, @NonNull Spinner spinner,
      @NonNull LinearLayout linerLayout3, @NonNull TextView summaText,
      @NonNull TextView textView26, @NonNull TextView textView30, @NonNull TextView textView33,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView41,
      @NonNull TextView textView42, @NonNull TextView textView43, @NonNull TextView textView44,
      @NonNull ToolBarBinding toolbar, @NonNull TextView valuteLabel) {
    this.rootView = rootView;
    this.rachetButton = rachetButton;
    this.secondButton = secondButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.linerLayout = linerLayout;
    this.linerLayout2 = linerLayout2;
    this.scrollView = scrollView;
    this.seekBarFirst = seekBarFirst;
    this.seekBarSecond = seekBarSecond;
    this.spinner = spinner;
    this.linerLayout3 = linerLayout3;
    this.summaText = summaText;
    this.textView26 = textView26;
    this.textView30 = textView30;
    this.textView33 = textView33;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.toolbar = toolbar;
    this.valuteLabel = valuteLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is loan_zayavka; parent only supplies layout params here, and attaching
    // waits for the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loan_zayavka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanRequestBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    // Every lookup writes id before searching, so at a break id holds exactly the view that was
    // not found; with btn_rachet present and button absent, the message names button.
    missingId: {
      id = R.id.btn_rachet;
      // findChildViewById returns null when no descendant has the id; a found view of another type
      // fails at this assignment with ClassCastException.
      AppCompatButton rachetButton = ViewBindings.findChildViewById(rootView, id);
      if (rachetButton == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.editText9;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.liner;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = R.id.liner2;
      LinearLayout linerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBarFirst = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFirst == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar seekBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSecond == null) {
        break missingId;
      }

      id = R.id.spinnerB;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.summaSpisanieLayout;
      LinearLayout linerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout3 == null) {
        break missingId;
      }

      id = R.id.summaText;
      TextView summaText = ViewBindings.findChildViewById(rootView, id);
      if (summaText == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only handed to ToolBarBinding.bind on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.valuteLabel;
      TextView valuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (valuteLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast to RelativeLayout throws
      // ClassCastException if the layout root has another type.
      return new LoanRequestBinding((RelativeLayout) rootView, rachetButton, secondButton,
          firstEditText, secondEditText, linerLayout, linerLayout2, scrollView, seekBarFirst,
          seekBarSecond, spinner, linerLayout3, summaText, textView26, textView30, textView33,
          textView36, textView37, textView41, textView42, textView43, textView44, binding_toolbar,
          valuteLabel);
    }
    // Only the breaks reach here; getResourceName turns the failed id into a name of the form
    // package:id/entry, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
