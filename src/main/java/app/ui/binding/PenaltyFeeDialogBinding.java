/*
 * Gives typed access to the views of a ConstraintLayout-rooted dialog: a confirm button, a title
 * and description text, three more title-and-description text pairs, and two Guideline views.
 * inflate builds the tree and delegates to bind. bind resolves the eleven children one by one, in
 * alphabetical order of their field names, and stops at the first missing one. The resulting
 * instance is immutable, and getRoot exposes the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class PenaltyFeeDialogBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  private final ConstraintLayout rootView;

  public final MvlPrimaryButton confirmButton;

  public final TextView deliveryCodDescText;

  public final TextView deliveryCodTitleText;

  public final TextView descText;

  /**
   * Guideline is a ConstraintLayout helper view, but bind requires it just like the text views, so
   * removing either guideline from the layout makes bind throw.
   */
  public final Guideline glEnd;

  public final Guideline glStart;

  public final TextView penaltyFeeChargeDescText;

  public final TextView penaltyFeeChargeTitleText;

  public final TextView riderSystemFeeRuleDescText;

  public final TextView riderSystemFeeRuleTitleText;

  public final TextView titleText;

  private PenaltyFeeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton confirmButton, @NonNull TextView deliveryCodDescText,
      @NonNull TextView deliveryCodTitleText, @NonNull TextView descText, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull TextView penaltyFeeChargeDescText,
      @NonNull TextView penaltyFeeChargeTitleText, @NonNull TextView riderSystemFeeRuleDescText,
      @NonNull TextView riderSystemFeeRuleTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.deliveryCodDescText = deliveryCodDescText;
    this.deliveryCodTitleText = deliveryCodTitleText;
    this.descText = descText;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.penaltyFeeChargeDescText = penaltyFeeChargeDescText;
    this.penaltyFeeChargeTitleText = penaltyFeeChargeTitleText;
    this.riderSystemFeeRuleDescText = riderSystemFeeRuleDescText;
    this.riderSystemFeeRuleTitleText = riderSystemFeeRuleTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenaltyFeeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenaltyFeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new view instead of parent; the explicit
    // addView below attaches it only when asked, and it needs a non-null parent then.
    View root = inflater.inflate(2131558952, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenaltyFeeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failure: each successful lookup falls through
    // to the next, and any null jumps past the return to the throw with id still set. For example,
    // if glStart is absent, confirmButton through glEnd are found, id becomes R.id.glStart, the
    // message names glStart, and the four later children are never searched.
    missingId: {
      id = R.id.confirmButton;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.deliveryCodDescText;
      TextView deliveryCodDescText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCodDescText == null) {
        break missingId;
      }

      id = R.id.deliveryCodTitleText;
      TextView deliveryCodTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCodTitleText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.glEnd;
      // The generic lookup result is cast to Guideline on assignment, so a different view class at
      // this id throws ClassCastException instead of reaching the missing-view message.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.penaltyFeeChargeDescText;
      TextView penaltyFeeChargeDescText = ViewBindings.findChildViewById(rootView, id);
      if (penaltyFeeChargeDescText == null) {
        break missingId;
      }

      id = R.id.penaltyFeeChargeTitleText;
      TextView penaltyFeeChargeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (penaltyFeeChargeTitleText == null) {
        break missingId;
      }

      id = R.id.riderSystemFeeRuleDescText;
      TextView riderSystemFeeRuleDescText = ViewBindings.findChildViewById(rootView, id);
      if (riderSystemFeeRuleDescText == null) {
        break missingId;
      }

      id = R.id.riderSystemFeeRuleTitleText;
      TextView riderSystemFeeRuleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (riderSystemFeeRuleTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the view handed to bind is not a ConstraintLayout.
      return new PenaltyFeeDialogBinding((ConstraintLayout) rootView, confirmButton,
          deliveryCodDescText, deliveryCodTitleText, descText, glEnd, glStart,
          penaltyFeeChargeDescText, penaltyFeeChargeTitleText, riderSystemFeeRuleDescText,
          riderSystemFeeRuleTitleText, titleText);
    }
    // getResourceName converts the failing id into its full name, such as one ending in
    // id/glStart, so the message shows the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
