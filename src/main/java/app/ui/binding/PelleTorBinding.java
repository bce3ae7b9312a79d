/*
 * Gives typed references to eighteen children of a layout with a ConstraintLayout root. Among them
 * are a Barrier and a Group, which are ConstraintLayout helpers rather than drawn content. inflate
 * creates the hierarchy and passes the root to bind. bind resolves each id in a fixed order and
 * builds the instance only when every lookup returns a view; otherwise it throws a
 * NullPointerException naming the first id not found. Each field name follows its id except
 * pelleTorContent, which is filled from advanced_booking_content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

/**
 * Instances come only from bind, because the constructor is private and stores its arguments
 * unchanged.
 */
public final class PelleTorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id advanced_booking_content, not from an id matching this field's name. Code
   * that searches the layout by id must use that id.
   */
  @NonNull
  public final ConstraintLayout pelleTorContent;

  @NonNull
  public final AppCompatImageView alertImageView;

  /**
   * A ConstraintLayout helper that positions views relative to the views it references. It is
   * still a View, so bind looks it up like any other child.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final AppCompatTextView myDestinationAddress;

  @NonNull
  public final ConstraintLayout myDestinationContent;

  @NonNull
  public final AppCompatImageView myDestinationIcon;

  @NonNull
  public final LinearLayout myDestinationStopButton;

  @NonNull
  public final AppCompatTextView myDestinationTitle;

  @NonNull
  public final AppCompatTextView pickupAddressText;

  @NonNull
  public final AppCompatTextView remainDate;

  @NonNull
  public final AppCompatImageView scheduleIcon;

  /**
   * Declared only as View, so only the base View API is available through this field.
   */
  @NonNull
  public final View scheduleInfoClickArea;

  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final ImageView startTripArrowImage;

  @NonNull
  public final ConstraintLayout startTripGuideContainer;

  @NonNull
  public final AppCompatTextView startTripGuideText;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group tooltipGroup;

  private PelleTorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pelleTorContent,
      @NonNull AppCompatImageView alertImageView, @NonNull Barrier buttonBarrier,
      @NonNull AppCompatTextView myDestinationAddress,
      @NonNull ConstraintLayout myDestinationContent,
      @NonNull AppCompatImageView myDestinationIcon,
      @NonNull LinearLayout myDestinationStopButton, @NonNull AppCompatTextView myDestinationTitle,
      @NonNull AppCompatTextView pickupAddressText, @NonNull AppCompatTextView remainDate,
      @NonNull AppCompatImageView scheduleIcon, @NonNull View scheduleInfoClickArea,
      @NonNull LinearLayout startButton, @NonNull ImageView startTripArrowImage,
      @NonNull ConstraintLayout startTripGuideContainer,
      @NonNull AppCompatTextView startTripGuideText, @NonNull AppCompatTextView titleTextView,
      @NonNull Group tooltipGroup) {
    this.rootView = rootView;
    this.pelleTorContent = pelleTorContent;
    this.alertImageView = alertImageView;
    this.buttonBarrier = buttonBarrier;
    this.myDestinationAddress = myDestinationAddress;
    this.myDestinationContent = myDestinationContent;
    this.myDestinationIcon = myDestinationIcon;
    this.myDestinationStopButton = myDestinationStopButton;
    this.myDestinationTitle = myDestinationTitle;
    this.pickupAddressText = pickupAddressText;
    this.remainDate = remainDate;
    this.scheduleIcon = scheduleIcon;
    this.scheduleInfoClickArea = scheduleInfoClickArea;
    this.startButton = startButton;
    this.startTripArrowImage = startTripArrowImage;
    this.startTripGuideContainer = startTripGuideContainer;
    this.startTripGuideText = startTripGuideText;
    this.titleTextView = titleTextView;
    this.tooltipGroup = tooltipGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PelleTorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelleTorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the call returns the new root, which bind must receive.
    View root = inflater.inflate(2131558841, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelleTorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advanced_booking_content;
      // The type is checked at this assignment. A child under this id that is not a
      // ConstraintLayout throws ClassCastException rather than taking the null branch.
      ConstraintLayout pelleTorContent = ViewBindings.findChildViewById(rootView, id);
      if (pelleTorContent == null) {
        break missingId;
      }

      id = R.id.alert_image_view;
      AppCompatImageView alertImageView = ViewBindings.findChildViewById(rootView, id);
      if (alertImageView == null) {
        break missingId;
      }

      id = R.id.button_barrier;
      // Helpers such as this Barrier must still be present under the root, or binding fails just
      // as it does for a missing view.
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.myDestinationAddress;
      AppCompatTextView myDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (myDestinationAddress == null) {
        break missingId;
      }

      id = R.id.myDestinationContent;
      ConstraintLayout myDestinationContent = ViewBindings.findChildViewById(rootView, id);
      if (myDestinationContent == null) {
        break missingId;
      }

      id = R.id.myDestinationIcon;
      AppCompatImageView myDestinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (myDestinationIcon == null) {
        break missingId;
      }

      id = R.id.my_destination_stop_button;
      LinearLayout myDestinationStopButton = ViewBindings.findChildViewById(rootView, id);
      if (myDestinationStopButton == null) {
        break missingId;
      }

      id = R.id.myDestinationTitle;
      AppCompatTextView myDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDestinationTitle == null) {
        break missingId;
      }

      id = R.id.pickupAddressText;
      AppCompatTextView pickupAddressText = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressText == null) {
        break missingId;
      }

      id = R.id.remain_date;
      AppCompatTextView remainDate = ViewBindings.findChildViewById(rootView, id);
      if (remainDate == null) {
        break missingId;
      }

      id = R.id.schedule_icon;
      AppCompatImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.schedule_info_click_area;
      View scheduleInfoClickArea = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfoClickArea == null) {
        break missingId;
      }

      id = R.id.startButton;
      LinearLayout startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_trip_arrow_image;
      ImageView startTripArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (startTripArrowImage == null) {
        break missingId;
      }

      id = R.id.start_trip_guide_container;
      ConstraintLayout startTripGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTripGuideContainer == null) {
        break missingId;
      }

      id = R.id.start_trip_guide_text;
      AppCompatTextView startTripGuideText = ViewBindings.findChildViewById(rootView, id);
      if (startTripGuideText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tooltip_group;
      // This is the last lookup. If several ids are missing, the error names only the earliest one
      // in this sequence, for example remain_date before tooltip_group.
      Group tooltipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGroup == null) {
        break missingId;
      }

      // The root cast comes after all eighteen lookups, so a root of another class is detected
      // only once every child has been found.
      return new PelleTorBinding((ConstraintLayout) rootView, pelleTorContent,
          alertImageView, buttonBarrier, myDestinationAddress, myDestinationContent,
          myDestinationIcon, myDestinationStopButton, myDestinationTitle, pickupAddressText,
          remainDate, scheduleIcon, scheduleInfoClickArea, startButton, startTripArrowImage,
          startTripGuideContainer, startTripGuideText, titleTextView, tooltipGroup);
    }
    // id holds the id from the lookup that returned null. getResourceName turns it into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
