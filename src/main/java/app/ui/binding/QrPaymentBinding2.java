/*
 * Binds the v_qr_payment layout to typed fields. Covered are a QR image with its loading spinner
 * and reload button, a cancel button, a payment method icon and text, total fare texts,
 * instruction and notice texts, an accept counter, two guidelines and two divider views. inflate
 * builds the tree and calls bind. bind finds the fifteen children in a fixed order, stops at the
 * first absent one and throws with its resource name. It constructs the instance only when every
 * child is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.CustomPaymentIcon;

public final class QrPaymentBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain Button, unlike btnReloadQRCode below, which is the custom MvlPrimaryButton.
   */
  @NonNull
  public final Button btnCancelPayment;

  @NonNull
  public final MvlPrimaryButton btnReloadQRCode;

  @NonNull
  public final CustomPaymentIcon ivPaymentMethod;

  @NonNull
  public final ImageView ivQRCode;

  /**
   * Guidelines are layout helpers, yet bind requires them like any other child; a missing one
   * fails the whole bind.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ProgressBar pbLoadingQRCode;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView tvAcceptCounter;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvTotalFare;

  @NonNull
  public final TextView tvTotalFareLabel;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup, and the same
   * holds for vNoticeDivider.
   */
  @NonNull
  public final View vInstructionDivider;

  @NonNull
  public final View vNoticeDivider;

  /**
   * Private; instances come only from bind, which passes the fifteen children in the same order as
   * the fields.
   */
  private QrPaymentBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelPayment,
      @NonNull MvlPrimaryButton btnReloadQRCode, @NonNull CustomPaymentIcon ivPaymentMethod,
      @NonNull ImageView ivQRCode, @NonNull Guideline leftGuideline,
      @NonNull ProgressBar pbLoadingQRCode, @NonNull Guideline rightGuideline,
      @NonNull TextView tvAcceptCounter, @NonNull TextView tvInstruction,
      @NonNull TextView tvNotice, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvTotalFare, @NonNull TextView tvTotalFareLabel,
      @NonNull View vInstructionDivider, @NonNull View vNoticeDivider) {
    this.rootView = rootView;
    this.btnCancelPayment = btnCancelPayment;
    this.btnReloadQRCode = btnReloadQRCode;
    this.ivPaymentMethod = ivPaymentMethod;
    this.ivQRCode = ivQRCode;
    this.leftGuideline = leftGuideline;
    this.pbLoadingQRCode = pbLoadingQRCode;
    this.rightGuideline = rightGuideline;
    this.tvAcceptCounter = tvAcceptCounter;
    this.tvInstruction = tvInstruction;
    this.tvNotice = tvNotice;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvTotalFare = tvTotalFare;
    this.tvTotalFareLabel = tvTotalFareLabel;
    this.vInstructionDivider = vInstructionDivider;
    this.vNoticeDivider = vNoticeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrPaymentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrPaymentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; the manual addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.v_qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrPaymentBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id set to the lookup that failed, skipping every later
    // lookup.
    missingId: {
      id = R.id.btn_cancel_payment;
      Button btnCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPayment == null) {
        break missingId;
      }

      id = R.id.btn_reload_QR_code;
      MvlPrimaryButton btnReloadQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadQRCode == null) {
        break missingId;
      }

      id = R.id.iv_payment_method;
      CustomPaymentIcon ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.iv_QR_code;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      // Both guidelines are found through the same child search as the visible views.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.pb_loading_QR_code;
      ProgressBar pbLoadingQRCode = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingQRCode == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // From here on, the text views are checked one by one; a missing tv_instruction, for
      // example, stops the sequence before tv_notice is searched.
      id = R.id.tv_accept_counter;
      TextView tvAcceptCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptCounter == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_total_fare;
      TextView tvTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFare == null) {
        break missingId;
      }

      id = R.id.tv_total_fare_label;
      TextView tvTotalFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFareLabel == null) {
        break missingId;
      }

      id = R.id.v_instruction_divider;
      View vInstructionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vInstructionDivider == null) {
        break missingId;
      }

      id = R.id.v_notice_divider;
      View vNoticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vNoticeDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups succeed, so a root of
      // another type fails here and not earlier.
      return new QrPaymentBinding2((ConstraintLayout) rootView, btnCancelPayment, btnReloadQRCode,
          ivPaymentMethod, ivQRCode, leftGuideline, pbLoadingQRCode, rightGuideline, tvAcceptCounter,
          tvInstruction, tvNotice, tvPaymentMethod, tvTotalFare, tvTotalFareLabel,
          vInstructionDivider, vNoticeDivider);
    }
    // For example, if v_notice_divider is the only absent view, all fourteen earlier lookups pass,
    // id ends as R.id.v_notice_divider, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
