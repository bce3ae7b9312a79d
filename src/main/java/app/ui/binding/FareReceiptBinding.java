/*
 * Wraps an inflated layout whose root is a ConstraintLayout and gives typed, final references to
 * fourteen of its descendant views. Both inflate overloads lead into bind. bind looks up each view
 * by id in a fixed order and calls the private constructor only after every lookup succeeds, so an
 * instance exists only when every view was found. If a lookup fails, bind stops at the first
 * missing id and throws a NullPointerException naming it. Instances share no state, and no field
 * changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

/**
 * Callers read the public fields directly, and every one refers to a view inside the tree returned
 * by getRoot.
 */
public final class FareReceiptBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout so getRoot can narrow the ViewBinding return type. bind
   * casts the passed view to this type, so a root of any other class fails with a
   * ClassCastException before an instance is made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditBalanceText;

  @NonNull
  public final TextView creditBalanceTitle;

  @NonNull
  public final TextView earnedMoneyText;

  @NonNull
  public final TextView earningTitle;

  @NonNull
  public final LinearLayoutCompat feeContainer;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView receiptTitle;

  @NonNull
  public final TextView reimbursementAlert;

  @NonNull
  public final ImageView totalFareDetailButton;

  @NonNull
  public final TextView totalFareText;

  @NonNull
  public final TextView totalFareTitle;

  /**
   * view5 and view6 are typed as plain View, so bind accepts a view of any class under those two
   * ids.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Private, so the only way in is bind, which reaches this call only after all fourteen lookups
   * returned non-null; that keeps the NonNull annotations on the fields true.
   */
  private FareReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView creditBalanceText,
      @NonNull TextView creditBalanceTitle, @NonNull TextView earnedMoneyText,
      @NonNull TextView earningTitle, @NonNull LinearLayoutCompat feeContainer,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull TextView receiptTitle,
      @NonNull TextView reimbursementAlert, @NonNull ImageView totalFareDetailButton,
      @NonNull TextView totalFareText, @NonNull TextView totalFareTitle, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.creditBalanceText = creditBalanceText;
    this.creditBalanceTitle = creditBalanceTitle;
    this.earnedMoneyText = earnedMoneyText;
    this.earningTitle = earningTitle;
    this.feeContainer = feeContainer;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.receiptTitle = receiptTitle;
    this.reimbursementAlert = reimbursementAlert;
    this.totalFareDetailButton = totalFareDetailButton;
    this.totalFareText = totalFareText;
    this.totalFareTitle = totalFareTitle;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static FareReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater returns the new root rather than the
    // parent; a non-null parent still gives that root its layout params, and attaching is done by
    // hand below so bind always receives the layout's own root.
    View root = inflater.inflate(2131558580, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareReceiptBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id set.
    int id;
    // Checks run in statement order and id is set before each lookup, so when several views are
    // missing only the earliest one in this order is reported.
    missingId: {
      id = R.id.creditBalanceText;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id; the target type is inferred from the assignment, so a view of the wrong class under a
      // correct id fails with a ClassCastException rather than a null.
      TextView creditBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (creditBalanceText == null) {
        break missingId;
      }

      id = R.id.creditBalanceTitle;
      TextView creditBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditBalanceTitle == null) {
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

      id = R.id.feeContainer;
      LinearLayoutCompat feeContainer = ViewBindings.findChildViewById(rootView, id);
      if (feeContainer == null) {
        break missingId;
      }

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

      // All fourteen locals are non-null here. Eight of them are TextView, so swapping two in this
      // argument list would still compile; the order must follow the constructor's parameter list
      // exactly.
      return new FareReceiptBinding((ConstraintLayout) rootView, creditBalanceText,
          creditBalanceTitle, earnedMoneyText, earningTitle, feeContainer, glEnd, glStart,
          receiptTitle, reimbursementAlert, totalFareDetailButton, totalFareText, totalFareTitle,
          view5, view6);
    }
    // Example: if creditBalanceText and creditBalanceTitle are found but earnedMoneyText is not,
    // the block is left with id equal to R.id.earnedMoneyText, getResourceName yields a name of
    // the form package:id/earnedMoneyText, and the message is the fixed prefix followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
