/*
 * Binds the one required button beneath a ConstraintLayout root; inflate creates the tree from a
 * fixed layout resource and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VehicleButtonBinding implements ViewBinding {
    public final MvlPrimaryButton btnVehicle;
    private final ConstraintLayout rootView;

    private VehicleButtonBinding(ConstraintLayout rootView, MvlPrimaryButton btnVehicle) {
        this.rootView = rootView;
        this.btnVehicle = btnVehicle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VehicleButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VehicleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout root is returned; addView attaches it afterwards when
        // requested and needs a non-null parent.
        View root = inflater.inflate(2131558782, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VehicleButtonBinding bind(View rootView) {
        // With a single lookup there is no running id variable; the same id is repeated in the
        // error message instead.
        MvlPrimaryButton btnVehicle = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, 2131362155);
        if (btnVehicle == null) {
            String missingId = rootView.getResources().getResourceName(2131362155);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when the button exists; the root must be a ConstraintLayout or the cast
        // throws.
        return new VehicleButtonBinding((ConstraintLayout) rootView, btnVehicle);
    }
}
