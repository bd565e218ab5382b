/*
 * Gives typed access to the activity_queue_ticket layout, whose root is a ScrollView. It holds
 * three AppCompatButtons, a ConstraintLayout, two LinearLayouts, six TextViews, two plain Views
 * and an included toolbar. bind looks up fifteen children by id in a fixed order and stops at the
 * first one absent, throwing with that id's resource name. The toolbar is handed to
 * ToolBarBinding.bind, and the field keeps that binding rather than the raw view. When all checks
 * pass, every field ends up non-null and final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.tawhidbank.R;

public final class QueueTicketBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton btnMap;

    @NonNull
    public final AppCompatButton btnRate;

    @NonNull
    public final AppCompatButton btnShareTicket;

    @NonNull
    public final ConstraintLayout clQueueTicket;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final LinearLayout llDescription;

    /**
     * Unlike the other fields this holds a ToolBarBinding, so the toolbar's own views are reached
     * through it.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPositionLabel;

    @NonNull
    public final TextView tvQueueNumber;

    @NonNull
    public final TextView tvServiceName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWindow;

    /**
     * viewBottom and viewTop are typed only as View, so any widget carrying these ids satisfies
     * the lookup.
     */
    @NonNull
    public final View viewBottom;

    @NonNull
    public final View viewTop;

    private QueueTicketBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnMap,
            @NonNull AppCompatButton btnRate, @NonNull AppCompatButton btnShareTicket,
            @NonNull ConstraintLayout clQueueTicket, @NonNull LinearLayout llButtons,
            @NonNull LinearLayout llDescription, @NonNull ToolBarBinding toolbar,
            @NonNull TextView tvDate, @NonNull TextView tvPositionLabel,
            @NonNull TextView tvQueueNumber, @NonNull TextView tvServiceName,
            @NonNull TextView tvTitle, @NonNull TextView tvWindow, @NonNull View viewBottom,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.btnMap = btnMap;
        this.btnRate = btnRate;
        this.btnShareTicket = btnShareTicket;
        this.clQueueTicket = clQueueTicket;
        this.llButtons = llButtons;
        this.llDescription = llDescription;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvPositionLabel = tvPositionLabel;
        this.tvQueueNumber = tvQueueNumber;
        this.tvServiceName = tvServiceName;
        this.tvTitle = tvTitle;
        this.tvWindow = tvWindow;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static QueueTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QueueTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the ScrollView root itself; the parent only
        // shapes its layout params. Attaching is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_queue_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QueueTicketBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The fifteen lookups run top to bottom. With both btnRate and tvDate absent, the
            // block exits at btnRate, so only btnRate appears in the error.
            id = R.id.btnMap;
            AppCompatButton btnMap = ViewBindings.findChildViewById(rootView, id);
            if (btnMap == null) {
                break missingId;
            }

            id = R.id.btnRate;
            AppCompatButton btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.btnShareTicket;
            AppCompatButton btnShareTicket = ViewBindings.findChildViewById(rootView, id);
            if (btnShareTicket == null) {
                break missingId;
            }

            id = R.id.clQueueTicket;
            ConstraintLayout clQueueTicket = ViewBindings.findChildViewById(rootView, id);
            if (clQueueTicket == null) {
                break missingId;
            }

            id = R.id.llButtons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.llDescription;
            LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
            if (llDescription == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Found as a plain View because it is only passed on to ToolBarBinding.bind. The null
            // check keeps a missing toolbar reported under the toolbar id.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This runs before tvDate through viewTop are looked up. Whatever ToolBarBinding.bind
            // does with a toolbar missing its own children happens before those later checks.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvPositionLabel;
            TextView tvPositionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionLabel == null) {
                break missingId;
            }

            id = R.id.tvQueueNumber;
            TextView tvQueueNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvQueueNumber == null) {
                break missingId;
            }

            id = R.id.tvServiceName;
            TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWindow;
            TextView tvWindow = ViewBindings.findChildViewById(rootView, id);
            if (tvWindow == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException
            // if bind gets a root that is not a ScrollView.
            return new QueueTicketBinding((ScrollView) rootView, btnMap, btnRate, btnShareTicket,
                    clQueueTicket, llButtons, llDescription, binding_toolbar, tvDate,
                    tvPositionLabel, tvQueueNumber, tvServiceName, tvTitle, tvWindow, viewBottom,
                    viewTop);
        }
        // The reported name comes from the last id assigned, e.g. ending in id/viewTop when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
