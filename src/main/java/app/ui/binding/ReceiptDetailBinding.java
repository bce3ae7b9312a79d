/*
 * Binds the receipt_detail layout: its ConstraintLayout root and a long list of required children.
 * These include text views, image views, two ComposeView hosts, a nested ConstraintLayout, a
 * LinearLayout, a Group, two Guidelines and three plain views. Either inflate overload creates the
 * tree and hands its root to bind, which resolves the children one id at a time in alphabetical
 * order of id name and throws at the first one absent. Only when every lookup succeeds does bind
 * call the private constructor. Nothing in the class sets text, content or visibility on these
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ReceiptDetailBinding - View Binding class for R.layout.receipt_detail
 * This class provides type-safe access to views in the receipt detail layout
 */
public final class ReceiptDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object passed to bind, narrowed
   * to ConstraintLayout by the cast there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view tree; the binding only holds the
   * reference, so whatever it shows must be supplied by the caller through setContent.
   */
  @NonNull
  public final ComposeView addressView;

  @NonNull
  public final TextView carTypeText;

  @NonNull
  public final TextView creditBalanceText;

  @NonNull
  public final TextView creditBalanceTitle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView distanceText;

  /**
   * Like every field here it is final and set once by the constructor, so binding a new tree means
   * creating a new binding rather than updating this one.
   */
  @NonNull
  public final TextView driverCancellationFeeAmount;

  @NonNull
  public final TextView driverCancellationFeeTitle;

  @NonNull
  public final TextView driverCancellationRewardAmount;

  @NonNull
  public final TextView driverCancellationRewardTitle;

  @NonNull
  public final TextView driverPenaltyFeeText;

  @NonNull
  public final TextView driverPenaltyFeeTitle;

  @NonNull
  public final TextView driverSystemFeeText;

  @NonNull
  public final TextView driverSystemFeeTitle;

  @NonNull
  public final TextView drivingDistanceText;

  @NonNull
  public final TextView drivingDistanceTitle;

  @NonNull
  public final TextView earnedMoneyText;

  @NonNull
  public final TextView earningTitle;

  @NonNull
  public final TextView gantryFeeText;

  @NonNull
  public final TextView gantryFeeTitle;

  /**
   * Guidelines are zero-size ConstraintLayout helpers that other views align to; they are not
   * drawn, yet bind still requires both and fails if either is removed from the layout.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final TextView paymentPriceText;

  /**
   * A second, separate Compose host with its own composition, so content set on addressView does
   * not appear here.
   */
  @NonNull
  public final ComposeView receiptComposeView;

  /**
   * A ConstraintLayout nested in the layout and a different object from rootView, even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout receiptDetailLayout;

  /**
   * Visibility set on this Group applies to the views it references, so one call can hide or show
   * several of the views around it at once; which ones is fixed in the layout, not here.
   */
  @NonNull
  public final Group receiptInfoGroup;

  @NonNull
  public final TextView receiptTitle;

  @NonNull
  public final TextView reimbursementAlert;

  @NonNull
  public final TextView reimbursementPriceText;

  @NonNull
  public final TextView reimbursementTitle;

  @NonNull
  public final ImageView rentalNumberCopyButton;

  /**
   * Its LinearLayout type is part of what bind checks, so turning this element into another
   * ViewGroup in the layout also requires changing this field.
   */
  @NonNull
  public final LinearLayout rentalNumberLayout;

  @NonNull
  public final TextView rentalNumberText;

  @NonNull
  public final TextView riderCancellationFeeText;

  @NonNull
  public final TextView riderCancellationFeeTitle;

  @NonNull
  public final TextView riderSystemFeeText;

  @NonNull
  public final TextView riderSystemFeeTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tollFeeText;

  @NonNull
  public final TextView tollFeeTitle;

  @NonNull
  public final ImageView totalFareDetailButton;

  @NonNull
  public final TextView totalFareText;

  @NonNull
  public final TextView totalFareTitle;

  /**
   * view4, view5 and view6 are typed as plain View, so the layout may give these ids any view
   * class without breaking bind.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Parameters run in the same order as the fields and as the lookups in bind. Many are TextView,
   * so swapping two of them at the call site still compiles but leaves each field pointing at the
   * other's view.
   */
  private ReceiptDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView addressView, @NonNull TextView carTypeText,
      @NonNull TextView creditBalanceText, @NonNull TextView creditBalanceTitle,
      @NonNull TextView dateText, @NonNull TextView distanceText,
      @NonNull TextView driverCancellationFeeAmount,
      @NonNull TextView driverCancellationFeeTitle,
      @NonNull TextView driverCancellationRewardAmount,
      @NonNull TextView driverCancellationRewardTitle, @NonNull TextView driverPenaltyFeeText,
      @NonNull TextView driverPenaltyFeeTitle, @NonNull TextView driverSystemFeeText,
      @NonNull TextView driverSystemFeeTitle, @NonNull TextView drivingDistanceText,
      @NonNull TextView drivingDistanceTitle, @NonNull TextView earnedMoneyText,
      @NonNull TextView earningTitle, @NonNull TextView gantryFeeText,
      @NonNull TextView gantryFeeTitle, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull TextView paymentMethodTitle, @NonNull TextView paymentPriceText,
      @NonNull ComposeView receiptComposeView, @NonNull ConstraintLayout receiptDetailLayout,
      @NonNull Group receiptInfoGroup, @NonNull TextView receiptTitle,
      @NonNull TextView reimbursementAlert, @NonNull TextView reimbursementPriceText,
      @NonNull TextView reimbursementTitle, @NonNull ImageView rentalNumberCopyButton,
      @NonNull LinearLayout rentalNumberLayout, @NonNull TextView rentalNumberText,
      @NonNull TextView riderCancellationFeeText, @NonNull TextView riderCancellationFeeTitle,
      @NonNull TextView riderSystemFeeText, @NonNull TextView riderSystemFeeTitle,
      @NonNull TextView timeText, @NonNull TextView tollFeeText, @NonNull TextView tollFeeTitle,
      @NonNull ImageView totalFareDetailButton, @NonNull TextView totalFareText,
      @NonNull TextView totalFareTitle, @NonNull View view4, @NonNull View view5,
      @NonNull View view6) {
    // Only references are stored; the views stay owned by the tree under rootView, and the binding
    // keeps that whole tree reachable for as long as it is itself referenced.
    this.rootView = rootView;
    this.addressView = addressView;
    this.carTypeText = carTypeText;
    this.creditBalanceText = creditBalanceText;
    this.creditBalanceTitle = creditBalanceTitle;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.driverCancellationFeeAmount = driverCancellationFeeAmount;
    this.driverCancellationFeeTitle = driverCancellationFeeTitle;
    this.driverCancellationRewardAmount = driverCancellationRewardAmount;
    this.driverCancellationRewardTitle = driverCancellationRewardTitle;
    this.driverPenaltyFeeText = driverPenaltyFeeText;
    this.driverPenaltyFeeTitle = driverPenaltyFeeTitle;
    this.driverSystemFeeText = driverSystemFeeText;
    this.driverSystemFeeTitle = driverSystemFeeTitle;
    this.drivingDistanceText = drivingDistanceText;
    this.drivingDistanceTitle = drivingDistanceTitle;
    this.earnedMoneyText = earnedMoneyText;
    this.earningTitle = earningTitle;
    this.gantryFeeText = gantryFeeText;
    this.gantryFeeTitle = gantryFeeTitle;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentPriceText = paymentPriceText;
    this.receiptComposeView = receiptComposeView;
    this.receiptDetailLayout = receiptDetailLayout;
    this.receiptInfoGroup = receiptInfoGroup;
    this.receiptTitle = receiptTitle;
    this.reimbursementAlert = reimbursementAlert;
    this.reimbursementPriceText = reimbursementPriceText;
    this.reimbursementTitle = reimbursementTitle;
    this.rentalNumberCopyButton = rentalNumberCopyButton;
    this.rentalNumberLayout = rentalNumberLayout;
    this.rentalNumberText = rentalNumberText;
    this.riderCancellationFeeText = riderCancellationFeeText;
    this.riderCancellationFeeTitle = riderCancellationFeeTitle;
    this.riderSystemFeeText = riderSystemFeeText;
    this.riderSystemFeeTitle = riderSystemFeeTitle;
    this.timeText = timeText;
    this.tollFeeText = tollFeeText;
    this.tollFeeTitle = tollFeeTitle;
    this.totalFareDetailButton = totalFareDetailButton;
    this.totalFareText = totalFareText;
    this.totalFareTitle = totalFareTitle;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When the binding was inflated without attaching, this root is the view a caller must add to
    // a container itself.
    return rootView;
  }

  @NonNull
  public static ReceiptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that have no container yet; the root comes back unattached and without params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's root rather than parent; bind needs that root, since it searches below it.
    View root = inflater.inflate(R.layout.receipt_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Every step that can fail sits inside this block; a break skips the constructor call and
    // lands on the error path with id still holding the last value assigned.
    missingId: {
      // Each id is assigned just before its lookup so that at any break, id names the view just
      // found missing. Reordering these pairs changes which name is reported when several are
      // missing: with dateText and view6 both absent, dateText is reported because it is checked
      // first.
      id = R.id.addressView;
      // findChildViewById returns null when nothing under rootView has this id; its generic result
      // is cast to the declared type at this assignment.
      ComposeView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.carTypeText;
      TextView carTypeText = ViewBindings.findChildViewById(rootView, id);
      if (carTypeText == null) {
        break missingId;
      }

      id = R.id.creditBalanceText;
      TextView creditBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (creditBalanceText == null) {
        break missingId;
      }

      id = R.id.creditBalanceTitle;
      TextView creditBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditBalanceTitle == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.driverCancellationFeeAmount;
      TextView driverCancellationFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (driverCancellationFeeAmount == null) {
        break missingId;
      }

      id = R.id.driverCancellationFeeTitle;
      TextView driverCancellationFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (driverCancellationFeeTitle == null) {
        break missingId;
      }

      id = R.id.driverCancellationRewardAmount;
      TextView driverCancellationRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (driverCancellationRewardAmount == null) {
        break missingId;
      }

      id = R.id.driverCancellationRewardTitle;
      TextView driverCancellationRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (driverCancellationRewardTitle == null) {
        break missingId;
      }

      id = R.id.driverPenaltyFeeText;
      TextView driverPenaltyFeeText = ViewBindings.findChildViewById(rootView, id);
      if (driverPenaltyFeeText == null) {
        break missingId;
      }

      id = R.id.driverPenaltyFeeTitle;
      TextView driverPenaltyFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (driverPenaltyFeeTitle == null) {
        break missingId;
      }

      id = R.id.driverSystemFeeText;
      TextView driverSystemFeeText = ViewBindings.findChildViewById(rootView, id);
      if (driverSystemFeeText == null) {
        break missingId;
      }

      id = R.id.driverSystemFeeTitle;
      TextView driverSystemFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (driverSystemFeeTitle == null) {
        break missingId;
      }

      id = R.id.drivingDistanceText;
      TextView drivingDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (drivingDistanceText == null) {
        break missingId;
      }

      id = R.id.drivingDistanceTitle;
      TextView drivingDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (drivingDistanceTitle == null) {
        break missingId;
      }

      id = R.id.earnedMoneyText;
      TextView earnedMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (earnedMoneyText == null) {
        break missingId;
      }

      id = R.id.earningTitle;
      TextView earningTitle = ViewBindings.findChildViewById(rootView, id);
      if (earningTitle == null) {
        break missingId;
      }

      id = R.id.gantryFeeText;
      TextView gantryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (gantryFeeText == null) {
        break missingId;
      }

      id = R.id.gantryFeeTitle;
      TextView gantryFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (gantryFeeTitle == null) {
        break missingId;
      }

      // glEnd is checked before glStart because the lookups follow alphabetical id order, not
      // position in the layout.
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitle;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.paymentPriceText;
      TextView paymentPriceText = ViewBindings.findChildViewById(rootView, id);
      if (paymentPriceText == null) {
        break missingId;
      }

      id = R.id.receiptComposeView;
      ComposeView receiptComposeView = ViewBindings.findChildViewById(rootView, id);
      if (receiptComposeView == null) {
        break missingId;
      }

      // The nested layout is looked up like any leaf view; a null here means that id is absent
      // under rootView, not that the nested layout is empty.
      id = R.id.receiptDetailLayout;
      ConstraintLayout receiptDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptDetailLayout == null) {
        break missingId;
      }

      id = R.id.receiptInfoGroup;
      Group receiptInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (receiptInfoGroup == null) {
        break missingId;
      }

      id = R.id.receiptTitle;
      TextView receiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiptTitle == null) {
        break missingId;
      }

      id = R.id.reimbursementAlert;
      TextView reimbursementAlert = ViewBindings.findChildViewById(rootView, id);
      if (reimbursementAlert == null) {
        break missingId;
      }

      id = R.id.reimbursementPriceText;
      TextView reimbursementPriceText = ViewBindings.findChildViewById(rootView, id);
      if (reimbursementPriceText == null) {
        break missingId;
      }

      id = R.id.reimbursementTitle;
      TextView reimbursementTitle = ViewBindings.findChildViewById(rootView, id);
      if (reimbursementTitle == null) {
        break missingId;
      }

      id = R.id.rentalNumberCopyButton;
      ImageView rentalNumberCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (rentalNumberCopyButton == null) {
        break missingId;
      }

      // If this id became, say, a ConstraintLayout in the XML, the assignment would throw
      // ClassCastException instead of taking the missing-view path.
      id = R.id.rentalNumberLayout;
      LinearLayout rentalNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalNumberLayout == null) {
        break missingId;
      }

      id = R.id.rentalNumberText;
      TextView rentalNumberText = ViewBindings.findChildViewById(rootView, id);
      if (rentalNumberText == null) {
        break missingId;
      }

      id = R.id.riderCancellationFeeText;
      TextView riderCancellationFeeText = ViewBindings.findChildViewById(rootView, id);
      if (riderCancellationFeeText == null) {
        break missingId;
      }

      id = R.id.riderCancellationFeeTitle;
      TextView riderCancellationFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (riderCancellationFeeTitle == null) {
        break missingId;
      }

      id = R.id.riderSystemFeeText;
      TextView riderSystemFeeText = ViewBindings.findChildViewById(rootView, id);
      if (riderSystemFeeText == null) {
        break missingId;
      }

      id = R.id.riderSystemFeeTitle;
      TextView riderSystemFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (riderSystemFeeTitle == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tollFeeText;
      TextView tollFeeText = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeText == null) {
        break missingId;
      }

      id = R.id.tollFeeTitle;
      TextView tollFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeTitle == null) {
        break missingId;
      }

      id = R.id.totalFareDetailButton;
      ImageView totalFareDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (totalFareDetailButton == null) {
        break missingId;
      }

      id = R.id.totalFareText;
      TextView totalFareText = ViewBindings.findChildViewById(rootView, id);
      if (totalFareText == null) {
        break missingId;
      }

      id = R.id.totalFareTitle;
      TextView totalFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalFareTitle == null) {
        break missingId;
      }

      // The last three lookups accept any View, so for these ids only absence can fail bind, never
      // a type mismatch.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what makes the @NonNull fields
      // hold; the root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new ReceiptDetailBinding((ConstraintLayout) rootView, addressView, carTypeText,
          creditBalanceText, creditBalanceTitle, dateText, distanceText, driverCancellationFeeAmount,
          driverCancellationFeeTitle, driverCancellationRewardAmount,
          driverCancellationRewardTitle, driverPenaltyFeeText, driverPenaltyFeeTitle,
          driverSystemFeeText, driverSystemFeeTitle, drivingDistanceText, drivingDistanceTitle,
          earnedMoneyText, earningTitle, gantryFeeText, gantryFeeTitle, glEnd, glStart,
          paymentMethodTitle, paymentPriceText, receiptComposeView, receiptDetailLayout,
          receiptInfoGroup, receiptTitle, reimbursementAlert, reimbursementPriceText,
          reimbursementTitle, rentalNumberCopyButton, rentalNumberLayout, rentalNumberText,
          riderCancellationFeeText, riderCancellationFeeTitle, riderSystemFeeText,
          riderSystemFeeTitle, timeText, tollFeeText, tollFeeTitle, totalFareDetailButton,
          totalFareText, totalFareTitle, view4, view5, view6);
    }
    // Runs only after a break; the numeric id becomes its package-qualified resource name, so the
    // exception text points at the missing layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
