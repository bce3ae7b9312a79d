/*
 * Binds the emergency contact and referral screen: nine required views under a ConstraintLayout
 * root. Among them are custom label and phone edit texts, a confirm button and a nested
 * ToolbarBinding for the included toolbar. inflate creates the tree from emergency_contact2 and
 * passes it to bind, which resolves each id in turn and stops with a NullPointerException on the
 * first absent view. The toolbar include is bound as its own binding during that pass, so its
 * children are reached through includeToolbar.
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
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPhoneEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

/**
 * ✅ 비상연락처 / 추천인 화면
 * - emergency_name_edit / emergency_phone_edit / emergency_relation_ship_edit / email_edit_text / referral_edit_text / confirm_button
 */
@SuppressWarnings({
    "unused",
    "RedundantSuppression",
    "ConstantConditions"
})
public final class EmergencyContactBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MvlPrimaryButton confirmButton;

    @NonNull
    public final ConstraintLayout contentWrapper;

    @NonNull
    public final MvlLabelEditText emailEditText;

    @NonNull
    public final MvlLabelEditText emergencyNameEdit;

    @NonNull
    public final MvlPhoneEditText emergencyPhoneEdit;

    @NonNull
    public final MvlLabelEditText emergencyRelationShipEdit;

    // Holds a binding of the included toolbar layout, not the raw view; it is built from the
    // include's root during bind.
    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final MvlLabelEditText referralEditText;

    @NonNull
    public final TextView titleText;

    // Private, so only bind can supply the ten arguments, each already checked for null.
    private EmergencyContactBinding2(@NonNull ConstraintLayout rootView,
            @NonNull MvlPrimaryButton confirmButton, @NonNull ConstraintLayout contentWrapper,
            @NonNull MvlLabelEditText emailEditText, @NonNull MvlLabelEditText emergencyNameEdit,
            @NonNull MvlPhoneEditText emergencyPhoneEdit,
            @NonNull MvlLabelEditText emergencyRelationShipEdit, @NonNull ToolbarBinding includeToolbar,
            @NonNull MvlLabelEditText referralEditText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.contentWrapper = contentWrapper;
        this.emailEditText = emailEditText;
        this.emergencyNameEdit = emergencyNameEdit;
        this.emergencyPhoneEdit = emergencyPhoneEdit;
        this.emergencyRelationShipEdit = emergencyRelationShipEdit;
        this.includeToolbar = includeToolbar;
        this.referralEditText = referralEditText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmergencyContactBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmergencyContactBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater give the root the parent's kind of
        // layout params, while the actual attach is left to the addView below. attachToParent true
        // with a null parent fails there.
        View root = inflater.inflate(R.layout.emergency_contact2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmergencyContactBinding2 bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // id is overwritten before every lookup so that a break leaves it at the missing view.
            // For example, with confirm_button present but content_wrapper absent, the message
            // names content_wrapper.
            id = R.id.confirm_button;
            MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.content_wrapper;
            ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
            if (contentWrapper == null) {
                break missingId;
            }

            id = R.id.email_edit_text;
            MvlLabelEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emergency_name_edit;
            MvlLabelEditText emergencyNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (emergencyNameEdit == null) {
                break missingId;
            }

            id = R.id.emergency_phone_edit;
            // The generic lookup is cast to the declared type on assignment, so a view with this
            // id that is not an MvlPhoneEditText throws ClassCastException here rather than a
            // NullPointerException.
            MvlPhoneEditText emergencyPhoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (emergencyPhoneEdit == null) {
                break missingId;
            }

            id = R.id.emergency_relation_ship_edit;
            MvlLabelEditText emergencyRelationShipEdit = ViewBindings.findChildViewById(rootView, id);
            if (emergencyRelationShipEdit == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            // The include is first found as a plain View, so its absence is reported under
            // include_toolbar before any toolbar child is examined.
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Hands the include's root to ToolbarBinding.bind, whose own checks run here,
            // mid-sequence: anything it throws surfaces before referral_edit_text and titleText
            // are looked up.
            ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

            id = R.id.referral_edit_text;
            MvlLabelEditText referralEditText = ViewBindings.findChildViewById(rootView, id);
            if (referralEditText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new EmergencyContactBinding2((ConstraintLayout) rootView, confirmButton,
                    contentWrapper, emailEditText, emergencyNameEdit, emergencyPhoneEdit,
                    emergencyRelationShipEdit, binding_includeToolbar, referralEditText, titleText);
        }
        // Reached only by a break; getResourceName converts the stored id into its
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
