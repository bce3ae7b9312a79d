/*
 * Binds the ride_request layout, a ConstraintLayout root that holds title and content text views,
 * an ID section, a progress bar, two dividers, and two nested ConstraintLayout boxes each with a
 * title and a content text. inflate builds the tree and passes its root to bind. bind looks up
 * thirteen children by ID, stops at the first one missing, and throws with that child's resource
 * name. rootLayout is not looked up; it is the root itself. When every lookup succeeds, all
 * fourteen public fields are filled once through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class RideRequestBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parcelBox;

  @NonNull
  public final TextView parcelBoxContent;

  @NonNull
  public final TextView parcelBoxTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rideRequestContentText;

  @NonNull
  public final TextView rideRequestIdContentText;

  @NonNull
  public final TextView rideRequestIdTitleText;

  @NonNull
  public final TextView rideRequestTitleText;

  /**
   * rootLayout is the same object as rootView, as returned by getRoot(), and is not a separate
   * child view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View topBoxCountDivider;

  @NonNull
  public final View topBoxDivider;

  @NonNull
  public final ConstraintLayout totalBox;

  @NonNull
  public final TextView totalBoxContent;

  @NonNull
  public final TextView totalBoxTitle;

  /**
   * Many parameters share the type TextView or View. If two of them are swapped at a call site,
   * the code still compiles, but a field ends up bound to the wrong view. The argument order in
   * bind must therefore match this list exactly.
   */
  private RideRequestBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parcelBox, @NonNull TextView parcelBoxContent,
      @NonNull TextView parcelBoxTitle, @NonNull ProgressBar progress,
      @NonNull TextView rideRequestContentText, @NonNull TextView rideRequestIdContentText,
      @NonNull TextView rideRequestIdTitleText, @NonNull TextView rideRequestTitleText,
      @NonNull ConstraintLayout rootLayout, @NonNull View topBoxCountDivider,
      @NonNull View topBoxDivider, @NonNull ConstraintLayout totalBox,
      @NonNull TextView totalBoxContent, @NonNull TextView totalBoxTitle) {
    this.rootView = rootView;
    this.parcelBox = parcelBox;
    this.parcelBoxContent = parcelBoxContent;
    this.parcelBoxTitle = parcelBoxTitle;
    this.progress = progress;
    this.rideRequestContentText = rideRequestContentText;
    this.rideRequestIdContentText = rideRequestIdContentText;
    this.rideRequestIdTitleText = rideRequestIdTitleText;
    this.rideRequestTitleText = rideRequestTitleText;
    this.rootLayout = rootLayout;
    this.topBoxCountDivider = topBoxCountDivider;
    this.topBoxDivider = topBoxDivider;
    this.totalBox = totalBox;
    this.totalBoxContent = totalBoxContent;
    this.totalBoxTitle = totalBoxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRequestBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRequestBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, taking layout parameters from parent. It is
    // added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.ride_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRequestBinding3 bind(@NonNull View rootView) {
    // Lookups follow the order of the fields, from parcel_box through total_box_title. Only the
    // first failure is reported. For example, if progress and total_box are both absent, the
    // exception names progress, and total_box is never searched for.
    int id;
    missingId: {
      id = R.id.parcel_box;
      // The generic result is cast to the declared type on assignment. A view with this ID that is
      // not a ConstraintLayout therefore throws ClassCastException, not the missing-view
      // exception.
      ConstraintLayout parcelBox = ViewBindings.findChildViewById(rootView, id);
      if (parcelBox == null) {
        break missingId;
      }

      id = R.id.parcel_box_content;
      TextView parcelBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (parcelBoxContent == null) {
        break missingId;
      }

      id = R.id.parcel_box_title;
      TextView parcelBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (parcelBoxTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      // The ProgressBar is required like every other child, so a layout variant without it cannot
      // be bound.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ride_request_content_text;
      TextView rideRequestContentText = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestContentText == null) {
        break missingId;
      }

      id = R.id.ride_request_id_content_text;
      TextView rideRequestIdContentText = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestIdContentText == null) {
        break missingId;
      }

      id = R.id.ride_request_id_title_text;
      TextView rideRequestIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestIdTitleText == null) {
        break missingId;
      }

      id = R.id.ride_request_title_text;
      TextView rideRequestTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestTitleText == null) {
        break missingId;
      }

      // rootLayout is taken from the root by a cast with no lookup, so it can never cause the
      // missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.top_box_count_divider;
      // Both dividers are typed as plain View, so views of any class carrying these IDs are
      // accepted.
      View topBoxCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (topBoxCountDivider == null) {
        break missingId;
      }

      id = R.id.top_box_divider;
      View topBoxDivider = ViewBindings.findChildViewById(rootView, id);
      if (topBoxDivider == null) {
        break missingId;
      }

      id = R.id.total_box;
      // totalBox, like parcelBox, is a nested ConstraintLayout found by ID. It is distinct from
      // the root, unlike rootLayout.
      ConstraintLayout totalBox = ViewBindings.findChildViewById(rootView, id);
      if (totalBox == null) {
        break missingId;
      }

      id = R.id.total_box_content;
      TextView totalBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxContent == null) {
        break missingId;
      }

      id = R.id.total_box_title;
      TextView totalBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and rootLayout is passed as the
      // same object as the first argument.
      return new RideRequestBinding3((ConstraintLayout) rootView, parcelBox, parcelBoxContent,
          parcelBoxTitle, progress, rideRequestContentText, rideRequestIdContentText,
          rideRequestIdTitleText, rideRequestTitleText, rootLayout, topBoxCountDivider,
          topBoxDivider, totalBox, totalBoxContent, totalBoxTitle);
    }
    // This line is reached only through a break and converts id into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
