/*
 * Binds the new_ride_request_button layout: a ConstraintLayout root holding an inner
 * ConstraintLayout, an ImageView and a TextView. The inflate overloads create the views and hand
 * the root to bind. bind resolves the three children by id in order and fails with a
 * NullPointerException naming the first one missing. rootLayout is not looked up but taken from
 * the root itself, so it is the same object getRoot() returns.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewRideRequestButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner container found by id; a different view from rootLayout, which is the layout's root.
   */
  @NonNull
  public final ConstraintLayout newRideRequestButton;

  @NonNull
  public final ImageView newRideRequestButtonImage;

  @NonNull
  public final TextView newRideRequestButtonText;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private NewRideRequestButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newRideRequestButton,
      @NonNull ImageView newRideRequestButtonImage, @NonNull TextView newRideRequestButtonText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.newRideRequestButton = newRideRequestButton;
    this.newRideRequestButtonImage = newRideRequestButtonImage;
    this.newRideRequestButtonText = newRideRequestButtonText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRideRequestButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRideRequestButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root. parent, when given, only
    // sets layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.new_ride_request_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRideRequestButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // On a failed lookup, break skips the return with id set to that child's resource id. For
    // example, a missing image view leaves id at R.id.new_ride_request_button_image.
    missingId: {
      id = R.id.new_ride_request_button;
      ConstraintLayout newRideRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (newRideRequestButton == null) {
        break missingId;
      }

      id = R.id.new_ride_request_button_image;
      ImageView newRideRequestButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (newRideRequestButtonImage == null) {
        break missingId;
      }

      id = R.id.new_ride_request_button_text;
      TextView newRideRequestButtonText = ViewBindings.findChildViewById(rootView, id);
      if (newRideRequestButtonText == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root. id is left at the last checked child,
      // which is harmless since the block can no longer break.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new NewRideRequestButtonBinding((ConstraintLayout) rootView, newRideRequestButton,
          newRideRequestButtonImage, newRideRequestButtonText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through break; the message carries the resource name of the first missing
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
