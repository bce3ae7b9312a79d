/*
 * Resolves the views of the driver_registration layout into typed public fields: a toolbar, a
 * title, a scroll view, a submit button and six spinner rows. The inflate overloads create the
 * layout and pass its root to bind, and bind can also take a root built elsewhere. bind walks a
 * fixed list of IDs and stops at the first one that is absent from the tree. The private
 * constructor runs only when every lookup succeeds, so an instance never holds a partial set of
 * views. The toolbar is held as a nested ToolbarBinding bound over the included sub-tree, not as a
 * raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.FieldHeader;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSpinner;

public final class DriverRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These four fields form the first of six parallel groups: city, country, driverType, state,
   * taxiCompany and taxiType. Each group has an ImageView arrow, a FieldHeader, a ConstraintLayout
   * and an MvlSpinner. When a group is added or removed, the fields, the constructor and bind must
   * all be changed together.
   */
  @NonNull
  public final ImageView cityArrow;

  @NonNull
  public final FieldHeader cityHeaderTV;

  @NonNull
  public final ConstraintLayout cityLayout;

  @NonNull
  public final MvlSpinner citySpinner;

  @NonNull
  public final ImageView countryArrow;

  @NonNull
  public final FieldHeader countryHeaderTV;

  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final MvlSpinner countrySpinner;

  /**
   * Resolved from the ID driverTyp_arrow, not driverType_arrow, so a layout edit must keep that
   * exact ID or bind throws on it.
   */
  @NonNull
  public final ImageView driverTypeArrow;

  @NonNull
  public final FieldHeader driverTypeHeaderTV;

  @NonNull
  public final ConstraintLayout driverTypeLayout;

  @NonNull
  public final MvlSpinner driverTypeSpinner;

  /**
   * Holds a ToolbarBinding rather than a View. bind hands the include_toolbar view to
   * ToolbarBinding.bind, and the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * A ConstraintLayout Group, through which one visibility setting is applied to all the views it
   * references.
   */
  @NonNull
  public final Group initialViewGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView stateArrow;

  @NonNull
  public final FieldHeader stateHeaderTV;

  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final MvlSpinner stateSpinner;

  @NonNull
  public final MvlPrimaryButton submitButton;

  @NonNull
  public final ImageView taxiCompanyArrow;

  /**
   * taxiCompany and taxiType are the only groups with an error TextView; the other four groups
   * have none.
   */
  @NonNull
  public final TextView taxiCompanyErrorTextView;

  @NonNull
  public final FieldHeader taxiCompanyHeaderTV;

  @NonNull
  public final ConstraintLayout taxiCompanyLayout;

  @NonNull
  public final MvlSpinner taxiCompanySpinner;

  @NonNull
  public final ImageView taxiTypeArrow;

  @NonNull
  public final TextView taxiTypeErrorTextView;

  @NonNull
  public final FieldHeader taxiTypeHeaderTV;

  @NonNull
  public final ConstraintLayout taxiTypeLayout;

  @NonNull
  public final MvlSpinner taxiTypeSpinner;

  @NonNull
  public final TextView titleText;

  /**
   * Found by ID under rootView like the other children. It is never rootView itself, because the
   * lookup searches only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Takes 33 views in a fixed positional order, and bind passes them in that same order. Eight
   * parameters are ConstraintLayouts and six are ImageViews, so swapping two arguments of the same
   * type still compiles. Any new field must be placed in the matching position in both the
   * parameter list and the call.
   */
  private DriverRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cityArrow, @NonNull FieldHeader cityHeaderTV,
      @NonNull ConstraintLayout cityLayout, @NonNull MvlSpinner citySpinner,
      @NonNull ImageView countryArrow, @NonNull FieldHeader countryHeaderTV,
      @NonNull ConstraintLayout countryLayout, @NonNull MvlSpinner countrySpinner,
      @NonNull ImageView driverTypeArrow, @NonNull FieldHeader driverTypeHeaderTV,
      @NonNull ConstraintLayout driverTypeLayout, @NonNull MvlSpinner driverTypeSpinner,
      @NonNull ToolbarBinding includeToolbar, @NonNull Group initialViewGroup,
      @NonNull ScrollView scrollView, @NonNull ImageView stateArrow,
      @NonNull FieldHeader stateHeaderTV, @NonNull ConstraintLayout stateLayout,
      @NonNull MvlSpinner stateSpinner, @NonNull MvlPrimaryButton submitButton,
      @NonNull ImageView taxiCompanyArrow, @NonNull TextView taxiCompanyErrorTextView,
      @NonNull FieldHeader taxiCompanyHeaderTV, @NonNull ConstraintLayout taxiCompanyLayout,
      @NonNull MvlSpinner taxiCompanySpinner, @NonNull ImageView taxiTypeArrow,
      @NonNull TextView taxiTypeErrorTextView, @NonNull FieldHeader taxiTypeHeaderTV,
      @NonNull ConstraintLayout taxiTypeLayout, @NonNull MvlSpinner taxiTypeSpinner,
      @NonNull TextView titleText, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.cityArrow = cityArrow;
    this.cityHeaderTV = cityHeaderTV;
    this.cityLayout = cityLayout;
    this.citySpinner = citySpinner;
    this.countryArrow = countryArrow;
    this.countryHeaderTV = countryHeaderTV;
    this.countryLayout = countryLayout;
    this.countrySpinner = countrySpinner;
    this.driverTypeArrow = driverTypeArrow;
    this.driverTypeHeaderTV = driverTypeHeaderTV;
    this.driverTypeLayout = driverTypeLayout;
    this.driverTypeSpinner = driverTypeSpinner;
    this.includeToolbar = includeToolbar;
    this.initialViewGroup = initialViewGroup;
    this.scrollView = scrollView;
    this.stateArrow = stateArrow;
    this.stateHeaderTV = stateHeaderTV;
    this.stateLayout = stateLayout;
    this.stateSpinner = stateSpinner;
    this.submitButton = submitButton;
    this.taxiCompanyArrow = taxiCompanyArrow;
    this.taxiCompanyErrorTextView = taxiCompanyErrorTextView;
    this.taxiCompanyHeaderTV = taxiCompanyHeaderTV;
    this.taxiCompanyLayout = taxiCompanyLayout;
    this.taxiCompanySpinner = taxiCompanySpinner;
    this.taxiTypeArrow = taxiTypeArrow;
    this.taxiTypeErrorTextView = taxiTypeErrorTextView;
    this.taxiTypeHeaderTV = taxiTypeHeaderTV;
    this.taxiTypeLayout = taxiTypeLayout;
    this.taxiTypeSpinner = taxiTypeSpinner;
    this.titleText = titleText;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root as the inflated layout rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.driver_registration, parent, false);
    // A true attachToParent with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverRegistrationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // id lives outside the block so the code after a break can still name the failed lookup.
    missingId: {
      // The order of these lookups decides which ID the error reports. If state_arrow and wrapper
      // are both absent, state_arrow is reached first, and only it is named.
      id = R.id.city_arrow;
      ImageView cityArrow = ViewBindings.findChildViewById(rootView, id);
      if (cityArrow == null) {
        break missingId;
      }

      id = R.id.city_header_TV;
      FieldHeader cityHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (cityHeaderTV == null) {
        break missingId;
      }

      id = R.id.city_layout;
      ConstraintLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.citySpinner;
      MvlSpinner citySpinner = ViewBindings.findChildViewById(rootView, id);
      if (citySpinner == null) {
        break missingId;
      }

      id = R.id.country_arrow;
      ImageView countryArrow = ViewBindings.findChildViewById(rootView, id);
      if (countryArrow == null) {
        break missingId;
      }

      id = R.id.country_header_TV;
      FieldHeader countryHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (countryHeaderTV == null) {
        break missingId;
      }

      id = R.id.country_layout;
      ConstraintLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      MvlSpinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.driverTyp_arrow;
      ImageView driverTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (driverTypeArrow == null) {
        break missingId;
      }

      id = R.id.driverType_header_TV;
      FieldHeader driverTypeHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (driverTypeHeaderTV == null) {
        break missingId;
      }

      id = R.id.driverType_layout;
      ConstraintLayout driverTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverTypeLayout == null) {
        break missingId;
      }

      id = R.id.driverTypeSpinner;
      MvlSpinner driverTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (driverTypeSpinner == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View, so a missing include is reported with
      // the same message as any other ID.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Anything ToolbarBinding.bind throws propagates out of this method, before
      // initial_view_group and the later IDs are checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.initial_view_group;
      Group initialViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (initialViewGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state_arrow;
      ImageView stateArrow = ViewBindings.findChildViewById(rootView, id);
      if (stateArrow == null) {
        break missingId;
      }

      id = R.id.state_header_TV;
      FieldHeader stateHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (stateHeaderTV == null) {
        break missingId;
      }

      id = R.id.state_layout;
      ConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      MvlSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      // The submit button is looked up by ID like the rest, so the layout must give it exactly the
      // ID submitButton.
      id = R.id.submitButton;
      MvlPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.taxiCompany_arrow;
      ImageView taxiCompanyArrow = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyArrow == null) {
        break missingId;
      }

      // The taxiCompany group has five lookups, and this error view must exist even if it is never
      // shown.
      id = R.id.taxiCompany_error_textView;
      TextView taxiCompanyErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyErrorTextView == null) {
        break missingId;
      }

      id = R.id.taxiCompany_header_TV;
      FieldHeader taxiCompanyHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyHeaderTV == null) {
        break missingId;
      }

      id = R.id.taxiCompany_layout;
      ConstraintLayout taxiCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyLayout == null) {
        break missingId;
      }

      id = R.id.taxiCompanySpinner;
      MvlSpinner taxiCompanySpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanySpinner == null) {
        break missingId;
      }

      id = R.id.taxiType_arrow;
      ImageView taxiTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeArrow == null) {
        break missingId;
      }

      // Likewise, taxiType_error_textView is required, and a missing one aborts bind with its
      // name.
      id = R.id.taxiType_error_textView;
      TextView taxiTypeErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeErrorTextView == null) {
        break missingId;
      }

      id = R.id.taxiType_header_TV;
      FieldHeader taxiTypeHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeHeaderTV == null) {
        break missingId;
      }

      id = R.id.taxiType_layout;
      ConstraintLayout taxiTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeLayout == null) {
        break missingId;
      }

      id = R.id.taxiTypeSpinner;
      MvlSpinner taxiTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeSpinner == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root is cast only after all 32 lookups succeed. A root of another type that has every
      // child present therefore fails with ClassCastException, not with the missing-view message.
      return new DriverRegistrationBinding((ConstraintLayout) rootView, cityArrow, cityHeaderTV,
          cityLayout, citySpinner, countryArrow, countryHeaderTV, countryLayout, countrySpinner,
          driverTypeArrow, driverTypeHeaderTV, driverTypeLayout, driverTypeSpinner,
          binding_includeToolbar, initialViewGroup, scrollView, stateArrow, stateHeaderTV,
          stateLayout, stateSpinner, submitButton, taxiCompanyArrow, taxiCompanyErrorTextView,
          taxiCompanyHeaderTV, taxiCompanyLayout, taxiCompanySpinner, taxiTypeArrow,
          taxiTypeErrorTextView, taxiTypeHeaderTV, taxiTypeLayout, taxiTypeSpinner, titleText,
          wrapper);
    }
    // Reached only through a break. A missing taxiType_error_textView, for example, produces
    // "Missing required view with ID: " followed by the package name and
    // id/taxiType_error_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
