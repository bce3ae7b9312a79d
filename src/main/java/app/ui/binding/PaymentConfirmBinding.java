/*
 * Wraps a larger layout whose ConstraintLayout root carries fifteen child references, mostly
 * TextViews, along with a Group, two Guidelines, a primary button, an ImageView, a payment icon
 * view, an inner ConstraintLayout and a nested ToolbarBinding for an included toolbar. Callers get
 * an instance from inflate or bind; bind checks the fifteen ids one after another, wraps the
 * toolbar view in its own binding along the way, and throws with the name of the first id it could
 * not find. Once built, the object is a fixed set of final references with no behaviour beyond
 * getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.CustomPaymentIcon;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group cashToCollectGroup;

  @NonNull
  public final TextView cashToCollectLabel;

  @NonNull
  public final TextView cashToCollectSecondCurrencyText;

  @NonNull
  public final TextView cashToCollectText;

  @NonNull
  public final TextView collectedItemLabel;

  @NonNull
  public final TextView collectedItemText;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final Guideline endGuideLine;

  /**
   * Typed as ToolbarBinding, a different class from the ToolbarBinding2 used for the included
   * toolbar in ChannelSelectBinding.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView payDescText;

  @NonNull
  public final ImageView payImage;

  @NonNull
  public final CustomPaymentIcon paymentIcon;

  /**
   * Inner layout, distinct from the rootView returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout paymentInfoLayout;

  @NonNull
  public final Guideline startGuideLine;

  @NonNull
  public final TextView titlePaymentText;

  /**
   * Parameter order must match the argument order in bind, since several neighbouring parameters
   * share the TextView type and a swap would still compile.
   */
  private PaymentConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group cashToCollectGroup, @NonNull TextView cashToCollectLabel,
      @NonNull TextView cashToCollectSecondCurrencyText, @NonNull TextView cashToCollectText,
      @NonNull TextView collectedItemLabel, @NonNull TextView collectedItemText,
      @NonNull MvlPrimaryButton confirmButton, @NonNull Guideline endGuideLine,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView payDescText,
      @NonNull ImageView payImage, @NonNull CustomPaymentIcon paymentIcon,
      @NonNull ConstraintLayout paymentInfoLayout, @NonNull Guideline startGuideLine,
      @NonNull TextView titlePaymentText) {
    this.rootView = rootView;
    this.cashToCollectGroup = cashToCollectGroup;
    this.cashToCollectLabel = cashToCollectLabel;
    this.cashToCollectSecondCurrencyText = cashToCollectSecondCurrencyText;
    this.cashToCollectText = cashToCollectText;
    this.collectedItemLabel = collectedItemLabel;
    this.collectedItemText = collectedItemText;
    this.confirmButton = confirmButton;
    this.endGuideLine = endGuideLine;
    this.includeToolbar = includeToolbar;
    this.payDescText = payDescText;
    this.payImage = payImage;
    this.paymentIcon = paymentIcon;
    this.paymentInfoLayout = paymentInfoLayout;
    this.startGuideLine = startGuideLine;
    this.titlePaymentText = titlePaymentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout parameters; adding the root to it happens below
    // and only on request.
    View root = inflater.inflate(2131558452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentConfirmBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow the fields' name order; the first null wins even if later views are also
    // missing.
    missingId: {
      id = R.id.cashToCollectGroup;
      Group cashToCollectGroup = ViewBindings.findChildViewById(rootView, id);
      if (cashToCollectGroup == null) {
        break missingId;
      }

      id = R.id.cashToCollectLabel;
      TextView cashToCollectLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashToCollectLabel == null) {
        break missingId;
      }

      id = R.id.cashToCollectSecondCurrencyText;
      TextView cashToCollectSecondCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (cashToCollectSecondCurrencyText == null) {
        break missingId;
      }

      id = R.id.cashToCollectText;
      TextView cashToCollectText = ViewBindings.findChildViewById(rootView, id);
      if (cashToCollectText == null) {
        break missingId;
      }

      id = R.id.collectedItemLabel;
      TextView collectedItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (collectedItemLabel == null) {
        break missingId;
      }

      id = R.id.collectedItemText;
      TextView collectedItemText = ViewBindings.findChildViewById(rootView, id);
      if (collectedItemText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View; ToolbarBinding.bind then runs on it before payDescText and the
      // later views are checked.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.payDescText;
      TextView payDescText = ViewBindings.findChildViewById(rootView, id);
      if (payDescText == null) {
        break missingId;
      }

      id = R.id.payImage;
      ImageView payImage = ViewBindings.findChildViewById(rootView, id);
      if (payImage == null) {
        break missingId;
      }

      id = R.id.paymentIcon;
      // The generic result is cast to CustomPaymentIcon by this assignment, so a view of another
      // type under this id fails with ClassCastException.
      CustomPaymentIcon paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentInfoLayout;
      ConstraintLayout paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLayout == null) {
        break missingId;
      }

      id = R.id.startGuideLine;
      Guideline startGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (startGuideLine == null) {
        break missingId;
      }

      id = R.id.titlePaymentText;
      TextView titlePaymentText = ViewBindings.findChildViewById(rootView, id);
      if (titlePaymentText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; binding_includeToolbar fills the
      // includeToolbar slot, so that field holds the nested binding rather than the raw included
      // view.
      return new PaymentConfirmBinding((ConstraintLayout) rootView, cashToCollectGroup,
          cashToCollectLabel, cashToCollectSecondCurrencyText, cashToCollectText,
          collectedItemLabel, collectedItemText, confirmButton, endGuideLine,
          binding_includeToolbar, payDescText, payImage, paymentIcon, paymentInfoLayout,
          startGuideLine, titlePaymentText);
    }
    // Example: with confirmButton absent, the first six lookups succeed, id is left at
    // R.id.confirmButton and the message ends with that id's resource name; nothing after it is
    // looked up, including the toolbar binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
