/*
 * Holds typed references to the views of a ride-request screen whose root is a ConstraintLayout:
 * pickup, waypoint and destination texts and icons, call, chat, cancel and next buttons, a scroll
 * area, an alert strip, a fee area hosted in a ComposeView, and an included toolbar wrapped in its
 * own ToolbarBinding. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each child in a fixed order and builds the binding only when all are present; otherwise
 * it throws, naming the first missing ID. The private constructor stores every reference once in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

/**
 * Implements ViewBinding; getRoot returns the root typed as ConstraintLayout rather than plain
 * View.
 */
public final class RideRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapperLayout;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final MvlPrimaryButton cancelButton;

  @NonNull
  public final ImageButton chatButton;

  @NonNull
  public final TextView destinationAddressText;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final TextView destinationNameText;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and callers get only View
   * methods without casting; the same holds for pickupLine, pickupToDestLine and waypointLine.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * A nested binding rather than a view, so toolbar children are reached through includeToolbar's
   * own fields; its root is the included view that bind located.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout locationInfoLayout;

  @NonNull
  public final ConstraintLayout markerLabelLayout;

  @NonNull
  public final MvlPrimaryButton nextButton;

  @NonNull
  public final TextView pickupAddressText;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final View pickupLine;

  @NonNull
  public final TextView pickupNameText;

  @NonNull
  public final View pickupToDestLine;

  @NonNull
  public final ComposeView rideFeeLayout;

  @NonNull
  public final LinearLayout rideInfoLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView startAlertArrow;

  @NonNull
  public final ConstraintLayout startAlertLayout;

  @NonNull
  public final TextView startAlertText;

  @NonNull
  public final TextView statusIconLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView waypointAddressText;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references, so it is looked up and stored like any other child.
   */
  @NonNull
  public final Group waypointGroup;

  @NonNull
  public final ImageView waypointIcon;

  @NonNull
  public final View waypointLine;

  @NonNull
  public final TextView waypointNameText;

  /**
   * Parameter order must match the argument order in bind. Many parameters share a type (ten
   * TextViews, five ImageViews, four Views, four ConstraintLayouts), so swapping two of them still
   * compiles and silently wires a field to the wrong view.
   */
  private RideRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonWrapperLayout, @NonNull ImageButton callButton,
      @NonNull MvlPrimaryButton cancelButton, @NonNull ImageButton chatButton,
      @NonNull TextView destinationAddressText, @NonNull ImageView destinationIcon,
      @NonNull TextView destinationNameText, @NonNull View divider,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ToolbarBinding includeToolbar, @NonNull ConstraintLayout locationInfoLayout,
      @NonNull ConstraintLayout markerLabelLayout, @NonNull MvlPrimaryButton nextButton,
      @NonNull TextView pickupAddressText, @NonNull ImageView pickupIcon, @NonNull View pickupLine,
      @NonNull TextView pickupNameText, @NonNull View pickupToDestLine,
      @NonNull ComposeView rideFeeLayout, @NonNull LinearLayout rideInfoLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView startAlertArrow,
      @NonNull ConstraintLayout startAlertLayout, @NonNull TextView startAlertText,
      @NonNull TextView statusIconLabel, @NonNull TextView titleText,
      @NonNull TextView waypointAddressText, @NonNull Group waypointGroup,
      @NonNull ImageView waypointIcon, @NonNull View waypointLine,
      @NonNull TextView waypointNameText) {
    this.rootView = rootView;
    this.buttonWrapperLayout = buttonWrapperLayout;
    this.callButton = callButton;
    this.cancelButton = cancelButton;
    this.chatButton = chatButton;
    this.destinationAddressText = destinationAddressText;
    this.destinationIcon = destinationIcon;
    this.destinationNameText = destinationNameText;
    this.divider = divider;
    this.fragmentContainerView = fragmentContainerView;
    this.includeToolbar = includeToolbar;
    this.locationInfoLayout = locationInfoLayout;
    this.markerLabelLayout = markerLabelLayout;
    this.nextButton = nextButton;
    this.pickupAddressText = pickupAddressText;
    this.pickupIcon = pickupIcon;
    this.pickupLine = pickupLine;
    this.pickupNameText = pickupNameText;
    this.pickupToDestLine = pickupToDestLine;
    this.rideFeeLayout = rideFeeLayout;
    this.rideInfoLayout = rideInfoLayout;
    this.scrollView = scrollView;
    this.startAlertArrow = startAlertArrow;
    this.startAlertLayout = startAlertLayout;
    this.startAlertText = startAlertText;
    this.statusIconLabel = statusIconLabel;
    this.titleText = titleText;
    this.waypointAddressText = waypointAddressText;
    this.waypointGroup = waypointGroup;
    this.waypointIcon = waypointIcon;
    this.waypointLine = waypointLine;
    this.waypointNameText = waypointNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent, and
    // bind receives the right view. Attaching, when asked, is done by hand below.
    View root = inflater.inflate(2131558431, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRequestBinding bind(@NonNull View rootView) {
    // Holds whichever ID is being searched, so that a break out of the labeled block reports
    // exactly the view that was not found.
    int id;
    // Each lookup that returns null breaks past the return, so only a tree containing every listed
    // ID yields a binding. With 30 lookups, the first missing one in this order is reported, and
    // later lookups are not attempted.
    missingId: {
      id = R.id.buttonWrapperLayout;
      // Searches all descendants of rootView, not only direct children, and returns null on no
      // match. The result is cast to the declared type, so a same-ID view of another class throws
      // ClassCastException instead.
      LinearLayout buttonWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapperLayout == null) {
        break missingId;
      }

      id = R.id.callButton;
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MvlPrimaryButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chatButton;
      ImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.destinationAddressText;
      TextView destinationAddressText = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressText == null) {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View, because it is wrapped in a nested binding next rather than
      // stored directly.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Whatever ToolbarBinding.bind requires of the included view is checked inside that call,
      // not through this block's labeled break. It runs before locationInfoLayout is looked up, so
      // if it throws, the remaining views are never checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.locationInfoLayout;
      ConstraintLayout locationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoLayout == null) {
        break missingId;
      }

      id = R.id.markerLabelLayout;
      ConstraintLayout markerLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerLabelLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MvlPrimaryButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pickupAddressText;
      TextView pickupAddressText = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressText == null) {
        break missingId;
      }

      id = R.id.pickupIcon;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.pickupLine;
      View pickupLine = ViewBindings.findChildViewById(rootView, id);
      if (pickupLine == null) {
        break missingId;
      }

      id = R.id.pickupNameText;
      TextView pickupNameText = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameText == null) {
        break missingId;
      }

      id = R.id.pickupToDestLine;
      View pickupToDestLine = ViewBindings.findChildViewById(rootView, id);
      if (pickupToDestLine == null) {
        break missingId;
      }

      id = R.id.rideFeeLayout;
      // Found like any other child; nothing here sets its content, so the ComposeView is returned
      // empty of whatever content callers later give it.
      ComposeView rideFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideFeeLayout == null) {
        break missingId;
      }

      id = R.id.rideInfoLayout;
      LinearLayout rideInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideInfoLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startAlertArrow;
      ImageView startAlertArrow = ViewBindings.findChildViewById(rootView, id);
      if (startAlertArrow == null) {
        break missingId;
      }

      id = R.id.startAlertLayout;
      ConstraintLayout startAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (startAlertLayout == null) {
        break missingId;
      }

      id = R.id.startAlertText;
      TextView startAlertText = ViewBindings.findChildViewById(rootView, id);
      if (startAlertText == null) {
        break missingId;
      }

      id = R.id.statusIconLabel;
      TextView statusIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusIconLabel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.waypointAddressText;
      TextView waypointAddressText = ViewBindings.findChildViewById(rootView, id);
      if (waypointAddressText == null) {
        break missingId;
      }

      id = R.id.waypointGroup;
      // Resolved by ID even though a Group has no drawn content, so a layout without it fails here
      // just like one missing a visible view.
      Group waypointGroup = ViewBindings.findChildViewById(rootView, id);
      if (waypointGroup == null) {
        break missingId;
      }

      id = R.id.waypointIcon;
      ImageView waypointIcon = ViewBindings.findChildViewById(rootView, id);
      if (waypointIcon == null) {
        break missingId;
      }

      id = R.id.waypointLine;
      View waypointLine = ViewBindings.findChildViewById(rootView, id);
      if (waypointLine == null) {
        break missingId;
      }

      id = R.id.waypointNameText;
      TextView waypointNameText = ViewBindings.findChildViewById(rootView, id);
      if (waypointNameText == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a ConstraintLayout; it runs only after all
      // 30 children were found. The argument list passes binding_includeToolbar, not the raw
      // included view.
      return new RideRequestBinding((ConstraintLayout) rootView, buttonWrapperLayout, callButton,
          cancelButton, chatButton, destinationAddressText, destinationIcon, destinationNameText,
          divider, fragmentContainerView, binding_includeToolbar, locationInfoLayout,
          markerLabelLayout, nextButton, pickupAddressText, pickupIcon, pickupLine, pickupNameText,
          pickupToDestLine, rideFeeLayout, rideInfoLayout, scrollView, startAlertArrow,
          startAlertLayout, startAlertText, statusIconLabel, titleText, waypointAddressText,
          waypointGroup, waypointIcon, waypointLine, waypointNameText);
    }
    // Converts the last attempted ID to its resource name for the message; for example, if
    // waypointLine is absent but every earlier view exists, the message names waypointLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
