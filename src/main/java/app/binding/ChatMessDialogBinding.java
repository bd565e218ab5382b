/*
 * Wraps the chat dialog layout, holding typed references to its message list, input field, send
 * and screenshot buttons, and a nested toolbar binding. Callers get an instance only from inflate
 * or bind. inflate builds the view tree from R.layout.chat_activity_mess_dialog and passes its
 * root to bind. bind finds every required child by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ChatMessDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to LinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSendMsg;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FrameLayout fab;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ListView messlist;

  @NonNull
  public final ImageButton screenshot;

  @NonNull
  public final TextView textOne;

  /**
   * Holds the nested binding built from the included toolbar view, not the view itself, so the
   * toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument.
   */
  private ChatMessDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnSendMsg,
      @NonNull EditText etMessage, @NonNull FrameLayout fab, @NonNull LinearLayout form,
      @NonNull ListView messlist, @NonNull ImageButton screenshot, @NonNull TextView textOne,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnSendMsg = btnSendMsg;
    this.etMessage = etMessage;
    this.fab = fab;
    this.form = form;
    this.messlist = messlist;
    this.screenshot = screenshot;
    this.textOne = textOne;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached; the caller
    // must add getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for it, but attach is false here;
    // attaching happens below so one path serves both cases. With attachToParent true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.chat_activity_mess_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btnSendMsg;
      ImageButton btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      // If etMessage is absent, the break leaves id at R.id.etMessage, so the exception names that
      // view and the later ones are never looked up.
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fab;
      FrameLayout fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.messlist;
      ListView messlist = ViewBindings.findChildViewById(rootView, id);
      if (messlist == null) {
        break missingId;
      }

      id = R.id.screenshot;
      ImageButton screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the ToolBarBinding call below gives it its typed form; a
      // miss still breaks out with id at R.id.toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ChatMessDialogBinding((LinearLayout) rootView, btnSendMsg, etMessage, fab, form,
          messlist, screenshot, textOne, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
