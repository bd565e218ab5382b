/*
 * Binds the public_main layout, whose RelativeLayout root is exposed both by getRoot and by the
 * container field. bind resolves a CardView, a date TextView, two NonScrollListView instances, a
 * ScrollView, a title TextView and the included toolbar, in that order, and fails on the first one
 * that is absent. Both inflate overloads route through bind, so a holder exists only when every
 * view is present.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.tawhidbank.R;

public final class PublicMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as the private root returned by getRoot.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CardView currCard;

    @NonNull
    public final TextView currencyDate;

    /**
     * The two NonScrollListView fields share a type and are told apart only by their ids,
     * lv_nonscroll_list and lv_nonscroll_rate.
     */
    @NonNull
    public final NonScrollListView nonScrollList;

    @NonNull
    public final NonScrollListView nonScrollRate;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ToolBarBinding toolbar;

    /**
     * The two NonScrollListView parameters, like the two TextViews, are positional, so swapping
     * either pair still compiles but binds each field to the other view.
     */
    private PublicMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull CardView currCard, @NonNull TextView currencyDate,
            @NonNull NonScrollListView nonScrollList, @NonNull NonScrollListView nonScrollRate,
            @NonNull ScrollView scrollView, @NonNull TextView title,
            @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.currCard = currCard;
        this.currencyDate = currencyDate;
        this.nonScrollList = nonScrollList;
        this.nonScrollRate = nonScrollRate;
        this.scrollView = scrollView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root is returned and bound. The parent
        // only shapes layout params, and attaching is done below when requested.
        View root = inflater.inflate(R.layout.public_main, parent, false);
        // attachToParent true calls addView on parent directly, so it needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicMainBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to report its resource name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException rather than with the missing-view message.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.curr_card;
            CardView currCard = ViewBindings.findChildViewById(rootView, id);
            if (currCard == null) {
                break missingId;
            }

            id = R.id.currencyDate;
            TextView currencyDate = ViewBindings.findChildViewById(rootView, id);
            if (currencyDate == null) {
                break missingId;
            }

            id = R.id.lv_nonscroll_list;
            NonScrollListView nonScrollList = ViewBindings.findChildViewById(rootView, id);
            if (nonScrollList == null) {
                break missingId;
            }

            id = R.id.lv_nonscroll_rate;
            NonScrollListView nonScrollRate = ViewBindings.findChildViewById(rootView, id);
            if (nonScrollRate == null) {
                break missingId;
            }

            // Refers to the same R class as the import, written with its fully qualified name.
            id = tj.itservice.tawhidbank.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The included toolbar is fetched as a plain View and handed to ToolBarBinding.bind,
            // which resolves its children.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            return new PublicMainBinding((RelativeLayout) rootView, container, currCard,
                    currencyDate, nonScrollList, nonScrollRate, scrollView, title, binding_toolbar);
        }
        // id still holds the failed lookup. For example, if title2 is absent after the other views
        // were found, the message names title2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
