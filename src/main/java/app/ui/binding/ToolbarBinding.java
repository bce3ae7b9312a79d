package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

/*on below line we are creating a class for toolbar binding and implementing view binding with it.*/
public final class ToolbarBinding implements ViewBinding {
    /*on below line we are creating a variable for our toolbar binding and initializing it.*/
    @NonNull
    private final Toolbar rootView;

    /**
     * Same object as rootView: the layout's root is the Toolbar itself, so bind makes no child
     * lookups.
     */
    @NonNull
    public final Toolbar includeToolbar;

    /*on below line we are creating a constructor for
     * toolbar binding and initializing all root variable */
    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar includeToolbar) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558916, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Casting null would succeed and leave both fields null, so this check keeps them
        // non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a Toolbar.
        Toolbar includeToolbar = (Toolbar) rootView;

        return new ToolbarBinding((Toolbar) rootView, includeToolbar);
    }
}
