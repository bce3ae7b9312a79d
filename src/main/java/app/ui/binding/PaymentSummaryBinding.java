/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds a divider, a header
 * TextView, an included toolbar, a RecyclerView and three more TextViews. Inflating goes through
 * the three-argument overload into bind. bind resolves the children by id one after another, wraps
 * the toolbar include in a ToolbarBinding, and calls the private constructor only after all seven
 * lookups succeed. A missing view is reported through a NullPointerException naming the resource
 * of the first one absent in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class PaymentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerText;

  /**
   * Binding object for the included toolbar, created from the included view inside bind.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final TextView toCollectPriceText;

  @NonNull
  public final TextView toCollectSecondPriceText;

  @NonNull
  public final TextView toCollectTitleText;

  private PaymentSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView headerText, @NonNull ToolbarBinding includeToolbar,
      @NonNull RecyclerView paymentRecyclerView, @NonNull TextView toCollectPriceText,
      @NonNull TextView toCollectSecondPriceText, @NonNull TextView toCollectTitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerText = headerText;
    this.includeToolbar = includeToolbar;
    this.paymentRecyclerView = paymentRecyclerView;
    this.toCollectPriceText = toCollectPriceText;
    this.toCollectSecondPriceText = toCollectSecondPriceText;
    this.toCollectTitleText = toCollectTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent, while attaching is left to the next step.
    View root = inflater.inflate(2131558553, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the exception below with id still set to the
    // view that was missing.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the include was found, so ToolbarBinding.bind never receives null from
      // this call.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.payment_recycler_view;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.to_collect_price_text;
      TextView toCollectPriceText = ViewBindings.findChildViewById(rootView, id);
      if (toCollectPriceText == null) {
        break missingId;
      }

      id = R.id.to_collect_second_price_text;
      TextView toCollectSecondPriceText = ViewBindings.findChildViewById(rootView, id);
      if (toCollectSecondPriceText == null) {
        break missingId;
      }

      id = R.id.to_collect_title_text;
      TextView toCollectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toCollectTitleText == null) {
        break missingId;
      }

      // The root is cast only here, after all children exist; a root of another type throws
      // ClassCastException.
      return new PaymentSummaryBinding((ConstraintLayout) rootView, divider, headerText,
          binding_includeToolbar, paymentRecyclerView, toCollectPriceText,
          toCollectSecondPriceText, toCollectTitleText);
    }
    // For example, if the layout lacks header_text, the divider lookup succeeds first and the
    // message ends in id/header_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
