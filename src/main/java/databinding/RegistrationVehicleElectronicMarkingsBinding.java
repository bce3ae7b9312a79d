/*
 * Binds the registration_vehicle_electronic_markings layout to typed fields for its eleven child
 * views plus the ConstraintLayout root. inflate inflates the layout without attaching, adds it to
 * parent only on request, then calls bind. bind resolves the ids in a fixed order and builds the
 * binding only if none is missing. The first missing id becomes a NullPointerException message.
 * Two buttons and two ComposeViews are bound under separate ids, and each one is required.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Final with a private constructor, so every instance comes from bind and has all eleven views.
 */
public final class RegistrationVehicleElectronicMarkingsBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the btnSave id. It is distinct from saveBtn, which has its own id and type, and
   * bind requires both.
   */
  @NonNull
  public final Button btnSave;

  /**
   * One of two ComposeView fields; composeView and remarksView come from separate ids and both
   * must be present.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final UploadImageButton electronicMarkingsBackPictureBtn;

  @NonNull
  public final MvlLabelEditText electronicMarkingsEditText;

  @NonNull
  public final UploadImageButton electronicMarkingsFrontPictureBtn;

  @NonNull
  public final RegistrationDatePicker expiryDatePicker;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Stores references as given; bind has already ensured none is null.
   */
  private RegistrationVehicleElectronicMarkingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ComposeView composeView, @NonNull LinearLayout descLayout,
      @NonNull UploadImageButton electronicMarkingsBackPictureBtn,
      @NonNull MvlLabelEditText electronicMarkingsEditText,
      @NonNull UploadImageButton electronicMarkingsFrontPictureBtn,
      @NonNull RegistrationDatePicker expiryDatePicker, @NonNull ComposeView remarksView,
      @NonNull LinearLayout sampleImageLayout, @NonNull MvlPrimaryButton saveBtn,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.composeView = composeView;
    this.descLayout = descLayout;
    this.electronicMarkingsBackPictureBtn = electronicMarkingsBackPictureBtn;
    this.electronicMarkingsEditText = electronicMarkingsEditText;
    this.electronicMarkingsFrontPictureBtn = electronicMarkingsFrontPictureBtn;
    this.expiryDatePicker = expiryDatePicker;
    this.remarksView = remarksView;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.titleText = titleText;
  }

  /**
   * Returns the stored root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root keeps no parent-derived layout params and is returned
   * detached.
   */
  @NonNull
  public static RegistrationVehicleElectronicMarkingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationVehicleElectronicMarkingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root; with true it would be parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.registration_vehicle_electronic_markings, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as long as it holds every required id.
   */
  @NonNull
  public static RegistrationVehicleElectronicMarkingsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // Each break carries the id currently in id out of this block. Because the block ends in a
    // return, the lines after it run only when a lookup failed.
    missingId: {
      id = R.id.btnSave;
      // The result is cast to Button at this assignment, so a view with this id but another class
      // throws ClassCastException here.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.electronicMarkingsBackPictureBtn;
      UploadImageButton electronicMarkingsBackPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (electronicMarkingsBackPictureBtn == null) {
        break missingId;
      }

      id = R.id.electronicMarkingsEditText;
      MvlLabelEditText electronicMarkingsEditText = ViewBindings.findChildViewById(rootView, id);
      if (electronicMarkingsEditText == null) {
        break missingId;
      }

      id = R.id.electronicMarkingsFrontPictureBtn;
      UploadImageButton electronicMarkingsFrontPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (electronicMarkingsFrontPictureBtn == null) {
        break missingId;
      }

      id = R.id.expiryDatePicker;
      RegistrationDatePicker expiryDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (expiryDatePicker == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.sampleImageLayout;
      LinearLayout sampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageLayout == null) {
        break missingId;
      }

      // Example: if saveBtn is missing but btnSave exists, the first check passes and this one
      // breaks, so the exception names saveBtn.
      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new RegistrationVehicleElectronicMarkingsBinding((ConstraintLayout) rootView, btnSave,
        composeView, descLayout, electronicMarkingsBackPictureBtn, electronicMarkingsEditText,
        electronicMarkingsFrontPictureBtn, expiryDatePicker, remarksView, sampleImageLayout,
        saveBtn, titleText);
    }
    // getResourceName produces the package:type/entry name, for example ending in id/saveBtn, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
