/*
 * Holds typed references to the views of one inflated parcel-entry layout, so callers reach each
 * widget through a field instead of a lookup. inflate builds the view tree from a fixed layout
 * resource id and hands it to bind. bind finds every required child by its R.id and throws a
 * NullPointerException naming the first one absent; otherwise it passes them all to the private
 * constructor. The included toolbar is wrapped in its own ToolbarBinding rather than stored as a
 * view. Once built, the object never changes and every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlCheckBox;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlLabelText;
import io.cyvenor.tada.driver.ui.component.MvlSpinner;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot. Because the constructor
 * is private, instances come only from bind, directly or through inflate.
 */
public final class AddParcelBinding implements ViewBinding {
    /**
     * Root of the bound tree: the same view passed to bind, cast to ConstraintLayout. It stays
     * private and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout addParcelRootLayout;

    @NonNull
    public final MvlLabelText codCurrencySelector;

    @NonNull
    public final MvlLabelEditText codEdit;

    @NonNull
    public final Button confirmButton;

    /**
     * A ConstraintLayout Group draws nothing itself. Its visibility is applied to the views it
     * references, so callers can show or hide those views together.
     */
    @NonNull
    public final Group deliveryGroup;

    @NonNull
    public final ImageButton facebookQrButton;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    /**
     * A nested binding, not a view. bind wraps the included toolbar's root with
     * ToolbarBinding.bind, so the toolbar's children are reached through this object.
     */
    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final TextView labelParcelImages;

    @NonNull
    public final TextView labelWarehouseList;

    @NonNull
    public final MvlCheckBox outOfCityCheck;

    @NonNull
    public final MvlLabelEditText parcelIdEdit;

    @NonNull
    public final ConstraintLayout parcelImageLayout;

    @NonNull
    public final RecyclerView parcelImageList;

    @NonNull
    public final ImageButton qrButton;

    /**
     * Typed only as View, so without a cast callers get just the base View API, such as click
     * listeners.
     */
    @NonNull
    public final View receiverAddressButton;

    @NonNull
    public final MvlLabelEditText receiverAddressEdit;

    @NonNull
    public final MvlLabelEditText receiverPhoneEdit;

    /**
     * A ScrollView held inside the ConstraintLayout root. getRoot returns the outer layout, not
     * this scroll view.
     */
    @NonNull
    public final ScrollView scrollRootLayout;

    @NonNull
    public final TextView warehouseListErrorText;

    @NonNull
    public final MvlSpinner warehouseListSpinner;

    @NonNull
    public final ConstraintLayout warehouseView;

    private AddParcelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout addParcelRootLayout,
            @NonNull MvlLabelText codCurrencySelector,
            @NonNull MvlLabelEditText codEdit,
            @NonNull Button confirmButton,
            @NonNull Group deliveryGroup,
            @NonNull ImageButton facebookQrButton,
            @NonNull FragmentContainerView fragmentContainerView,
            @NonNull ToolbarBinding includeToolbar,
            @NonNull TextView labelParcelImages,
            @NonNull TextView labelWarehouseList,
            @NonNull MvlCheckBox outOfCityCheck,
            @NonNull MvlLabelEditText parcelIdEdit,
            @NonNull ConstraintLayout parcelImageLayout,
            @NonNull RecyclerView parcelImageList,
            @NonNull ImageButton qrButton,
            @NonNull View receiverAddressButton,
            @NonNull MvlLabelEditText receiverAddressEdit,
            @NonNull MvlLabelEditText receiverPhoneEdit,
            @NonNull ScrollView scrollRootLayout,
            @NonNull TextView warehouseListErrorText,
            @NonNull MvlSpinner warehouseListSpinner,
            @NonNull ConstraintLayout warehouseView) {
        this.rootLayout = rootLayout;
        this.addParcelRootLayout = addParcelRootLayout;
        this.codCurrencySelector = codCurrencySelector;
        this.codEdit = codEdit;
        this.confirmButton = confirmButton;
        this.deliveryGroup = deliveryGroup;
        this.facebookQrButton = facebookQrButton;
        this.fragmentContainerView = fragmentContainerView;
        this.includeToolbar = includeToolbar;
        this.labelParcelImages = labelParcelImages;
        this.labelWarehouseList = labelWarehouseList;
        this.outOfCityCheck = outOfCityCheck;
        this.parcelIdEdit = parcelIdEdit;
        this.parcelImageLayout = parcelImageLayout;
        this.parcelImageList = parcelImageList;
        this.qrButton = qrButton;
        this.receiverAddressButton = receiverAddressButton;
        this.receiverAddressEdit = receiverAddressEdit;
        this.receiverPhoneEdit = receiverPhoneEdit;
        this.scrollRootLayout = scrollRootLayout;
        this.warehouseListErrorText = warehouseListErrorText;
        this.warehouseListSpinner = warehouseListSpinner;
        this.warehouseView = warehouseView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until a caller
     * adds it to one.
     */
    @NonNull
    public static AddParcelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the inflater uses it only to build the root's layout params. The optional
     * addView runs here, before bind looks up the children, so a failed lookup throws after the
     * view is already in the parent.
     */
    @NonNull
    public static AddParcelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The integer is the layout resource id given to LayoutInflater. The third argument is
        // always false, so attachment is decided by the flag below, and the call returns the
        // layout's own root rather than the parent.
        View root = inflater.inflate(2131558449, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view tree from any source, such as one inflated elsewhere. The typed assignments
     * assume each id matches the declared type; a mismatch throws ClassCastException rather than
     * the NullPointerException below.
     */
    @NonNull
    public static AddParcelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Every break out of this labeled block skips the return. Control reaches the throw only
        // when a lookup came back null, with id still holding that lookup's id.
        missingId: {
            // Lookups run in this fixed order and stop at the first null, so if several views are
            // absent only the earliest one here is reported.
            id = R.id.add_parcel_root_layout;
            ConstraintLayout addParcelRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (addParcelRootLayout == null) {
                break missingId;
            }

            id = R.id.cod_currency_selector;
            MvlLabelText codCurrencySelector = ViewBindings.findChildViewById(rootView, id);
            if (codCurrencySelector == null) {
                break missingId;
            }

            id = R.id.cod_edit;
            MvlLabelEditText codEdit = ViewBindings.findChildViewById(rootView, id);
            if (codEdit == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.delivery_group;
            Group deliveryGroup = ViewBindings.findChildViewById(rootView, id);
            if (deliveryGroup == null) {
                break missingId;
            }

            id = R.id.facebook_qr_button;
            ImageButton facebookQrButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookQrButton == null) {
                break missingId;
            }

            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            // Fetched as a plain View because it is only the include's root; the typed toolbar
            // children come from the nested binding made next.
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception it throws leaves this method
            // before the later ids are checked.
            ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

            id = R.id.label_parcel_images;
            TextView labelParcelImages = ViewBindings.findChildViewById(rootView, id);
            if (labelParcelImages == null) {
                break missingId;
            }

            id = R.id.label_warehouse_list;
            TextView labelWarehouseList = ViewBindings.findChildViewById(rootView, id);
            if (labelWarehouseList == null) {
                break missingId;
            }

            id = R.id.out_of_city_check;
            MvlCheckBox outOfCityCheck = ViewBindings.findChildViewById(rootView, id);
            if (outOfCityCheck == null) {
                break missingId;
            }

            id = R.id.parcel_id_edit;
            MvlLabelEditText parcelIdEdit = ViewBindings.findChildViewById(rootView, id);
            if (parcelIdEdit == null) {
                break missingId;
            }

            id = R.id.parcel_image_layout;
            ConstraintLayout parcelImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (parcelImageLayout == null) {
                break missingId;
            }

            id = R.id.parcel_image_list;
            RecyclerView parcelImageList = ViewBindings.findChildViewById(rootView, id);
            if (parcelImageList == null) {
                break missingId;
            }

            id = R.id.qr_button;
            ImageButton qrButton = ViewBindings.findChildViewById(rootView, id);
            if (qrButton == null) {
                break missingId;
            }

            id = R.id.receiver_address_button;
            View receiverAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (receiverAddressButton == null) {
                break missingId;
            }

            id = R.id.receiver_address_edit;
            MvlLabelEditText receiverAddressEdit = ViewBindings.findChildViewById(rootView, id);
            if (receiverAddressEdit == null) {
                break missingId;
            }

            id = R.id.receiver_phone_edit;
            MvlLabelEditText receiverPhoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (receiverPhoneEdit == null) {
                break missingId;
            }

            id = R.id.scroll_root_layout;
            ScrollView scrollRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollRootLayout == null) {
                break missingId;
            }

            id = R.id.warehouse_list_error_text;
            TextView warehouseListErrorText = ViewBindings.findChildViewById(rootView, id);
            if (warehouseListErrorText == null) {
                break missingId;
            }

            id = R.id.warehouse_list_spinner;
            MvlSpinner warehouseListSpinner = ViewBindings.findChildViewById(rootView, id);
            if (warehouseListSpinner == null) {
                break missingId;
            }

            id = R.id.warehouse_view;
            ConstraintLayout warehouseView = ViewBindings.findChildViewById(rootView, id);
            if (warehouseView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the layout's root to be
            // a ConstraintLayout.
            return new AddParcelBinding((ConstraintLayout) rootView, addParcelRootLayout,
                    codCurrencySelector, codEdit, confirmButton, deliveryGroup, facebookQrButton,
                    fragmentContainerView, binding_includeToolbar, labelParcelImages,
                    labelWarehouseList, outOfCityCheck, parcelIdEdit, parcelImageLayout,
                    parcelImageList, qrButton, receiverAddressButton, receiverAddressEdit,
                    receiverPhoneEdit, scrollRootLayout, warehouseListErrorText, warehouseListSpinner,
                    warehouseView);
        }
        // getResourceName gives the package:type/entry form; for example, a missing cod_edit
        // yields a message ending in id/cod_edit. The name comes from the view's own resources, so
        // if the id is not found there, that call throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a fully filled binding or this exception, never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
