/*
 * Holds typed references to the views of the activity_rus_card_to_taj layout, so callers read
 * fields instead of looking views up by id again and again. Both inflate overloads inflate the
 * layout and end in bind, and bind can also be called directly on a root that is already inflated.
 * bind looks up every required child in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Otherwise it builds one instance through the private constructor. The
 * root must be a ScrollView, and the child with id toolbar is wrapped in its own ToolBarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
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

public final class ActivityRusCardToTajBinding implements ViewBinding {
  /**
   * The view the binding was built from, returned by getRoot; it is the same object as the
   * scrollView field.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is the child that bind found under the R.id of the same name; here the field
   * names match the ids exactly.
   */
  @NonNull
  public final ImageButton btnContacts;

  @NonNull
  public final AppCompatButton btnPay;

  /**
   * Unlike the other three input fields, which are TextInputEditText, this one is an
   * AutoCompleteTextView, so code that treats all inputs alike must allow for the two types.
   */
  @NonNull
  public final AutoCompleteTextView eCardNumber;

  @NonNull
  public final TextInputEditText ePhoneNumber;

  @NonNull
  public final TextInputEditText ePurposeValue;

  @NonNull
  public final TextInputEditText eSum;

  @NonNull
  public final LinearLayout llConversation;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInfoContent;

  @NonNull
  public final LinearLayout llSum;

  @NonNull
  public final LinearLayout llTemplate;

  @NonNull
  public final LinearLayout llTotalPay;

  @NonNull
  public final ProgressBar pbInfo;

  @NonNull
  public final Spinner spMnemonic;

  @NonNull
  public final Spinner spWhere;

  /**
   * This is not a child lookup: bind fills it with the root view itself cast to ScrollView, so it
   * and getRoot() refer to one object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat swFavorite;

  @NonNull
  public final SwitchCompat swTemplate;

  /**
   * Holds a nested binding made from the view with id toolbar, not that view itself; the toolbar's
   * own children are reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAmountReceiverLabel;

  @NonNull
  public final TextView tvAmountReceiverValue;

  @NonNull
  public final TextView tvCardNumberTitle;

  @NonNull
  public final TextView tvConversationLabel;

  @NonNull
  public final TextView tvConversationValue;

  @NonNull
  public final TextView tvFavoriteTitle;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvPurposeTitle;

  @NonNull
  public final TextView tvSumTitle;

  @NonNull
  public final TextView tvTemplateLabel;

  @NonNull
  public final TextView tvWhereTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so every field is non-null
   * once an instance exists; all fields are final and set once here.
   */
  private ActivityRusCardToTajBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnContacts, @NonNull AppCompatButton btnPay,
      @NonNull AutoCompleteTextView eCardNumber, @NonNull TextInputEditText ePhoneNumber,
      @NonNull TextInputEditText ePurposeValue, @NonNull TextInputEditText eSum,
      @NonNull LinearLayout llConversation, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llInfoContent,
      @NonNull LinearLayout llSum, @NonNull LinearLayout llTemplate,
      @NonNull LinearLayout llTotalPay, @NonNull ProgressBar pbInfo, @NonNull Spinner spMnemonic,
      @NonNull Spinner spWhere, @NonNull ScrollView scrollView, @NonNull SwitchCompat swFavorite,
      @NonNull SwitchCompat swTemplate, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvAmountReceiverLabel, @NonNull TextView tvAmountReceiverValue,
      @NonNull TextView tvCardNumberTitle, @NonNull TextView tvConversationLabel,
      @NonNull TextView tvConversationValue, @NonNull TextView tvFavoriteTitle,
      @NonNull TextView tvPhoneNumberTitle, @NonNull TextView tvPurposeTitle,
      @NonNull TextView tvSumTitle, @NonNull TextView tvTemplateLabel,
      @NonNull TextView tvWhereTitle) {
    this.rootView = rootView;
    this.btnContacts = btnContacts;
    this.btnPay = btnPay;
    this.eCardNumber = eCardNumber;
    this.ePhoneNumber = ePhoneNumber;
    this.ePurposeValue = ePurposeValue;
    this.eSum = eSum;
    this.llConversation = llConversation;
    this.llFavorite = llFavorite;
    this.llInfo = llInfo;
    this.llInfoContent = llInfoContent;
    this.llSum = llSum;
    this.llTemplate = llTemplate;
    this.llTotalPay = llTotalPay;
    this.pbInfo = pbInfo;
    this.spMnemonic = spMnemonic;
    this.spWhere = spWhere;
    this.scrollView = scrollView;
    this.swFavorite = swFavorite;
    this.swTemplate = swTemplate;
    this.toolbar = toolbar;
    this.tvAmountReceiverLabel = tvAmountReceiverLabel;
    this.tvAmountReceiverValue = tvAmountReceiverValue;
    this.tvCardNumberTitle = tvCardNumberTitle;
    this.tvConversationLabel = tvConversationLabel;
    this.tvConversationValue = tvConversationValue;
    this.tvFavoriteTitle = tvFavoriteTitle;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvPurposeTitle = tvPurposeTitle;
    this.tvSumTitle = tvSumTitle;
    this.tvTemplateLabel = tvTemplateLabel;
    this.tvWhereTitle = tvWhereTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRusCardToTajBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRusCardToTajBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and parent, when given, only supplies layout
    // params; this way the View returned is the layout's own root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_rus_card_to_taj, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must pass a non-null
      // parent, because addView is called on it.
      parent.addView(root);
    }
    // Any required id missing from the inflated layout makes bind throw, so inflate throws too.
    return bind(root);
  }

  @NonNull
  public static ActivityRusCardToTajBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if swFavorite is absent, every earlier lookup passes, id equals R.id.swFavorite at
    // the break, and the message names that resource. The lookup order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.btnContacts;
      // findChildViewById searches the descendants of rootView and returns null when nothing has
      // the id; its generic result is typed by the variable it is assigned to.
      ImageButton btnContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.eCardNumber;
      AutoCompleteTextView eCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (eCardNumber == null) {
        break missingId;
      }

      id = R.id.ePhoneNumber;
      TextInputEditText ePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ePhoneNumber == null) {
        break missingId;
      }

      id = R.id.ePurposeValue;
      TextInputEditText ePurposeValue = ViewBindings.findChildViewById(rootView, id);
      if (ePurposeValue == null) {
        break missingId;
      }

      id = R.id.eSum;
      TextInputEditText eSum = ViewBindings.findChildViewById(rootView, id);
      if (eSum == null) {
        break missingId;
      }

      id = R.id.llConversation;
      LinearLayout llConversation = ViewBindings.findChildViewById(rootView, id);
      if (llConversation == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llInfoContent;
      LinearLayout llInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContent == null) {
        break missingId;
      }

      id = R.id.llSum;
      LinearLayout llSum = ViewBindings.findChildViewById(rootView, id);
      if (llSum == null) {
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

      id = R.id.pbInfo;
      ProgressBar pbInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbInfo == null) {
        break missingId;
      }

      id = R.id.spMnemonic;
      Spinner spMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (spMnemonic == null) {
        break missingId;
      }

      id = R.id.spWhere;
      Spinner spWhere = ViewBindings.findChildViewById(rootView, id);
      if (spWhere == null) {
        break missingId;
      }

      // The root is used directly with no lookup; id still holds R.id.spWhere here, which does no
      // harm because no break follows this line.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.swFavorite;
      SwitchCompat swFavorite = ViewBindings.findChildViewById(rootView, id);
      if (swFavorite == null) {
        break missingId;
      }

      id = R.id.swTemplate;
      SwitchCompat swTemplate = ViewBindings.findChildViewById(rootView, id);
      if (swTemplate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to ToolBarBinding.bind, not stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // No catch surrounds this call, so anything thrown inside the nested bind propagates out of
      // this method unchanged.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAmountReceiverLabel;
      TextView tvAmountReceiverLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountReceiverLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountReceiverValue;
      TextView tvAmountReceiverValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountReceiverValue == null) {
        break missingId;
      }

      id = R.id.tvCardNumberTitle;
      TextView tvCardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberTitle == null) {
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

      id = R.id.tvFavoriteTitle;
      TextView tvFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvPurposeTitle;
      TextView tvPurposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeTitle == null) {
        break missingId;
      }

      id = R.id.tvSumTitle;
      TextView tvSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTitle == null) {
        break missingId;
      }

      id = R.id.tvTemplateLabel;
      TextView tvTemplateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateLabel == null) {
        break missingId;
      }

      id = R.id.tvWhereTitle;
      TextView tvWhereTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereTitle == null) {
        break missingId;
      }

      // Reached only when no break fired; the root is cast again here, giving the same object
      // already stored in scrollView.
      return new ActivityRusCardToTajBinding((ScrollView) rootView, btnContacts, btnPay,
          eCardNumber, ePhoneNumber, ePurposeValue, eSum, llConversation, llFavorite, llInfo,
          llInfoContent, llSum, llTemplate, llTotalPay, pbInfo, spMnemonic, spWhere, scrollView,
          swFavorite, swTemplate, binding_toolbar, tvAmountReceiverLabel, tvAmountReceiverValue,
          tvCardNumberTitle, tvConversationLabel, tvConversationValue, tvFavoriteTitle,
          tvPhoneNumberTitle, tvPurposeTitle, tvSumTitle, tvTemplateLabel, tvWhereTitle);
    }
    // Runs only after a break; getResourceName turns the numeric id into its resource name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw signals that the layout does not match this binding; no partly filled instance is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
