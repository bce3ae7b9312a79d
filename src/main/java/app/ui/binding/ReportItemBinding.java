/*
 * Gives typed access to one report entry's views: an arrow image and texts for the date, the
 * detail, the status and a view-report prompt. inflate builds the tree and passes it to bind,
 * which finds each child in turn. bind throws on the first missing id and otherwise wraps them
 * with the root. The root itself is not exposed as a named field, only through getRoot().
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

/**
 * Each field is final and non-null, fixed to the views of the one tree that bind received.
 */
public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReportArrow;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvReportDetail;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvViewReport;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and only after all
   * five lookups succeed.
   */
  private ReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReportArrow,
      @NonNull TextView tvReportDate, @NonNull TextView tvReportDetail,
      @NonNull TextView tvStatus, @NonNull TextView tvViewReport) {
    this.rootView = rootView;
    this.ivReportArrow = ivReportArrow;
    this.tvReportDate = tvReportDate;
    this.tvReportDetail = tvReportDetail;
    this.tvStatus = tvStatus;
    this.tvViewReport = tvViewReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment, if requested, is done explicitly
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // Lookups follow a fixed order, starting with ivReportArrow. For example, with tvStatus
      // absent, the arrow, date and detail lookups pass, the block exits, and tvViewReport is
      // never checked.
      id = R.id.ivReportArrow;
      ImageView ivReportArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReportArrow == null) {
        break missingId;
      }

      id = R.id.tvReportDate;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tvReportDetail;
      TextView tvReportDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDetail == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvViewReport;
      TextView tvViewReport = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReport == null) {
        break missingId;
      }

      // The cast happens only after all five children are found, so a wrong root type shows up as
      // a ClassCastException rather than a missing-view error.
      return new ReportItemBinding((ConstraintLayout) rootView, ivReportArrow, tvReportDate,
          tvReportDetail, tvStatus, tvViewReport);
    }
    // getResourceName maps the failing int id to its resource name, so the NullPointerException
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
