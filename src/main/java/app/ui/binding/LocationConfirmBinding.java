/*
 * Wraps a view tree holding pickup, waypoint and destination name rows, a title and body, and
 * three MvlPrimaryButton instances, exposing each as a final public field. Both inflate overloads
 * create the tree from one layout resource and pass its root to bind. bind resolves all fourteen
 * children by id in declaration order. It stops at the first missing one and reports that id by
 * name in a NullPointerException. A binding is only ever built when every child was found, so no
 * field is null. The root is held privately and returned through getRoot.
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

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class LocationConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MvlPrimaryButton btnNegative;

  @NonNull
  public final MvlPrimaryButton btnOk;

  @NonNull
  public final MvlPrimaryButton btnPositive;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final TextView destinationNameText;

  /**
   * A ConstraintLayout nested under the root, kept as its own field separate from rootView.
   */
  @NonNull
  public final ConstraintLayout locationInfoLayout;

  @NonNull
  public final TextView locationInfoTitle;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final TextView pickupNameText;

  @NonNull
  public final TextView supportingText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView waypointIcon;

  @NonNull
  public final TextView waypointNameText;

  private LocationConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull MvlPrimaryButton btnNegative, @NonNull MvlPrimaryButton btnOk,
      @NonNull MvlPrimaryButton btnPositive, @NonNull ImageView destinationIcon,
      @NonNull TextView destinationNameText, @NonNull ConstraintLayout locationInfoLayout,
      @NonNull TextView locationInfoTitle, @NonNull ImageView pickupIcon,
      @NonNull TextView pickupNameText, @NonNull TextView supportingText,
      @NonNull TextView titleText, @NonNull ImageView waypointIcon,
      @NonNull TextView waypointNameText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.btnNegative = btnNegative;
    this.btnOk = btnOk;
    this.btnPositive = btnPositive;
    this.destinationIcon = destinationIcon;
    this.destinationNameText = destinationNameText;
    this.locationInfoLayout = locationInfoLayout;
    this.locationInfoTitle = locationInfoTitle;
    this.pickupIcon = pickupIcon;
    this.pickupNameText = pickupNameText;
    this.supportingText = supportingText;
    this.titleText = titleText;
    this.waypointIcon = waypointIcon;
    this.waypointNameText = waypointNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the new root parent-appropriate layout
    // params while inflate still returns that new root, which bind needs. The separate addView
    // then attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558670, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationConfirmBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id first, then breaks out of this block on null, skipping the
    // remaining lookups and the return so control falls to the throw below. Because lookups run in
    // field order, only the first missing view is reported. For example, if btnOk and pickupIcon
    // are both absent, the search ends at btnOk, after bodyText and btnNegative were found.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      MvlPrimaryButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MvlPrimaryButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MvlPrimaryButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.destinationIcon;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.destinationNameText;
      TextView destinationNameText = ViewBindings.findChildViewById(rootView, id);
      if (destinationNameText == null) {
        break missingId;
      }

      id = R.id.locationInfoLayout;
      ConstraintLayout locationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoLayout == null) {
        break missingId;
      }

      id = R.id.locationInfoTitle;
      TextView locationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoTitle == null) {
        break missingId;
      }

      id = R.id.pickupIcon;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.pickupNameText;
      TextView pickupNameText = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameText == null) {
        break missingId;
      }

      id = R.id.supportingText;
      TextView supportingText = ViewBindings.findChildViewById(rootView, id);
      if (supportingText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.waypointIcon;
      ImageView waypointIcon = ViewBindings.findChildViewById(rootView, id);
      if (waypointIcon == null) {
        break missingId;
      }

      id = R.id.waypointNameText;
      TextView waypointNameText = ViewBindings.findChildViewById(rootView, id);
      if (waypointNameText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new LocationConfirmBinding((ConstraintLayout) rootView, bodyText, btnNegative, btnOk,
          btnPositive, destinationIcon, destinationNameText, locationInfoLayout, locationInfoTitle,
          pickupIcon, pickupNameText, supportingText, titleText, waypointIcon, waypointNameText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
