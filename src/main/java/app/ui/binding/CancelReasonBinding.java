/*
 * Binds the views of one inflated layout to typed final fields, so callers can reach them without
 * doing their own lookups. Either inflate overload creates the view tree from a fixed layout
 * resource and hands its root to bind. bind looks up each required child and builds one immutable
 * instance; it can also be called directly on a tree inflated elsewhere. The root view must be a
 * ConstraintLayout, and a toolbar included in the layout is exposed as a nested ToolbarBinding
 * rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import io.cyvenor.tada.driver.ui.component.MvlPhoneEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelReasonBinding implements ViewBinding {
    public final TextView characterCountText;
    public final MvlPrimaryButton confirmButton;
    /**
     * Built by ToolbarBinding.bind from the included toolbar's view, so that layout's children are
     * reached through this nested binding.
     */
    public final ToolbarBinding includeToolbar;
    public final RecyclerView issueListView;
    public final MvlPhoneEditText mvlPhoneEditText;
    public final EditText reasonEdit;
    /**
     * Kept private and exposed only through getRoot, which returns the view bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final NestedScrollView scrollView;
    public final TextView titleTV;

    private CancelReasonBinding(ConstraintLayout rootView, TextView characterCountText, MvlPrimaryButton confirmButton, ToolbarBinding includeToolbar, RecyclerView issueListView, MvlPhoneEditText mvlPhoneEditText, EditText reasonEdit, NestedScrollView scrollView, TextView titleTV) {
        this.rootView = rootView;
        this.characterCountText = characterCountText;
        this.confirmButton = confirmButton;
        this.includeToolbar = includeToolbar;
        this.issueListView = issueListView;
        this.mvlPhoneEditText = mvlPhoneEditText;
        this.reasonEdit = reasonEdit;
        this.scrollView = scrollView;
        this.titleTV = titleTV;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CancelReasonBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no layout params from a parent
        // and is attached to nothing.
        return inflate(inflater, null, false);
    }

    public static CancelReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach always false, so the layout's own root is returned rather than the
        // parent, and bind needs that root; the parent is still passed so inflation can use it for
        // layout params. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(2131558482, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CancelReasonBinding bind(View rootView) {
        // id always holds the resource currently being looked up, so on failure the message names
        // the first missing view in this fixed order; for example, if reasonEdit is absent, id is
        // 2131363988 when control falls through to the throw.
        int id = 2131362287;
        TextView characterCountText = (TextView) ViewBindings.findChildViewById(rootView, 2131362287);
        if (characterCountText != null) {
            id = 2131362380;
            MvlPrimaryButton confirmButton = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, 2131362380);
            if (confirmButton != null) {
                id = 2131362983;
                View includeToolbar = ViewBindings.findChildViewById(rootView, 2131362983);
                if (includeToolbar != null) {
                    ToolbarBinding includeToolbar2 = ToolbarBinding.bind(includeToolbar);
                    id = 2131363032;
                    RecyclerView issueListView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363032);
                    if (issueListView != null) {
                        id = 2131363410;
                        MvlPhoneEditText mvlPhoneEditText = (MvlPhoneEditText) ViewBindings.findChildViewById(rootView, 2131363410);
                        if (mvlPhoneEditText != null) {
                            id = 2131363988;
                            EditText reasonEdit = (EditText) ViewBindings.findChildViewById(rootView, 2131363988);
                            if (reasonEdit != null) {
                                id = 2131364165;
                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131364165);
                                if (scrollView != null) {
                                    id = 2131364472;
                                    TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, 2131364472);
                                    if (titleTV != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // throws ClassCastException if the root is not a
                                        // ConstraintLayout.
                                        return new CancelReasonBinding((ConstraintLayout) rootView, characterCountText, confirmButton, includeToolbar2, issueListView, mvlPhoneEditText, reasonEdit, scrollView, titleTV);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
