/*
 * Binds the report_item layout: a ConstraintLayout root containing two inner ConstraintLayouts,
 * two ImageViews and six TextViews. The inflate overloads create the tree and pass its root to
 * bind. bind looks up the ten children by id in a fixed order and builds the binding once every
 * one is found. rootLayout is not looked up; it is the root view itself, so it and getRoot() are
 * the same object. When children are missing, only the first one in lookup order is named in the
 * thrown NullPointerException.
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

public final class ReportItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clViewReport;

  @NonNull
  public final ConstraintLayout clViewTrip;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivReportArrow;

  /**
   * Same object as rootView; set from the root in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvReportDetail;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvViewReport;

  @NonNull
  public final TextView tvViewTrip;

  private ReportItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clViewReport, @NonNull ConstraintLayout clViewTrip,
      @NonNull ImageView ivArrow, @NonNull ImageView ivReportArrow,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvId,
      @NonNull TextView tvReportDate, @NonNull TextView tvReportDetail,
      @NonNull TextView tvStatus, @NonNull TextView tvViewReport, @NonNull TextView tvViewTrip) {
    this.rootView = rootView;
    this.clViewReport = clViewReport;
    this.clViewTrip = clViewTrip;
    this.ivArrow = ivArrow;
    this.ivReportArrow = ivReportArrow;
    this.rootLayout = rootLayout;
    this.tvId = tvId;
    this.tvReportDate = tvReportDate;
    this.tvReportDetail = tvReportDetail;
    this.tvStatus = tvStatus;
    this.tvViewReport = tvViewReport;
    this.tvViewTrip = tvViewTrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item's own root, not parent. parent only
    // contributes layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // break missingId exits with id holding the failed lookup. For example, if tvStatus is
    // missing, the seven lookups before it succeed (four above the rootLayout cast, three after).
    // id is then R.id.tvStatus at the break, and the message names it.
    missingId: {
      id = R.id.clViewReport;
      // The generic lookup casts to ConstraintLayout on assignment; a view of another type under
      // this id throws ClassCastException rather than reaching the missing-id report.
      ConstraintLayout clViewReport = ViewBindings.findChildViewById(rootView, id);
      if (clViewReport == null) {
        break missingId;
      }

      id = R.id.clViewTrip;
      ConstraintLayout clViewTrip = ViewBindings.findChildViewById(rootView, id);
      if (clViewTrip == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivReportArrow;
      ImageView ivReportArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReportArrow == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id. If the root is not a
      // ConstraintLayout, it throws ClassCastException here, before the remaining six children are
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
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

      id = R.id.tvViewTrip;
      TextView tvViewTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTrip == null) {
        break missingId;
      }

      // Argument order must follow the constructor: six TextViews, three ConstraintLayouts and two
      // ImageViews share types, so a reordering would compile yet bind the wrong views.
      return new ReportItemBinding2((ConstraintLayout) rootView, clViewReport, clViewTrip, ivArrow,
          ivReportArrow, rootLayout, tvId, tvReportDate, tvReportDetail, tvStatus, tvViewReport,
          tvViewTrip);
    }
    // Only reached through break; getResourceName converts the recorded id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
