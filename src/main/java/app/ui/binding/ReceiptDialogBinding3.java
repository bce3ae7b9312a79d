/*
 * Binds two buttons and a MeterReceiptView found beneath a ConstraintLayout root into one
 * immutable object. inflate creates the tree from a fixed layout resource and calls bind, which
 * also serves trees inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.MeterReceiptView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiptDialogBinding3 implements ViewBinding {
    /**
     * btnClose and btnShare share a type, so only the constructor's argument order keeps them from
     * being swapped.
     */
    public final MvlPrimaryButton btnClose;
    public final MvlPrimaryButton btnShare;
    public final MeterReceiptView llReceiptItem;
    private final ConstraintLayout rootView;

    private ReceiptDialogBinding3(ConstraintLayout rootView, MvlPrimaryButton btnClose, MvlPrimaryButton btnShare, MeterReceiptView llReceiptItem) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnShare = btnShare;
        this.llReceiptItem = llReceiptItem;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ReceiptDialogBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReceiptDialogBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call, so the returned view is the layout root; addView
        // then attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(2131558699, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReceiptDialogBinding3 bind(View rootView) {
        // id follows the lookup in progress, so if btnShare is the first absent view, the message
        // names it, not btnClose.
        int id = 2131362135;
        MvlPrimaryButton btnClose = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, 2131362135);
        if (btnClose != null) {
            id = 2131362153;
            MvlPrimaryButton btnShare = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, 2131362153);
            if (btnShare != null) {
                id = 2131363226;
                MeterReceiptView llReceiptItem = (MeterReceiptView) ViewBindings.findChildViewById(rootView, 2131363226);
                if (llReceiptItem != null) {
                    // All three views were found; the root is cast to ConstraintLayout, which
                    // throws ClassCastException for any other root type.
                    return new ReceiptDialogBinding3((ConstraintLayout) rootView, btnClose, btnShare, llReceiptItem);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
