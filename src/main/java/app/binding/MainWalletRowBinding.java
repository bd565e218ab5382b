/*
 * Gives typed access to the main_wallet_row layout, whose root is a RelativeLayout holding a
 * nested RelativeLayout and six TextViews. inflate produces the root and hands it to bind. bind
 * fetches the seven children by id, one after another. The first one absent stops the sequence and
 * turns into a NullPointerException carrying that id's resource name; when all are present, the
 * root and the seven views are stored in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class MainWalletRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A child RelativeLayout found under card_view, separate from the root. The root stays private
     * and is reached only through getRoot.
     */
    @NonNull
    public final RelativeLayout cardView;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textViewSum;

    private MainWalletRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cardView,
            @NonNull TextView textView14, @NonNull TextView textView15,
            @NonNull TextView textView16, @NonNull TextView textView19, @NonNull TextView textView6,
            @NonNull TextView textViewSum) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView19 = textView19;
        this.textView6 = textView6;
        this.textViewSum = textViewSum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainWalletRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainWalletRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the row's own root, not the parent.
        // The parent only provides layout params, and the optional attach happens afterwards by
        // hand.
        View root = inflater.inflate(R.layout.main_wallet_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainWalletRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The seven lookups run in the order the ids appear below. With textView16 and
            // textViewSum both absent, the block exits at textView16, and textViewSum is never
            // looked up or reported.
            id = R.id.card_view;
            RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Each id lookup searches under rootView and never matches rootView itself, so a root
            // carrying one of these ids does not satisfy the check.
            id = R.id.textViewSum;
            TextView textViewSum = ViewBindings.findChildViewById(rootView, id);
            if (textViewSum == null) {
                break missingId;
            }

            // Runs only when all seven lookups found a view. The cast throws ClassCastException if
            // the root handed to bind is not a RelativeLayout.
            return new MainWalletRowBinding((RelativeLayout) rootView, cardView, textView14,
                    textView15, textView16, textView19, textView6, textViewSum);
        }
        // The name comes from the id saved at the failed step, e.g. ending in id/textView6 when
        // that view alone is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
