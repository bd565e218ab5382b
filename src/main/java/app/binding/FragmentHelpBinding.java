/*
 * Binds the help screen layout R.layout.fragment_help: a ScrollView root, four AppCompatButtons
 * and three TextViews. inflate creates the tree and delegates to bind. bind finds each child by id
 * in a fixed order and builds the object only when all seven exist. A missing view ends the search
 * early and raises NullPointerException naming that id, so no partly filled binding is ever
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * The four button fields are AppCompatButton. If the layout uses another class under
   * btnChatSupport, btnFAQ, call or sms, bind's assignment fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnChatSupport;

  @NonNull
  public final AppCompatButton btnFAQ;

  @NonNull
  public final AppCompatButton call;

  /**
   * Looked up under the id help_desc, so renaming that id means changing bind.
   */
  @NonNull
  public final TextView helpDesc;

  @NonNull
  public final AppCompatButton sms;

  @NonNull
  public final TextView tels;

  @NonNull
  public final TextView tvDescriptionTimeWork;

  private FragmentHelpBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnChatSupport,
      @NonNull AppCompatButton btnFAQ, @NonNull AppCompatButton call, @NonNull TextView helpDesc,
      @NonNull AppCompatButton sms, @NonNull TextView tels, @NonNull TextView tvDescriptionTimeWork) {
    this.root = rootView;
    this.btnChatSupport = btnChatSupport;
    this.btnFAQ = btnFAQ;
    this.call = call;
    this.helpDesc = helpDesc;
    this.sms = sms;
    this.tels = tels;
    this.tvDescriptionTimeWork = tvDescriptionTimeWork;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so there are no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching is done separately below
    // so it cannot happen twice.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnChatSupport;
      AppCompatButton btnChatSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSupport == null) {
        break missingId;
      }

      id = R.id.btnFAQ;
      AppCompatButton btnFAQ = ViewBindings.findChildViewById(rootView, id);
      if (btnFAQ == null) {
        break missingId;
      }

      id = R.id.call;
      AppCompatButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // The id help_desc is the only lookup whose id differs from its field name.
      id = R.id.help_desc;
      TextView helpDesc = ViewBindings.findChildViewById(rootView, id);
      if (helpDesc == null) {
        break missingId;
      }

      id = R.id.sms;
      AppCompatButton sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.tels;
      TextView tels = ViewBindings.findChildViewById(rootView, id);
      if (tels == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTimeWork;
      TextView tvDescriptionTimeWork = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTimeWork == null) {
        break missingId;
      }

      // All seven views were found by now. The cast requires the layout's top view to be a
      // ScrollView.
      return new FragmentHelpBinding((ScrollView) rootView, btnChatSupport, btnFAQ, call, helpDesc,
          sms, tels, tvDescriptionTimeWork);
    }
    // id still holds the lookup that failed. Its resource name is what the exception message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
