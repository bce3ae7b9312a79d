/*
 * Binds the registration_national_id layout to nine typed children, several of them custom widgets
 * and one a ComposeView. inflate creates the tree unattached, optionally adds it to the parent,
 * and passes the root to bind. bind resolves each child by id, stopping at the first missing one,
 * before calling the private constructor. The binding holds no behaviour of its own; screen code
 * reads the public final fields and getRoot.
 */
package dn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.ProgressBarHeader;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class RegistrationNationalIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is camel-case, but bind looks it up under R.id.expiry_date_btn; every other id here
   * matches its field name.
   */
  @NonNull
  public final RegistrationDatePicker expiryDateBtn;

  @NonNull
  public final MvlLabelEditText nationalIdNumberEditText;

  @NonNull
  public final ProgressBarHeader progressBarHeader;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final LinearLayout uploadBtnsLayout;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final TextView uploadTypeTV;

  private RegistrationNationalIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegistrationDatePicker expiryDateBtn, @NonNull MvlLabelEditText nationalIdNumberEditText,
      @NonNull ProgressBarHeader progressBarHeader, @NonNull ComposeView remarksView,
      @NonNull LinearLayout sampleImageLayout, @NonNull MvlPrimaryButton saveBtn,
      @NonNull LinearLayout uploadBtnsLayout, @NonNull LinearLayout uploadDescLayout,
      @NonNull TextView uploadTypeTV) {
    this.rootView = rootView;
    this.expiryDateBtn = expiryDateBtn;
    this.nationalIdNumberEditText = nationalIdNumberEditText;
    this.progressBarHeader = progressBarHeader;
    this.remarksView = remarksView;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.uploadBtnsLayout = uploadBtnsLayout;
    this.uploadDescLayout = uploadDescLayout;
    this.uploadTypeTV = uploadTypeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationNationalIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationNationalIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams; attaching by hand below keeps root as the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.registration_national_id, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationNationalIdBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // Lookups run in alphabetical order of field names. If both saveBtn and uploadTypeTV are
    // missing, the exception names saveBtn, checked sixth, and uploadTypeTV is never searched.
    missingId: {
      id = R.id.expiry_date_btn;
      RegistrationDatePicker expiryDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateBtn == null) {
        break missingId;
      }

      id = R.id.nationalIdNumberEditText;
      MvlLabelEditText nationalIdNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (nationalIdNumberEditText == null) {
        break missingId;
      }

      id = R.id.progressBarHeader;
      ProgressBarHeader progressBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHeader == null) {
        break missingId;
      }

      id = R.id.remarksView;
      // The ComposeView is found like any other view and returned as is; nothing here sets its
      // content.
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.sampleImageLayout;
      LinearLayout sampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageLayout == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.uploadBtnsLayout;
      LinearLayout uploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnsLayout == null) {
        break missingId;
      }

      id = R.id.uploadDescLayout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = R.id.uploadTypeTV;
      TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeTV == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all nine lookups succeed and throws
      // ClassCastException for any other root type.
      return new RegistrationNationalIdBinding((ConstraintLayout) rootView, expiryDateBtn,
        nationalIdNumberEditText, progressBarHeader, remarksView, sampleImageLayout, saveBtn,
        uploadBtnsLayout, uploadDescLayout, uploadTypeTV);
    }
    // The name comes from the root's Resources in package:type/entry form. A missing date picker
    // therefore shows id/expiry_date_btn after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
