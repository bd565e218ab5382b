/*
 * Binds activity_overdraft_terms, a ScrollView root containing a LinearLayout and an included
 * toolbar, to final fields. inflate builds the tree and forwards it to bind. bind casts the root,
 * finds llOverdraftTerms, binds the toolbar subtree through ToolBarBinding and builds the binding,
 * throwing with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class OverdraftTermsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout llOverdraftTerms;

  @NonNull
  public final ToolBarBinding toolbar;

  private OverdraftTermsBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout llOverdraftTerms, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.llOverdraftTerms = llOverdraftTerms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverdraftTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach is false for the inflater. The addView below attaches when asked, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_overdraft_terms, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftTermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The cast comes first, before any id is assigned, so a non-ScrollView root throws
      // ClassCastException; scrollView and getRoot then refer to the same object.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.llOverdraftTerms;
      LinearLayout llOverdraftTerms = ViewBindings.findChildViewById(rootView, id);
      if (llOverdraftTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Whatever ToolBarBinding.bind throws leaves this method directly, without the missing-view
      // message below.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new OverdraftTermsBinding((ScrollView) rootView, scrollView, llOverdraftTerms,
          binding_toolbar);
    }
    // Reached only by a break, when id holds either llOverdraftTerms or toolbar, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
