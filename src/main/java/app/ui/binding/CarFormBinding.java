/*
 * Wraps the car_form layout so callers reach its views through typed final fields instead of
 * repeated id lookups. Either inflate overload builds the view tree, then bind walks it once. It
 * finds each required child by id, binds the included toolbar through ToolbarBinding, and passes
 * all the results to the private constructor. If any child is absent, bind stops at the first one
 * in its lookup order and throws with that id's resource name. A binding therefore either holds
 * every view or is never created, and its references stay fixed for its lifetime.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

/**
 * Holds one reference per required view of car_form; the constructor is private, so every instance
 * comes from bind, directly or through inflate.
 */
public final class CarFormBinding implements ViewBinding {
  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final LinearLayout carDecalSampleImageLayout;

  @NonNull
  public final LinearLayout carDecalUploadBtnLayout;

  @NonNull
  public final LinearLayout carImageSampleImageLayout;

  @NonNull
  public final LinearLayout carImageUploadBtnLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final UploadImageButton iVRDApprovalLetterBtn;

  @NonNull
  public final TextView iVRDDescriptionTV;

  @NonNull
  public final RadioButton iVRDNoRadioB;

  @NonNull
  public final RadioGroup iVRDRadioG;

  @NonNull
  public final RadioButton iVRDYesRadioB;

  /**
   * A nested binding for the included toolbar layout rather than a plain view, so the toolbar's
   * own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to each view it references in the
   * layout.
   */
  @NonNull
  public final Group ivrdGroup;

  @NonNull
  public final LinearLayout ivrdUploadDescLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MvlLabelEditText plateNoET;

  /**
   * A ComposeView hosts Compose content; this binding only finds it, and whatever it shows must be
   * set on it by the caller.
   */
  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout uploadDescLayout;

  /**
   * The same object as rootLayout: bind casts the root view to ConstraintLayout and passes it as
   * both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Returned by getRoot; kept private so the root is read only through the ViewBinding interface
   * method.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Only stores the references bind has already found and checked for null; it does no lookups or
   * checks of its own.
   */
  private CarFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull MvlAppBarLayout appBarLayout,
      @NonNull RegistrationSpinner carColourSpinner,
      @NonNull LinearLayout carDecalSampleImageLayout, @NonNull LinearLayout carDecalUploadBtnLayout,
      @NonNull LinearLayout carImageSampleImageLayout,
      @NonNull LinearLayout carImageUploadBtnLayout, @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView,
      @NonNull MvlLabelEditText carModelET, @NonNull RegistrationSpinner engineTypeSpinner,
      @NonNull UploadImageButton iVRDApprovalLetterBtn, @NonNull TextView iVRDDescriptionTV,
      @NonNull RadioButton iVRDNoRadioB, @NonNull RadioGroup iVRDRadioG,
      @NonNull RadioButton iVRDYesRadioB, @NonNull ToolbarBinding includeToolbar,
      @NonNull Group ivrdGroup, @NonNull LinearLayout ivrdUploadDescLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull MvlLabelEditText plateNoET,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveBtn,
      @NonNull ComposeView searchCarResultView, @NonNull TextView titleTV,
      @NonNull LinearLayout uploadDescLayout, @NonNull ConstraintLayout wrapper) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.carColourSpinner = carColourSpinner;
    this.carDecalSampleImageLayout = carDecalSampleImageLayout;
    this.carDecalUploadBtnLayout = carDecalUploadBtnLayout;
    this.carImageSampleImageLayout = carImageSampleImageLayout;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.engineTypeSpinner = engineTypeSpinner;
    this.iVRDApprovalLetterBtn = iVRDApprovalLetterBtn;
    this.iVRDDescriptionTV = iVRDDescriptionTV;
    this.iVRDNoRadioB = iVRDNoRadioB;
    this.iVRDRadioG = iVRDRadioG;
    this.iVRDYesRadioB = iVRDYesRadioB;
    this.includeToolbar = includeToolbar;
    this.ivrdGroup = ivrdGroup;
    this.ivrdUploadDescLayout = ivrdUploadDescLayout;
    this.nestedScrollView = nestedScrollView;
    this.plateNoET = plateNoET;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.titleTV = titleTV;
    this.uploadDescLayout = uploadDescLayout;
    this.wrapper = wrapper;
  }

  /**
   * Returns the root of car_form, the same view passed to bind; adding it to a window or parent is
   * up to the caller unless inflate already attached it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and the
   * caller must place getRoot itself.
   */
  @NonNull
  public static CarFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static CarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which bind
    // needs, while a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.car_form, parent, false);
    // Attaching here, after inflation, keeps the returned view the layout root while still
    // honouring attachToParent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a car_form view tree, whether it was inflated here or elsewhere. Lookups
   * run in a fixed order. For example, if both carModelET and saveBtn are absent, the error names
   * carModelET because it is checked first. The root must be a ConstraintLayout, or the cast
   * before construction throws ClassCastException.
   */
  @NonNull
  public static CarFormBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the last value assigned, the one whose lookup failed.
    missingId: {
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

      id = R.id.carDecalSampleImageLayout;
      LinearLayout carDecalSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carDecalSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.carDecalUploadBtnLayout;
      LinearLayout carDecalUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carDecalUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.carImageSampleImageLayout;
      LinearLayout carImageSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageSampleImageLayout == null) {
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

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.iVRDApprovalLetterBtn;
      UploadImageButton iVRDApprovalLetterBtn = ViewBindings.findChildViewById(rootView, id);
      if (iVRDApprovalLetterBtn == null) {
        break missingId;
      }

      id = R.id.iVRDDescriptionTV;
      TextView iVRDDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (iVRDDescriptionTV == null) {
        break missingId;
      }

      id = R.id.iVRDNoRadioB;
      RadioButton iVRDNoRadioB = ViewBindings.findChildViewById(rootView, id);
      if (iVRDNoRadioB == null) {
        break missingId;
      }

      id = R.id.iVRDRadioG;
      RadioGroup iVRDRadioG = ViewBindings.findChildViewById(rootView, id);
      if (iVRDRadioG == null) {
        break missingId;
      }

      id = R.id.iVRDYesRadioB;
      RadioButton iVRDYesRadioB = ViewBindings.findChildViewById(rootView, id);
      if (iVRDYesRadioB == null) {
        break missingId;
      }

      // The include is found as a plain View and only its presence is checked here; its children
      // are left to ToolbarBinding.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind receives the include's root view, and its result, not the view, is
      // what the includeToolbar field holds.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.ivrdGroup;
      Group ivrdGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivrdGroup == null) {
        break missingId;
      }

      id = R.id.ivrdUploadDescLayout;
      LinearLayout ivrdUploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivrdUploadDescLayout == null) {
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

      id = R.id.uploadDescLayout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      // The root itself serves as wrapper, so no lookup or null check is needed; a root of another
      // type fails here with ClassCastException.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Every local passed here has passed its null check, which is what lets the fields carry
      // @NonNull.
      return new CarFormBinding((ConstraintLayout) rootView, appBarLayout, carColourSpinner,
          carDecalSampleImageLayout, carDecalUploadBtnLayout, carImageSampleImageLayout,
          carImageUploadBtnLayout, carMakerET, carMakerSearchView, carModelET, engineTypeSpinner,
          iVRDApprovalLetterBtn, iVRDDescriptionTV, iVRDNoRadioB, iVRDRadioG, iVRDYesRadioB,
          binding_includeToolbar, ivrdGroup, ivrdUploadDescLayout, nestedScrollView, plateNoET,
          remarksView, saveBtn, searchCarResultView, titleTV, uploadDescLayout, wrapper);
    }
    // getResourceName gives the full package:type/entry form of the id, which names the missing
    // view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a car_form tree without a required child view, and callers
    // get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
