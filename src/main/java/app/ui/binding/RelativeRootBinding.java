/*
 * Binds a layout whose root is a RelativeLayout with no tracked children, so bind only checks for
 * null and casts, and getRoot is the single accessor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private RelativeRootBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    /**
     * A null view throws NullPointerException with the message rootView; a non-null view that is
     * not a RelativeLayout throws ClassCastException from the cast.
     */
    public static RelativeRootBinding bind(View view) {
        if (view != null) {
            return new RelativeRootBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static RelativeRootBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the parent must be non-null, because the view is added to it after inflating
     * with attachToRoot false.
     */
    public static RelativeRootBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558687, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
