/*
 * Binds the loan_frg layout, rooted at a RelativeLayout, to a button, a ScrollView, three
 * TextViews, a nested toolbar binding and two NonScrollListView children. Callers either inflate
 * through one of the overloads or pass an existing view to bind. bind checks each child by ID and
 * throws on the first one absent. The linearLayout9 field is the root itself, not a looked-up
 * child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.tawhidbank.R;

public final class LoanFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up with R.id.button6, so the field name and the ID differ.
   */
  @NonNull
  public final AppCompatButton button;

  /**
   * Same instance as rootView and getRoot(); bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout linearLayout9;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Both list fields are typed as NonScrollListView. The views found under zaimyList and
   * zaimyOldList must be of that type or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NonScrollListView zaimyList;

  @NonNull
  public final NonScrollListView zaimyOldList;

  private LoanFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull RelativeLayout linearLayout9, @NonNull ScrollView scrollView3,
      @NonNull TextView textView28, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull ToolBarBinding toolbar, @NonNull NonScrollListView zaimyList,
      @NonNull NonScrollListView zaimyOldList) {
    this.rootView = rootView;
    this.button = button;
    this.linearLayout9 = linearLayout9;
    this.scrollView3 = scrollView3;
    this.textView28 = textView28;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.toolbar = toolbar;
    this.zaimyList = zaimyList;
    this.zaimyOldList = zaimyOldList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root. Passing attachToParent as
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.loan_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.button6;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast leaves id at R.id.button6. A root that is not a RelativeLayout throws
      // ClassCastException here, before scrollView3 is searched.
      RelativeLayout linearLayout9 = (RelativeLayout) rootView;

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind is called only after the toolbar view is found, and anything it throws
      // escapes before zaimyList is checked.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.zaimyList;
      NonScrollListView zaimyList = ViewBindings.findChildViewById(rootView, id);
      if (zaimyList == null) {
        break missingId;
      }

      id = R.id.zaimyOldList;
      NonScrollListView zaimyOldList = ViewBindings.findChildViewById(rootView, id);
      if (zaimyOldList == null) {
        break missingId;
      }

      return new LoanFragmentBinding((RelativeLayout) rootView, button, linearLayout9, scrollView3,
          textView28, textView7, textView8, binding_toolbar, zaimyList, zaimyOldList);
    }
    // For example, with both list views absent, zaimyList is checked first, so id is
    // R.id.zaimyList and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
