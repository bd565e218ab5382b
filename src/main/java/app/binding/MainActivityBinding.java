/*
 * Wraps the main screen layout, whose root is a DrawerLayout holding a toolbar container, a
 * FrameLayout, a BottomNavigationView, an included toolbar and a divider view. inflate builds
 * R.layout.main_activity and hands its root to bind. bind mixes id lookups with one cast of the
 * root itself, binds the toolbar through ToolBarBinding, and throws on the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tj.itservice.tawhidbank.R;

public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final RelativeLayout containerToolbar;

    /**
     * Same object as rootView; bind fills both from the one root view.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final BottomNavigationView navigation;

    @NonNull
    public final ToolBarBinding toolbar;

    /**
     * Found under id view, not under an id named divider.
     */
    @NonNull
    public final View divider;

    private MainActivityBinding(@NonNull DrawerLayout rootView,
            @NonNull RelativeLayout containerToolbar, @NonNull DrawerLayout drawerLayout,
            @NonNull FrameLayout mainContainer, @NonNull BottomNavigationView navigation,
            @NonNull ToolBarBinding toolbar, @NonNull View divider) {
        this.rootView = rootView;
        this.containerToolbar = containerToolbar;
        this.drawerLayout = drawerLayout;
        this.mainContainer = mainContainer;
        this.navigation = navigation;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for LayoutParams. With attachToParent true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.container_toolbar;
            RelativeLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (containerToolbar == null) {
                break missingId;
            }

            // This is the root itself, not a lookup, so no id is set and this step cannot break
            // out of the block.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.main_container;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.navigation;
            BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Bound once the toolbar view is found, ahead of the divider lookup. A missing view id
            // still throws after this call.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.view;
            // Typed as a plain View, so any view type under this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // rootView is cast again here. Both this cast and the one for drawerLayout require a
            // DrawerLayout root.
            return new MainActivityBinding((DrawerLayout) rootView, containerToolbar, drawerLayout,
                    mainContainer, navigation, binding_toolbar, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
