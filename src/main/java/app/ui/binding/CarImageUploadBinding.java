/*
 * Exposes the two LinearLayout children of a ConstraintLayout-rooted layout as final fields. The
 * inflate overloads create the tree from a fixed layout resource and delegate to bind, which
 * requires both children to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarImageUploadBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout sampleLabelLayout;
    public final LinearLayout uploadButtonLayout;

    private CarImageUploadBinding(ConstraintLayout rootView, LinearLayout sampleLabelLayout, LinearLayout uploadButtonLayout) {
        this.rootView = rootView;
        this.sampleLabelLayout = sampleLabelLayout;
        this.uploadButtonLayout = uploadButtonLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CarImageUploadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CarImageUploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is forced false here and done by addView below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(2131558848, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CarImageUploadBinding bind(View rootView) {
        // Tracks the lookup in progress: if sampleLabelLayout is missing, the error names its id;
        // if only uploadButtonLayout is missing, id has already moved on and names that one.
        int id = 2131364140;
        LinearLayout sampleLabelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364140);
        if (sampleLabelLayout != null) {
            id = 2131364735;
            LinearLayout uploadButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364735);
            if (uploadButtonLayout != null) {
                return new CarImageUploadBinding((ConstraintLayout) rootView, sampleLabelLayout, uploadButtonLayout);
            }
        }
        // Only the resource name of the missing view reaches the message, so the thrown exception
        // says which child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
