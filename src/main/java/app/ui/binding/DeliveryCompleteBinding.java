/*
 * Binds the delivery_complete layout, exposing nine child views: six text views, one
 * MvlPrimaryButton and two image views. Instances come only from bind, called either directly on
 * an existing tree or through the inflate overloads, which inflate the layout and pass its root
 * on. bind resolves the children one by one in a fixed order and stops at the first absent id,
 * turning it into a NullPointerException that names the resource. Otherwise all nine views plus
 * the root end up in final fields.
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

public final class DeliveryCompleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completeMessageText;

  @NonNull
  public final TextView completeTitleText;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final TextView deliveryFinalRecordText;

  @NonNull
  public final TextView earnedGlobalMoneyText;

  @NonNull
  public final TextView earnedLocalMoneyText;

  @NonNull
  public final TextView earnedTitleText;

  @NonNull
  public final ImageView topBackgroundImage;

  @NonNull
  public final ImageView whiteBackgroundImage;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can be null.
   */
  private DeliveryCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeMessageText, @NonNull TextView completeTitleText,
      @NonNull MvlPrimaryButton confirmButton, @NonNull TextView deliveryFinalRecordText,
      @NonNull TextView earnedGlobalMoneyText, @NonNull TextView earnedLocalMoneyText,
      @NonNull TextView earnedTitleText, @NonNull ImageView topBackgroundImage,
      @NonNull ImageView whiteBackgroundImage) {
    this.rootView = rootView;
    this.completeMessageText = completeMessageText;
    this.completeTitleText = completeTitleText;
    this.confirmButton = confirmButton;
    this.deliveryFinalRecordText = deliveryFinalRecordText;
    this.earnedGlobalMoneyText = earnedGlobalMoneyText;
    this.earnedLocalMoneyText = earnedLocalMoneyText;
    this.earnedTitleText = earnedTitleText;
    this.topBackgroundImage = topBackgroundImage;
    this.whiteBackgroundImage = whiteBackgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent params to resolve
    // against; the three-argument form should be used when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requests attachToRoot false so the call returns the inflated root; attaching, if asked for,
    // is the explicit addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.delivery_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order; if, say, confirmButton and earnedTitleText were both
    // absent, the break at confirmButton leaves id equal to its id and the message names only
    // confirmButton.
    missingId: {
      id = R.id.completeMessageText;
      TextView completeMessageText = ViewBindings.findChildViewById(rootView, id);
      if (completeMessageText == null) {
        break missingId;
      }

      id = R.id.completeTitleText;
      TextView completeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (completeTitleText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.deliveryFinalRecordText;
      TextView deliveryFinalRecordText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFinalRecordText == null) {
        break missingId;
      }

      id = R.id.earnedGlobalMoneyText;
      TextView earnedGlobalMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (earnedGlobalMoneyText == null) {
        break missingId;
      }

      id = R.id.earnedLocalMoneyText;
      TextView earnedLocalMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (earnedLocalMoneyText == null) {
        break missingId;
      }

      id = R.id.earnedTitleText;
      TextView earnedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (earnedTitleText == null) {
        break missingId;
      }

      id = R.id.topBackgroundImage;
      ImageView topBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundImage == null) {
        break missingId;
      }

      id = R.id.whiteBackgroundImage;
      ImageView whiteBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackgroundImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is
      // reached only after all nine children were found.
      return new DeliveryCompleteBinding((ConstraintLayout) rootView, completeMessageText,
          completeTitleText, confirmButton, deliveryFinalRecordText, earnedGlobalMoneyText,
          earnedLocalMoneyText, earnedTitleText, topBackgroundImage, whiteBackgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
