/*
 * Wraps the views of the currency conversion layout so callers reach them through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order, wraps the nested toolbar
 * in its own ToolBarBinding and passes everything to the private constructor. A missing child
 * stops the lookups at once and raises a NullPointerException naming its resource id, so every
 * directly looked-up view in a returned instance is non-null. The instance only holds references
 * to views that belong to the inflated hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

import tj.itservice.banking.NonScrollListView;

public final class ConvertCurrencyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EditText addInput;

  @NonNull
  public final View border;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final NonScrollListView listView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final EditText showInput;

  @NonNull
  public final Spinner spinnerFirst;

  @NonNull
  public final Spinner spinnerSecond;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView titleText;

  /**
   * A nested binding for the included toolbar layout rather than a raw view, so the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ConvertCurrencyBinding(@NonNull RelativeLayout rootLayout, @NonNull EditText addInput,
      @NonNull View border, @NonNull ImageButton imageButton, @NonNull NonScrollListView listView,
      @NonNull TextView moreText, @NonNull RelativeLayout rowLayout, @NonNull EditText showInput,
      @NonNull Spinner spinnerFirst, @NonNull Spinner spinnerSecond, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView titleText, @NonNull ToolBarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.addInput = addInput;
    this.border = border;
    this.imageButton = imageButton;
    this.listView = listView;
    this.moreText = moreText;
    this.rowLayout = rowLayout;
    this.showInput = showInput;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConvertCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can use it to build layout params for the
    // root, while attaching is left to the explicit addView below. Calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(tj.itservice.tawhidbank.R.layout.activity_convert_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertCurrencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup breaks out of this labeled block on failure, leaving id at the resource that
    // was not found. Only a full pass reaches the return. Lookups run in the order written, so if
    // both img and sp_1 are absent, img is the one reported.
    missingId: {
      id = R.id.add;
      EditText addInput = ViewBindings.findChildViewById(rootView, id);
      if (addInput == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.img;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.list_3;
      NonScrollListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.more_3;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.row_3;
      RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.show;
      EditText showInput = ViewBindings.findChildViewById(rootView, id);
      if (showInput == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.sp_1;
      Spinner spinnerFirst = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFirst == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.sp_2;
      Spinner spinnerSecond = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSecond == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.title_text_3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound as a whole, giving the nested binding its own lookups over the
      // toolbar's children.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here even after every child was found.
      return new ConvertCurrencyBinding((RelativeLayout) rootView, addInput, border, imageButton,
          listView, moreText, rowLayout, showInput, spinnerFirst, spinnerSecond, textView2,
          textView3, titleText, binding_toolbar);
    }
    // Turns the numeric id into its package:type/name form so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
