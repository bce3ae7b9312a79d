/*
 * Binds a car details form whose root is a ConstraintLayout, exposing twenty public fields:
 * eighteen views found by ID, a nested ToolbarBinding for the included toolbar, and the root again
 * as wrapper. The inflate overloads create the view tree and pass its root to bind, which also
 * accepts a tree inflated elsewhere. bind looks up each child in a fixed order and stops at the
 * first missing one. The private constructor runs only after every lookup succeeds, so a returned
 * instance has no null fields.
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
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

public final class CarInfoBinding implements ViewBinding {
  /**
   * The same object as wrapper, since both are set from the one root view passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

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

  @NonNull
  public final RegistrationSpinner carSeatsNumberSpinner;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  /**
   * A binding for the included toolbar layout rather than a view; the toolbar's own views are
   * reached through it.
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
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleTV;

  /**
   * Always the same object as root; bind fills it by casting rootView rather than by looking up an
   * ID, so no separate wrapper ID is checked.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private CarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MvlAppBarLayout appBarLayout,
      @NonNull RegistrationSpinner carColourSpinner, @NonNull LinearLayout carImageUploadBtnLayout,
      @NonNull MvlLabelEditText carMakerET, @NonNull MvlSearchCarLabelEditText carMakerSearchView,
      @NonNull MvlLabelEditText carModelET, @NonNull RegistrationSpinner carSeatsNumberSpinner,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout descLayout, @NonNull RegistrationSpinner engineTypeSpinner,
      @NonNull ToolbarBinding includeToolbar, @NonNull RegistrationDatePicker manufactureDateBtn,
      @NonNull NestedScrollView nestedScrollView, @NonNull MvlLabelEditText plateNoET,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveBtn,
      @NonNull ComposeView searchCarResultView, @NonNull TextView titleTV,
      @NonNull ConstraintLayout wrapper) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.carColourSpinner = carColourSpinner;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.carSeatsNumberSpinner = carSeatsNumberSpinner;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.descLayout = descLayout;
    this.engineTypeSpinner = engineTypeSpinner;
    this.includeToolbar = includeToolbar;
    this.manufactureDateBtn = manufactureDateBtn;
    this.nestedScrollView = nestedScrollView;
    this.plateNoET = plateNoET;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleTV = titleTV;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout params on the XML root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the call returns the form's own root; with true the
    // inflater would return the parent, which bind could not use.
    View root = inflater.inflate(2131558513, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent when attachToParent is true; a null parent fails at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The order of these lookups only affects the error: if both appBarLayout and saveBtn were
      // absent, the message would name appBarLayout because it is checked first.
      id = R.id.appBarLayout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.carColourSpinner;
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

      id = R.id.carMakerSearchView;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.carModelET;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.carSeatsNumberSpinner;
      RegistrationSpinner carSeatsNumberSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsNumberSpinner == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View because it is handed to ToolbarBinding.bind below instead of
      // being stored directly.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included view is found, so it runs before
      // manufactureDateBtn and the later views are checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.manufactureDateBtn;
      RegistrationDatePicker manufactureDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (manufactureDateBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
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

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // wrapper takes the root itself, not a child, so both this cast and the one in the
      // constructor call need a ConstraintLayout root; any other root type throws
      // ClassCastException.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Arguments must follow the constructor's parameter order; swapping two of the same type,
      // such as the three ComposeViews, would still compile but put views in the wrong fields.
      return new CarInfoBinding((ConstraintLayout) rootView, appBarLayout, carColourSpinner,
          carImageUploadBtnLayout, carMakerET, carMakerSearchView, carModelET,
          carSeatsNumberSpinner, composeView, contentLayout, descLayout, engineTypeSpinner,
          binding_includeToolbar, manufactureDateBtn, nestedScrollView, plateNoET, remarksView,
          saveBtn, searchCarResultView, titleTV, wrapper);
    }
    // Reachable only through a break, which leaves id at the failed lookup; for example, with
    // plateNoET missing, the message ends in id/plateNoET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
