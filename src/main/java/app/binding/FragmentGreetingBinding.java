/*
 * Wraps the fragment_greeting layout. inflate builds the tree, and bind pulls out a background
 * image, a logo, a title LinearLayout and two text views by id, keeping them in final fields next
 * to the root. The root FrameLayout is reachable in two ways, through getRoot and through
 * container, because bind assigns the same object to both. If any required child is missing, bind
 * fails and names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentGreetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView greetingBackground;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout greetingTitle;

  @NonNull
  public final TextView greetingExtra;

  @NonNull
  public final TextView greetingPhrase;

  private FragmentGreetingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView greetingBackground, @NonNull ImageView logo,
      @NonNull LinearLayout greetingTitle, @NonNull TextView greetingExtra,
      @NonNull TextView greetingPhrase) {
    this.rootView = rootView;
    this.container = container;
    this.greetingBackground = greetingBackground;
    this.logo = logo;
    this.greetingTitle = greetingTitle;
    this.greetingExtra = greetingExtra;
    this.greetingPhrase = greetingPhrase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are produced and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that the inflated root, not the parent, reaches bind.
    // The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreetingBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be named in the error.
    int id;
    // Lookups run in this order. The first null result ends the block, and id still holds that
    // view's id for the message.
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // here, ahead of any missing-id error.
      FrameLayout container = (FrameLayout) rootView;

      // Field names drop the iv, ll and tv prefixes of their ids; for example, greetingBackground
      // comes from ivGreetingBackground.
      id = R.id.ivGreetingBackground;
      ImageView greetingBackground = ViewBindings.findChildViewById(rootView, id);
      if (greetingBackground == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.llGreetingTitle;
      LinearLayout greetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetingTitle == null) {
        break missingId;
      }

      id = R.id.tvGreetingExtra;
      TextView greetingExtra = ViewBindings.findChildViewById(rootView, id);
      if (greetingExtra == null) {
        break missingId;
      }

      id = R.id.tvGreetingPhrase;
      TextView greetingPhrase = ViewBindings.findChildViewById(rootView, id);
      if (greetingPhrase == null) {
        break missingId;
      }

      return new FragmentGreetingBinding((FrameLayout) rootView, container, greetingBackground,
          logo, greetingTitle, greetingExtra, greetingPhrase);
    }
    // Resolves the id of the failed lookup to its resource name so the exception shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
