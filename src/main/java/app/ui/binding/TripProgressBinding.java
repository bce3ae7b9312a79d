/*
 * Gives typed, non-null references to the views of the trip_progress layout: a nested
 * ConstraintLayout, a divider, two sets of icon, title and description views, a
 * CircleProgressTracker and a title text. Both inflate overloads inflate the layout and pass the
 * root to bind, which is the only place instances are made. bind checks ten IDs in a fixed order
 * and either returns a binding with every field set or throws for the first ID it could not find.
 * The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.CircleProgressTracker;

/**
 * It represents a layout file at res/layout/trip_progress.xml.
 * <p>
 * Provides access to all views in that layout by their ID.
 *
 * @see TripProgressBinding#bind(View)
 * @see TripProgressBinding#getRoot()
 * @see TripProgressBinding#inflate(LayoutInflater)
 * @see TripProgressBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class TripProgressBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot. bind casts it to ConstraintLayout, so any other root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root, looked up by its own ID. It is a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout descLayout;

  /**
   * The divider ID is also used in other layouts. This does not clash, because bind searches only
   * under the root it is given.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView earnedDescText;

  @NonNull
  public final AppCompatImageView earnedIcon;

  @NonNull
  public final TextView earnedTitleText;

  @NonNull
  public final TextView eligibleTripDescText;

  @NonNull
  public final AppCompatImageView eligibleTripIcon;

  @NonNull
  public final TextView eligibleTripTitleText;

  @NonNull
  public final CircleProgressTracker progressTracker;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to build an instance. The many TextView parameters must stay
   * in the order bind passes them, because swapping two would still compile.
   */
  private TripProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout descLayout, @NonNull View divider,
      @NonNull TextView earnedDescText, @NonNull AppCompatImageView earnedIcon,
      @NonNull TextView earnedTitleText, @NonNull TextView eligibleTripDescText,
      @NonNull AppCompatImageView eligibleTripIcon, @NonNull TextView eligibleTripTitleText,
      @NonNull CircleProgressTracker progressTracker, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.divider = divider;
    this.earnedDescText = earnedDescText;
    this.earnedIcon = earnedIcon;
    this.earnedTitleText = earnedTitleText;
    this.eligibleTripDescText = eligibleTripDescText;
    this.eligibleTripIcon = eligibleTripIcon;
    this.eligibleTripTitleText = eligibleTripTitleText;
    this.progressTracker = progressTracker;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the layout root, not the parent, is returned, and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.trip_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripProgressBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so a null result and the break leave id holding the
    // missing ID. Lookups follow the listed order and stop at the first miss. For example, if
    // desc_layout through eligible_trip_icon are found but eligible_trip_title_text is not, id
    // ends as R.id.eligible_trip_title_text and progress_tracker and title_text are never tried. A
    // view of the wrong class under an ID fails with ClassCastException on assignment instead.
    int id;
    missingId: {
      id = R.id.desc_layout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.earned_desc_text;
      TextView earnedDescText = ViewBindings.findChildViewById(rootView, id);
      if (earnedDescText == null) {
        break missingId;
      }

      id = R.id.earned_icon;
      AppCompatImageView earnedIcon = ViewBindings.findChildViewById(rootView, id);
      if (earnedIcon == null) {
        break missingId;
      }

      id = R.id.earned_title_text;
      TextView earnedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (earnedTitleText == null) {
        break missingId;
      }

      id = R.id.eligible_trip_desc_text;
      TextView eligibleTripDescText = ViewBindings.findChildViewById(rootView, id);
      if (eligibleTripDescText == null) {
        break missingId;
      }

      id = R.id.eligible_trip_icon;
      AppCompatImageView eligibleTripIcon = ViewBindings.findChildViewById(rootView, id);
      if (eligibleTripIcon == null) {
        break missingId;
      }

      id = R.id.eligible_trip_title_text;
      TextView eligibleTripTitleText = ViewBindings.findChildViewById(rootView, id);
      if (eligibleTripTitleText == null) {
        break missingId;
      }

      id = R.id.progress_tracker;
      CircleProgressTracker progressTracker = ViewBindings.findChildViewById(rootView, id);
      if (progressTracker == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded, so every argument passed here is non-null.
      return new TripProgressBinding((ConstraintLayout) rootView, descLayout, divider,
          earnedDescText, earnedIcon, earnedTitleText, eligibleTripDescText, eligibleTripIcon,
          eligibleTripTitleText, progressTracker, titleText);
    }
    // Reached only through a break. getResourceName gives the full name, of the form
    // package:id/progress_tracker, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
