/*
 * Binds the chat message row layout: each inflate path builds the row and passes its root to bind.
 * bind looks up nine child views by id and stores them, with the root, in final fields. Callers
 * read the fields directly, and the binding holds no other state. A row whose layout lacks any of
 * the nine ids cannot be bound; bind throws instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ChatRowMessMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView dateMess;

  @NonNull
  public final CardView imageContent;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final ImageButton resend;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null. Arguments must keep this order, because several share a type and a swap would still
   * compile.
   */
  private ChatRowMessMeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView dateMess, @NonNull CardView imageContent, @NonNull ImageView imageView2,
      @NonNull ImageView messageImage, @NonNull ProgressBar imageProgress,
      @NonNull ImageButton resend, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.dateMess = dateMess;
    this.imageContent = imageContent;
    this.imageView2 = imageView2;
    this.messageImage = messageImage;
    this.imageProgress = imageProgress;
    this.resend = resend;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRowMessMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRowMessMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params. The addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(tj.itservice.tawhidbank.R.layout.chat_row_mess_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRowMessMeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id naming that view. For
    // example, if content, dateMess and imageContent are found but imageView2 is not, the message
    // names the imageview2 id, and the remaining five views are never searched.
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The fully qualified class here and the imported one on other lines resolve to the same
      // class, so every id comes from one resource table.
      id = tj.itservice.tawhidbank.R.id.date_mess;
      TextView dateMess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateMess == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.imagecontent;
      CardView imageContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.imageview2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Field names differ from ids here: messageImage is bound from imgMess, imageProgress from
      // progress_img and resend from reSend.
      id = tj.itservice.tawhidbank.R.id.imgMess;
      ImageView messageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.progress_img;
      ProgressBar imageProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.reSend;
      ImageButton resend = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported
      // before any ClassCastException from the root type.
      return new ChatRowMessMeBinding((LinearLayout) rootView, content, dateMess, imageContent,
          imageView2, messageImage, imageProgress, resend, text, time);
    }
    // getResourceName turns the stored int id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
