/*
 * Wraps the online identification screen layout. Its ScrollView root holds a send-request button,
 * a step progress bar with its label and value, a top description, a nested toolbar binding, and
 * four parallel groups of views whose names differ only in First, Second, Third or Fourth. inflate
 * builds the tree from R.layout.activity_online_identification and passes the root to bind. bind
 * resolves all thirty-one children in one fixed order, builds the nested toolbar binding along the
 * way, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class OnlineIdentificationBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ScrollView, so a layout with any other
   * root type fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnSendRequest;

  /**
   * First of four ConstraintLayout groups. Each group also has an iv ImageView and tvDescription,
   * tvExample, tvMakePhoto and tvNum TextViews with the same suffix. The groups are held as
   * separate fields rather than an array, so code that walks all four has to name each field.
   */
  @NonNull
  public final ConstraintLayout clFirstOnlineI;

  @NonNull
  public final ConstraintLayout clFourthOnlineI;

  @NonNull
  public final ConstraintLayout clSecondOnlineI;

  @NonNull
  public final ConstraintLayout clThirdOnlineI;

  @NonNull
  public final ImageView ivFirstOnlineI;

  @NonNull
  public final ImageView ivFourthOnlineI;

  @NonNull
  public final ImageView ivSecondOnlineI;

  @NonNull
  public final ImageView ivThirdOnlineI;

  /**
   * Looked up under R.id.pb_step, not R.id.pbStep, so a failure message for this field shows the
   * underscored id.
   */
  @NonNull
  public final ProgressBar pbStep;

  /**
   * Nested binding built from the included toolbar view by ToolBarBinding.bind, not the View
   * itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvDescriptionFirstOnlineI;

  @NonNull
  public final TextView tvDescriptionFourthOnlineI;

  @NonNull
  public final TextView tvDescriptionSecondOnlineI;

  @NonNull
  public final TextView tvDescriptionThirdOnlineI;

  @NonNull
  public final TextView tvExampleFirstOnlineI;

  @NonNull
  public final TextView tvExampleFourthOnlineI;

  @NonNull
  public final TextView tvExampleSecondOnlineI;

  @NonNull
  public final TextView tvExampleThirdOnlineI;

  @NonNull
  public final TextView tvMakePhotoFirstOnlineI;

  @NonNull
  public final TextView tvMakePhotoFourthOnlineI;

  @NonNull
  public final TextView tvMakePhotoSecondOnlineI;

  @NonNull
  public final TextView tvMakePhotoThirdOnlineI;

  @NonNull
  public final TextView tvNumFirstOnlineI;

  @NonNull
  public final TextView tvNumFourthOnlineI;

  @NonNull
  public final TextView tvNumSecondOnlineI;

  @NonNull
  public final TextView tvNumThirdOnlineI;

  /**
   * Unlike the grouped fields, this one has no counterparts under the other suffixes; it is bound
   * from tv_second_desc_third.
   */
  @NonNull
  public final TextView tvSecondDescThird;

  @NonNull
  public final TextView tvStepLabel;

  @NonNull
  public final TextView tvStepValue;

  @NonNull
  public final TextView tvTopDesc;

  /**
   * Private, with thirty-two parameters in field order, and only bind calls it. Adding a view
   * therefore means adding a field, a parameter, an assignment, a lookup in bind and an argument
   * in the call at the end of bind, all in matching positions.
   */
  private OnlineIdentificationBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnSendRequest, @NonNull ConstraintLayout clFirstOnlineI,
      @NonNull ConstraintLayout clFourthOnlineI, @NonNull ConstraintLayout clSecondOnlineI,
      @NonNull ConstraintLayout clThirdOnlineI, @NonNull ImageView ivFirstOnlineI,
      @NonNull ImageView ivFourthOnlineI, @NonNull ImageView ivSecondOnlineI,
      @NonNull ImageView ivThirdOnlineI, @NonNull ProgressBar pbStep,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvDescriptionFirstOnlineI,
      @NonNull TextView tvDescriptionFourthOnlineI, @NonNull TextView tvDescriptionSecondOnlineI,
      @NonNull TextView tvDescriptionThirdOnlineI, @NonNull TextView tvExampleFirstOnlineI,
      @NonNull TextView tvExampleFourthOnlineI, @NonNull TextView tvExampleSecondOnlineI,
      @NonNull TextView tvExampleThirdOnlineI, @NonNull TextView tvMakePhotoFirstOnlineI,
      @NonNull TextView tvMakePhotoFourthOnlineI, @NonNull TextView tvMakePhotoSecondOnlineI,
      @NonNull TextView tvMakePhotoThirdOnlineI, @NonNull TextView tvNumFirstOnlineI,
      @NonNull TextView tvNumFourthOnlineI, @NonNull TextView tvNumSecondOnlineI,
      @NonNull TextView tvNumThirdOnlineI, @NonNull TextView tvSecondDescThird,
      @NonNull TextView tvStepLabel, @NonNull TextView tvStepValue, @NonNull TextView tvTopDesc) {
    this.rootView = rootView;
    this.btnSendRequest = btnSendRequest;
    this.clFirstOnlineI = clFirstOnlineI;
    this.clFourthOnlineI = clFourthOnlineI;
    this.clSecondOnlineI = clSecondOnlineI;
    this.clThirdOnlineI = clThirdOnlineI;
    this.ivFirstOnlineI = ivFirstOnlineI;
    this.ivFourthOnlineI = ivFourthOnlineI;
    this.ivSecondOnlineI = ivSecondOnlineI;
    this.ivThirdOnlineI = ivThirdOnlineI;
    this.pbStep = pbStep;
    this.toolbar = toolbar;
    this.tvDescriptionFirstOnlineI = tvDescriptionFirstOnlineI;
    this.tvDescriptionFourthOnlineI = tvDescriptionFourthOnlineI;
    this.tvDescriptionSecondOnlineI = tvDescriptionSecondOnlineI;
    this.tvDescriptionThirdOnlineI = tvDescriptionThirdOnlineI;
    this.tvExampleFirstOnlineI = tvExampleFirstOnlineI;
    this.tvExampleFourthOnlineI = tvExampleFourthOnlineI;
    this.tvExampleSecondOnlineI = tvExampleSecondOnlineI;
    this.tvExampleThirdOnlineI = tvExampleThirdOnlineI;
    this.tvMakePhotoFirstOnlineI = tvMakePhotoFirstOnlineI;
    this.tvMakePhotoFourthOnlineI = tvMakePhotoFourthOnlineI;
    this.tvMakePhotoSecondOnlineI = tvMakePhotoSecondOnlineI;
    this.tvMakePhotoThirdOnlineI = tvMakePhotoThirdOnlineI;
    this.tvNumFirstOnlineI = tvNumFirstOnlineI;
    this.tvNumFourthOnlineI = tvNumFourthOnlineI;
    this.tvNumSecondOnlineI = tvNumSecondOnlineI;
    this.tvNumThirdOnlineI = tvNumThirdOnlineI;
    this.tvSecondDescThird = tvSecondDescThird;
    this.tvStepLabel = tvStepLabel;
    this.tvStepValue = tvStepValue;
    this.tvTopDesc = tvTopDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false. The root is added below when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_online_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineIdentificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so the message names the view that comes
      // first in that order among those missing.
      id = R.id.btnSendRequest;
      AppCompatButton btnSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequest == null) {
        break missingId;
      }

      // Alphabetical order puts the groups as First, Fourth, Second, Third. For example, if
      // clSecondOnlineI and clFourthOnlineI were both absent, the break at clFourthOnlineI leaves
      // id there and the message names that one.
      id = R.id.clFirstOnlineI;
      ConstraintLayout clFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (clFirstOnlineI == null) {
        break missingId;
      }

      id = R.id.clFourthOnlineI;
      ConstraintLayout clFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (clFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.clSecondOnlineI;
      ConstraintLayout clSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (clSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.clThirdOnlineI;
      ConstraintLayout clThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (clThirdOnlineI == null) {
        break missingId;
      }

      id = R.id.ivFirstOnlineI;
      ImageView ivFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstOnlineI == null) {
        break missingId;
      }

      id = R.id.ivFourthOnlineI;
      ImageView ivFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.ivSecondOnlineI;
      ImageView ivSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.ivThirdOnlineI;
      ImageView ivThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdOnlineI == null) {
        break missingId;
      }

      id = R.id.pb_step;
      ProgressBar pbStep = ViewBindings.findChildViewById(rootView, id);
      if (pbStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View; on a miss, id is R.id.toolbar, just as with the widget lookups.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built as soon as the toolbar view is found, before the remaining TextViews are checked. If
      // one of those is then missing, this nested binding is discarded with the rest and the
      // exception names the TextView's id.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The next sixteen lookups cover the four TextView kinds of each group, ordered First,
      // Fourth, Second, Third within each kind.
      id = R.id.tvDescriptionFirstOnlineI;
      TextView tvDescriptionFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFirstOnlineI == null) {
        break missingId;
      }

      id = R.id.tvDescriptionFourthOnlineI;
      TextView tvDescriptionFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.tvDescriptionSecondOnlineI;
      TextView tvDescriptionSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.tvDescriptionThirdOnlineI;
      TextView tvDescriptionThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionThirdOnlineI == null) {
        break missingId;
      }

      id = R.id.tvExampleFirstOnlineI;
      TextView tvExampleFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleFirstOnlineI == null) {
        break missingId;
      }

      id = R.id.tvExampleFourthOnlineI;
      TextView tvExampleFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.tvExampleSecondOnlineI;
      TextView tvExampleSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.tvExampleThirdOnlineI;
      TextView tvExampleThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleThirdOnlineI == null) {
        break missingId;
      }

      id = R.id.tvMakePhotoFirstOnlineI;
      TextView tvMakePhotoFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhotoFirstOnlineI == null) {
        break missingId;
      }

      id = R.id.tvMakePhotoFourthOnlineI;
      TextView tvMakePhotoFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhotoFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.tvMakePhotoSecondOnlineI;
      TextView tvMakePhotoSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhotoSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.tvMakePhotoThirdOnlineI;
      TextView tvMakePhotoThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhotoThirdOnlineI == null) {
        break missingId;
      }

      id = R.id.tvNumFirstOnlineI;
      TextView tvNumFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvNumFirstOnlineI == null) {
        break missingId;
      }

      id = R.id.tvNumFourthOnlineI;
      TextView tvNumFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvNumFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.tvNumSecondOnlineI;
      TextView tvNumSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.tvNumThirdOnlineI;
      TextView tvNumThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvNumThirdOnlineI == null) {
        break missingId;
      }

      // The last four ids are underscored, so a failure here names tv_second_desc_third,
      // tv_step_label, tv_step_value or tv_top_desc rather than the camelCase field name.
      id = R.id.tv_second_desc_third;
      TextView tvSecondDescThird = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDescThird == null) {
        break missingId;
      }

      id = R.id.tv_step_label;
      TextView tvStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStepLabel == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_top_desc;
      TextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Because most of them are
      // TextView, swapping two would still compile but bind the wrong view to a field.
      return new OnlineIdentificationBinding((ScrollView) rootView, btnSendRequest, clFirstOnlineI,
          clFourthOnlineI, clSecondOnlineI, clThirdOnlineI, ivFirstOnlineI, ivFourthOnlineI,
          ivSecondOnlineI, ivThirdOnlineI, pbStep, binding_toolbar, tvDescriptionFirstOnlineI,
          tvDescriptionFourthOnlineI, tvDescriptionSecondOnlineI, tvDescriptionThirdOnlineI,
          tvExampleFirstOnlineI, tvExampleFourthOnlineI, tvExampleSecondOnlineI,
          tvExampleThirdOnlineI, tvMakePhotoFirstOnlineI, tvMakePhotoFourthOnlineI,
          tvMakePhotoSecondOnlineI, tvMakePhotoThirdOnlineI, tvNumFirstOnlineI, tvNumFourthOnlineI,
          tvNumSecondOnlineI, tvNumThirdOnlineI, tvSecondDescThird, tvStepLabel, tvStepValue,
          tvTopDesc);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
