/*
 * Binds a layout with a LinearLayout root, exposing thirty public view fields: buttons, labels,
 * progress bars, list and grid views, a tab layout, a view flipper and a swipe-to-refresh
 * container. inflate builds the tree and passes it to bind. bind resolves 29 children by id, in
 * the alphabetical order of their field names, and takes one more, linearLayout, straight from the
 * root. The result is an immutable holder whose public fields callers use directly; if any lookup
 * fails, nothing is returned and a NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.view.ExpandableHeightGridView;
import tj.itservice.tawhidbank.R;

/**
 * Every field is final and non-null and is filled once by the constructor. No method here changes
 * or clears them, so the binding keeps references to these views for as long as it is held.
 */
public final class MyBankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * allDeposits, allLoans and allOverdraft are the first three lookups, so an absence among them
     * is reported before any later view is checked.
     */
    @NonNull
    public final AppCompatButton allDeposits;

    @NonNull
    public final AppCompatButton allLoans;

    @NonNull
    public final AppCompatButton allOverdraft;

    /**
     * badirealese is resolved as a LinearLayout. Because the lookup is generic, a view of another
     * class with the same id fails with ClassCastException, not with the missing-view message.
     */
    @NonNull
    public final LinearLayout badirealese;

    @NonNull
    public final AppCompatButton btnMap;

    @NonNull
    public final TextView calcsLabel;

    @NonNull
    public final TextView depositLabel;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final TextView getLoanLabel;

    /**
     * gridcalc has the ExpandableHeightGridView type, so bind needs the view with this id to be an
     * instance of that class.
     */
    @NonNull
    public final ExpandableHeightGridView gridcalc;

    @NonNull
    public final ImageView ivMyBank;

    /**
     * linearLayout is not a child: bind fills it with the root itself, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView loanLabel;

    @NonNull
    public final LinearLayout mainLinear;

    @NonNull
    public final TextView mybankDesc;

    @NonNull
    public final TextView openAccLabel;

    /**
     * overdraft, vklad and zaimyList share the NonScrollListView type but have separate ids and
     * are looked up at different points in the sequence.
     */
    @NonNull
    public final NonScrollListView overdraft;

    @NonNull
    public final TextView overdraftLabel;

    /**
     * pr1, pr2 and pr3 are three separate ProgressBar lookups, each with its own id, checked one
     * after another.
     */
    @NonNull
    public final ProgressBar pr1;

    @NonNull
    public final ProgressBar pr2;

    @NonNull
    public final ProgressBar pr3;

    @NonNull
    public final TextView request;

    @NonNull
    public final TextView sendAccReqLabel;

    @NonNull
    public final TextView sendLoanReqLabel;

    /**
     * swipe is a SwipeRefreshLayout found by id among the root's descendants; it is distinct from
     * the root.
     */
    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final TextView tvMyBankLabel;

    @NonNull
    public final NonScrollListView vklad;

    @NonNull
    public final NonScrollListView zaimyList;

    @NonNull
    public final LinearLayout zayavkaKredit;

    /**
     * The constructor only stores its arguments; all checking happens in bind, its sole caller,
     * since the constructor is private.
     */
    private MyBankBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton allDeposits,
            @NonNull AppCompatButton allLoans, @NonNull AppCompatButton allOverdraft,
            @NonNull LinearLayout badirealese, @NonNull AppCompatButton btnMap,
            @NonNull TextView calcsLabel, @NonNull TextView depositLabel,
            @NonNull ViewFlipper flipper, @NonNull TextView getLoanLabel,
            @NonNull ExpandableHeightGridView gridcalc, @NonNull ImageView ivMyBank,
            @NonNull LinearLayout linearLayout, @NonNull TextView loanLabel,
            @NonNull LinearLayout mainLinear, @NonNull TextView mybankDesc,
            @NonNull TextView openAccLabel, @NonNull NonScrollListView overdraft,
            @NonNull TextView overdraftLabel, @NonNull ProgressBar pr1, @NonNull ProgressBar pr2,
            @NonNull ProgressBar pr3, @NonNull TextView request, @NonNull TextView sendAccReqLabel,
            @NonNull TextView sendLoanReqLabel, @NonNull SwipeRefreshLayout swipe,
            @NonNull TabLayout tab, @NonNull TextView tvMyBankLabel,
            @NonNull NonScrollListView vklad, @NonNull NonScrollListView zaimyList,
            @NonNull LinearLayout zayavkaKredit) {
        this.rootView = rootView;
        this.allDeposits = allDeposits;
        this.allLoans = allLoans;
        this.allOverdraft = allOverdraft;
        this.badirealese = badirealese;
        this.btnMap = btnMap;
        this.calcsLabel = calcsLabel;
        this.depositLabel = depositLabel;
        this.flipper = flipper;
        this.getLoanLabel = getLoanLabel;
        this.gridcalc = gridcalc;
        this.ivMyBank = ivMyBank;
        this.linearLayout = linearLayout;
        this.loanLabel = loanLabel;
        this.mainLinear = mainLinear;
        this.mybankDesc = mybankDesc;
        this.openAccLabel = openAccLabel;
        this.overdraft = overdraft;
        this.overdraftLabel = overdraftLabel;
        this.pr1 = pr1;
        this.pr2 = pr2;
        this.pr3 = pr3;
        this.request = request;
        this.sendAccReqLabel = sendAccReqLabel;
        this.sendLoanReqLabel = sendLoanReqLabel;
        this.swipe = swipe;
        this.tab = tab;
        this.tvMyBankLabel = tvMyBankLabel;
        this.vklad = vklad;
        this.zaimyList = zaimyList;
        this.zayavkaKredit = zayavkaKredit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyBankBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching so that the returned view is the layout root;
        // attaching, when requested, happens next through addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mybank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyBankBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // The labeled block lets any failed lookup skip the constructor call and reach the error
        // code with a single break, instead of nesting 29 ifs.
        missingId: {
            // Order matters only for the error message: if allLoans and tab are both missing, only
            // allLoans is named, because the first break ends the search.
            id = R.id.allDeposits;
            AppCompatButton allDeposits = ViewBindings.findChildViewById(rootView, id);
            if (allDeposits == null) {
                break missingId;
            }

            id = R.id.allLoans;
            AppCompatButton allLoans = ViewBindings.findChildViewById(rootView, id);
            if (allLoans == null) {
                break missingId;
            }

            id = R.id.allOverdraft;
            AppCompatButton allOverdraft = ViewBindings.findChildViewById(rootView, id);
            if (allOverdraft == null) {
                break missingId;
            }

            id = R.id.badirealese;
            LinearLayout badirealese = ViewBindings.findChildViewById(rootView, id);
            if (badirealese == null) {
                break missingId;
            }

            // The resource id uses underscores while the field uses camel case; the same pairing
            // holds for deposit_label, iv_my_bank, loan_label, mybank_desc, overdraft_label and
            // tv_my_bank_label.
            id = R.id.btn_map;
            AppCompatButton btnMap = ViewBindings.findChildViewById(rootView, id);
            if (btnMap == null) {
                break missingId;
            }

            id = R.id.calcsLabel;
            TextView calcsLabel = ViewBindings.findChildViewById(rootView, id);
            if (calcsLabel == null) {
                break missingId;
            }

            id = R.id.deposit_label;
            TextView depositLabel = ViewBindings.findChildViewById(rootView, id);
            if (depositLabel == null) {
                break missingId;
            }

            id = R.id.flipper;
            // The ViewFlipper is resolved like the other children; a null result sends control
            // straight to the error path with id set to R.id.flipper.
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            id = R.id.getLoanLabel;
            TextView getLoanLabel = ViewBindings.findChildViewById(rootView, id);
            if (getLoanLabel == null) {
                break missingId;
            }

            id = R.id.gridcalc;
            // The assignment casts the lookup result to ExpandableHeightGridView; a plain grid
            // view with this id would not pass the cast.
            ExpandableHeightGridView gridcalc = ViewBindings.findChildViewById(rootView, id);
            if (gridcalc == null) {
                break missingId;
            }

            id = R.id.iv_my_bank;
            ImageView ivMyBank = ViewBindings.findChildViewById(rootView, id);
            if (ivMyBank == null) {
                break missingId;
            }

            // Not looked up, so id is left unchanged and this step can never be the one reported.
            // If the root is not a LinearLayout, the cast throws ClassCastException here, before
            // the remaining 18 lookups run.
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = R.id.loan_label;
            TextView loanLabel = ViewBindings.findChildViewById(rootView, id);
            if (loanLabel == null) {
                break missingId;
            }

            id = R.id.mainLinear;
            LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, id);
            if (mainLinear == null) {
                break missingId;
            }

            id = R.id.mybank_desc;
            TextView mybankDesc = ViewBindings.findChildViewById(rootView, id);
            if (mybankDesc == null) {
                break missingId;
            }

            id = R.id.openAccLabel;
            TextView openAccLabel = ViewBindings.findChildViewById(rootView, id);
            if (openAccLabel == null) {
                break missingId;
            }

            // overdraft, a NonScrollListView, and overdraft_label, a TextView, are different ids
            // with different expected types.
            id = R.id.overdraft;
            NonScrollListView overdraft = ViewBindings.findChildViewById(rootView, id);
            if (overdraft == null) {
                break missingId;
            }

            id = R.id.overdraft_label;
            TextView overdraftLabel = ViewBindings.findChildViewById(rootView, id);
            if (overdraftLabel == null) {
                break missingId;
            }

            id = R.id.pr1;
            ProgressBar pr1 = ViewBindings.findChildViewById(rootView, id);
            if (pr1 == null) {
                break missingId;
            }

            id = R.id.pr2;
            ProgressBar pr2 = ViewBindings.findChildViewById(rootView, id);
            if (pr2 == null) {
                break missingId;
            }

            id = R.id.pr3;
            ProgressBar pr3 = ViewBindings.findChildViewById(rootView, id);
            if (pr3 == null) {
                break missingId;
            }

            id = R.id.request;
            TextView request = ViewBindings.findChildViewById(rootView, id);
            if (request == null) {
                break missingId;
            }

            id = R.id.sendAccReqLabel;
            TextView sendAccReqLabel = ViewBindings.findChildViewById(rootView, id);
            if (sendAccReqLabel == null) {
                break missingId;
            }

            id = R.id.sendLoanReqLabel;
            TextView sendLoanReqLabel = ViewBindings.findChildViewById(rootView, id);
            if (sendLoanReqLabel == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            // tab is a TabLayout from the material components library; only its presence and type
            // are checked here.
            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.tv_my_bank_label;
            TextView tvMyBankLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMyBankLabel == null) {
                break missingId;
            }

            id = R.id.vklad;
            NonScrollListView vklad = ViewBindings.findChildViewById(rootView, id);
            if (vklad == null) {
                break missingId;
            }

            id = R.id.zaimyList;
            NonScrollListView zaimyList = ViewBindings.findChildViewById(rootView, id);
            if (zaimyList == null) {
                break missingId;
            }

            // zayavkaKredit is the last of the 29 lookups; passing this check means every required
            // view was found.
            id = R.id.zayavkaKredit;
            LinearLayout zayavkaKredit = ViewBindings.findChildViewById(rootView, id);
            if (zayavkaKredit == null) {
                break missingId;
            }

            // This cast of the root repeats the one that produced linearLayout, so it cannot fail
            // here; rootView and linearLayout reach the constructor as the same object.
            return new MyBankBinding((LinearLayout) rootView, allDeposits, allLoans, allOverdraft,
                    badirealese, btnMap, calcsLabel, depositLabel, flipper, getLoanLabel, gridcalc,
                    ivMyBank, linearLayout, loanLabel, mainLinear, mybankDesc, openAccLabel,
                    overdraft, overdraftLabel, pr1, pr2, pr3, request, sendAccReqLabel,
                    sendLoanReqLabel, swipe, tab, tvMyBankLabel, vklad, zaimyList, zayavkaKredit);
        }
        // Example: with every view present except zayavkaKredit, all 28 earlier checks pass, id is
        // set to R.id.zayavkaKredit, the break lands here, and the message ends with that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the readable resource name rather than the number held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
