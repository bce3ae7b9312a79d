/*
 * Binds one menu row layout with an arrow image, a divider, two guidelines, a name label and a
 * status icon with its label. The ConstraintLayout root also serves as menuContainer. inflate
 * creates the row from its layout resource, and bind resolves each child by id, returning the
 * binding or throwing a NullPointerException naming the first missing one. Nothing is mutable
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView arrowBtn;
    /**
     * Plain View type, so any view class found under its id is accepted without a cast.
     */
    public final View divider;
    /**
     * Guidelines are ConstraintLayout layout helpers; they are looked up like other children and
     * must exist.
     */
    public final Guideline endGuideLine;
    /**
     * Same object as rootView.
     */
    public final ConstraintLayout menuContainer;
    public final TextView menuName;
    public final Guideline startGuideLine;
    public final ImageView statusIcon;
    public final TextView statusName;

    private MenuItemBinding2(ConstraintLayout constraintLayout, ImageView imageView, View view, Guideline guideline, ConstraintLayout constraintLayout2, TextView textView, Guideline guideline2, ImageView imageView2, TextView textView2) {
        this.rootView = constraintLayout;
        this.arrowBtn = imageView;
        this.divider = view;
        this.endGuideLine = guideline;
        this.menuContainer = constraintLayout2;
        this.menuName = textView;
        this.startGuideLine = guideline2;
        this.statusIcon = imageView2;
        this.statusName = textView2;
    }

    /**
     * The nested checks run in a fixed order, and i carries the id of the first lookup that
     * returns null to the shared throw. Its starting value covers the arrow image, whose failure
     * has no else branch. For example, if all views up to the status icon exist but the icon is
     * missing, i becomes the icon's id and the message reports it.
     */
    public static MenuItemBinding2 bind(View view) {
        int i = 2131362031;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362031);
        if (imageView != null) {
            View childViewById = ViewBindings.findChildViewById(view, 2131362595);
            if (childViewById != null) {
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131362712);
                if (guideline != null) {
                    // Cast of the root happens mid-sequence; a root of another type throws
                    // ClassCastException after the first three lookups succeed.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363332);
                    if (textView != null) {
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, 2131364282);
                        if (guideline2 != null) {
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131364305);
                            if (imageView2 != null) {
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364309);
                                if (textView2 != null) {
                                    // The root is passed both as rootView and as menuContainer.
                                    return new MenuItemBinding2(constraintLayout, imageView, childViewById, guideline, constraintLayout, textView, guideline2, imageView2, textView2);
                                }
                                i = 2131364309;
                            } else {
                                i = 2131364305;
                            }
                        } else {
                            i = 2131364282;
                        }
                    } else {
                        i = 2131363332;
                    }
                } else {
                    i = 2131362712;
                }
            } else {
                i = 2131362595;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MenuItemBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, passing the parent only for layout params, and adds the
     * view manually when z is true, which requires a non-null parent.
     */
    public static MenuItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558767, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
