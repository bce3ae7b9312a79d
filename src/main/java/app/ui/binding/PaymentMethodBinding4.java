/*
 * Binds a layout with an included toolbar, a LinearLayout and a RecyclerView under a
 * ConstraintLayout root. inflate inflates the layout and hands the root to bind. bind finds the
 * include first and wraps it with ToolbarBinding.bind, then finds the other two. It throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class PaymentMethodBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the include's view, not a view itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llAdditionalFares;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  private PaymentMethodBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull LinearLayout llAdditionalFares,
      @NonNull RecyclerView rvPaymentMethod) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.llAdditionalFares = llAdditionalFares;
    this.rvPaymentMethod = rvPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding4 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value; a non-null parent then only
    // supplies layout params.
    View root = inflater.inflate(2131558495, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding4 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Only reached once the include view exists, so ToolbarBinding.bind never receives null
      // here.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.ll_additional_fares;
      LinearLayout llAdditionalFares = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalFares == null) {
        break missingId;
      }

      id = R.id.rv_payment_method;
      RecyclerView rvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      return new PaymentMethodBinding4((ConstraintLayout) rootView, binding_includeToolbar,
          llAdditionalFares, rvPaymentMethod);
    }
    // id holds the last id tried. For example, with the include present and ll_additional_fares
    // absent, it names ll_additional_fares.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
