/*
 * Binds the main_public layout: a LinearLayout root with a FrameLayout, a BottomNavigationView, an
 * included toolbar and a shadow View. inflate creates the tree, and bind resolves the four
 * children in order, wraps the toolbar in a ToolBarBinding, then builds the binding or throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class MainPublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final BottomNavigationView navMenu;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final View viewShadow;

  private MainPublicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull BottomNavigationView navMenu, @NonNull ToolBarBinding toolbar,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.navMenu = navMenu;
    this.toolbar = toolbar;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only lends layout parameters; the addView below needs
    // parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPublicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.nav_menu;
      BottomNavigationView navMenu = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navMenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind runs before view_shadow is checked, so the toolbar is bound even when
      // that later lookup fails.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.view_shadow;
      // view_shadow is kept as a plain View with no cast, so a view of any type with that id is
      // accepted.
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new MainPublicBinding((LinearLayout) rootView, frameLayout, navMenu, binding_toolbar,
          viewShadow);
    }
    // Example: with nav_menu absent, the block is left after the second lookup and id still holds
    // R.id.nav_menu, so the toolbar and the shadow are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
