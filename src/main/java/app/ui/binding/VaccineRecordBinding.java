/*
 * Inflates the vaccine_record layout and binds twenty-two named parts of a vaccination-record form
 * under a ConstraintLayout root. These include text views, nested layouts, two ComposeViews, a
 * status spinner, a date picker, two image upload buttons, an EditText, a save button and a next
 * button. inflate loads the layout, optionally attaches it to a parent and delegates to bind,
 * which checks each id in field order and throws on the first one missing. The included toolbar is
 * the only part exposed as a nested binding instead of a view; ToolbarBinding.bind builds it from
 * the found include root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

public final class VaccineRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkRecordButton;

  @NonNull
  public final TextView checkRecordDescText;

  @NonNull
  public final ConstraintLayout checkRecordLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout contactDescLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final TextView externalRecordUrlText;

  @NonNull
  public final LinearLayout imageUploadGuideLayout;

  /**
   * Holds a ToolbarBinding rather than a View: the include's root is found by id and passed to
   * ToolbarBinding.bind, and the toolbar is then reached through the object that call returns.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveButton;

  @NonNull
  public final TextView screenTitleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RegistrationSpinner statusSpinner;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final UploadImageButton vaccinatedProofImageButton;

  @NonNull
  public final RegistrationDatePicker vaccineDatePicker;

  /**
   * Unlike TutorialIntroBinding's wrapper, this one is resolved by its own id among the root's
   * descendants, so it is a ConstraintLayout nested inside rootView, not an alias of it.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * btnSelectImage shares the UploadImageButton type with vaccinatedProofImageButton; both must be
   * present in the layout for bind to succeed.
   */
  @NonNull
  public final UploadImageButton btnSelectImage;

  @NonNull
  public final EditText etExternalRecord;

  @NonNull
  public final Button btnNext;

  /**
   * Private, so instances come only from bind, which passes every argument after a non-null check.
   * Parameter order must match the call in bind because several parameters share a type. Swapping
   * the two UploadImageButton or the two ComposeView arguments would still compile but would bind
   * the wrong views.
   */
  private VaccineRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkRecordButton,
      @NonNull TextView checkRecordDescText, @NonNull ConstraintLayout checkRecordLayout,
      @NonNull ComposeView composeView, @NonNull LinearLayout contactDescLayout,
      @NonNull ConstraintLayout descriptionLayout, @NonNull TextView externalRecordUrlText,
      @NonNull LinearLayout imageUploadGuideLayout, @NonNull ToolbarBinding includeToolbar,
      @NonNull ComposeView remarksView, @NonNull LinearLayout sampleImageLayout,
      @NonNull MvlPrimaryButton saveButton, @NonNull TextView screenTitleText,
      @NonNull ScrollView scrollView, @NonNull RegistrationSpinner statusSpinner,
      @NonNull LinearLayout uploadDescLayout,
      @NonNull UploadImageButton vaccinatedProofImageButton,
      @NonNull RegistrationDatePicker vaccineDatePicker, @NonNull ConstraintLayout wrapper,
      @NonNull UploadImageButton btnSelectImage, @NonNull EditText etExternalRecord,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.checkRecordButton = checkRecordButton;
    this.checkRecordDescText = checkRecordDescText;
    this.checkRecordLayout = checkRecordLayout;
    this.composeView = composeView;
    this.contactDescLayout = contactDescLayout;
    this.descriptionLayout = descriptionLayout;
    this.externalRecordUrlText = externalRecordUrlText;
    this.imageUploadGuideLayout = imageUploadGuideLayout;
    this.includeToolbar = includeToolbar;
    this.remarksView = remarksView;
    this.sampleImageLayout = sampleImageLayout;
    this.saveButton = saveButton;
    this.screenTitleText = screenTitleText;
    this.scrollView = scrollView;
    this.statusSpinner = statusSpinner;
    this.uploadDescLayout = uploadDescLayout;
    this.vaccinatedProofImageButton = vaccinatedProofImageButton;
    this.vaccineDatePicker = vaccineDatePicker;
    this.wrapper = wrapper;
    this.btnSelectImage = btnSelectImage;
    this.etExternalRecord = etExternalRecord;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccineRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root matching layout params, and the manual attach keeps the view passed to
    // bind as the inflated root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.vaccine_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also wrap a view inflated elsewhere, as long as its root is a ConstraintLayout and it
   * contains every id checked below.
   */
  @NonNull
  public static VaccineRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.check_record_button;
      TextView checkRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordButton == null) {
        break missingId;
      }

      id = R.id.check_record_desc_text;
      TextView checkRecordDescText = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordDescText == null) {
        break missingId;
      }

      id = R.id.check_record_layout;
      ConstraintLayout checkRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordLayout == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.contact_desc_layout;
      LinearLayout contactDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDescLayout == null) {
        break missingId;
      }

      id = R.id.description_layout;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.external_record_url_text;
      TextView externalRecordUrlText = ViewBindings.findChildViewById(rootView, id);
      if (externalRecordUrlText == null) {
        break missingId;
      }

      id = R.id.image_upload_guide_layout;
      LinearLayout imageUploadGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadGuideLayout == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View because it is handed whole to ToolbarBinding.bind rather than
      // used directly.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // This call runs in the middle of the chain. Any exception it throws propagates directly
      // without the missingId message, and the ids after it are then never checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.sample_image_layout;
      LinearLayout sampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      MvlPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.screen_title_text;
      TextView screenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (screenTitleText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_spinner;
      RegistrationSpinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      id = R.id.upload_desc_layout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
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

      // wrapper is checked like any other child. A layout whose root itself carried the wrapper id
      // would fail this lookup, because the root is not searched.
      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.btn_select_image;
      UploadImageButton btnSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectImage == null) {
        break missingId;
      }

      id = R.id.et_external_record;
      EditText etExternalRecord = ViewBindings.findChildViewById(rootView, id);
      if (etExternalRecord == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only after all twenty-two checks pass. The cast requires a ConstraintLayout root,
      // or a ClassCastException replaces the missing-view error. binding_includeToolbar fills the
      // includeToolbar slot.
      return new VaccineRecordBinding((ConstraintLayout) rootView, checkRecordButton,
          checkRecordDescText, checkRecordLayout, composeView, contactDescLayout, descriptionLayout,
          externalRecordUrlText, imageUploadGuideLayout, binding_includeToolbar, remarksView,
          sampleImageLayout, saveButton, screenTitleText, scrollView, statusSpinner,
          uploadDescLayout, vaccinatedProofImageButton, vaccineDatePicker, wrapper,
          btnSelectImage, etExternalRecord, btnNext);
    }
    // Example: if et_external_record is absent, the twenty earlier checks pass and id is left at
    // R.id.et_external_record, so the message ends in id/et_external_record. btn_next is then
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
