/*
 * Binds a close button, a WormDotsIndicator, a button and a ViewPager2 from a
 * ConstraintLayout-rooted layout into one immutable object. inflate creates the tree from a fixed
 * layout resource and calls bind, which requires all four and throws, naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialBinding2 implements ViewBinding {
    public final ImageButton closeButton;
    /**
     * Nothing in this class connects the indicator to viewPager2; the binding only finds both.
     */
    public final WormDotsIndicator indicator;
    private final ConstraintLayout rootView;
    public final MvlPrimaryButton tutorialButton;
    public final ViewPager2 viewPager2;

    private TutorialBinding2(ConstraintLayout rootView, ImageButton closeButton, WormDotsIndicator indicator, MvlPrimaryButton tutorialButton, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.indicator = indicator;
        this.tutorialButton = tutorialButton;
        this.viewPager2 = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TutorialBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TutorialBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the layout root, not the parent, comes back for bind;
        // when attachToParent is true, the root is added afterwards and parent must not be null.
        View root = inflater.inflate(2131558481, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TutorialBinding2 bind(View rootView) {
        // Lookups run as closeButton, indicator, tutorialButton, viewPager2 in that order, and id
        // is reassigned before each so the failure path knows which one was missing. For instance,
        // a layout without the pager fails on the last check with id 2131364792.
        int id = 2131362338;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131362338);
        if (closeButton != null) {
            id = 2131362988;
            WormDotsIndicator indicator = (WormDotsIndicator) ViewBindings.findChildViewById(rootView, 2131362988);
            if (indicator != null) {
                id = 2131364584;
                MvlPrimaryButton tutorialButton = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, 2131364584);
                if (tutorialButton != null) {
                    id = 2131364792;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131364792);
                    if (viewPager2 != null) {
                        return new TutorialBinding2((ConstraintLayout) rootView, closeButton, indicator, tutorialButton, viewPager2);
                    }
                }
            }
        }
        // getResourceName resolves the id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
