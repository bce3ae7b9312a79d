/*
 * Binds the views of a fare entry layout: a checkbox row with its text, plus a key-in text field
 * and its container, all under a ConstraintLayout root. inflate creates the view tree, and bind
 * resolves each required child by id in a fixed order. It builds the binding, or throws a
 * NullPointerException naming the first absent id. The root view doubles as
 * additionalFareContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.ui.component.MvlCheckBox;
import io.cyvenor.tada.driver.ui.component.MvlKeyInText;

public final class KeyInFareBinding implements ViewBinding {
    public final MvlCheckBox addToCheckBox;
    public final ConstraintLayout addToLayout;
    public final TextView addToText;
    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final ConstraintLayout additionalFareContainer;
    public final MvlKeyInText keyInEdit;
    public final ConstraintLayout keyInLayout;
    private final ConstraintLayout rootView;

    /**
     * Parameter order matters: the third and fifth ConstraintLayout arguments are the add-to
     * layout and the root, while the last is the key-in layout.
     */
    private KeyInFareBinding(ConstraintLayout constraintLayout, MvlCheckBox mvlCheckBox, ConstraintLayout constraintLayout2, TextView textView, ConstraintLayout constraintLayout3, MvlKeyInText mvlKeyInText, ConstraintLayout constraintLayout4) {
        this.rootView = constraintLayout;
        this.addToCheckBox = mvlCheckBox;
        this.addToLayout = constraintLayout2;
        this.addToText = textView;
        this.additionalFareContainer = constraintLayout3;
        this.keyInEdit = mvlKeyInText;
        this.keyInLayout = constraintLayout4;
    }

    /**
     * Starts with i set to the checkbox id so a failed first lookup reports it without an else
     * branch; every later failure assigns its own id before the shared throw. For example, a
     * missing key-in text field sets i to its id and the message names that resource.
     */
    public static KeyInFareBinding bind(View view) {
        int i = 2131361977;
        MvlCheckBox mvlCheckBox = (MvlCheckBox) ViewBindings.findChildViewById(view, 2131361977);
        if (mvlCheckBox != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361978);
            if (constraintLayout != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131361979);
                if (textView != null) {
                    // The root is cast here, between lookups, so a non-ConstraintLayout root
                    // throws ClassCastException only after the first three children are found.
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                    MvlKeyInText mvlKeyInText = (MvlKeyInText) ViewBindings.findChildViewById(view, 2131363080);
                    if (mvlKeyInText != null) {
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363081);
                        if (constraintLayout3 != null) {
                            // constraintLayout2 is passed twice, once as the root and once as
                            // additionalFareContainer.
                            return new KeyInFareBinding(constraintLayout2, mvlCheckBox, constraintLayout, textView, constraintLayout2, mvlKeyInText, constraintLayout3);
                        }
                        i = 2131363081;
                    } else {
                        i = 2131363080;
                    }
                } else {
                    i = 2131361979;
                }
            } else {
                i = 2131361978;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static KeyInFareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the parent must be non-null, because the inflated view is added to it
     * manually after inflating with attachToRoot false.
     */
    public static KeyInFareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558603, viewGroup, false);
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
