/*
 * Gives typed, non-null access to every view of a vehicle form layout: spinners, labelled edit
 * fields, a date picker, image upload controls, three Compose hosts and a save button. Both
 * inflate overloads create the layout without attaching it, optionally add it to a parent, and
 * then pass the root to bind. bind looks up each required child in a fixed order and, on the first
 * one absent, throws with that view's resource name. Otherwise it builds the binding through the
 * private constructor, so every instance has all fields set. The toolbar section is held as its
 * own nested ToolbarBinding rather than as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

/**
 * The only way to get an instance is bind, which has already checked every view for null. All view
 * fields are public and final, so callers read them directly but cannot swap them.
 */
public final class CarRegistrationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind stores the same object in wrapper too, so the two fields
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final MvlLabelEditText carMakerEdit;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelEdit;

  @NonNull
  public final RegistrationSpinner carOwnershipStatusSpinner;

  @NonNull
  public final LinearLayout carPhotoSampleImageLayout;

  @NonNull
  public final UploadImageButton carPictureFrontImageBtn;

  @NonNull
  public final RegistrationSpinner carSeatsCapacitySpinner;

  @NonNull
  public final TextView carSize;

  @NonNull
  public final MvlLabelEditText carSizeDisabledEdit;

  /**
   * This is the first of three ComposeView fields. The binding only finds these views; any Compose
   * content has to be set on them by callers.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final MvlLabelEditText engineCCEdit;

  @NonNull
  public final MvlLabelEditText engineMakeEdit;

  @NonNull
  public final MvlLabelEditText enginePowerDisabledEdit;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final MvlLabelEditText holderNameEdit;

  @NonNull
  public final MvlLabelEditText horsePowerNumberEdit;

  /**
   * This is a nested binding, not a view. bind finds the include's root and passes it to
   * ToolbarBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RegistrationDatePicker issuanceDatePicker;

  @NonNull
  public final RegistrationSpinner licensePlateColourSpinner;

  @NonNull
  public final RegistrationSpinner licensePlateProvinceSpinner;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MvlLabelEditText ownerNameEdit;

  @NonNull
  public final MvlLabelEditText plateNumberEdit;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView seatsCapacityErrorTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MvlLabelEditText vehicleIdentificationEdit;

  @NonNull
  public final LinearLayout vehicleRegisterSampleImageLayout;

  @NonNull
  public final TextView vehicleRegisterUploadBtnLabel;

  @NonNull
  public final LinearLayout vehicleRegisterUploadBtnsLayout;

  /**
   * This field is not looked up by id. bind casts rootView to ConstraintLayout and stores it here,
   * so wrapper and getRoot() always return the same object.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Parameters are positional and many share a type, such as the sixteen MvlLabelEditText
   * arguments. A caller passing two of them in swapped order would compile and quietly cross the
   * fields. No null checks run here; they are done in bind before this is called.
   */
  private CarRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull RegistrationSpinner carColourSpinner,
      @NonNull MvlLabelEditText carMakerEdit, @NonNull MvlSearchCarLabelEditText carMakerSearchView,
      @NonNull MvlLabelEditText carModelEdit,
      @NonNull RegistrationSpinner carOwnershipStatusSpinner,
      @NonNull LinearLayout carPhotoSampleImageLayout,
      @NonNull UploadImageButton carPictureFrontImageBtn,
      @NonNull RegistrationSpinner carSeatsCapacitySpinner, @NonNull TextView carSize,
      @NonNull MvlLabelEditText carSizeDisabledEdit, @NonNull ComposeView composeView,
      @NonNull LinearLayout descLayout, @NonNull MvlLabelEditText engineCCEdit,
      @NonNull MvlLabelEditText engineMakeEdit,
      @NonNull MvlLabelEditText enginePowerDisabledEdit,
      @NonNull RegistrationSpinner engineTypeSpinner, @NonNull MvlLabelEditText holderNameEdit,
      @NonNull MvlLabelEditText horsePowerNumberEdit, @NonNull ToolbarBinding includeToolbar,
      @NonNull RegistrationDatePicker issuanceDatePicker,
      @NonNull RegistrationSpinner licensePlateColourSpinner,
      @NonNull RegistrationSpinner licensePlateProvinceSpinner,
      @NonNull NestedScrollView nestedScrollView, @NonNull MvlLabelEditText ownerNameEdit,
      @NonNull MvlLabelEditText plateNumberEdit, @NonNull ComposeView remarksView,
      @NonNull MvlPrimaryButton saveBtn, @NonNull ComposeView searchCarResultView,
      @NonNull TextView seatsCapacityErrorTextView, @NonNull TextView titleText, @NonNull MvlLabelEditText vehicleIdentificationEdit,
      @NonNull LinearLayout vehicleRegisterSampleImageLayout,
      @NonNull TextView vehicleRegisterUploadBtnLabel,
      @NonNull LinearLayout vehicleRegisterUploadBtnsLayout,
      @NonNull ConstraintLayout wrapper) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.carColourSpinner = carColourSpinner;
    this.carMakerEdit = carMakerEdit;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelEdit = carModelEdit;
    this.carOwnershipStatusSpinner = carOwnershipStatusSpinner;
    this.carPhotoSampleImageLayout = carPhotoSampleImageLayout;
    this.carPictureFrontImageBtn = carPictureFrontImageBtn;
    this.carSeatsCapacitySpinner = carSeatsCapacitySpinner;
    this.carSize = carSize;
    this.carSizeDisabledEdit = carSizeDisabledEdit;
    this.composeView = composeView;
    this.descLayout = descLayout;
    this.engineCCEdit = engineCCEdit;
    this.engineMakeEdit = engineMakeEdit;
    this.enginePowerDisabledEdit = enginePowerDisabledEdit;
    this.engineTypeSpinner = engineTypeSpinner;
    this.holderNameEdit = holderNameEdit;
    this.horsePowerNumberEdit = horsePowerNumberEdit;
    this.includeToolbar = includeToolbar;
    this.issuanceDatePicker = issuanceDatePicker;
    this.licensePlateColourSpinner = licensePlateColourSpinner;
    this.licensePlateProvinceSpinner = licensePlateProvinceSpinner;
    this.nestedScrollView = nestedScrollView;
    this.ownerNameEdit = ownerNameEdit;
    this.plateNumberEdit = plateNumberEdit;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.seatsCapacityErrorTextView = seatsCapacityErrorTextView;
    this.titleText = titleText;
    this.vehicleIdentificationEdit = vehicleIdentificationEdit;
    this.vehicleRegisterSampleImageLayout = vehicleRegisterSampleImageLayout;
    this.vehicleRegisterUploadBtnLabel = vehicleRegisterUploadBtnLabel;
    this.vehicleRegisterUploadBtnsLayout = vehicleRegisterUploadBtnsLayout;
    this.wrapper = wrapper;
  }

  /**
   * Returns the ConstraintLayout that inflate created or that was passed to bind. This is the view
   * to place in a hierarchy when attachToParent was false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout attributes into LayoutParams.
   * The caller must add the returned root somewhere itself.
   */
  @NonNull
  public static CarRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CarRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the inflated root, and bind would then search the wrong view. Here the parent
    // only supplies layout params.
    View root = inflater.inflate(2131558542, parent, false);
    if (attachToParent) {
      // The root is added after inflation, so bind below still receives the inflated root rather
      // than parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a view inflated elsewhere. rootView must be a ConstraintLayout that contains every
   * required child id, or this throws.
   */
  @NonNull
  public static CarRegistrationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the id of the view
    // that was not found.
    int id;
    // The labelled block works as a structured jump. Each failed lookup breaks out to the error
    // path after the block, and only a full pass reaches the return inside it.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches rootView's descendants, not rootView itself, and yields null
      // when no descendant has the id. The result type comes from the assignment.
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.car_colour_spinner;
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      // Example: if the layout has no car_maker_edit, id holds R.id.car_maker_edit when this check
      // breaks. Every later lookup is skipped, and the message names only this view even if others
      // are missing too.
      id = R.id.car_maker_edit;
      MvlLabelEditText carMakerEdit = ViewBindings.findChildViewById(rootView, id);
      if (carMakerEdit == null) {
        break missingId;
      }

      id = R.id.car_maker_search_view;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.car_model_edit;
      MvlLabelEditText carModelEdit = ViewBindings.findChildViewById(rootView, id);
      if (carModelEdit == null) {
        break missingId;
      }

      id = R.id.car_ownership_status_spinner;
      RegistrationSpinner carOwnershipStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carOwnershipStatusSpinner == null) {
        break missingId;
      }

      id = R.id.car_photo_sample_image_layout;
      LinearLayout carPhotoSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carPhotoSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.car_picture_front_image_btn;
      UploadImageButton carPictureFrontImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (carPictureFrontImageBtn == null) {
        break missingId;
      }

      id = R.id.car_seats_capacity_spinner;
      RegistrationSpinner carSeatsCapacitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsCapacitySpinner == null) {
        break missingId;
      }

      id = R.id.carSize;
      TextView carSize = ViewBindings.findChildViewById(rootView, id);
      if (carSize == null) {
        break missingId;
      }

      id = R.id.car_size_disabled_edit;
      MvlLabelEditText carSizeDisabledEdit = ViewBindings.findChildViewById(rootView, id);
      if (carSizeDisabledEdit == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.engine_CC_edit;
      MvlLabelEditText engineCCEdit = ViewBindings.findChildViewById(rootView, id);
      if (engineCCEdit == null) {
        break missingId;
      }

      id = R.id.engine_make_edit;
      MvlLabelEditText engineMakeEdit = ViewBindings.findChildViewById(rootView, id);
      if (engineMakeEdit == null) {
        break missingId;
      }

      id = R.id.engine_power_disabled_edit;
      MvlLabelEditText enginePowerDisabledEdit = ViewBindings.findChildViewById(rootView, id);
      if (enginePowerDisabledEdit == null) {
        break missingId;
      }

      id = R.id.engine_type_spinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.holder_name_edit;
      MvlLabelEditText holderNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (holderNameEdit == null) {
        break missingId;
      }

      id = R.id.horse_power_number_edit;
      MvlLabelEditText horsePowerNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (horsePowerNumberEdit == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Found as a plain View, because its children are bound by ToolbarBinding.bind rather than
      // here.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // This runs in the middle of this form's lookups. If ToolbarBinding.bind fails, bind is left
      // before the ids after the include are checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.issuance_date_picker;
      RegistrationDatePicker issuanceDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (issuanceDatePicker == null) {
        break missingId;
      }

      id = R.id.license_plate_colour_spinner;
      RegistrationSpinner licensePlateColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateColourSpinner == null) {
        break missingId;
      }

      id = R.id.license_plate_province_spinner;
      RegistrationSpinner licensePlateProvinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateProvinceSpinner == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.owner_name_edit;
      MvlLabelEditText ownerNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameEdit == null) {
        break missingId;
      }

      id = R.id.plate_number_edit;
      MvlLabelEditText plateNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (plateNumberEdit == null) {
        break missingId;
      }

      id = R.id.remarks_view;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.search_car_result_view;
      ComposeView searchCarResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchCarResultView == null) {
        break missingId;
      }

      id = R.id.seats_capacity_error_text_view;
      TextView seatsCapacityErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (seatsCapacityErrorTextView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vehicle_identification_edit;
      MvlLabelEditText vehicleIdentificationEdit = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdentificationEdit == null) {
        break missingId;
      }

      id = R.id.vehicle_register_sample_image_layout;
      LinearLayout vehicleRegisterSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegisterSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_register_upload_btn_label;
      TextView vehicleRegisterUploadBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegisterUploadBtnLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_register_upload_btns_layout;
      LinearLayout vehicleRegisterUploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegisterUploadBtnsLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById never checks rootView
      // itself. A root that is not a ConstraintLayout throws ClassCastException here, after all
      // lookups have passed.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Argument order must match the constructor's parameter list exactly. rootView is passed a
      // second time, as wrapper, at the end.
      return new CarRegistrationBinding((ConstraintLayout) rootView, appBarLayout, carColourSpinner,
          carMakerEdit, carMakerSearchView, carModelEdit, carOwnershipStatusSpinner,
          carPhotoSampleImageLayout, carPictureFrontImageBtn, carSeatsCapacitySpinner, carSize,
          carSizeDisabledEdit, composeView, descLayout, engineCCEdit, engineMakeEdit,
          enginePowerDisabledEdit, engineTypeSpinner, holderNameEdit, horsePowerNumberEdit,
          binding_includeToolbar, issuanceDatePicker, licensePlateColourSpinner,
          licensePlateProvinceSpinner, nestedScrollView, ownerNameEdit, plateNumberEdit,
          remarksView, saveBtn, searchCarResultView, seatsCapacityErrorTextView, titleText, vehicleIdentificationEdit,
          vehicleRegisterSampleImageLayout, vehicleRegisterUploadBtnLabel,
          vehicleRegisterUploadBtnsLayout, wrapper);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding; a missing required view
    // is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
