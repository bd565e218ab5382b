/*
 * Binds one template_row layout to a LinearLayout root with an image and three text views for the
 * name, sum and value. inflate builds the row and passes it to bind. bind finds the four children
 * in order and returns a binding only when all of them exist, otherwise throwing with the first
 * missing id's name.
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

public final class TemplateRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView summaText;

  @NonNull
  public final TextView valueText;

  private TemplateRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView nameText, @NonNull TextView summaText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.summaText = summaText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row itself is returned; the parent only lends layout
    // parameters, and the manual addView when attachToParent is true needs parent to be non-null.
    View root = inflater.inflate(R.layout.template_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateRowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The image is looked up by the id imageView10 and stored as imageView; a layout whose image
      // uses another id fails binding at this first step.
      id = R.id.imageView10;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.templateName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.templateSumma;
      TextView summaText = ViewBindings.findChildViewById(rootView, id);
      if (summaText == null) {
        break missingId;
      }

      id = R.id.templateValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // All four lookups succeeded to reach here; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new TemplateRowBinding((LinearLayout) rootView, imageView, nameText, summaText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
