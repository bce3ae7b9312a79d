/*
 * Gathers typed references to twenty-one child views of one inflated layout, including three
 * Guidelines and several plain View areas, so callers can read or update them without searching
 * again. inflate inflates the layout and passes its root to bind. bind looks up every id in a
 * fixed sequence and either returns a fully populated instance or throws naming the first id not
 * found. getRoot exposes the ConstraintLayout that encloses them all.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class TripSummaryBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; it is kept private and returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All public fields are final and set once by the constructor, and bind never builds an instance
   * with any of them null.
   */
  @NonNull
  public final View divider;

  /**
   * Guidelines are looked up and required like the visible children, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivArrowEarned;

  @NonNull
  public final ImageView ivArrowTripComplete;

  @NonNull
  public final ImageView ivExpanded;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final View rateDivider;

  @NonNull
  public final TextView tvAr;

  @NonNull
  public final TextView tvBottomSheetTitle;

  @NonNull
  public final TextView tvEarned;

  @NonNull
  public final TextView tvEarnedCurrency;

  @NonNull
  public final TextView tvLabelEarned;

  @NonNull
  public final TextView tvLabelTripComplete;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTripComplete;

  /**
   * These plain View fields are typed only as View, so the layout may use any view class at these
   * ids without breaking bind.
   */
  @NonNull
  public final View viewEarnedArea;

  @NonNull
  public final View viewExpandTouchArea;

  @NonNull
  public final View viewSlideArea;

  @NonNull
  public final View viewTripCompleteArea;

  /**
   * Twenty-two parameters with long runs of the same type; the order must match the call in bind,
   * because a swap would compile but wire views to the wrong fields.
   */
  private TripSummaryBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull Guideline glCenter, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull ImageView ivArrowEarned, @NonNull ImageView ivArrowTripComplete,
      @NonNull ImageView ivExpanded, @NonNull ImageView ivStar, @NonNull View rateDivider,
      @NonNull TextView tvAr, @NonNull TextView tvBottomSheetTitle, @NonNull TextView tvEarned,
      @NonNull TextView tvEarnedCurrency, @NonNull TextView tvLabelEarned,
      @NonNull TextView tvLabelTripComplete, @NonNull TextView tvRate,
      @NonNull TextView tvTripComplete, @NonNull View viewEarnedArea,
      @NonNull View viewExpandTouchArea, @NonNull View viewSlideArea,
      @NonNull View viewTripCompleteArea) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.glCenter = glCenter;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivArrowEarned = ivArrowEarned;
    this.ivArrowTripComplete = ivArrowTripComplete;
    this.ivExpanded = ivExpanded;
    this.ivStar = ivStar;
    this.rateDivider = rateDivider;
    this.tvAr = tvAr;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
    this.tvEarned = tvEarned;
    this.tvEarnedCurrency = tvEarnedCurrency;
    this.tvLabelEarned = tvLabelEarned;
    this.tvLabelTripComplete = tvLabelTripComplete;
    this.tvRate = tvRate;
    this.tvTripComplete = tvTripComplete;
    this.viewEarnedArea = viewEarnedArea;
    this.viewExpandTouchArea = viewExpandTouchArea;
    this.viewSlideArea = viewSlideArea;
    this.viewTripCompleteArea = viewTripCompleteArea;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent; a
    // non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(2131558824, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws after the root has already been placed
    // in parent.
    return bind(root);
  }

  @NonNull
  public static TripSummaryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, which the lines after
    // the block report. For example, if both iv_star and tv_rate are missing, iv_star is looked up
    // earlier and is the one named.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_arrow_earned;
      // The lookup result is cast to ImageView at this assignment, so a view with this id of an
      // unrelated class throws ClassCastException here instead of failing the null check.
      ImageView ivArrowEarned = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowEarned == null) {
        break missingId;
      }

      id = R.id.iv_arrow_trip_complete;
      ImageView ivArrowTripComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTripComplete == null) {
        break missingId;
      }

      id = R.id.iv_expanded;
      ImageView ivExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivExpanded == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.rate_divider;
      View rateDivider = ViewBindings.findChildViewById(rootView, id);
      if (rateDivider == null) {
        break missingId;
      }

      id = R.id.tv_ar;
      TextView tvAr = ViewBindings.findChildViewById(rootView, id);
      if (tvAr == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_title;
      TextView tvBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.tv_earned;
      TextView tvEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvEarned == null) {
        break missingId;
      }

      id = R.id.tv_earned_currency;
      TextView tvEarnedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedCurrency == null) {
        break missingId;
      }

      id = R.id.tv_label_earned;
      TextView tvLabelEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEarned == null) {
        break missingId;
      }

      id = R.id.tv_label_trip_complete;
      TextView tvLabelTripComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTripComplete == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_trip_complete;
      TextView tvTripComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTripComplete == null) {
        break missingId;
      }

      id = R.id.view_earned_area;
      View viewEarnedArea = ViewBindings.findChildViewById(rootView, id);
      if (viewEarnedArea == null) {
        break missingId;
      }

      id = R.id.view_expand_touch_area;
      View viewExpandTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandTouchArea == null) {
        break missingId;
      }

      id = R.id.view_slide_area;
      View viewSlideArea = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideArea == null) {
        break missingId;
      }

      id = R.id.view_trip_complete_area;
      View viewTripCompleteArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTripCompleteArea == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast binds rootView as the stored
      // root.
      return new TripSummaryBinding((ConstraintLayout) rootView, divider, glCenter, glEnd, glStart,
          ivArrowEarned, ivArrowTripComplete, ivExpanded, ivStar, rateDivider, tvAr,
          tvBottomSheetTitle, tvEarned, tvEarnedCurrency, tvLabelEarned, tvLabelTripComplete, tvRate,
          tvTripComplete, viewEarnedArea, viewExpandTouchArea, viewSlideArea, viewTripCompleteArea);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // identifies the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, which is the type a caller must catch to handle a layout
    // that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
