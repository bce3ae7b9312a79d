/*
 * Binds a form layout: a root ConstraintLayout containing an app bar and an included toolbar. It
 * also holds a license spinner and title, front and back UploadImageButtons, several LinearLayout
 * sections, two ComposeViews, a save button, a NestedScrollView wrapper, and ConstraintLayout
 * helpers (a Barrier and a Group). bind looks up sixteen children in a fixed order and wraps the
 * included toolbar in its own ToolbarBinding. It constructs the binding only after every lookup
 * succeeds and otherwise throws a NullPointerException naming the first absent resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

public final class RegistrationFormBinding3 implements ViewBinding {
  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final UploadImageButton backPictureButton;

  @NonNull
  public final LinearLayout descContactLayout;

  @NonNull
  public final UploadImageButton frontPictureButton;

  /**
   * A ConstraintLayout Barrier, which positions other views from the edges of the views it
   * references rather than drawing content.
   */
  @NonNull
  public final Barrier guideLayoutBarrier;

  /**
   * Holds a nested binding for the included toolbar rather than a raw view; bind builds it with
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RegistrationSpinner licenseSpinner;

  @NonNull
  public final TextView licenseTitleTV;

  @NonNull
  public final LinearLayout pdvlSampleImageLayout;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references
   * together.
   */
  @NonNull
  public final Group registrationInputGroup;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveButton;

  /**
   * Filled from the single_pass_view id, so the field name and the layout id differ; search for
   * that id when editing the layout.
   */
  @NonNull
  public final ComposeView oblaVoView;

  @NonNull
  public final LinearLayout tdvlSampleImageLayout;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final NestedScrollView wrapper;

  private RegistrationFormBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull UploadImageButton backPictureButton,
      @NonNull LinearLayout descContactLayout, @NonNull UploadImageButton frontPictureButton,
      @NonNull Barrier guideLayoutBarrier, @NonNull ToolbarBinding includeToolbar,
      @NonNull RegistrationSpinner licenseSpinner, @NonNull TextView licenseTitleTV,
      @NonNull LinearLayout pdvlSampleImageLayout, @NonNull Group registrationInputGroup,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveButton,
      @NonNull ComposeView oblaVoView, @NonNull LinearLayout tdvlSampleImageLayout,
      @NonNull LinearLayout uploadDescLayout, @NonNull NestedScrollView wrapper) {
    // Assigns the root field declared further down; where a field is declared in the class does
    // not affect this assignment.
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.backPictureButton = backPictureButton;
    this.descContactLayout = descContactLayout;
    this.frontPictureButton = frontPictureButton;
    this.guideLayoutBarrier = guideLayoutBarrier;
    this.includeToolbar = includeToolbar;
    this.licenseSpinner = licenseSpinner;
    this.licenseTitleTV = licenseTitleTV;
    this.pdvlSampleImageLayout = pdvlSampleImageLayout;
    this.registrationInputGroup = registrationInputGroup;
    this.remarksView = remarksView;
    this.saveButton = saveButton;
    this.oblaVoView = oblaVoView;
    this.tdvlSampleImageLayout = tdvlSampleImageLayout;
    this.uploadDescLayout = uploadDescLayout;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public static RegistrationFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand if asked, so bind always gets the form root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558519, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_picture_button;
      UploadImageButton backPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (backPictureButton == null) {
        break missingId;
      }

      id = R.id.desc_contact_layout;
      LinearLayout descContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (descContactLayout == null) {
        break missingId;
      }

      id = R.id.front_picture_button;
      UploadImageButton frontPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (frontPictureButton == null) {
        break missingId;
      }

      id = R.id.guide_layout_barrier;
      Barrier guideLayoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (guideLayoutBarrier == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is found as a plain View and only typed once passed to ToolbarBinding.bind; an
      // absent include is reported under include_toolbar before ToolbarBinding.bind runs.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.license_spinner;
      RegistrationSpinner licenseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (licenseSpinner == null) {
        break missingId;
      }

      id = R.id.license_title_t_v;
      TextView licenseTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (licenseTitleTV == null) {
        break missingId;
      }

      id = R.id.pdvl_sample_image_layout;
      LinearLayout pdvlSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdvlSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.registration_input_group;
      // Barrier and Group are ordinary child views in the hierarchy, so the same lookup and null
      // check apply to them.
      Group registrationInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (registrationInputGroup == null) {
        break missingId;
      }

      id = R.id.remarks_view;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.save_button;
      MvlPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.single_pass_view;
      // Looked up by single_pass_view but stored as oblaVoView; if this view is absent, the error
      // names single_pass_view.
      ComposeView oblaVoView = ViewBindings.findChildViewById(rootView, id);
      if (oblaVoView == null) {
        break missingId;
      }

      id = R.id.tdvl_sample_image_layout;
      LinearLayout tdvlSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (tdvlSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.upload_desc_layout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = R.id.wrapper;
      NestedScrollView wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. The root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new RegistrationFormBinding3((ConstraintLayout) rootView, appBarLayout,
          backPictureButton, descContactLayout, frontPictureButton, guideLayoutBarrier,
          binding_includeToolbar, licenseSpinner, licenseTitleTV, pdvlSampleImageLayout,
          registrationInputGroup, remarksView, saveButton, oblaVoView, tdvlSampleImageLayout,
          uploadDescLayout, wrapper);
    }
    // Reached only through a break, with id left at the failing lookup. For example, if
    // save_button is absent the message names save_button, even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
