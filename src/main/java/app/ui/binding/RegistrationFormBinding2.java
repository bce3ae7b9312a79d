/*
 * Binds the registration_form layout to typed fields: two MvlLabelEditText inputs, two
 * UploadImageButton fields, a save button, two ComposeView hosts, a NestedScrollView, a constraint
 * Group and an included toolbar. inflate creates the view tree and hands it to bind. bind looks up
 * fourteen child IDs in a fixed order, passes the included toolbar to ToolbarBinding, and reuses
 * the root for the wrapper field. A single missing child stops binding with an exception that
 * names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;

/**
 * View binding for the registration_form layout.
 */
public final class RegistrationFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout descLayout;

  /**
   * Holds a nested binding for the included toolbar layout rather than a raw View, so callers
   * reach the toolbar's children through that binding.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlLabelEditText nricEdit;

  @NonNull
  public final TextView nricTitleTV;

  /**
   * A ConstraintLayout Group, which controls the visibility of the widgets it references rather
   * than holding children of its own.
   */
  @NonNull
  public final Group registrationInputGroup;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlLabelEditText residentialAddressEdit;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UploadImageButton selectNricBackPictureBtn;

  @NonNull
  public final UploadImageButton selectNricFrontPictureBtn;

  @NonNull
  public final ComposeView oblaVoView;

  /**
   * Same object as rootView. bind fills it by casting the root instead of looking up an ID, so it
   * is never part of the missing-view check.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private RegistrationFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull LinearLayout descLayout,
      @NonNull ToolbarBinding includeToolbar, @NonNull MvlLabelEditText nricEdit,
      @NonNull TextView nricTitleTV, @NonNull Group registrationInputGroup,
      @NonNull ComposeView remarksView, @NonNull MvlLabelEditText residentialAddressEdit,
      @NonNull LinearLayout sampleImageLayout, @NonNull MvlPrimaryButton saveBtn,
      @NonNull NestedScrollView scrollView, @NonNull UploadImageButton selectNricBackPictureBtn,
      @NonNull UploadImageButton selectNricFrontPictureBtn, @NonNull ComposeView oblaVoView,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.descLayout = descLayout;
    this.includeToolbar = includeToolbar;
    this.nricEdit = nricEdit;
    this.nricTitleTV = nricTitleTV;
    this.registrationInputGroup = registrationInputGroup;
    this.remarksView = remarksView;
    this.residentialAddressEdit = residentialAddressEdit;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.selectNricBackPictureBtn = selectNricBackPictureBtn;
    this.selectNricFrontPictureBtn = selectNricFrontPictureBtn;
    this.oblaVoView = oblaVoView;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterward when asked, so bind always gets the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding2 bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id on the view that was missing.
    // For example, if nric_edit is absent, id equals R.id.nric_edit, the exception names it, and
    // the ten lookups after it are skipped.
    missingId: {
      id = R.id.appBarLayout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include's root is found as a plain View and only then handed to ToolbarBinding.bind. A
      // null here still takes the shared missing-ID path with id set to R.id.include_toolbar.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarBinding.bind propagates from this call directly rather
      // than reaching the missingId handler below.
      ToolbarBinding includeToolbarBinding = ToolbarBinding.bind(includeToolbar);

      id = R.id.nric_edit;
      MvlLabelEditText nricEdit = ViewBindings.findChildViewById(rootView, id);
      if (nricEdit == null) {
        break missingId;
      }

      id = R.id.nricTitleTV;
      TextView nricTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (nricTitleTV == null) {
        break missingId;
      }

      id = R.id.registrationInputGroup;
      Group registrationInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (registrationInputGroup == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.residential_address_edit;
      MvlLabelEditText residentialAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (residentialAddressEdit == null) {
        break missingId;
      }

      id = R.id.sample_image_layout;
      LinearLayout sampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageLayout == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_nric_back_picture_btn;
      UploadImageButton selectNricBackPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectNricBackPictureBtn == null) {
        break missingId;
      }

      id = R.id.select_nric_front_picture_btn;
      UploadImageButton selectNricFrontPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectNricFrontPictureBtn == null) {
        break missingId;
      }

      id = R.id.oblaVoView;
      ComposeView oblaVoView = ViewBindings.findChildViewById(rootView, id);
      if (oblaVoView == null) {
        break missingId;
      }

      // Takes the root by cast, not by lookup. id is left at R.id.oblaVoView, but nothing after
      // this line can break to the error path.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Runs only when all fourteen lookups succeed. The casts require the layout's root element
      // to be a ConstraintLayout.
      return new RegistrationFormBinding2((ConstraintLayout) rootView, appBarLayout, descLayout,
          includeToolbarBinding, nricEdit, nricTitleTV, registrationInputGroup, remarksView,
          residentialAddressEdit, sampleImageLayout, saveBtn, scrollView,
          selectNricBackPictureBtn, selectNricFrontPictureBtn, oblaVoView, wrapper);
    }
    // Converts the last attempted numeric ID into its resource name, so the message identifies
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
