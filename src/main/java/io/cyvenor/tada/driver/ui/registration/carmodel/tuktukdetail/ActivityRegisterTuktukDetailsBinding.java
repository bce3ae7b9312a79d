package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityRegisterTuktukDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout carImageUploadBtnLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final View carMakerRL;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final View carModelRL;

  @NonNull
  public final View manufactureLayoutBottom;

  @NonNull
  public final View manufactureLayoutTop;

  @NonNull
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView topTV;

  private ActivityRegisterTuktukDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull LinearLayout carImageUploadBtnLayout,
      @NonNull MvlLabelEditText carMakerET, @NonNull View carMakerRL,
      @NonNull MvlLabelEditText carModelET, @NonNull View carModelRL,
      @NonNull View manufactureLayoutBottom, @NonNull View manufactureLayoutTop,
      @NonNull MvlLabelEditText plateNoET, @NonNull MvlPrimaryButton saveBtn,
      @NonNull TextView subTitleTV, @NonNull TextView topTV) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carMakerRL = carMakerRL;
    this.carModelET = carModelET;
    this.carModelRL = carModelRL;
    this.manufactureLayoutBottom = manufactureLayoutBottom;
    this.manufactureLayoutTop = manufactureLayoutTop;
    this.plateNoET = plateNoET;
    this.saveBtn = saveBtn;
    this.subTitleTV = subTitleTV;
    this.topTV = topTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterTuktukDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterTuktukDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_tuktuk_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterTuktukDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.carMakerRL;
      View carMakerRL = ViewBindings.findChildViewById(rootView, id);
      if (carMakerRL == null) {
        break missingId;
      }

      id = R.id.carModelET;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.carModelRL;
      View carModelRL = ViewBindings.findChildViewById(rootView, id);
      if (carModelRL == null) {
        break missingId;
      }

      id = R.id.manufactureLayoutBottom;
      View manufactureLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (manufactureLayoutBottom == null) {
        break missingId;
      }

      id = R.id.manufactureLayoutTop;
      View manufactureLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (manufactureLayoutTop == null) {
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

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.topTV;
      TextView topTV = ViewBindings.findChildViewById(rootView, id);
      if (topTV == null) {
        break missingId;
      }

      return new ActivityRegisterTuktukDetailsBinding((ConstraintLayout) rootView, btnNext,
        carImageUploadBtnLayout, carMakerET, carMakerRL, carModelET, carModelRL,
        manufactureLayoutBottom, manufactureLayoutTop, plateNoET, saveBtn, subTitleTV, topTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
