/*
 * Gives typed access to the views of the document_upload screen: toolbar, upload buttons, expiry
 * date row, ownership radio group, two ComposeView hosts and the rest. Inflation goes through the
 * same bind step as binding an existing view. bind searches beneath the root for each of
 * twenty-two ids in alphabetical field order, wraps the included toolbar in its own
 * ToolbarBinding, and stops at the first id it cannot find. The root serves twice, as rootView and
 * as wrapper, so both fields refer to one ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;

public final class DocumentUploadBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also exposed as wrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView descAdditionalInfoTV;

  @NonNull
  public final TextView descContactTV;

  @NonNull
  public final ConstraintLayout expiryDateBtn;

  @NonNull
  public final TextView expiryDateLabelText;

  @NonNull
  public final TextView expiryDateText;

  /**
   * Holds a nested ToolbarBinding built from the view with id include_toolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlUnderlineButton laterBtn;

  @NonNull
  public final FrameLayout middleFrame;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final RadioButton rentalAgreement;

  @NonNull
  public final MvlPrimaryButton saveAndNextBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView singleUploadBtnLabel;

  @NonNull
  public final MvlPrimaryButton takePhotoBtn;

  /**
   * Looked up by the id toolbar, separately from includeToolbar; the two fields are found by
   * different ids.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final LinearLayout uploadBtnsLayout;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final TextView uploadTypeTV;

  @NonNull
  public final RadioButton vehicleLogCard;

  @NonNull
  public final RadioGroup vehicleOwnershipGroup;

  /**
   * Not looked up by id: bind sets it to the root view, so it is always identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Only bind calls this, after every view has been found, so each field is non-null once the
   * binding exists.
   */
  private DocumentUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull ComposeView composeView,
      @NonNull TextView descAdditionalInfoTV, @NonNull TextView descContactTV,
      @NonNull ConstraintLayout expiryDateBtn, @NonNull TextView expiryDateLabelText,
      @NonNull TextView expiryDateText, @NonNull ToolbarBinding includeToolbar,
      @NonNull MvlUnderlineButton laterBtn, @NonNull FrameLayout middleFrame,
      @NonNull ComposeView remarksView, @NonNull RadioButton rentalAgreement,
      @NonNull MvlPrimaryButton saveAndNextBtn, @NonNull ScrollView scrollView,
      @NonNull TextView singleUploadBtnLabel, @NonNull MvlPrimaryButton takePhotoBtn,
      @NonNull ConstraintLayout toolbar, @NonNull LinearLayout uploadBtnsLayout,
      @NonNull LinearLayout uploadDescLayout, @NonNull TextView uploadTypeTV,
      @NonNull RadioButton vehicleLogCard, @NonNull RadioGroup vehicleOwnershipGroup,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.composeView = composeView;
    this.descAdditionalInfoTV = descAdditionalInfoTV;
    this.descContactTV = descContactTV;
    this.expiryDateBtn = expiryDateBtn;
    this.expiryDateLabelText = expiryDateLabelText;
    this.expiryDateText = expiryDateText;
    this.includeToolbar = includeToolbar;
    this.laterBtn = laterBtn;
    this.middleFrame = middleFrame;
    this.remarksView = remarksView;
    this.rentalAgreement = rentalAgreement;
    this.saveAndNextBtn = saveAndNextBtn;
    this.scrollView = scrollView;
    this.singleUploadBtnLabel = singleUploadBtnLabel;
    this.takePhotoBtn = takePhotoBtn;
    this.toolbar = toolbar;
    this.uploadBtnsLayout = uploadBtnsLayout;
    this.uploadDescLayout = uploadDescLayout;
    this.uploadTypeTV = uploadTypeTV;
    this.vehicleLogCard = vehicleLogCard;
    this.vehicleOwnershipGroup = vehicleOwnershipGroup;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater uses parent only to create layout params for the root;
    // attaching happens below by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.document_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadBinding bind(@NonNull View rootView) {
    // At the moment of any break, id holds the resource id that was being searched for, which the
    // message after the block reports.
    int id;
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // Both ComposeView hosts are required; this one uses the camelCase id composeView while the
      // others are snake_case, so the layout id must match exactly.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.desc_additional_info_tv;
      TextView descAdditionalInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (descAdditionalInfoTV == null) {
        break missingId;
      }

      id = R.id.desc_contact_tv;
      TextView descContactTV = ViewBindings.findChildViewById(rootView, id);
      if (descContactTV == null) {
        break missingId;
      }

      id = R.id.expiry_date_btn;
      // expiryDateBtn is typed as ConstraintLayout, not a Button, so the view with this id must be
      // a ConstraintLayout or the assignment throws ClassCastException.
      ConstraintLayout expiryDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateBtn == null) {
        break missingId;
      }

      id = R.id.expiry_date_label_text;
      TextView expiryDateLabelText = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLabelText == null) {
        break missingId;
      }

      id = R.id.expiry_date_text;
      TextView expiryDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateText == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // A missing include stops bind here, before ToolbarBinding.bind would be called with null.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.later_btn;
      MvlUnderlineButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.middle_frame;
      FrameLayout middleFrame = ViewBindings.findChildViewById(rootView, id);
      if (middleFrame == null) {
        break missingId;
      }

      id = R.id.remarks_view;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.rental_agreement;
      RadioButton rentalAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rentalAgreement == null) {
        break missingId;
      }

      id = R.id.save_and_next_btn;
      MvlPrimaryButton saveAndNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAndNextBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.single_upload_btn_label;
      TextView singleUploadBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (singleUploadBtnLabel == null) {
        break missingId;
      }

      id = R.id.take_photo_btn;
      MvlPrimaryButton takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      // A view with id toolbar must exist beneath the root even though the include is found
      // separately; if both are absent, the message names include_toolbar, since it is checked
      // first.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_btns_layout;
      LinearLayout uploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnsLayout == null) {
        break missingId;
      }

      id = R.id.upload_desc_layout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = R.id.upload_type_tv;
      TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeTV == null) {
        break missingId;
      }

      id = R.id.vehicle_log_card;
      RadioButton vehicleLogCard = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLogCard == null) {
        break missingId;
      }

      id = R.id.vehicle_ownership_group;
      // The last lookup; a layout lacking only vehicle_ownership_group passes twenty-one checks
      // before failing here.
      RadioGroup vehicleOwnershipGroup = ViewBindings.findChildViewById(rootView, id);
      if (vehicleOwnershipGroup == null) {
        break missingId;
      }

      // The root itself is taken as wrapper rather than searched for, since findChildViewById
      // looks only beneath the root.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // The root is cast a second time here; a root that is not a ConstraintLayout has already
      // failed at the cast above.
      return new DocumentUploadBinding((ConstraintLayout) rootView, buttonLayout, composeView,
          descAdditionalInfoTV, descContactTV, expiryDateBtn, expiryDateLabelText, expiryDateText,
          binding_includeToolbar, laterBtn, middleFrame, remarksView, rentalAgreement,
          saveAndNextBtn, scrollView, singleUploadBtnLabel, takePhotoBtn, toolbar, uploadBtnsLayout,
          uploadDescLayout, uploadTypeTV, vehicleLogCard, vehicleOwnershipGroup, wrapper);
    }
    // getResourceName yields the full package:type/entry form, so a missing later_btn gives a
    // message ending in id/later_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so exactly one missing id is named even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
