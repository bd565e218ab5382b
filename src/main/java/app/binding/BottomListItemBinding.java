/*
 * Binds the bottom_list_item layout, a LinearLayout root holding an image view and a text view,
 * into final typed fields. inflate creates the tree and passes it to bind, which checks iv_list
 * and then tv_list and throws naming the first one absent. The root is exposed twice, through
 * getRoot and as the llList field, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class BottomListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView tvList;

  /**
   * rootView and llList arrive as the same LinearLayout, because bind passes the cast root for
   * both.
   */
  private BottomListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivList,
      @NonNull LinearLayout llList, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.ivList = ivList;
    this.llList = llList;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      // The root layout itself doubles as the list item container.
      LinearLayout llList = (LinearLayout) rootView;

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      return new BottomListItemBinding((LinearLayout) rootView, ivList, llList, tvList);
    }
    // Reached only by a break, so id is the missing view: if iv_list exists but tv_list does not,
    // the message names tv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
