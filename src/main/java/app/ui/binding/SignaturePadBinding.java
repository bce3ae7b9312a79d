/*
 * Binds a signature capture layout: a title, a hint text, the drawing pad from the imported
 * signature pad library, and confirm, remove and skip buttons. inflate builds the tree from a
 * fixed layout resource id and passes it to bind. bind finds each of the six children by id and
 * throws a NullPointerException naming the first one missing. Otherwise it fills the final fields
 * through the private constructor.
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

import com.github.gcacace.signaturepad.views.SignaturePad;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;

public final class SignaturePadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Confirm and remove share the MvlPrimaryButton type, so only the field, not the class, tells
     * them apart.
     */
    @NonNull
    public final MvlPrimaryButton confirmButton;

    @NonNull
    public final MvlPrimaryButton removeButton;

    @NonNull
    public final TextView signHintText;

    /**
     * Typed as the library's SignaturePad view, so its own drawing API is reachable through this
     * field without a cast.
     */
    @NonNull
    public final SignaturePad signaturePadView;

    @NonNull
    public final MvlUnderlineButton skipButton;

    @NonNull
    public final TextView titleText;

    private SignaturePadBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MvlPrimaryButton confirmButton,
            @NonNull MvlPrimaryButton removeButton,
            @NonNull TextView signHintText,
            @NonNull SignaturePad signaturePadView,
            @NonNull MvlUnderlineButton skipButton,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.removeButton = removeButton;
        this.signHintText = signHintText;
        this.signaturePadView = signaturePadView;
        this.skipButton = skipButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SignaturePadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. Attachment happens through addView,
     * and only when attachToParent is true.
     */
    @NonNull
    public static SignaturePadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558657, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignaturePadBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Ids are tried in the order confirm, remove, hint, pad, skip, title. If the pad and the
        // title are both missing, the message names only the pad.
        missingId: {
            id = R.id.confirm_button;
            MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.remove_button;
            MvlPrimaryButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            id = R.id.sign_hint_text;
            TextView signHintText = ViewBindings.findChildViewById(rootView, id);
            if (signHintText == null) {
                break missingId;
            }

            // This resource name keeps its mixed case, so a missing pad is reported with an entry
            // name ending in id/signaturePad_view.
            id = R.id.signaturePad_view;
            SignaturePad signaturePadView = ViewBindings.findChildViewById(rootView, id);
            if (signaturePadView == null) {
                break missingId;
            }

            id = R.id.skip_button;
            MvlUnderlineButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root cast assumes a ConstraintLayout
            // root.
            return new SignaturePadBinding((ConstraintLayout) rootView, confirmButton, removeButton,
                    signHintText, signaturePadView, skipButton, titleText);
        }
        // Uses the id left by the failed lookup; getResourceName turns it into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
