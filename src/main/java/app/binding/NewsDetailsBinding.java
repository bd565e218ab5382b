/*
 * Binds a screen holding an image, a title, a `WebView` and an included toolbar under a
 * `RelativeLayout` root. `inflate` builds the tree and `bind` resolves the children in order,
 * wrapping the toolbar in its own `ToolBarBinding`. `bind` throws with the first missing id's
 * resource name. Loading content into the `WebView` or setting the title is left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class NewsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView newsWebView;

  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * The constructor is private; `bind` supplies every argument only after each has been found.
   */
  private NewsDetailsBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image,
      @NonNull TextView titleView, @NonNull WebView newsWebView, @NonNull ToolBarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.titleView = titleView;
    this.newsWebView = newsWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified resource class here is the same class as the imported one, so the layout
    // reference matches the other files.
    View root = inflater.inflate(tj.itservice.tawhidbank.R.layout.news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: with both `image` and `newsWebView` missing,
      // the message names `image`.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.news_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.newsWebView;
      WebView newsWebView = ViewBindings.findChildViewById(rootView, id);
      if (newsWebView == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.toolbar;
      // The toolbar is taken as a plain `View` because `ToolBarBinding.bind` resolves its inner
      // views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions from the nested `bind` pass straight through, not as this method's missing-id
      // message.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Casting the root last means missing children are reported before a wrong root type.
      return new NewsDetailsBinding((RelativeLayout) rootView, image, titleView, newsWebView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
