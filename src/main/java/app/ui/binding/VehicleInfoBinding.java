/*
 * Binds a layout with a ConstraintLayout root to typed references for a mix of platform views, two
 * ComposeView hosts, a NestedScrollView and several custom classes from the app's component and
 * registration packages. bind looks up twenty-three ids: twenty-two results are stored as views,
 * and the one under includeToolbar is handed to ToolbarBinding.bind, which supplies the nested
 * binding stored for it. The root itself is also stored as wrapper. Both inflate overloads run
 * into bind, which checks each id in a fixed order and then calls the private constructor, or
 * throws a NullPointerException naming the first id with no matching view.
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
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

/**
 * Public fields are final and set once in the constructor, so a binding stays tied to the single
 * view tree given to bind.
 */
public final class VehicleInfoBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout, and the cast in bind means the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final TextView bikeImageDesc2;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final UploadImageButton carDecalBtn;

  @NonNull
  public final UploadImageButton carImageBtn;

  @NonNull
  public final TextView carImageDesc;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descContactTV;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgPointDesc2;

  /**
   * Holds the result of ToolbarBinding.bind on the view found under R.id.includeToolbar rather
   * than that view itself, so the included views are reached through this nested binding.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlUnderlineButton laterBtn;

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
   * Points to the same ConstraintLayout as the private root field, because bind passes rootView
   * for both.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Private and reached only from bind once all twenty-three lookups succeed. Several parameters
   * share a type (TextView, MvlLabelEditText, UploadImageButton, RegistrationSpinner, ComposeView,
   * ConstraintLayout), so the argument order in bind must follow this list exactly.
   */
  private VehicleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull TextView bikeImageDesc2,
      @NonNull ConstraintLayout buttonLayout, @NonNull RegistrationSpinner carColourSpinner,
      @NonNull UploadImageButton carDecalBtn, @NonNull UploadImageButton carImageBtn,
      @NonNull TextView carImageDesc, @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descContactTV,
      @NonNull RegistrationSpinner engineTypeSpinner, @NonNull ImageView imageView8,
      @NonNull ImageView imgPointDesc2, @NonNull ToolbarBinding includeToolbar,
      @NonNull MvlUnderlineButton laterBtn, @NonNull NestedScrollView nestedScrollView,
      @NonNull MvlLabelEditText plateNoET, @NonNull ComposeView remarksView,
      @NonNull MvlPrimaryButton saveBtn, @NonNull ComposeView searchCarResultView,
      @NonNull TextView titleTV, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bikeImageDesc2 = bikeImageDesc2;
    this.buttonLayout = buttonLayout;
    this.carColourSpinner = carColourSpinner;
    this.carDecalBtn = carDecalBtn;
    this.carImageBtn = carImageBtn;
    this.carImageDesc = carImageDesc;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.contentLayout = contentLayout;
    this.descContactTV = descContactTV;
    this.engineTypeSpinner = engineTypeSpinner;
    this.imageView8 = imageView8;
    this.imgPointDesc2 = imgPointDesc2;
    this.includeToolbar = includeToolbar;
    this.laterBtn = laterBtn;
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
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, by delegating with null and false.
   */
  @NonNull
  public static VehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root, which bind
    // requires; a non-null parent still gives that root layout params, and attaching happens
    // below.
    View root = inflater.inflate(2131558514, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInfoBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id set.
    int id;
    // Order decides what gets reported: with both carMakerET and plateNoET missing, the exception
    // names carMakerET because its check comes first.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView, never rootView itself, which is
      // why wrapper is taken from rootView instead of being looked up.
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bikeImageDesc2;
      TextView bikeImageDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (bikeImageDesc2 == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.carColourSpinner;
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.carDecalBtn;
      UploadImageButton carDecalBtn = ViewBindings.findChildViewById(rootView, id);
      if (carDecalBtn == null) {
        break missingId;
      }

      id = R.id.carImageBtn;
      UploadImageButton carImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (carImageBtn == null) {
        break missingId;
      }

      id = R.id.carImageDesc;
      TextView carImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (carImageDesc == null) {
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

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descContactTV;
      TextView descContactTV = ViewBindings.findChildViewById(rootView, id);
      if (descContactTV == null) {
        break missingId;
      }

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imgPointDesc2;
      ImageView imgPointDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPointDesc2 == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View because the field stores a binding, not this view. The null
      // check covers only the presence of this one view.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // first even if a later view such as laterBtn is also missing. Its result, not the found
      // view, goes to the constructor.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.laterBtn;
      MvlUnderlineButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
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
      // remarksView and searchCarResultView are matched as ComposeView, so those ids must name
      // ComposeView instances or subclasses, or the assignment throws a ClassCastException.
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

      // The root view itself is the wrapper.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // binding_includeToolbar, not the includeToolbar view, fills the ToolbarBinding slot, and
      // rootView goes in twice, once as the root and once as wrapper.
      return new VehicleInfoBinding((ConstraintLayout) rootView, appBarLayout, bikeImageDesc2,
          buttonLayout, carColourSpinner, carDecalBtn, carImageBtn, carImageDesc, carMakerET,
          carMakerSearchView, carModelET, contentLayout, descContactTV, engineTypeSpinner,
          imageView8, imgPointDesc2, binding_includeToolbar, laterBtn, nestedScrollView, plateNoET,
          remarksView, saveBtn, searchCarResultView, titleTV, wrapper);
    }
    // Example: if every view through plateNoET exists but nothing carries R.id.remarksView, id
    // equals that value on exit and the message is the fixed prefix followed by a name of the form
    // package:id/remarksView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
