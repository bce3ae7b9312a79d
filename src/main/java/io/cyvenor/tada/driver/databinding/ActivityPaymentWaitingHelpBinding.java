package io.cyvenor.tada.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.LoadingProgressBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityPaymentWaitingHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btnCheck;

  @NonNull
  public final Button btnChoiceVoicePayment;

  @NonNull
  public final MvlPrimaryButton btnCollectCash;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final TextView helpDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCurrencyBitcoin;

  @NonNull
  public final LoadingProgressBar loadingIcon;

  @NonNull
  public final ConstraintLayout paymentProcessingLayout;

  private ActivityPaymentWaitingHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btnCheck, @NonNull Button btnChoiceVoicePayment,
      @NonNull MvlPrimaryButton btnCollectCash, @NonNull Button btnTryAgain,
      @NonNull TextView helpDesc, @NonNull ImageView ivBack, @NonNull ImageView ivCurrencyBitcoin,
      @NonNull LoadingProgressBar loadingIcon, @NonNull ConstraintLayout paymentProcessingLayout) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnChoiceVoicePayment = btnChoiceVoicePayment;
    this.btnCollectCash = btnCollectCash;
    this.btnTryAgain = btnTryAgain;
    this.helpDesc = helpDesc;
    this.ivBack = ivBack;
    this.ivCurrencyBitcoin = ivCurrencyBitcoin;
    this.loadingIcon = loadingIcon;
    this.paymentProcessingLayout = paymentProcessingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentWaitingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentWaitingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_waiting_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentWaitingHelpBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.btnCheck;
      MvlPrimaryButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnChoiceVoicePayment;
      Button btnChoiceVoicePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnChoiceVoicePayment == null) {
        break missingId;
      }

      id = R.id.btnCollectCash;
      MvlPrimaryButton btnCollectCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectCash == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.help_desc;
      TextView helpDesc = ViewBindings.findChildViewById(rootView, id);
      if (helpDesc == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCurrencyBitcoin;
      ImageView ivCurrencyBitcoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyBitcoin == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      LoadingProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.paymentProcessingLayout;
      ConstraintLayout paymentProcessingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessingLayout == null) {
        break missingId;
      }

      return new ActivityPaymentWaitingHelpBinding((ConstraintLayout) rootView, btnCheck,
        btnChoiceVoicePayment, btnCollectCash, btnTryAgain, helpDesc, ivBack, ivCurrencyBitcoin,
        loadingIcon, paymentProcessingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
