/*
 * Wraps a screen with a ConstraintLayout root holding a ListView and an included toolbar, the
 * latter kept as a nested ToolBarBinding. inflate builds R.layout.activity_questions and passes
 * the root to bind. bind finds lv_questions, then toolbar, and throws naming the first that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class QuestionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ListView lvQuestions;

    @NonNull
    public final ToolBarBinding toolbar;

    private QuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvQuestions,
            @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.lvQuestions = lvQuestions;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout root, which is what bind expects;
        // attaching happens below.
        View root = inflater.inflate(R.layout.activity_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionsBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.lv_questions;
            ListView lvQuestions = ViewBindings.findChildViewById(rootView, id);
            if (lvQuestions == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Kept as a View because only ToolBarBinding.bind consumes it.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            // Reached only when both children are found; the cast requires a ConstraintLayout
            // root.
            return new QuestionsBinding((ConstraintLayout) rootView, lvQuestions, binding_toolbar);
        }
        // id here is R.id.lv_questions or R.id.toolbar, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
