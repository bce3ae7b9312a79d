package io.cyvenor.tada.driver.ui.registration.carmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.custom.OnlineToggleToolBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityRegistrationDgCarModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout carDecalSampleImageLayout;

  @NonNull
  public final LinearLayout carDecalUploadBtnLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final EditText carModelEditText;

  @NonNull
  public final RadioGroup carRadioGroup;

  @NonNull
  public final RadioButton iVRDNoRadioB;

  @NonNull
  public final RadioGroup iVRDRadioG;

  @NonNull
  public final RadioButton iVRDYesRadioB;

  @NonNull
  public final Group ivrdGroup;

  @NonNull
  public final EditText manufacturerEditText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MvlPrimaryButton nextButton;

  @NonNull
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final OnlineToggleToolBar toolbar;

  private ActivityRegistrationDgCarModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout carDecalSampleImageLayout,
      @NonNull LinearLayout carDecalUploadBtnLayout, @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull EditText carModelEditText, @NonNull RadioGroup carRadioGroup,
      @NonNull RadioButton iVRDNoRadioB, @NonNull RadioGroup iVRDRadioG,
      @NonNull RadioButton iVRDYesRadioB, @NonNull Group ivrdGroup,
      @NonNull EditText manufacturerEditText, @NonNull NestedScrollView nestedScrollView,
      @NonNull MvlPrimaryButton nextButton, @NonNull MvlLabelEditText plateNoET,
      @NonNull MvlPrimaryButton saveBtn, @NonNull ComposeView searchCarResultView,
      @NonNull TextView titleTV, @NonNull OnlineToggleToolBar toolbar) {
    this.rootView = rootView;
    this.carDecalSampleImageLayout = carDecalSampleImageLayout;
    this.carDecalUploadBtnLayout = carDecalUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.carModelEditText = carModelEditText;
    this.carRadioGroup = carRadioGroup;
    this.iVRDNoRadioB = iVRDNoRadioB;
    this.iVRDRadioG = iVRDRadioG;
    this.iVRDYesRadioB = iVRDYesRadioB;
    this.ivrdGroup = ivrdGroup;
    this.manufacturerEditText = manufacturerEditText;
    this.nestedScrollView = nestedScrollView;
    this.nextButton = nextButton;
    this.plateNoET = plateNoET;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationDgCarModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationDgCarModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_dg_car_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationDgCarModelBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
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

      id = R.id.carModelEditText;
      EditText carModelEditText = ViewBindings.findChildViewById(rootView, id);
      if (carModelEditText == null) {
        break missingId;
      }

      id = R.id.carRadioGroup;
      RadioGroup carRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (carRadioGroup == null) {
        break missingId;
      }

      id = R.id.iVRDNoRadioB;
      RadioButton iVRDNoRadioB = ViewBindings.findChildViewById(rootView, id);
      if (iVRDNoRadioB == null) {
        break missingId;
      }

      id = R.id.iVRDRadioG;
      RadioGroup iVRDRadioG = ViewBindings.findChildViewById(rootView, id);
      if (iVRDRadioG == null) {
        break missingId;
      }

      id = R.id.iVRDYesRadioB;
      RadioButton iVRDYesRadioB = ViewBindings.findChildViewById(rootView, id);
      if (iVRDYesRadioB == null) {
        break missingId;
      }

      id = R.id.ivrdGroup;
      Group ivrdGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivrdGroup == null) {
        break missingId;
      }

      id = R.id.manufacturerEditText;
      EditText manufacturerEditText = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerEditText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MvlPrimaryButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      OnlineToggleToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRegistrationDgCarModelBinding((ConstraintLayout) rootView,
        carDecalSampleImageLayout, carDecalUploadBtnLayout, carMakerET, carMakerSearchView,
        carModelET, carModelEditText, carRadioGroup, iVRDNoRadioB, iVRDRadioG, iVRDYesRadioB,
        ivrdGroup, manufacturerEditText, nestedScrollView, nextButton, plateNoET, saveBtn,
        searchCarResultView, titleTV, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
