/*
 * Binds a two-text row layout holding a title, a content text, a center guideline and a plain
 * view. inflate creates the tree from a fixed layout resource id, and bind fetches the four
 * children by id. It stops at the first missing one with a NullPointerException naming it;
 * otherwise it builds a binding whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class TitleContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView content;

    /**
     * A guideline only positions other views in the ConstraintLayout. It is bound because it has
     * an id, and bind still requires it.
     */
    @NonNull
    public final Guideline glCenter;

    @NonNull
    public final TextView title;

    /**
     * Typed only as View, so only base View methods apply without a cast.
     */
    @NonNull
    public final View view;

    private TitleContentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView content,
            @NonNull Guideline glCenter,
            @NonNull TextView title,
            @NonNull View view) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.glCenter = glCenter;
        this.title = title;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only for layout params. The root is added to parent, if asked,
     * before bind checks the children.
     */
    @NonNull
    public static TitleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558742, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Ids are tried in the order content, gl_center, title, view. If title and view are both
        // missing, the message names only title.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.gl_center;
            Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
            if (glCenter == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root. It runs only after all four children were
            // found.
            return new TitleContentBinding((ConstraintLayout) rootView, content, glCenter, title,
                    view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
