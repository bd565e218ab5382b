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

import c.m0_2;
import c.o0_2;
import c1.c_2;
import c1.d_2;

import com.bumptech.glide.R;

/**
 * Holds the nine child views of the chat_row_mess_me layout. All are required, and any absent one
 * makes bind throw instead of returning.
 */
public final class ChatRowMessMeBinding implements c_2 {
  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final LinearLayout content;

  @m0_2
  public final TextView dateMess;

  @m0_2
  public final CardView imageContent;

  @m0_2
  public final ImageView imageView2;

  @m0_2
  public final ImageView messageImage;

  @m0_2
  public final ProgressBar imageProgress;

  @m0_2
  public final ImageButton resend;

  @m0_2
  public final TextView text;

  @m0_2
  public final TextView time;

  private ChatRowMessMeBinding(@m0_2 LinearLayout rootView, @m0_2 LinearLayout content,
      @m0_2 TextView dateMess, @m0_2 CardView imageContent, @m0_2 ImageView imageView2,
      @m0_2 ImageView messageImage, @m0_2 ProgressBar imageProgress,
      @m0_2 ImageButton resend, @m0_2 TextView text, @m0_2 TextView time) {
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
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ChatRowMessMeBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ChatRowMessMeBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's R by full name because the imported R class is the
    // library's.
    View root = inflater.inflate(tj.itservice.tawhidbank.R.layout.chat_row_mess_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ChatRowMessMeBinding bind(@m0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // content, text and time resolve through the imported com.bumptech.glide.R, while the other
      // ids come from the app's R. The layout must use the ids these fields resolve to, or bind
      // throws at that lookup.
      id = R.id.content;
      LinearLayout content = (LinearLayout) d_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.date_mess;
      TextView dateMess = (TextView) d_2.a(rootView, id);
      if (dateMess == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.imagecontent;
      CardView imageContent = (CardView) d_2.a(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.imageview2;
      ImageView imageView2 = (ImageView) d_2.a(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The field name differs from its id: messageImage is bound to imgMess, and imageProgress to
      // progress_img.
      id = tj.itservice.tawhidbank.R.id.imgMess;
      ImageView messageImage = (ImageView) d_2.a(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.progress_img;
      ProgressBar imageProgress = (ProgressBar) d_2.a(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.reSend;
      ImageButton resend = (ImageButton) d_2.a(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) d_2.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) d_2.a(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (two ImageViews, three TextViews), so a
      // reordered list still compiles but binds the wrong views.
      return new ChatRowMessMeBinding((LinearLayout) rootView, content, dateMess, imageContent,
          imageView2, messageImage, imageProgress, resend, text, time);
    }
    // Names only the first view missing in lookup order. A later absent view is reported only once
    // the earlier ones exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
