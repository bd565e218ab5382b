/*
 * Binds the activity_language layout, a ConstraintLayout root holding the ll_language LinearLayout
 * and an included toolbar. bind looks up ll_language first and then the toolbar view, wraps that
 * subtree in ToolBarBinding and only then constructs the binding. The first missing id is reported
 * in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class LanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLanguage;

  /**
   * Holds the included toolbar's own binding, so its views are reached through this field rather
   * than directly from this class.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private LanguageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llLanguage,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.llLanguage = llLanguage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned binding wraps the layout root even when it is
    // then added to parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's inner views are resolved by ToolBarBinding.bind against the found view, not
      // against this root.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new LanguageBinding((ConstraintLayout) rootView, llLanguage, binding_toolbar);
    }
    // Reached only when a lookup broke out. With ll_language present and toolbar absent, id is
    // R.id.toolbar and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
