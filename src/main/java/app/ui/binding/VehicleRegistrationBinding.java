/*
 * Gives typed access to the views of a vehicle form layout: spinners, labeled edit texts, date
 * pickers, Compose host views, upload layouts, text input layouts, a save button and an included
 * toolbar. inflate produces the root and passes it to bind, which looks each view up by id in a
 * fixed order and throws, naming the first absent id, so every field of a built binding is
 * non-null. The included toolbar is wrapped in its own ToolbarBinding, and wrapper is the root
 * itself rather than a child. Fields, constructor parameters and bind's arguments share one order,
 * and adding a view means editing all three together.
 */
package app.ui.binding;

import com.google.android.material.textfield.TextInputLayout;
import android.widget.ProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import io.cyvenor.tada.driver.ui.component.FieldHeader;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlSpinner;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

/**
 * All references are fixed at construction; the object holds no state beyond them and does nothing
 * further with the views.
 */
public final class VehicleRegistrationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the public wrapper field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final LinearLayout carDecalSampleImageLayout;

  @NonNull
  public final LinearLayout carDecalUploadBtnLayout;

  @NonNull
  public final LinearLayout carImageSampleImageLayout;

  @NonNull
  public final LinearLayout carImageUploadBtnLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  /**
   * Typed as MvlSearchCarLabelEditText, unlike the neighbouring edit texts typed MvlLabelEditText,
   * so the lookup must use this exact type or the assignment fails at runtime.
   */
  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final RegistrationSpinner carOwnershipStatusSpinner;

  @NonNull
  public final RegistrationSpinner carSeatsCapacitySpinner;

  /**
   * One of several ComposeView fields; each is required here as a view, whether or not any content
   * has been set on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  /**
   * Holds a nested binding rather than a View; it is built by passing the included layout's root
   * view to ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RegistrationDatePicker licenceExpiresDatePicker;

  /**
   * A FrameLayout found by its own id, separate from licenceExpiresDatePicker; both must exist for
   * bind to succeed.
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
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final ImageView taxiCompanyArrow;

  @NonNull
  public final FieldHeader taxiCompanyHeaderTV;

  @NonNull
  public final ConstraintLayout taxiCompanyLayout;

  @NonNull
  public final MvlSpinner taxiCompanySpinner;

  @NonNull
  public final ImageView taxiTypeArrow;

  @NonNull
  public final FieldHeader taxiTypeHeaderTV;

  @NonNull
  public final ConstraintLayout taxiTypeLayout;

  @NonNull
  public final MvlSpinner taxiTypeSpinner;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final LinearLayout vehicleLicenseSampleImageLayout;

  @NonNull
  public final LinearLayout vehicleLicenseUploadBtnLayout;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either name
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  @NonNull
  public final LinearLayout carModelAddHintLayout;

  /**
   * Several fields are TextInputLayout containers; only the containers are bound here, not the
   * edit texts inside them.
   */
  @NonNull
  public final TextInputLayout carModelTextLayout;

  @NonNull
  public final TextView uploadedPhotosLabel;

  @NonNull
  public final ProgressBar licenceExpiresProgress;

  @NonNull
  public final TextInputLayout licenseExpiryTextLayout;

  @NonNull
  public final TextInputLayout manufactureTextLayout;

  @NonNull
  public final TextInputLayout carYearCaptionLayout;

  @NonNull
  public final LinearLayout carSeatsCapacityLayout;

  /**
   * Required alongside carOwnershipStatusSpinner; both are separate lookups, so the layout must
   * provide both ids.
   */
  @NonNull
  public final RegistrationSpinner ownershipSP;

  @NonNull
  public final MvlLabelEditText etCarMake;

  @NonNull
  public final MvlLabelEditText etNoPlate;

  @NonNull
  public final RegistrationSpinner etVehicleDetailsSeatsOfCapacitySpinner;

  /**
   * Parameters are positional and many share a type, such as the LinearLayout and
   * RegistrationSpinner groups, so swapping two arguments of one type still compiles but stores
   * the wrong view in a field.
   */
  private VehicleRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull RegistrationSpinner carColourSpinner,
      @NonNull LinearLayout carDecalSampleImageLayout,
      @NonNull LinearLayout carDecalUploadBtnLayout,
      @NonNull LinearLayout carImageSampleImageLayout,
      @NonNull LinearLayout carImageUploadBtnLayout, @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull RegistrationSpinner carOwnershipStatusSpinner,
      @NonNull RegistrationSpinner carSeatsCapacitySpinner, @NonNull ComposeView composeView,
      @NonNull RegistrationSpinner engineTypeSpinner, @NonNull ToolbarBinding includeToolbar,
      @NonNull RegistrationDatePicker licenceExpiresDatePicker,
      @NonNull FrameLayout licenceExpiresDatePickerContainer,
      @NonNull ComposeView manufactureComposeView, @NonNull RegistrationDatePicker manufactureDateBtn,
      @NonNull NestedScrollView nestedScrollView, @NonNull MvlLabelEditText plateNoET,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveBtn,
      @NonNull ComposeView searchCarResultView, @NonNull ImageView taxiCompanyArrow,
      @NonNull FieldHeader taxiCompanyHeaderTV, @NonNull ConstraintLayout taxiCompanyLayout,
      @NonNull MvlSpinner taxiCompanySpinner, @NonNull ImageView taxiTypeArrow,
      @NonNull FieldHeader taxiTypeHeaderTV, @NonNull ConstraintLayout taxiTypeLayout,
      @NonNull MvlSpinner taxiTypeSpinner, @NonNull TextView titleTV,
      @NonNull LinearLayout uploadDescLayout, @NonNull LinearLayout vehicleLicenseSampleImageLayout,
      @NonNull LinearLayout vehicleLicenseUploadBtnLayout, @NonNull ConstraintLayout wrapper,
      @NonNull LinearLayout carModelAddHintLayout,
      @NonNull TextInputLayout carModelTextLayout,
      @NonNull TextView uploadedPhotosLabel,
      @NonNull ProgressBar licenceExpiresProgress,
      @NonNull TextInputLayout licenseExpiryTextLayout,
      @NonNull TextInputLayout manufactureTextLayout,
      @NonNull TextInputLayout carYearCaptionLayout,
      @NonNull LinearLayout carSeatsCapacityLayout,
      @NonNull RegistrationSpinner ownershipSP,
      @NonNull MvlLabelEditText etCarMake,
      @NonNull MvlLabelEditText etNoPlate,
      @NonNull RegistrationSpinner etVehicleDetailsSeatsOfCapacitySpinner) {
    // Each assignment copies one parameter into the field of the same name; the order here has no
    // effect, but the parameter order must match bind's call.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.carColourSpinner = carColourSpinner;
    this.carDecalSampleImageLayout = carDecalSampleImageLayout;
    this.carDecalUploadBtnLayout = carDecalUploadBtnLayout;
    this.carImageSampleImageLayout = carImageSampleImageLayout;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.carOwnershipStatusSpinner = carOwnershipStatusSpinner;
    this.carSeatsCapacitySpinner = carSeatsCapacitySpinner;
    this.composeView = composeView;
    this.engineTypeSpinner = engineTypeSpinner;
    this.includeToolbar = includeToolbar;
    this.licenceExpiresDatePicker = licenceExpiresDatePicker;
    this.licenceExpiresDatePickerContainer = licenceExpiresDatePickerContainer;
    this.manufactureComposeView = manufactureComposeView;
    this.manufactureDateBtn = manufactureDateBtn;
    this.nestedScrollView = nestedScrollView;
    this.plateNoET = plateNoET;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.taxiCompanyArrow = taxiCompanyArrow;
    this.taxiCompanyHeaderTV = taxiCompanyHeaderTV;
    this.taxiCompanyLayout = taxiCompanyLayout;
    this.taxiCompanySpinner = taxiCompanySpinner;
    this.taxiTypeArrow = taxiTypeArrow;
    this.taxiTypeHeaderTV = taxiTypeHeaderTV;
    this.taxiTypeLayout = taxiTypeLayout;
    this.taxiTypeSpinner = taxiTypeSpinner;
    this.titleTV = titleTV;
    this.uploadDescLayout = uploadDescLayout;
    this.vehicleLicenseSampleImageLayout = vehicleLicenseSampleImageLayout;
    this.vehicleLicenseUploadBtnLayout = vehicleLicenseUploadBtnLayout;
    this.wrapper = wrapper;
    this.carModelAddHintLayout = carModelAddHintLayout;
    this.carModelTextLayout = carModelTextLayout;
    this.uploadedPhotosLabel = uploadedPhotosLabel;
    this.licenceExpiresProgress = licenceExpiresProgress;
    this.licenseExpiryTextLayout = licenseExpiryTextLayout;
    this.manufactureTextLayout = manufactureTextLayout;
    this.carYearCaptionLayout = carYearCaptionLayout;
    this.carSeatsCapacityLayout = carSeatsCapacityLayout;
    this.ownershipSP = ownershipSP;
    this.etCarMake = etCarMake;
    this.etNoPlate = etNoPlate;
    this.etVehicleDetailsSeatsOfCapacitySpinner = etVehicleDetailsSeatsOfCapacitySpinner;
  }

  /**
   * Returns the same ConstraintLayout that bind received and that wrapper also holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static VehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own root view; the optional
    // attach happens by hand next.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a lookup fails the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static VehicleRegistrationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failing id after a break.
    int id;
    // Every lookup stores its id before searching the root's descendants and breaks on null; the
    // first absent view in this order is the one reported, even if later ones are also absent.
    missingId: {
      id = R.id.appBarLayout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.carColourSpinner;
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.carDecalSampleImageLayout;
      LinearLayout carDecalSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carDecalSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.carDecalUploadBtnLayout;
      LinearLayout carDecalUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carDecalUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.carImageSampleImageLayout;
      LinearLayout carImageSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.carImageUploadBtnLayout;
      LinearLayout carImageUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.carMakerET;
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.carMakerSearchView;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.carModelET;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.carOwnershipStatusSpinner;
      RegistrationSpinner carOwnershipStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carOwnershipStatusSpinner == null) {
        break missingId;
      }

      id = R.id.carSeatsCapacitySpinner;
      RegistrationSpinner carSeatsCapacitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsCapacitySpinner == null) {
        break missingId;
      }

      // Only the presence of the Compose host is checked; nothing about its content is inspected.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; a null result breaks
      // with id set to R.id.includeToolbar.
      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind is not caught here and leaves this method
      // before the remaining lookups run; id still equals R.id.includeToolbar during the call.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      // Lookups of this root's own descendants resume after the included toolbar has been bound.
      id = R.id.licenceExpiresDatePicker;
      RegistrationDatePicker licenceExpiresDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (licenceExpiresDatePicker == null) {
        break missingId;
      }

      id = R.id.licenceExpiresDatePickerContainer;
      FrameLayout licenceExpiresDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenceExpiresDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.manufactureComposeView;
      ComposeView manufactureComposeView = ViewBindings.findChildViewById(rootView, id);
      if (manufactureComposeView == null) {
        break missingId;
      }

      id = R.id.manufactureDateBtn;
      RegistrationDatePicker manufactureDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (manufactureDateBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.plateNoET;
      MvlLabelEditText plateNoET = ViewBindings.findChildViewById(rootView, id);
      if (plateNoET == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Another Compose host, required like the form fields; a layout without it fails here even
      // if every earlier view exists.
      id = R.id.searchCarResultView;
      ComposeView searchCarResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchCarResultView == null) {
        break missingId;
      }

      id = R.id.taxiCompanyArrow;
      ImageView taxiCompanyArrow = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyArrow == null) {
        break missingId;
      }

      id = R.id.taxiCompanyHeaderTV;
      FieldHeader taxiCompanyHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyHeaderTV == null) {
        break missingId;
      }

      // A nested ConstraintLayout, distinct from the root; the same applies to taxiTypeLayout
      // below.
      id = R.id.taxiCompanyLayout;
      ConstraintLayout taxiCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyLayout == null) {
        break missingId;
      }

      id = R.id.taxiCompanySpinner;
      MvlSpinner taxiCompanySpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanySpinner == null) {
        break missingId;
      }

      id = R.id.taxiTypeArrow;
      ImageView taxiTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeArrow == null) {
        break missingId;
      }

      id = R.id.taxiTypeHeaderTV;
      FieldHeader taxiTypeHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeHeaderTV == null) {
        break missingId;
      }

      id = R.id.taxiTypeLayout;
      ConstraintLayout taxiTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeLayout == null) {
        break missingId;
      }

      id = R.id.taxiTypeSpinner;
      MvlSpinner taxiTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeSpinner == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.uploadDescLayout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = R.id.vehicleLicenseSampleImageLayout;
      LinearLayout vehicleLicenseSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.vehicleLicenseUploadBtnLayout;
      LinearLayout vehicleLicenseUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseUploadBtnLayout == null) {
        break missingId;
      }

      // The wrapper is the root view itself.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Lookups resume after wrapper was taken from the root; because that cast sits between
      // lookups, a root of another type fails with ClassCastException once every earlier view has
      // been found, before the later ones are checked.
      id = R.id.carModelAddHintLayout;
      LinearLayout carModelAddHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (carModelAddHintLayout == null) {
        break missingId;
      }

      // This is the container layout; its inner edit text is not bound separately.
      id = R.id.carModelTextLayout;
      TextInputLayout carModelTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (carModelTextLayout == null) {
        break missingId;
      }

      id = R.id.uploadedPhotosLabel;
      TextView uploadedPhotosLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploadedPhotosLabel == null) {
        break missingId;
      }

      // A ProgressBar found by id; this only requires it to exist, not that it is shown.
      id = R.id.licenceExpiresProgress;
      ProgressBar licenceExpiresProgress = ViewBindings.findChildViewById(rootView, id);
      if (licenceExpiresProgress == null) {
        break missingId;
      }

      id = R.id.licenseExpiryTextLayout;
      TextInputLayout licenseExpiryTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseExpiryTextLayout == null) {
        break missingId;
      }

      id = R.id.manufactureTextLayout;
      TextInputLayout manufactureTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (manufactureTextLayout == null) {
        break missingId;
      }

      id = R.id.carYearCaptionLayout;
      TextInputLayout carYearCaptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (carYearCaptionLayout == null) {
        break missingId;
      }

      // A LinearLayout required as well as carSeatsCapacitySpinner and
      // etVehicleDetailsSeatsOfCapacitySpinner; each has its own id.
      id = R.id.carSeatsCapacityLayout;
      LinearLayout carSeatsCapacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsCapacityLayout == null) {
        break missingId;
      }

      id = R.id.ownershipSP;
      RegistrationSpinner ownershipSP = ViewBindings.findChildViewById(rootView, id);
      if (ownershipSP == null) {
        break missingId;
      }

      id = R.id.etCarMake;
      MvlLabelEditText etCarMake = ViewBindings.findChildViewById(rootView, id);
      if (etCarMake == null) {
        break missingId;
      }

      id = R.id.etNoPlate;
      MvlLabelEditText etNoPlate = ViewBindings.findChildViewById(rootView, id);
      if (etNoPlate == null) {
        break missingId;
      }

      // The last lookup; if everything before it succeeded and only this id is absent, the message
      // ends in ":id/etVehicleDetailsSeatsOfCapacitySpinner".
      id = R.id.etVehicleDetailsSeatsOfCapacitySpinner;
      RegistrationSpinner etVehicleDetailsSeatsOfCapacitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleDetailsSeatsOfCapacitySpinner == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; binding_includeToolbar goes where a
      // ToolbarBinding is expected, and wrapper repeats the root passed first.
      return new VehicleRegistrationBinding((ConstraintLayout) rootView, appBarLayout,
          carColourSpinner, carDecalSampleImageLayout, carDecalUploadBtnLayout,
          carImageSampleImageLayout, carImageUploadBtnLayout, carMakerET, carMakerSearchView,
          carModelET, carOwnershipStatusSpinner, carSeatsCapacitySpinner, composeView,
          engineTypeSpinner, binding_includeToolbar, licenceExpiresDatePicker,
          licenceExpiresDatePickerContainer, manufactureComposeView, manufactureDateBtn,
          nestedScrollView, plateNoET, remarksView, saveBtn, searchCarResultView, taxiCompanyArrow,
          taxiCompanyHeaderTV, taxiCompanyLayout, taxiCompanySpinner, taxiTypeArrow,
          taxiTypeHeaderTV, taxiTypeLayout, taxiTypeSpinner, titleTV, uploadDescLayout,
          vehicleLicenseSampleImageLayout, vehicleLicenseUploadBtnLayout, wrapper, carModelAddHintLayout, carModelTextLayout, uploadedPhotosLabel, licenceExpiresProgress, licenseExpiryTextLayout, manufactureTextLayout, carYearCaptionLayout, carSeatsCapacityLayout, ownershipSP, etCarMake, etNoPlate, etVehicleDetailsSeatsOfCapacitySpinner);
    }
    // getResourceName gives the package:type/entry form; for example, if every lookup up to
    // taxiTypeSpinner succeeds and titleTV is absent, id holds R.id.titleTV and the message ends
    // in ":id/titleTV".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a mismatched layout must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
