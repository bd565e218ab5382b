/*
 * Gives typed access to the image and text views of one chat_row_contacts row, rooted in a
 * LinearLayout. inflate creates the row and hands it to bind, which resolves the five children by
 * id in a fixed order. If any child is absent, bind throws a NullPointerException naming that id
 * instead of returning, so every field of a returned binding is set.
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

public final class ChatRowContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView notify;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView time;

  private ChatRowContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView lastMessage, @NonNull TextView notify, @NonNull TextView number,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lastMessage = lastMessage;
    this.notify = notify;
    this.number = number;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRowContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRowContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attach false keeps parent's layout parameters on the row without adding it.
    // The addView below does the attaching and needs a non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.chat_row_contacts, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRowContactsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups stop at the first failure, so a row missing both lastmess and number reports only
    // lastmess.
    missingId: {
      id = R.id.imageview;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lastmess;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.notify;
      TextView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported R.
      id = tj.itservice.tawhidbank.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new ChatRowContactsBinding((LinearLayout) rootView, imageView, lastMessage, notify,
          number, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
