/*
 * Binds the document_upload_insurance layout to 18 typed, final fields. These are insurance front
 * and back image views with their chooser buttons, an insurance id field, an expiry date picker,
 * several Compose views, layouts, labels and two save buttons. inflate creates the view tree and
 * passes it to bind. bind looks up each child by id in field order and returns a binding only when
 * all are found; the first missing id stops the search and is named in the thrown exception. The
 * views stay tied to that one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DocumentUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseBackInsurance;

  @NonNull
  public final Button btnChooseFrontInsurance;

  @NonNull
  public final Button btnSaveRegistration;

  @NonNull
  public final Button btnView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View contactDescriptionTextView;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final EditText etInsuranceId;

  @NonNull
  public final RegistrationDatePicker expiryDateBtn;

  @NonNull
  public final ImageView ivInsuranceBack;

  @NonNull
  public final ImageView ivInsuranceFront;

  @NonNull
  public final ComposeView led;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final TextView singleUploadBtnLabel;

  @NonNull
  public final LinearLayout uploadBtnsLayout;

  @NonNull
  public final TextView uploadTypeTV;

  /**
   * Private, so a binding exists only after bind has found all 18 children non-null.
   */
  private DocumentUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseBackInsurance, @NonNull Button btnChooseFrontInsurance,
      @NonNull Button btnSaveRegistration, @NonNull Button btnView,
      @NonNull ComposeView composeView, @NonNull View contactDescriptionTextView,
      @NonNull LinearLayout descLayout, @NonNull EditText etInsuranceId,
      @NonNull RegistrationDatePicker expiryDateBtn, @NonNull ImageView ivInsuranceBack,
      @NonNull ImageView ivInsuranceFront, @NonNull ComposeView led,
      @NonNull ComposeView remarksView, @NonNull LinearLayout sampleImageLayout,
      @NonNull MvlPrimaryButton saveBtn, @NonNull TextView singleUploadBtnLabel,
      @NonNull LinearLayout uploadBtnsLayout, @NonNull TextView uploadTypeTV) {
    this.rootView = rootView;
    this.btnChooseBackInsurance = btnChooseBackInsurance;
    this.btnChooseFrontInsurance = btnChooseFrontInsurance;
    this.btnSaveRegistration = btnSaveRegistration;
    this.btnView = btnView;
    this.composeView = composeView;
    this.contactDescriptionTextView = contactDescriptionTextView;
    this.descLayout = descLayout;
    this.etInsuranceId = etInsuranceId;
    this.expiryDateBtn = expiryDateBtn;
    this.ivInsuranceBack = ivInsuranceBack;
    this.ivInsuranceFront = ivInsuranceFront;
    this.led = led;
    this.remarksView = remarksView;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.singleUploadBtnLabel = singleUploadBtnLabel;
    this.uploadBtnsLayout = uploadBtnsLayout;
    this.uploadTypeTV = uploadTypeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root for bind instead of the parent.
    View root = inflater.inflate(R.layout.document_upload_insurance, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.btnChooseBackInsurance;
      // The generic result is cast to Button at this assignment. A view of another class under
      // this id throws ClassCastException rather than the missing-view exception.
      Button btnChooseBackInsurance = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseBackInsurance == null) {
        break missingId;
      }

      id = R.id.btnChooseFrontInsurance;
      Button btnChooseFrontInsurance = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFrontInsurance == null) {
        break missingId;
      }

      id = R.id.btnSaveRegistration;
      Button btnSaveRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRegistration == null) {
        break missingId;
      }

      id = R.id.btnView;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.contactDescriptionTextView;
      // Assigned to a View local, so only a null result can stop the binding here.
      View contactDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.etInsuranceId;
      EditText etInsuranceId = ViewBindings.findChildViewById(rootView, id);
      if (etInsuranceId == null) {
        break missingId;
      }

      id = R.id.expiry_date_btn;
      RegistrationDatePicker expiryDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateBtn == null) {
        break missingId;
      }

      id = R.id.ivInsuranceBack;
      ImageView ivInsuranceBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInsuranceBack == null) {
        break missingId;
      }

      id = R.id.ivInsuranceFront;
      ImageView ivInsuranceFront = ViewBindings.findChildViewById(rootView, id);
      if (ivInsuranceFront == null) {
        break missingId;
      }

      id = R.id.led;
      ComposeView led = ViewBindings.findChildViewById(rootView, id);
      if (led == null) {
        break missingId;
      }

      // remarks_view is a different id from composeView, and both ComposeViews must exist.
      id = R.id.remarks_view;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.sampleImageLayout;
      LinearLayout sampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageLayout == null) {
        break missingId;
      }

      // saveBtn is an MvlPrimaryButton, while btnSaveRegistration above is a plain Button. They
      // are separate ids and each must be found.
      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.single_upload_btn_label;
      TextView singleUploadBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (singleUploadBtnLabel == null) {
        break missingId;
      }

      id = R.id.upload_btns_layout;
      LinearLayout uploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnsLayout == null) {
        break missingId;
      }

      id = R.id.upload_type_tv;
      TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeTV == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view. The rootView cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DocumentUploadBinding((ConstraintLayout) rootView, btnChooseBackInsurance,
        btnChooseFrontInsurance, btnSaveRegistration, btnView, composeView,
        contactDescriptionTextView, descLayout, etInsuranceId, expiryDateBtn, ivInsuranceBack,
        ivInsuranceFront, led, remarksView, sampleImageLayout, saveBtn, singleUploadBtnLabel,
        uploadBtnsLayout, uploadTypeTV);
    }
    // Example: if only expiry_date_btn is absent, the first eight lookups pass, id holds
    // R.id.expiry_date_btn, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
