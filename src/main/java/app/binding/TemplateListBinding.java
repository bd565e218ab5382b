/*
 * Binds the activity_template_list layout: a LinearLayout root with a list, an empty-state block
 * of image, title and message, and a toolbar. inflate creates the layout and passes its root to
 * bind. bind looks up the required children in order, wraps the toolbar in ToolBarBinding, and
 * builds the holder only if all are present; otherwise it throws a NullPointerException naming the
 * first missing id. root and contentLayout refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class TemplateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivTemplateEmpty;

  @NonNull
  public final ListView list;

  /**
   * Not a looked-up child: bind sets it to rootView cast to LinearLayout, the same object as root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llTemplateEmpty;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvTemplateEmptyMsg;

  @NonNull
  public final TextView tvTemplateEmptyTitle;

  private TemplateListBinding(@NonNull LinearLayout root, @NonNull ImageView ivTemplateEmpty,
      @NonNull ListView list, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout llTemplateEmpty, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvTemplateEmptyMsg, @NonNull TextView tvTemplateEmptyTitle) {
    this.root = root;
    this.ivTemplateEmpty = ivTemplateEmpty;
    this.list = list;
    this.contentLayout = contentLayout;
    this.llTemplateEmpty = llTemplateEmpty;
    this.toolbar = toolbar;
    this.tvTemplateEmptyMsg = tvTemplateEmptyMsg;
    this.tvTemplateEmptyTitle = tvTemplateEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the call return the layout root, which bind expects; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.activity_template_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListBinding bind(@NonNull View rootView) {
    // Id of the view being looked up; reported if that view is missing.
    int id;
    // A failed lookup breaks out of this block; the code after it turns the last stored id into a
    // name for the exception.
    missingId: {
      id = R.id.iv_template_empty;
      ImageView ivTemplateEmpty = ViewBindings.findChildViewById(rootView, R.id.iv_template_empty);
      if (ivTemplateEmpty == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      // This cast sits between lookups. With iv_template_empty and list present but a root that is
      // not a LinearLayout, bind ends in ClassCastException and the later ids are never checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_template_empty;
      LinearLayout llTemplateEmpty = ViewBindings.findChildViewById(rootView, R.id.ll_template_empty);
      if (llTemplateEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates the toolbar's own views to ToolBarBinding.bind; this is reached only when the
      // toolbar view exists.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_template_empty_msg;
      TextView tvTemplateEmptyMsg = ViewBindings.findChildViewById(rootView, R.id.tv_template_empty_msg);
      if (tvTemplateEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_template_empty_title;
      TextView tvTemplateEmptyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_template_empty_title);
      if (tvTemplateEmptyTitle == null) {
        break missingId;
      }

      // rootView is passed again as root after the earlier cast, so getRoot() and contentLayout
      // return the same LinearLayout.
      return new TemplateListBinding((LinearLayout) rootView, ivTemplateEmpty, list, contentLayout,
          llTemplateEmpty, binding_toolbar, tvTemplateEmptyMsg, tvTemplateEmptyTitle);
    }
    // If only tv_template_empty_title is absent, every earlier check passes and id holds
    // R.id.tv_template_empty_title here, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
