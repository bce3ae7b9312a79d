/*
 * Gives typed access to the views of the jobcard layout: two buttons, an address list and its
 * container, a divider, a button row with a guideline, a payment icon, and a header bound as a
 * nested DeliveryRideInfoBinding. inflate creates the layout and passes its root to bind. bind
 * resolves each ID in turn and builds the binding only when every lookup succeeds; otherwise it
 * throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.FullListView;
import io.cyvenor.tada.driver.ui.custom.CustomPaymentIcon;

public final class JobCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final FullListView deliveryAddressList;

  @NonNull
  public final LinearLayoutCompat deliveryAddressViewContainer;

  /**
   * Typed as a plain View, so only generic View operations are available on it.
   */
  @NonNull
  public final View divider;

  /**
   * Not looked up by ID. bind stores the root itself here, so this field and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fullAddressJobCardRootContainer;

  /**
   * A nested binding over the header_view sub-tree. Its child views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final DeliveryRideInfoBinding headerView;

  @NonNull
  public final ConstraintLayout jobCardButtonLayout;

  /**
   * A ConstraintLayout Guideline, which serves as a positioning reference inside the button row
   * rather than as a visible widget.
   */
  @NonNull
  public final Guideline jobCardButtonSeparator;

  @NonNull
  public final CustomPaymentIcon paymentMethodIcon;

  @NonNull
  public final Button skipButton;

  /**
   * Takes eleven views in field order. acceptButton and skipButton are both Buttons, so swapping
   * them at the call site would still compile.
   */
  private JobCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
      @NonNull FullListView deliveryAddressList,
      @NonNull LinearLayoutCompat deliveryAddressViewContainer, @NonNull View divider,
      @NonNull ConstraintLayout fullAddressJobCardRootContainer,
      @NonNull DeliveryRideInfoBinding headerView,
      @NonNull ConstraintLayout jobCardButtonLayout, @NonNull Guideline jobCardButtonSeparator,
      @NonNull CustomPaymentIcon paymentMethodIcon, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.deliveryAddressList = deliveryAddressList;
    this.deliveryAddressViewContainer = deliveryAddressViewContainer;
    this.divider = divider;
    this.fullAddressJobCardRootContainer = fullAddressJobCardRootContainer;
    this.headerView = headerView;
    this.jobCardButtonLayout = jobCardButtonLayout;
    this.jobCardButtonSeparator = jobCardButtonSeparator;
    this.paymentMethodIcon = paymentMethodIcon;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the inflated card. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.jobcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCardBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // id is declared before the block so the throw after it still sees the last ID tried.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.delivery_address_list;
      FullListView deliveryAddressList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressList == null) {
        break missingId;
      }

      id = R.id.delivery_address_view_container;
      LinearLayoutCompat deliveryAddressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressViewContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast comes between the divider and header_view lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here, before header_view and the later IDs are
      // checked.
      ConstraintLayout fullAddressJobCardRootContainer = (ConstraintLayout) rootView;

      id = R.id.header_view;
      // The header is first found as a plain View, so a missing header_view produces the usual
      // missing-ID message.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Anything DeliveryRideInfoBinding.bind throws propagates out of this method before
      // jobCard_button_layout is looked up.
      DeliveryRideInfoBinding binding_headerView = DeliveryRideInfoBinding.bind(headerView);

      id = R.id.jobCard_button_layout;
      ConstraintLayout jobCardButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobCardButtonLayout == null) {
        break missingId;
      }

      id = R.id.jobCard_button_separator;
      Guideline jobCardButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (jobCardButtonSeparator == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      CustomPaymentIcon paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // rootView is cast again here and passed as both the root and
      // fullAddressJobCardRootContainer, so the two arguments are the same object.
      return new JobCardBinding((ConstraintLayout) rootView, acceptButton, deliveryAddressList,
          deliveryAddressViewContainer, divider, fullAddressJobCardRootContainer, binding_headerView,
          jobCardButtonLayout, jobCardButtonSeparator, paymentMethodIcon, skipButton);
    }
    // Reached only through a break. If payment_method_icon is absent, id still holds its ID, and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
