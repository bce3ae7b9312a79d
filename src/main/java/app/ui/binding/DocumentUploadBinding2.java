/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach the app bar, compose hosts, date picker, toolbar, scroll area, buttons and labels
 * without repeated lookups. Either inflate overload inflates the layout resource and hands the new
 * view to bind. bind looks up each required child by id in a fixed order, then either builds the
 * binding or throws, naming the first missing id. The binding keeps no state beyond the final
 * references captured at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * non-null once construction succeeds.
 */
public final class DocumentUploadBinding2 implements ViewBinding {
    public final MvlAppBarLayout appBarLayout;
    public final ComposeView composeView;
    public final LinearLayout descLayout;
    public final RegistrationDatePicker expiryDateBtn;
    /**
     * Nested binding for an included toolbar layout, built by ToolbarBinding.bind from the
     * included root view rather than stored as a raw view.
     */
    public final ToolbarBinding includeToolbar;
    public final NestedScrollView nestedScrollView;
    public final ComposeView remarksView;
    public final LinearLayout sampleImageLayout;
    public final MvlPrimaryButton saveBtn;
    public final TextView singleUploadBtnLabel;
    public final LinearLayout uploadBtnsLayout;
    public final TextView uploadTypeTV;
    /**
     * Same object as wrapper: bind passes the cast root view for both parameters.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout wrapper;

    /**
     * Stores the arguments as given with no checks; bind has already verified each one before
     * calling.
     */
    private DocumentUploadBinding2(ConstraintLayout constraintLayout, MvlAppBarLayout mvlAppBarLayout, ComposeView composeView2, LinearLayout linearLayout, RegistrationDatePicker registrationDatePicker, ToolbarBinding toolbarBinding, NestedScrollView nestedScrollView2, ComposeView composeView3, LinearLayout linearLayout2, MvlPrimaryButton mvlPrimaryButton, TextView textView, LinearLayout linearLayout3, TextView textView2, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.appBarLayout = mvlAppBarLayout;
        this.composeView = composeView2;
        this.descLayout = linearLayout;
        this.expiryDateBtn = registrationDatePicker;
        this.includeToolbar = toolbarBinding;
        this.nestedScrollView = nestedScrollView2;
        this.remarksView = composeView3;
        this.sampleImageLayout = linearLayout2;
        this.saveBtn = mvlPrimaryButton;
        this.singleUploadBtnLabel = textView;
        this.uploadBtnsLayout = linearLayout3;
        this.uploadTypeTV = textView2;
        this.wrapper = constraintLayout2;
    }

    /**
     * Resolves each child with ViewBindings.findChildViewById, which searches below the given
     * view, and casts it to its declared type, so a child of the wrong type fails with
     * ClassCastException. The variable i tracks the id of the lookup under way. Each failing
     * branch sets i to that id, or keeps a value set just before the lookup, and control falls
     * through to the single throw. For example, if every lookup up to the date picker succeeds but
     * the toolbar include is absent, i becomes that include's id and the message carries its
     * resource name.
     */
    public static DocumentUploadBinding2 bind(View view) {
        // Starts as the app bar id so a failed first lookup, which has no else branch, reports the
        // right id.
        int i = 2131362024;
        MvlAppBarLayout mvlAppBarLayout = (MvlAppBarLayout) ViewBindings.findChildViewById(view, 2131362024);
        if (mvlAppBarLayout != null) {
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, 2131362377);
            if (composeView2 != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362541);
                if (linearLayout != null) {
                    RegistrationDatePicker registrationDatePicker = (RegistrationDatePicker) ViewBindings.findChildViewById(view, 2131362739);
                    if (registrationDatePicker != null) {
                        View findChildViewById = ViewBindings.findChildViewById(view, 2131362983);
                        if (findChildViewById != null) {
                            // Hands binding of the included toolbar's own children to
                            // ToolbarBinding; anything that call raises comes from there, not from
                            // the throw below.
                            ToolbarBinding bind = ToolbarBinding.bind(findChildViewById);
                            NestedScrollView nestedScrollView2 = (NestedScrollView) ViewBindings.findChildViewById(view, 2131363455);
                            if (nestedScrollView2 != null) {
                                // Set before the lookup because the null branch of this check has
                                // no else that assigns i.
                                i = 2131364039;
                                ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, 2131364039);
                                if (composeView3 != null) {
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131364138);
                                    if (linearLayout2 != null) {
                                        i = 2131364146;
                                        MvlPrimaryButton mvlPrimaryButton = (MvlPrimaryButton) ViewBindings.findChildViewById(view, 2131364146);
                                        if (mvlPrimaryButton != null) {
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364232);
                                            if (textView != null) {
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131364734);
                                                if (linearLayout3 != null) {
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364742);
                                                    if (textView2 != null) {
                                                        // The root is used twice, as rootView and as
                                                        // wrapper, so both fields refer to the view passed
                                                        // in.
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                        return new DocumentUploadBinding2(constraintLayout, mvlAppBarLayout, composeView2, linearLayout, registrationDatePicker, bind, nestedScrollView2, composeView3, linearLayout2, mvlPrimaryButton, textView, linearLayout3, textView2, constraintLayout);
                                                    }
                                                    i = 2131364742;
                                                } else {
                                                    i = 2131364734;
                                                }
                                            } else {
                                                i = 2131364232;
                                            }
                                        }
                                    } else {
                                        i = 2131364138;
                                    }
                                }
                            } else {
                                i = 2131363455;
                            }
                        } else {
                            i = 2131362983;
                        }
                    } else {
                        i = 2131362739;
                    }
                } else {
                    i = 2131362541;
                }
            } else {
                i = 2131362377;
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; an
        // id unknown to these resources makes that call throw instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DocumentUploadBinding2 inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes the parent to the inflater only for layout params and always inflates with
     * attachToRoot false, then adds the view itself when z is true. A true z therefore requires a
     * non-null parent. The returned binding is whatever bind produces, including its exception on
     * a missing child.
     */
    public static DocumentUploadBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558528, viewGroup, false);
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
