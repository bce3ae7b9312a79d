package io.cyvenor.tada.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ReceiptDetailBinding;
import app.ui.binding.RideDetailBinding;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RideDetailBinding binding;

  @NonNull
  public final MvlPrimaryButton btReport;

  @NonNull
  public final LinearLayout clDetail;

  @NonNull
  public final View cvCallCrm;

  @NonNull
  public final View cvContact;

  @NonNull
  public final ReceiptDetailBinding historyInfoView;

  @NonNull
  public final View rideModel;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvRideId;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final EditText vgIssueTicket;

  private ActivityHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RideDetailBinding binding, @NonNull MvlPrimaryButton btReport,
      @NonNull LinearLayout clDetail, @NonNull View cvCallCrm, @NonNull View cvContact,
      @NonNull ReceiptDetailBinding historyInfoView, @NonNull View rideModel,
      @NonNull TextView tvEndAddress, @NonNull TextView tvEndTime, @NonNull TextView tvPayment,
      @NonNull TextView tvRideId, @NonNull TextView tvStartAddress, @NonNull TextView tvStartTime,
      @NonNull EditText vgIssueTicket) {
    this.rootView = rootView;
    this.binding = binding;
    this.btReport = btReport;
    this.clDetail = clDetail;
    this.cvCallCrm = cvCallCrm;
    this.cvContact = cvContact;
    this.historyInfoView = historyInfoView;
    this.rideModel = rideModel;
    this.tvEndAddress = tvEndAddress;
    this.tvEndTime = tvEndTime;
    this.tvPayment = tvPayment;
    this.tvRideId = tvRideId;
    this.tvStartAddress = tvStartAddress;
    this.tvStartTime = tvStartTime;
    this.vgIssueTicket = vgIssueTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryDetailBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.binding;
      View binding = ViewBindings.findChildViewById(rootView, id);
      if (binding == null) {
        break missingId;
      }
      RideDetailBinding binding_binding = RideDetailBinding.bind(binding);

      id = R.id.btReport;
      MvlPrimaryButton btReport = ViewBindings.findChildViewById(rootView, id);
      if (btReport == null) {
        break missingId;
      }

      id = R.id.clDetail;
      LinearLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.cvCallCrm;
      View cvCallCrm = ViewBindings.findChildViewById(rootView, id);
      if (cvCallCrm == null) {
        break missingId;
      }

      id = R.id.cvContact;
      View cvContact = ViewBindings.findChildViewById(rootView, id);
      if (cvContact == null) {
        break missingId;
      }

      id = R.id.historyInfoView;
      View historyInfoView = ViewBindings.findChildViewById(rootView, id);
      if (historyInfoView == null) {
        break missingId;
      }
      ReceiptDetailBinding binding_historyInfoView = ReceiptDetailBinding.bind(historyInfoView);

      id = R.id.rideModel;
      View rideModel = ViewBindings.findChildViewById(rootView, id);
      if (rideModel == null) {
        break missingId;
      }

      id = R.id.tvEndAddress;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_ride_id;
      TextView tvRideId = ViewBindings.findChildViewById(rootView, id);
      if (tvRideId == null) {
        break missingId;
      }

      id = R.id.tvStartAddress;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.vgIssueTicket;
      EditText vgIssueTicket = ViewBindings.findChildViewById(rootView, id);
      if (vgIssueTicket == null) {
        break missingId;
      }

      return new ActivityHistoryDetailBinding((ConstraintLayout) rootView, binding_binding,
        btReport, clDetail, cvCallCrm, cvContact, binding_historyInfoView, rideModel, tvEndAddress,
        tvEndTime, tvPayment, tvRideId, tvStartAddress, tvStartTime, vgIssueTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
