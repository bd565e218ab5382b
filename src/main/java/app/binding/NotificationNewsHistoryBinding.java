/*
 * Binds the notification and news history screen: a toolbar, a tab strip with two text labels, a
 * TabLayout and a ViewPager under a RelativeLayout root. inflate passes the new root to bind,
 * which resolves each child by id in a fixed order and hands the views to the private constructor.
 * The toolbar is wrapped in its own ToolBarBinding as soon as it is found. Any missing child ends
 * the lookups and throws a NullPointerException carrying that id's resource name, so no partly
 * filled instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tj.itservice.tawhidbank.R;

public final class NotificationNewsHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding, not the raw toolbar view; the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView newsText;

  @NonNull
  public final TextView notificationText;

  private NotificationNewsHistoryBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout tabsLayout, @NonNull ViewPager pager, @NonNull TabLayout tabLayout,
      @NonNull ToolBarBinding toolbar, @NonNull TextView newsText,
      @NonNull TextView notificationText) {
    this.rootLayout = rootLayout;
    this.tabsLayout = tabsLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.newsText = newsText;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NotificationNewsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationNewsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is done below, and only when asked
    // for.
    View root = inflater.inflate(R.layout.activity_notification_and_news_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationNewsHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any failed lookup, the break leaves id at the missing resource and skips to the throw.
    // For example, with the pager absent, tabLayout and the rest are never searched, and the
    // message names pagerNotificationAndNews.
    missingId: {
      id = R.id.ll_tabs;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.pagerNotificationAndNews;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayoutNotificationAndNews;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This is built before the two label lookups, so the toolbar's own binding runs even when
      // tv_news or tv_notification turns out to be missing.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_news;
      TextView newsText = ViewBindings.findChildViewById(rootView, id);
      if (newsText == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      return new NotificationNewsHistoryBinding((RelativeLayout) rootView, tabsLayout, pager,
          tabLayout, binding_toolbar, newsText, notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
