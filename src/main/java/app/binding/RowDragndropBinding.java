/*
 * Gives typed access to the views of the row_dragndrop layout: a switch, a grab image and its
 * container, two pattern layouts, a title text, and the root itself under a second name. Both
 * inflate methods end in bind, which checks six ids in order and throws on the first one missing.
 * rootLayout is taken from the root without any lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Typed references to the views of row_dragndrop.
 */
public final class RowDragndropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named checkbox but typed SwitchCompat. The view with this id must be a SwitchCompat or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat checkbox;

  @NonNull
  public final ImageView imageViewGrab;

  @NonNull
  public final LinearLayout lytGrab;

  /**
   * Always the same object as rootView, since bind fills it from the root rather than by id. It
   * can never be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout lytPatternColor;

  @NonNull
  public final LinearLayout lytPatternText;

  @NonNull
  public final TextView textViewTitle;

  private RowDragndropBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat checkbox,
      @NonNull ImageView imageViewGrab, @NonNull LinearLayout lytGrab,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout lytPatternColor,
      @NonNull LinearLayout lytPatternText, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imageViewGrab = imageViewGrab;
    this.lytGrab = lytGrab;
    this.rootLayout = rootLayout;
    this.lytPatternColor = lytPatternColor;
    this.lytPatternText = lytPatternText;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDragndropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDragndropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified resource class used here and below is the same one imported at the top,
    // so both spellings resolve to identical ids.
    View root = inflater.inflate(tj.itservice.tawhidbank.R.layout.row_dragndrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDragndropBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      SwitchCompat checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.imageViewGrab;
      ImageView imageViewGrab = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGrab == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.lytGrab;
      LinearLayout lytGrab = ViewBindings.findChildViewById(rootView, id);
      if (lytGrab == null) {
        break missingId;
      }

      // This cast runs before the last three lookups. A root that is not a RelativeLayout throws
      // ClassCastException even if a later id is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = tj.itservice.tawhidbank.R.id.lytPatternColor;
      LinearLayout lytPatternColor = ViewBindings.findChildViewById(rootView, id);
      if (lytPatternColor == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.lytPatternText;
      LinearLayout lytPatternText = ViewBindings.findChildViewById(rootView, id);
      if (lytPatternText == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast root, giving two fields for one view.
      return new RowDragndropBinding((RelativeLayout) rootView, checkbox, imageViewGrab, lytGrab,
          rootLayout, lytPatternColor, lytPatternText, textViewTitle);
    }
    // For example, if checkbox and imageViewGrab exist but lytGrab does not, id holds the lytGrab
    // id and the message ends in id/lytGrab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
