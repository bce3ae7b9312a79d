/*
 * Gives typed access to nine views under a ConstraintLayout root: seven TextViews and two
 * ImageViews. Callers obtain an instance through inflate, which builds the view tree and passes
 * its root to bind, or by calling bind on a root they already hold. bind resolves each child by
 * resource id and constructs the instance only when all nine are present; otherwise it throws
 * NullPointerException naming the first missing id. The binding only holds references; filling the
 * texts and handling the images is left to whoever holds it.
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

public final class EarningsSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout's root must be of
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView canceledRideCountText;

  @NonNull
  public final TextView canceledRideCountTitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView earningsText;

  @NonNull
  public final TextView earningsTitleText;

  @NonNull
  public final TextView finishedRideCountText;

  @NonNull
  public final TextView finishedRideCountTitleText;

  @NonNull
  public final ImageView leftArrowImage;

  @NonNull
  public final ImageView rightArrowImage;

  /**
   * Only bind calls this, after every view has been found, so no argument reaching it is null.
   */
  private EarningsSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView canceledRideCountText, @NonNull TextView canceledRideCountTitleText,
      @NonNull TextView dateText, @NonNull TextView earningsText,
      @NonNull TextView earningsTitleText, @NonNull TextView finishedRideCountText,
      @NonNull TextView finishedRideCountTitleText, @NonNull ImageView leftArrowImage,
      @NonNull ImageView rightArrowImage) {
    this.rootView = rootView;
    this.canceledRideCountText = canceledRideCountText;
    this.canceledRideCountTitleText = canceledRideCountTitleText;
    this.dateText = dateText;
    this.earningsText = earningsText;
    this.earningsTitleText = earningsTitleText;
    this.finishedRideCountText = finishedRideCountText;
    this.finishedRideCountTitleText = finishedRideCountTitleText;
    this.leftArrowImage = leftArrowImage;
    this.rightArrowImage = rightArrowImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to attach getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarningsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the flag alone controls attachment; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131558984, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningsSummaryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it looked for, which
    // the error path then reports.
    missingId: {
      // Order decides which id the error names when several are missing; for instance, if both
      // canceled_ride_count_text and date_text are absent, only canceled_ride_count_text is
      // reported.
      id = R.id.canceled_ride_count_text;
      TextView canceledRideCountText = ViewBindings.findChildViewById(rootView, id);
      if (canceledRideCountText == null) {
        break missingId;
      }

      id = R.id.canceled_ride_count_title_text;
      TextView canceledRideCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (canceledRideCountTitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.earnings_text;
      TextView earningsText = ViewBindings.findChildViewById(rootView, id);
      if (earningsText == null) {
        break missingId;
      }

      id = R.id.earnings_title_text;
      TextView earningsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (earningsTitleText == null) {
        break missingId;
      }

      id = R.id.finished_ride_count_text;
      TextView finishedRideCountText = ViewBindings.findChildViewById(rootView, id);
      if (finishedRideCountText == null) {
        break missingId;
      }

      id = R.id.finished_ride_count_title_text;
      TextView finishedRideCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (finishedRideCountTitleText == null) {
        break missingId;
      }

      id = R.id.left_arrow_image;
      ImageView leftArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowImage == null) {
        break missingId;
      }

      id = R.id.right_arrow_image;
      ImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      // Seven TextView parameters come in a row, so swapping two of them would still compile but
      // bind the wrong views; this order must match the constructor's.
      return new EarningsSummaryBinding((ConstraintLayout) rootView, canceledRideCountText,
          canceledRideCountTitleText, dateText, earningsText, earningsTitleText,
          finishedRideCountText, finishedRideCountTitleText, leftArrowImage, rightArrowImage);
    }
    // Resolves the numeric id to its resource name, so the message names the view rather than
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
