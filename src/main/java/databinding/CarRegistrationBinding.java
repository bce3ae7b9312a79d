/*
 * Binds the car registration form layout to 26 typed, final fields: spinners, edit texts, date
 * pickers, Compose views, a WAV radio group with its two buttons, layouts and a save button.
 * inflate creates the view tree and passes it to bind. bind looks up each child by id in field
 * order and builds the binding only if every lookup finds a view; the first missing id ends the
 * search and throws. A view found under an id but of the wrong class fails with ClassCastException
 * at its assignment. The binding holds the views of one inflated tree and never looks them up
 * again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CarRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so its lookup below accepts a view of any class under that id.
   */
  @NonNull
  public final View autoCompleteTextView;

  @NonNull
  public final Spinner carClassesSpinner;

  @NonNull
  public final EditText carColourET;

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

  @NonNull
  public final RegistrationSpinner carSeatsCapacitySpinner;

  @NonNull
  public final RegistrationSpinner classesSpinner;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final RegistrationDatePicker manufactureDateBtn;

  @NonNull
  public final RegistrationDatePicker modelYear;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MvlLabelEditText plateNoET;

  /**
   * The radio group and its two buttons are three separate fields and three separate lookups, and
   * all three must exist for bind to succeed.
   */
  @NonNull
  public final RadioGroup rbWavGroup;

  @NonNull
  public final RadioButton rbWavNo;

  @NonNull
  public final RadioButton rbWavYes;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout wavEligibilityGroup;

  /**
   * Private, so instances come only from bind, after all 26 children have been found non-null.
   */
  private CarRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View autoCompleteTextView, @NonNull Spinner carClassesSpinner,
      @NonNull EditText carColourET, @NonNull RegistrationSpinner carColourSpinner,
      @NonNull LinearLayout carImageUploadBtnLayout, @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull RegistrationSpinner carSeatsCapacitySpinner,
      @NonNull RegistrationSpinner classesSpinner, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout descLayout,
      @NonNull RegistrationSpinner engineTypeSpinner,
      @NonNull RegistrationDatePicker manufactureDateBtn, @NonNull RegistrationDatePicker modelYear,
      @NonNull NestedScrollView nestedScrollView, @NonNull MvlLabelEditText plateNoET,
      @NonNull RadioGroup rbWavGroup, @NonNull RadioButton rbWavNo, @NonNull RadioButton rbWavYes,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveBtn,
      @NonNull ComposeView searchCarResultView, @NonNull TextView titleTV,
      @NonNull LinearLayout wavEligibilityGroup) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.carClassesSpinner = carClassesSpinner;
    this.carColourET = carColourET;
    this.carColourSpinner = carColourSpinner;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.carSeatsCapacitySpinner = carSeatsCapacitySpinner;
    this.classesSpinner = classesSpinner;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.descLayout = descLayout;
    this.engineTypeSpinner = engineTypeSpinner;
    this.manufactureDateBtn = manufactureDateBtn;
    this.modelYear = modelYear;
    this.nestedScrollView = nestedScrollView;
    this.plateNoET = plateNoET;
    this.rbWavGroup = rbWavGroup;
    this.rbWavNo = rbWavNo;
    this.rbWavYes = rbWavYes;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleTV = titleTV;
    this.wavEligibilityGroup = wavEligibilityGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is passed as a literal resource id. attachToRoot is false, so inflate returns the
    // inflated root that bind works on.
    View root = inflater.inflate(2131558542, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarRegistrationBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      // There are 26 lookups, in the same order as the constructor's parameters after rootView.
      id = R.id.autoCompleteTextView;
      // Assigned to a View local, so no class is checked here; only a null result stops the
      // binding.
      View autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.carClassesSpinner;
      // The generic result is cast to Spinner at this assignment, so a view of another class with
      // this id throws ClassCastException and does not reach the missing-view message.
      Spinner carClassesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carClassesSpinner == null) {
        break missingId;
      }

      id = R.id.carColourET;
      EditText carColourET = ViewBindings.findChildViewById(rootView, id);
      if (carColourET == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case names. Each R.id constant fills the field given here,
      // so car_colour_spinner fills carColourSpinner.
      id = R.id.car_colour_spinner;
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.carImageUploadBtnLayout;
      LinearLayout carImageUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.carMakerET;
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.car_maker_search_view;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.carModelET;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.car_seats_capacity_spinner;
      RegistrationSpinner carSeatsCapacitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsCapacitySpinner == null) {
        break missingId;
      }

      id = R.id.classes_spinner;
      RegistrationSpinner classesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (classesSpinner == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout is a ConstraintLayout found under the root and is a different view from
      // rootView, even though both are ConstraintLayouts.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.engine_type_spinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.manufactureDateBtn;
      // manufactureDateBtn and modelYear are both RegistrationDatePicker views under separate ids,
      // and each must be present.
      RegistrationDatePicker manufactureDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (manufactureDateBtn == null) {
        break missingId;
      }

      id = R.id.model_year;
      RegistrationDatePicker modelYear = ViewBindings.findChildViewById(rootView, id);
      if (modelYear == null) {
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

      id = R.id.rb_wav_group;
      // The group is looked up on its own. The buttons are then found from rootView, not through
      // the group.
      RadioGroup rbWavGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbWavGroup == null) {
        break missingId;
      }

      id = R.id.rb_wav_no;
      RadioButton rbWavNo = ViewBindings.findChildViewById(rootView, id);
      if (rbWavNo == null) {
        break missingId;
      }

      id = R.id.rb_wav_yes;
      RadioButton rbWavYes = ViewBindings.findChildViewById(rootView, id);
      if (rbWavYes == null) {
        break missingId;
      }

      id = R.id.remarks_view;
      // remarks_view, compose_view and search_car_result_view are three distinct ComposeView ids,
      // and all three must be found.
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.search_car_result_view;
      ComposeView searchCarResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchCarResultView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.wavEligibilityGroup;
      LinearLayout wavEligibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (wavEligibilityGroup == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view. The rootView cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new CarRegistrationBinding((ConstraintLayout) rootView, autoCompleteTextView,
        carClassesSpinner, carColourET, carColourSpinner, carImageUploadBtnLayout, carMakerET,
        carMakerSearchView, carModelET, carSeatsCapacitySpinner, classesSpinner, composeView,
        contentLayout, descLayout, engineTypeSpinner, manufactureDateBtn, modelYear,
        nestedScrollView, plateNoET, rbWavGroup, rbWavNo, rbWavYes, remarksView, saveBtn,
        searchCarResultView, titleTV, wavEligibilityGroup);
    }
    // Example: if only plateNoET is absent, the first 17 lookups pass, id holds R.id.plateNoET,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
