/*
 * Wraps the views of the activity_autopay_list layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Either inflate overload builds the
 * layout and hands its root to bind. bind finds every required child by id under that root, wraps
 * the toolbar in its own ToolBarBinding, and passes the results to the private constructor. If any
 * child is absent, bind stops at the first one and throws with that id's resource name, so a
 * returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.view.MovableFloatingActionButton;
import tj.itservice.tawhidbank.R;

public final class ActivityAutopayListBinding implements ViewBinding {
  /**
   * Root of the bound layout, cast to RelativeLayout in bind; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateAutopay;

  @NonNull
  public final MovableFloatingActionButton fab;

  @NonNull
  public final ImageView ivAutopayEmpty;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout llAutopayEmpty;

  /**
   * Holds a nested binding built from the view with id toolbar rather than the raw view, so
   * toolbar children are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAutopayEmptyMsg;

  @NonNull
  public final TextView tvAutopayEmptyTitle;

  /**
   * Private, so within this class only bind creates instances, and only after it has checked that
   * every view is non-null.
   */
  private ActivityAutopayListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCreateAutopay, @NonNull MovableFloatingActionButton fab,
      @NonNull ImageView ivAutopayEmpty, @NonNull ListView list,
      @NonNull LinearLayout llAutopayEmpty, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvAutopayEmptyMsg, @NonNull TextView tvAutopayEmptyTitle) {
    this.rootView = rootView;
    this.btnCreateAutopay = btnCreateAutopay;
    this.fab = fab;
    this.ivAutopayEmpty = ivAutopayEmpty;
    this.list = list;
    this.llAutopayEmpty = llAutopayEmpty;
    this.toolbar = toolbar;
    this.tvAutopayEmptyMsg = tvAutopayEmptyMsg;
    this.tvAutopayEmptyTitle = tvAutopayEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutopayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutopayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached; attaching is done separately below, and a null parent with attachToParent
    // true fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_autopay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutopayListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    // Views are looked up in a fixed order and the first missing one ends the block; for example,
    // if both btn_create_autopay and fab are absent, only btn_create_autopay is reported.
    missingId: {
      id = R.id.btn_create_autopay;
      // findChildViewById searches the root's descendants and returns null when none has the id; a
      // found view of another type fails this assignment with ClassCastException.
      AppCompatButton btnCreateAutopay = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAutopay == null) {
        break missingId;
      }

      id = R.id.fab;
      MovableFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_autopay_empty;
      ImageView ivAutopayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivAutopayEmpty == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_autopay_empty;
      LinearLayout llAutopayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llAutopayEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only ToolBarBinding.bind uses it; the binding built next
      // is what the toolbar field stores.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_autopay_empty_msg;
      TextView tvAutopayEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAutopayEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_autopay_empty_title;
      TextView tvAutopayEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutopayEmptyTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityAutopayListBinding((RelativeLayout) rootView, btnCreateAutopay, fab,
          ivAutopayEmpty, list, llAutopayEmpty, binding_toolbar, tvAutopayEmptyMsg,
          tvAutopayEmptyTitle);
    }
    // Reached only through a break, with id still holding the id that failed; getResourceName
    // turns it into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
