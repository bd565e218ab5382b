/*
 * Binds the eight child views of a chat message row to final fields on a LinearLayout root: a
 * content container, a date text, an image card, two images, a resend button, the message text and
 * the time. Both inflate overloads funnel into bind. bind looks up each child in a fixed order and
 * returns the holder only when all eight are found. Otherwise it throws for the first id that is
 * absent. Callers then read and fill the public fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ChatRowMessFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateMessage;

  @NonNull
  public final CardView imageContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final ImageButton resendButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  private ChatRowMessFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView dateMessage,
      @NonNull CardView imageContent, @NonNull ImageView imageView, @NonNull ImageView messageImage,
      @NonNull ImageButton resendButton, @NonNull TextView messageText,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dateMessage = dateMessage;
    this.imageContent = imageContent;
    this.imageView = imageView;
    this.messageImage = messageImage;
    this.resendButton = resendButton;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root keeps only the layout params
   * declared in the layout itself.
   */
  @NonNull
  public static ChatRowMessFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRowMessFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the parent only lends layout params; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(tj.itservice.tawhidbank.R.layout.chat_row_mess_friend, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRowMessFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run in this order, so when several views are missing only the earliest one is
    // reported: with both imgMess and time absent, the message names imgMess.
    missingId: {
      // The short R.id form here and the fully qualified ids below go through the same imported R
      // class, so the mix does not change which ids are looked up.
      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.date_mess;
      TextView dateMessage = ViewBindings.findChildViewById(rootView, id);
      if (dateMessage == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.imagecontent;
      CardView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.imageview2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.imgMess;
      // messageImage and imageView are both ImageView, so a layout that swapped their ids would
      // still bind without error and only show the wrong picture.
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.reSend;
      // The view at reSend must be an ImageButton; the generic lookup casts on assignment, so any
      // other widget type throws ClassCastException here rather than a missing-view error.
      ImageButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The arguments follow the constructor's parameter
      // order, and the three TextViews could be swapped without a compile error.
      return new ChatRowMessFriendBinding((LinearLayout) rootView, contentLayout, dateMessage,
          imageContent, imageView, messageImage, resendButton, messageText, messageTime);
    }
    // For a missing time view, id still holds R.id.time, and the message ends in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
