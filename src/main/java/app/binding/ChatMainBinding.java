/*
 * Wraps the views of the chat_main layout so callers get typed references instead of repeated id
 * lookups. inflate builds the view tree from that layout and hands its root to bind. bind looks up
 * each required child in a fixed order, wraps the toolbar in its own ToolBarBinding, and only then
 * constructs the holder. A missing child stops bind with a NullPointerException naming the first
 * absent id, so a returned instance has every field set.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tj.itservice.tawhidbank.R;

public final class ChatMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts rootView to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton btnSupport;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final ListView list;

  /**
   * Nested binding for the toolbar rather than a raw View; the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvHelpMsg;

  @NonNull
  public final TextView tvNeedHelp;

  private ChatMainBinding(@NonNull LinearLayout root, @NonNull AppCompatButton btnSupport,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivChatIcon, @NonNull ListView list,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvHelpMsg, @NonNull TextView tvNeedHelp) {
    this.root = root;
    this.btnSupport = btnSupport;
    this.fab = fab;
    this.ivChatIcon = ivChatIcon;
    this.list = list;
    this.toolbar = toolbar;
    this.tvHelpMsg = tvHelpMsg;
    this.tvNeedHelp = tvNeedHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. With false here, the call
    // returns the layout root itself rather than the parent, which is what bind needs; any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.chat_main, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMainBinding bind(@NonNull View rootView) {
    // Id of the view being looked up; reported if that view is missing.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, landing on the error
    // path after it. Because lookups run in this order, with btn_support present and fab absent,
    // id holds R.id.fab at the break and the message names fab.
    missingId: {
      id = R.id.btn_support;
      AppCompatButton btnSupport = ViewBindings.findChildViewById(rootView, R.id.btn_support);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_chat_icon;
      ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, R.id.iv_chat_icon);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind resolves the toolbar's own children; it runs only after the toolbar
      // view itself was found.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_help_msg;
      TextView tvHelpMsg = ViewBindings.findChildViewById(rootView, R.id.tv_help_msg);
      if (tvHelpMsg == null) {
        break missingId;
      }

      id = R.id.tv_need_help;
      TextView tvNeedHelp = ViewBindings.findChildViewById(rootView, R.id.tv_need_help);
      if (tvNeedHelp == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeded, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-id message.
      return new ChatMainBinding((LinearLayout) rootView, btnSupport, fab, ivChatIcon, list,
          binding_toolbar, tvHelpMsg, tvNeedHelp);
    }
    // getResourceName gives the package:id/name form, so if only tv_need_help is absent the text
    // reads "Missing required view with ID: <package>:id/tv_need_help".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
