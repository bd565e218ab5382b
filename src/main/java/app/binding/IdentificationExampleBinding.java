/*
 * Binds the activity_identification_example layout, whose root is a ScrollView, pairing four
 * ImageViews with four TextViews plus a nested toolbar binding. Both inflate overloads end in
 * bind, which resolves the children in the order listed there and throws a NullPointerException
 * naming the first absent one. The scrollView field is not looked up by ID: it is the root itself,
 * so it and getRoot() return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class IdentificationExampleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView firstExampleImage;

  @NonNull
  public final ImageView fourthExampleImage;

  @NonNull
  public final ImageView secondExampleImage;

  @NonNull
  public final ImageView thirdExampleImage;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nested binding built from the view with ID toolbar; its own children are reached through it
   * rather than through this class.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView firstExampleText;

  @NonNull
  public final TextView fourthExampleText;

  @NonNull
  public final TextView secondExampleText;

  @NonNull
  public final TextView thirdExampleText;

  private IdentificationExampleBinding(@NonNull ScrollView rootView,
      @NonNull ImageView firstExampleImage, @NonNull ImageView fourthExampleImage,
      @NonNull ImageView secondExampleImage, @NonNull ImageView thirdExampleImage,
      @NonNull ScrollView scrollView, @NonNull ToolBarBinding toolbar,
      @NonNull TextView firstExampleText, @NonNull TextView fourthExampleText,
      @NonNull TextView secondExampleText, @NonNull TextView thirdExampleText) {
    this.rootView = rootView;
    this.firstExampleImage = firstExampleImage;
    this.fourthExampleImage = fourthExampleImage;
    this.secondExampleImage = secondExampleImage;
    this.thirdExampleImage = thirdExampleImage;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.firstExampleText = firstExampleText;
    this.fourthExampleText = fourthExampleText;
    this.secondExampleText = secondExampleText;
    this.thirdExampleText = thirdExampleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentificationExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the returned view is the inflated ScrollView itself.
    // The flag is honoured below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_identification_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentificationExampleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The image lookups run first, in the order First, Fourth, Second, Third. So when several
      // images are absent, ivFirstExample is reported before ivFourthExample, and so on.
      id = R.id.ivFirstExample;
      ImageView firstExampleImage = ViewBindings.findChildViewById(rootView, id);
      if (firstExampleImage == null) {
        break missingId;
      }

      id = R.id.ivFourthExample;
      ImageView fourthExampleImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthExampleImage == null) {
        break missingId;
      }

      id = R.id.ivSecondExample;
      ImageView secondExampleImage = ViewBindings.findChildViewById(rootView, id);
      if (secondExampleImage == null) {
        break missingId;
      }

      id = R.id.ivThirdExample;
      ImageView thirdExampleImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdExampleImage == null) {
        break missingId;
      }

      // This cast leaves id unchanged. A root that is not a ScrollView throws ClassCastException
      // here rather than the missing-view exception, and it does so before the toolbar lookup.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The text lookups follow the same First, Fourth, Second, Third order as the images, and
      // they start only after the toolbar has been found and bound.
      id = R.id.tvFirstExample;
      TextView firstExampleText = ViewBindings.findChildViewById(rootView, id);
      if (firstExampleText == null) {
        break missingId;
      }

      id = R.id.tvFourthExample;
      TextView fourthExampleText = ViewBindings.findChildViewById(rootView, id);
      if (fourthExampleText == null) {
        break missingId;
      }

      id = R.id.tvSecondExample;
      TextView secondExampleText = ViewBindings.findChildViewById(rootView, id);
      if (secondExampleText == null) {
        break missingId;
      }

      id = R.id.tvThirdExample;
      TextView thirdExampleText = ViewBindings.findChildViewById(rootView, id);
      if (thirdExampleText == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root field and scrollView end up as the same
      // instance.
      return new IdentificationExampleBinding((ScrollView) rootView, firstExampleImage,
          fourthExampleImage, secondExampleImage, thirdExampleImage, scrollView, binding_toolbar,
          firstExampleText, fourthExampleText, secondExampleText, thirdExampleText);
    }
    // For example, if only tvThirdExample is absent, every earlier lookup succeeds and id is
    // R.id.tvThirdExample here, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
