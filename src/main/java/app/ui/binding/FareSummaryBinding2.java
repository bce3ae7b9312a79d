/*
 * Holds typed references to the fare_summary layout under a ConstraintLayout root. These are the
 * total fare label and amount, a discount text, a payment-type view, an additional-fares
 * LinearLayout with a no-additional text, a nested scroll view, two guidelines, a top background
 * block and a finish button. inflate reads the layout and calls bind, which checks the eleven
 * children one by one in a fixed order. Success yields a binding whose public fields are all
 * non-null; the first absent id ends in a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.CustomPaymentIcon;

public final class FareSummaryBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView discountIcon;

  @NonNull
  public final MvlPrimaryButton finishBtn;

  @NonNull
  public final LinearLayout layoutAdditionalFares;

  @NonNull
  public final CustomPaymentIcon layoutPaymentType;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView textNoAdditional;

  /**
   * A nested ConstraintLayout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout topBackground;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView totalFareAmountTV;

  @NonNull
  public final TextView totalFareLabelTV;

  /**
   * Private, so bind is the only route to an instance, and each field has passed a null check
   * before it is stored.
   */
  private FareSummaryBinding2(@NonNull ConstraintLayout root, @NonNull TextView discountIcon,
      @NonNull MvlPrimaryButton finishBtn, @NonNull LinearLayout layoutAdditionalFares,
      @NonNull CustomPaymentIcon layoutPaymentType, @NonNull NestedScrollView nestedScrollView,
      @NonNull Guideline rightGuideline, @NonNull TextView textNoAdditional,
      @NonNull ConstraintLayout topBackground, @NonNull Guideline topGuideline,
      @NonNull TextView totalFareAmountTV, @NonNull TextView totalFareLabelTV) {
    this.root = root;
    this.discountIcon = discountIcon;
    this.finishBtn = finishBtn;
    this.layoutAdditionalFares = layoutAdditionalFares;
    this.layoutPaymentType = layoutPaymentType;
    this.nestedScrollView = nestedScrollView;
    this.rightGuideline = rightGuideline;
    this.textNoAdditional = textNoAdditional;
    this.topBackground = topBackground;
    this.topGuideline = topGuideline;
    this.totalFareAmountTV = totalFareAmountTV;
    this.totalFareLabelTV = totalFareLabelTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FareSummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only supplies layout params;
    // with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fare_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareSummaryBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported: discount_icon is tested first and
      // totalFareLabelTV last.
      id = R.id.discount_icon;
      TextView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case styles. A constant that exists in R but is absent from
      // fare_summary still compiles and only fails here at runtime.
      id = R.id.finishBtn;
      MvlPrimaryButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.layout_additional_fares;
      LinearLayout layoutAdditionalFares = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalFares == null) {
        break missingId;
      }

      id = R.id.layout_payment_type;
      CustomPaymentIcon layoutPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentType == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      // Guidelines are required too: deleting one from the layout makes bind throw, even though it
      // only positions other views.
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.textNoAdditional;
      TextView textNoAdditional = ViewBindings.findChildViewById(rootView, id);
      if (textNoAdditional == null) {
        break missingId;
      }

      id = R.id.top_background;
      ConstraintLayout topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.totalFareAmountTV;
      TextView totalFareAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (totalFareAmountTV == null) {
        break missingId;
      }

      id = R.id.totalFareLabelTV;
      TextView totalFareLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (totalFareLabelTV == null) {
        break missingId;
      }

      // Runs only after all eleven lookups passed; the root cast throws ClassCastException if
      // fare_summary's root is not a ConstraintLayout.
      return new FareSummaryBinding2((ConstraintLayout) rootView, discountIcon, finishBtn,
          layoutAdditionalFares, layoutPaymentType, nestedScrollView, rightGuideline,
          textNoAdditional, topBackground, topGuideline, totalFareAmountTV, totalFareLabelTV);
    }
    // For example, if layout_payment_type is missing, id was last set to R.id.layout_payment_type,
    // so that name is reported and the seven later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
