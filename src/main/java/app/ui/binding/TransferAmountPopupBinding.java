/*
 * Binds the transfer_amount_popup layout, whose root is a ScrollView, to nineteen typed view
 * fields. The inflate methods inflate that layout and pass the root to bind, and callers that
 * already hold an inflated root may call bind directly. bind looks up each child by id in a fixed
 * order and builds the object through the private constructor only if all are found, so the fields
 * are never null. Otherwise it throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlKeyInText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferAmountPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ScrollView because bind casts the root to that type, and
   * the cast fails with ClassCastException if the layout's root is of another type.
   */
  private final ScrollView rootView;

  public final TextView accountIdTitleText;

  public final ImageButton closeButton;

  public final TextView collectTitle;

  public final MvlPrimaryButton confirmButton;

  public final MvlKeyInText deliveryPriceText;

  public final TextView deliveryPriceTitle;

  public final ConstraintLayout directButton;

  public final ImageView directIcon;

  public final TextView directText;

  public final MvlKeyInText keyInEdit;

  public final ConstraintLayout mainContentLayout;

  public final ConstraintLayout mainLayout;

  public final RecyclerView priceProofImageList;

  public final ConstraintLayout toggleButtonLayout;

  /**
   * transferAmountPopupLayout is found by id under the ScrollView root rather than taken from the
   * root, so it is a separate view from rootView.
   */
  public final ConstraintLayout transferAmountPopupLayout;

  public final TextView uploadTitle;

  public final ConstraintLayout wrongButton;

  public final ImageView wrongIcon;

  public final TextView wrongText;

  /**
   * Private, and called only by bind after every lookup has succeeded. It stores the references
   * without any checks.
   */
  private TransferAmountPopupBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountIdTitleText, @NonNull ImageButton closeButton,
      @NonNull TextView collectTitle, @NonNull MvlPrimaryButton confirmButton,
      @NonNull MvlKeyInText deliveryPriceText, @NonNull TextView deliveryPriceTitle,
      @NonNull ConstraintLayout directButton, @NonNull ImageView directIcon,
      @NonNull TextView directText, @NonNull MvlKeyInText keyInEdit,
      @NonNull ConstraintLayout mainContentLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView priceProofImageList, @NonNull ConstraintLayout toggleButtonLayout,
      @NonNull ConstraintLayout transferAmountPopupLayout, @NonNull TextView uploadTitle,
      @NonNull ConstraintLayout wrongButton, @NonNull ImageView wrongIcon,
      @NonNull TextView wrongText) {
    this.rootView = rootView;
    this.accountIdTitleText = accountIdTitleText;
    this.closeButton = closeButton;
    this.collectTitle = collectTitle;
    this.confirmButton = confirmButton;
    this.deliveryPriceText = deliveryPriceText;
    this.deliveryPriceTitle = deliveryPriceTitle;
    this.directButton = directButton;
    this.directIcon = directIcon;
    this.directText = directText;
    this.keyInEdit = keyInEdit;
    this.mainContentLayout = mainContentLayout;
    this.mainLayout = mainLayout;
    this.priceProofImageList = priceProofImageList;
    this.toggleButtonLayout = toggleButtonLayout;
    this.transferAmountPopupLayout = transferAmountPopupLayout;
    this.uploadTitle = uploadTitle;
    this.wrongButton = wrongButton;
    this.wrongIcon = wrongIcon;
    this.wrongText = wrongText;
  }

  /**
   * Returns the ScrollView given to bind, which is the top of the inflated hierarchy.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout_*
   * attributes produce no layout params.
   */
  @NonNull
  public static TransferAmountPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferAmountPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With a parent it only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.transfer_amount_popup, parent, false);
    // A true attachToParent calls addView on parent, so it needs a non-null parent. The view is
    // added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferAmountPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Labeled block: each break skips the construction below, with id still set to the lookup that
    // returned null.
    missingId: {
      id = R.id.accountIdTitleText;
      TextView accountIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdTitleText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collectTitle;
      TextView collectTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectTitle == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.deliveryPriceText;
      MvlKeyInText deliveryPriceText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceText == null) {
        break missingId;
      }

      id = R.id.deliveryPriceTitle;
      TextView deliveryPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceTitle == null) {
        break missingId;
      }

      id = R.id.directButton;
      ConstraintLayout directButton = ViewBindings.findChildViewById(rootView, id);
      if (directButton == null) {
        break missingId;
      }

      id = R.id.directIcon;
      ImageView directIcon = ViewBindings.findChildViewById(rootView, id);
      if (directIcon == null) {
        break missingId;
      }

      id = R.id.directText;
      TextView directText = ViewBindings.findChildViewById(rootView, id);
      if (directText == null) {
        break missingId;
      }

      id = R.id.keyInEdit;
      MvlKeyInText keyInEdit = ViewBindings.findChildViewById(rootView, id);
      if (keyInEdit == null) {
        break missingId;
      }

      id = R.id.main_content_layout;
      ConstraintLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Example: if priceProofImageList is the first absent view, the twelve lookups before it
      // succeed, id becomes R.id.priceProofImageList, and the break skips toggle_button_layout
      // through wrongText. The error then names priceProofImageList even if later views are also
      // missing.
      id = R.id.priceProofImageList;
      RecyclerView priceProofImageList = ViewBindings.findChildViewById(rootView, id);
      if (priceProofImageList == null) {
        break missingId;
      }

      id = R.id.toggle_button_layout;
      ConstraintLayout toggleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonLayout == null) {
        break missingId;
      }

      id = R.id.transferAmountPopupLayout;
      ConstraintLayout transferAmountPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountPopupLayout == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      id = R.id.wrongButton;
      ConstraintLayout wrongButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongButton == null) {
        break missingId;
      }

      id = R.id.wrongIcon;
      ImageView wrongIcon = ViewBindings.findChildViewById(rootView, id);
      if (wrongIcon == null) {
        break missingId;
      }

      id = R.id.wrongText;
      TextView wrongText = ViewBindings.findChildViewById(rootView, id);
      if (wrongText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views. They are passed in the
      // constructor's parameter order, and that order must match the field each one fills.
      return new TransferAmountPopupBinding((ScrollView) rootView, accountIdTitleText, closeButton,
          collectTitle, confirmButton, deliveryPriceText, deliveryPriceTitle, directButton,
          directIcon, directText, keyInEdit, mainContentLayout, mainLayout, priceProofImageList,
          toggleButtonLayout, transferAmountPopupLayout, uploadTitle, wrongButton, wrongIcon,
          wrongText);
    }
    // Resolves id to its package:type/entry name for the message; the id is the one the break left
    // behind.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException at bind time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
