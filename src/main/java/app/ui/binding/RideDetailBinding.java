/*
 * Gathers the views of one layout into a single object. It holds ten child views as their own
 * types, three included layouts wrapped in their own binding types, and the root itself as
 * parentLayout. inflate inflates the layout and passes its root to bind. bind checks each required
 * id in a fixed order and constructs the object only after every check passed. When a view is
 * absent, control leaves the labelled block with id naming that view, and a NullPointerException
 * carrying its resource name is thrown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assignToCancelTime;

  /**
   * btReport and btReview share the MvlPrimaryButton type, so they differ only by the id each was
   * found with.
   */
  @NonNull
  public final MvlPrimaryButton btReport;

  @NonNull
  public final MvlPrimaryButton btReview;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final TextView descText;

  /**
   * This holds the binding of the layout included at historyInfoView, not the View itself; its
   * children are reached through it.
   */
  @NonNull
  public final ReceiptDetailBinding historyInfoView;

  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * This is the same object as rootView; bind takes it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView rideFinishStatusText;

  /**
   * A Barrier is a ConstraintLayout helper that positions against the views it references, and it
   * is looked up like any other child.
   */
  @NonNull
  public final Barrier rideStatusDividerBarrier;

  @NonNull
  public final TextView rideTypeIconLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ReportItemBinding vgIssueTicket;

  private RideDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assignToCancelTime, @NonNull MvlPrimaryButton btReport,
      @NonNull MvlPrimaryButton btReview, @NonNull ImageView callButton,
      @NonNull TextView descText, @NonNull ReceiptDetailBinding historyInfoView,
      @NonNull ToolbarBinding includeToolbar, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView rideFinishStatusText, @NonNull Barrier rideStatusDividerBarrier,
      @NonNull TextView rideTypeIconLabel, @NonNull ScrollView scrollView,
      @NonNull TextView titleText, @NonNull ReportItemBinding vgIssueTicket) {
    this.rootView = rootView;
    this.assignToCancelTime = assignToCancelTime;
    this.btReport = btReport;
    this.btReview = btReview;
    this.callButton = callButton;
    this.descText = descText;
    this.historyInfoView = historyInfoView;
    this.includeToolbar = includeToolbar;
    this.parentLayout = parentLayout;
    this.rideFinishStatusText = rideFinishStatusText;
    this.rideStatusDividerBarrier = rideStatusDividerBarrier;
    this.rideTypeIconLabel = rideTypeIconLabel;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.vgIssueTicket = vgIssueTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the root itself for bind. If attachToParent is true and parent is null, the
    // call fails at addView.
    View root = inflater.inflate(2131558477, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each break leaves the block for the throw below, with id fixed at the failed lookup. For
    // example, with both call_button and scroll_view absent, the lookups stop at call_button, so
    // only that name is reported.
    missingId: {
      id = R.id.assignToCancelTime;
      TextView assignToCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (assignToCancelTime == null) {
        break missingId;
      }

      id = R.id.btReport;
      MvlPrimaryButton btReport = ViewBindings.findChildViewById(rootView, id);
      if (btReport == null) {
        break missingId;
      }

      id = R.id.btReview;
      MvlPrimaryButton btReview = ViewBindings.findChildViewById(rootView, id);
      if (btReview == null) {
        break missingId;
      }

      id = R.id.call_button;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.historyInfoView;
      View historyInfoView = ViewBindings.findChildViewById(rootView, id);
      if (historyInfoView == null) {
        break missingId;
      }
      // The include is wrapped right after its own check, so a missing include is reported before
      // any later id is looked up.
      ReceiptDetailBinding binding_historyInfoView = ReceiptDetailBinding.bind(historyInfoView);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      // This step takes the root without setting id, so no missing-view error can name it; a root
      // that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.rideFinishStatusText;
      TextView rideFinishStatusText = ViewBindings.findChildViewById(rootView, id);
      if (rideFinishStatusText == null) {
        break missingId;
      }

      id = R.id.rideStatusDividerBarrier;
      Barrier rideStatusDividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rideStatusDividerBarrier == null) {
        break missingId;
      }

      id = R.id.rideTypeIconLabel;
      TextView rideTypeIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (rideTypeIconLabel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vgIssueTicket;
      View vgIssueTicket = ViewBindings.findChildViewById(rootView, id);
      if (vgIssueTicket == null) {
        break missingId;
      }
      // This is the last included layout; after it, every required view is present.
      ReportItemBinding binding_vgIssueTicket = ReportItemBinding.bind(vgIssueTicket);

      return new RideDetailBinding((ConstraintLayout) rootView, assignToCancelTime, btReport,
          btReview, callButton, descText, binding_historyInfoView, binding_includeToolbar,
          parentLayout, rideFinishStatusText, rideStatusDividerBarrier, rideTypeIconLabel,
          scrollView, titleText, binding_vgIssueTicket);
    }
    // getResourceName gives the package:type/entry name for id, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
