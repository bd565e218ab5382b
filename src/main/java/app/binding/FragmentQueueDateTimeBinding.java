/*
 * Binds the ten required children of the fragment_queue_date_time layout, whose root is a
 * ConstraintLayout, to typed fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child in a fixed order, reports the first missing id through a
 * NullPointerException, and otherwise builds an instance whose fields are all non-null. There is
 * no nested binding here, and several field names differ from the ids that fill them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class FragmentQueueDateTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.btnNext, and calendar to R.id.calendarView; search the layout for those ids, not
   * for the field names.
   */
  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final CalendarView calendar;

  /**
   * timeLayout, timeFromLayout and timeToLayout come from llTime, llTimeFrom and llTimeTo; each is
   * a separate required lookup.
   */
  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout timeFromLayout;

  @NonNull
  public final LinearLayout timeToLayout;

  /**
   * The four time TextViews come from the tv-prefixed ids, such as tvTimeFromLabel for
   * timeFromLabel.
   */
  @NonNull
  public final TextView timeFromLabel;

  @NonNull
  public final TextView timeFromValue;

  @NonNull
  public final TextView timeToLabel;

  @NonNull
  public final TextView timeToValue;

  /**
   * Typed as a plain View and bound to R.id.view, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Called only from bind once all ten lookups have succeeded.
   */
  private FragmentQueueDateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton nextButton, @NonNull CalendarView calendar,
      @NonNull LinearLayout timeLayout, @NonNull LinearLayout timeFromLayout,
      @NonNull LinearLayout timeToLayout, @NonNull TextView timeFromLabel,
      @NonNull TextView timeFromValue, @NonNull TextView timeToLabel,
      @NonNull TextView timeToValue, @NonNull View divider) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.calendar = calendar;
    this.timeLayout = timeLayout;
    this.timeFromLayout = timeFromLayout;
    this.timeToLayout = timeToLayout;
    this.timeFromLabel = timeFromLabel;
    this.timeFromValue = timeFromValue;
    this.timeToLabel = timeToLabel;
    this.timeToValue = timeToValue;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the layout root, which bind needs;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_queue_date_time, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, because addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueDateTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id first, then looks up, then breaks on null. If, say, tvTimeToValue is
    // absent, the eight earlier lookups pass, id is R.id.tvTimeToValue at the break, and the
    // message names it.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // CalendarView is the framework widget; the lookup only checks that a view with the id
      // exists, not its type, which is checked by the assignment.
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.llTimeFrom;
      LinearLayout timeFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeFromLayout == null) {
        break missingId;
      }

      id = R.id.llTimeTo;
      LinearLayout timeToLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeToLayout == null) {
        break missingId;
      }

      id = R.id.tvTimeFromLabel;
      TextView timeFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeFromLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeFromValue;
      TextView timeFromValue = ViewBindings.findChildViewById(rootView, id);
      if (timeFromValue == null) {
        break missingId;
      }

      id = R.id.tvTimeToLabel;
      TextView timeToLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeToLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeToValue;
      TextView timeToValue = ViewBindings.findChildViewById(rootView, id);
      if (timeToValue == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when no break fired; the root cast happens last here, after every child
      // lookup.
      return new FragmentQueueDateTimeBinding((ConstraintLayout) rootView, nextButton, calendar,
          timeLayout, timeFromLayout, timeToLayout, timeFromLabel, timeFromValue, timeToLabel,
          timeToValue, divider);
    }
    // Converts the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw means a mismatched layout fails at bind time rather than later through a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
