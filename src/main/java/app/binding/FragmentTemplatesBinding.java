package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.m0_2;
import c.o0_2;
import c1.c_2;
import c1.d_2;

import tj.itservice.tawhidbank.R;

/**
 * Holds the templates list, its empty-state views and the SwipeRefreshLayout root. All views are
 * required, so bind throws rather than return a partial instance.
 */
public final class FragmentTemplatesBinding implements c_2 {
  @m0_2
  private final SwipeRefreshLayout rootView;

  @m0_2
  public final ImageView emptyImage;

  @m0_2
  public final LinearLayout emptyLayout;

  @m0_2
  public final ListView templatesList;

  @m0_2
  public final SwipeRefreshLayout refreshLayout;

  @m0_2
  public final TextView emptyTitle;

  @m0_2
  public final TextView templatesLabel;

  private FragmentTemplatesBinding(@m0_2 SwipeRefreshLayout rootView,
      @m0_2 ImageView emptyImage, @m0_2 LinearLayout emptyLayout,
      @m0_2 ListView templatesList, @m0_2 SwipeRefreshLayout refreshLayout,
      @m0_2 TextView emptyTitle, @m0_2 TextView templatesLabel) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.templatesList = templatesList;
    this.refreshLayout = refreshLayout;
    this.emptyTitle = emptyTitle;
    this.templatesLabel = templatesLabel;
  }

  @Override
  @m0_2
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentTemplatesBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentTemplatesBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FragmentTemplatesBinding bind(@m0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_template_empty;
      ImageView emptyImage = (ImageView) d_2.a(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_template_empty;
      LinearLayout emptyLayout = (LinearLayout) d_2.a(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.lv_templates;
      ListView templatesList = (ListView) d_2.a(rootView, id);
      if (templatesList == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so no lookup or null check happens here, and
      // refreshLayout and rootView are the same object. If the root is not a SwipeRefreshLayout,
      // the cast throws ClassCastException before any later id is checked.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_template_empty_title;
      TextView emptyTitle = (TextView) d_2.a(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_templates_label;
      TextView templatesLabel = (TextView) d_2.a(rootView, id);
      if (templatesLabel == null) {
        break missingId;
      }

      // Arguments are positional, and emptyTitle and templatesLabel are both TextViews, so
      // swapping them compiles but binds the wrong views.
      return new FragmentTemplatesBinding((SwipeRefreshLayout) rootView, emptyImage, emptyLayout,
          templatesList, refreshLayout, emptyTitle, templatesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
