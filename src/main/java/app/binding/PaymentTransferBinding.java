/*
 * Wraps the payment_perevod layout, a RelativeLayout root with a button, four edit texts, two
 * image views, eight LinearLayouts, a ScrollView, three spinners, two switches, ten text views and
 * a nested toolbar binding. Both inflate overloads create the tree and pass its root to bind,
 * which checks thirty-two child IDs in a fixed order and constructs the binding only when all are
 * present. The instance keeps no other state; its fields are final references into that one
 * inflated tree, so a fresh inflation needs a fresh binding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class PaymentTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final EditText editTextTen;

  @NonNull
  public final EditText editTextThree;

  @NonNull
  public final EditText editTextSeven;

  @NonNull
  public final ImageView imageNine;

  /**
   * Bound to R.id.linearLayout, the ID with no numeric suffix, while layoutTwo is bound to
   * linearLayout1; field numbers do not match the ID suffixes.
   */
  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout conversationLayout;

  @NonNull
  public final Spinner purposeSpinner;

  @NonNull
  public final ImageView refButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText templateNameField;

  @NonNull
  public final Spinner spinnerA;

  @NonNull
  public final Spinner spinnerB;

  @NonNull
  public final LinearLayout writeOffLayout;

  @NonNull
  public final LinearLayout writeOffLayoutThree;

  @NonNull
  public final TextView writeOffText;

  @NonNull
  public final LinearLayout sumWriteOffLayout;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat favoriteSwitch;

  @NonNull
  public final TextView textViewTwentyTwo;

  @NonNull
  public final TextView textViewTwentyThree;

  @NonNull
  public final TextView textViewThirtyThree;

  @NonNull
  public final TextView textViewForty;

  /**
   * Bound to textView401, an ID separate from textView40, which is held in textViewForty.
   */
  @NonNull
  public final TextView textViewFourHundredOne;

  /**
   * Holds the ToolBarBinding built from the view with ID toolbar, not that view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView conversationLabel;

  @NonNull
  public final TextView conversationValue;

  @NonNull
  public final TextView valuteLabel;

  /**
   * Takes the thirty-two children in the same order bind looks them up; it performs no checks of
   * its own, so it stays private and is reached only after bind has confirmed each view.
   */
  private PaymentTransferBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull EditText editTextTen, @NonNull EditText editTextThree,
      @NonNull EditText editTextSeven, @NonNull ImageView imageNine,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFive,
      @NonNull LinearLayout conversationLayout, @NonNull Spinner purposeSpinner,
      @NonNull ImageView refButton, @NonNull ScrollView scrollView,
      @NonNull EditText templateNameField, @NonNull Spinner spinnerA, @NonNull Spinner spinnerB,
      @NonNull LinearLayout writeOffLayout, @NonNull LinearLayout writeOffLayoutThree,
      @NonNull TextView writeOffText, @NonNull LinearLayout sumWriteOffLayout,
      @NonNull TextView sumText, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat favoriteSwitch, @NonNull TextView textViewTwentyTwo,
      @NonNull TextView textViewTwentyThree, @NonNull TextView textViewThirtyThree,
      @NonNull TextView textViewForty, @NonNull TextView textViewFourHundredOne,
      @NonNull ToolBarBinding toolbar, @NonNull TextView conversationLabel,
      @NonNull TextView conversationValue, @NonNull TextView valuteLabel) {
    this.rootView = rootView;
    this.button = button;
    this.editTextTen = editTextTen;
    this.editTextThree = editTextThree;
    this.editTextSeven = editTextSeven;
    this.imageNine = imageNine;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFive = layoutFive;
    this.conversationLayout = conversationLayout;
    this.purposeSpinner = purposeSpinner;
    this.refButton = refButton;
    this.scrollView = scrollView;
    this.templateNameField = templateNameField;
    this.spinnerA = spinnerA;
    this.spinnerB = spinnerB;
    this.writeOffLayout = writeOffLayout;
    this.writeOffLayoutThree = writeOffLayoutThree;
    this.writeOffText = writeOffText;
    this.sumWriteOffLayout = sumWriteOffLayout;
    this.sumText = sumText;
    this.switchOne = switchOne;
    this.favoriteSwitch = favoriteSwitch;
    this.textViewTwentyTwo = textViewTwentyTwo;
    this.textViewTwentyThree = textViewTwentyThree;
    this.textViewThirtyThree = textViewThirtyThree;
    this.textViewForty = textViewForty;
    this.textViewFourHundredOne = textViewFourHundredOne;
    this.toolbar = toolbar;
    this.conversationLabel = conversationLabel;
    this.conversationValue = conversationValue;
    this.valuteLabel = valuteLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, since inflate would then
    // return the parent while bind needs the payment_perevod root; a null parent combined with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.payment_perevod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The first absent view ends the block, so if both spinnerA and valuteLabel are missing, only
    // spinnerA is reported.
    missingId: {
      id = R.id.button;
      // findChildViewById is cast to the type of the receiving variable; a view under R.id.button
      // that is not an AppCompatButton throws ClassCastException instead of taking the
      // missing-view path.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      // The lookups follow the IDs in sorted name order, which is why editText10 is checked before
      // editText3 and editText7, and why that order decides which missing ID is reported.
      id = R.id.editText10;
      EditText editTextTen = ViewBindings.findChildViewById(rootView, R.id.editText10);
      if (editTextTen == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editTextThree = ViewBindings.findChildViewById(rootView, R.id.editText3);
      if (editTextThree == null) {
        break missingId;
      }

      id = R.id.editText7;
      EditText editTextSeven = ViewBindings.findChildViewById(rootView, R.id.editText7);
      if (editTextSeven == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageNine = ViewBindings.findChildViewById(rootView, R.id.imageView9);
      if (imageNine == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (layoutOne == null) {
        break missingId;
      }

      // linearLayout1, linearLayout3 and linearLayout5 fill layoutTwo, layoutThree and layoutFive;
      // no linearLayout2 or linearLayout4 lookup exists.
      id = R.id.linearLayout1;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, R.id.linearLayout1);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, R.id.linearLayout5);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.llConversation;
      LinearLayout conversationLayout = ViewBindings.findChildViewById(rootView, R.id.llConversation);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.purpose;
      Spinner purposeSpinner = ViewBindings.findChildViewById(rootView, R.id.purpose);
      if (purposeSpinner == null) {
        break missingId;
      }

      id = R.id.refbut;
      ImageView refButton = ViewBindings.findChildViewById(rootView, R.id.refbut);
      if (refButton == null) {
        break missingId;
      }

      // This ScrollView is an ordinary child looked up by ID; it is not the root, which is cast
      // separately at the end.
      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView2);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shablonNameText;
      // Several IDs from here on are stored under different field names: shablonNameText in
      // templateNameField, spisanieLayout in writeOffLayout and summaText in sumText, so trace a
      // field by its ID in this method.
      EditText templateNameField = ViewBindings.findChildViewById(rootView, R.id.shablonNameText);
      if (templateNameField == null) {
        break missingId;
      }

      id = R.id.spinnerA;
      Spinner spinnerA = ViewBindings.findChildViewById(rootView, R.id.spinnerA);
      if (spinnerA == null) {
        break missingId;
      }

      id = R.id.spinnerB;
      Spinner spinnerB = ViewBindings.findChildViewById(rootView, R.id.spinnerB);
      if (spinnerB == null) {
        break missingId;
      }

      id = R.id.spisanieLayout;
      LinearLayout writeOffLayout = ViewBindings.findChildViewById(rootView, R.id.spisanieLayout);
      if (writeOffLayout == null) {
        break missingId;
      }

      id = R.id.spisanieLayout3;
      LinearLayout writeOffLayoutThree = ViewBindings.findChildViewById(rootView, R.id.spisanieLayout3);
      if (writeOffLayoutThree == null) {
        break missingId;
      }

      id = R.id.spisanieText;
      TextView writeOffText = ViewBindings.findChildViewById(rootView, R.id.spisanieText);
      if (writeOffText == null) {
        break missingId;
      }

      id = R.id.summaSpisanieLayout;
      LinearLayout sumWriteOffLayout = ViewBindings.findChildViewById(rootView, R.id.summaSpisanieLayout);
      if (sumWriteOffLayout == null) {
        break missingId;
      }

      id = R.id.summaText;
      TextView sumText = ViewBindings.findChildViewById(rootView, R.id.summaText);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, R.id.switch1);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switchFav;
      SwitchCompat favoriteSwitch = ViewBindings.findChildViewById(rootView, R.id.switchFav);
      if (favoriteSwitch == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textViewTwentyTwo = ViewBindings.findChildViewById(rootView, R.id.textView22);
      if (textViewTwentyTwo == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textViewTwentyThree = ViewBindings.findChildViewById(rootView, R.id.textView23);
      if (textViewTwentyThree == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textViewThirtyThree = ViewBindings.findChildViewById(rootView, R.id.textView33);
      if (textViewThirtyThree == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textViewForty = ViewBindings.findChildViewById(rootView, R.id.textView40);
      if (textViewForty == null) {
        break missingId;
      }

      id = R.id.textView401;
      TextView textViewFourHundredOne = ViewBindings.findChildViewById(rootView, R.id.textView401);
      if (textViewFourHundredOne == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      // The toolbar is checked as a plain View before ToolBarBinding.bind wraps it, so a missing
      // toolbar is reported by ID like every other view.
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvConversationLabel;
      TextView conversationLabel = ViewBindings.findChildViewById(rootView, R.id.tvConversationLabel);
      if (conversationLabel == null) {
        break missingId;
      }

      id = R.id.tvConversationValue;
      TextView conversationValue = ViewBindings.findChildViewById(rootView, R.id.tvConversationValue);
      if (conversationValue == null) {
        break missingId;
      }

      id = R.id.valuteLabel;
      TextView valuteLabel = ViewBindings.findChildViewById(rootView, R.id.valuteLabel);
      if (valuteLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; many parameters share
      // a type, such as the EditText and TextView slots, so a swap would still compile yet bind
      // the wrong views.
      return new PaymentTransferBinding((RelativeLayout) rootView, button, editTextTen,
          editTextThree, editTextSeven, imageNine, layoutOne, layoutTwo, layoutThree, layoutFive,
          conversationLayout, purposeSpinner, refButton, scrollView, templateNameField, spinnerA,
          spinnerB, writeOffLayout, writeOffLayoutThree, writeOffText, sumWriteOffLayout, sumText,
          switchOne, favoriteSwitch, textViewTwentyTwo, textViewTwentyThree, textViewThirtyThree,
          textViewForty, textViewFourHundredOne, binding_toolbar, conversationLabel,
          conversationValue, valuteLabel);
    }
    // Reached only through a break; id then holds the ID that failed, turned into a full resource
    // name ending in :id/valuteLabel when that is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
