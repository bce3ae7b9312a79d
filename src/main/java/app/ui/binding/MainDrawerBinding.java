/*
 * Binds the main_drawer layout, whose root is an MvlDrawerLayoutFullScreen that holds a map
 * container, a toolbar, a navigation view, tooltip and guide groups, two ComposeView hosts and two
 * included layouts. bind looks up each child by id in alphabetical field order, wraps the two
 * includes in PelleTorBinding and WalletDrawerBinding, and reuses the root as drawerLayout. The
 * constructor runs only after every lookup has succeeded. The first id that is not found stops the
 * lookups and is reported by its resource name in a NullPointerException. Both inflate overloads
 * inflate the layout and then pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.navigation.NavigationView;

import io.cyvenor.tada.driver.ui.custom.OnlineToggleToolBar;
import io.cyvenor.tada.driver.ui.drawer.MvlDrawerLayoutFullScreen;
import io.cyvenor.tada.driver.util.antiautoclicker.AutoClickerConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainDrawerBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes the same object here and to drawerLayout, so the two
   * fields always refer to one view.
   */
  @NonNull
  private final MvlDrawerLayoutFullScreen rootView;

  @NonNull
  public final AppCompatImageView adToggleArrowImage;

  @NonNull
  public final ConstraintLayout adToggleGuideContainer;

  @NonNull
  public final AppCompatTextView adToggleGuideText;

  @NonNull
  public final AppCompatImageView adToggleTooltipCloseButton;

  @NonNull
  public final ConstraintLayout adToggleTooltipLayout;

  /**
   * Typed as plain View, so this lookup succeeds for any view class that carries
   * adv_booking_page_button.
   */
  @NonNull
  public final View advBookingPageButton;

  @NonNull
  public final ImageView approvedHourlyRentalImage;

  @NonNull
  public final LinearLayout approvedHourlyRentalLayout;

  @NonNull
  public final TextView approvedHourlyRentalTitleText;

  /**
   * Nested binding for an included layout; its children are reached through its own fields, not
   * through this class.
   */
  @NonNull
  public final PelleTorBinding bannerContent;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * One of two ComposeView fields; they are told apart only by their ids, compose_view and
   * maintenance_view.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  /**
   * The root itself under a second name; it is not looked up by id, so a layout lacking a
   * drawer_layout id still binds.
   */
  @NonNull
  public final MvlDrawerLayoutFullScreen drawerLayout;

  /**
   * Nested binding built from the view found under drawer_menu_layout.
   */
  @NonNull
  public final WalletDrawerBinding drawerMenuLayout;

  @NonNull
  public final ImageView ivNewBadge;

  @NonNull
  public final ComposeView maintenanceView;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ConstraintLayout newAdvBookingLayout;

  @NonNull
  public final AppCompatTextView newBookingText;

  @NonNull
  public final AppCompatImageView onlineToggleArrowImage;

  @NonNull
  public final ConstraintLayout onlineToggleGuideContainer;

  @NonNull
  public final AppCompatTextView onlineToggleGuideText;

  @NonNull
  public final AppCompatImageView onlineToggleTooltipCloseButton;

  @NonNull
  public final ConstraintLayout onlineToggleTooltipLayout;

  @NonNull
  public final TextView rentalCarDateText;

  /**
   * Declared as OnlineToggleToolBar, so the view found under R.id.toolbar must be of that class or
   * a subclass.
   */
  @NonNull
  public final OnlineToggleToolBar toolbar;

  @NonNull
  public final AppCompatTextView totalCountTextView;

  /**
   * Looked up by id like the other children; the root is not used here, unlike drawerLayout.
   */
  @NonNull
  public final AutoClickerConstraintLayout wrapper;

  /**
   * Takes the root twice, as rootView and as drawerLayout; bind supplies the same instance for
   * both, and any other caller would have to do the same to keep the fields consistent.
   */
  private MainDrawerBinding(@NonNull MvlDrawerLayoutFullScreen rootView,
      @NonNull AppCompatImageView adToggleArrowImage,
      @NonNull ConstraintLayout adToggleGuideContainer,
      @NonNull AppCompatTextView adToggleGuideText,
      @NonNull AppCompatImageView adToggleTooltipCloseButton,
      @NonNull ConstraintLayout adToggleTooltipLayout, @NonNull View advBookingPageButton,
      @NonNull ImageView approvedHourlyRentalImage,
      @NonNull LinearLayout approvedHourlyRentalLayout,
      @NonNull TextView approvedHourlyRentalTitleText, @NonNull PelleTorBinding bannerContent,
      @NonNull AppCompatImageView closeButton, @NonNull ComposeView composeView,
      @NonNull AppCompatTextView descriptionTextView,
      @NonNull MvlDrawerLayoutFullScreen drawerLayout,
      @NonNull WalletDrawerBinding drawerMenuLayout, @NonNull ImageView ivNewBadge,
      @NonNull ComposeView maintenanceView, @NonNull ConstraintLayout mapContainer,
      @NonNull NavigationView navView, @NonNull ConstraintLayout newAdvBookingLayout,
      @NonNull AppCompatTextView newBookingText,
      @NonNull AppCompatImageView onlineToggleArrowImage,
      @NonNull ConstraintLayout onlineToggleGuideContainer,
      @NonNull AppCompatTextView onlineToggleGuideText,
      @NonNull AppCompatImageView onlineToggleTooltipCloseButton,
      @NonNull ConstraintLayout onlineToggleTooltipLayout, @NonNull TextView rentalCarDateText,
      @NonNull OnlineToggleToolBar toolbar, @NonNull AppCompatTextView totalCountTextView,
      @NonNull AutoClickerConstraintLayout wrapper) {
    this.rootView = rootView;
    this.adToggleArrowImage = adToggleArrowImage;
    this.adToggleGuideContainer = adToggleGuideContainer;
    this.adToggleGuideText = adToggleGuideText;
    this.adToggleTooltipCloseButton = adToggleTooltipCloseButton;
    this.adToggleTooltipLayout = adToggleTooltipLayout;
    this.advBookingPageButton = advBookingPageButton;
    this.approvedHourlyRentalImage = approvedHourlyRentalImage;
    this.approvedHourlyRentalLayout = approvedHourlyRentalLayout;
    this.approvedHourlyRentalTitleText = approvedHourlyRentalTitleText;
    this.bannerContent = bannerContent;
    this.closeButton = closeButton;
    this.composeView = composeView;
    this.descriptionTextView = descriptionTextView;
    this.drawerLayout = drawerLayout;
    this.drawerMenuLayout = drawerMenuLayout;
    this.ivNewBadge = ivNewBadge;
    this.maintenanceView = maintenanceView;
    this.mapContainer = mapContainer;
    this.navView = navView;
    this.newAdvBookingLayout = newAdvBookingLayout;
    this.newBookingText = newBookingText;
    this.onlineToggleArrowImage = onlineToggleArrowImage;
    this.onlineToggleGuideContainer = onlineToggleGuideContainer;
    this.onlineToggleGuideText = onlineToggleGuideText;
    this.onlineToggleTooltipCloseButton = onlineToggleTooltipCloseButton;
    this.onlineToggleTooltipLayout = onlineToggleTooltipLayout;
    this.rentalCarDateText = rentalCarDateText;
    this.toolbar = toolbar;
    this.totalCountTextView = totalCountTextView;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public MvlDrawerLayoutFullScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps whatever layout params
    // inflation gives it without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done separately by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Lookups run in field order inside a labelled block; each null result breaks out with id
    // still naming that view, and falling off the end is impossible because the block ends in a
    // return.
    missingId: {
      id = R.id.ad_toggle_arrow_image;
      // findChildViewById is generic, so assigning its result to a typed local checks the class; a
      // view with the right id but the wrong class throws ClassCastException here rather than
      // taking the missing-view path.
      AppCompatImageView adToggleArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (adToggleArrowImage == null) {
        break missingId;
      }

      id = R.id.ad_toggle_guide_container;
      ConstraintLayout adToggleGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (adToggleGuideContainer == null) {
        break missingId;
      }

      id = R.id.ad_toggle_guide_text;
      AppCompatTextView adToggleGuideText = ViewBindings.findChildViewById(rootView, id);
      if (adToggleGuideText == null) {
        break missingId;
      }

      id = R.id.ad_toggle_tooltip_close_button;
      AppCompatImageView adToggleTooltipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (adToggleTooltipCloseButton == null) {
        break missingId;
      }

      id = R.id.ad_toggle_tooltip_layout;
      ConstraintLayout adToggleTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (adToggleTooltipLayout == null) {
        break missingId;
      }

      id = R.id.adv_booking_page_button;
      // Any view type satisfies this lookup because the local is a plain View.
      View advBookingPageButton = ViewBindings.findChildViewById(rootView, id);
      if (advBookingPageButton == null) {
        break missingId;
      }

      id = R.id.approved_hourly_rental_image;
      ImageView approvedHourlyRentalImage = ViewBindings.findChildViewById(rootView, id);
      if (approvedHourlyRentalImage == null) {
        break missingId;
      }

      id = R.id.approved_hourly_rental_layout;
      LinearLayout approvedHourlyRentalLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvedHourlyRentalLayout == null) {
        break missingId;
      }

      id = R.id.approved_hourly_rental_title_text;
      TextView approvedHourlyRentalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (approvedHourlyRentalTitleText == null) {
        break missingId;
      }

      id = R.id.banner_content;
      // The include root is found first as a plain View; if it is missing, the failure message
      // names banner_content, not a view inside the include.
      View bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }
      // Binding the include happens only after its root was found and before the remaining
      // lookups, so a problem inside the include appears before close_button is checked.
      PelleTorBinding binding_bannerContent = PelleTorBinding.bind(bannerContent);

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Cast directly from the root without a lookup, and id is not updated; a root of another
      // class throws ClassCastException here, after the first nine lookups have already passed.
      MvlDrawerLayoutFullScreen drawerLayout = (MvlDrawerLayoutFullScreen) rootView;

      id = R.id.drawer_menu_layout;
      // Found as a plain View so the nested WalletDrawerBinding can bind whatever root the
      // included layout has.
      View drawerMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuLayout == null) {
        break missingId;
      }
      // Built only after drawer_menu_layout was found and before iv_new_badge is looked up.
      WalletDrawerBinding binding_drawerMenuLayout = WalletDrawerBinding.bind(drawerMenuLayout);

      id = R.id.iv_new_badge;
      ImageView ivNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBadge == null) {
        break missingId;
      }

      id = R.id.maintenance_view;
      ComposeView maintenanceView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceView == null) {
        break missingId;
      }

      id = R.id.map_container;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.new_adv_booking_layout;
      ConstraintLayout newAdvBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (newAdvBookingLayout == null) {
        break missingId;
      }

      id = R.id.new_booking_text;
      AppCompatTextView newBookingText = ViewBindings.findChildViewById(rootView, id);
      if (newBookingText == null) {
        break missingId;
      }

      id = R.id.online_toggle_arrow_image;
      AppCompatImageView onlineToggleArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (onlineToggleArrowImage == null) {
        break missingId;
      }

      id = R.id.online_toggle_guide_container;
      ConstraintLayout onlineToggleGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlineToggleGuideContainer == null) {
        break missingId;
      }

      id = R.id.online_toggle_guide_text;
      AppCompatTextView onlineToggleGuideText = ViewBindings.findChildViewById(rootView, id);
      if (onlineToggleGuideText == null) {
        break missingId;
      }

      id = R.id.online_toggle_tooltip_close_button;
      AppCompatImageView onlineToggleTooltipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (onlineToggleTooltipCloseButton == null) {
        break missingId;
      }

      id = R.id.online_toggle_tooltip_layout;
      ConstraintLayout onlineToggleTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineToggleTooltipLayout == null) {
        break missingId;
      }

      id = R.id.rental_car_date_text;
      TextView rentalCarDateText = ViewBindings.findChildViewById(rootView, id);
      if (rentalCarDateText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The typed assignment requires the found view to be an OnlineToggleToolBar, matching the
      // field's declared class.
      OnlineToggleToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_count_text_view;
      AppCompatTextView totalCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTextView == null) {
        break missingId;
      }

      id = R.id.wrapper;
      // Last lookup; once it succeeds every required view exists and the constructor below runs.
      AutoClickerConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; drawerLayout holds the same object, so
      // both arguments are identical.
      return new MainDrawerBinding((MvlDrawerLayoutFullScreen) rootView, adToggleArrowImage,
          adToggleGuideContainer, adToggleGuideText, adToggleTooltipCloseButton,
          adToggleTooltipLayout, advBookingPageButton, approvedHourlyRentalImage,
          approvedHourlyRentalLayout, approvedHourlyRentalTitleText, binding_bannerContent,
          closeButton, composeView, descriptionTextView, drawerLayout, binding_drawerMenuLayout,
          ivNewBadge, maintenanceView, mapContainer, navView, newAdvBookingLayout, newBookingText,
          onlineToggleArrowImage, onlineToggleGuideContainer, onlineToggleGuideText,
          onlineToggleTooltipCloseButton, onlineToggleTooltipLayout, rentalCarDateText, toolbar,
          totalCountTextView, wrapper);
    }
    // id holds the first failed lookup; for example, when all views before nav_view exist but
    // nav_view does not, the message ends with the resource name of R.id.nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
