/*
 * Binds the ride_history_item layout, whose ConstraintLayout root holds several TextViews, a
 * divider, an ImageView and, under the name itemLayout, the root itself. bind looks up each child
 * by id in field order and reuses the root for itemLayout. The private constructor runs only after
 * every required view was found, and the first missing id is reported by its resource name in a
 * NullPointerException. Both inflate overloads inflate the layout and then call bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideHistoryItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same object in itemLayout as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView canceledText;

  /**
   * Plain View, so the divider lookup accepts any view class carrying that id.
   */
  @NonNull
  public final View divider;

  /**
   * Not a separate child: bind assigns the root itself here, so itemLayout and getRoot return one
   * object.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final TextView pickUpText;

  @NonNull
  public final TextView rideTypeIconLabel;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView unreviewImage;

  /**
   * Receives the root twice, as rootView and itemLayout; bind passes the same instance for both.
   */
  private RideHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull TextView canceledText, @NonNull View divider,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView paymentMethodText,
      @NonNull TextView pickUpText, @NonNull TextView rideTypeIconLabel, @NonNull TextView timeText,
      @NonNull ImageView unreviewImage) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.canceledText = canceledText;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.paymentMethodText = paymentMethodText;
    this.pickUpText = pickUpText;
    this.rideTypeIconLabel = rideTypeIconLabel;
    this.timeText = timeText;
    this.unreviewImage = unreviewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ride_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideHistoryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.amountText;
      // A view with this id but another class throws ClassCastException at the typed assignment
      // instead of taking the missing-view path.
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.canceledText;
      TextView canceledText = ViewBindings.findChildViewById(rootView, id);
      if (canceledText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Cast from the root with no lookup and no change to id, so the itemLayout field never
      // triggers a missing-view error; a root of another class throws ClassCastException here.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.paymentMethodText;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.pickUpText;
      TextView pickUpText = ViewBindings.findChildViewById(rootView, id);
      if (pickUpText == null) {
        break missingId;
      }

      id = R.id.rideTypeIconLabel;
      TextView rideTypeIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (rideTypeIconLabel == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.unreviewImage;
      ImageView unreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (unreviewImage == null) {
        break missingId;
      }

      // All eight looked-up children exist at this point; the root cast matches the one made for
      // itemLayout.
      return new RideHistoryItemBinding((ConstraintLayout) rootView, amountText, canceledText,
          divider, itemLayout, paymentMethodText, pickUpText, rideTypeIconLabel, timeText,
          unreviewImage);
    }
    // id names the first lookup that returned null; for example, with the first three views
    // present but paymentMethodText absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
