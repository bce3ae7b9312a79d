/*
 * Collects typed references to the thirty-five public view fields of a ride request card whose
 * root is a ConstraintLayout. These include buttons, fare and distance texts, icons, nested
 * layouts, a scroll area, a RecyclerView and ConstraintLayout helpers: two barriers, a guideline
 * and a group. Either inflate overload builds the tree and hands it to bind, which checks the ids
 * one after another and returns only when all are present. The root fills two fields, rootView and
 * container. A missing id ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.custom.CustomCarTypeBadgeIcon;
import io.cyvenor.tada.driver.ui.custom.CustomPaymentIcon;

public final class RideRequestCardBinding implements ViewBinding {
  /**
   * The same object as container; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avoidTollLabel;

  /**
   * A ConstraintLayout Barrier positions itself from the views it references and draws nothing. It
   * is still bound, and still required, like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button buttonAccept;

  /**
   * A Guideline is an invisible anchor for constraints and draws nothing; it is bound so its
   * position can be changed from code.
   */
  @NonNull
  public final Guideline buttonGuideCenter;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final CustomCarTypeBadgeIcon carTypeBadgeIcon;

  /**
   * Not looked up: bind fills it by casting the root. It is therefore the same object as rootView
   * and as the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A RecyclerView shows no rows until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView detailLocationLayout;

  @NonNull
  public final TextView distanceAmount;

  /**
   * A second Barrier, bound separately from barrier.
   */
  @NonNull
  public final Barrier distanceBarrier;

  @NonNull
  public final TextView fareAmount;

  @NonNull
  public final TextView fareCurrency;

  /**
   * Bound as a TextView, not an ImageView.
   */
  @NonNull
  public final TextView iconFarFrom;

  @NonNull
  public final CustomPaymentIcon iconPayment;

  @NonNull
  public final ImageView iconSurge;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final TextView labelKm;

  @NonNull
  public final TextView labelTripDistance;

  @NonNull
  public final TextView labelZeroCommission;

  @NonNull
  public final ConstraintLayout layoutDetailIcons;

  @NonNull
  public final ConstraintLayout layoutOrderCardButton;

  @NonNull
  public final ConstraintLayout layoutPriceAndDistance;

  @NonNull
  public final ConstraintLayout layoutRideDetail;

  @NonNull
  public final ConstraintLayout layoutRideOption;

  /**
   * A ScrollView holds at most one direct child. bind checks only that this view and
   * layoutScrollContent exist, not how they nest.
   */
  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final ConstraintLayout layoutScrollContent;

  @NonNull
  public final TextView multiStopTripText;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View orderCardButtonShadow;

  @NonNull
  public final ImageView petBackgroundView;

  @NonNull
  public final LinearLayout rideOptionLayout;

  @NonNull
  public final ConstraintLayout seeMoreInfoButton;

  @NonNull
  public final ImageView seeMoreInfoButtonImage;

  @NonNull
  public final TextView seeMoreInfoButtonText;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references. Changing it
   * can override visibility set on those views one by one.
   */
  @NonNull
  public final Group tripDistanceViewGroup;

  @NonNull
  public final TextView tvTripCompassBearing;

  /**
   * Thirty-six arguments, many of the same type. Their order must match the call in bind, since
   * swapping two TextViews or two ConstraintLayouts would still compile.
   */
  private RideRequestCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avoidTollLabel, @NonNull Barrier barrier, @NonNull Button buttonAccept,
      @NonNull Guideline buttonGuideCenter, @NonNull Button buttonSkip,
      @NonNull CustomCarTypeBadgeIcon carTypeBadgeIcon, @NonNull ConstraintLayout container,
      @NonNull RecyclerView detailLocationLayout, @NonNull TextView distanceAmount,
      @NonNull Barrier distanceBarrier, @NonNull TextView fareAmount,
      @NonNull TextView fareCurrency, @NonNull TextView iconFarFrom,
      @NonNull CustomPaymentIcon iconPayment, @NonNull ImageView iconSurge,
      @NonNull TextView labelFare, @NonNull TextView labelKm, @NonNull TextView labelTripDistance,
      @NonNull TextView labelZeroCommission, @NonNull ConstraintLayout layoutDetailIcons,
      @NonNull ConstraintLayout layoutOrderCardButton,
      @NonNull ConstraintLayout layoutPriceAndDistance, @NonNull ConstraintLayout layoutRideDetail,
      @NonNull ConstraintLayout layoutRideOption, @NonNull ScrollView layoutScroll,
      @NonNull ConstraintLayout layoutScrollContent, @NonNull TextView multiStopTripText,
      @NonNull View orderCardButtonShadow, @NonNull ImageView petBackgroundView,
      @NonNull LinearLayout rideOptionLayout, @NonNull ConstraintLayout seeMoreInfoButton,
      @NonNull ImageView seeMoreInfoButtonImage, @NonNull TextView seeMoreInfoButtonText,
      @NonNull Group tripDistanceViewGroup, @NonNull TextView tvTripCompassBearing) {
    this.rootView = rootView;
    this.avoidTollLabel = avoidTollLabel;
    this.barrier = barrier;
    this.buttonAccept = buttonAccept;
    this.buttonGuideCenter = buttonGuideCenter;
    this.buttonSkip = buttonSkip;
    this.carTypeBadgeIcon = carTypeBadgeIcon;
    this.container = container;
    this.detailLocationLayout = detailLocationLayout;
    this.distanceAmount = distanceAmount;
    this.distanceBarrier = distanceBarrier;
    this.fareAmount = fareAmount;
    this.fareCurrency = fareCurrency;
    this.iconFarFrom = iconFarFrom;
    this.iconPayment = iconPayment;
    this.iconSurge = iconSurge;
    this.labelFare = labelFare;
    this.labelKm = labelKm;
    this.labelTripDistance = labelTripDistance;
    this.labelZeroCommission = labelZeroCommission;
    this.layoutDetailIcons = layoutDetailIcons;
    this.layoutOrderCardButton = layoutOrderCardButton;
    this.layoutPriceAndDistance = layoutPriceAndDistance;
    this.layoutRideDetail = layoutRideDetail;
    this.layoutRideOption = layoutRideOption;
    this.layoutScroll = layoutScroll;
    this.layoutScrollContent = layoutScrollContent;
    this.multiStopTripText = multiStopTripText;
    this.orderCardButtonShadow = orderCardButtonShadow;
    this.petBackgroundView = petBackgroundView;
    this.rideOptionLayout = rideOptionLayout;
    this.seeMoreInfoButton = seeMoreInfoButton;
    this.seeMoreInfoButtonImage = seeMoreInfoButtonImage;
    this.seeMoreInfoButtonText = seeMoreInfoButtonText;
    this.tripDistanceViewGroup = tripDistanceViewGroup;
    this.tvTripCompassBearing = tvTripCompassBearing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the card root that bind received, never the parent from inflate.
    return rootView;
  }

  @NonNull
  public static RideRequestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card's root layout params are not resolved from a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card root that bind expects, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(2131558704, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRequestCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and goes to the throw. For example, if
    // icon_surge is missing, thirteen earlier lookups and the container cast have passed, and id
    // holds R.id.icon_surge.
    missingId: {
      id = R.id.avoid_toll_label;
      TextView avoidTollLabel = ViewBindings.findChildViewById(rootView, id);
      if (avoidTollLabel == null) {
        break missingId;
      }

      // Helpers such as this Barrier are looked up like content views. Removing one from the
      // layout therefore makes bind fail, even though it shows nothing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_accept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_guide_center;
      Guideline buttonGuideCenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuideCenter == null) {
        break missingId;
      }

      id = R.id.button_skip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.car_type_badge_icon;
      CustomCarTypeBadgeIcon carTypeBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBadgeIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, in between the lookups. A root that is
      // not a ConstraintLayout raises ClassCastException here, after six lookups have passed and
      // before the rest run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The first lookup after the cast. From here on, a failure reports this or a later id.
      id = R.id.detail_location_layout;
      RecyclerView detailLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLocationLayout == null) {
        break missingId;
      }

      id = R.id.distance_amount;
      TextView distanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (distanceAmount == null) {
        break missingId;
      }

      id = R.id.distance_barrier;
      Barrier distanceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (distanceBarrier == null) {
        break missingId;
      }

      id = R.id.fare_amount;
      TextView fareAmount = ViewBindings.findChildViewById(rootView, id);
      if (fareAmount == null) {
        break missingId;
      }

      id = R.id.fare_currency;
      TextView fareCurrency = ViewBindings.findChildViewById(rootView, id);
      if (fareCurrency == null) {
        break missingId;
      }

      id = R.id.icon_far_from;
      TextView iconFarFrom = ViewBindings.findChildViewById(rootView, id);
      if (iconFarFrom == null) {
        break missingId;
      }

      id = R.id.icon_payment;
      // Bound with its own view class, so the id must belong to a CustomPaymentIcon in the layout.
      // A view of another class would make the assignment fail with ClassCastException rather than
      // the missing-view error.
      CustomPaymentIcon iconPayment = ViewBindings.findChildViewById(rootView, id);
      if (iconPayment == null) {
        break missingId;
      }

      id = R.id.icon_surge;
      ImageView iconSurge = ViewBindings.findChildViewById(rootView, id);
      if (iconSurge == null) {
        break missingId;
      }

      id = R.id.label_fare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.label_km;
      TextView labelKm = ViewBindings.findChildViewById(rootView, id);
      if (labelKm == null) {
        break missingId;
      }

      id = R.id.label_trip_distance;
      TextView labelTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (labelTripDistance == null) {
        break missingId;
      }

      id = R.id.label_zero_commission;
      TextView labelZeroCommission = ViewBindings.findChildViewById(rootView, id);
      if (labelZeroCommission == null) {
        break missingId;
      }

      id = R.id.layout_detail_icons;
      ConstraintLayout layoutDetailIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailIcons == null) {
        break missingId;
      }

      id = R.id.layout_order_card_button;
      ConstraintLayout layoutOrderCardButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCardButton == null) {
        break missingId;
      }

      id = R.id.layout_price_and_distance;
      ConstraintLayout layoutPriceAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceAndDistance == null) {
        break missingId;
      }

      id = R.id.layout_ride_detail;
      ConstraintLayout layoutRideDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideDetail == null) {
        break missingId;
      }

      id = R.id.layout_ride_option;
      ConstraintLayout layoutRideOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideOption == null) {
        break missingId;
      }

      // The scroll container and its content layout are checked one after the other. If both are
      // missing, the message names layout_scroll.
      id = R.id.layout_scroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_scroll_content;
      ConstraintLayout layoutScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollContent == null) {
        break missingId;
      }

      id = R.id.multi_stop_trip_text;
      TextView multiStopTripText = ViewBindings.findChildViewById(rootView, id);
      if (multiStopTripText == null) {
        break missingId;
      }

      // Only its presence is checked; being a plain View, any class with this id passes.
      id = R.id.order_card_button_shadow;
      View orderCardButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (orderCardButtonShadow == null) {
        break missingId;
      }

      id = R.id.pet_background_view;
      ImageView petBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (petBackgroundView == null) {
        break missingId;
      }

      id = R.id.ride_option_layout;
      LinearLayout rideOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideOptionLayout == null) {
        break missingId;
      }

      id = R.id.see_more_info_button;
      ConstraintLayout seeMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreInfoButton == null) {
        break missingId;
      }

      id = R.id.see_more_info_button_image;
      ImageView seeMoreInfoButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreInfoButtonImage == null) {
        break missingId;
      }

      id = R.id.see_more_info_button_text;
      TextView seeMoreInfoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreInfoButtonText == null) {
        break missingId;
      }

      id = R.id.trip_distance_view_group;
      // The Group is found like any child, but setting its visibility later also affects every
      // view it references.
      Group tripDistanceViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (tripDistanceViewGroup == null) {
        break missingId;
      }

      // The last lookup. Once it passes, id is no longer read and the constructor runs.
      id = R.id.tv_trip_compass_bearing;
      TextView tvTripCompassBearing = ViewBindings.findChildViewById(rootView, id);
      if (tvTripCompassBearing == null) {
        break missingId;
      }

      // rootView and container receive the same cast root, and the arguments follow the order in
      // which the fields are declared.
      return new RideRequestCardBinding((ConstraintLayout) rootView, avoidTollLabel, barrier,
          buttonAccept, buttonGuideCenter, buttonSkip, carTypeBadgeIcon, container,
          detailLocationLayout, distanceAmount, distanceBarrier, fareAmount, fareCurrency,
          iconFarFrom, iconPayment, iconSurge, labelFare, labelKm, labelTripDistance,
          labelZeroCommission, layoutDetailIcons, layoutOrderCardButton, layoutPriceAndDistance,
          layoutRideDetail, layoutRideOption, layoutScroll, layoutScrollContent, multiStopTripText,
          orderCardButtonShadow, petBackgroundView, rideOptionLayout, seeMoreInfoButton,
          seeMoreInfoButtonImage, seeMoreInfoButtonText, tripDistanceViewGroup,
          tvTripCompassBearing);
    }
    // id still holds the failed lookup's id. A failed container cast does not reach this line,
    // because its ClassCastException is not caught inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
