/*
 * Binds a ConstraintLayout-rooted form layout that holds an app bar, an included toolbar, a nested
 * scroll view, two ComposeView hosts, front and back UploadImageButtons, an MvlLabelEditText, a
 * RegistrationDatePicker and a save button. inflate builds the tree and delegates to bind. bind
 * looks up thirteen children by id, wraps the included toolbar view with ToolbarBinding.bind, and
 * takes the wrapper field from the root itself. Construction succeeds only when every lookup
 * succeeds; otherwise a NullPointerException names the first missing id.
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

public final class RegistrationDocumentBinding implements ViewBinding {
  /**
   * Returned by getRoot; wrapper refers to this same object.
   */
  private final ConstraintLayout rootView;

  public final MvlAppBarLayout appBarLayout;

  /**
   * ComposeView hosts Jetpack Compose content inside this view hierarchy; this binding only finds
   * it, and nothing here sets its content.
   */
  public final ComposeView composeView;

  public final LinearLayout descLayout;

  public final UploadImageButton electronicMarkingsBackPictureBtn;

  public final MvlLabelEditText electronicMarkingsEditText;

  public final UploadImageButton electronicMarkingsFrontPictureBtn;

  public final RegistrationDatePicker expiryDatePicker;

  /**
   * Holds the binding produced from the included toolbar view rather than the view itself, so the
   * toolbar's children are reached through its fields.
   */
  public final ToolbarBinding includeToolbar;

  public final NestedScrollView nestedScrollView;

  public final ComposeView remarksView;

  public final LinearLayout sampleImageLayout;

  public final MvlPrimaryButton saveBtn;

  public final TextView titleText;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  public final ConstraintLayout wrapper;

  private RegistrationDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull ComposeView composeView,
      @NonNull LinearLayout descLayout, @NonNull UploadImageButton electronicMarkingsBackPictureBtn,
      @NonNull MvlLabelEditText electronicMarkingsEditText,
      @NonNull UploadImageButton electronicMarkingsFrontPictureBtn,
      @NonNull RegistrationDatePicker expiryDatePicker, @NonNull ToolbarBinding includeToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull ComposeView remarksView,
      @NonNull LinearLayout sampleImageLayout, @NonNull MvlPrimaryButton saveBtn,
      @NonNull TextView titleText, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.composeView = composeView;
    this.descLayout = descLayout;
    this.electronicMarkingsBackPictureBtn = electronicMarkingsBackPictureBtn;
    this.electronicMarkingsEditText = electronicMarkingsEditText;
    this.electronicMarkingsFrontPictureBtn = electronicMarkingsFrontPictureBtn;
    this.expiryDatePicker = expiryDatePicker;
    this.includeToolbar = includeToolbar;
    this.nestedScrollView = nestedScrollView;
    this.remarksView = remarksView;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.titleText = titleText;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view instead of parent; it is attached
    // below only on request, which needs a non-null parent.
    View root = inflater.inflate(2131558565, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationDocumentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the remaining ones and the constructor call. For example, if
    // saveBtn is missing, the eleven lookups before it succeed, id becomes R.id.saveBtn, titleText
    // is never searched, and the exception names saveBtn.
    missingId: {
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

      id = R.id.electronicMarkingsBackPictureBtn;
      UploadImageButton electronicMarkingsBackPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (electronicMarkingsBackPictureBtn == null) {
        break missingId;
      }

      id = R.id.electronicMarkingsEditText;
      MvlLabelEditText electronicMarkingsEditText = ViewBindings.findChildViewById(rootView, id);
      if (electronicMarkingsEditText == null) {
        break missingId;
      }

      id = R.id.electronicMarkingsFrontPictureBtn;
      UploadImageButton electronicMarkingsFrontPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (electronicMarkingsFrontPictureBtn == null) {
        break missingId;
      }

      id = R.id.expiryDatePicker;
      RegistrationDatePicker expiryDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (expiryDatePicker == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Found as a plain View and null-checked here, so a missing include is reported with this
      // id; the typed toolbar fields come from ToolbarBinding.bind on the next line.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Nothing here catches a failure inside ToolbarBinding.bind, so it leaves this method
      // directly rather than through the missing-view message below.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.remarksView;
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // wrapper is the root by cast and comes after all lookups, so a root of another type fails
      // with ClassCastException only once every child has been found; the constructor call repeats
      // the same cast.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new RegistrationDocumentBinding((ConstraintLayout) rootView, appBarLayout, composeView,
          descLayout, electronicMarkingsBackPictureBtn, electronicMarkingsEditText,
          electronicMarkingsFrontPictureBtn, expiryDatePicker, binding_includeToolbar,
          nestedScrollView, remarksView, sampleImageLayout, saveBtn, titleText, wrapper);
    }
    // getResourceName turns the failing id into its full resource name, such as one ending in
    // id/include_toolbar, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
