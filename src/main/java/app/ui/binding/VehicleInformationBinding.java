/*
 * Gives typed, non-null access to every view the vehicle information screen uses, so callers avoid
 * repeated lookups. inflate builds the tree from the layout and passes it to bind. bind checks 25
 * required ids one after another and throws on the first that is missing. It wraps the included
 * toolbar in its own ToolbarBinding and passes everything, plus the root as wrapper, to the
 * private constructor. Since every field is final, a binding stays tied to that one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VehicleInformationBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree; wrapper holds the very same object, so either can be
   * used for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final LinearLayout carImageUploadBtnLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelET;

  /**
   * The ComposeView fields host Jetpack Compose content inside this view-based layout. The binding
   * only finds them and sets no content on them.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final MvlLabelEditText horsePowerNumberET;

  /**
   * This is a nested binding built by ToolbarBinding.bind from the view under include_toolbar, so
   * the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RegistrationDatePicker manufactureDateBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final RadioButton rentalAgreementRadioBtn;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout vehicleInformationsImageUploadBtnLayout;

  @NonNull
  public final RadioGroup vehicleInformationsRadioGroup;

  @NonNull
  public final TextView vehicleInformationsTitle;

  @NonNull
  public final TextView vehicleInformationsUneditableText;

  @NonNull
  public final RadioButton vehicleRegistrationCardRadioBtn;

  /**
   * This is the same object as rootView and getRoot(), assigned from the cast root in bind, not
   * looked up by id.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * The constructor is private: instances come only from bind, which has already checked that none
   * of these arguments is null.
   */
  private VehicleInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull RegistrationSpinner carColourSpinner,
      @NonNull LinearLayout carImageUploadBtnLayout, @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout descLayout, @NonNull RegistrationSpinner engineTypeSpinner,
      @NonNull MvlLabelEditText horsePowerNumberET, @NonNull ToolbarBinding includeToolbar,
      @NonNull RegistrationDatePicker manufactureDateBtn, @NonNull NestedScrollView nestedScrollView,
      @NonNull MvlLabelEditText plateNoET, @NonNull ComposeView remarksView,
      @NonNull RadioButton rentalAgreementRadioBtn, @NonNull MvlPrimaryButton saveBtn,
      @NonNull ComposeView searchCarResultView, @NonNull TextView titleTV,
      @NonNull LinearLayout vehicleInformationsImageUploadBtnLayout,
      @NonNull RadioGroup vehicleInformationsRadioGroup,
      @NonNull TextView vehicleInformationsTitle,
      @NonNull TextView vehicleInformationsUneditableText,
      @NonNull RadioButton vehicleRegistrationCardRadioBtn, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.carColourSpinner = carColourSpinner;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.descLayout = descLayout;
    this.engineTypeSpinner = engineTypeSpinner;
    this.horsePowerNumberET = horsePowerNumberET;
    this.includeToolbar = includeToolbar;
    this.manufactureDateBtn = manufactureDateBtn;
    this.nestedScrollView = nestedScrollView;
    this.plateNoET = plateNoET;
    this.remarksView = remarksView;
    this.rentalAgreementRadioBtn = rentalAgreementRadioBtn;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleTV = titleTV;
    this.vehicleInformationsImageUploadBtnLayout = vehicleInformationsImageUploadBtnLayout;
    this.vehicleInformationsRadioGroup = vehicleInformationsRadioGroup;
    this.vehicleInformationsTitle = vehicleInformationsTitle;
    this.vehicleInformationsUneditableText = vehicleInformationsUneditableText;
    this.vehicleRegistrationCardRadioBtn = vehicleRegistrationCardRadioBtn;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while attachToRoot
    // stays false; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_vehicle_information, parent, false);
    // A true attachToParent calls addView on parent directly, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInformationBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // The lookups run in a fixed order, from app_bar_layout down to
    // vehicleRegistrationCardRadioBtn, and the first failure ends the block. For example, if
    // save_btn is the first id absent, the 17 earlier lookups have passed, the block exits there
    // and the exception names save_btn. Later ids such as titleTV are then never checked, so
    // fixing one missing view can reveal the next.
    missingId: {
      id = R.id.app_bar_layout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.carColourSpinner;
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.car_image_upload_btn_layout;
      LinearLayout carImageUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.car_maker_et;
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.car_maker_search_view;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.car_model_et;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.composeView;
      // This is the first of three ComposeView lookups; remarksView and searchCarResultView follow
      // later in the order and are checked the same way.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.horse_power_number_et;
      MvlLabelEditText horsePowerNumberET = ViewBindings.findChildViewById(rootView, id);
      if (horsePowerNumberET == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is first found as a plain View and null-checked like any other id. Only then
      // is it wrapped, so a missing include is reported under include_toolbar.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested ToolbarBinding is what gets stored, so any requirement it has on its own
      // children is applied to this included subtree.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.manufactureDateBtn;
      RegistrationDatePicker manufactureDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (manufactureDateBtn == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.plateNoET;
      MvlLabelEditText plateNoET = ViewBindings.findChildViewById(rootView, id);
      if (plateNoET == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.rentalAgreementRadioBtn;
      RadioButton rentalAgreementRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (rentalAgreementRadioBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.searchCarResultView;
      ComposeView searchCarResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchCarResultView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.vehicle_informations_image_upload_btn_layout;
      LinearLayout vehicleInformationsImageUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInformationsImageUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_informations_radio_group;
      RadioGroup vehicleInformationsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInformationsRadioGroup == null) {
        break missingId;
      }

      id = R.id.vehicle_informations_title;
      TextView vehicleInformationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInformationsTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_informations_uneditable_text;
      TextView vehicleInformationsUneditableText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInformationsUneditableText == null) {
        break missingId;
      }

      id = R.id.vehicleRegistrationCardRadioBtn;
      RadioButton vehicleRegistrationCardRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistrationCardRadioBtn == null) {
        break missingId;
      }

      // The root view itself is the wrapper.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // The root is cast here only after all 25 lookups have succeeded, so a missing child is
      // always reported before a root type other than ConstraintLayout could raise a
      // ClassCastException.
      return new VehicleInformationBinding((ConstraintLayout) rootView, appBarLayout,
          carColourSpinner, carImageUploadBtnLayout, carMakerET, carMakerSearchView, carModelET,
          composeView, contentLayout, descLayout, engineTypeSpinner, horsePowerNumberET,
          binding_includeToolbar, manufactureDateBtn, nestedScrollView, plateNoET, remarksView,
          rentalAgreementRadioBtn, saveBtn, searchCarResultView, titleTV,
          vehicleInformationsImageUploadBtnLayout, vehicleInformationsRadioGroup,
          vehicleInformationsTitle, vehicleInformationsUneditableText,
          vehicleRegistrationCardRadioBtn, wrapper);
    }
    // This is reached only through a break, with id left on the failed lookup. getResourceName
    // converts that int into its resource name, so the thrown NullPointerException names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
