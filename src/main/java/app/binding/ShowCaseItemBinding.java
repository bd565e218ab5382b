/*
 * Binds a `CardView`-rooted item with one image and one text view. `inflate` creates the card and
 * passes it to `bind`. `bind` requires both children, in order, and throws naming the first one
 * missing. The binding keeps the two references plus the root for callers to fill.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ShowCaseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView description;

  private ShowCaseItemBinding(@NonNull CardView rootCard, @NonNull ImageView newsImage,
      @NonNull TextView description) {
    this.rootCard = rootCard;
    this.newsImage = newsImage;
    this.description = description;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ShowCaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToParent` true, `parent` must be non-null for `addView`.
    View root = inflater.inflate(R.layout.show_case_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCaseItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checked first: if both children are absent, only `iv_news` is named in the error.
      id = R.id.iv_news;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // The same id name is used in `AccountActivityItemBinding`. Lookups search only beneath the
      // root passed in, so the two layouts do not interfere.
      id = R.id.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed. A wrong root type therefore surfaces only
      // as `ClassCastException` once the children are found.
      return new ShowCaseItemBinding((CardView) rootView, newsImage, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
