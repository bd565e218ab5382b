/*
 * Holds typed references to the sixteen views of the multi history layout, plus its root. The
 * inflate methods inflate that layout and then call bind, and bind is also usable on a tree the
 * caller has already inflated. bind looks up the views in a fixed order and builds the instance
 * only when all of them are found; otherwise it throws, naming the first view it could not find.
 * Unlike the toolbar in the other bindings, the toolbar here is held as a plain view rather than
 * as a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tj.itservice.banking.view.cButton;
import tj.itservice.tawhidbank.R;

public final class MultiHistoryBinding implements ViewBinding {
  /**
   * The top of the tree, taken in bind by casting the given view, since the child lookups never
   * match the view they start from.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final cButton buttonDate1;

  @NonNull
  public final cButton buttonDate2;

  @NonNull
  public final cButton buttonSubmit;

  @NonNull
  public final ImageView imageToggle;

  @NonNull
  public final ListView multiHistoryList;

  @NonNull
  public final ExpandableListView multiHistoryListExp;

  @NonNull
  public final AppBarLayout myAppbarContainer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  /**
   * A plain Toolbar reference, so nothing inside it is bound here. Its children are reached only
   * through the lookups that bind makes from the root.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up from the root rather than from the toolbar, so it is found wherever it sits under
   * the root.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewFlipper viewF;

  /**
   * Private, so every instance passes through bind's checks first; that is what lets each field be
   * NonNull.
   */
  private MultiHistoryBinding(@NonNull CoordinatorLayout root, @NonNull RelativeLayout bottomLayout,
      @NonNull cButton buttonDate1, @NonNull cButton buttonDate2, @NonNull cButton buttonSubmit,
      @NonNull ImageView imageToggle, @NonNull ListView multiHistoryList,
      @NonNull ExpandableListView multiHistoryListExp, @NonNull AppBarLayout myAppbarContainer,
      @NonNull RelativeLayout relativeLayout, @NonNull TabLayout slidingTabs,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout topLayout, @NonNull ViewFlipper viewF) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.buttonDate1 = buttonDate1;
    this.buttonDate2 = buttonDate2;
    this.buttonSubmit = buttonSubmit;
    this.imageToggle = imageToggle;
    this.multiHistoryList = multiHistoryList;
    this.multiHistoryListExp = multiHistoryListExp;
    this.myAppbarContainer = myAppbarContainer;
    this.relativeLayout = relativeLayout;
    this.slidingTabs = slidingTabs;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topLayout = topLayout;
    this.viewF = viewF;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the root is left without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; it only decides whether addView is called
    // below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.multi_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiHistoryBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so when a lookup returns null the break leaves id set
    // to that view's id. For example, if buttonDate2 is absent, buttonDate1 has already been
    // found, id equals R.id.buttonDate2, and the message names that resource.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonDate1;
      cButton buttonDate1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate1 == null) {
        break missingId;
      }

      id = R.id.buttonDate2;
      cButton buttonDate2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate2 == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      cButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.imageToggle;
      ImageView imageToggle = ViewBindings.findChildViewById(rootView, id);
      if (imageToggle == null) {
        break missingId;
      }

      id = R.id.multiHistoryList;
      // Both the plain list and the expandable list must be present in the layout, or bind throws
      // before the instance is built.
      ListView multiHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (multiHistoryList == null) {
        break missingId;
      }

      id = R.id.multiHistoryListExp;
      ExpandableListView multiHistoryListExp = ViewBindings.findChildViewById(rootView, id);
      if (multiHistoryListExp == null) {
        break missingId;
      }

      id = R.id.my_appbar_container;
      AppBarLayout myAppbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (myAppbarContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      // TabLayout and AppBarLayout come from the Material components library. Like the other
      // views, they are matched only by id and then returned as the declared type.
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewF;
      ViewFlipper viewF = ViewBindings.findChildViewById(rootView, id);
      if (viewF == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here and throws ClassCastException if the tree's top
      // view is a different type.
      return new MultiHistoryBinding((CoordinatorLayout) rootView, bottomLayout, buttonDate1,
          buttonDate2, buttonSubmit, imageToggle, multiHistoryList, multiHistoryListExp,
          myAppbarContainer, relativeLayout, slidingTabs, textView11, textView12, toolbar,
          toolbarTitle, topLayout, viewF);
    }
    // Reached only by a break. id still holds the failed lookup's id, which getResourceName turns
    // into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
