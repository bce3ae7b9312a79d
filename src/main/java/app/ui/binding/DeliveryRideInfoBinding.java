/*
 * Wraps the delivery_ride_info layout so callers get typed, non-null references to its views
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes it to
 * bind, or a caller passes an already inflated root straight to bind. bind resolves each of the
 * twenty-one required children in a fixed order, and only then calls the private constructor,
 * which stores them in public final fields. A missing child stops binding with a
 * NullPointerException naming that id, so a binding object exists only when every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per required view; all fields are final, so a binding stays tied to the view
 * tree it was built from.
 */
public final class DeliveryRideInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryDurationHRText;

  @NonNull
  public final TextView deliveryDurationHourText;

  @NonNull
  public final TextView deliveryDurationMinText;

  @NonNull
  public final TextView deliveryDurationMinuteText;

  @NonNull
  public final TextView deliveryDurationTitleText;

  @NonNull
  public final TextView deliveryJobEndText;

  @NonNull
  public final TextView deliveryJobText;

  @NonNull
  public final TextView deliveryJobTitleText;

  @NonNull
  public final TextView deliveryParcelsEndText;

  @NonNull
  public final TextView deliveryParcelsText;

  @NonNull
  public final TextView deliveryParcelsTitleText;

  /**
   * A nested ConstraintLayout found under the root by its own id, distinct from rootView, which is
   * the layout's top-level view.
   */
  @NonNull
  public final ConstraintLayout deliveryRideInfoLayout;

  @NonNull
  public final TextView deliveryTitleText;

  @NonNull
  public final TextView deliveryTotalDistanceKMText;

  @NonNull
  public final TextView deliveryTotalDistanceText;

  @NonNull
  public final TextView deliveryTotalDistanceTitleText;

  @NonNull
  public final TextView deliveryTotalFareCurrencyText;

  @NonNull
  public final TextView deliveryTotalFareText;

  @NonNull
  public final TextView deliveryTotalFareTitleText;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, letting callers
   * toggle a set of distance texts together; which views belong to it comes from the layout.
   */
  @NonNull
  public final Group distanceTextGroup;

  /**
   * Same role as distanceTextGroup, for the duration texts.
   */
  @NonNull
  public final Group durationTextGroup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DeliveryRideInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deliveryDurationHRText, @NonNull TextView deliveryDurationHourText,
      @NonNull TextView deliveryDurationMinText, @NonNull TextView deliveryDurationMinuteText,
      @NonNull TextView deliveryDurationTitleText, @NonNull TextView deliveryJobEndText,
      @NonNull TextView deliveryJobText, @NonNull TextView deliveryJobTitleText,
      @NonNull TextView deliveryParcelsEndText, @NonNull TextView deliveryParcelsText,
      @NonNull TextView deliveryParcelsTitleText,
      @NonNull ConstraintLayout deliveryRideInfoLayout, @NonNull TextView deliveryTitleText,
      @NonNull TextView deliveryTotalDistanceKMText,
      @NonNull TextView deliveryTotalDistanceText,
      @NonNull TextView deliveryTotalDistanceTitleText,
      @NonNull TextView deliveryTotalFareCurrencyText, @NonNull TextView deliveryTotalFareText,
      @NonNull TextView deliveryTotalFareTitleText, @NonNull Group distanceTextGroup,
      @NonNull Group durationTextGroup) {
    this.rootView = rootView;
    this.deliveryDurationHRText = deliveryDurationHRText;
    this.deliveryDurationHourText = deliveryDurationHourText;
    this.deliveryDurationMinText = deliveryDurationMinText;
    this.deliveryDurationMinuteText = deliveryDurationMinuteText;
    this.deliveryDurationTitleText = deliveryDurationTitleText;
    this.deliveryJobEndText = deliveryJobEndText;
    this.deliveryJobText = deliveryJobText;
    this.deliveryJobTitleText = deliveryJobTitleText;
    this.deliveryParcelsEndText = deliveryParcelsEndText;
    this.deliveryParcelsText = deliveryParcelsText;
    this.deliveryParcelsTitleText = deliveryParcelsTitleText;
    this.deliveryRideInfoLayout = deliveryRideInfoLayout;
    this.deliveryTitleText = deliveryTitleText;
    this.deliveryTotalDistanceKMText = deliveryTotalDistanceKMText;
    this.deliveryTotalDistanceText = deliveryTotalDistanceText;
    this.deliveryTotalDistanceTitleText = deliveryTotalDistanceTitleText;
    this.deliveryTotalFareCurrencyText = deliveryTotalFareCurrencyText;
    this.deliveryTotalFareText = deliveryTotalFareText;
    this.deliveryTotalFareTitleText = deliveryTotalFareTitleText;
    this.distanceTextGroup = distanceTextGroup;
    this.durationTextGroup = durationTextGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes get no container to apply to, and the root is
   * not attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DeliveryRideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own top view rather than
    // the parent; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.delivery_ride_info, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing view throws after the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any inflated instance of the layout. It fails with a NullPointerException if a
   * required id is absent, and with a ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DeliveryRideInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The labeled block is the single failure exit: each null result breaks out with id still set
    // to the view that was not found, skipping the constructor. Lookups stop at the first miss, so
    // if delivery_job_text and delivery_parcels_text were both absent, only delivery_job_text
    // would be reported.
    missingId: {
      id = R.id.delivery_duration_h_r_text;
      TextView deliveryDurationHRText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDurationHRText == null) {
        break missingId;
      }

      id = R.id.delivery_duration_hour_text;
      TextView deliveryDurationHourText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDurationHourText == null) {
        break missingId;
      }

      id = R.id.delivery_duration_min_text;
      TextView deliveryDurationMinText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDurationMinText == null) {
        break missingId;
      }

      id = R.id.delivery_duration_minute_text;
      TextView deliveryDurationMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDurationMinuteText == null) {
        break missingId;
      }

      id = R.id.delivery_duration_title_text;
      TextView deliveryDurationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDurationTitleText == null) {
        break missingId;
      }

      id = R.id.delivery_job_end_text;
      TextView deliveryJobEndText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryJobEndText == null) {
        break missingId;
      }

      id = R.id.delivery_job_text;
      TextView deliveryJobText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryJobText == null) {
        break missingId;
      }

      id = R.id.delivery_job_title_text;
      TextView deliveryJobTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryJobTitleText == null) {
        break missingId;
      }

      id = R.id.delivery_parcels_end_text;
      TextView deliveryParcelsEndText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryParcelsEndText == null) {
        break missingId;
      }

      id = R.id.delivery_parcels_text;
      TextView deliveryParcelsText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryParcelsText == null) {
        break missingId;
      }

      id = R.id.delivery_parcels_title_text;
      TextView deliveryParcelsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryParcelsTitleText == null) {
        break missingId;
      }

      // Looked up like the text views, so this layout must be a descendant of rootView; the root
      // itself comes in through the cast below.
      id = R.id.delivery_ride_info_layout;
      ConstraintLayout deliveryRideInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRideInfoLayout == null) {
        break missingId;
      }

      id = R.id.delivery_title_text;
      TextView deliveryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitleText == null) {
        break missingId;
      }

      id = R.id.delivery_total_distance_k_m_text;
      TextView deliveryTotalDistanceKMText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalDistanceKMText == null) {
        break missingId;
      }

      id = R.id.delivery_total_distance_text;
      TextView deliveryTotalDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalDistanceText == null) {
        break missingId;
      }

      id = R.id.delivery_total_distance_title_text;
      TextView deliveryTotalDistanceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalDistanceTitleText == null) {
        break missingId;
      }

      id = R.id.delivery_total_fare_currency_text;
      TextView deliveryTotalFareCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalFareCurrencyText == null) {
        break missingId;
      }

      id = R.id.delivery_total_fare_text;
      TextView deliveryTotalFareText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalFareText == null) {
        break missingId;
      }

      id = R.id.delivery_total_fare_title_text;
      TextView deliveryTotalFareTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalFareTitleText == null) {
        break missingId;
      }

      id = R.id.distance_text_group;
      Group distanceTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextGroup == null) {
        break missingId;
      }

      id = R.id.duration_text_group;
      Group durationTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationTextGroup == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the layout's top view to
      // be a ConstraintLayout.
      return new DeliveryRideInfoBinding((ConstraintLayout) rootView, deliveryDurationHRText,
          deliveryDurationHourText, deliveryDurationMinText, deliveryDurationMinuteText,
          deliveryDurationTitleText, deliveryJobEndText, deliveryJobText, deliveryJobTitleText,
          deliveryParcelsEndText, deliveryParcelsText, deliveryParcelsTitleText,
          deliveryRideInfoLayout, deliveryTitleText, deliveryTotalDistanceKMText,
          deliveryTotalDistanceText, deliveryTotalDistanceTitleText, deliveryTotalFareCurrencyText,
          deliveryTotalFareText, deliveryTotalFareTitleText, distanceTextGroup, durationTextGroup);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
