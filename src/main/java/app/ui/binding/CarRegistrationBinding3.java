/*
 * Gives typed references to every child of a form layout with spinners, text fields, a date
 * picker, a yes/no radio pair, two ComposeView hosts and a save button. A caller either inflates
 * the layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root to bind directly. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent, then throws with that view's resource name. Only when
 * every lookup succeeds does it call the private constructor, which just stores the views. The
 * instance holds no other state, and getRoot returns the same ConstraintLayout that wrapper refers
 * to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

public final class CarRegistrationBinding3 implements ViewBinding {
  /**
   * Root of the inflated tree, reached by callers only through getRoot; bind passes the same
   * object here and to wrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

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

  /**
   * A ComposeView host; bind only locates it, so any Compose content has to be set on it by the
   * caller.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  /**
   * Held as a nested binding rather than a View: bind finds the include's root by id and wraps it
   * with ToolbarBinding.bind, so the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RegistrationDatePicker modelYear;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final RadioGroup rbWavGroup;

  @NonNull
  public final RadioButton rbWavNo;

  @NonNull
  public final RadioButton rbWavYes;

  @NonNull
  public final TextView rvWavDesc;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleTV;

  /**
   * A ConstraintLayout Group is itself a View in the tree; its visibility is applied to the views
   * it references in the layout, so one call can show or hide all of them.
   */
  @NonNull
  public final Group wavGroup;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Private so that instances come only from bind, which has already rejected any null view; the
   * constructor performs no checks of its own.
   */
  private CarRegistrationBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull RegistrationSpinner carColourSpinner,
      @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull RegistrationSpinner carSeatsCapacitySpinner,
      @NonNull RegistrationSpinner classesSpinner, @NonNull ComposeView composeView,
      @NonNull RegistrationSpinner engineTypeSpinner, @NonNull ToolbarBinding includeToolbar,
      @NonNull RegistrationDatePicker modelYear, @NonNull NestedScrollView nestedScrollView,
      @NonNull MvlLabelEditText plateNoET, @NonNull RadioGroup rbWavGroup,
      @NonNull RadioButton rbWavNo, @NonNull RadioButton rbWavYes, @NonNull TextView rvWavDesc,
      @NonNull MvlPrimaryButton saveBtn, @NonNull ComposeView searchCarResultView,
      @NonNull TextView titleTV, @NonNull Group wavGroup, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.carColourSpinner = carColourSpinner;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.carSeatsCapacitySpinner = carSeatsCapacitySpinner;
    this.classesSpinner = classesSpinner;
    this.composeView = composeView;
    this.engineTypeSpinner = engineTypeSpinner;
    this.includeToolbar = includeToolbar;
    this.modelYear = modelYear;
    this.nestedScrollView = nestedScrollView;
    this.plateNoET = plateNoET;
    this.rbWavGroup = rbWavGroup;
    this.rbWavNo = rbWavNo;
    this.rbWavYes = rbWavYes;
    this.rvWavDesc = rvWavDesc;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleTV = titleTV;
    this.wavGroup = wavGroup;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarRegistrationBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarRegistrationBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout_
    // attributes; attaching is left to the explicit addView below. 2131558545 is the layout
    // resource id given to the inflater.
    View root = inflater.inflate(2131558545, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so an incomplete layout fails with the same missing-id
    // exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static CarRegistrationBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in declaration order, and id always holds the id of the lookup just tried, so
    // after a break it names the first missing view. For example, if car_maker_e_t is absent, the
    // two lookups before it succeed and id is left at R.id.car_maker_e_t.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches only the root's children and their subtrees and returns null
      // when nothing matches. The result type is inferred from the variable, so a view of the
      // wrong class throws ClassCastException here rather than producing the missing-id message.
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.car_colour_spinner;
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.car_maker_e_t;
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.car_maker_search_view;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.car_model_e_t;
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

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.engine_type_spinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is fetched as a plain View because only its id is checked here;
      // ToolbarBinding.bind then resolves its children, and anything that call throws propagates
      // past this block unchanged.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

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

      id = R.id.plate_no_e_t;
      MvlLabelEditText plateNoET = ViewBindings.findChildViewById(rootView, id);
      if (plateNoET == null) {
        break missingId;
      }

      id = R.id.rb_wav_group;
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

      id = R.id.rv_wav_desc;
      TextView rvWavDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvWavDesc == null) {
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

      id = R.id.wav_group;
      Group wavGroup = ViewBindings.findChildViewById(rootView, id);
      if (wavGroup == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child search never matches the root
      // view itself; a root that is not a ConstraintLayout throws ClassCastException here, after
      // every lookup has succeeded.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // The root is cast again for the rootView argument, which makes rootView and wrapper the
      // same object.
      return new CarRegistrationBinding3((ConstraintLayout) rootView, appBarLayout, carColourSpinner,
          carMakerET, carMakerSearchView, carModelET, carSeatsCapacitySpinner, classesSpinner,
          composeView, engineTypeSpinner, binding_includeToolbar, modelYear, nestedScrollView,
          plateNoET, rbWavGroup, rbWavNo, rbWavYes, rvWavDesc, saveBtn, searchCarResultView,
          titleTV, wavGroup, wrapper);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, so a missing save_btn gives a message ending in :id/save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
