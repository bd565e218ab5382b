/*
 * Exposes the views of the activity_identification_option screen, rooted in a ConstraintLayout: a
 * card, two groups of icon, layout and text, a nested toolbar binding, and two titles plus a
 * description. inflate only creates the view tree and hands the root to bind. bind runs eleven
 * child lookups in the same order as the fields and constructs the object once all succeed, so any
 * field read after construction is non-null. The root is never searched for; it is cast, kept as
 * rootView and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Instances come only from the private constructor, which bind calls after every lookup has
 * passed.
 */
public final class IdentificationOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardOption;

  @NonNull
  public final ImageView identificationInBankIcon;

  @NonNull
  public final ImageView onlineIdentificationIcon;

  @NonNull
  public final LinearLayout identificationInBankLayout;

  @NonNull
  public final LinearLayout onlineIdentificationLayout;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView howTitle;

  @NonNull
  public final TextView identificationInBankText;

  @NonNull
  public final TextView onlineIdentificationText;

  @NonNull
  public final TextView whyDescription;

  @NonNull
  public final TextView whyTitle;

  /**
   * Private so that every instance comes from bind, the only place that confirms each view exists
   * before calling it.
   */
  private IdentificationOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardOption, @NonNull ImageView identificationInBankIcon,
      @NonNull ImageView onlineIdentificationIcon,
      @NonNull LinearLayout identificationInBankLayout,
      @NonNull LinearLayout onlineIdentificationLayout, @NonNull ToolBarBinding toolbar,
      @NonNull TextView howTitle, @NonNull TextView identificationInBankText,
      @NonNull TextView onlineIdentificationText, @NonNull TextView whyDescription,
      @NonNull TextView whyTitle) {
    this.rootView = rootView;
    this.cardOption = cardOption;
    this.identificationInBankIcon = identificationInBankIcon;
    this.onlineIdentificationIcon = onlineIdentificationIcon;
    this.identificationInBankLayout = identificationInBankLayout;
    this.onlineIdentificationLayout = onlineIdentificationLayout;
    this.toolbar = toolbar;
    this.howTitle = howTitle;
    this.identificationInBankText = identificationInBankText;
    this.onlineIdentificationText = onlineIdentificationText;
    this.whyDescription = whyDescription;
    this.whyTitle = whyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentificationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false whatever the argument says, because inflate
    // would otherwise return the parent; bind must receive the layout's own root, and attaching is
    // done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_identification_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentificationOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break, while a fully successful run leaves the method through the return inside the block.
    missingId: {
      id = R.id.cvOption;
      CardView cardOption = ViewBindings.findChildViewById(rootView, R.id.cvOption);
      if (cardOption == null) {
        break missingId;
      }

      id = R.id.ivIdentificationInBank;
      ImageView identificationInBankIcon = ViewBindings.findChildViewById(rootView, R.id.ivIdentificationInBank);
      if (identificationInBankIcon == null) {
        break missingId;
      }

      id = R.id.ivOnlineIdentification;
      ImageView onlineIdentificationIcon = ViewBindings.findChildViewById(rootView, R.id.ivOnlineIdentification);
      if (onlineIdentificationIcon == null) {
        break missingId;
      }

      id = R.id.llIdentificationInBank;
      LinearLayout identificationInBankLayout = ViewBindings.findChildViewById(rootView, R.id.llIdentificationInBank);
      if (identificationInBankLayout == null) {
        break missingId;
      }

      id = R.id.llOnlineIdentification;
      LinearLayout onlineIdentificationLayout = ViewBindings.findChildViewById(rootView, R.id.llOnlineIdentification);
      if (onlineIdentificationLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View so the null check happens before
      // ToolBarBinding.bind receives it.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvHowTitle;
      TextView howTitle = ViewBindings.findChildViewById(rootView, R.id.tvHowTitle);
      if (howTitle == null) {
        break missingId;
      }

      id = R.id.tvIdentificationInBank;
      TextView identificationInBankText = ViewBindings.findChildViewById(rootView, R.id.tvIdentificationInBank);
      if (identificationInBankText == null) {
        break missingId;
      }

      id = R.id.tvOnlineIdentification;
      TextView onlineIdentificationText = ViewBindings.findChildViewById(rootView, R.id.tvOnlineIdentification);
      if (onlineIdentificationText == null) {
        break missingId;
      }

      id = R.id.tvWhyDescription;
      TextView whyDescription = ViewBindings.findChildViewById(rootView, R.id.tvWhyDescription);
      if (whyDescription == null) {
        break missingId;
      }

      id = R.id.tvWhyTitle;
      TextView whyTitle = ViewBindings.findChildViewById(rootView, R.id.tvWhyTitle);
      if (whyTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new IdentificationOptionBinding((ConstraintLayout) rootView, cardOption,
          identificationInBankIcon, onlineIdentificationIcon, identificationInBankLayout,
          onlineIdentificationLayout, binding_toolbar, howTitle, identificationInBankText,
          onlineIdentificationText, whyDescription, whyTitle);
    }
    // getResourceName gives the full name in package:type/entry form; if tvWhyTitle is the only
    // missing view, the message ends with id/tvWhyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
