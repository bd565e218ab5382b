/*
 * Binds the activity_stories screen on a ConstraintLayout root and exposes its buttons, images,
 * labels, two plain Views named reverse and skip, and a StoriesProgressView as final fields. The
 * inflate overloads and the bind method use the same lookup-then-construct path as the other
 * bindings. bind resolves each child ID in order and stops at the first one it cannot find,
 * throwing a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.stories.StoriesProgressView;
import tj.itservice.tawhidbank.R;

public final class StoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final ImageView ivWelcomeIcon;

  /**
   * reverse and skip are typed as plain View, so any view class under these IDs passes the lookup.
   */
  @NonNull
  public final View reverse;

  @NonNull
  public final View skip;

  /**
   * Points at the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout storiesLayout;

  /**
   * This is a custom view class from another package. The layout must declare this exact class
   * under the ID, or the lookup throws ClassCastException.
   */
  @NonNull
  public final StoriesProgressView storiesProgressView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRegistration;

  @NonNull
  public final TextView tvWelcome;

  private StoriesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnter,
      @NonNull ImageView ivMainImage, @NonNull ImageView ivWelcomeIcon, @NonNull View reverse,
      @NonNull View skip, @NonNull ConstraintLayout storiesLayout,
      @NonNull StoriesProgressView storiesProgressView,
      @NonNull TextView tvLabel, @NonNull TextView tvRegistration, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.ivMainImage = ivMainImage;
    this.ivWelcomeIcon = ivWelcomeIcon;
    this.reverse = reverse;
    this.skip = skip;
    this.storiesLayout = storiesLayout;
    this.storiesProgressView = storiesProgressView;
    this.tvLabel = tvLabel;
    this.tvRegistration = tvRegistration;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Nothing is attached here. Adding the root to the parent is left to the flag in the next
    // step.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      // This call needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.iv_main_image;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.iv_welcome_icon;
      ImageView ivWelcomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeIcon == null) {
        break missingId;
      }

      id = R.id.reverse;
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root cast comes after the first five lookups. A non-ConstraintLayout root is therefore
      // caught only after those views have been found, and if one of them is missing, the missing
      // ID is reported first.
      ConstraintLayout storiesLayout = (ConstraintLayout) rootView;

      id = R.id.stories_progress_view;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_registration;
      TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // storiesLayout is passed both as the root and as its own field, so getRoot() and
      // storiesLayout return the same view.
      return new StoriesBinding(storiesLayout, btnEnter, ivMainImage, ivWelcomeIcon,
          reverse, skip, storiesLayout, storiesProgressView, tvLabel, tvRegistration, tvWelcome);
    }
    // If, for example, only tv_welcome is missing, every earlier lookup succeeds and id ends as
    // R.id.tv_welcome, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
