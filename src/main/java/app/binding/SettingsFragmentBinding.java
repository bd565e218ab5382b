/*
 * Gives typed access to the nastroiki_frg layout: one ListView, nastroikiList, under a
 * RelativeLayout root. inflate builds the tree, and bind looks that list up, throwing if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView nastroikiList;

  private SettingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView nastroikiList) {
    this.rootView = rootView;
    this.nastroikiList = nastroikiList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. parent, when given, only supplies layout
    // params, and attaching needs it to be non-null.
    View root = inflater.inflate(R.layout.nastroiki_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.nastroikiList;
      // The generic result is cast to ListView on assignment, so a view of another class under
      // this id throws ClassCastException.
      ListView nastroikiList = ViewBindings.findChildViewById(rootView, id);
      if (nastroikiList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SettingsFragmentBinding((RelativeLayout) rootView, nastroikiList);
    }
    // With one lookup, the message can only name nastroikiList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
