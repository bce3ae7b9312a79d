package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityRegistrationDgVaccinatedStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout checkRecordLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contactDescLayout;

  @NonNull
  public final EditText editTextBackSide;

  @NonNull
  public final EditText editTextBackSidePreview;

  @NonNull
  public final EditText editTextFrontSide;

  @NonNull
  public final EditText editTextFrontSidePreview;

  @NonNull
  public final TextView externalRecordUrlText;

  @NonNull
  public final LinearLayout imageUploadGuideLayout;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveButton;

  @NonNull
  public final TextView screenTitleText;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final RegistrationSpinner statusSpinner;

  @NonNull
  public final Spinner statusSpinnerBack;

  @NonNull
  public final View tapEraseIcon1;

  @NonNull
  public final View tapEraseIcon2;

  @NonNull
  public final View uploadButtons;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final RadioGroup uploadDriverGuide;

  @NonNull
  public final RadioGroup uploadDriverGuideCloseButton;

  @NonNull
  public final RadioGroup uploadDriverGuideLayout;

  @NonNull
  public final RadioGroup uploadDriverGuideSampleImage;

  @NonNull
  public final RadioGroup uploadDriverGuideSampleLayout;

  @NonNull
  public final RadioGroup uploadDriverGuideSpace;

  @NonNull
  public final Button uploadDriverSampleCameraButton;

  @NonNull
  public final Button uploadDriverSampleGalleryButton;

  @NonNull
  public final Button uploadGuideCloseButton;

  @NonNull
  public final UploadImageButton vaccinatedProofImageButton;

  @NonNull
  public final RegistrationDatePicker vaccineDatePicker;

  private ActivityRegistrationDgVaccinatedStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout checkRecordLayout,
      @NonNull ImageButton closeButton, @NonNull LinearLayout contactDescLayout,
      @NonNull EditText editTextBackSide, @NonNull EditText editTextBackSidePreview,
      @NonNull EditText editTextFrontSide, @NonNull EditText editTextFrontSidePreview,
      @NonNull TextView externalRecordUrlText, @NonNull LinearLayout imageUploadGuideLayout,
      @NonNull LinearLayout sampleImageLayout, @NonNull MvlPrimaryButton saveButton,
      @NonNull TextView screenTitleText, @NonNull Button skipButton,
      @NonNull RegistrationSpinner statusSpinner, @NonNull Spinner statusSpinnerBack,
      @NonNull View tapEraseIcon1, @NonNull View tapEraseIcon2, @NonNull View uploadButtons,
      @NonNull LinearLayout uploadDescLayout, @NonNull RadioGroup uploadDriverGuide,
      @NonNull RadioGroup uploadDriverGuideCloseButton, @NonNull RadioGroup uploadDriverGuideLayout,
      @NonNull RadioGroup uploadDriverGuideSampleImage,
      @NonNull RadioGroup uploadDriverGuideSampleLayout, @NonNull RadioGroup uploadDriverGuideSpace,
      @NonNull Button uploadDriverSampleCameraButton,
      @NonNull Button uploadDriverSampleGalleryButton, @NonNull Button uploadGuideCloseButton,
      @NonNull UploadImageButton vaccinatedProofImageButton,
      @NonNull RegistrationDatePicker vaccineDatePicker) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.checkRecordLayout = checkRecordLayout;
    this.closeButton = closeButton;
    this.contactDescLayout = contactDescLayout;
    this.editTextBackSide = editTextBackSide;
    this.editTextBackSidePreview = editTextBackSidePreview;
    this.editTextFrontSide = editTextFrontSide;
    this.editTextFrontSidePreview = editTextFrontSidePreview;
    this.externalRecordUrlText = externalRecordUrlText;
    this.imageUploadGuideLayout = imageUploadGuideLayout;
    this.sampleImageLayout = sampleImageLayout;
    this.saveButton = saveButton;
    this.screenTitleText = screenTitleText;
    this.skipButton = skipButton;
    this.statusSpinner = statusSpinner;
    this.statusSpinnerBack = statusSpinnerBack;
    this.tapEraseIcon1 = tapEraseIcon1;
    this.tapEraseIcon2 = tapEraseIcon2;
    this.uploadButtons = uploadButtons;
    this.uploadDescLayout = uploadDescLayout;
    this.uploadDriverGuide = uploadDriverGuide;
    this.uploadDriverGuideCloseButton = uploadDriverGuideCloseButton;
    this.uploadDriverGuideLayout = uploadDriverGuideLayout;
    this.uploadDriverGuideSampleImage = uploadDriverGuideSampleImage;
    this.uploadDriverGuideSampleLayout = uploadDriverGuideSampleLayout;
    this.uploadDriverGuideSpace = uploadDriverGuideSpace;
    this.uploadDriverSampleCameraButton = uploadDriverSampleCameraButton;
    this.uploadDriverSampleGalleryButton = uploadDriverSampleGalleryButton;
    this.uploadGuideCloseButton = uploadGuideCloseButton;
    this.vaccinatedProofImageButton = vaccinatedProofImageButton;
    this.vaccineDatePicker = vaccineDatePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationDgVaccinatedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationDgVaccinatedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_dg_vaccinated_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationDgVaccinatedStatusBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.checkRecordLayout;
      ConstraintLayout checkRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contact_desc_layout;
      LinearLayout contactDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDescLayout == null) {
        break missingId;
      }

      id = R.id.editTextBackSide;
      EditText editTextBackSide = ViewBindings.findChildViewById(rootView, id);
      if (editTextBackSide == null) {
        break missingId;
      }

      id = R.id.editTextBackSidePreview;
      EditText editTextBackSidePreview = ViewBindings.findChildViewById(rootView, id);
      if (editTextBackSidePreview == null) {
        break missingId;
      }

      id = R.id.editTextFrontSide;
      EditText editTextFrontSide = ViewBindings.findChildViewById(rootView, id);
      if (editTextFrontSide == null) {
        break missingId;
      }

      id = R.id.editTextFrontSidePreview;
      EditText editTextFrontSidePreview = ViewBindings.findChildViewById(rootView, id);
      if (editTextFrontSidePreview == null) {
        break missingId;
      }

      id = R.id.externalRecordUrlText;
      TextView externalRecordUrlText = ViewBindings.findChildViewById(rootView, id);
      if (externalRecordUrlText == null) {
        break missingId;
      }

      id = R.id.imageUploadGuideLayout;
      LinearLayout imageUploadGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadGuideLayout == null) {
        break missingId;
      }

      id = R.id.sampleImageLayout;
      LinearLayout sampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MvlPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.screenTitleText;
      TextView screenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (screenTitleText == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.statusSpinner;
      RegistrationSpinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      id = R.id.statusSpinnerBack;
      Spinner statusSpinnerBack = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinnerBack == null) {
        break missingId;
      }

      id = R.id.tapEraseIcon1;
      View tapEraseIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tapEraseIcon1 == null) {
        break missingId;
      }

      id = R.id.tapEraseIcon2;
      View tapEraseIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (tapEraseIcon2 == null) {
        break missingId;
      }

      id = R.id.uploadButtons;
      View uploadButtons = ViewBindings.findChildViewById(rootView, id);
      if (uploadButtons == null) {
        break missingId;
      }

      id = R.id.uploadDescLayout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = R.id.uploadDriverGuide;
      RadioGroup uploadDriverGuide = ViewBindings.findChildViewById(rootView, id);
      if (uploadDriverGuide == null) {
        break missingId;
      }

      id = R.id.uploadDriverGuideCloseButton;
      RadioGroup uploadDriverGuideCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadDriverGuideCloseButton == null) {
        break missingId;
      }

      id = R.id.uploadDriverGuideLayout;
      RadioGroup uploadDriverGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDriverGuideLayout == null) {
        break missingId;
      }

      id = R.id.uploadDriverGuideSampleImage;
      RadioGroup uploadDriverGuideSampleImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadDriverGuideSampleImage == null) {
        break missingId;
      }

      id = R.id.uploadDriverGuideSampleLayout;
      RadioGroup uploadDriverGuideSampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDriverGuideSampleLayout == null) {
        break missingId;
      }

      id = R.id.uploadDriverGuideSpace;
      RadioGroup uploadDriverGuideSpace = ViewBindings.findChildViewById(rootView, id);
      if (uploadDriverGuideSpace == null) {
        break missingId;
      }

      id = R.id.uploadDriverSampleCameraButton;
      Button uploadDriverSampleCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadDriverSampleCameraButton == null) {
        break missingId;
      }

      id = R.id.uploadDriverSampleGalleryButton;
      Button uploadDriverSampleGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadDriverSampleGalleryButton == null) {
        break missingId;
      }

      id = R.id.uploadGuideCloseButton;
      Button uploadGuideCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadGuideCloseButton == null) {
        break missingId;
      }

      id = R.id.vaccinatedProofImageButton;
      UploadImageButton vaccinatedProofImageButton = ViewBindings.findChildViewById(rootView, id);
      if (vaccinatedProofImageButton == null) {
        break missingId;
      }

      id = R.id.vaccine_date_picker;
      RegistrationDatePicker vaccineDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (vaccineDatePicker == null) {
        break missingId;
      }

      return new ActivityRegistrationDgVaccinatedStatusBinding((ConstraintLayout) rootView,
        backButton, checkRecordLayout, closeButton, contactDescLayout, editTextBackSide,
        editTextBackSidePreview, editTextFrontSide, editTextFrontSidePreview, externalRecordUrlText,
        imageUploadGuideLayout, sampleImageLayout, saveButton, screenTitleText, skipButton,
        statusSpinner, statusSpinnerBack, tapEraseIcon1, tapEraseIcon2, uploadButtons,
        uploadDescLayout, uploadDriverGuide, uploadDriverGuideCloseButton, uploadDriverGuideLayout,
        uploadDriverGuideSampleImage, uploadDriverGuideSampleLayout, uploadDriverGuideSpace,
        uploadDriverSampleCameraButton, uploadDriverSampleGalleryButton, uploadGuideCloseButton,
        vaccinatedProofImageButton, vaccineDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
