/*
 * Gives typed access to a dialog layout's three MvlPrimaryButtons and two text views beneath a
 * ConstraintLayout root. Inflation always goes through bind, which checks the five ids in a fixed
 * order. It raises a NullPointerException with the resource name of the first missing one, so a
 * returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

@SuppressWarnings({
    "unused",
    "RedundantSuppression",
    "ConstantConditions"
})
public final class DialogBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MvlPrimaryButton btnNegative;

    @NonNull
    public final MvlPrimaryButton btnOk;

    @NonNull
    public final MvlPrimaryButton btnPositive;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    // Only reachable from bind, after all five lookups succeed.
    private DialogBinding3(@NonNull ConstraintLayout rootView,
            @NonNull MvlPrimaryButton btnNegative, @NonNull MvlPrimaryButton btnOk,
            @NonNull MvlPrimaryButton btnPositive, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnOk = btnOk;
        this.btnPositive = btnPositive;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false): the root is created detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching, and the optional addView below does it
        // instead, so attaching happens after inflation and before bind. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding3 bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // Lookup order matters only for the error: if both btn_ok and tvTitle are absent, the
            // message names btn_ok because the search stops at the first miss.
            id = R.id.btn_negative;
            MvlPrimaryButton btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            MvlPrimaryButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            MvlPrimaryButton btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogBinding3((ConstraintLayout) rootView, btnNegative, btnOk, btnPositive,
                    tvMessage, tvTitle);
        }
        // getResourceName turns the integer id into its package:id/entry name for the message;
        // this line runs only after a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
