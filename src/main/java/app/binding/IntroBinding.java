/*
 * Binds a layout whose RelativeLayout root holds a ViewPager, a LinearLayout for dots, and next
 * and skip buttons. The inflate overloads create the tree and pass it to bind. bind resolves the
 * four children by id in a fixed order and builds the immutable binding, or throws
 * NullPointerException naming the first id that was absent. Callers then reach the views through
 * the public final fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class IntroBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatButton btnSkip;

    @NonNull
    public final LinearLayout layoutDots;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this, and only after confirming that each view exists.
     */
    private IntroBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnNext,
            @NonNull AppCompatButton btnSkip, @NonNull LinearLayout layoutDots,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.layoutDots = layoutDots;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the result is a detached root with no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With a non-null parent and attachToRoot false, the inflater uses parent only to build
        // the root's layout params; the view is added below, and only on request.
        View root = inflater.inflate(R.layout.intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.btn_next;
            // findChildViewById is generic, so the result is cast to AppCompatButton at this
            // assignment. A view with this id but a different class throws ClassCastException
            // rather than taking the missing-view path.
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // btn_skip is checked after btn_next, so when both are absent the message names
            // btn_next only.
            id = R.id.btn_skip;
            AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.layoutDots;
            LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
            if (layoutDots == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Nothing is nested here, unlike the toolbar-bearing bindings; the cast of the root to
            // RelativeLayout is the last thing that can fail.
            return new IntroBinding((RelativeLayout) rootView, btnNext, btnSkip, layoutDots, viewPager);
        }
        // id is declared outside the labeled block so it survives the break. Every break follows
        // an assignment to id, so it is definitely assigned here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
