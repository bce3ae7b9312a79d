/*
 * Binds the views of a payment prompt layout: title, description, total label and amount, a
 * liability container, and pay and later buttons. inflate builds the tree from a fixed layout
 * resource id and hands it to bind. bind looks up each of the ten children by id and throws a
 * NullPointerException naming the first one absent. Otherwise the private constructor stores them
 * all in final, non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class PaymentSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final View divider;

    /**
     * Guidelines are invisible ConstraintLayout helpers that only position other views. They are
     * bound because they carry ids, and bind still fails if either is missing.
     */
    @NonNull
    public final Guideline glEnd;

    @NonNull
    public final Guideline glStart;

    @NonNull
    public final Button laterButton;

    /**
     * A LinearLayout container that callers can fill or show. bind checks only that it exists, not
     * what it holds.
     */
    @NonNull
    public final LinearLayout liabilityLayout;

    @NonNull
    public final MvlPrimaryButton payButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalFareText;

    @NonNull
    public final TextView totalLabelText;

    private PaymentSheetBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView descText,
            @NonNull View divider,
            @NonNull Guideline glEnd,
            @NonNull Guideline glStart,
            @NonNull Button laterButton,
            @NonNull LinearLayout liabilityLayout,
            @NonNull MvlPrimaryButton payButton,
            @NonNull TextView titleText,
            @NonNull TextView totalFareText,
            @NonNull TextView totalLabelText) {
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.divider = divider;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.laterButton = laterButton;
        this.liabilityLayout = liabilityLayout;
        this.payButton = payButton;
        this.titleText = titleText;
        this.totalFareText = totalFareText;
        this.totalLabelText = totalLabelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Without a parent, the root gets no layout params until a caller adds it somewhere.
     */
    @NonNull
    public static PaymentSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build layout params during inflation. The root is attached with
     * addView here, if asked, before bind runs.
     */
    @NonNull
    public static PaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the layout resource with this id. false keeps the inflater from attaching, so
        // the call returns the layout's own root.
        View root = inflater.inflate(2131558951, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in declaration order and reports the first null one. For example, with both
     * buttons missing, only later_button is named, since it is checked before pay_button.
     */
    @NonNull
    public static PaymentSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gl_end;
            Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
            if (glEnd == null) {
                break missingId;
            }

            id = R.id.gl_start;
            Guideline glStart = ViewBindings.findChildViewById(rootView, id);
            if (glStart == null) {
                break missingId;
            }

            id = R.id.later_button;
            Button laterButton = ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }

            id = R.id.liability_layout;
            LinearLayout liabilityLayout = ViewBindings.findChildViewById(rootView, id);
            if (liabilityLayout == null) {
                break missingId;
            }

            id = R.id.pay_button;
            MvlPrimaryButton payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.total_fare_text;
            TextView totalFareText = ViewBindings.findChildViewById(rootView, id);
            if (totalFareText == null) {
                break missingId;
            }

            id = R.id.total_label_text;
            TextView totalLabelText = ViewBindings.findChildViewById(rootView, id);
            if (totalLabelText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, even though every child was found.
            return new PaymentSheetBinding((ConstraintLayout) rootView, descText, divider, glEnd,
                    glStart, laterButton, liabilityLayout, payButton, titleText, totalFareText,
                    totalLabelText);
        }
        // Uses the id left by the failed lookup; getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
