/*
 * Gives typed access to the fragment_navigation_drawer layout: a RelativeLayout root holding a
 * CardView, an ImageView, a ListView, a nested RelativeLayout and four TextViews. inflate creates
 * the root and passes it to bind. bind looks the children up by id in a fixed sequence and throws
 * a NullPointerException naming the first id missing. rootLayout needs no lookup, because it is
 * the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class NavigationDrawerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardProfile;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView lastEnter;

    @NonNull
    public final ListView listMenu;

    @NonNull
    public final TextView myFioText;

    @NonNull
    public final RelativeLayout navHeaderContainer;

    /**
     * Refers to the same object as the private rootView field, made public under a second name.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView tvVersionApp;

    private NavigationDrawerBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardProfile, @NonNull ImageView imgProfile,
            @NonNull TextView lastEnter, @NonNull ListView listMenu, @NonNull TextView myFioText,
            @NonNull RelativeLayout navHeaderContainer, @NonNull RelativeLayout rootLayout,
            @NonNull TextView status, @NonNull TextView tvVersionApp) {
        this.rootView = rootView;
        this.cardProfile = cardProfile;
        this.imgProfile = imgProfile;
        this.lastEnter = lastEnter;
        this.listMenu = listMenu;
        this.myFioText = myFioText;
        this.navHeaderContainer = navHeaderContainer;
        this.rootLayout = rootLayout;
        this.status = status;
        this.tvVersionApp = tvVersionApp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the drawer's root rather than the parent,
        // which bind then casts. The parent must be non-null if attachToParent is true, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationDrawerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookup order sets which id the error names: with both listMenu and status absent,
            // listMenu is reported and status is never checked.
            id = R.id.cardprofile;
            CardView cardProfile = ViewBindings.findChildViewById(rootView, id);
            if (cardProfile == null) {
                break missingId;
            }

            id = R.id.imgprofile;
            ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.lastEnter;
            TextView lastEnter = ViewBindings.findChildViewById(rootView, id);
            if (lastEnter == null) {
                break missingId;
            }

            id = R.id.listMenu;
            ListView listMenu = ViewBindings.findChildViewById(rootView, id);
            if (listMenu == null) {
                break missingId;
            }

            id = R.id.myFioText;
            TextView myFioText = ViewBindings.findChildViewById(rootView, id);
            if (myFioText == null) {
                break missingId;
            }

            id = R.id.nav_header_container;
            RelativeLayout navHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (navHeaderContainer == null) {
                break missingId;
            }

            // No lookup here: the root is cast directly, so id is not reassigned and no miss can
            // happen at this step. A non-RelativeLayout root throws ClassCastException here,
            // before status is checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.tvVersionApp;
            TextView tvVersionApp = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionApp == null) {
                break missingId;
            }

            // rootView and rootLayout passed here are one object, so getRoot and the rootLayout
            // field return the same view.
            return new NavigationDrawerBinding((RelativeLayout) rootView, cardProfile, imgProfile,
                    lastEnter, listMenu, myFioText, navHeaderContainer, rootLayout, status,
                    tvVersionApp);
        }
        // id holds the value set at the failed step; the cast step never changes it, so a missing
        // status is reported as status.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
