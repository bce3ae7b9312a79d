/*
 * Binds the registration form layout, with first and last name fields in EN and TH variants, an ID
 * card number and front picture button, a residential address and an expiry date picker. It also
 * holds a toolbar, two Compose hosts and a save button. inflate builds the tree and passes its
 * root to bind, which checks each required child in order and throws naming the first absent id.
 * The included toolbar is stored not as a view but wrapped in its own ToolbarBinding, and wrapper
 * is the root itself.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;

public final class RegistrationFormBinding4 implements ViewBinding {
  /**
   * The same instance as wrapper and as the view getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  /**
   * bind only finds this host view and sets no content on it; remarksView is handled the same way.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final RegistrationDatePicker expiryDatePicker;

  @NonNull
  public final MvlLabelEditText firstNameENEdit;

  @NonNull
  public final MvlLabelEditText firstNameTHEdit;

  @NonNull
  public final UploadImageButton idCardFrontPictureBtn;

  @NonNull
  public final MvlLabelEditText idCardNumberEdit;

  /**
   * Holds a binding, not a View. bind wraps the included layout's root, so toolbar children are
   * reached through this binding.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlLabelEditText lastNameENEdit;

  @NonNull
  public final MvlLabelEditText lastNameTHEdit;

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
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Receives nineteen references. Only bind calls it, once every lookup and the toolbar binding
   * have succeeded.
   */
  private RegistrationFormBinding4(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull ComposeView composeView,
      @NonNull LinearLayout descLayout, @NonNull RegistrationDatePicker expiryDatePicker,
      @NonNull MvlLabelEditText firstNameENEdit, @NonNull MvlLabelEditText firstNameTHEdit,
      @NonNull UploadImageButton idCardFrontPictureBtn,
      @NonNull MvlLabelEditText idCardNumberEdit, @NonNull ToolbarBinding includeToolbar,
      @NonNull MvlLabelEditText lastNameENEdit, @NonNull MvlLabelEditText lastNameTHEdit,
      @NonNull ComposeView remarksView, @NonNull MvlLabelEditText residentialAddressEdit,
      @NonNull LinearLayout sampleImageLayout, @NonNull MvlPrimaryButton saveBtn,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.composeView = composeView;
    this.descLayout = descLayout;
    this.expiryDatePicker = expiryDatePicker;
    this.firstNameENEdit = firstNameENEdit;
    this.firstNameTHEdit = firstNameTHEdit;
    this.idCardFrontPictureBtn = idCardFrontPictureBtn;
    this.idCardNumberEdit = idCardNumberEdit;
    this.includeToolbar = includeToolbar;
    this.lastNameENEdit = lastNameENEdit;
    this.lastNameTHEdit = lastNameTHEdit;
    this.remarksView = remarksView;
    this.residentialAddressEdit = residentialAddressEdit;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFormBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Returns the root without a parent, to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFormBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. Attaching happens in addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(2131558527, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding4 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is overwritten before each search, so after a break it names the first view not found.
      // For example, with appBarLayout present and composeView absent, id is R.id.composeView.
      id = R.id.appBarLayout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      // The found view must match the class declared here. The generic lookup casts on assignment,
      // so another class under this id throws ClassCastException rather than breaking out.
      id = R.id.expiryDatePicker;
      RegistrationDatePicker expiryDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (expiryDatePicker == null) {
        break missingId;
      }

      id = R.id.firstNameENEdit;
      MvlLabelEditText firstNameENEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameENEdit == null) {
        break missingId;
      }

      id = R.id.firstNameTHEdit;
      MvlLabelEditText firstNameTHEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTHEdit == null) {
        break missingId;
      }

      id = R.id.idCardFrontPictureBtn;
      UploadImageButton idCardFrontPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (idCardFrontPictureBtn == null) {
        break missingId;
      }

      id = R.id.idCardNumberEdit;
      MvlLabelEditText idCardNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumberEdit == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View, because the included layout is bound by its own class; here
      // only its presence is checked.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs in the middle of the sequence. Any exception it throws leaves
      // before the later lookups and does not go through the missing-id error below.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.lastNameENEdit;
      MvlLabelEditText lastNameENEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameENEdit == null) {
        break missingId;
      }

      id = R.id.lastNameTHEdit;
      MvlLabelEditText lastNameTHEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTHEdit == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.residentialAddressEdit;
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is cast without a search, so this step cannot break out. A root of another
      // class throws ClassCastException.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new RegistrationFormBinding4((ConstraintLayout) rootView, appBarLayout, composeView,
          descLayout, expiryDatePicker, firstNameENEdit, firstNameTHEdit, idCardFrontPictureBtn,
          idCardNumberEdit, binding_includeToolbar, lastNameENEdit, lastNameTHEdit, remarksView,
          residentialAddressEdit, sampleImageLayout, saveBtn, scrollView, titleText, wrapper);
    }
    // Converts the id left by the last lookup into a package:id/name string, such as one ending in
    // id/saveBtn, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
