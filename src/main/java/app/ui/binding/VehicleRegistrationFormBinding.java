/*
 * Binds a vehicle registration form and exposes its parts as public final fields. A
 * ConstraintLayout root holds an app bar, an included toolbar, a scroll view, text inputs,
 * spinners, a date picker, an upload button, sample-image rows, three ComposeView hosts and a save
 * button. inflate builds the tree from one layout and passes its root to bind. bind looks up
 * thirty children by id in alphabetical order, binds the included toolbar through ToolbarBinding
 * and reuses the root as wrapper. It constructs the binding only when every lookup succeeds and
 * otherwise throws an exception naming the first missing id. Nothing here reads or writes form
 * values.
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

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VehicleRegistrationFormBinding implements ViewBinding {
  /**
   * The root of the inflated form. bind makes sure it is a ConstraintLayout by casting it before
   * construction, and wrapper holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final MvlLabelEditText carMakerEdit;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelEdit;

  @NonNull
  public final MvlLabelEditText carModelYearEdit;

  @NonNull
  public final LinearLayout carPhotoSampleImageLayout;

  @NonNull
  public final UploadImageButton carPictureFrontImageBtn;

  /**
   * One of three ComposeView hosts in this form, along with remarksView and searchCarResultView.
   * The binding only holds them and sets no content.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final MvlLabelEditText engineCCEdit;

  @NonNull
  public final MvlLabelEditText engineMakeEdit;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final MvlLabelEditText holderNameEdit;

  /**
   * A nested binding rather than a view. bind locates the root of the included layout and wraps it
   * with ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RegistrationDatePicker issuanceDatePicker;

  @NonNull
  public final RegistrationSpinner licensePlateColourSpinner;

  @NonNull
  public final RegistrationSpinner licensePlateProvinceSpinner;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MvlLabelEditText ownerNameEdit;

  @NonNull
  public final RegistrationSpinner ownershipStatusSpinner;

  @NonNull
  public final MvlLabelEditText plateNumberEdit;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MvlLabelEditText vehicleIdentificationEdit;

  @NonNull
  public final LinearLayout vehicleRegisterSampleImageLayout;

  @NonNull
  public final TextView vehicleRegisterUploadBtnLabel;

  @NonNull
  public final LinearLayout vehicleRegisterUploadBtnsLayout;

  /**
   * Not a child that was looked up: bind assigns the root itself here, so wrapper, rootView and
   * getRoot all refer to one object.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Private and reached only through bind, which passes the root plus thirty-one non-null views or
   * bindings in the declared field order. The constructor stores them without checking them.
   */
  private VehicleRegistrationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull RegistrationSpinner carColourSpinner,
      @NonNull MvlLabelEditText carMakerEdit, @NonNull MvlSearchCarLabelEditText carMakerSearchView,
      @NonNull MvlLabelEditText carModelEdit, @NonNull MvlLabelEditText carModelYearEdit,
      @NonNull LinearLayout carPhotoSampleImageLayout,
      @NonNull UploadImageButton carPictureFrontImageBtn, @NonNull ComposeView composeView,
      @NonNull LinearLayout descLayout, @NonNull MvlLabelEditText engineCCEdit,
      @NonNull MvlLabelEditText engineMakeEdit, @NonNull RegistrationSpinner engineTypeSpinner,
      @NonNull MvlLabelEditText holderNameEdit, @NonNull ToolbarBinding includeToolbar,
      @NonNull RegistrationDatePicker issuanceDatePicker,
      @NonNull RegistrationSpinner licensePlateColourSpinner,
      @NonNull RegistrationSpinner licensePlateProvinceSpinner,
      @NonNull NestedScrollView nestedScrollView, @NonNull MvlLabelEditText ownerNameEdit,
      @NonNull RegistrationSpinner ownershipStatusSpinner, @NonNull MvlLabelEditText plateNumberEdit,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveBtn,
      @NonNull ComposeView searchCarResultView, @NonNull TextView titleText,
      @NonNull MvlLabelEditText vehicleIdentificationEdit,
      @NonNull LinearLayout vehicleRegisterSampleImageLayout,
      @NonNull TextView vehicleRegisterUploadBtnLabel,
      @NonNull LinearLayout vehicleRegisterUploadBtnsLayout,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.carColourSpinner = carColourSpinner;
    this.carMakerEdit = carMakerEdit;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelEdit = carModelEdit;
    this.carModelYearEdit = carModelYearEdit;
    this.carPhotoSampleImageLayout = carPhotoSampleImageLayout;
    this.carPictureFrontImageBtn = carPictureFrontImageBtn;
    this.composeView = composeView;
    this.descLayout = descLayout;
    this.engineCCEdit = engineCCEdit;
    this.engineMakeEdit = engineMakeEdit;
    this.engineTypeSpinner = engineTypeSpinner;
    this.holderNameEdit = holderNameEdit;
    this.includeToolbar = includeToolbar;
    this.issuanceDatePicker = issuanceDatePicker;
    this.licensePlateColourSpinner = licensePlateColourSpinner;
    this.licensePlateProvinceSpinner = licensePlateProvinceSpinner;
    this.nestedScrollView = nestedScrollView;
    this.ownerNameEdit = ownerNameEdit;
    this.ownershipStatusSpinner = ownershipStatusSpinner;
    this.plateNumberEdit = plateNumberEdit;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleText = titleText;
    this.vehicleIdentificationEdit = vehicleIdentificationEdit;
    this.vehicleRegisterSampleImageLayout = vehicleRegisterSampleImageLayout;
    this.vehicleRegisterUploadBtnLabel = vehicleRegisterUploadBtnLabel;
    this.vehicleRegisterUploadBtnsLayout = vehicleRegisterUploadBtnsLayout;
    this.wrapper = wrapper;
  }

  /**
   * Returns the object that is also stored in wrapper, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflater has no parent to resolve the root's layout
   * attributes against, and nothing is attached.
   */
  @NonNull
  public static VehicleRegistrationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the form's root rather than parent.
    // Passing parent still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(2131558541, parent, false);
    // Attaching by hand keeps the return value as the form root. When attachToParent is true,
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a root that was inflated elsewhere, as long as it is a ConstraintLayout
   * containing every id below.
   */
  @NonNull
  public static VehicleRegistrationFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when the block is left early id names exactly the
    // view that failed. For example, a form lacking only saveBtn reports saveBtn after
    // twenty-three earlier lookups succeed.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById infers its result type from the variable. A view with this id but of
      // another class fails the assignment with ClassCastException instead of reaching the null
      // check.
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.carColourSpinner;
      // This lookup and the other four RegistrationSpinner lookups differ only in id. If two ids
      // were swapped in the layout, the wrong spinner would be bound with no error.
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.carMakerEdit;
      // Nine fields share the MvlLabelEditText type, so only the id tells them apart. A mixed-up
      // id in the layout binds silently to the wrong input.
      MvlLabelEditText carMakerEdit = ViewBindings.findChildViewById(rootView, id);
      if (carMakerEdit == null) {
        break missingId;
      }

      id = R.id.carMakerSearchView;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.carModelEdit;
      MvlLabelEditText carModelEdit = ViewBindings.findChildViewById(rootView, id);
      if (carModelEdit == null) {
        break missingId;
      }

      id = R.id.carModelYearEdit;
      MvlLabelEditText carModelYearEdit = ViewBindings.findChildViewById(rootView, id);
      if (carModelYearEdit == null) {
        break missingId;
      }

      id = R.id.carPhotoSampleImageLayout;
      LinearLayout carPhotoSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carPhotoSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.carPictureFrontImageBtn;
      UploadImageButton carPictureFrontImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (carPictureFrontImageBtn == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.engineCCEdit;
      MvlLabelEditText engineCCEdit = ViewBindings.findChildViewById(rootView, id);
      if (engineCCEdit == null) {
        break missingId;
      }

      id = R.id.engineMakeEdit;
      MvlLabelEditText engineMakeEdit = ViewBindings.findChildViewById(rootView, id);
      if (engineMakeEdit == null) {
        break missingId;
      }

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.holderNameEdit;
      MvlLabelEditText holderNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (holderNameEdit == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View because only ToolbarBinding.bind needs it; the toolbar's own
      // children are not resolved here.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs after id was last set to the id of the include, so a failure inside
      // ToolbarBinding.bind does not pass through this method's missing-view message.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      // Lookups resume after the toolbar binding. id is reset first, so later failures again
      // report their own name.
      id = R.id.issuanceDatePicker;
      RegistrationDatePicker issuanceDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (issuanceDatePicker == null) {
        break missingId;
      }

      id = R.id.licensePlateColourSpinner;
      RegistrationSpinner licensePlateColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateColourSpinner == null) {
        break missingId;
      }

      id = R.id.licensePlateProvinceSpinner;
      RegistrationSpinner licensePlateProvinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateProvinceSpinner == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The scroll view is bound like any other child. findChildViewById searches the whole tree
      // under the root, so views nested inside the scroll view are still found directly from
      // rootView.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ownerNameEdit;
      MvlLabelEditText ownerNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameEdit == null) {
        break missingId;
      }

      id = R.id.ownershipStatusSpinner;
      RegistrationSpinner ownershipStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ownershipStatusSpinner == null) {
        break missingId;
      }

      id = R.id.plateNumberEdit;
      MvlLabelEditText plateNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (plateNumberEdit == null) {
        break missingId;
      }

      id = R.id.remarksView;
      // remarksView and searchCarResultView are found the same way as composeView. All three are
      // required, so a layout that drops any of them fails here rather than later.
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.searchCarResultView;
      ComposeView searchCarResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchCarResultView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vehicleIdentificationEdit;
      MvlLabelEditText vehicleIdentificationEdit = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdentificationEdit == null) {
        break missingId;
      }

      id = R.id.vehicleRegisterSampleImageLayout;
      // This layout and carPhotoSampleImageLayout are bound the same way. The binding exposes
      // these containers, not their children.
      LinearLayout vehicleRegisterSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegisterSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.vehicleRegisterUploadBtnLabel;
      TextView vehicleRegisterUploadBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegisterUploadBtnLabel == null) {
        break missingId;
      }

      id = R.id.vehicleRegisterUploadBtnsLayout;
      // Last of the thirty lookups; once it succeeds, no further id can fail.
      LinearLayout vehicleRegisterUploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegisterUploadBtnsLayout == null) {
        break missingId;
      }

      // wrapper is the root itself, cast here after all lookups. This cast leaves id unchanged, so
      // a root of another class throws ClassCastException rather than the missing-view message.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Arguments must follow the constructor's parameter order. Several share a type, so a swap
      // would still compile and bind views to the wrong fields.
      return new VehicleRegistrationFormBinding((ConstraintLayout) rootView, appBarLayout,
          carColourSpinner, carMakerEdit, carMakerSearchView, carModelEdit, carModelYearEdit,
          carPhotoSampleImageLayout, carPictureFrontImageBtn, composeView, descLayout,
          engineCCEdit, engineMakeEdit, engineTypeSpinner, holderNameEdit, binding_includeToolbar,
          issuanceDatePicker, licensePlateColourSpinner, licensePlateProvinceSpinner,
          nestedScrollView, ownerNameEdit, ownershipStatusSpinner, plateNumberEdit, remarksView,
          saveBtn, searchCarResultView, titleText, vehicleIdentificationEdit,
          vehicleRegisterSampleImageLayout, vehicleRegisterUploadBtnLabel,
          vehicleRegisterUploadBtnsLayout, wrapper);
    }
    // Reached only by an early break. getResourceName converts the numeric id into a name, so the
    // message shows the view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that the layout lacks a view this binding requires; no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
