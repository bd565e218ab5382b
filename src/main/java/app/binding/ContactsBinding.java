/*
 * Gives typed fields for the views of the contacts layout so callers reach them without their own
 * id lookups. Either inflate overload creates the layout and hands its root to bind, which looks
 * up five required children by id in a fixed order, wraps the toolbar child in its own
 * ToolBarBinding and only then calls the private constructor. An instance is built only when every
 * lookup succeeded, so each field holds a non-null view and is set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tj.itservice.tawhidbank.R;

public final class ContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton clearPriceButton;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding built from the toolbar child, not the toolbar view itself; the
   * toolbar's inner views are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolbarBinding;

  private ContactsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton clearPriceButton, @NonNull ListView contactList,
      @NonNull EditText searchInput, @NonNull TabLayout tabLayout,
      @NonNull ToolBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.clearPriceButton = clearPriceButton;
    this.contactList = contactList;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout parameters from the XML have no parent to
    // be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this call throws a NullPointerException, so a
      // caller asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.calc_clear_txt_Prise;
      AppCompatButton clearPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPriceButton == null) {
        break missingId;
      }

      id = R.id.contactlist;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding toolbarBinding = ToolBarBinding.bind(toolbar);

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is called on a view from another layout.
      return new ContactsBinding((LinearLayout) rootView, clearPriceButton, contactList, searchInput,
          tabLayout, toolbarBinding);
    }
    // Only the first missing id in lookup order is reported: if both search and tabLayout are
    // absent, the message names the search id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
