/*
 * Inflates or wraps the vehicle_registration layout and exposes typed references to its children.
 * These are the app bar, scroll view, Compose remarks view, a radio group with two radio buttons,
 * two upload layouts, two text views and the save button. The included toolbar is held as a nested
 * ToolbarBinding. The root ConstraintLayout is stored twice, privately as rootView and publicly as
 * wrapper. Both inflate overloads end in bind, which checks every child id in a fixed order. bind
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find.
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
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VehicleRegistrationBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  /**
   * A nested binding for the included toolbar layout, not a View. Its children are reached through
   * this object, and its root view through its own getRoot.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final RadioButton rentalAgreementRadioBtn;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout uploadBtnsLayout;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final TextView uploadTypeTV;

  @NonNull
  public final RadioButton vehicleRegistrationCardRadioBtn;

  @NonNull
  public final RadioGroup vrraRadioGroup;

  /**
   * Same object as rootView; it comes from casting the root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private VehicleRegistrationBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull ToolbarBinding includeToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull ComposeView remarksView,
      @NonNull RadioButton rentalAgreementRadioBtn, @NonNull MvlPrimaryButton saveBtn,
      @NonNull TextView typeText, @NonNull LinearLayout uploadBtnsLayout,
      @NonNull LinearLayout uploadDescLayout, @NonNull TextView uploadTypeTV,
      @NonNull RadioButton vehicleRegistrationCardRadioBtn, @NonNull RadioGroup vrraRadioGroup,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.includeToolbar = includeToolbar;
    this.nestedScrollView = nestedScrollView;
    this.remarksView = remarksView;
    this.rentalAgreementRadioBtn = rentalAgreementRadioBtn;
    this.saveBtn = saveBtn;
    this.typeText = typeText;
    this.uploadBtnsLayout = uploadBtnsLayout;
    this.uploadDescLayout = uploadDescLayout;
    this.uploadTypeTV = uploadTypeTV;
    this.vehicleRegistrationCardRadioBtn = vehicleRegistrationCardRadioBtn;
    this.vrraRadioGroup = vrraRadioGroup;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRegistrationBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRegistrationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater derive layout params from it
    // without attaching. The attach happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_registration, parent, false);
    // This needs a non-null parent whenever attachToParent is true. The one-argument overload
    // passes false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRegistrationBinding2 bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out with id still naming that view. So bind reports
    // exactly one missing id, the first in this order, even if several are absent.
    missingId: {
      id = R.id.appBarLayout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Fetched as a plain View because only its presence is checked here. The toolbar's own
      // children are resolved by ToolbarBinding.bind on the next step.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs before nestedScrollView and the later ids are checked. Any exception
      // from it therefore surfaces ahead of a report about those views.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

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

      id = R.id.rental_agreement_radio_btn;
      RadioButton rentalAgreementRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (rentalAgreementRadioBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.upload_btns_layout;
      LinearLayout uploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnsLayout == null) {
        break missingId;
      }

      id = R.id.upload_desc_layout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = R.id.upload_type_t_v;
      TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeTV == null) {
        break missingId;
      }

      id = R.id.vehicle_registration_card_radio_btn;
      RadioButton vehicleRegistrationCardRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistrationCardRadioBtn == null) {
        break missingId;
      }

      id = R.id.vrra_radio_group;
      RadioGroup vrraRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (vrraRadioGroup == null) {
        break missingId;
      }

      // Unlike the children, the wrapper is taken from the root itself. Because this cast comes
      // after all twelve lookups, a root that is not a ConstraintLayout passes every null check
      // and only then fails with ClassCastException.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new VehicleRegistrationBinding2((ConstraintLayout) rootView, appBarLayout,
          binding_includeToolbar, nestedScrollView, remarksView, rentalAgreementRadioBtn, saveBtn,
          typeText, uploadBtnsLayout, uploadDescLayout, uploadTypeTV, vehicleRegistrationCardRadioBtn,
          vrraRadioGroup, wrapper);
    }
    // Reached only through a break, so getResourceName converts the id of the first view not found
    // into its full resource name for the message. For example, the name ends in save_btn when the
    // save button was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
