/*
 * Gives typed access to the children of a ConstraintLayout-rooted form built from spinners, date
 * pickers, edit texts, compose views, upload and sample-image layouts and a save button. inflate
 * always delegates to bind. bind searches each id in a fixed order, stops at the first that is
 * absent and throws with that id's resource name. Two fields are not found by their own lookup:
 * wrapper is the root itself, and includeToolbar is a nested ToolbarBinding built from the
 * included view. Every field is final and filled by the private constructor, so a returned binding
 * holds no null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.component.ProgressBarHeader;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

public final class CarDetailsFormBinding implements ViewBinding {
  /**
   * Same object as wrapper; both come from the single rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout authorisationLetterImageUploadBtnLayout;

  @NonNull
  public final LinearLayout authorisationLetterSampleImageLayout;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final LinearLayout carImageSampleImageLayout;

  @NonNull
  public final LinearLayout carImageUploadBtnLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final RegistrationSpinner carOwnershipStatusSpinner;

  @NonNull
  public final RegistrationSpinner carSeatsCapacitySpinner;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final ComposeView expiryComposeView;

  @NonNull
  public final RegistrationDatePicker hireCarPermitDatePicker;

  /**
   * Found by its own id, separately from hireCarPermitDatePicker; bind does not check that one
   * sits inside the other.
   */
  @NonNull
  public final FrameLayout hireCarPermitDatePickerContainer;

  @NonNull
  public final LinearLayout hireCarPermitImageUploadBtnLayout;

  @NonNull
  public final LinearLayout hireCarPermitSampleImageLayout;

  /**
   * Holds a binding rather than a view, so the toolbar's children are reached through this object
   * instead of by ids in this layout.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RegistrationDatePicker licenceExpiresDatePicker;

  /**
   * Like the hire-car permit pair, this container and licenceExpiresDatePicker are separate
   * required lookups with no nesting check.
   */
  @NonNull
  public final FrameLayout licenceExpiresDatePickerContainer;

  @NonNull
  public final ComposeView manufactureComposeView;

  @NonNull
  public final RegistrationDatePicker manufactureDateBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView permitComposeView;

  @NonNull
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final ProgressBarHeader progressBarHeader;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout vehicleLicenseDocumentSampleImageLayout;

  @NonNull
  public final LinearLayout vehicleLicenseDocumentUploadBtnLayout;

  @NonNull
  public final LinearLayout vehicleRegistrationDocumentSampleImageLayout;

  @NonNull
  public final LinearLayout vehicleRegistrationDocumentUploadBtnLayout;

  /**
   * Set from the root cast in bind, so wrapper and getRoot() return the same view; it has no id
   * lookup of its own and can never cause the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * This field and vehicleDetailsLayout are looked up after the root cast, so their absence is
   * reported only when the root really is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout carSeatsSpinnerLayout;

  @NonNull
  public final LinearLayout vehicleDetailsLayout;

  /**
   * The argument order in bind must match this parameter list exactly; many neighbours share a
   * type (LinearLayout, ComposeView, RegistrationSpinner, RegistrationDatePicker), so swapping two
   * compiles and silently binds the wrong view to a field.
   */
  private CarDetailsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout,
      @NonNull LinearLayout authorisationLetterImageUploadBtnLayout,
      @NonNull LinearLayout authorisationLetterSampleImageLayout,
      @NonNull RegistrationSpinner carColourSpinner,
      @NonNull LinearLayout carImageSampleImageLayout,
      @NonNull LinearLayout carImageUploadBtnLayout, @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull RegistrationSpinner carOwnershipStatusSpinner,
      @NonNull RegistrationSpinner carSeatsCapacitySpinner, @NonNull LinearLayout descLayout,
      @NonNull RegistrationSpinner engineTypeSpinner, @NonNull ComposeView expiryComposeView,
      @NonNull RegistrationDatePicker hireCarPermitDatePicker,
      @NonNull FrameLayout hireCarPermitDatePickerContainer,
      @NonNull LinearLayout hireCarPermitImageUploadBtnLayout,
      @NonNull LinearLayout hireCarPermitSampleImageLayout, @NonNull ToolbarBinding includeToolbar,
      @NonNull RegistrationDatePicker licenceExpiresDatePicker,
      @NonNull FrameLayout licenceExpiresDatePickerContainer,
      @NonNull ComposeView manufactureComposeView,
      @NonNull RegistrationDatePicker manufactureDateBtn,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ComposeView permitComposeView, @NonNull MvlLabelEditText plateNoET,
      @NonNull ProgressBarHeader progressBarHeader, @NonNull ComposeView remarksView,
      @NonNull MvlPrimaryButton saveBtn, @NonNull ComposeView searchCarResultView,
      @NonNull TextView titleTV,
      @NonNull LinearLayout vehicleLicenseDocumentSampleImageLayout,
      @NonNull LinearLayout vehicleLicenseDocumentUploadBtnLayout,
      @NonNull LinearLayout vehicleRegistrationDocumentSampleImageLayout,
      @NonNull LinearLayout vehicleRegistrationDocumentUploadBtnLayout,
      @NonNull ConstraintLayout wrapper,
      @NonNull LinearLayout carSeatsSpinnerLayout,
      @NonNull LinearLayout vehicleDetailsLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.authorisationLetterImageUploadBtnLayout = authorisationLetterImageUploadBtnLayout;
    this.authorisationLetterSampleImageLayout = authorisationLetterSampleImageLayout;
    this.carColourSpinner = carColourSpinner;
    this.carImageSampleImageLayout = carImageSampleImageLayout;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.carOwnershipStatusSpinner = carOwnershipStatusSpinner;
    this.carSeatsCapacitySpinner = carSeatsCapacitySpinner;
    this.descLayout = descLayout;
    this.engineTypeSpinner = engineTypeSpinner;
    this.expiryComposeView = expiryComposeView;
    this.hireCarPermitDatePicker = hireCarPermitDatePicker;
    this.hireCarPermitDatePickerContainer = hireCarPermitDatePickerContainer;
    this.hireCarPermitImageUploadBtnLayout = hireCarPermitImageUploadBtnLayout;
    this.hireCarPermitSampleImageLayout = hireCarPermitSampleImageLayout;
    this.includeToolbar = includeToolbar;
    this.licenceExpiresDatePicker = licenceExpiresDatePicker;
    this.licenceExpiresDatePickerContainer = licenceExpiresDatePickerContainer;
    this.manufactureComposeView = manufactureComposeView;
    this.manufactureDateBtn = manufactureDateBtn;
    this.nestedScrollView = nestedScrollView;
    this.permitComposeView = permitComposeView;
    this.plateNoET = plateNoET;
    this.progressBarHeader = progressBarHeader;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleTV = titleTV;
    this.vehicleLicenseDocumentSampleImageLayout = vehicleLicenseDocumentSampleImageLayout;
    this.vehicleLicenseDocumentUploadBtnLayout = vehicleLicenseDocumentUploadBtnLayout;
    this.vehicleRegistrationDocumentSampleImageLayout = vehicleRegistrationDocumentSampleImageLayout;
    this.vehicleRegistrationDocumentUploadBtnLayout = vehicleRegistrationDocumentUploadBtnLayout;
    this.wrapper = wrapper;
    this.carSeatsSpinnerLayout = carSeatsSpinnerLayout;
    this.vehicleDetailsLayout = vehicleDetailsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that wrapper holds.
    return rootView;
  }

  @NonNull
  public static CarDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarDetailsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; a non-null parent only supplies layout
    // params, and the addView below attaches when asked.
    View root = inflater.inflate(2131558523, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarDetailsFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so a break leaves id on the view that was missing;
    // no later id is searched once one fails.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so the cast to MvlAppBarLayout happens on assignment; a view
      // of another class under this id throws ClassCastException instead of the missing-view
      // message.
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.authorisation_letter_image_upload_btn_layout;
      // Upload-button and sample-image layouts come in pairs per document, and both members of
      // each pair are required; dropping either from the layout makes bind throw at that member's
      // id.
      LinearLayout authorisationLetterImageUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorisationLetterImageUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.authorisation_letter_sample_image_layout;
      LinearLayout authorisationLetterSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorisationLetterSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.car_colour_spinner;
      // This is the first of several RegistrationSpinner lookups; the view under each id must be
      // that class or a subclass for the assignment to succeed.
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.car_image_sample_image_layout;
      LinearLayout carImageSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.car_image_upload_btn_layout;
      LinearLayout carImageUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.car_maker_et;
      // The plain maker edit text and the maker search edit text are both required, so a layout
      // that keeps only one of them fails here or at the next lookup.
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.car_maker_search_view;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.car_model_et;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.car_ownership_status_spinner;
      RegistrationSpinner carOwnershipStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carOwnershipStatusSpinner == null) {
        break missingId;
      }

      id = R.id.car_seats_capacity_spinner;
      RegistrationSpinner carSeatsCapacitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsCapacitySpinner == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.engine_type_spinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.expiry_compose_view;
      // This and the other ComposeView lookups only fetch host views; nothing in this class sets
      // their content, so they show nothing until the caller does.
      ComposeView expiryComposeView = ViewBindings.findChildViewById(rootView, id);
      if (expiryComposeView == null) {
        break missingId;
      }

      id = R.id.hire_car_permit_date_picker;
      // RegistrationDatePicker views are required under three ids here and below; a different
      // class under any of them throws ClassCastException on assignment.
      RegistrationDatePicker hireCarPermitDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (hireCarPermitDatePicker == null) {
        break missingId;
      }

      id = R.id.hire_car_permit_date_picker_container;
      FrameLayout hireCarPermitDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (hireCarPermitDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.hire_car_permit_image_upload_btn_layout;
      LinearLayout hireCarPermitImageUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (hireCarPermitImageUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.hire_car_permit_sample_image_layout;
      LinearLayout hireCarPermitSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (hireCarPermitSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View because only its presence matters here; ToolbarBinding resolves
      // the included layout's own children.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // An exception from ToolbarBinding.bind leaves this method directly and does not pass
      // through the missing-view handling below, so id is not reported for it.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.licence_expires_date_picker;
      RegistrationDatePicker licenceExpiresDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (licenceExpiresDatePicker == null) {
        break missingId;
      }

      id = R.id.licence_expires_date_picker_container;
      FrameLayout licenceExpiresDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenceExpiresDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.manufacture_compose_view;
      ComposeView manufactureComposeView = ViewBindings.findChildViewById(rootView, id);
      if (manufactureComposeView == null) {
        break missingId;
      }

      id = R.id.manufacture_date_btn;
      RegistrationDatePicker manufactureDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (manufactureDateBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Only the scroll container itself is bound; the views inside it are still found by
      // searching from rootView, not from this view.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.permit_compose_view;
      ComposeView permitComposeView = ViewBindings.findChildViewById(rootView, id);
      if (permitComposeView == null) {
        break missingId;
      }

      id = R.id.plate_no_et;
      MvlLabelEditText plateNoET = ViewBindings.findChildViewById(rootView, id);
      if (plateNoET == null) {
        break missingId;
      }

      id = R.id.progress_bar_header;
      ProgressBarHeader progressBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHeader == null) {
        break missingId;
      }

      id = R.id.remarks_view;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      // Bound as MvlPrimaryButton, so the view under save_btn must be that class or a subclass.
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.search_car_result_view;
      ComposeView searchCarResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchCarResultView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.vehicle_license_document_sample_image_layout;
      // The four vehicle licence and registration document layouts form two sample/upload pairs,
      // searched in the order shown; a missing one reports its own id.
      LinearLayout vehicleLicenseDocumentSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseDocumentSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_license_document_upload_btn_layout;
      LinearLayout vehicleLicenseDocumentUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseDocumentUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_registration_document_sample_image_layout;
      LinearLayout vehicleRegistrationDocumentSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistrationDocumentSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_registration_document_upload_btn_layout;
      LinearLayout vehicleRegistrationDocumentUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistrationDocumentUploadBtnLayout == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it; a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after every earlier lookup has succeeded.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      id = R.id.car_seats_spinner_layout;
      // Searched after the cast, so a missing car_seats_spinner_layout surfaces only for
      // ConstraintLayout roots.
      LinearLayout carSeatsSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_details_layout;
      LinearLayout vehicleDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsLayout == null) {
        break missingId;
      }

      // The first argument and wrapper are the same object cast twice, and binding_includeToolbar
      // fills the includeToolbar slot in place of the raw view.
      return new CarDetailsFormBinding((ConstraintLayout) rootView, appBarLayout,
          authorisationLetterImageUploadBtnLayout, authorisationLetterSampleImageLayout,
          carColourSpinner, carImageSampleImageLayout, carImageUploadBtnLayout, carMakerET,
          carMakerSearchView, carModelET, carOwnershipStatusSpinner, carSeatsCapacitySpinner,
          descLayout, engineTypeSpinner, expiryComposeView, hireCarPermitDatePicker,
          hireCarPermitDatePickerContainer, hireCarPermitImageUploadBtnLayout,
          hireCarPermitSampleImageLayout, binding_includeToolbar, licenceExpiresDatePicker,
          licenceExpiresDatePickerContainer, manufactureComposeView, manufactureDateBtn,
          nestedScrollView, permitComposeView, plateNoET, progressBarHeader, remarksView, saveBtn,
          searchCarResultView, titleTV, vehicleLicenseDocumentSampleImageLayout,
          vehicleLicenseDocumentUploadBtnLayout, vehicleRegistrationDocumentSampleImageLayout,
          vehicleRegistrationDocumentUploadBtnLayout, wrapper, carSeatsSpinnerLayout, vehicleDetailsLayout);
    }
    // Example: if every id through plate_no_et resolves but progress_bar_header does not, id still
    // holds R.id.progress_bar_header and its resource name ends the message; remarks_view and
    // later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only thing that identifies which view was absent; the exception type is
    // the same for every missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
