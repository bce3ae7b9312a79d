/*
 * Gives typed access to the twelve named views of the ride_item layout, built either by inflating
 * that layout or by binding a root that already exists. Both inflate paths end in bind. bind finds
 * eleven children by id, uses the root itself as the twelfth view, itemLayout, and passes them all
 * to the private constructor. A missing child makes bind throw with the name of that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.custom.CustomCarTypeBadgeIcon;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomCarTypeBadgeIcon carTypeBadgeIcon;

  public final TextView dateTimeText;

  public final ImageView destinationIcon;

  public final TextView destinationNameText;

  public final View divider;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it rather than looking
   * it up, so changes made through either reference affect one view.
   */
  public final ConstraintLayout itemLayout;

  public final TextView netFareLabel;

  public final ImageView pickupIcon;

  public final TextView pickupNameText;

  public final TextView rideFareText;

  public final ImageView waypointIcon;

  public final TextView waypointNameText;

  /**
   * Private so that only bind creates instances, and only after each child has been found.
   */
  private RideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCarTypeBadgeIcon carTypeBadgeIcon, @NonNull TextView dateTimeText,
      @NonNull ImageView destinationIcon, @NonNull TextView destinationNameText,
      @NonNull View divider, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView netFareLabel, @NonNull ImageView pickupIcon,
      @NonNull TextView pickupNameText, @NonNull TextView rideFareText,
      @NonNull ImageView waypointIcon, @NonNull TextView waypointNameText) {
    this.rootView = rootView;
    this.carTypeBadgeIcon = carTypeBadgeIcon;
    this.dateTimeText = dateTimeText;
    this.destinationIcon = destinationIcon;
    this.destinationNameText = destinationNameText;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.netFareLabel = netFareLabel;
    this.pickupIcon = pickupIcon;
    this.pickupNameText = pickupNameText;
    this.rideFareText = rideFareText;
    this.waypointIcon = waypointIcon;
    this.waypointNameText = waypointNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, because attaching is done below by
    // addView. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ride_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A break leaves this block with id set to the lookup that came back null, and the code after
    // the block reports it.
    missingId: {
      id = R.id.car_type_badge_icon;
      CustomCarTypeBadgeIcon carTypeBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBadgeIcon == null) {
        break missingId;
      }

      id = R.id.date_time_text;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.destinationIcon;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.destination_name_text;
      TextView destinationNameText = ViewBindings.findChildViewById(rootView, id);
      if (destinationNameText == null) {
        break missingId;
      }

      // divider is fetched as a plain View, so a view of any type with this id satisfies the
      // lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup here: the item layout is the root view itself, so it is cast instead of searched
      // for. A root that is not a ConstraintLayout fails at this cast with ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.net_fare_label;
      TextView netFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (netFareLabel == null) {
        break missingId;
      }

      id = R.id.pickupIcon;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.pickup_name_text;
      TextView pickupNameText = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameText == null) {
        break missingId;
      }

      id = R.id.ride_fare_text;
      TextView rideFareText = ViewBindings.findChildViewById(rootView, id);
      if (rideFareText == null) {
        break missingId;
      }

      id = R.id.waypoint_icon;
      ImageView waypointIcon = ViewBindings.findChildViewById(rootView, id);
      if (waypointIcon == null) {
        break missingId;
      }

      id = R.id.waypoint_name_text;
      TextView waypointNameText = ViewBindings.findChildViewById(rootView, id);
      if (waypointNameText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the rootView field,
      // which gives the same object as itemLayout.
      return new RideItemBinding((ConstraintLayout) rootView, carTypeBadgeIcon, dateTimeText,
          destinationIcon, destinationNameText, divider, itemLayout, netFareLabel, pickupIcon,
          pickupNameText, rideFareText, waypointIcon, waypointNameText);
    }
    // Example: if destination_name_text is absent, the lookups stop there with id set to it, and
    // the message ends in id/destination_name_text. divider and every later view are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
