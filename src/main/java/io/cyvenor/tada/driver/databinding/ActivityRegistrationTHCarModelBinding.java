package io.cyvenor.tada.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityRegistrationTHCarModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View carCc;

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
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MvlLabelEditText vehicleIdentificationEdit;

  @NonNull
  public final EditText vehicleIdentificationNumberEdit;

  @NonNull
  public final LinearLayout vehicleRegisterSampleImageLayout;

  private ActivityRegistrationTHCarModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View carCc, @NonNull RegistrationSpinner carColourSpinner,
      @NonNull MvlLabelEditText carMakerEdit, @NonNull MvlSearchCarLabelEditText carMakerSearchView,
      @NonNull MvlLabelEditText carModelEdit,
      @NonNull RegistrationSpinner carOwnershipStatusSpinner,
      @NonNull LinearLayout carPhotoSampleImageLayout,
      @NonNull UploadImageButton carPictureFrontImageBtn,
      @NonNull RegistrationSpinner carSeatsCapacitySpinner, @NonNull TextView carSize,
      @NonNull MvlLabelEditText carSizeDisabledEdit, @NonNull MvlLabelEditText engineCCEdit,
      @NonNull MvlLabelEditText engineMakeEdit, @NonNull MvlLabelEditText enginePowerDisabledEdit,
      @NonNull RegistrationSpinner engineTypeSpinner, @NonNull MvlLabelEditText holderNameEdit,
      @NonNull MvlLabelEditText horsePowerNumberEdit,
      @NonNull RegistrationDatePicker issuanceDatePicker,
      @NonNull RegistrationSpinner licensePlateColourSpinner,
      @NonNull RegistrationSpinner licensePlateProvinceSpinner,
      @NonNull NestedScrollView nestedScrollView, @NonNull MvlLabelEditText ownerNameEdit,
      @NonNull MvlLabelEditText plateNumberEdit, @NonNull MvlPrimaryButton saveBtn,
      @NonNull ComposeView searchCarResultView, @NonNull TextView titleText,
      @NonNull MvlLabelEditText vehicleIdentificationEdit,
      @NonNull EditText vehicleIdentificationNumberEdit,
      @NonNull LinearLayout vehicleRegisterSampleImageLayout) {
    this.rootView = rootView;
    this.carCc = carCc;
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
    this.engineCCEdit = engineCCEdit;
    this.engineMakeEdit = engineMakeEdit;
    this.enginePowerDisabledEdit = enginePowerDisabledEdit;
    this.engineTypeSpinner = engineTypeSpinner;
    this.holderNameEdit = holderNameEdit;
    this.horsePowerNumberEdit = horsePowerNumberEdit;
    this.issuanceDatePicker = issuanceDatePicker;
    this.licensePlateColourSpinner = licensePlateColourSpinner;
    this.licensePlateProvinceSpinner = licensePlateProvinceSpinner;
    this.nestedScrollView = nestedScrollView;
    this.ownerNameEdit = ownerNameEdit;
    this.plateNumberEdit = plateNumberEdit;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleText = titleText;
    this.vehicleIdentificationEdit = vehicleIdentificationEdit;
    this.vehicleIdentificationNumberEdit = vehicleIdentificationNumberEdit;
    this.vehicleRegisterSampleImageLayout = vehicleRegisterSampleImageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationTHCarModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationTHCarModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_th_car_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationTHCarModelBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.carCc;
      View carCc = ViewBindings.findChildViewById(rootView, id);
      if (carCc == null) {
        break missingId;
      }

      id = R.id.carColourSpinner;
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.carMakerEdit;
      MvlLabelEditText carMakerEdit = ViewBindings.findChildViewById(rootView, id);
      if (carMakerEdit == null) {
        break missingId;
      }

      id = R.id.carMakerSearchView;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.carModelEdit;
      MvlLabelEditText carModelEdit = ViewBindings.findChildViewById(rootView, id);
      if (carModelEdit == null) {
        break missingId;
      }

      id = R.id.carOwnershipStatusSpinner;
      RegistrationSpinner carOwnershipStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carOwnershipStatusSpinner == null) {
        break missingId;
      }

      id = R.id.carPhotoSampleImageLayout;
      LinearLayout carPhotoSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carPhotoSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.carPictureFrontImageBtn;
      UploadImageButton carPictureFrontImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (carPictureFrontImageBtn == null) {
        break missingId;
      }

      id = R.id.carSeatsCapacitySpinner;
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

      id = R.id.engineCCEdit;
      MvlLabelEditText engineCCEdit = ViewBindings.findChildViewById(rootView, id);
      if (engineCCEdit == null) {
        break missingId;
      }

      id = R.id.engineMakeEdit;
      MvlLabelEditText engineMakeEdit = ViewBindings.findChildViewById(rootView, id);
      if (engineMakeEdit == null) {
        break missingId;
      }

      id = R.id.engine_power_disabled_edit;
      MvlLabelEditText enginePowerDisabledEdit = ViewBindings.findChildViewById(rootView, id);
      if (enginePowerDisabledEdit == null) {
        break missingId;
      }

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.holderNameEdit;
      MvlLabelEditText holderNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (holderNameEdit == null) {
        break missingId;
      }

      id = R.id.horse_power_number_edit;
      MvlLabelEditText horsePowerNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (horsePowerNumberEdit == null) {
        break missingId;
      }

      id = R.id.issuanceDatePicker;
      RegistrationDatePicker issuanceDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (issuanceDatePicker == null) {
        break missingId;
      }

      id = R.id.licensePlateColourSpinner;
      RegistrationSpinner licensePlateColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateColourSpinner == null) {
        break missingId;
      }

      id = R.id.licensePlateProvinceSpinner;
      RegistrationSpinner licensePlateProvinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateProvinceSpinner == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ownerNameEdit;
      MvlLabelEditText ownerNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameEdit == null) {
        break missingId;
      }

      id = R.id.plateNumberEdit;
      MvlLabelEditText plateNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (plateNumberEdit == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.searchCarResultView;
      ComposeView searchCarResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchCarResultView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vehicleIdentificationEdit;
      MvlLabelEditText vehicleIdentificationEdit = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdentificationEdit == null) {
        break missingId;
      }

      id = R.id.vehicleIdentificationNumberEdit;
      EditText vehicleIdentificationNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdentificationNumberEdit == null) {
        break missingId;
      }

      id = R.id.vehicleRegisterSampleImageLayout;
      LinearLayout vehicleRegisterSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegisterSampleImageLayout == null) {
        break missingId;
      }

      return new ActivityRegistrationTHCarModelBinding((ConstraintLayout) rootView, carCc,
        carColourSpinner, carMakerEdit, carMakerSearchView, carModelEdit, carOwnershipStatusSpinner,
        carPhotoSampleImageLayout, carPictureFrontImageBtn, carSeatsCapacitySpinner, carSize,
        carSizeDisabledEdit, engineCCEdit, engineMakeEdit, enginePowerDisabledEdit,
        engineTypeSpinner, holderNameEdit, horsePowerNumberEdit, issuanceDatePicker,
        licensePlateColourSpinner, licensePlateProvinceSpinner, nestedScrollView, ownerNameEdit,
        plateNumberEdit, saveBtn, searchCarResultView, titleText, vehicleIdentificationEdit,
        vehicleIdentificationNumberEdit, vehicleRegisterSampleImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
