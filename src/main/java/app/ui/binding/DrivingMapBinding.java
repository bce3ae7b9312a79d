/*
 * Collects typed references to the views of a screen layout whose root is a FrameLayout: a map
 * fragment container, several compose hosts, a sliding panel, a swipe button, a location button
 * and an included order card. inflate builds the view tree from one layout resource and passes it
 * to bind. bind walks a fixed sequence of id lookups and either constructs the binding or throws a
 * NullPointerException naming the first absent child. Here wrapper is a separate child found by
 * its own id, not the root itself, and the binding is read-only after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.cyvenor.tada.driver.ui.component.MvlIconButton;
import io.cyvenor.tada.driver.ui.component.SwipeButton;

/**
 * Constructed only through bind; all public fields are final and assigned exactly once in the
 * private constructor.
 */
public final class DrivingMapBinding implements ViewBinding {
    public final ImageView bgBottomMapDark;
    public final ComposeView composeView;
    /**
     * A FragmentContainerView reference; the fragment it hosts is managed by the fragment system,
     * not by this binding.
     */
    public final FragmentContainerView drivingMapFragment;
    public final ConstraintLayout extraButtonsLayout;
    public final ComposeView helpLineView;
    public final FrameLayout infoViewContainer;
    public final ComposeView mvlErrorToastMessage;
    public final MvlIconButton myLocationBtn;
    public final ComposeView navigationComposeView;
    public final ComposeView syneNiaContainer;
    public final ComposeView preFraudsCheckDialog;
    /**
     * Typed as plain View, so bind applies no cast and any view class satisfies the lookup.
     */
    public final View rideInfoGuideView;
    /**
     * Nested binding built by OrderCardBinding.bind from the view found under the slide layout id,
     * giving access to the card's own children.
     */
    public final OrderCardBinding slideLayout;
    public final SlidingUpPanelLayout slidingUpPanelLayout;
    public final SwipeButton swipeBtn;
    /**
     * Distinct from wrapper: this is the view passed to bind, while wrapper is a ConstraintLayout
     * child of it.
     */
    private final FrameLayout rootView;
    public final ConstraintLayout wrapper;

    /**
     * Seventeen parameters are stored in the given order; swapping two of the same type, such as
     * the ComposeView arguments, would compile yet bind fields to the wrong views.
     */
    private DrivingMapBinding(FrameLayout frameLayout, ImageView imageView, ComposeView composeView2, FragmentContainerView fragmentContainerView, ConstraintLayout constraintLayout, ComposeView composeView3, FrameLayout frameLayout2, ComposeView composeView4, MvlIconButton mvlIconButton, ComposeView composeView5, ComposeView composeView6, ComposeView composeView7, View view, OrderCardBinding orderCardBinding, SlidingUpPanelLayout slidingUpPanelLayout2, SwipeButton swipeButton, ConstraintLayout constraintLayout2) {
        this.rootView = frameLayout;
        this.bgBottomMapDark = imageView;
        this.composeView = composeView2;
        this.drivingMapFragment = fragmentContainerView;
        this.extraButtonsLayout = constraintLayout;
        this.helpLineView = composeView3;
        this.infoViewContainer = frameLayout2;
        this.mvlErrorToastMessage = composeView4;
        this.myLocationBtn = mvlIconButton;
        this.navigationComposeView = composeView5;
        this.syneNiaContainer = composeView6;
        this.preFraudsCheckDialog = composeView7;
        this.rideInfoGuideView = view;
        this.slideLayout = orderCardBinding;
        this.slidingUpPanelLayout = slidingUpPanelLayout2;
        this.swipeBtn = swipeButton;
        this.wrapper = constraintLayout2;
    }

    /**
     * Each lookup is nested inside the success branch of the previous one, so the order of checks
     * decides which id is reported when several children are missing; only the first missing one
     * is named. The variable i carries that id to the one throw at the end. Where an else branch
     * is absent, i was already set just before the lookup, so leaving the nested blocks still
     * reports the correct id. For instance, if the swipe button lookup returns null, i holds the
     * swipe button id and the message names that resource.
     */
    public static DrivingMapBinding bind(View view) {
        // Initial value covers a failed first lookup, which has no else branch.
        int i = 2131362084;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362084);
        if (imageView != null) {
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, 2131362377);
            if (composeView2 != null) {
                FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, 2131362650);
                if (fragmentContainerView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362751);
                    if (constraintLayout != null) {
                        i = 2131362883;
                        ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, 2131362883);
                        if (composeView3 != null) {
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362992);
                            if (frameLayout != null) {
                                i = 2131363409;
                                ComposeView composeView4 = (ComposeView) ViewBindings.findChildViewById(view, 2131363409);
                                if (composeView4 != null) {
                                    MvlIconButton mvlIconButton = (MvlIconButton) ViewBindings.findChildViewById(view, 2131363432);
                                    if (mvlIconButton != null) {
                                        ComposeView composeView5 = (ComposeView) ViewBindings.findChildViewById(view, 2131363446);
                                        if (composeView5 != null) {
                                            ComposeView composeView6 = (ComposeView) ViewBindings.findChildViewById(view, 2131363862);
                                            if (composeView6 != null) {
                                                ComposeView composeView7 = (ComposeView) ViewBindings.findChildViewById(view, 2131363897);
                                                if (composeView7 != null) {
                                                    i = 2131364081;
                                                    // Result kept as a plain View because
                                                    // rideInfoGuideView has no narrower declared type.
                                                    View findChildViewById = ViewBindings.findChildViewById(view, 2131364081);
                                                    if (findChildViewById != null) {
                                                        i = 2131364238;
                                                        View findChildViewById2 = ViewBindings.findChildViewById(view, 2131364238);
                                                        if (findChildViewById2 != null) {
                                                            // Called before the sliding panel lookup, so
                                                            // anything the order card's binding raises comes
                                                            // before later ids are checked.
                                                            OrderCardBinding bind = OrderCardBinding.bind(findChildViewById2);
                                                            i = 2131364241;
                                                            SlidingUpPanelLayout slidingUpPanelLayout2 = (SlidingUpPanelLayout) ViewBindings.findChildViewById(view, 2131364241);
                                                            if (slidingUpPanelLayout2 != null) {
                                                                i = 2131364345;
                                                                SwipeButton swipeButton = (SwipeButton) ViewBindings.findChildViewById(view, 2131364345);
                                                                if (swipeButton != null) {
                                                                    i = 2131364848;
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131364848);
                                                                    if (constraintLayout2 != null) {
                                                                        // The root is cast to FrameLayout; a different root
                                                                        // type throws ClassCastException here even when
                                                                        // every child is found.
                                                                        return new DrivingMapBinding((FrameLayout) view, imageView, composeView2, fragmentContainerView, constraintLayout, composeView3, frameLayout, composeView4, mvlIconButton, composeView5, composeView6, composeView7, findChildViewById, bind, slidingUpPanelLayout2, swipeButton, constraintLayout2);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    i = 2131363897;
                                                }
                                            } else {
                                                i = 2131363862;
                                            }
                                        } else {
                                            i = 2131363446;
                                        }
                                    } else {
                                        i = 2131363432;
                                    }
                                }
                            } else {
                                i = 2131362992;
                            }
                        }
                    } else {
                        i = 2131362751;
                    }
                } else {
                    i = 2131362650;
                }
            } else {
                i = 2131362377;
            }
        }
        // Reached on any failed lookup; getResourceName resolves the tracked id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DrivingMapBinding inflate(LayoutInflater layoutInflater) {
        // Parentless inflate: no layout params from a container and no attachment.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches manually only when z is true, so the parent
     * must be non-null in that case. The parent is still passed to the inflater so the root's
     * layout params are generated for it.
     */
    public static DrivingMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558470, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
