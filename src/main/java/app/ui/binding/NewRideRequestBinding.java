/*
 * Gives typed access to four required child views of a ConstraintLayout-rooted layout and to the
 * root itself. inflate creates the tree from a fixed layout resource and passes its root to bind.
 * bind checks the children in order and throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewRideRequestBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout found by id beneath the root, distinct from rootLayout, which is the root
     * itself.
     */
    public final ConstraintLayout newRideRequestButton;
    public final ImageView newRideRequestButtonImage;
    public final TextView newRideRequestButtonText;
    public final ImageView rightArrowImage;
    /**
     * Same object as rootView, exposed publicly while rootView stays private behind getRoot.
     */
    public final ConstraintLayout rootLayout;

    private NewRideRequestBinding(ConstraintLayout rootView, ConstraintLayout newRideRequestButton, ImageView newRideRequestButtonImage, TextView newRideRequestButtonText, ImageView rightArrowImage, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.newRideRequestButton = newRideRequestButton;
        this.newRideRequestButtonImage = newRideRequestButtonImage;
        this.newRideRequestButtonText = newRideRequestButtonText;
        this.rightArrowImage = rightArrowImage;
        this.rootLayout = rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static NewRideRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewRideRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout's own root comes back; attaching, when asked
        // for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(2131558847, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewRideRequestBinding bind(View rootView) {
        // Holds the id being looked up; for example, if the text view is missing, the first two
        // checks pass, id has become 2131363470, and the message names that view.
        int id = 2131363468;
        ConstraintLayout newRideRequestButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363468);
        if (newRideRequestButton != null) {
            id = 2131363469;
            ImageView newRideRequestButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363469);
            if (newRideRequestButtonImage != null) {
                id = 2131363470;
                TextView newRideRequestButtonText = (TextView) ViewBindings.findChildViewById(rootView, 2131363470);
                if (newRideRequestButtonText != null) {
                    id = 2131364101;
                    ImageView rightArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131364101);
                    if (rightArrowImage != null) {
                        // Needs no lookup or null check: the root is cast and reused, and a root
                        // that is not a ConstraintLayout throws ClassCastException here.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        return new NewRideRequestBinding((ConstraintLayout) rootView, newRideRequestButton, newRideRequestButtonImage, newRideRequestButtonText, rightArrowImage, rootLayout);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
