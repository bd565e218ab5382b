/*
 * Holds typed references to the views of the layout `R.layout.fragment_tab_other`, whose root is a
 * `NestedScrollView`. A caller either inflates that layout through one of the `inflate` overloads,
 * which both end in `bind`, or hands an already inflated root straight to `bind`. `bind` looks up
 * every required child by id in a fixed order. Only when all of them are found does it call the
 * private constructor, which copies them into final fields. The first id that cannot be found
 * stops the whole binding with a `NullPointerException` naming that resource, so no partly filled
 * holder is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

/**
 * Implementing `ViewBinding` lets generic code reach the root through `getRoot` without knowing
 * this type. Because the constructor is private, every instance comes from `bind`, and therefore
 * every public field has already been checked to be present.
 */
public final class FragmentTabOtherBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final CardView cvCurrency;
    @NonNull
    public final CardView cvExit;
    @NonNull
    public final CardView cvFavorites;
    @NonNull
    public final CardView cvHelp;
    @NonNull
    public final CardView cvInvite;
    @NonNull
    public final CardView cvLimits;
    @NonNull
    public final CardView cvLocation;
    @NonNull
    public final CardView cvMain;
    @NonNull
    public final CardView cvOffer;
    @NonNull
    public final CardView cvPersonal;
    @NonNull
    public final CardView cvPersonalImage;
    @NonNull
    public final CardView cvReports;
    @NonNull
    public final CardView cvSettings;
    @NonNull
    public final ImageView ivCurrency;
    @NonNull
    public final ImageView ivExit;
    @NonNull
    public final ImageView ivFavorites;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final ImageView ivInvite;
    @NonNull
    public final ImageView ivLimits;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ImageView ivOffer;
    @NonNull
    public final ImageView ivPersonal;
    @NonNull
    public final ImageView ivPersonalMain;
    @NonNull
    public final ImageView ivReports;
    @NonNull
    public final ImageView ivSettings;
    @NonNull
    public final Guideline leftGuideLine;
    @NonNull
    public final Guideline rightGuideLine;
    @NonNull
    public final TextView tvCurrencyDesc;
    @NonNull
    public final TextView tvCurrencyTitle;
    @NonNull
    public final TextView tvExitDesc;
    @NonNull
    public final TextView tvExitTitle;
    @NonNull
    public final TextView tvFavoritesDesc;
    @NonNull
    public final TextView tvFavoritesTitle;
    @NonNull
    public final TextView tvHelpDesc;
    @NonNull
    public final TextView tvHelpTitle;
    @NonNull
    public final TextView tvInviteDesc;
    @NonNull
    public final TextView tvInviteTitle;
    @NonNull
    public final TextView tvLimitsDesc;
    @NonNull
    public final TextView tvLimitsTitle;
    @NonNull
    public final TextView tvLocationDesc;
    @NonNull
    public final TextView tvLocationTitle;
    @NonNull
    public final TextView tvMyQr;
    @NonNull
    public final TextView tvNumberLabel;
    @NonNull
    public final TextView tvOfferDesc;
    @NonNull
    public final TextView tvOfferTitle;
    @NonNull
    public final TextView tvPersonalDesc;
    @NonNull
    public final TextView tvPersonalTitle;
    @NonNull
    public final TextView tvReportsDesc;
    @NonNull
    public final TextView tvReportsTitle;
    @NonNull
    public final TextView tvSettingsDesc;
    @NonNull
    public final TextView tvSettingsTitle;
    @NonNull
    public final TextView tvWalletNumber;
    @NonNull
    public final View vCurrency;
    @NonNull
    public final View vExit;
    @NonNull
    public final View vFavorites;
    @NonNull
    public final View vHelp;
    @NonNull
    public final View vInvite;
    @NonNull
    public final View vLimits;
    @NonNull
    public final View vLocation;
    @NonNull
    public final View vOffer;
    @NonNull
    public final View vPersonal;
    @NonNull
    public final View vReports;
    @NonNull
    public final View vSettings;

    /**
     * Private, so that `bind` is the only way to create a holder, and it passes values already
     * checked for null. The parameters are positional and many share a type. Swapping two
     * `CardView` or two `TextView` arguments, either here or in the call inside `bind`, would
     * still compile but would attach a field to the wrong view. Any change to the field list must
     * update the declaration order, this signature and that call together.
     */
    private FragmentTabOtherBinding(@NonNull NestedScrollView rootView, @NonNull CardView cvCurrency,
            @NonNull CardView cvExit, @NonNull CardView cvFavorites, @NonNull CardView cvHelp,
            @NonNull CardView cvInvite, @NonNull CardView cvLimits, @NonNull CardView cvLocation,
            @NonNull CardView cvMain, @NonNull CardView cvOffer, @NonNull CardView cvPersonal,
            @NonNull CardView cvPersonalImage, @NonNull CardView cvReports,
            @NonNull CardView cvSettings, @NonNull ImageView ivCurrency, @NonNull ImageView ivExit,
            @NonNull ImageView ivFavorites, @NonNull ImageView ivHelp, @NonNull ImageView ivInvite,
            @NonNull ImageView ivLimits, @NonNull ImageView ivLocation, @NonNull ImageView ivOffer,
            @NonNull ImageView ivPersonal, @NonNull ImageView ivPersonalMain,
            @NonNull ImageView ivReports, @NonNull ImageView ivSettings,
            @NonNull Guideline leftGuideLine, @NonNull Guideline rightGuideLine,
            @NonNull TextView tvCurrencyDesc, @NonNull TextView tvCurrencyTitle,
            @NonNull TextView tvExitDesc, @NonNull TextView tvExitTitle,
            @NonNull TextView tvFavoritesDesc, @NonNull TextView tvFavoritesTitle,
            @NonNull TextView tvHelpDesc, @NonNull TextView tvHelpTitle,
            @NonNull TextView tvInviteDesc, @NonNull TextView tvInviteTitle,
            @NonNull TextView tvLimitsDesc, @NonNull TextView tvLimitsTitle,
            @NonNull TextView tvLocationDesc, @NonNull TextView tvLocationTitle,
            @NonNull TextView tvMyQr, @NonNull TextView tvNumberLabel,
            @NonNull TextView tvOfferDesc, @NonNull TextView tvOfferTitle,
            @NonNull TextView tvPersonalDesc, @NonNull TextView tvPersonalTitle,
            @NonNull TextView tvReportsDesc, @NonNull TextView tvReportsTitle,
            @NonNull TextView tvSettingsDesc, @NonNull TextView tvSettingsTitle,
            @NonNull TextView tvWalletNumber, @NonNull View vCurrency, @NonNull View vExit,
            @NonNull View vFavorites, @NonNull View vHelp, @NonNull View vInvite,
            @NonNull View vLimits, @NonNull View vLocation, @NonNull View vOffer,
            @NonNull View vPersonal, @NonNull View vReports, @NonNull View vSettings) {
        // Plain assignments with no checks of their own; the non-null guarantee comes entirely
        // from the lookups in `bind`.
        this.rootView = rootView;
        this.cvCurrency = cvCurrency;
        this.cvExit = cvExit;
        this.cvFavorites = cvFavorites;
        this.cvHelp = cvHelp;
        this.cvInvite = cvInvite;
        this.cvLimits = cvLimits;
        this.cvLocation = cvLocation;
        this.cvMain = cvMain;
        this.cvOffer = cvOffer;
        this.cvPersonal = cvPersonal;
        this.cvPersonalImage = cvPersonalImage;
        this.cvReports = cvReports;
        this.cvSettings = cvSettings;
        this.ivCurrency = ivCurrency;
        this.ivExit = ivExit;
        this.ivFavorites = ivFavorites;
        this.ivHelp = ivHelp;
        this.ivInvite = ivInvite;
        this.ivLimits = ivLimits;
        this.ivLocation = ivLocation;
        this.ivOffer = ivOffer;
        this.ivPersonal = ivPersonal;
        this.ivPersonalMain = ivPersonalMain;
        this.ivReports = ivReports;
        this.ivSettings = ivSettings;
        this.leftGuideLine = leftGuideLine;
        this.rightGuideLine = rightGuideLine;
        this.tvCurrencyDesc = tvCurrencyDesc;
        this.tvCurrencyTitle = tvCurrencyTitle;
        this.tvExitDesc = tvExitDesc;
        this.tvExitTitle = tvExitTitle;
        this.tvFavoritesDesc = tvFavoritesDesc;
        this.tvFavoritesTitle = tvFavoritesTitle;
        this.tvHelpDesc = tvHelpDesc;
        this.tvHelpTitle = tvHelpTitle;
        this.tvInviteDesc = tvInviteDesc;
        this.tvInviteTitle = tvInviteTitle;
        this.tvLimitsDesc = tvLimitsDesc;
        this.tvLimitsTitle = tvLimitsTitle;
        this.tvLocationDesc = tvLocationDesc;
        this.tvLocationTitle = tvLocationTitle;
        this.tvMyQr = tvMyQr;
        this.tvNumberLabel = tvNumberLabel;
        this.tvOfferDesc = tvOfferDesc;
        this.tvOfferTitle = tvOfferTitle;
        this.tvPersonalDesc = tvPersonalDesc;
        this.tvPersonalTitle = tvPersonalTitle;
        this.tvReportsDesc = tvReportsDesc;
        this.tvReportsTitle = tvReportsTitle;
        this.tvSettingsDesc = tvSettingsDesc;
        this.tvSettingsTitle = tvSettingsTitle;
        this.tvWalletNumber = tvWalletNumber;
        this.vCurrency = vCurrency;
        this.vExit = vExit;
        this.vFavorites = vFavorites;
        this.vHelp = vHelp;
        this.vInvite = vInvite;
        this.vLimits = vLimits;
        this.vLocation = vLocation;
        this.vOffer = vOffer;
        this.vPersonal = vPersonal;
        this.vReports = vReports;
        this.vSettings = vSettings;
    }

    /**
     * Returns the same `NestedScrollView` on every call. Narrowing the interface's `View` return
     * type to `NestedScrollView` lets callers use scroll-view methods without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // The root is stored once in the constructor and never reassigned, so this always hands
        // back the view the holder was bound against.
        return rootView;
    }

    /**
     * Convenience form for callers with no parent container. With a null parent, the
     * `LayoutInflater` cannot build layout params for the root from its parent, so any params the
     * root carries must be set by whoever later adds it to a container.
     */
    @NonNull
    public static FragmentTabOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating with `null` and `false` keeps all inflation and binding logic in the
        // three-argument overload, so both entry points fail the same way on a missing view.
        return inflate(inflater, null, false);
    }

    /**
     * A parent is accepted so that the inflater can create layout params suited to that parent.
     * Attaching is still done by hand below rather than by the inflater. If `attachToParent` is
     * true, `parent` must be non-null, since it is dereferenced directly.
     */
    @NonNull
    public static FragmentTabOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `attachToRoot` is always false here because, with true, `LayoutInflater.inflate` returns
        // the parent rather than the inflated layout. `bind` needs the layout's own root, and
        // later casts it to `NestedScrollView`.
        View root = inflater.inflate(R.layout.fragment_tab_other, parent, false);
        // When this is false the caller owns attaching the root, for example when a fragment
        // returns it from its view-creation callback and the framework adds it itself.
        if (attachToParent) {
            // Adding happens before binding, so if `bind` then throws for a missing view, the root
            // has already been left attached to `parent`.
            parent.addView(root);
        }
        // Binding runs on the returned root whether or not it was attached; the lookups search
        // below it and do not depend on the parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a `NestedScrollView` and which contains all the
     * required ids below that root. If the root is some other class, the cast in the final
     * `return` throws a `ClassCastException`, but only after every lookup has succeeded. A missing
     * view is reported first, even when the root type is also wrong.
     */
    @NonNull
    public static FragmentTabOtherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each `break missingId` jumps past the `return` to the code after the block. The normal
        // path ends inside the block, and every failure shares one exit that turns `id` into a
        // message.
        missingId: {
            // `id` is assigned before each lookup so that at any `break` it still holds the id
            // just searched for. For example, if `cv_currency` is found but `cv_exit` is not, the
            // break at the `cv_exit` check leaves `id` equal to `R.id.cv_exit`, and that name goes
            // into the message.
            id = R.id.cv_currency;
            // `ViewBindings.findChildViewById` is generic: the result is cast to the type of the
            // local it is assigned to. A view that has the right id but a different class
            // therefore fails with a `ClassCastException` here, not with the missing-view message
            // below.
            CardView cvCurrency = ViewBindings.findChildViewById(rootView, id);
            // Checks run one at a time in declaration order, so a layout missing several ids
            // reports only the first. After that one is fixed, the next run reports the next
            // missing id.
            if (cvCurrency == null) {
                break missingId;
            }

            id = R.id.cv_exit;
            CardView cvExit = ViewBindings.findChildViewById(rootView, id);
            if (cvExit == null) {
                break missingId;
            }

            id = R.id.cv_favorites;
            CardView cvFavorites = ViewBindings.findChildViewById(rootView, id);
            if (cvFavorites == null) {
                break missingId;
            }

            id = R.id.cv_help;
            CardView cvHelp = ViewBindings.findChildViewById(rootView, id);
            if (cvHelp == null) {
                break missingId;
            }

            id = R.id.cv_invite;
            CardView cvInvite = ViewBindings.findChildViewById(rootView, id);
            if (cvInvite == null) {
                break missingId;
            }

            id = R.id.cv_limits;
            CardView cvLimits = ViewBindings.findChildViewById(rootView, id);
            if (cvLimits == null) {
                break missingId;
            }

            id = R.id.cv_location;
            CardView cvLocation = ViewBindings.findChildViewById(rootView, id);
            if (cvLocation == null) {
                break missingId;
            }

            // A `CardView` with no matching `ImageView`, `TextView` or `View` lookup further down;
            // like the rest, it is still required, and its absence aborts binding.
            id = R.id.cv_main;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.cv_offer;
            CardView cvOffer = ViewBindings.findChildViewById(rootView, id);
            if (cvOffer == null) {
                break missingId;
            }

            id = R.id.cv_personal;
            CardView cvPersonal = ViewBindings.findChildViewById(rootView, id);
            if (cvPersonal == null) {
                break missingId;
            }

            id = R.id.cv_personal_image;
            CardView cvPersonalImage = ViewBindings.findChildViewById(rootView, id);
            if (cvPersonalImage == null) {
                break missingId;
            }

            id = R.id.cv_reports;
            CardView cvReports = ViewBindings.findChildViewById(rootView, id);
            if (cvReports == null) {
                break missingId;
            }

            id = R.id.cv_settings;
            CardView cvSettings = ViewBindings.findChildViewById(rootView, id);
            if (cvSettings == null) {
                break missingId;
            }

            // The `ImageView` lookups begin only after all thirteen card lookups have passed.
            // Since the order is fixed, a missing image view is never reported while any card is
            // also missing.
            id = R.id.iv_currency;
            ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrency == null) {
                break missingId;
            }

            id = R.id.iv_exit;
            ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.iv_favorites;
            ImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorites == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_invite;
            ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
            if (ivInvite == null) {
                break missingId;
            }

            id = R.id.iv_limits;
            ImageView ivLimits = ViewBindings.findChildViewById(rootView, id);
            if (ivLimits == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.iv_offer;
            ImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
            if (ivOffer == null) {
                break missingId;
            }

            id = R.id.iv_personal;
            ImageView ivPersonal = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonal == null) {
                break missingId;
            }

            // This lookup has no matching card of the same name; requiring it is independent of
            // the `cv_personal_image` check above.
            id = R.id.iv_personal_main;
            ImageView ivPersonalMain = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonalMain == null) {
                break missingId;
            }

            id = R.id.iv_reports;
            ImageView ivReports = ViewBindings.findChildViewById(rootView, id);
            if (ivReports == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            // `Guideline` objects are views in the tree, so they are found by id like any other
            // child and are required in the same way.
            id = R.id.left_guide_line;
            Guideline leftGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideLine == null) {
                break missingId;
            }

            id = R.id.right_guide_line;
            Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideLine == null) {
                break missingId;
            }

            // The `TextView` lookups follow the same pattern: assign `id`, look up, and break on
            // null. Each result is typed `TextView`, so any view under these ids must be a
            // `TextView` or a subclass.
            id = R.id.tv_currency_desc;
            TextView tvCurrencyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyDesc == null) {
                break missingId;
            }

            id = R.id.tv_currency_title;
            TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyTitle == null) {
                break missingId;
            }

            id = R.id.tv_exit_desc;
            TextView tvExitDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvExitDesc == null) {
                break missingId;
            }

            id = R.id.tv_exit_title;
            TextView tvExitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExitTitle == null) {
                break missingId;
            }

            id = R.id.tv_favorites_desc;
            TextView tvFavoritesDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFavoritesDesc == null) {
                break missingId;
            }

            id = R.id.tv_favorites_title;
            TextView tvFavoritesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFavoritesTitle == null) {
                break missingId;
            }

            id = R.id.tv_help_desc;
            TextView tvHelpDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpDesc == null) {
                break missingId;
            }

            id = R.id.tv_help_title;
            TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpTitle == null) {
                break missingId;
            }

            id = R.id.tv_invite_desc;
            TextView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteDesc == null) {
                break missingId;
            }

            id = R.id.tv_invite_title;
            TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTitle == null) {
                break missingId;
            }

            id = R.id.tv_limits_desc;
            TextView tvLimitsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitsDesc == null) {
                break missingId;
            }

            id = R.id.tv_limits_title;
            TextView tvLimitsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitsTitle == null) {
                break missingId;
            }

            id = R.id.tv_location_desc;
            TextView tvLocationDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationDesc == null) {
                break missingId;
            }

            id = R.id.tv_location_title;
            TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationTitle == null) {
                break missingId;
            }

            // These two ids sit between the location and offer lookups only because of
            // alphabetical order. The order affects which id is reported first, not how the views
            // are bound.
            id = R.id.tv_my_qr;
            TextView tvMyQr = ViewBindings.findChildViewById(rootView, id);
            if (tvMyQr == null) {
                break missingId;
            }

            id = R.id.tv_number_label;
            TextView tvNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberLabel == null) {
                break missingId;
            }

            id = R.id.tv_offer_desc;
            TextView tvOfferDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferDesc == null) {
                break missingId;
            }

            id = R.id.tv_offer_title;
            TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferTitle == null) {
                break missingId;
            }

            id = R.id.tv_personal_desc;
            TextView tvPersonalDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalDesc == null) {
                break missingId;
            }

            id = R.id.tv_personal_title;
            TextView tvPersonalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalTitle == null) {
                break missingId;
            }

            id = R.id.tv_reports_desc;
            TextView tvReportsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvReportsDesc == null) {
                break missingId;
            }

            id = R.id.tv_reports_title;
            TextView tvReportsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReportsTitle == null) {
                break missingId;
            }

            id = R.id.tv_settings_desc;
            TextView tvSettingsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsDesc == null) {
                break missingId;
            }

            id = R.id.tv_settings_title;
            TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsTitle == null) {
                break missingId;
            }

            // Last `TextView` lookup; after it, only the plain `View` lookups remain.
            id = R.id.tv_wallet_number;
            TextView tvWalletNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletNumber == null) {
                break missingId;
            }

            // Typed as plain `View`, so these lookups cannot fail on class; they fail only when
            // the id is absent below the root.
            id = R.id.v_currency;
            View vCurrency = ViewBindings.findChildViewById(rootView, id);
            if (vCurrency == null) {
                break missingId;
            }

            id = R.id.v_exit;
            View vExit = ViewBindings.findChildViewById(rootView, id);
            if (vExit == null) {
                break missingId;
            }

            id = R.id.v_favorites;
            View vFavorites = ViewBindings.findChildViewById(rootView, id);
            if (vFavorites == null) {
                break missingId;
            }

            id = R.id.v_help;
            View vHelp = ViewBindings.findChildViewById(rootView, id);
            if (vHelp == null) {
                break missingId;
            }

            id = R.id.v_invite;
            View vInvite = ViewBindings.findChildViewById(rootView, id);
            if (vInvite == null) {
                break missingId;
            }

            id = R.id.v_limits;
            View vLimits = ViewBindings.findChildViewById(rootView, id);
            if (vLimits == null) {
                break missingId;
            }

            id = R.id.v_location;
            View vLocation = ViewBindings.findChildViewById(rootView, id);
            if (vLocation == null) {
                break missingId;
            }

            id = R.id.v_offer;
            View vOffer = ViewBindings.findChildViewById(rootView, id);
            if (vOffer == null) {
                break missingId;
            }

            id = R.id.v_personal;
            View vPersonal = ViewBindings.findChildViewById(rootView, id);
            if (vPersonal == null) {
                break missingId;
            }

            id = R.id.v_reports;
            View vReports = ViewBindings.findChildViewById(rootView, id);
            if (vReports == null) {
                break missingId;
            }

            // Final required lookup; passing it means every local used in the constructor call
            // below is non-null.
            id = R.id.v_settings;
            View vSettings = ViewBindings.findChildViewById(rootView, id);
            if (vSettings == null) {
                break missingId;
            }

            // Reached only when no break occurred, so every argument is a found view. The cast is
            // the one place where the root's class is checked. Argument order must mirror the
            // constructor's parameter list exactly.
            return new FragmentTabOtherBinding((NestedScrollView) rootView, cvCurrency, cvExit,
                    cvFavorites, cvHelp, cvInvite, cvLimits, cvLocation, cvMain, cvOffer, cvPersonal,
                    cvPersonalImage, cvReports, cvSettings, ivCurrency, ivExit, ivFavorites, ivHelp,
                    ivInvite, ivLimits, ivLocation, ivOffer, ivPersonal, ivPersonalMain, ivReports,
                    ivSettings, leftGuideLine, rightGuideLine, tvCurrencyDesc, tvCurrencyTitle,
                    tvExitDesc, tvExitTitle, tvFavoritesDesc, tvFavoritesTitle, tvHelpDesc,
                    tvHelpTitle, tvInviteDesc, tvInviteTitle, tvLimitsDesc, tvLimitsTitle,
                    tvLocationDesc, tvLocationTitle, tvMyQr, tvNumberLabel, tvOfferDesc,
                    tvOfferTitle, tvPersonalDesc, tvPersonalTitle, tvReportsDesc, tvReportsTitle,
                    tvSettingsDesc, tvSettingsTitle, tvWalletNumber, vCurrency, vExit, vFavorites,
                    vHelp, vInvite, vLimits, vLocation, vOffer, vPersonal, vReports, vSettings);
        }
        // Reached only after a break. `id` always holds one of the generated `R.id` values above,
        // so `getResourceName` can resolve it to the "package:type/entry" form, which names the
        // missing view in the log.
        String missingId = rootView.getResources().getResourceName(id);
        // A `NullPointerException` is thrown instead of returning null, so callers of `inflate`
        // and `bind` never get a holder with missing fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
