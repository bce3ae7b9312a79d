/*
 * Binds the registration_transport_business_license layout, whose children mostly match the
 * national-id registration binding. A certificate-number edit text and a single descLayout stand
 * where that screen has its own number field and two other layouts. inflate creates the tree
 * unattached, optionally adds it to the parent, then calls bind. bind resolves eight children in
 * alphabetical field order and throws NullPointerException naming the first missing id.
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

public final class RegistrationTransportBusinessLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlLabelEditText certificateNumberEditText;

  @NonNull
  public final LinearLayout descLayout;

  /**
   * Looked up under R.id.expiry_date_btn, the same id the national-id binding uses, so this layout
   * has to declare that snake-case id for bind to succeed.
   */
  @NonNull
  public final RegistrationDatePicker expiryDateBtn;

  @NonNull
  public final ProgressBarHeader progressBarHeader;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final LinearLayout uploadBtnsLayout;

  @NonNull
  public final TextView uploadTypeTV;

  private RegistrationTransportBusinessLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlLabelEditText certificateNumberEditText, @NonNull LinearLayout descLayout,
      @NonNull RegistrationDatePicker expiryDateBtn, @NonNull ProgressBarHeader progressBarHeader,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveBtn,
      @NonNull LinearLayout uploadBtnsLayout, @NonNull TextView uploadTypeTV) {
    this.rootView = rootView;
    this.certificateNumberEditText = certificateNumberEditText;
    this.descLayout = descLayout;
    this.expiryDateBtn = expiryDateBtn;
    this.progressBarHeader = progressBarHeader;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.uploadBtnsLayout = uploadBtnsLayout;
    this.uploadTypeTV = uploadTypeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationTransportBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationTransportBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; attachment is done by hand on the next line
    // so root stays the inflated view.
    View root = inflater.inflate(R.layout.registration_transport_business_license, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationTransportBusinessLicenseBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // If certificateNumberEditText is absent, the very first lookup fails and the other seven are
    // never run.
    missingId: {
      id = R.id.certificateNumberEditText;
      MvlLabelEditText certificateNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (certificateNumberEditText == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.expiry_date_btn;
      RegistrationDatePicker expiryDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateBtn == null) {
        break missingId;
      }

      id = R.id.progressBarHeader;
      ProgressBarHeader progressBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHeader == null) {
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

      id = R.id.uploadBtnsLayout;
      LinearLayout uploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnsLayout == null) {
        break missingId;
      }

      id = R.id.uploadTypeTV;
      TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeTV == null) {
        break missingId;
      }

      // All eight children were found by this point; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new RegistrationTransportBusinessLicenseBinding((ConstraintLayout) rootView,
        certificateNumberEditText, descLayout, expiryDateBtn, progressBarHeader, remarksView,
        saveBtn, uploadBtnsLayout, uploadTypeTV);
    }
    // id still holds the failed lookup, so the message names exactly one view, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
