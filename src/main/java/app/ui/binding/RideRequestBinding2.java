/*
 * Binds the ride_request layout's twelve required views under a ConstraintLayout root into public
 * final fields. bind looks up each id in a fixed order, stops at the first one absent and throws
 * with its resource name. Only when all twelve are found does it cast the root and call the
 * private constructor. The inflate overloads create the tree from the ride_request layout and hand
 * the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideRequestBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final TextView labelTotalDistance;

  @NonNull
  public final TextView labelUpdatedFare;

  @NonNull
  public final LinearLayout newDestinationLayout;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView rejectTimer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressText;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvUpdatedFare;

  /**
   * Private, so the only instances are those bind returns, each with every field non-null.
   */
  private RideRequestBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnReject, @NonNull TextView labelTotalDistance,
      @NonNull TextView labelUpdatedFare, @NonNull LinearLayout newDestinationLayout,
      @NonNull TextView notice, @NonNull TextView rejectTimer, @NonNull TextView title,
      @NonNull TextView tvAddressName, @NonNull TextView tvAddressText,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvUpdatedFare) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReject = btnReject;
    this.labelTotalDistance = labelTotalDistance;
    this.labelUpdatedFare = labelUpdatedFare;
    this.newDestinationLayout = newDestinationLayout;
    this.notice = notice;
    this.rejectTimer = rejectTimer;
    this.title = title;
    this.tvAddressName = tvAddressName;
    this.tvAddressText = tvAddressText;
    this.tvTotalDistance = tvTotalDistance;
    this.tvUpdatedFare = tvUpdatedFare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRequestBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRequestBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ride_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup uses ViewBindings.findChildViewById on the root's descendants. id is overwritten
   * before each lookup, so on a break it names exactly the view that failed.
   */
  @NonNull
  public static RideRequestBinding2 bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.labelTotalDistance;
      TextView labelTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalDistance == null) {
        break missingId;
      }

      id = R.id.labelUpdatedFare;
      TextView labelUpdatedFare = ViewBindings.findChildViewById(rootView, id);
      if (labelUpdatedFare == null) {
        break missingId;
      }

      id = R.id.newDestinationLayout;
      // Declared as LinearLayout, so a view with this id of another type fails the typed
      // assignment with a ClassCastException at runtime.
      LinearLayout newDestinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (newDestinationLayout == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.rejectTimer;
      TextView rejectTimer = ViewBindings.findChildViewById(rootView, id);
      if (rejectTimer == null) {
        break missingId;
      }

      id = R.id.title;
      // If only title is absent, the seven earlier checks pass and the exception names title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tvAddressText;
      TextView tvAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressText == null) {
        break missingId;
      }

      id = R.id.tvTotalDistance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tvUpdatedFare;
      TextView tvUpdatedFare = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedFare == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Arguments must keep the constructor's parameter
      // order, since several are TextViews and a swap would still compile.
      return new RideRequestBinding2((ConstraintLayout) rootView, btnConfirm, btnReject,
          labelTotalDistance, labelUpdatedFare, newDestinationLayout, notice, rejectTimer, title,
          tvAddressName, tvAddressText, tvTotalDistance, tvUpdatedFare);
    }
    // Runs only after a break; getResourceName resolves the failing id to its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
