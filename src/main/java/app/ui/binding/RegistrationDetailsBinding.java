/*
 * Binds the activity_registration_details layout, a ConstraintLayout screen, to typed fields. Its
 * children include an MvlAppBarLayout, an included toolbar, two RegistrationDatePickers in
 * FrameLayout containers, three ComposeViews, a NestedScrollView, three LinearLayouts, an
 * MvlLabelEditText, a TextView and an MvlPrimaryButton. inflate produces the view tree, and bind
 * resolves each child by id in a fixed sequence, building the binding only after all sixteen
 * lookups succeed. The included toolbar is exposed as its own ToolbarBinding rather than as a raw
 * view. A missing child ends binding with a NullPointerException naming that id, and wrapper is
 * the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final RegistrationDatePicker dateOfExpiryDatePicker;

  @NonNull
  public final FrameLayout dateOfExpiryDatePickerContainer;

  @NonNull
  public final RegistrationDatePicker dateOfissueDatePicker;

  @NonNull
  public final FrameLayout dateOfissueDatePickerContainer;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final ComposeView expiryDateComposeView;

  /**
   * A nested binding rather than a View: the included layout's children are reached through
   * ToolbarBinding's fields.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ComposeView issueDateComposeView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final MvlLabelEditText tdipPlateNumberEditText;

  @NonNull
  public final LinearLayout uploadBtnsLayout;

  @NonNull
  public final TextView uploadTypeTV;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private RegistrationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull RegistrationDatePicker dateOfExpiryDatePicker,
      @NonNull FrameLayout dateOfExpiryDatePickerContainer,
      @NonNull RegistrationDatePicker dateOfissueDatePicker,
      @NonNull FrameLayout dateOfissueDatePickerContainer, @NonNull LinearLayout descLayout,
      @NonNull ComposeView expiryDateComposeView, @NonNull ToolbarBinding includeToolbar,
      @NonNull ComposeView issueDateComposeView, @NonNull NestedScrollView nestedScrollView,
      @NonNull ComposeView remarksView, @NonNull LinearLayout sampleImageLayout,
      @NonNull MvlPrimaryButton saveBtn, @NonNull MvlLabelEditText tdipPlateNumberEditText,
      @NonNull LinearLayout uploadBtnsLayout, @NonNull TextView uploadTypeTV,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dateOfExpiryDatePicker = dateOfExpiryDatePicker;
    this.dateOfExpiryDatePickerContainer = dateOfExpiryDatePickerContainer;
    this.dateOfissueDatePicker = dateOfissueDatePicker;
    this.dateOfissueDatePickerContainer = dateOfissueDatePickerContainer;
    this.descLayout = descLayout;
    this.expiryDateComposeView = expiryDateComposeView;
    this.includeToolbar = includeToolbar;
    this.issueDateComposeView = issueDateComposeView;
    this.nestedScrollView = nestedScrollView;
    this.remarksView = remarksView;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.tdipPlateNumberEditText = tdipPlateNumberEditText;
    this.uploadBtnsLayout = uploadBtnsLayout;
    this.uploadTypeTV = uploadTypeTV;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent. parent,
    // when given, only provides layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_registration_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // If, for instance, saveBtn is absent, the twelve lookups before it succeed and id is
    // R.id.saveBtn when break fires. Execution then jumps past the return to build the message
    // from that id.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById is generic, so its result is cast to the declared type. A view of
      // another type under this id throws ClassCastException here instead of being reported as
      // missing.
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dateOfExpiryDatePicker;
      RegistrationDatePicker dateOfExpiryDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateOfExpiryDatePicker == null) {
        break missingId;
      }

      id = R.id.dateOfExpiryDatePickerContainer;
      FrameLayout dateOfExpiryDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateOfExpiryDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.dateOfissueDatePicker;
      RegistrationDatePicker dateOfissueDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateOfissueDatePicker == null) {
        break missingId;
      }

      id = R.id.dateOfissueDatePickerContainer;
      FrameLayout dateOfissueDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateOfissueDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.expiry_date_compose_view;
      ComposeView expiryDateComposeView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateComposeView == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Held as a plain View and checked for null before wrapping, so a missing include is
      // reported through id like every other child.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarBinding.bind propagates directly and does not go
      // through the missingId message below.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.issue_date_compose_view;
      ComposeView issueDateComposeView = ViewBindings.findChildViewById(rootView, id);
      if (issueDateComposeView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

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

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tdipPlateNumberEditText;
      MvlLabelEditText tdipPlateNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (tdipPlateNumberEditText == null) {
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

      // The root doubles as wrapper, so no lookup is done and id is not changed.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Argument order must match the constructor's parameter list. Neighbours share types (three
      // ComposeViews, three LinearLayouts, two RegistrationDatePickers, two FrameLayouts), so a
      // swap would still compile but wire the wrong view into a field.
      return new RegistrationDetailsBinding((ConstraintLayout) rootView, appBarLayout,
          dateOfExpiryDatePicker, dateOfExpiryDatePickerContainer, dateOfissueDatePicker,
          dateOfissueDatePickerContainer, descLayout, expiryDateComposeView,
          binding_includeToolbar, issueDateComposeView, nestedScrollView, remarksView,
          sampleImageLayout, saveBtn, tdipPlateNumberEditText, uploadBtnsLayout, uploadTypeTV,
          wrapper);
    }
    // Reached only via break. getResourceName gives the id's full name, for example one ending in
    // id/saveBtn in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
