/*
 * Binds a layout whose root is a ScrollView to seventeen typed descendant views, among them
 * buttons, progress bars, an image, two guidelines and two custom view classes from the app's ui
 * packages. Either inflate overload ends in bind. bind looks up each id in a fixed order and then
 * either builds the instance through the private constructor or throws a NullPointerException
 * naming the first id it could not find. The binding holds only final references and no other
 * state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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

/**
 * The root here is a ScrollView, so getRoot returns that type instead of a ConstraintLayout.
 */
public final class QrPaymentBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ScrollView, so the layout's top element must be a ScrollView
   * or the cast throws.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button changePaymentButton;

  @NonNull
  public final TextView changePaymentCounter;

  @NonNull
  public final ConstraintLayout helpLoadingLayout;

  @NonNull
  public final ProgressBar helpLoadingProgress;

  @NonNull
  public final TextView helpNoticeDescText;

  @NonNull
  public final TextView helpNoticeTitleText;

  @NonNull
  public final ConstraintLayout helpTitleLayout;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * paymentMethodIcon and qrReloadButton must be instances of CustomPaymentIcon and
   * MvlPrimaryButton, or of their subclasses. A plain ImageView or Button under those ids would
   * fail the cast at the assignment in bind.
   */
  @NonNull
  public final CustomPaymentIcon paymentMethodIcon;

  @NonNull
  public final TextView qrDescText;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ProgressBar qrLoadingProgress;

  @NonNull
  public final MvlPrimaryButton qrReloadButton;

  @NonNull
  public final TextView qrTitleText;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView toCollectPriceText;

  @NonNull
  public final TextView toCollectSecondPriceText;

  /**
   * Private and called only from bind after all seventeen lookups succeed. Seven parameters are
   * TextView, so the argument order in bind must match this list exactly.
   */
  private QrPaymentBinding(@NonNull ScrollView rootView, @NonNull Button changePaymentButton,
      @NonNull TextView changePaymentCounter, @NonNull ConstraintLayout helpLoadingLayout,
      @NonNull ProgressBar helpLoadingProgress, @NonNull TextView helpNoticeDescText,
      @NonNull TextView helpNoticeTitleText, @NonNull ConstraintLayout helpTitleLayout,
      @NonNull Guideline leftGuideline, @NonNull CustomPaymentIcon paymentMethodIcon,
      @NonNull TextView qrDescText, @NonNull ImageView qrImage,
      @NonNull ProgressBar qrLoadingProgress, @NonNull MvlPrimaryButton qrReloadButton,
      @NonNull TextView qrTitleText, @NonNull Guideline rightGuideline,
      @NonNull TextView toCollectPriceText, @NonNull TextView toCollectSecondPriceText) {
    this.rootView = rootView;
    this.changePaymentButton = changePaymentButton;
    this.changePaymentCounter = changePaymentCounter;
    this.helpLoadingLayout = helpLoadingLayout;
    this.helpLoadingProgress = helpLoadingProgress;
    this.helpNoticeDescText = helpNoticeDescText;
    this.helpNoticeTitleText = helpNoticeTitleText;
    this.helpTitleLayout = helpTitleLayout;
    this.leftGuideline = leftGuideline;
    this.paymentMethodIcon = paymentMethodIcon;
    this.qrDescText = qrDescText;
    this.qrImage = qrImage;
    this.qrLoadingProgress = qrLoadingProgress;
    this.qrReloadButton = qrReloadButton;
    this.qrTitleText = qrTitleText;
    this.rightGuideline = rightGuideline;
    this.toCollectPriceText = toCollectPriceText;
    this.toCollectSecondPriceText = toCollectSecondPriceText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static QrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated ScrollView
    // rather than the parent, which is what bind needs; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(2131558458, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrPaymentBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id set.
    int id;
    // The seventeen checks run top to bottom and each sets id first, so after a break id names the
    // earliest missing view in this order, even when later views are missing too.
    missingId: {
      id = R.id.changePaymentButton;
      // A null means no descendant of rootView carries this id; if rootView is not a ViewGroup
      // every lookup returns null, so the first id, changePaymentButton, is the one reported.
      Button changePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentButton == null) {
        break missingId;
      }

      id = R.id.changePaymentCounter;
      TextView changePaymentCounter = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentCounter == null) {
        break missingId;
      }

      id = R.id.helpLoadingLayout;
      ConstraintLayout helpLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLoadingLayout == null) {
        break missingId;
      }

      id = R.id.helpLoadingProgress;
      ProgressBar helpLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (helpLoadingProgress == null) {
        break missingId;
      }

      id = R.id.helpNoticeDescText;
      TextView helpNoticeDescText = ViewBindings.findChildViewById(rootView, id);
      if (helpNoticeDescText == null) {
        break missingId;
      }

      id = R.id.helpNoticeTitleText;
      TextView helpNoticeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (helpNoticeTitleText == null) {
        break missingId;
      }

      id = R.id.helpTitleLayout;
      ConstraintLayout helpTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpTitleLayout == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.paymentMethodIcon;
      CustomPaymentIcon paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.qrDescText;
      TextView qrDescText = ViewBindings.findChildViewById(rootView, id);
      if (qrDescText == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qrLoadingProgress;
      ProgressBar qrLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (qrLoadingProgress == null) {
        break missingId;
      }

      id = R.id.qrReloadButton;
      MvlPrimaryButton qrReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (qrReloadButton == null) {
        break missingId;
      }

      id = R.id.qrTitleText;
      TextView qrTitleText = ViewBindings.findChildViewById(rootView, id);
      if (qrTitleText == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.toCollectPriceText;
      TextView toCollectPriceText = ViewBindings.findChildViewById(rootView, id);
      if (toCollectPriceText == null) {
        break missingId;
      }

      id = R.id.toCollectSecondPriceText;
      TextView toCollectSecondPriceText = ViewBindings.findChildViewById(rootView, id);
      if (toCollectSecondPriceText == null) {
        break missingId;
      }

      // Every argument is non-null here. The ScrollView cast is the only check on the root's class
      // and comes after all lookups, so a wrong root class fails with a ClassCastException rather
      // than the missing-view exception.
      return new QrPaymentBinding((ScrollView) rootView, changePaymentButton, changePaymentCounter,
          helpLoadingLayout, helpLoadingProgress, helpNoticeDescText, helpNoticeTitleText,
          helpTitleLayout, leftGuideline, paymentMethodIcon, qrDescText, qrImage, qrLoadingProgress,
          qrReloadButton, qrTitleText, rightGuideline, toCollectPriceText, toCollectSecondPriceText);
    }
    // Example: if the first thirteen views exist but nothing carries R.id.qrTitleText, id still
    // holds that value on exit and the message is the fixed prefix followed by a name of the form
    // package:id/qrTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
