/*
 * Binds the templates screen, whose root is a SwipeRefreshLayout holding a list, an empty-state
 * layout with image and title, and a label. bind looks up five children by id and takes the
 * refresh layout from the root itself. As a result, getRoot() and refreshLayout return the same
 * object. inflate always goes through bind, so both entry points share its checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentTemplatesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ListView templatesList;

  /**
   * This is the same instance as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView templatesLabel;

  private FragmentTemplatesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyLayout,
      @NonNull ListView templatesList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView emptyTitle, @NonNull TextView templatesLabel) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.templatesList = templatesList;
    this.refreshLayout = refreshLayout;
    this.emptyTitle = emptyTitle;
    this.templatesLabel = templatesLabel;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the first missing
    // view. For example, with iv_template_empty and ll_template_empty present but lv_templates
    // absent, the message names lv_templates, and the two text views are never searched.
    missingId: {
      id = R.id.iv_template_empty;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_template_empty;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.lv_templates;
      ListView templatesList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (templatesList == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it gets no lookup and no null check. Because
      // this cast runs mid-block, a root of another type throws ClassCastException before the two
      // text views are looked up.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_template_empty_title;
      TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_templates_label;
      TextView templatesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templatesLabel == null) {
        break missingId;
      }

      // The root is cast again here; both casts give the same object that refreshLayout holds.
      return new FragmentTemplatesBinding((SwipeRefreshLayout) rootView, emptyImage, emptyLayout,
          templatesList, refreshLayout, emptyTitle, templatesLabel);
    }
    // getResourceName converts the stored int id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
