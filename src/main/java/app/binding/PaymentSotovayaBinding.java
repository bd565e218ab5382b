/*
 * Binds the views of the payment_sotovaya layout to typed fields so callers reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each required descendant id in a fixed order, stops at the first one that is absent and throws
 * with that id's resource name, and otherwise hands every found view to the private constructor.
 * The resulting object only holds references set once, so a layout change must be mirrored in the
 * field list, the constructor, the lookups in bind and the final constructor call together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot; the root is typed
 * as LinearLayout because bind casts the given root view to that class.
 */
public final class PaymentSotovayaBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object as container, since bind
   * passes the cast root view for both.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageButton buttonContacts;

  @NonNull
  public final LinearLayout child;

  @NonNull
  public final LinearLayout comission;

  @NonNull
  public final TextView comissionSum;

  /**
   * Looked up by the id comissionlabel, whose case differs from this field's name, so searching
   * the layout for the field name will not find it.
   */
  @NonNull
  public final TextView comissionLabel;

  @NonNull
  public final TextInputEditText eNumberEdition;

  @NonNull
  public final TextInputEditText ePurposeValue;

  /**
   * Typed as AutoCompleteTextView rather than TextInputEditText like editText3; the view in the
   * layout must be of this class, because the generic lookup result is assigned to this type and a
   * mismatch fails with ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView editText2;

  @NonNull
  public final TextInputEditText editText3;

  @NonNull
  public final LinearLayout itog;

  /**
   * Bound from the lowercase ids itoglabel and itogsumma, which do not match the camel-case field
   * names of this pair.
   */
  @NonNull
  public final TextView itogLabel;

  @NonNull
  public final TextView itogSumma;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayoutTemp;

  @NonNull
  public final LinearLayout llAmountReceiver;

  @NonNull
  public final LinearLayout llConversation;

  @NonNull
  public final ImageView operatorIcon;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it equals getRoot() and can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Bound from the id pr_info.
   */
  @NonNull
  public final ProgressBar progressInfo;

  @NonNull
  public final AppCompatButton qbut10;

  @NonNull
  public final AppCompatButton qbut20;

  @NonNull
  public final AppCompatButton qbut5;

  @NonNull
  public final AppCompatButton qbut50;

  /**
   * Bound from the id quick_button; despite the name it is typed as a LinearLayout, not a button.
   */
  @NonNull
  public final LinearLayout quickButton;

  /**
   * Bound from the id refbut and typed as ImageView, not ImageButton.
   */
  @NonNull
  public final ImageView refButton;

  /**
   * Bound from the id root, found below the root view, so it is a different view from rootLayout
   * and container.
   */
  @NonNull
  public final LinearLayout rootPanel;

  /**
   * Bound from the id scrollView2.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText shablonNameText;

  /**
   * Bound from the id spMnemonic; sotSpinner below comes from spinnerSot.
   */
  @NonNull
  public final Spinner mnemonicSpinner;

  @NonNull
  public final Spinner sotSpinner;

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
  public final TextView textDescFav;

  @NonNull
  public final TextView textDescTemp;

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

  @NonNull
  public final TextView textView401;

  @NonNull
  public final TextView textViewQuick;

  /**
   * Holds a nested binding rather than a View: bind finds the toolbar view and passes it to
   * ToolBarBinding.bind, so the toolbar's inner views are reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolbarBinding;

  @NonNull
  public final TextView tvAmountReceiverLabel;

  @NonNull
  public final TextView tvAmountReceiverValue;

  @NonNull
  public final TextView tvConversationLabel;

  @NonNull
  public final TextView tvConversationValue;

  @NonNull
  public final TextView tvNumberEditionLabel;

  @NonNull
  public final TextView tvPurposeTitle;

  @NonNull
  public final LinearLayout zacheslenieLayout;

  /**
   * Private so that instances come only from bind after every lookup has succeeded; it performs no
   * checks of its own and only stores the references it is given.
   */
  private PaymentSotovayaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button,
      @NonNull ImageButton buttonContacts, @NonNull LinearLayout child,
      @NonNull LinearLayout comission, @NonNull TextView comissionSum,
      @NonNull TextView comissionLabel, @NonNull TextInputEditText eNumberEdition,
      @NonNull TextInputEditText ePurposeValue, @NonNull AutoCompleteTextView editText2,
      @NonNull TextInputEditText editText3, @NonNull LinearLayout itog,
      @NonNull TextView itogLabel, @NonNull TextView itogSumma,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayoutTemp,
      @NonNull LinearLayout llAmountReceiver, @NonNull LinearLayout llConversation,
      @NonNull ImageView operatorIcon, @NonNull LinearLayout container,
      @NonNull ProgressBar progressInfo, @NonNull AppCompatButton qbut10,
      @NonNull AppCompatButton qbut20, @NonNull AppCompatButton qbut5,
      @NonNull AppCompatButton qbut50, @NonNull LinearLayout quickButton,
      @NonNull ImageView refButton, @NonNull LinearLayout rootPanel,
      @NonNull ScrollView scrollView, @NonNull TextInputEditText shablonNameText,
      @NonNull Spinner mnemonicSpinner, @NonNull Spinner sotSpinner,
      @NonNull LinearLayout spisanieLayout, @NonNull TextView spisanieText,
      @NonNull LinearLayout summaSpisanieLayout, @NonNull SwitchCompat switchFav,
      @NonNull SwitchCompat switchTemp, @NonNull TextView textDescFav,
      @NonNull TextView textDescTemp, @NonNull TextView textView22,
      @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView40,
      @NonNull TextView textView401, @NonNull TextView textViewQuick,
      @NonNull ToolBarBinding toolbarBinding, @NonNull TextView tvAmountReceiverLabel,
      @NonNull TextView tvAmountReceiverValue, @NonNull TextView tvConversationLabel,
      @NonNull TextView tvConversationValue, @NonNull TextView tvNumberEditionLabel,
      @NonNull TextView tvPurposeTitle, @NonNull LinearLayout zacheslenieLayout) {
    this.rootLayout = rootView;
    this.button = button;
    this.buttonContacts = buttonContacts;
    this.child = child;
    this.comission = comission;
    this.comissionSum = comissionSum;
    this.comissionLabel = comissionLabel;
    this.eNumberEdition = eNumberEdition;
    this.ePurposeValue = ePurposeValue;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.itog = itog;
    this.itogLabel = itogLabel;
    this.itogSumma = itogSumma;
    this.linearLayout1 = linearLayout1;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayoutTemp = linearLayoutTemp;
    this.llAmountReceiver = llAmountReceiver;
    this.llConversation = llConversation;
    this.operatorIcon = operatorIcon;
    this.container = container;
    this.progressInfo = progressInfo;
    this.qbut10 = qbut10;
    this.qbut20 = qbut20;
    this.qbut5 = qbut5;
    this.qbut50 = qbut50;
    this.quickButton = quickButton;
    this.refButton = refButton;
    this.rootPanel = rootPanel;
    this.scrollView = scrollView;
    this.shablonNameText = shablonNameText;
    this.mnemonicSpinner = mnemonicSpinner;
    this.sotSpinner = sotSpinner;
    this.spisanieLayout = spisanieLayout;
    this.spisanieText = spisanieText;
    this.summaSpisanieLayout = summaSpisanieLayout;
    this.switchFav = switchFav;
    this.switchTemp = switchTemp;
    this.textDescFav = textDescFav;
    this.textDescTemp = textDescTemp;
    this.textView22 = textView22;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView40 = textView40;
    this.textView401 = textView401;
    this.textViewQuick = textViewQuick;
    this.toolbarBinding = toolbarBinding;
    this.tvAmountReceiverLabel = tvAmountReceiverLabel;
    this.tvAmountReceiverValue = tvAmountReceiverValue;
    this.tvConversationLabel = tvConversationLabel;
    this.tvConversationValue = tvConversationValue;
    this.tvNumberEditionLabel = tvNumberEditionLabel;
    this.tvPurposeTitle = tvPurposeTitle;
    this.zacheslenieLayout = zacheslenieLayout;
  }

  /**
   * Returns the same root object on every call; no inflation or lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the layout file
   * are not resolved against any parent, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PaymentSotovayaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are generated from it, always
   * with attachToRoot false, and then adds the root itself when attachToParent is true.
   */
  @NonNull
  public static PaymentSotovayaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent; bind
    // needs that root to cast it to LinearLayout and search its descendants.
    View root = inflater.inflate(R.layout.payment_sotovaya, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every required id among its descendants; a
   * missing id ends in NullPointerException and a root of another class ends in ClassCastException
   * once the lookups reach the container step.
   */
  @NonNull
  public static PaymentSotovayaBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found.
    int id;
    // The labeled block gives failure a single exit: every break leaves id holding the id whose
    // lookup just returned null, and the code after the block turns it into the exception message.
    // Because each break follows an assignment to id, Java treats id as definitely assigned after
    // the block.
    missingId: {
      // id is set before each lookup, not after, so it already names the view when the null check
      // breaks out.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first absent view decides the error: if both
      // button_contacts and child were missing, id would hold R.id.button_contacts when the block
      // exits and child would never be searched.
      id = R.id.button_contacts;
      ImageButton buttonContacts = ViewBindings.findChildViewById(rootView, R.id.button_contacts);
      if (buttonContacts == null) {
        break missingId;
      }

      id = R.id.child;
      LinearLayout child = ViewBindings.findChildViewById(rootView, R.id.child);
      if (child == null) {
        break missingId;
      }

      id = R.id.comission;
      LinearLayout comission = ViewBindings.findChildViewById(rootView, R.id.comission);
      if (comission == null) {
        break missingId;
      }

      id = R.id.comissionSum;
      TextView comissionSum = ViewBindings.findChildViewById(rootView, R.id.comissionSum);
      if (comissionSum == null) {
        break missingId;
      }

      id = R.id.comissionlabel;
      TextView comissionLabel = ViewBindings.findChildViewById(rootView, R.id.comissionlabel);
      if (comissionLabel == null) {
        break missingId;
      }

      id = R.id.eNumberEdition;
      TextInputEditText eNumberEdition = ViewBindings.findChildViewById(rootView, R.id.eNumberEdition);
      if (eNumberEdition == null) {
        break missingId;
      }

      id = R.id.ePurposeValue;
      TextInputEditText ePurposeValue = ViewBindings.findChildViewById(rootView, R.id.ePurposeValue);
      if (ePurposeValue == null) {
        break missingId;
      }

      id = R.id.editText2;
      AutoCompleteTextView editText2 = ViewBindings.findChildViewById(rootView, R.id.editText2);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      TextInputEditText editText3 = ViewBindings.findChildViewById(rootView, R.id.editText3);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.itog;
      LinearLayout itog = ViewBindings.findChildViewById(rootView, R.id.itog);
      if (itog == null) {
        break missingId;
      }

      id = R.id.itoglabel;
      TextView itogLabel = ViewBindings.findChildViewById(rootView, R.id.itoglabel);
      if (itogLabel == null) {
        break missingId;
      }

      id = R.id.itogsumma;
      TextView itogSumma = ViewBindings.findChildViewById(rootView, R.id.itogsumma);
      if (itogSumma == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, R.id.linearLayout1);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.linearLayout5);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayoutTemp;
      LinearLayout linearLayoutTemp = ViewBindings.findChildViewById(rootView, R.id.linearLayoutTemp);
      if (linearLayoutTemp == null) {
        break missingId;
      }

      id = R.id.llAmountReceiver;
      LinearLayout llAmountReceiver = ViewBindings.findChildViewById(rootView, R.id.llAmountReceiver);
      if (llAmountReceiver == null) {
        break missingId;
      }

      id = R.id.llConversation;
      LinearLayout llConversation = ViewBindings.findChildViewById(rootView, R.id.llConversation);
      if (llConversation == null) {
        break missingId;
      }

      id = R.id.operatorIcon;
      ImageView operatorIcon = ViewBindings.findChildViewById(rootView, R.id.operatorIcon);
      if (operatorIcon == null) {
        break missingId;
      }

      // No lookup and no change to id here: a cast cannot yield null, so container needs no check,
      // but a root that is not a LinearLayout throws ClassCastException at this point instead of
      // reaching the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      // id is reassigned before the pr_info lookup, so a failure from here on reports that view
      // even though the container step left id at the operatorIcon value.
      id = R.id.pr_info;
      ProgressBar progressInfo = ViewBindings.findChildViewById(rootView, R.id.pr_info);
      if (progressInfo == null) {
        break missingId;
      }

      id = R.id.qbut10;
      AppCompatButton qbut10 = ViewBindings.findChildViewById(rootView, R.id.qbut10);
      if (qbut10 == null) {
        break missingId;
      }

      id = R.id.qbut20;
      AppCompatButton qbut20 = ViewBindings.findChildViewById(rootView, R.id.qbut20);
      if (qbut20 == null) {
        break missingId;
      }

      id = R.id.qbut5;
      AppCompatButton qbut5 = ViewBindings.findChildViewById(rootView, R.id.qbut5);
      if (qbut5 == null) {
        break missingId;
      }

      id = R.id.qbut50;
      AppCompatButton qbut50 = ViewBindings.findChildViewById(rootView, R.id.qbut50);
      if (qbut50 == null) {
        break missingId;
      }

      id = R.id.quick_button;
      LinearLayout quickButton = ViewBindings.findChildViewById(rootView, R.id.quick_button);
      if (quickButton == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refButton = ViewBindings.findChildViewById(rootView, R.id.refbut);
      if (refButton == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their subtrees, so this matches a
      // descendant carrying the id root; the root view itself is not a candidate even if it
      // carried that id.
      id = R.id.root;
      LinearLayout rootPanel = ViewBindings.findChildViewById(rootView, R.id.root);
      if (rootPanel == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView2);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shablonNameText;
      TextInputEditText shablonNameText = ViewBindings.findChildViewById(rootView, R.id.shablonNameText);
      if (shablonNameText == null) {
        break missingId;
      }

      id = R.id.spMnemonic;
      Spinner mnemonicSpinner = ViewBindings.findChildViewById(rootView, R.id.spMnemonic);
      if (mnemonicSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerSot;
      Spinner sotSpinner = ViewBindings.findChildViewById(rootView, R.id.spinnerSot);
      if (sotSpinner == null) {
        break missingId;
      }

      id = R.id.spisanieLayout;
      LinearLayout spisanieLayout = ViewBindings.findChildViewById(rootView, R.id.spisanieLayout);
      if (spisanieLayout == null) {
        break missingId;
      }

      id = R.id.spisanieText;
      TextView spisanieText = ViewBindings.findChildViewById(rootView, R.id.spisanieText);
      if (spisanieText == null) {
        break missingId;
      }

      id = R.id.summaSpisanieLayout;
      LinearLayout summaSpisanieLayout = ViewBindings.findChildViewById(rootView, R.id.summaSpisanieLayout);
      if (summaSpisanieLayout == null) {
        break missingId;
      }

      id = R.id.switchFav;
      SwitchCompat switchFav = ViewBindings.findChildViewById(rootView, R.id.switchFav);
      if (switchFav == null) {
        break missingId;
      }

      id = R.id.switchTemp;
      SwitchCompat switchTemp = ViewBindings.findChildViewById(rootView, R.id.switchTemp);
      if (switchTemp == null) {
        break missingId;
      }

      id = R.id.textDescFav;
      TextView textDescFav = ViewBindings.findChildViewById(rootView, R.id.textDescFav);
      if (textDescFav == null) {
        break missingId;
      }

      id = R.id.textDescTemp;
      TextView textDescTemp = ViewBindings.findChildViewById(rootView, R.id.textDescTemp);
      if (textDescTemp == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, R.id.textView31);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, R.id.textView32);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, R.id.textView40);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView401;
      TextView textView401 = ViewBindings.findChildViewById(rootView, R.id.textView401);
      if (textView401 == null) {
        break missingId;
      }

      id = R.id.textViewQuick;
      TextView textViewQuick = ViewBindings.findChildViewById(rootView, R.id.textViewQuick);
      if (textViewQuick == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only its presence is checked here; its
      // inner views are handled by ToolBarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolBarBinding.bind never receives null from this
      // method; an exception raised inside it propagates from there rather than through the
      // missing-id message.
      ToolBarBinding toolbarBinding = ToolBarBinding.bind(toolbar);

      id = R.id.tvAmountReceiverLabel;
      TextView tvAmountReceiverLabel = ViewBindings.findChildViewById(rootView, R.id.tvAmountReceiverLabel);
      if (tvAmountReceiverLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountReceiverValue;
      TextView tvAmountReceiverValue = ViewBindings.findChildViewById(rootView, R.id.tvAmountReceiverValue);
      if (tvAmountReceiverValue == null) {
        break missingId;
      }

      id = R.id.tvConversationLabel;
      TextView tvConversationLabel = ViewBindings.findChildViewById(rootView, R.id.tvConversationLabel);
      if (tvConversationLabel == null) {
        break missingId;
      }

      id = R.id.tvConversationValue;
      TextView tvConversationValue = ViewBindings.findChildViewById(rootView, R.id.tvConversationValue);
      if (tvConversationValue == null) {
        break missingId;
      }

      id = R.id.tvNumberEditionLabel;
      TextView tvNumberEditionLabel = ViewBindings.findChildViewById(rootView, R.id.tvNumberEditionLabel);
      if (tvNumberEditionLabel == null) {
        break missingId;
      }

      id = R.id.tvPurposeTitle;
      TextView tvPurposeTitle = ViewBindings.findChildViewById(rootView, R.id.tvPurposeTitle);
      if (tvPurposeTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required id was found.
      id = R.id.zacheslenieLayout;
      LinearLayout zacheslenieLayout = ViewBindings.findChildViewById(rootView, R.id.zacheslenieLayout);
      if (zacheslenieLayout == null) {
        break missingId;
      }

      // rootView is cast again here for the private root field; the argument order must match the
      // constructor's parameter list, since many parameters share the types TextView and
      // LinearLayout and a swapped pair would still compile.
      return new PaymentSotovayaBinding((LinearLayout) rootView, button, buttonContacts, child,
          comission, comissionSum, comissionLabel, eNumberEdition, ePurposeValue, editText2,
          editText3, itog, itogLabel, itogSumma, linearLayout1, linearLayout5, linearLayout6,
          linearLayoutTemp, llAmountReceiver, llConversation, operatorIcon, container, progressInfo,
          qbut10, qbut20, qbut5, qbut50, quickButton, refButton, rootPanel, scrollView,
          shablonNameText, mnemonicSpinner, sotSpinner, spisanieLayout, spisanieText,
          summaSpisanieLayout, switchFav, switchTemp, textDescFav, textDescTemp, textView22,
          textView31, textView32, textView33, textView40, textView401, textViewQuick, toolbarBinding,
          tvAmountReceiverLabel, tvAmountReceiverValue, tvConversationLabel, tvConversationValue,
          tvNumberEditionLabel, tvPurposeTitle, zacheslenieLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though nothing null was dereferenced, so callers
    // see a missing layout view as that exception type with the resource name in its message; both
    // inflate overloads let it propagate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
