package io.cyvenor.tada.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import io.cyvenor.tada.driver.ui.component.MvlSpinner;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityRegistrationDgVehicleDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final TextView carMakerSearchEmptyText;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final RegistrationSpinner carOwnershipStatusSpinner;

  @NonNull
  public final View carSearchView;

  @NonNull
  public final RegistrationSpinner carSeatsCapacitySpinner;

  @NonNull
  public final TextView carYearText;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final RegistrationDatePicker licenceExpiresDatePicker;

  @NonNull
  public final LinearLayout manufactureLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Spinner ownershipStatusView;

  @NonNull
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final View tabSlideView;

  @NonNull
  public final ImageView taxiCompanyArrow;

  @NonNull
  public final ConstraintLayout taxiCompanyLayout;

  @NonNull
  public final MvlSpinner taxiCompanySpinner;

  @NonNull
  public final ImageView taxiTypeArrow;

  @NonNull
  public final ConstraintLayout taxiTypeLayout;

  @NonNull
  public final MvlSpinner taxiTypeSpinner;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout vehicleLicenseSampleImageLayout;

  private ActivityRegistrationDgVehicleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegistrationSpinner carColourSpinner, @NonNull MvlLabelEditText carMakerET,
      @NonNull TextView carMakerSearchEmptyText,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull RegistrationSpinner carOwnershipStatusSpinner, @NonNull View carSearchView,
      @NonNull RegistrationSpinner carSeatsCapacitySpinner, @NonNull TextView carYearText,
      @NonNull RegistrationSpinner engineTypeSpinner,
      @NonNull RegistrationDatePicker licenceExpiresDatePicker,
      @NonNull LinearLayout manufactureLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull Spinner ownershipStatusView, @NonNull MvlLabelEditText plateNoET,
      @NonNull MvlPrimaryButton saveBtn, @NonNull ComposeView searchCarResultView,
      @NonNull View tabSlideView, @NonNull ImageView taxiCompanyArrow,
      @NonNull ConstraintLayout taxiCompanyLayout, @NonNull MvlSpinner taxiCompanySpinner,
      @NonNull ImageView taxiTypeArrow, @NonNull ConstraintLayout taxiTypeLayout,
      @NonNull MvlSpinner taxiTypeSpinner, @NonNull TextView titleTV,
      @NonNull LinearLayout vehicleLicenseSampleImageLayout) {
    this.rootView = rootView;
    this.carColourSpinner = carColourSpinner;
    this.carMakerET = carMakerET;
    this.carMakerSearchEmptyText = carMakerSearchEmptyText;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.carOwnershipStatusSpinner = carOwnershipStatusSpinner;
    this.carSearchView = carSearchView;
    this.carSeatsCapacitySpinner = carSeatsCapacitySpinner;
    this.carYearText = carYearText;
    this.engineTypeSpinner = engineTypeSpinner;
    this.licenceExpiresDatePicker = licenceExpiresDatePicker;
    this.manufactureLayout = manufactureLayout;
    this.nestedScrollView = nestedScrollView;
    this.ownershipStatusView = ownershipStatusView;
    this.plateNoET = plateNoET;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.tabSlideView = tabSlideView;
    this.taxiCompanyArrow = taxiCompanyArrow;
    this.taxiCompanyLayout = taxiCompanyLayout;
    this.taxiCompanySpinner = taxiCompanySpinner;
    this.taxiTypeArrow = taxiTypeArrow;
    this.taxiTypeLayout = taxiTypeLayout;
    this.taxiTypeSpinner = taxiTypeSpinner;
    this.titleTV = titleTV;
    this.vehicleLicenseSampleImageLayout = vehicleLicenseSampleImageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationDgVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationDgVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_dg_vehicle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationDgVehicleDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.carColourSpinner;
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.carMakerET;
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.carMakerSearchEmptyText;
      TextView carMakerSearchEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchEmptyText == null) {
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

      id = R.id.carSearchView;
      View carSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carSearchView == null) {
        break missingId;
      }

      id = R.id.carSeatsCapacitySpinner;
      RegistrationSpinner carSeatsCapacitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsCapacitySpinner == null) {
        break missingId;
      }

      id = R.id.carYearText;
      TextView carYearText = ViewBindings.findChildViewById(rootView, id);
      if (carYearText == null) {
        break missingId;
      }

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.licenceExpiresDatePicker;
      RegistrationDatePicker licenceExpiresDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (licenceExpiresDatePicker == null) {
        break missingId;
      }

      id = R.id.manufactureLayout;
      LinearLayout manufactureLayout = ViewBindings.findChildViewById(rootView, id);
      if (manufactureLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ownershipStatusView;
      Spinner ownershipStatusView = ViewBindings.findChildViewById(rootView, id);
      if (ownershipStatusView == null) {
        break missingId;
      }

      id = R.id.plateNoET;
      MvlLabelEditText plateNoET = ViewBindings.findChildViewById(rootView, id);
      if (plateNoET == null) {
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

      id = R.id.tabSlideView;
      View tabSlideView = ViewBindings.findChildViewById(rootView, id);
      if (tabSlideView == null) {
        break missingId;
      }

      id = R.id.taxiCompanyArrow;
      ImageView taxiCompanyArrow = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyArrow == null) {
        break missingId;
      }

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

      id = R.id.vehicleLicenseSampleImageLayout;
      LinearLayout vehicleLicenseSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseSampleImageLayout == null) {
        break missingId;
      }

      return new ActivityRegistrationDgVehicleDetailsBinding((ConstraintLayout) rootView,
        carColourSpinner, carMakerET, carMakerSearchEmptyText, carMakerSearchView, carModelET,
        carOwnershipStatusSpinner, carSearchView, carSeatsCapacitySpinner, carYearText,
        engineTypeSpinner, licenceExpiresDatePicker, manufactureLayout, nestedScrollView,
        ownershipStatusView, plateNoET, saveBtn, searchCarResultView, tabSlideView,
        taxiCompanyArrow, taxiCompanyLayout, taxiCompanySpinner, taxiTypeArrow, taxiTypeLayout,
        taxiTypeSpinner, titleTV, vehicleLicenseSampleImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
