/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeated lookups. The inflate overloads build the hierarchy and hand its root to bind, or a
 * caller passes an existing root to bind directly. bind looks up each required child by id in a
 * fixed order and builds the object only when every lookup finds a view. The root itself doubles
 * as the coordinatorLayout field, and the include_toolbar child is wrapped in its own
 * ToolbarBinding. A missing child stops binding with a NullPointerException that names that
 * child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.FieldHeader;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSpinner;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;

/**
 * Only bind creates instances, because the constructor is private, so every field is non-null once
 * an instance exists. The fields are final, so an instance never changes after construction.
 */
public final class DriverLicenseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it to the same object it stores in coordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final UploadImageButton backPictureButton;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * This is not a separate child. bind assigns the root view itself here, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextView descContactTV;

  @NonNull
  public final UploadImageButton frontPictureButton;

  /**
   * A nested binding rather than a view. ToolbarBinding.bind builds it from the included child
   * found under include_toolbar.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlUnderlineButton laterBtn;

  @NonNull
  public final ImageView license1DescDocIcon;

  @NonNull
  public final TextView license1DescText;

  @NonNull
  public final ImageView license2DescDocIcon;

  @NonNull
  public final TextView license2DescText;

  @NonNull
  public final ImageView licenseArrow;

  @NonNull
  public final FieldHeader licenseHeaderTV;

  @NonNull
  public final MvlSpinner licenseSpinner;

  @NonNull
  public final TextView licenseTitleTV;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveButton;

  /**
   * Declared only as View, so only the base View API is available through this field.
   */
  @NonNull
  public final View view;

  @NonNull
  public final NestedScrollView wrapper;

  private DriverLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull UploadImageButton backPictureButton,
      @NonNull ConstraintLayout buttonLayout, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull TextView descContactTV, @NonNull UploadImageButton frontPictureButton,
      @NonNull ToolbarBinding includeToolbar, @NonNull MvlUnderlineButton laterBtn,
      @NonNull ImageView license1DescDocIcon, @NonNull TextView license1DescText,
      @NonNull ImageView license2DescDocIcon, @NonNull TextView license2DescText,
      @NonNull ImageView licenseArrow, @NonNull FieldHeader licenseHeaderTV,
      @NonNull MvlSpinner licenseSpinner, @NonNull TextView licenseTitleTV,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveButton, @NonNull View view,
      @NonNull NestedScrollView wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backPictureButton = backPictureButton;
    this.buttonLayout = buttonLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.descContactTV = descContactTV;
    this.frontPictureButton = frontPictureButton;
    this.includeToolbar = includeToolbar;
    this.laterBtn = laterBtn;
    this.license1DescDocIcon = license1DescDocIcon;
    this.license1DescText = license1DescText;
    this.license2DescDocIcon = license2DescDocIcon;
    this.license2DescText = license2DescText;
    this.licenseArrow = licenseArrow;
    this.licenseHeaderTV = licenseHeaderTV;
    this.licenseSpinner = licenseSpinner;
    this.licenseTitleTV = licenseTitleTV;
    this.remarksView = remarksView;
    this.saveButton = saveButton;
    this.view = view;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root.
    // attachToRoot stays false, so inflate returns the inflated root, which bind needs, instead of
    // returning the parent.
    View root = inflater.inflate(2131558533, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverLicenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns null when no matching child exists under rootView. Its result is
      // cast to the declared type at this assignment, so a view of another class throws
      // ClassCastException instead of taking the null branch.
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_picture_button;
      UploadImageButton backPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (backPictureButton == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly. A root of any other class therefore
      // throws ClassCastException at this step rather than the missing-view error.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.desc_contact_t_v;
      TextView descContactTV = ViewBindings.findChildViewById(rootView, id);
      if (descContactTV == null) {
        break missingId;
      }

      id = R.id.front_picture_button;
      UploadImageButton frontPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (frontPictureButton == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Reached only after the included view was found, so ToolbarBinding.bind always receives a
      // non-null view.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.later_btn;
      MvlUnderlineButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.license1_desc_doc_icon;
      ImageView license1DescDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (license1DescDocIcon == null) {
        break missingId;
      }

      id = R.id.license1_desc_text;
      TextView license1DescText = ViewBindings.findChildViewById(rootView, id);
      if (license1DescText == null) {
        break missingId;
      }

      id = R.id.license2_desc_doc_icon;
      ImageView license2DescDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (license2DescDocIcon == null) {
        break missingId;
      }

      id = R.id.license2_desc_text;
      TextView license2DescText = ViewBindings.findChildViewById(rootView, id);
      if (license2DescText == null) {
        break missingId;
      }

      id = R.id.license_arrow;
      ImageView licenseArrow = ViewBindings.findChildViewById(rootView, id);
      if (licenseArrow == null) {
        break missingId;
      }

      id = R.id.license_header_t_v;
      FieldHeader licenseHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (licenseHeaderTV == null) {
        break missingId;
      }

      id = R.id.license_spinner;
      MvlSpinner licenseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (licenseSpinner == null) {
        break missingId;
      }

      id = R.id.license_title_t_v;
      TextView licenseTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (licenseTitleTV == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.save_button;
      MvlPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wrapper;
      NestedScrollView wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // All nineteen lookups have succeeded at this point. rootView is cast again, to the same
      // ConstraintLayout already held in coordinatorLayout.
      return new DriverLicenseBinding((ConstraintLayout) rootView, appBarLayout, backPictureButton,
          buttonLayout, coordinatorLayout, descContactTV, frontPictureButton, binding_includeToolbar,
          laterBtn, license1DescDocIcon, license1DescText, license2DescDocIcon, license2DescText,
          licenseArrow, licenseHeaderTV, licenseSpinner, licenseTitleTV, remarksView, saveButton,
          view, wrapper);
    }
    // At this point id still holds the value set just before the failed lookup, so the message
    // names the first child missing in lookup order. For example, if save_button and wrapper are
    // both absent, only the resource name of save_button is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
