/*
 * Holds typed references to the views of the destination_settings layout, so screen code can reach
 * them without doing its own id lookups. The two inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up 58 child views by id in a fixed order and hands
 * them, with the root, to the private constructor. If any lookup comes back null, bind throws
 * instead of building a partial object, so every public field of a returned instance refers to a
 * view that was found. The views belong to the inflated tree; the binding only keeps references to
 * them and holds no state of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.IosSwitchView;

/**
 * Implements ViewBinding, whose only required method is getRoot. All other access goes through the
 * public final fields, which the constructor sets once and nothing reassigns.
 */
public final class DestinationSettingsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it
     * receives to ConstraintLayout, so a layout with a different root class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout adContainer;

    @NonNull
    public final AppCompatTextView adDescriptionTextView;

    /**
     * Declared as plain View, so any view class placed under this id in the layout is accepted.
     * The same holds for the other View-typed fields, such as the dividers, the touch areas and
     * the switch cover.
     */
    @NonNull
    public final View adDivider;

    @NonNull
    public final ConstraintLayout adFailedAlert;

    @NonNull
    public final AppCompatImageView adImageView;

    /**
     * One of four IosSwitchView fields, alongside deliverySwitchView, myDestinationSwitchView and
     * petSwitchView. The binding only locates them and attaches no listeners.
     */
    @NonNull
    public final IosSwitchView adSwitchView;

    @NonNull
    public final AppCompatTextView adTitleTextView;

    @NonNull
    public final ImageView alertIcon;

    @NonNull
    public final TextView alertMessage;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ConstraintLayout deliveryContainer;

    @NonNull
    public final AppCompatTextView deliveryDescriptionTextView;

    @NonNull
    public final View deliveryDivider;

    @NonNull
    public final AppCompatImageView deliveryImageView;

    @NonNull
    public final IosSwitchView deliverySwitchView;

    @NonNull
    public final AppCompatTextView deliveryTitleTextView;

    @NonNull
    public final View divider;

    /**
     * A FragmentContainerView only supplies a host view. Which fragment it shows, if any, is
     * decided outside this binding.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Guidelines are ConstraintLayout positioning helpers that draw nothing, yet bind still
     * requires both to exist and fails as for any other missing view if either is absent.
     */
    @NonNull
    public final Guideline glEnd;

    @NonNull
    public final Guideline glStart;

    @NonNull
    public final AppCompatImageView learnMoreImageView;

    @NonNull
    public final AppCompatTextView learnMoreTextView;

    @NonNull
    public final View learnMoreTouchArea;

    @NonNull
    public final TextView myDestinationAddress;

    @NonNull
    public final ConstraintLayout myDestinationAddressLayout;

    @NonNull
    public final ConstraintLayout myDestinationContainer;

    @NonNull
    public final ConstraintLayout myDestinationDeactivatedLayout;

    @NonNull
    public final TextView myDestinationDesc;

    @NonNull
    public final View myDestinationDivider;

    @NonNull
    public final ConstraintLayout myDestinationEditButton;

    @NonNull
    public final TextView myDestinationEditButtonText;

    @NonNull
    public final ImageView myDestinationIcon;

    @NonNull
    public final TextView myDestinationLearnMoreButton;

    @NonNull
    public final TextView myDestinationName;

    /**
     * Typed as MvlPrimaryButton, so the layout must use that class or a subclass for this id.
     * Otherwise the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final MvlPrimaryButton myDestinationSetLocationButton;

    @NonNull
    public final View myDestinationSwitchCoverButton;

    @NonNull
    public final IosSwitchView myDestinationSwitchView;

    @NonNull
    public final TextView myDestinationTitle;

    @NonNull
    public final TextView myDestinationUsedCount;

    @NonNull
    public final TextView myDestinationWarningDetail;

    @NonNull
    public final ImageView myDestinationWarningIcon;

    @NonNull
    public final TextView myDestinationWarningTitle;

    @NonNull
    public final AppCompatImageView petArrowImage;

    @NonNull
    public final ConstraintLayout petContainer;

    @NonNull
    public final AppCompatTextView petDescriptionTextView;

    @NonNull
    public final ConstraintLayout petGuideContainer;

    @NonNull
    public final AppCompatTextView petGuideText;

    @NonNull
    public final AppCompatImageView petImageView;

    @NonNull
    public final AppCompatImageView petLearnMoreImageView;

    @NonNull
    public final AppCompatTextView petLearnMoreTextView;

    @NonNull
    public final View petLearnMoreTouchArea;

    @NonNull
    public final IosSwitchView petSwitchView;

    @NonNull
    public final AppCompatTextView petTitleTextView;

    @NonNull
    public final AppCompatImageView petTooltipCloseButton;

    @NonNull
    public final ConstraintLayout petTooltipLayout;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null. The
     * parameter order must match the argument list in bind exactly: many parameters share a type,
     * so a swap would still compile but wire the wrong view to a field.
     */
    private DestinationSettingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout adContainer,
            @NonNull AppCompatTextView adDescriptionTextView,
            @NonNull View adDivider,
            @NonNull ConstraintLayout adFailedAlert,
            @NonNull AppCompatImageView adImageView,
            @NonNull IosSwitchView adSwitchView,
            @NonNull AppCompatTextView adTitleTextView,
            @NonNull ImageView alertIcon,
            @NonNull TextView alertMessage,
            @NonNull TextView alertTitle,
            @NonNull AppCompatImageView closeButton,
            @NonNull ConstraintLayout content,
            @NonNull ConstraintLayout deliveryContainer,
            @NonNull AppCompatTextView deliveryDescriptionTextView,
            @NonNull View deliveryDivider,
            @NonNull AppCompatImageView deliveryImageView,
            @NonNull IosSwitchView deliverySwitchView,
            @NonNull AppCompatTextView deliveryTitleTextView,
            @NonNull View divider,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull Guideline glEnd,
            @NonNull Guideline glStart,
            @NonNull AppCompatImageView learnMoreImageView,
            @NonNull AppCompatTextView learnMoreTextView,
            @NonNull View learnMoreTouchArea,
            @NonNull TextView myDestinationAddress,
            @NonNull ConstraintLayout myDestinationAddressLayout,
            @NonNull ConstraintLayout myDestinationContainer,
            @NonNull ConstraintLayout myDestinationDeactivatedLayout,
            @NonNull TextView myDestinationDesc,
            @NonNull View myDestinationDivider,
            @NonNull ConstraintLayout myDestinationEditButton,
            @NonNull TextView myDestinationEditButtonText,
            @NonNull ImageView myDestinationIcon,
            @NonNull TextView myDestinationLearnMoreButton,
            @NonNull TextView myDestinationName,
            @NonNull MvlPrimaryButton myDestinationSetLocationButton,
            @NonNull View myDestinationSwitchCoverButton,
            @NonNull IosSwitchView myDestinationSwitchView,
            @NonNull TextView myDestinationTitle,
            @NonNull TextView myDestinationUsedCount,
            @NonNull TextView myDestinationWarningDetail,
            @NonNull ImageView myDestinationWarningIcon,
            @NonNull TextView myDestinationWarningTitle,
            @NonNull AppCompatImageView petArrowImage,
            @NonNull ConstraintLayout petContainer,
            @NonNull AppCompatTextView petDescriptionTextView,
            @NonNull ConstraintLayout petGuideContainer,
            @NonNull AppCompatTextView petGuideText,
            @NonNull AppCompatImageView petImageView,
            @NonNull AppCompatImageView petLearnMoreImageView,
            @NonNull AppCompatTextView petLearnMoreTextView,
            @NonNull View petLearnMoreTouchArea,
            @NonNull IosSwitchView petSwitchView,
            @NonNull AppCompatTextView petTitleTextView,
            @NonNull AppCompatImageView petTooltipCloseButton,
            @NonNull ConstraintLayout petTooltipLayout,
            @NonNull AppCompatTextView titleTextView
    ) {
        // Plain field stores with no checks; the non-null guarantee comes entirely from the null
        // tests in bind.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adDescriptionTextView = adDescriptionTextView;
        this.adDivider = adDivider;
        this.adFailedAlert = adFailedAlert;
        this.adImageView = adImageView;
        this.adSwitchView = adSwitchView;
        this.adTitleTextView = adTitleTextView;
        this.alertIcon = alertIcon;
        this.alertMessage = alertMessage;
        this.alertTitle = alertTitle;
        this.closeButton = closeButton;
        this.content = content;
        this.deliveryContainer = deliveryContainer;
        this.deliveryDescriptionTextView = deliveryDescriptionTextView;
        this.deliveryDivider = deliveryDivider;
        this.deliveryImageView = deliveryImageView;
        this.deliverySwitchView = deliverySwitchView;
        this.deliveryTitleTextView = deliveryTitleTextView;
        this.divider = divider;
        this.fragmentContainer = fragmentContainer;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.learnMoreImageView = learnMoreImageView;
        this.learnMoreTextView = learnMoreTextView;
        this.learnMoreTouchArea = learnMoreTouchArea;
        this.myDestinationAddress = myDestinationAddress;
        this.myDestinationAddressLayout = myDestinationAddressLayout;
        this.myDestinationContainer = myDestinationContainer;
        this.myDestinationDeactivatedLayout = myDestinationDeactivatedLayout;
        this.myDestinationDesc = myDestinationDesc;
        this.myDestinationDivider = myDestinationDivider;
        this.myDestinationEditButton = myDestinationEditButton;
        this.myDestinationEditButtonText = myDestinationEditButtonText;
        this.myDestinationIcon = myDestinationIcon;
        this.myDestinationLearnMoreButton = myDestinationLearnMoreButton;
        this.myDestinationName = myDestinationName;
        this.myDestinationSetLocationButton = myDestinationSetLocationButton;
        this.myDestinationSwitchCoverButton = myDestinationSwitchCoverButton;
        this.myDestinationSwitchView = myDestinationSwitchView;
        this.myDestinationTitle = myDestinationTitle;
        this.myDestinationUsedCount = myDestinationUsedCount;
        this.myDestinationWarningDetail = myDestinationWarningDetail;
        this.myDestinationWarningIcon = myDestinationWarningIcon;
        this.myDestinationWarningTitle = myDestinationWarningTitle;
        this.petArrowImage = petArrowImage;
        this.petContainer = petContainer;
        this.petDescriptionTextView = petDescriptionTextView;
        this.petGuideContainer = petGuideContainer;
        this.petGuideText = petGuideText;
        this.petImageView = petImageView;
        this.petLearnMoreImageView = petLearnMoreImageView;
        this.petLearnMoreTextView = petLearnMoreTextView;
        this.petLearnMoreTouchArea = petLearnMoreTouchArea;
        this.petSwitchView = petSwitchView;
        this.petTitleTextView = petTitleTextView;
        this.petTooltipCloseButton = petTooltipCloseButton;
        this.petTooltipLayout = petTooltipLayout;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the same root instance on every call, the top of the inflated tree that callers
     * attach or display.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment. With a null parent the inflater
     * builds no layout parameters for the root, so the root's layout_ attributes from the XML are
     * not applied until the caller adds it to a parent.
     */
    @NonNull
    public static DestinationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static DestinationSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater create layout parameters suited
        // to parent without adding the root yet. It also makes inflate return the layout root
        // itself, not parent, which is what bind needs to search.
        View root = inflater.inflate(R.layout.destination_settings, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a lookup then fails, the root stays added to
            // parent while the exception propagates.
            parent.addView(root);
        }
        // bind does all the lookups, so an incomplete layout surfaces here as the
        // NullPointerException thrown by bind.
        return bind(root);
    }

    /**
     * Also works on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and
     * it contains every required id. The lookups follow the alphabetical order of the ids and stop
     * at the first one that is missing, so when several are absent only the alphabetically first
     * is reported.
     */
    @NonNull
    public static DestinationSettingsBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so that when a lookup fails it still holds the id that was
        // not found.
        int id;
        // Labeled block used as a single exit for failures. Each null check breaks out of it and
        // skips the return at its end, so the code after the block runs only when some view is
        // missing.
        missingId:
        {
            id = R.id.ad_container;
            // findChildViewById searches the children of rootView and their descendants for the
            // id. Its generic return type takes on the variable's type, so a view of an
            // incompatible class under this id throws a ClassCastException rather than returning
            // null.
            ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                // Leaves the block with id still equal to R.id.ad_container, which is the id the
                // error message after the block reports.
                break missingId;
            }

            id = R.id.ad_description_text_view;
            AppCompatTextView adDescriptionTextView = ViewBindings
                    .findChildViewById(rootView, id);
            if (adDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.ad_divider;
            View adDivider = ViewBindings.findChildViewById(rootView, id);
            if (adDivider == null) {
                break missingId;
            }

            id = R.id.ad_failed_alert;
            ConstraintLayout adFailedAlert = ViewBindings.findChildViewById(rootView, id);
            if (adFailedAlert == null) {
                break missingId;
            }

            id = R.id.ad_image_view;
            AppCompatImageView adImageView = ViewBindings.findChildViewById(rootView, id);
            if (adImageView == null) {
                break missingId;
            }

            id = R.id.ad_switch_view;
            IosSwitchView adSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (adSwitchView == null) {
                break missingId;
            }

            id = R.id.ad_title_text_view;
            AppCompatTextView adTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (adTitleTextView == null) {
                break missingId;
            }

            id = R.id.alert_icon;
            ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
            if (alertIcon == null) {
                break missingId;
            }

            id = R.id.alert_message;
            TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
            if (alertMessage == null) {
                break missingId;
            }

            id = R.id.alert_title;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Example: if the layout lacked only this id, the eleven lookups above would succeed,
            // this one would return null, and the break would leave id equal to R.id.content for
            // the message built after the block.
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.delivery_container;
            ConstraintLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
            if (deliveryContainer == null) {
                break missingId;
            }

            id = R.id.delivery_description_text_view;
            AppCompatTextView deliveryDescriptionTextView = ViewBindings
                    .findChildViewById(rootView, id);
            if (deliveryDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.delivery_divider;
            View deliveryDivider = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDivider == null) {
                break missingId;
            }

            id = R.id.delivery_image_view;
            AppCompatImageView deliveryImageView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryImageView == null) {
                break missingId;
            }

            id = R.id.delivery_switch_view;
            IosSwitchView deliverySwitchView = ViewBindings.findChildViewById(rootView, id);
            if (deliverySwitchView == null) {
                break missingId;
            }

            id = R.id.delivery_title_text_view;
            AppCompatTextView deliveryTitleTextView = ViewBindings
                    .findChildViewById(rootView, id);
            if (deliveryTitleTextView == null) {
                break missingId;
            }

            // This id is separate from ad_divider, delivery_divider and my_destination_divider;
            // each divider is looked up and required on its own.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Guidelines go through the same lookup and null check as drawn views; nothing here
            // treats them differently.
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

            id = R.id.learn_more_image_view;
            AppCompatImageView learnMoreImageView = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreImageView == null) {
                break missingId;
            }

            id = R.id.learn_more_text_view;
            AppCompatTextView learnMoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreTextView == null) {
                break missingId;
            }

            id = R.id.learn_more_touch_area;
            View learnMoreTouchArea = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreTouchArea == null) {
                break missingId;
            }

            // Every my_destination_ id is required, so a layout variant that drops any part of
            // that section cannot be bound with this class.
            id = R.id.my_destination_address;
            TextView myDestinationAddress = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationAddress == null) {
                break missingId;
            }

            id = R.id.my_destination_address_layout;
            ConstraintLayout myDestinationAddressLayout = ViewBindings.findChildViewById(rootView,
                                                                                         id);
            if (myDestinationAddressLayout == null) {
                break missingId;
            }

            id = R.id.my_destination_container;
            ConstraintLayout myDestinationContainer = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationContainer == null) {
                break missingId;
            }

            id = R.id.my_destination_deactivated_layout;
            ConstraintLayout myDestinationDeactivatedLayout = ViewBindings
                    .findChildViewById(rootView, id);
            if (myDestinationDeactivatedLayout == null) {
                break missingId;
            }

            id = R.id.my_destination_desc;
            TextView myDestinationDesc = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationDesc == null) {
                break missingId;
            }

            id = R.id.my_destination_divider;
            View myDestinationDivider = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationDivider == null) {
                break missingId;
            }

            id = R.id.my_destination_edit_button;
            ConstraintLayout myDestinationEditButton = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationEditButton == null) {
                break missingId;
            }

            id = R.id.my_destination_edit_button_text;
            TextView myDestinationEditButtonText = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationEditButtonText == null) {
                break missingId;
            }

            id = R.id.my_destination_icon;
            ImageView myDestinationIcon = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationIcon == null) {
                break missingId;
            }

            id = R.id.my_destination_learn_more_button;
            TextView myDestinationLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationLearnMoreButton == null) {
                break missingId;
            }

            id = R.id.my_destination_name;
            TextView myDestinationName = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationName == null) {
                break missingId;
            }

            // The custom button class is enforced only through this variable's type, following the
            // cast rule noted at the first lookup.
            id = R.id.my_destination_set_location_button;
            MvlPrimaryButton myDestinationSetLocationButton = ViewBindings
                    .findChildViewById(rootView, id);
            if (myDestinationSetLocationButton == null) {
                break missingId;
            }

            id = R.id.my_destination_switch_cover_button;
            View myDestinationSwitchCoverButton = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationSwitchCoverButton == null) {
                break missingId;
            }

            id = R.id.my_destination_switch_view;
            IosSwitchView myDestinationSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationSwitchView == null) {
                break missingId;
            }

            id = R.id.my_destination_title;
            TextView myDestinationTitle = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationTitle == null) {
                break missingId;
            }

            id = R.id.my_destination_used_count;
            TextView myDestinationUsedCount = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationUsedCount == null) {
                break missingId;
            }

            id = R.id.my_destination_warning_detail;
            TextView myDestinationWarningDetail = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationWarningDetail == null) {
                break missingId;
            }

            id = R.id.my_destination_warning_icon;
            ImageView myDestinationWarningIcon = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationWarningIcon == null) {
                break missingId;
            }

            id = R.id.my_destination_warning_title;
            TextView myDestinationWarningTitle = ViewBindings.findChildViewById(rootView, id);
            if (myDestinationWarningTitle == null) {
                break missingId;
            }

            id = R.id.pet_arrow_image;
            AppCompatImageView petArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (petArrowImage == null) {
                break missingId;
            }

            // The pet_ ids are likewise all mandatory, including the tooltip and guide views,
            // whatever their visibility in the layout.
            id = R.id.pet_container;
            ConstraintLayout petContainer = ViewBindings.findChildViewById(rootView, id);
            if (petContainer == null) {
                break missingId;
            }

            id = R.id.pet_description_text_view;
            AppCompatTextView petDescriptionTextView = ViewBindings
                    .findChildViewById(rootView, id);
            if (petDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.pet_guide_container;
            ConstraintLayout petGuideContainer = ViewBindings.findChildViewById(rootView, id);
            if (petGuideContainer == null) {
                break missingId;
            }

            id = R.id.pet_guide_text;
            AppCompatTextView petGuideText = ViewBindings.findChildViewById(rootView, id);
            if (petGuideText == null) {
                break missingId;
            }

            id = R.id.pet_image_view;
            AppCompatImageView petImageView = ViewBindings.findChildViewById(rootView, id);
            if (petImageView == null) {
                break missingId;
            }

            id = R.id.pet_learn_more_image_view;
            AppCompatImageView petLearnMoreImageView = ViewBindings.findChildViewById(rootView, id);
            if (petLearnMoreImageView == null) {
                break missingId;
            }

            id = R.id.pet_learn_more_text_view;
            AppCompatTextView petLearnMoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (petLearnMoreTextView == null) {
                break missingId;
            }

            id = R.id.pet_learn_more_touch_area;
            View petLearnMoreTouchArea = ViewBindings.findChildViewById(rootView, id);
            if (petLearnMoreTouchArea == null) {
                break missingId;
            }

            id = R.id.pet_switch_view;
            IosSwitchView petSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (petSwitchView == null) {
                break missingId;
            }

            id = R.id.pet_title_text_view;
            AppCompatTextView petTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (petTitleTextView == null) {
                break missingId;
            }

            id = R.id.pet_tooltip_close_button;
            AppCompatImageView petTooltipCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (petTooltipCloseButton == null) {
                break missingId;
            }

            id = R.id.pet_tooltip_layout;
            ConstraintLayout petTooltipLayout = ViewBindings.findChildViewById(rootView, id);
            if (petTooltipLayout == null) {
                break missingId;
            }

            // Last required lookup. Once it passes, all 58 child views have been found, so the
            // constructor call below never receives a null.
            id = R.id.title_text_view;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Nothing above checks the root's class, so a root that is not a ConstraintLayout
            // throws a ClassCastException here, after every lookup has already succeeded.
            return new DestinationSettingsBinding((ConstraintLayout) rootView, adContainer,
                    adDescriptionTextView, adDivider, adFailedAlert, adImageView, adSwitchView,
                    adTitleTextView, alertIcon, alertMessage, alertTitle, closeButton, content,
                    deliveryContainer, deliveryDescriptionTextView, deliveryDivider,
                    deliveryImageView, deliverySwitchView, deliveryTitleTextView, divider,
                    fragmentContainer, glEnd, glStart, learnMoreImageView, learnMoreTextView,
                    learnMoreTouchArea, myDestinationAddress, myDestinationAddressLayout,
                    myDestinationContainer, myDestinationDeactivatedLayout, myDestinationDesc,
                    myDestinationDivider, myDestinationEditButton, myDestinationEditButtonText,
                    myDestinationIcon, myDestinationLearnMoreButton, myDestinationName,
                    myDestinationSetLocationButton, myDestinationSwitchCoverButton,
                    myDestinationSwitchView, myDestinationTitle, myDestinationUsedCount,
                    myDestinationWarningDetail, myDestinationWarningIcon, myDestinationWarningTitle,
                    petArrowImage, petContainer, petDescriptionTextView, petGuideContainer,
                    petGuideText, petImageView, petLearnMoreImageView, petLearnMoreTextView,
                    petLearnMoreTouchArea, petSwitchView, petTitleTextView, petTooltipCloseButton,
                    petTooltipLayout, titleTextView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its qualified
        // package:type/entry name, for example one ending in id/content, so the message is
        // readable. The local name missingId does not clash with the label, because labels and
        // variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that catch only other exception types will
        // not intercept a layout mismatch. No partially filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
