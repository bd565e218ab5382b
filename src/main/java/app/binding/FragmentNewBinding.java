/*
 * Binds the fragment_new_frg layout: two cards, four text views, two NonScrollListView lists and a
 * ScrollView, plus a container field. inflate builds the layout and passes its root to bind. bind
 * resolves the children in order, and the first missing one ends construction with a
 * NullPointerException naming its resource. The result exposes the views as final fields and
 * returns the root through getRoot.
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

public final class FragmentNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root view itself, so container and getRoot()
     * return the same object.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CardView currCard;

    @NonNull
    public final TextView currencyDate;

    @NonNull
    public final TextView infoProDesc;

    @NonNull
    public final TextView infoProTxt;

    @NonNull
    public final CardView infoProduct;

    @NonNull
    public final NonScrollListView listNonScroll;

    @NonNull
    public final NonScrollListView rateList;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView title;

    private FragmentNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull CardView currCard, @NonNull TextView currencyDate,
            @NonNull TextView infoProDesc, @NonNull TextView infoProTxt,
            @NonNull CardView infoProduct, @NonNull NonScrollListView listNonScroll,
            @NonNull NonScrollListView rateList, @NonNull ScrollView scrollView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.currCard = currCard;
        this.currencyDate = currencyDate;
        this.infoProDesc = infoProDesc;
        this.infoProTxt = infoProTxt;
        this.infoProduct = infoProduct;
        this.listNonScroll = listNonScroll;
        this.rateList = rateList;
        this.scrollView = scrollView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so the call returns the new root; when attachToParent is
        // true the root is added to parent explicitly, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_new_frg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Every failed lookup jumps past the constructor call with id still set to the view that
        // failed; if curr_card exists but currencyDate does not, id is R.id.currencyDate when the
        // block exits.
        missingId: {
            // The root is cast to RelativeLayout before any lookup, so a root of another type
            // fails here with ClassCastException before any missing-view check.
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

            id = R.id.info_pro_desc;
            TextView infoProDesc = ViewBindings.findChildViewById(rootView, id);
            if (infoProDesc == null) {
                break missingId;
            }

            id = R.id.info_pro_txt;
            TextView infoProTxt = ViewBindings.findChildViewById(rootView, id);
            if (infoProTxt == null) {
                break missingId;
            }

            id = R.id.info_product;
            CardView infoProduct = ViewBindings.findChildViewById(rootView, id);
            if (infoProduct == null) {
                break missingId;
            }

            id = R.id.lv_nonscroll_list;
            NonScrollListView listNonScroll = ViewBindings.findChildViewById(rootView, id);
            if (listNonScroll == null) {
                break missingId;
            }

            id = R.id.lv_nonscroll_rate;
            NonScrollListView rateList = ViewBindings.findChildViewById(rootView, id);
            if (rateList == null) {
                break missingId;
            }

            id = tj.itservice.tawhidbank.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The title field is bound to the view with id title2.
            id = R.id.title2;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root appears twice here, once as rootView and once as container, since both
            // refer to the same RelativeLayout.
            return new FragmentNewBinding((RelativeLayout) rootView, container, currCard,
                    currencyDate, infoProDesc, infoProTxt, infoProduct, listNonScroll, rateList,
                    scrollView, title);
        }
        // Only reached after a break; getResourceName turns the stored id into its full
        // package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
