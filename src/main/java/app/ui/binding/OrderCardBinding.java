/*
 * Gives typed access to every required view in the order_card layout. The inflate methods build
 * the tree from that layout, optionally add it to a parent, and hand its root to bind. bind looks
 * up each view id under the root in a fixed order and keeps the current id, so the first missing
 * view can be reported. Only when all are found does it pass them, with the root, to the private
 * constructor. The finished binding cannot be changed: every field is final and set once, and
 * getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.LocationNameView;
import io.cyvenor.tada.driver.ui.component.MvlTextButton;
import io.cyvenor.tada.driver.ui.component.MvlTextWithDotButton;
import io.cyvenor.tada.driver.ui.custom.CustomCarTypeBadgeIcon;
import io.cyvenor.tada.driver.ui.custom.CustomPaymentIcon;
import io.cyvenor.tada.driver.ui.custom.OnlineToggleToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, reached either through inflate or by a direct call, so a binding
 * always refers to a view tree that has already been checked; holding the binding keeps all of
 * these views reachable for as long as it lives.
 */
public final class OrderCardBinding implements ViewBinding {
  /**
   * Holds the view that bind received, as a ConstraintLayout after the cast in bind, and is
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is non-null once the constructor runs, because bind refuses to
   * construct the binding if any lookup returned null; callers need no null checks, but visibility
   * and content are left to them.
   */
  @NonNull
  public final TextView avoidTollLabel;

  @NonNull
  public final MvlTextButton callBtn;

  @NonNull
  public final MvlTextButton cancelBtn;

  @NonNull
  public final CustomCarTypeBadgeIcon carTypeBadge;

  @NonNull
  public final TextView codLabel;

  @NonNull
  public final TextView customerNameTV;

  @NonNull
  public final ConstraintLayout destinationsLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout distanceLayout;

  /**
   * Declared as plain View, so any view class carrying the divider_1 id satisfies the lookup, and
   * callers get only View methods.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * A ConstraintLayout Barrier is a helper view that places itself at the edge of the views it
   * references; it sits in the tree with its own id, so bind requires it like any visible view.
   */
  @NonNull
  public final Barrier driverInfoBarrier;

  @NonNull
  public final TextView driverSystemFeeText;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final TextView estFareTV;

  @NonNull
  public final TextView fare;

  @NonNull
  public final LinearLayout fareLayout;

  @NonNull
  public final TextView guideLabel;

  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageView iconGps;

  /**
   * A Lottie view that plays an animation; the binding only stores it, and starting or stopping
   * playback is left to the caller.
   */
  @NonNull
  public final LottieAnimationView keepGoingAnim;

  @NonNull
  public final TextView labelDistance;

  @NonNull
  public final TextView labelDuration;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final LocationNameView locationNameView;

  @NonNull
  public final View maskLayout;

  @NonNull
  public final TextView mdtContent;

  @NonNull
  public final ConstraintLayout mdtDescription;

  @NonNull
  public final TextView mdtTitle;

  @NonNull
  public final TextView meterRideCancelButton;

  @NonNull
  public final TextView meterRideCarType;

  @NonNull
  public final ConstraintLayout meterRideLayout;

  @NonNull
  public final MvlTextWithDotButton msgBtn;

  @NonNull
  public final TextView multiStopTripText;

  @NonNull
  public final TextView nextOrderHeader;

  @NonNull
  public final ConstraintLayout nextOrderLayout;

  @NonNull
  public final TextView nextOrderPickUpName;

  @NonNull
  public final TextView nextOrderType;

  @NonNull
  public final LinearLayout nextRideButtonsLayout;

  @NonNull
  public final MvlTextButton nextRideCallButton;

  @NonNull
  public final MvlTextButton nextRideCancelButton;

  @NonNull
  public final MvlTextWithDotButton nextRideMsgButton;

  @NonNull
  public final CustomPaymentIcon paymentMethodIcon;

  @NonNull
  public final Barrier priceInfoBarrier;

  @NonNull
  public final View rateGuideView;

  @NonNull
  public final LinearLayout rentalButtonsLayout;

  @NonNull
  public final TextView riderSystemFeeText;

  @NonNull
  public final RelativeLayout scrollBarLayout;

  /**
   * A ConstraintLayout Group: setting its visibility also applies to every view it references, so
   * callers can show or hide that whole set through this one field.
   */
  @NonNull
  public final Group streetHailingViews;

  /**
   * A ScrollView may hold only one direct child; bind still finds views nested below it because
   * the lookup searches the whole subtree under the root.
   */
  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final Barrier textBarrier;

  /**
   * Held as the custom toolbar class, so callers can use its own methods without casting.
   */
  @NonNull
  public final OnlineToggleToolBar toolbar;

  @NonNull
  public final Barrier tripTypeBarrier;

  /**
   * Private, so bind is its only caller. Many parameters share a type, such as the many TextView
   * ones, so swapping two arguments in the call in bind would still compile and would silently
   * bind, for example, distance to the duration view; keep that call and this list in the same
   * order.
   */
  private OrderCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avoidTollLabel,
      @NonNull MvlTextButton callBtn, @NonNull MvlTextButton cancelBtn,
      @NonNull CustomCarTypeBadgeIcon carTypeBadge, @NonNull TextView codLabel,
      @NonNull TextView customerNameTV, @NonNull ConstraintLayout destinationsLayout,
      @NonNull TextView distance, @NonNull LinearLayout distanceLayout, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull Barrier driverInfoBarrier,
      @NonNull TextView driverSystemFeeText, @NonNull TextView duration,
      @NonNull LinearLayout durationLayout, @NonNull TextView estFareTV, @NonNull TextView fare,
      @NonNull LinearLayout fareLayout, @NonNull TextView guideLabel, @NonNull Barrier iconBarrier,
      @NonNull ImageView iconGps, @NonNull LottieAnimationView keepGoingAnim,
      @NonNull TextView labelDistance, @NonNull TextView labelDuration, @NonNull TextView labelFare,
      @NonNull LocationNameView locationNameView, @NonNull View maskLayout,
      @NonNull TextView mdtContent, @NonNull ConstraintLayout mdtDescription,
      @NonNull TextView mdtTitle, @NonNull TextView meterRideCancelButton,
      @NonNull TextView meterRideCarType, @NonNull ConstraintLayout meterRideLayout,
      @NonNull MvlTextWithDotButton msgBtn, @NonNull TextView multiStopTripText,
      @NonNull TextView nextOrderHeader, @NonNull ConstraintLayout nextOrderLayout,
      @NonNull TextView nextOrderPickUpName, @NonNull TextView nextOrderType,
      @NonNull LinearLayout nextRideButtonsLayout, @NonNull MvlTextButton nextRideCallButton,
      @NonNull MvlTextButton nextRideCancelButton, @NonNull MvlTextWithDotButton nextRideMsgButton,
      @NonNull CustomPaymentIcon paymentMethodIcon, @NonNull Barrier priceInfoBarrier,
      @NonNull View rateGuideView, @NonNull LinearLayout rentalButtonsLayout,
      @NonNull TextView riderSystemFeeText, @NonNull RelativeLayout scrollBarLayout,
      @NonNull Group streetHailingViews, @NonNull ScrollView svContainer,
      @NonNull Barrier textBarrier, @NonNull OnlineToggleToolBar toolbar,
      @NonNull Barrier tripTypeBarrier) {
    // Each field takes the parameter of the same name; no check is made here, since bind has
    // already rejected every null lookup.
    this.rootView = rootView;
    this.avoidTollLabel = avoidTollLabel;
    this.callBtn = callBtn;
    this.cancelBtn = cancelBtn;
    this.carTypeBadge = carTypeBadge;
    this.codLabel = codLabel;
    this.customerNameTV = customerNameTV;
    this.destinationsLayout = destinationsLayout;
    this.distance = distance;
    this.distanceLayout = distanceLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.driverInfoBarrier = driverInfoBarrier;
    this.driverSystemFeeText = driverSystemFeeText;
    this.duration = duration;
    this.durationLayout = durationLayout;
    this.estFareTV = estFareTV;
    this.fare = fare;
    this.fareLayout = fareLayout;
    this.guideLabel = guideLabel;
    this.iconBarrier = iconBarrier;
    this.iconGps = iconGps;
    this.keepGoingAnim = keepGoingAnim;
    this.labelDistance = labelDistance;
    this.labelDuration = labelDuration;
    this.labelFare = labelFare;
    this.locationNameView = locationNameView;
    this.maskLayout = maskLayout;
    this.mdtContent = mdtContent;
    this.mdtDescription = mdtDescription;
    this.mdtTitle = mdtTitle;
    this.meterRideCancelButton = meterRideCancelButton;
    this.meterRideCarType = meterRideCarType;
    this.meterRideLayout = meterRideLayout;
    this.msgBtn = msgBtn;
    this.multiStopTripText = multiStopTripText;
    this.nextOrderHeader = nextOrderHeader;
    this.nextOrderLayout = nextOrderLayout;
    this.nextOrderPickUpName = nextOrderPickUpName;
    this.nextOrderType = nextOrderType;
    this.nextRideButtonsLayout = nextRideButtonsLayout;
    this.nextRideCallButton = nextRideCallButton;
    this.nextRideCancelButton = nextRideCancelButton;
    this.nextRideMsgButton = nextRideMsgButton;
    this.paymentMethodIcon = paymentMethodIcon;
    this.priceInfoBarrier = priceInfoBarrier;
    this.rateGuideView = rateGuideView;
    this.rentalButtonsLayout = rentalButtonsLayout;
    this.riderSystemFeeText = riderSystemFeeText;
    this.scrollBarLayout = scrollBarLayout;
    this.streetHailingViews = streetHailingViews;
    this.svContainer = svContainer;
    this.textBarrier = textBarrier;
    this.toolbar = toolbar;
    this.tripTypeBarrier = tripTypeBarrier;
  }

  /**
   * Returns the same root that was passed to bind; it is the view to add to a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the layout_
   * attributes on the root are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static OrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs; the parent, when given, only supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.order_card, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here; the
    // view is added after inflation, so the returned binding still wraps the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing any required id fails right after
    // inflation, before the caller sees a binding.
    return bind(root);
  }

  /**
   * Works on any view already inflated from order_card, not only on those made by inflate; the
   * view must be a ConstraintLayout and must contain every id looked up below.
   */
  @NonNull
  public static OrderCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with break, while
    // id still holds the id of that lookup. For example, if avoid_toll_label is found but call_btn
    // is not, id is set to R.id.call_btn, the null check breaks out, and the message names
    // call_btn; later ids are never tried, so only the first missing view is reported.
    missingId: {
      id = R.id.avoid_toll_label;
      // findChildViewById is generic, so assigning its result to a typed local casts it; a view
      // that has the right id but the wrong class throws ClassCastException here instead of
      // reaching the missing-id message.
      TextView avoidTollLabel = ViewBindings.findChildViewById(rootView, id);
      if (avoidTollLabel == null) {
        break missingId;
      }

      id = R.id.call_btn;
      MvlTextButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MvlTextButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.car_type_badge;
      CustomCarTypeBadgeIcon carTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBadge == null) {
        break missingId;
      }

      id = R.id.cod_label;
      TextView codLabel = ViewBindings.findChildViewById(rootView, id);
      if (codLabel == null) {
        break missingId;
      }

      // The reported name is the resource name customer_name_t_v, not the field name
      // customerNameTV, so search the layout for the former when this lookup fails.
      id = R.id.customer_name_t_v;
      TextView customerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (customerNameTV == null) {
        break missingId;
      }

      id = R.id.destinationsLayout;
      ConstraintLayout destinationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationsLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // Barriers are helper views, yet a missing one ends bind exactly as a missing visible view
      // does.
      id = R.id.driverInfoBarrier;
      Barrier driverInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoBarrier == null) {
        break missingId;
      }

      id = R.id.driver_system_fee_text;
      TextView driverSystemFeeText = ViewBindings.findChildViewById(rootView, id);
      if (driverSystemFeeText == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.est_fare_t_v;
      TextView estFareTV = ViewBindings.findChildViewById(rootView, id);
      if (estFareTV == null) {
        break missingId;
      }

      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, id);
      if (fare == null) {
        break missingId;
      }

      id = R.id.fareLayout;
      LinearLayout fareLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareLayout == null) {
        break missingId;
      }

      id = R.id.guide_label;
      TextView guideLabel = ViewBindings.findChildViewById(rootView, id);
      if (guideLabel == null) {
        break missingId;
      }

      id = R.id.iconBarrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.icon_gps;
      ImageView iconGps = ViewBindings.findChildViewById(rootView, id);
      if (iconGps == null) {
        break missingId;
      }

      id = R.id.keep_going_anim;
      LottieAnimationView keepGoingAnim = ViewBindings.findChildViewById(rootView, id);
      if (keepGoingAnim == null) {
        break missingId;
      }

      id = R.id.label_distance;
      TextView labelDistance = ViewBindings.findChildViewById(rootView, id);
      if (labelDistance == null) {
        break missingId;
      }

      id = R.id.label_duration;
      TextView labelDuration = ViewBindings.findChildViewById(rootView, id);
      if (labelDuration == null) {
        break missingId;
      }

      id = R.id.label_fare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.locationNameView;
      LocationNameView locationNameView = ViewBindings.findChildViewById(rootView, id);
      if (locationNameView == null) {
        break missingId;
      }

      // maskLayout, like divider_1 to divider_3 and rateGuideView, is typed as plain View, so any
      // view class with this id passes.
      id = R.id.maskLayout;
      View maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.mdt_content;
      TextView mdtContent = ViewBindings.findChildViewById(rootView, id);
      if (mdtContent == null) {
        break missingId;
      }

      id = R.id.mdt_description;
      ConstraintLayout mdtDescription = ViewBindings.findChildViewById(rootView, id);
      if (mdtDescription == null) {
        break missingId;
      }

      id = R.id.mdt_title;
      TextView mdtTitle = ViewBindings.findChildViewById(rootView, id);
      if (mdtTitle == null) {
        break missingId;
      }

      id = R.id.meter_ride_cancel_button;
      TextView meterRideCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (meterRideCancelButton == null) {
        break missingId;
      }

      id = R.id.meterRideCarType;
      TextView meterRideCarType = ViewBindings.findChildViewById(rootView, id);
      if (meterRideCarType == null) {
        break missingId;
      }

      id = R.id.meterRideLayout;
      ConstraintLayout meterRideLayout = ViewBindings.findChildViewById(rootView, id);
      if (meterRideLayout == null) {
        break missingId;
      }

      // msg_btn and next_ride_msg_button use MvlTextWithDotButton while the call and cancel
      // buttons use MvlTextButton; moving an id between these view classes in the layout breaks
      // this cast.
      id = R.id.msg_btn;
      MvlTextWithDotButton msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.multiStopTripText;
      TextView multiStopTripText = ViewBindings.findChildViewById(rootView, id);
      if (multiStopTripText == null) {
        break missingId;
      }

      id = R.id.nextOrderHeader;
      TextView nextOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (nextOrderHeader == null) {
        break missingId;
      }

      id = R.id.nextOrderLayout;
      ConstraintLayout nextOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextOrderLayout == null) {
        break missingId;
      }

      id = R.id.nextOrderPickUpName;
      TextView nextOrderPickUpName = ViewBindings.findChildViewById(rootView, id);
      if (nextOrderPickUpName == null) {
        break missingId;
      }

      id = R.id.nextOrderType;
      TextView nextOrderType = ViewBindings.findChildViewById(rootView, id);
      if (nextOrderType == null) {
        break missingId;
      }

      id = R.id.next_ride_buttons_layout;
      LinearLayout nextRideButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextRideButtonsLayout == null) {
        break missingId;
      }

      id = R.id.next_ride_call_button;
      MvlTextButton nextRideCallButton = ViewBindings.findChildViewById(rootView, id);
      if (nextRideCallButton == null) {
        break missingId;
      }

      id = R.id.next_ride_cancel_button;
      MvlTextButton nextRideCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (nextRideCancelButton == null) {
        break missingId;
      }

      id = R.id.next_ride_msg_button;
      MvlTextWithDotButton nextRideMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (nextRideMsgButton == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      CustomPaymentIcon paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.priceInfoBarrier;
      Barrier priceInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoBarrier == null) {
        break missingId;
      }

      id = R.id.rateGuideView;
      View rateGuideView = ViewBindings.findChildViewById(rootView, id);
      if (rateGuideView == null) {
        break missingId;
      }

      id = R.id.rentalButtonsLayout;
      LinearLayout rentalButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalButtonsLayout == null) {
        break missingId;
      }

      id = R.id.rider_system_fee_text;
      TextView riderSystemFeeText = ViewBindings.findChildViewById(rootView, id);
      if (riderSystemFeeText == null) {
        break missingId;
      }

      id = R.id.scrollBarLayout;
      RelativeLayout scrollBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollBarLayout == null) {
        break missingId;
      }

      // A Group has no children of its own in the tree, so this lookup depends only on the id
      // being present, not on the views it references.
      id = R.id.streetHailingViews;
      Group streetHailingViews = ViewBindings.findChildViewById(rootView, id);
      if (streetHailingViews == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.textBarrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      OnlineToggleToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup: reaching the next statement means every id above resolved to a non-null view.
      id = R.id.tripTypeBarrier;
      Barrier tripTypeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeBarrier == null) {
        break missingId;
      }

      // Runs only when no break happened. The cast requires the root itself to be a
      // ConstraintLayout, and the arguments follow the constructor's parameter order exactly.
      return new OrderCardBinding((ConstraintLayout) rootView, avoidTollLabel, callBtn, cancelBtn,
          carTypeBadge, codLabel, customerNameTV, destinationsLayout, distance, distanceLayout,
          divider1, divider2, divider3, driverInfoBarrier, driverSystemFeeText, duration,
          durationLayout, estFareTV, fare, fareLayout, guideLabel, iconBarrier, iconGps,
          keepGoingAnim, labelDistance, labelDuration, labelFare, locationNameView, maskLayout,
          mdtContent, mdtDescription, mdtTitle, meterRideCancelButton, meterRideCarType,
          meterRideLayout, msgBtn, multiStopTripText, nextOrderHeader, nextOrderLayout,
          nextOrderPickUpName, nextOrderType, nextRideButtonsLayout, nextRideCallButton,
          nextRideCancelButton, nextRideMsgButton, paymentMethodIcon, priceInfoBarrier,
          rateGuideView, rentalButtonsLayout, riderSystemFeeText, scrollBarLayout, streetHailingViews,
          svContainer, textBarrier, toolbar, tripTypeBarrier);
    }
    // Reached only through a break, with id naming the first view not found. getResourceName
    // returns the full package:type/entry form, such as a name ending in id/call_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers of bind or
    // inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
