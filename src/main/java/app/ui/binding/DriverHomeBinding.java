/*
 * Wraps a view tree whose root is a SlidingUpPanelLayout and exposes its parts as final public
 * fields, one per looked-up child plus the root itself. inflate builds the tree from a layout
 * resource and hands it to bind. bind resolves 33 children by id in a fixed order and wraps two of
 * them in nested bindings. It then passes everything to the private constructor. Nothing is
 * mutable after construction, so a binding instance always points at the same views it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlIconButton;
import io.cyvenor.tada.driver.ui.receiving.DriverDetailBottomSheet;

/**
 * Instances exist only through bind, directly or via inflate, so every field is guaranteed
 * non-null once an object is returned; a layout that lacks any required id fails in bind instead
 * of producing a partial binding.
 */
public final class DriverHomeBinding implements ViewBinding {
  /**
   * Same object as slidingUpPanelLayout; kept private and exposed through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final LinearLayout addressHotLayout;

  @NonNull
  public final DriverDetailBottomSheet bottomSheet;

  @NonNull
  public final ImageView driverStatusAlertImage;

  @NonNull
  public final Button driverStatusButton;

  @NonNull
  public final TextView driverStatusContentText;

  @NonNull
  public final TextView driverStatusCsMail;

  @NonNull
  public final TextView driverStatusProgressText;

  @NonNull
  public final TextView driverStatusTitleText;

  @NonNull
  public final ConstraintLayout driverStatusView;

  @NonNull
  public final MapView googleMapView;

  @NonNull
  public final MvlIconButton heatmapBtn;

  @NonNull
  public final TextView hotLocationAddress;

  @NonNull
  public final TextView hotLocationName;

  @NonNull
  public final LinearLayout includeLocationHot;

  @NonNull
  public final ConstraintLayout mainContentWrapper;

  @NonNull
  public final ConstraintLayout mapArea;

  @NonNull
  public final Barrier mapButtonBarrier;

  @NonNull
  public final MvlIconButton myLocationBtn;

  @NonNull
  public final MvlIconButton preferenceButton;

  /**
   * Nested binding built by MissionRollingBinding.bind over the child found under rolling_layout,
   * so its own fields are resolved relative to that child rather than to the root.
   */
  @NonNull
  public final MissionRollingBinding rollingLayout;

  @NonNull
  public final RelativeLayout scrollBarLayout;

  @NonNull
  public final AppCompatImageView servicePreferenceArrowImage;

  @NonNull
  public final ConstraintLayout servicePreferenceGuideContainer;

  @NonNull
  public final AppCompatTextView servicePreferenceGuideText;

  @NonNull
  public final AppCompatImageView servicePreferenceTooltipCloseButton;

  @NonNull
  public final ConstraintLayout servicePreferenceTooltipLayout;

  @NonNull
  public final ConstraintLayout slideLayout;

  @NonNull
  public final RelativeLayout slideRootLayout;

  /**
   * Not found by id: bind fills it by casting the root view, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  @NonNull
  public final Barrier statusViewBarrier;

  @NonNull
  public final MvlIconButton streetOnlineButton;

  @NonNull
  public final Button submitReportButton;

  @NonNull
  public final RelativeLayout zoneInfoBox;

  /**
   * Nested binding built by HotZoneBinding.bind over the child found under zone_info_layout.
   */
  @NonNull
  public final HotZoneBinding zoneInfoLayout;

  /**
   * Plain field assignment with no checks; bind has already verified that every argument was
   * found, which is why the constructor stays private.
   */
  private DriverHomeBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull LinearLayout addressHotLayout, @NonNull DriverDetailBottomSheet bottomSheet,
      @NonNull ImageView driverStatusAlertImage, @NonNull Button driverStatusButton,
      @NonNull TextView driverStatusContentText, @NonNull TextView driverStatusCsMail,
      @NonNull TextView driverStatusProgressText, @NonNull TextView driverStatusTitleText,
      @NonNull ConstraintLayout driverStatusView, @NonNull MapView googleMapView,
      @NonNull MvlIconButton heatmapBtn, @NonNull TextView hotLocationAddress,
      @NonNull TextView hotLocationName, @NonNull LinearLayout includeLocationHot,
      @NonNull ConstraintLayout mainContentWrapper, @NonNull ConstraintLayout mapArea,
      @NonNull Barrier mapButtonBarrier, @NonNull MvlIconButton myLocationBtn,
      @NonNull MvlIconButton preferenceButton, @NonNull MissionRollingBinding rollingLayout,
      @NonNull RelativeLayout scrollBarLayout,
      @NonNull AppCompatImageView servicePreferenceArrowImage,
      @NonNull ConstraintLayout servicePreferenceGuideContainer,
      @NonNull AppCompatTextView servicePreferenceGuideText,
      @NonNull AppCompatImageView servicePreferenceTooltipCloseButton,
      @NonNull ConstraintLayout servicePreferenceTooltipLayout, @NonNull ConstraintLayout slideLayout,
      @NonNull RelativeLayout slideRootLayout, @NonNull SlidingUpPanelLayout slidingUpPanelLayout,
      @NonNull Barrier statusViewBarrier, @NonNull MvlIconButton streetOnlineButton,
      @NonNull Button submitReportButton, @NonNull RelativeLayout zoneInfoBox,
      @NonNull HotZoneBinding zoneInfoLayout) {
    this.rootView = rootView;
    this.addressHotLayout = addressHotLayout;
    this.bottomSheet = bottomSheet;
    this.driverStatusAlertImage = driverStatusAlertImage;
    this.driverStatusButton = driverStatusButton;
    this.driverStatusContentText = driverStatusContentText;
    this.driverStatusCsMail = driverStatusCsMail;
    this.driverStatusProgressText = driverStatusProgressText;
    this.driverStatusTitleText = driverStatusTitleText;
    this.driverStatusView = driverStatusView;
    this.googleMapView = googleMapView;
    this.heatmapBtn = heatmapBtn;
    this.hotLocationAddress = hotLocationAddress;
    this.hotLocationName = hotLocationName;
    this.includeLocationHot = includeLocationHot;
    this.mainContentWrapper = mainContentWrapper;
    this.mapArea = mapArea;
    this.mapButtonBarrier = mapButtonBarrier;
    this.myLocationBtn = myLocationBtn;
    this.preferenceButton = preferenceButton;
    this.rollingLayout = rollingLayout;
    this.scrollBarLayout = scrollBarLayout;
    this.servicePreferenceArrowImage = servicePreferenceArrowImage;
    this.servicePreferenceGuideContainer = servicePreferenceGuideContainer;
    this.servicePreferenceGuideText = servicePreferenceGuideText;
    this.servicePreferenceTooltipCloseButton = servicePreferenceTooltipCloseButton;
    this.servicePreferenceTooltipLayout = servicePreferenceTooltipLayout;
    this.slideLayout = slideLayout;
    this.slideRootLayout = slideRootLayout;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.statusViewBarrier = statusViewBarrier;
    this.streetOnlineButton = streetOnlineButton;
    this.submitReportButton = submitReportButton;
    this.zoneInfoBox = zoneInfoBox;
    this.zoneInfoLayout = zoneInfoLayout;
  }

  /**
   * Returns the root cast in bind, typed as SlidingUpPanelLayout so callers need no cast of their
   * own.
   */
  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached tree: no parent and no attach, so the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static DriverHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static DriverHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; a non-null parent is still passed so the inflater can
    // build layout params from it, and attaching is then done by hand.
    View root = inflater.inflate(2131558707, parent, false);
    // Attaching before bind means a bind failure still leaves the inflated root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first required child that is not found, walking the ids in the order below,
   * so the error names only that first gap even if several ids are missing.
   */
  @NonNull
  public static DriverHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The labelled block ends either in the return of a complete binding or by break, with id
    // still set to the lookup that failed. For example, if every view before driver_status_button
    // exists but that button does not, id holds R.id.driver_status_button when control reaches the
    // throw.
    missingId: {
      // Lookups go through ViewBindings.findChildViewById, which searches the root's descendants
      // but not the root itself; that is why the root-backed field is filled by a cast instead.
      id = R.id.address_hot_layout;
      LinearLayout addressHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressHotLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      DriverDetailBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.driver_status_alert_image;
      ImageView driverStatusAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (driverStatusAlertImage == null) {
        break missingId;
      }

      id = R.id.driver_status_button;
      Button driverStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (driverStatusButton == null) {
        break missingId;
      }

      id = R.id.driver_status_content_text;
      TextView driverStatusContentText = ViewBindings.findChildViewById(rootView, id);
      if (driverStatusContentText == null) {
        break missingId;
      }

      id = R.id.driver_status_cs_mail;
      TextView driverStatusCsMail = ViewBindings.findChildViewById(rootView, id);
      if (driverStatusCsMail == null) {
        break missingId;
      }

      id = R.id.driver_status_progress_text;
      TextView driverStatusProgressText = ViewBindings.findChildViewById(rootView, id);
      if (driverStatusProgressText == null) {
        break missingId;
      }

      id = R.id.driver_status_title_text;
      TextView driverStatusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (driverStatusTitleText == null) {
        break missingId;
      }

      id = R.id.driver_status_view;
      ConstraintLayout driverStatusView = ViewBindings.findChildViewById(rootView, id);
      if (driverStatusView == null) {
        break missingId;
      }

      id = R.id.google_map_view;
      MapView googleMapView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapView == null) {
        break missingId;
      }

      id = R.id.heatmap_btn;
      MvlIconButton heatmapBtn = ViewBindings.findChildViewById(rootView, id);
      if (heatmapBtn == null) {
        break missingId;
      }

      id = R.id.hot_location_address;
      TextView hotLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (hotLocationAddress == null) {
        break missingId;
      }

      id = R.id.hot_location_name;
      TextView hotLocationName = ViewBindings.findChildViewById(rootView, id);
      if (hotLocationName == null) {
        break missingId;
      }

      id = R.id.include_location_hot;
      LinearLayout includeLocationHot = ViewBindings.findChildViewById(rootView, id);
      if (includeLocationHot == null) {
        break missingId;
      }

      id = R.id.main_content_wrapper;
      ConstraintLayout mainContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainContentWrapper == null) {
        break missingId;
      }

      id = R.id.map_area;
      ConstraintLayout mapArea = ViewBindings.findChildViewById(rootView, id);
      if (mapArea == null) {
        break missingId;
      }

      id = R.id.map_button_barrier;
      Barrier mapButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonBarrier == null) {
        break missingId;
      }

      id = R.id.my_location_btn;
      MvlIconButton myLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (myLocationBtn == null) {
        break missingId;
      }

      id = R.id.preference_button;
      MvlIconButton preferenceButton = ViewBindings.findChildViewById(rootView, id);
      if (preferenceButton == null) {
        break missingId;
      }

      // Looked up only as a View because it is handed straight to a nested binding rather than
      // stored as a widget type.
      id = R.id.rolling_layout;
      View rollingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rollingLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises propagates
      // from here and no later id is checked.
      MissionRollingBinding binding_rollingLayout = MissionRollingBinding.bind(rollingLayout);

      id = R.id.scroll_bar_layout;
      RelativeLayout scrollBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollBarLayout == null) {
        break missingId;
      }

      id = R.id.service_preference_arrow_image;
      AppCompatImageView servicePreferenceArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (servicePreferenceArrowImage == null) {
        break missingId;
      }

      id = R.id.service_preference_guide_container;
      ConstraintLayout servicePreferenceGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicePreferenceGuideContainer == null) {
        break missingId;
      }

      id = R.id.service_preference_guide_text;
      AppCompatTextView servicePreferenceGuideText = ViewBindings.findChildViewById(rootView, id);
      if (servicePreferenceGuideText == null) {
        break missingId;
      }

      id = R.id.service_preference_tooltip_close_button;
      AppCompatImageView servicePreferenceTooltipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (servicePreferenceTooltipCloseButton == null) {
        break missingId;
      }

      id = R.id.service_preference_tooltip_layout;
      ConstraintLayout servicePreferenceTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicePreferenceTooltipLayout == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      ConstraintLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.slide_root_layout;
      RelativeLayout slideRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideRootLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a SlidingUpPanelLayout
      // throws ClassCastException here, after all earlier lookups have succeeded. The cast does
      // not change id, so it never appears in the missing-view message.
      SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.status_view_barrier;
      Barrier statusViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (statusViewBarrier == null) {
        break missingId;
      }

      id = R.id.street_online_button;
      MvlIconButton streetOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (streetOnlineButton == null) {
        break missingId;
      }

      id = R.id.submit_report_button;
      Button submitReportButton = ViewBindings.findChildViewById(rootView, id);
      if (submitReportButton == null) {
        break missingId;
      }

      id = R.id.zone_info_box;
      RelativeLayout zoneInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (zoneInfoBox == null) {
        break missingId;
      }

      id = R.id.zone_info_layout;
      // Same pattern as rolling_layout: found as a plain View and then wrapped by its own binding.
      View zoneInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneInfoLayout == null) {
        break missingId;
      }
      HotZoneBinding binding_zoneInfoLayout = HotZoneBinding.bind(zoneInfoLayout);

      // Reached only when all lookups succeed; the root is cast again for the constructor, and it
      // is the same object as slidingUpPanelLayout.
      return new DriverHomeBinding((SlidingUpPanelLayout) rootView, addressHotLayout, bottomSheet,
          driverStatusAlertImage, driverStatusButton, driverStatusContentText, driverStatusCsMail,
          driverStatusProgressText, driverStatusTitleText, driverStatusView, googleMapView,
          heatmapBtn, hotLocationAddress, hotLocationName, includeLocationHot, mainContentWrapper,
          mapArea, mapButtonBarrier, myLocationBtn, preferenceButton, binding_rollingLayout,
          scrollBarLayout, servicePreferenceArrowImage, servicePreferenceGuideContainer,
          servicePreferenceGuideText, servicePreferenceTooltipCloseButton,
          servicePreferenceTooltipLayout, slideLayout, slideRootLayout, slidingUpPanelLayout,
          statusViewBarrier, streetOnlineButton, submitReportButton, zoneInfoBox,
          binding_zoneInfoLayout);
    }
    // Converts the failing integer id into its resource name, in package:id/entry form, so the
    // message reads as the id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, for example ending in
    // ":id/driver_status_button" for the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
