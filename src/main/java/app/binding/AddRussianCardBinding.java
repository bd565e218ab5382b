/*
 * Holds typed references to the views of the activity_add_russian_card layout: a RelativeLayout
 * root, a nested toolbar binding and a WebView. Both inflate overloads pass the inflated root to
 * bind, which builds an instance only when every child lookup succeeds, so a constructed object
 * never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class AddRussianCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final WebView webView;

  private AddRussianCardBinding(@NonNull RelativeLayout rootView, @NonNull ToolBarBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRussianCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns a detached view that gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRussianCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a parent supply layout parameters without attaching; the addView below
    // does the attaching, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_russian_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRussianCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped by ToolBarBinding.bind before the WebView is searched
      // for, and the binding, not the raw view, is stored.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.wvAddOtherCard;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.wvAddOtherCard);
      if (webView == null) {
        break missingId;
      }

      return new AddRussianCardBinding((RelativeLayout) rootView, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
