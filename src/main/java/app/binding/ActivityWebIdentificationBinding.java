/*
 * Gives typed access to the activity_web_identification layout, a ConstraintLayout root with an
 * included toolbar and a WebView. bind resolves the toolbar first and wraps it in a
 * ToolBarBinding, then looks up the WebView, so the toolbar's own binding runs before the WebView
 * is checked. Any absent id ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ActivityWebIdentificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final WebView identificationWebView;

  private ActivityWebIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolBarBinding toolbar, @NonNull WebView identificationWebView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.identificationWebView = identificationWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null unless attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_web_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebIdentificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both views reports R.id.toolbar rather
      // than the WebView id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.wvOnlineIdentification;
      WebView identificationWebView = ViewBindings.findChildViewById(rootView, id);
      if (identificationWebView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a wrong root type surfaces as
      // ClassCastException only once both children exist.
      return new ActivityWebIdentificationBinding((ConstraintLayout) rootView, binding_toolbar,
          identificationWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
