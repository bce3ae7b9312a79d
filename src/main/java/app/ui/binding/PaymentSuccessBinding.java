/*
 * Binds a layout of four ImageViews, seven TextViews and a MvlPrimaryButton under a
 * ConstraintLayout root. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind searches for the twelve children in the order the fields are declared and stops at
 * the first null, throwing a NullPointerException with that id's resource name. Otherwise it hands
 * all twelve to the private constructor. The binding keeps no state beyond these final references.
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
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class PaymentSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final ImageView newBalanceImage;

  @NonNull
  public final TextView newBalanceText;

  @NonNull
  public final TextView newBalanceTitle;

  @NonNull
  public final TextView oldBalanceText;

  @NonNull
  public final TextView oldBalanceTitle;

  @NonNull
  public final TextView paymentSuccessTitle;

  @NonNull
  public final ImageView topBackgroundImage;

  @NonNull
  public final ImageView tripEarningImage;

  @NonNull
  public final TextView tripEarningText;

  @NonNull
  public final TextView tripEarningTitle;

  /**
   * Called only from bind after all twelve lookups succeeded, so every public field is non-null.
   */
  private PaymentSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull MvlPrimaryButton confirmButton, @NonNull ImageView newBalanceImage,
      @NonNull TextView newBalanceText, @NonNull TextView newBalanceTitle,
      @NonNull TextView oldBalanceText, @NonNull TextView oldBalanceTitle,
      @NonNull TextView paymentSuccessTitle, @NonNull ImageView topBackgroundImage,
      @NonNull ImageView tripEarningImage, @NonNull TextView tripEarningText,
      @NonNull TextView tripEarningTitle) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.confirmButton = confirmButton;
    this.newBalanceImage = newBalanceImage;
    this.newBalanceText = newBalanceText;
    this.newBalanceTitle = newBalanceTitle;
    this.oldBalanceText = oldBalanceText;
    this.oldBalanceTitle = oldBalanceTitle;
    this.paymentSuccessTitle = paymentSuccessTitle;
    this.topBackgroundImage = topBackgroundImage;
    this.tripEarningImage = tripEarningImage;
    this.tripEarningText = tripEarningText;
    this.tripEarningTitle = tripEarningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; getRoot() must be added to a parent before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root itself, which bind requires;
    // with true it would return the parent.
    View root = inflater.inflate(2131558556, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Lookup order decides which id is reported when several views are missing. With both
    // arrowImage and tripEarningText absent, only the arrowImage id is reported.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.newBalanceImage;
      ImageView newBalanceImage = ViewBindings.findChildViewById(rootView, id);
      if (newBalanceImage == null) {
        break missingId;
      }

      id = R.id.newBalanceText;
      TextView newBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (newBalanceText == null) {
        break missingId;
      }

      id = R.id.newBalanceTitle;
      TextView newBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (newBalanceTitle == null) {
        break missingId;
      }

      id = R.id.oldBalanceText;
      TextView oldBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (oldBalanceText == null) {
        break missingId;
      }

      id = R.id.oldBalanceTitle;
      TextView oldBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldBalanceTitle == null) {
        break missingId;
      }

      id = R.id.paymentSuccessTitle;
      TextView paymentSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessTitle == null) {
        break missingId;
      }

      id = R.id.topBackgroundImage;
      ImageView topBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundImage == null) {
        break missingId;
      }

      id = R.id.tripEarningImage;
      ImageView tripEarningImage = ViewBindings.findChildViewById(rootView, id);
      if (tripEarningImage == null) {
        break missingId;
      }

      id = R.id.tripEarningText;
      TextView tripEarningText = ViewBindings.findChildViewById(rootView, id);
      if (tripEarningText == null) {
        break missingId;
      }

      id = R.id.tripEarningTitle;
      TextView tripEarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripEarningTitle == null) {
        break missingId;
      }

      // The cast is the only check on the root's type. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new PaymentSuccessBinding((ConstraintLayout) rootView, arrowImage, confirmButton,
          newBalanceImage, newBalanceText, newBalanceTitle, oldBalanceText, oldBalanceTitle,
          paymentSuccessTitle, topBackgroundImage, tripEarningImage, tripEarningText,
          tripEarningTitle);
    }
    // Reached only through a break, never after the return, so id is always the id of a view that
    // was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
