/*
 * Gives typed access to the views of the payment_perevod_test layout as public final fields:
 * inputs, spinners, switches, grouping layouts, label and value texts, and a nested toolbar
 * binding. Both inflate methods hand the new root to bind. bind looks up forty-two ids in a fixed
 * order, casts each hit to its field type, and stops at the first miss with an exception naming
 * that id. A returned instance therefore has every field set, and the binding keeps no state
 * beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.tawhidbank.R;

public final class PaymentTransferBinding2 implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * A Material TextInputEditText rather than a plain EditText, so the layout must declare that
   * class or a subclass of it for bind to succeed.
   */
  @NonNull
  public final TextInputEditText ePurposeValue;

  /**
   * Declared as AutoCompleteTextView while its neighbours are EditText. The cast in bind enforces
   * this type.
   */
  @NonNull
  public final AutoCompleteTextView editText10;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText7;

  /**
   * bind accepts only an ImageView or a subclass for this id, as it does for refbut.
   */
  @NonNull
  public final ImageView imageView9;

  /**
   * The three numbered LinearLayouts and the ll groups below are each looked up from the root on
   * their own. None is searched inside another, so their nesting in the layout does not affect
   * binding.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llAmountCredited;

  @NonNull
  public final LinearLayout llCommission;

  @NonNull
  public final LinearLayout llConversation;

  @NonNull
  public final LinearLayout llTemplate;

  @NonNull
  public final LinearLayout llTotalPay;

  @NonNull
  public final ImageView refbut;

  /**
   * Bound from the root like the rest. Views inside the scroll area are still found by their own
   * ids, not through this field.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final EditText shablonNameText;

  /**
   * bind only locates the three spinners and sets no adapter, selection or listener on them. Any
   * content must come from the code that uses this binding.
   */
  @NonNull
  public final Spinner spMnemonic;

  @NonNull
  public final Spinner spinnerA;

  @NonNull
  public final Spinner spinnerB;

  @NonNull
  public final LinearLayout spisanieLayout;

  @NonNull
  public final LinearLayout spisanieLayout3;

  @NonNull
  public final TextView spisanieText;

  @NonNull
  public final LinearLayout summaSpisanieLayout;

  @NonNull
  public final TextView summaText;

  /**
   * Both switches are SwitchCompat views. A layout using the platform Switch class for these ids
   * would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final SwitchCompat switchFav;

  /**
   * Five TextViews known only by numbered ids. bind treats them like the rest, so each must exist
   * in the layout.
   */
  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView401;

  /**
   * Held as a ToolBarBinding, not a View, so the toolbar's own children are reached through this
   * nested binding.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Four label and value pairs, for amount, commission, conversation and total. Each of the eight
   * views is required, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvCommissionLabel;

  @NonNull
  public final TextView tvCommissionValue;

  @NonNull
  public final TextView tvConversationLabel;

  @NonNull
  public final TextView tvConversationValue;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * The last id bind checks. If it alone is missing, all earlier lookups run before the throw.
   */
  @NonNull
  public final TextView valuteLabel;

  /**
   * Private, so instances come only from bind, which passes the views in declaration order. The
   * constructor stores them unchecked and relies on bind for non-null values.
   */
  private PaymentTransferBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull TextInputEditText ePurposeValue, @NonNull AutoCompleteTextView editText10,
      @NonNull EditText editText3, @NonNull EditText editText7, @NonNull ImageView imageView9,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout llAmountCredited,
      @NonNull LinearLayout llCommission, @NonNull LinearLayout llConversation,
      @NonNull LinearLayout llTemplate, @NonNull LinearLayout llTotalPay,
      @NonNull ImageView refbut, @NonNull ScrollView scrollView2,
      @NonNull EditText shablonNameText, @NonNull Spinner spMnemonic, @NonNull Spinner spinnerA,
      @NonNull Spinner spinnerB, @NonNull LinearLayout spisanieLayout,
      @NonNull LinearLayout spisanieLayout3, @NonNull TextView spisanieText,
      @NonNull LinearLayout summaSpisanieLayout, @NonNull TextView summaText,
      @NonNull SwitchCompat switch1, @NonNull SwitchCompat switchFav,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView33,
      @NonNull TextView textView40, @NonNull TextView textView401, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvAmountValue,
      @NonNull TextView tvCommissionLabel, @NonNull TextView tvCommissionValue,
      @NonNull TextView tvConversationLabel, @NonNull TextView tvConversationValue,
      @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalValue,
      @NonNull TextView valuteLabel) {
    // The assignments mirror the parameter list one to one. Adding a view means changing the
    // field, this parameter list, the lookup in bind and the call that builds the instance
    // together.
    this.rootView = rootView;
    this.button = button;
    this.ePurposeValue = ePurposeValue;
    this.editText10 = editText10;
    this.editText3 = editText3;
    this.editText7 = editText7;
    this.imageView9 = imageView9;
    this.linearLayout1 = linearLayout1;
    this.linearLayout3 = linearLayout3;
    this.linearLayout5 = linearLayout5;
    this.llAmountCredited = llAmountCredited;
    this.llCommission = llCommission;
    this.llConversation = llConversation;
    this.llTemplate = llTemplate;
    this.llTotalPay = llTotalPay;
    this.refbut = refbut;
    this.scrollView2 = scrollView2;
    this.shablonNameText = shablonNameText;
    this.spMnemonic = spMnemonic;
    this.spinnerA = spinnerA;
    this.spinnerB = spinnerB;
    this.spisanieLayout = spisanieLayout;
    this.spisanieLayout3 = spisanieLayout3;
    this.spisanieText = spisanieText;
    this.summaSpisanieLayout = summaSpisanieLayout;
    this.summaText = summaText;
    this.switch1 = switch1;
    this.switchFav = switchFav;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView33 = textView33;
    this.textView40 = textView40;
    this.textView401 = textView401;
    this.toolbar = toolbar;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountValue = tvAmountValue;
    this.tvCommissionLabel = tvCommissionLabel;
    this.tvCommissionValue = tvCommissionValue;
    this.tvConversationLabel = tvConversationLabel;
    this.tvConversationValue = tvConversationValue;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalValue = tvTotalValue;
    this.valuteLabel = valuteLabel;
  }

  /**
   * Returns the same RelativeLayout that bind received, so a caller can set it as content or add
   * it to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTransferBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTransferBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It happens below through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_perevod_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If an id is missing, it throws while the root is already added
    // to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static PaymentTransferBinding2 bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for error reporting. Lookups run from button to valuteLabel and the
      // first miss wins, so a layout lacking both switch1 and textView22 reports switch1.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ePurposeValue;
      // Each lookup casts the found view to the local's type. A view with the right id but a
      // different class throws ClassCastException instead of the missing-view error.
      TextInputEditText ePurposeValue = ViewBindings.findChildViewById(rootView, id);
      if (ePurposeValue == null) {
        break missingId;
      }

      id = R.id.editText10;
      AutoCompleteTextView editText10 = ViewBindings.findChildViewById(rootView, id);
      if (editText10 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText7;
      EditText editText7 = ViewBindings.findChildViewById(rootView, id);
      if (editText7 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.llAmountCredited;
      LinearLayout llAmountCredited = ViewBindings.findChildViewById(rootView, id);
      if (llAmountCredited == null) {
        break missingId;
      }

      id = R.id.llCommission;
      LinearLayout llCommission = ViewBindings.findChildViewById(rootView, id);
      if (llCommission == null) {
        break missingId;
      }

      id = R.id.llConversation;
      LinearLayout llConversation = ViewBindings.findChildViewById(rootView, id);
      if (llConversation == null) {
        break missingId;
      }

      id = R.id.llTemplate;
      LinearLayout llTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llTemplate == null) {
        break missingId;
      }

      id = R.id.llTotalPay;
      LinearLayout llTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPay == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refbut = ViewBindings.findChildViewById(rootView, id);
      if (refbut == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.shablonNameText;
      EditText shablonNameText = ViewBindings.findChildViewById(rootView, id);
      if (shablonNameText == null) {
        break missingId;
      }

      id = R.id.spMnemonic;
      Spinner spMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (spMnemonic == null) {
        break missingId;
      }

      id = R.id.spinnerA;
      Spinner spinnerA = ViewBindings.findChildViewById(rootView, id);
      if (spinnerA == null) {
        break missingId;
      }

      id = R.id.spinnerB;
      Spinner spinnerB = ViewBindings.findChildViewById(rootView, id);
      if (spinnerB == null) {
        break missingId;
      }

      // spisanieLayout is checked before spisanieLayout3, so when both are absent the error names
      // spisanieLayout.
      id = R.id.spisanieLayout;
      LinearLayout spisanieLayout = ViewBindings.findChildViewById(rootView, id);
      if (spisanieLayout == null) {
        break missingId;
      }

      id = R.id.spisanieLayout3;
      LinearLayout spisanieLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (spisanieLayout3 == null) {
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

      // Every lookup still starts at rootView. If one id appears twice in the layout, the field
      // gets whichever match the view search reaches first.
      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switchFav;
      SwitchCompat switchFav = ViewBindings.findChildViewById(rootView, id);
      if (switchFav == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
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
      // Looked up as a plain View, so any class with this id passes here. The result is then
      // wrapped by ToolBarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the label and value lookups below. Any exception it throws
      // surfaces ahead of a later missing id.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvCommissionLabel;
      TextView tvCommissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionLabel == null) {
        break missingId;
      }

      id = R.id.tvCommissionValue;
      TextView tvCommissionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionValue == null) {
        break missingId;
      }

      id = R.id.tvConversationLabel;
      TextView tvConversationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationLabel == null) {
        break missingId;
      }

      id = R.id.tvConversationValue;
      TextView tvConversationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationValue == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.valuteLabel;
      TextView valuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (valuteLabel == null) {
        break missingId;
      }

      // Reached only when all forty-two lookups succeed. The cast requires the root to be a
      // RelativeLayout, and a failure here throws ClassCastException, not the missing-view error.
      return new PaymentTransferBinding2((RelativeLayout) rootView, button, ePurposeValue,
          editText10, editText3, editText7, imageView9, linearLayout1, linearLayout3, linearLayout5,
          llAmountCredited, llCommission, llConversation, llTemplate, llTotalPay, refbut,
          scrollView2, shablonNameText, spMnemonic, spinnerA, spinnerB, spisanieLayout,
          spisanieLayout3, spisanieText, summaSpisanieLayout, summaText, switch1, switchFav,
          textView22, textView23, textView33, textView40, textView401, binding_toolbar,
          tvAmountLabel, tvAmountValue, tvCommissionLabel, tvCommissionValue, tvConversationLabel,
          tvConversationValue, tvTotalLabel, tvTotalValue, valuteLabel);
    }
    // id still holds the id of the failed lookup. For example, if every view up to spisanieText
    // exists but summaSpisanieLayout does not, the message ends in id/summaSpisanieLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name, so a caller catching it sees which
    // id is absent rather than a bare null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
