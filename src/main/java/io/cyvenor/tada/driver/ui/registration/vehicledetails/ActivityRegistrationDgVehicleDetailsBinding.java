/*
 * Holds typed references to every view of the vehicle details layout, so callers can reach them
 * without repeated lookups. inflate builds the tree from activity_registration_dg_vehicle_details
 * and passes the root to bind. bind looks up each required child by id in a fixed order and either
 * builds the holder with all of them or throws, naming the first id it did not find. All view
 * fields are final and set once in the private constructor, so a holder exists only when every
 * lookup succeeded. The one non-final field, vm, is never set by this class and stays null until a
 * caller assigns it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.EditText;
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
  /**
   * Reached only through getRoot. bind casts the view it receives to ConstraintLayout after all
   * lookups, so binding a root of another type fails with ClassCastException at that point.
   */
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
  public final TextInputLayout carModelL;

  /**
   * carOwnershipStatusET, carOwnershipStatusL, carOwnershipStatusSpinner and ownershipStatusView
   * are four separate views, and each needs its own id in the layout or bind fails.
   */
  @NonNull
  public final AutoCompleteTextView carOwnershipStatusET;

  @NonNull
  public final TextInputLayout carOwnershipStatusL;

  @NonNull
  public final RegistrationSpinner carOwnershipStatusSpinner;

  @NonNull
  public final EditText carPlateNumberET;

  @NonNull
  public final RegistrationSpinner carSeatsCapacitySpinner;

  /**
   * The year field is an AutoCompleteTextView, so it takes both typed text and list suggestions.
   */
  @NonNull
  public final AutoCompleteTextView carYearET;

  @NonNull
  public final TextInputLayout carYearL;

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
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  /**
   * ComposeView hosts Compose content inside this view tree; the holder only keeps the reference.
   */
  @NonNull
  public final ComposeView searchCarResultView;

  /**
   * Typed as plain View, so only View methods are reachable without a cast, and bind accepts any
   * view class under this id.
   */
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

  @NonNull
  public final LinearLayout carDecalUploadBtnLayout;

  @NonNull
  public final LinearLayout carDecalSampleImageLayout;

  @NonNull
  public final LinearLayout carImageSampleImageLayout;

  @NonNull
  public final LinearLayout carImageUploadBtnLayout;

  /**
   * A second ComposeView, for the remarks, found under its own id.
   */
  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final Spinner ownershipStatusView;

  /** The layout variable: the screen's view model. */
  public VehicleDetailsViewModel vm;

  /**
   * Private, so bind is the only way to build a holder; the parameter order must match the
   * argument order of the call at the end of bind.
   */
  private ActivityRegistrationDgVehicleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegistrationSpinner carColourSpinner, @NonNull MvlLabelEditText carMakerET,
      @NonNull TextView carMakerSearchEmptyText,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull TextInputLayout carModelL, @NonNull AutoCompleteTextView carOwnershipStatusET,
      @NonNull TextInputLayout carOwnershipStatusL, @NonNull RegistrationSpinner carOwnershipStatusSpinner,
      @NonNull EditText carPlateNumberET, @NonNull RegistrationSpinner carSeatsCapacitySpinner,
      @NonNull AutoCompleteTextView carYearET, @NonNull TextInputLayout carYearL, @NonNull TextView carYearText,
      @NonNull RegistrationSpinner engineTypeSpinner,
      @NonNull RegistrationDatePicker licenceExpiresDatePicker,
      @NonNull LinearLayout manufactureLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull MvlLabelEditText plateNoET, @NonNull Button registerButton,
      @NonNull MvlPrimaryButton saveBtn, @NonNull ComposeView searchCarResultView,
      @NonNull View tabSlideView, @NonNull ImageView taxiCompanyArrow,
      @NonNull ConstraintLayout taxiCompanyLayout, @NonNull MvlSpinner taxiCompanySpinner,
      @NonNull ImageView taxiTypeArrow, @NonNull ConstraintLayout taxiTypeLayout,
      @NonNull MvlSpinner taxiTypeSpinner, @NonNull TextView titleTV,
      @NonNull LinearLayout vehicleLicenseSampleImageLayout, @NonNull LinearLayout carDecalUploadBtnLayout, @NonNull LinearLayout carDecalSampleImageLayout, @NonNull LinearLayout carImageSampleImageLayout, @NonNull LinearLayout carImageUploadBtnLayout, @NonNull ComposeView remarksView, @NonNull Spinner ownershipStatusView) {
    // Plain stores with no checks; the non-null guarantee rests on bind having found every view.
    this.rootView = rootView;
    this.carColourSpinner = carColourSpinner;
    this.carMakerET = carMakerET;
    this.carMakerSearchEmptyText = carMakerSearchEmptyText;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.carModelL = carModelL;
    this.carOwnershipStatusET = carOwnershipStatusET;
    this.carOwnershipStatusL = carOwnershipStatusL;
    this.carOwnershipStatusSpinner = carOwnershipStatusSpinner;
    this.carPlateNumberET = carPlateNumberET;
    this.carSeatsCapacitySpinner = carSeatsCapacitySpinner;
    this.carYearET = carYearET;
    this.carYearL = carYearL;
    this.carYearText = carYearText;
    this.engineTypeSpinner = engineTypeSpinner;
    this.licenceExpiresDatePicker = licenceExpiresDatePicker;
    this.manufactureLayout = manufactureLayout;
    this.nestedScrollView = nestedScrollView;
    this.plateNoET = plateNoET;
    this.registerButton = registerButton;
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
    this.carDecalUploadBtnLayout = carDecalUploadBtnLayout;
    this.carDecalSampleImageLayout = carDecalSampleImageLayout;
    this.carImageSampleImageLayout = carImageSampleImageLayout;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.remarksView = remarksView;
    this.ownershipStatusView = ownershipStatusView;
  }

  /**
   * Returns the same view that bind received, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationDgVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, since there is no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationDgVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_registration_dg_vehicle_details, parent, false);
    // attachToParent true needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares the lookup path with callers that inflated the layout themselves.
    return bind(root);
  }

  /**
   * Accepts any tree that holds these ids, inflated here or elsewhere; findChildViewById searches
   * below rootView, not rootView itself.
   */
  @NonNull
  public static ActivityRegistrationDgVehicleDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // A labeled block, not a loop: break missingId skips the return and lands on the throw after
    // the block, with id still set to the failing lookup's id.
    missingId: {
      // Each id is assigned before its lookup, so at any break id is the one just searched. If
      // carMakerET is absent, the break follows the second lookup and the message names
      // carMakerET.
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

      id = R.id.carModelL;
      // The lookup's return type is inferred from the local's type, so a view of another class
      // under this id fails with ClassCastException instead of reaching the break.
      TextInputLayout carModelL = ViewBindings.findChildViewById(rootView, id);
      if (carModelL == null) {
        break missingId;
      }

      id = R.id.carOwnershipStatusET;
      AutoCompleteTextView carOwnershipStatusET = ViewBindings.findChildViewById(rootView, id);
      if (carOwnershipStatusET == null) {
        break missingId;
      }

      id = R.id.carOwnershipStatusL;
      TextInputLayout carOwnershipStatusL = ViewBindings.findChildViewById(rootView, id);
      if (carOwnershipStatusL == null) {
        break missingId;
      }

      id = R.id.carOwnershipStatusSpinner;
      RegistrationSpinner carOwnershipStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carOwnershipStatusSpinner == null) {
        break missingId;
      }

      id = R.id.carPlateNumberET;
      EditText carPlateNumberET = ViewBindings.findChildViewById(rootView, id);
      if (carPlateNumberET == null) {
        break missingId;
      }

      id = R.id.carSeatsCapacitySpinner;
      RegistrationSpinner carSeatsCapacitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsCapacitySpinner == null) {
        break missingId;
      }

      id = R.id.carYearET;
      AutoCompleteTextView carYearET = ViewBindings.findChildViewById(rootView, id);
      if (carYearET == null) {
        break missingId;
      }

      id = R.id.carYearL;
      TextInputLayout carYearL = ViewBindings.findChildViewById(rootView, id);
      if (carYearL == null) {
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

      // The scroll container is still looked up by id like any other child; its absence fails the
      // whole bind.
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

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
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
      // Any view class passes here, because the local is a plain View.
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

      // The sample-image and upload-button layouts below are plain LinearLayouts; any child views
      // they hold are not kept by this holder.
      id = R.id.vehicleLicenseSampleImageLayout;
      LinearLayout vehicleLicenseSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.carDecalUploadBtnLayout;
      LinearLayout carDecalUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carDecalUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.carDecalSampleImageLayout;
      LinearLayout carDecalSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carDecalSampleImageLayout == null) {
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

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      // Last lookup: a layout missing only this view still runs every earlier lookup before
      // failing.
      id = R.id.ownershipStatusView;
      Spinner ownershipStatusView = ViewBindings.findChildViewById(rootView, id);
      if (ownershipStatusView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root cast happens here, after the
      // lookups.
      return new ActivityRegistrationDgVehicleDetailsBinding((ConstraintLayout) rootView,
        carColourSpinner, carMakerET, carMakerSearchEmptyText, carMakerSearchView, carModelET,
        carModelL, carOwnershipStatusET, carOwnershipStatusL, carOwnershipStatusSpinner,
        carPlateNumberET, carSeatsCapacitySpinner, carYearET, carYearL, carYearText,
        engineTypeSpinner, licenceExpiresDatePicker, manufactureLayout, nestedScrollView, plateNoET,
        registerButton, saveBtn, searchCarResultView, tabSlideView, taxiCompanyArrow,
        taxiCompanyLayout, taxiCompanySpinner, taxiTypeArrow, taxiTypeLayout, taxiTypeSpinner,
        titleTV, vehicleLicenseSampleImageLayout, carDecalUploadBtnLayout, carDecalSampleImageLayout, carImageSampleImageLayout, carImageUploadBtnLayout, remarksView, ownershipStatusView);
    }
    // getResourceName returns the id's full name in the form package:id/entry, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
