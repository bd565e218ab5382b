/*
 * Binds the payment_zayavka_dp layout, exposing a button, three EditTexts, three Spinners, an
 * ImageView, a ScrollView, two LinearLayouts, four TextViews and a nested toolbar binding as final
 * fields. inflate creates the layout and passes its root to bind. bind checks sixteen child ids in
 * a fixed order and stops at the first absent one with a NullPointerException naming it. Only when
 * all are present is the holder built around the RelativeLayout root.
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

public final class PaymentZayavkaDpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Bound to id editText3; the second and third fields use editText7 and editText8, so the field
   * order does not follow the id numbers.
   */
  @NonNull
  public final EditText editTextFirst;

  @NonNull
  public final EditText editTextSecond;

  @NonNull
  public final EditText editTextThird;

  /**
   * refreshButton and scrollView come from ids refbut and scrollView2.
   */
  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner mnemonicSpinner;

  /**
   * firstSpinner and secondSpinner come from spinnerA and spinnerB; mnemonicSpinner comes from
   * spinMnemonic.
   */
  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final Spinner secondSpinner;

  /**
   * Field names differ from the layout ids: writeOffLayout is spisanieLayout3, writeOffText is
   * spisanieText, totalWriteOffLayout is summaSpisanieLayout and totalText is summaText.
   */
  @NonNull
  public final LinearLayout writeOffLayout;

  @NonNull
  public final TextView writeOffText;

  @NonNull
  public final LinearLayout totalWriteOffLayout;

  @NonNull
  public final TextView totalText;

  /**
   * Bound to id textView23; currencyLabel below is bound to valuteLabel.
   */
  @NonNull
  public final TextView textView;

  /**
   * A nested binding rather than a raw view, produced from the view with id toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView currencyLabel;

  private PaymentZayavkaDpBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton button, @NonNull EditText editTextFirst,
      @NonNull EditText editTextSecond, @NonNull EditText editTextThird,
      @NonNull ImageView refreshButton, @NonNull ScrollView scrollView,
      @NonNull Spinner mnemonicSpinner, @NonNull Spinner firstSpinner, @NonNull Spinner secondSpinner,
      @NonNull LinearLayout writeOffLayout, @NonNull TextView writeOffText,
      @NonNull LinearLayout totalWriteOffLayout, @NonNull TextView totalText,
      @NonNull TextView textView, @NonNull ToolBarBinding toolbar,
      @NonNull TextView currencyLabel) {
    // The constructor only stores references; all presence checks happen in bind, its only caller
    // in this class.
    this.rootView = rootView;
    this.button = button;
    this.editTextFirst = editTextFirst;
    this.editTextSecond = editTextSecond;
    this.editTextThird = editTextThird;
    this.refreshButton = refreshButton;
    this.scrollView = scrollView;
    this.mnemonicSpinner = mnemonicSpinner;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.writeOffLayout = writeOffLayout;
    this.writeOffText = writeOffText;
    this.totalWriteOffLayout = totalWriteOffLayout;
    this.totalText = totalText;
    this.textView = textView;
    this.toolbar = toolbar;
    this.currencyLabel = currencyLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentZayavkaDpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentZayavkaDpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the new root; attaching manually afterwards requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_zayavka_dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentZayavkaDpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break leaves id on the failed lookup; if button and editText3 exist but editText7 is
    // missing, the message names editText7, and later ids such as valuteLabel are never checked.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirst == null) {
        break missingId;
      }

      id = R.id.editText7;
      EditText editTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecond == null) {
        break missingId;
      }

      id = R.id.editText8;
      EditText editTextThird = ViewBindings.findChildViewById(rootView, id);
      if (editTextThird == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinMnemonic;
      Spinner mnemonicSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerA;
      Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerB;
      Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.spisanieLayout3;
      LinearLayout writeOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeOffLayout == null) {
        break missingId;
      }

      id = R.id.spisanieText;
      TextView writeOffText = ViewBindings.findChildViewById(rootView, id);
      if (writeOffText == null) {
        break missingId;
      }

      id = R.id.summaSpisanieLayout;
      LinearLayout totalWriteOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalWriteOffLayout == null) {
        break missingId;
      }

      id = R.id.summaText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped by ToolBarBinding.bind before the remaining lookup, so the
      // nested binding is created even if valuteLabel later turns out to be missing.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // valuteLabel is looked up after the toolbar, which is why the constructor receives it last.
      id = R.id.valuteLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all sixteen lookups succeed.
      return new PaymentZayavkaDpBinding((RelativeLayout) rootView, button, editTextFirst,
          editTextSecond, editTextThird, refreshButton, scrollView, mnemonicSpinner, firstSpinner,
          secondSpinner, writeOffLayout, writeOffText, totalWriteOffLayout, totalText, textView,
          binding_toolbar, currencyLabel);
    }
    // getResourceName expands the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
