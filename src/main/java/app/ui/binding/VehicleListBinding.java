/*
 * Binds the activity_vehicle_list layout under a ConstraintLayout root: an included toolbar,
 * wrapped as its own ToolbarBinding, and a RecyclerView. bind checks the toolbar first and the
 * list second, throwing a NullPointerException with the resource name as soon as one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

/**
 * ✅ 차량 목록 화면 (activity_vehicle_list.xml)
 * - toolbar (include 포함)
 * - rv_vehicle (RecyclerView)
 */
@SuppressWarnings({
    "unused",
    "RedundantSuppression",
    "ConstantConditions"
})
public final class VehicleListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final RecyclerView rvVehicle;

    private VehicleListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding includeToolbar, @NonNull RecyclerView rvVehicle) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.rvVehicle = rvVehicle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vehicle_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleListBinding bind(@NonNull View rootView) {
        // include_toolbar 필요 (레이아웃에 include가 있으므로 binding도 필수)
        int id;
        // These start as null only to be assigned below; each branch that would leave them null
        // throws instead, so both are set by the return.
        ToolbarBinding includeToolbar = null;
        RecyclerView rvVehicle = null;

        id = R.id.include_toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // The include's root is bound through ToolbarBinding.bind before rv_vehicle is
            // searched, so anything that call throws comes first.
            includeToolbar = ToolbarBinding.bind(toolbarView);
        } else {
            // Each missing view is reported at its own check rather than through a shared break
            // target, with the same message format as the other bindings.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.rv_vehicle;
        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv != null) {
            rvVehicle = rv;
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes last; a root that is not a ConstraintLayout throws
        // ClassCastException after both lookups passed.
        return new VehicleListBinding((ConstraintLayout) rootView, includeToolbar, rvVehicle);
    }
}
