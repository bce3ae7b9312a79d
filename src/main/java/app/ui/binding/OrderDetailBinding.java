/*
 * Holds typed references to the views of an order detail screen, built by an inflate-then-bind
 * path. inflate creates the tree, and bind resolves thirty-seven required children by id in a
 * fixed order before the private constructor stores them in final fields. One child,
 * include_toolbar, is not stored as a view; bind hands it to ToolbarBinding.bind and keeps the
 * nested binding instead. The first absent child ends bind with a NullPointerException naming its
 * resource, and the root is cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

/**
 * All fields are final and assigned once in the constructor; each public field is a direct
 * reference into the view tree bind received, so changes made through them act on that tree's
 * views.
 */
public final class OrderDetailBinding implements ViewBinding {
  /**
   * The ConstraintLayout bind received, exposed through getRoot; it is a different reference from
   * wrapper, which bind finds through its own id.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout carTypeBox;

  @NonNull
  public final TextView carTypeHeader;

  /**
   * bind finds this through the id car_type_t_v, so TV in the field name corresponds to t_v in the
   * id; the same pattern holds for customerNameTV, noteTV, optionTV and paymentTypeTV.
   */
  @NonNull
  public final TextView carTypeTV;

  @NonNull
  public final TextView contractButton;

  @NonNull
  public final LinearLayout customerNameBox;

  @NonNull
  public final TextView customerNameHeader;

  @NonNull
  public final TextView customerNameTV;

  @NonNull
  public final TextView destinationAddressText;

  @NonNull
  public final ConstraintLayout destinationDetailsContainer;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final TextView destinationNameText;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerForContractButton;

  @NonNull
  public final LinearLayout fieldsBox;

  /**
   * A nested binding rather than a view: bind locates the included layout's root by id and passes
   * it to ToolbarBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout locationInfoLayout;

  @NonNull
  public final View locationPathLine;

  /**
   * Declared with the MvlPrimaryButton type; a view of another class under
   * next_order_cancel_button makes bind throw ClassCastException rather than report a missing
   * view.
   */
  @NonNull
  public final MvlPrimaryButton nextOrderCancelButton;

  @NonNull
  public final LinearLayout noteBox;

  @NonNull
  public final TextView noteHeader;

  @NonNull
  public final TextView noteTV;

  @NonNull
  public final LinearLayout optionBox;

  @NonNull
  public final TextView optionHeader;

  @NonNull
  public final TextView optionTV;

  @NonNull
  public final LinearLayout paymentTypeBox;

  @NonNull
  public final TextView paymentTypeHeader;

  @NonNull
  public final TextView paymentTypeTV;

  @NonNull
  public final TextView pickupAddressText;

  /**
   * Pickup views are looked up after the destination, divider, toolbar, note, option and payment
   * views, so a layout missing both location groups reports a destination id first.
   */
  @NonNull
  public final ConstraintLayout pickupDetailsContainer;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final TextView pickupNameText;

  /**
   * bind only checks that this ComposeView host exists; it sets no content on it.
   */
  @NonNull
  public final ComposeView preInvoiceView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusBadgeText;

  @NonNull
  public final LinearLayout targetPointAddressContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Private, so bind is the only producer. The argument order must match the call in bind exactly,
   * because many parameters share a type and a swap would still compile while binding the wrong
   * view.
   */
  private OrderDetailBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout carTypeBox,
      @NonNull TextView carTypeHeader, @NonNull TextView carTypeTV,
      @NonNull TextView contractButton, @NonNull LinearLayout customerNameBox,
      @NonNull TextView customerNameHeader, @NonNull TextView customerNameTV,
      @NonNull TextView destinationAddressText, @NonNull ConstraintLayout destinationDetailsContainer,
      @NonNull ImageView destinationIcon, @NonNull TextView destinationNameText,
      @NonNull View divider, @NonNull View dividerForContractButton, @NonNull LinearLayout fieldsBox,
      @NonNull ToolbarBinding includeToolbar, @NonNull ConstraintLayout locationInfoLayout,
      @NonNull View locationPathLine, @NonNull MvlPrimaryButton nextOrderCancelButton,
      @NonNull LinearLayout noteBox, @NonNull TextView noteHeader, @NonNull TextView noteTV,
      @NonNull LinearLayout optionBox, @NonNull TextView optionHeader, @NonNull TextView optionTV,
      @NonNull LinearLayout paymentTypeBox, @NonNull TextView paymentTypeHeader,
      @NonNull TextView paymentTypeTV, @NonNull TextView pickupAddressText,
      @NonNull ConstraintLayout pickupDetailsContainer, @NonNull ImageView pickupIcon,
      @NonNull TextView pickupNameText, @NonNull ComposeView preInvoiceView,
      @NonNull ScrollView scrollView, @NonNull TextView statusBadgeText,
      @NonNull LinearLayout targetPointAddressContainer, @NonNull TextView titleText,
      @NonNull ConstraintLayout wrapper) {
    this.root = root;
    this.carTypeBox = carTypeBox;
    this.carTypeHeader = carTypeHeader;
    this.carTypeTV = carTypeTV;
    this.contractButton = contractButton;
    this.customerNameBox = customerNameBox;
    this.customerNameHeader = customerNameHeader;
    this.customerNameTV = customerNameTV;
    this.destinationAddressText = destinationAddressText;
    this.destinationDetailsContainer = destinationDetailsContainer;
    this.destinationIcon = destinationIcon;
    this.destinationNameText = destinationNameText;
    this.divider = divider;
    this.dividerForContractButton = dividerForContractButton;
    this.fieldsBox = fieldsBox;
    this.includeToolbar = includeToolbar;
    this.locationInfoLayout = locationInfoLayout;
    this.locationPathLine = locationPathLine;
    this.nextOrderCancelButton = nextOrderCancelButton;
    this.noteBox = noteBox;
    this.noteHeader = noteHeader;
    this.noteTV = noteTV;
    this.optionBox = optionBox;
    this.optionHeader = optionHeader;
    this.optionTV = optionTV;
    this.paymentTypeBox = paymentTypeBox;
    this.paymentTypeHeader = paymentTypeHeader;
    this.paymentTypeTV = paymentTypeTV;
    this.pickupAddressText = pickupAddressText;
    this.pickupDetailsContainer = pickupDetailsContainer;
    this.pickupIcon = pickupIcon;
    this.pickupNameText = pickupNameText;
    this.preInvoiceView = preInvoiceView;
    this.scrollView = scrollView;
    this.statusBadgeText = statusBadgeText;
    this.targetPointAddressContainer = targetPointAddressContainer;
    this.titleText = titleText;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Creates the layout detached, with no parent; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout parameters from it and
    // still return the inflated root, which bind requires, instead of the parent.
    View root = inflater.inflate(2131558471, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first null lookup skips the rest, so fixing one missing id can reveal the next
   * one on the following run.
   */
  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Leaving this block by break is the only way to reach the exception below; the return inside
    // it is the success path.
    missingId: {
      id = R.id.car_type_box;
      // Lookups follow field order, starting at car_type_box. For example, if contract_button is
      // absent, the three lookups before it succeed, id is left as R.id.contract_button and the
      // exception names it.
      LinearLayout carTypeBox = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBox == null) {
        break missingId;
      }

      id = R.id.car_type_header;
      TextView carTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (carTypeHeader == null) {
        break missingId;
      }

      id = R.id.car_type_t_v;
      TextView carTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTV == null) {
        break missingId;
      }

      id = R.id.contract_button;
      TextView contractButton = ViewBindings.findChildViewById(rootView, id);
      if (contractButton == null) {
        break missingId;
      }

      id = R.id.customer_name_box;
      LinearLayout customerNameBox = ViewBindings.findChildViewById(rootView, id);
      if (customerNameBox == null) {
        break missingId;
      }

      id = R.id.customer_name_header;
      TextView customerNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (customerNameHeader == null) {
        break missingId;
      }

      id = R.id.customer_name_t_v;
      TextView customerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (customerNameTV == null) {
        break missingId;
      }

      id = R.id.destination_address_text;
      TextView destinationAddressText = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressText == null) {
        break missingId;
      }

      id = R.id.destination_details_container;
      ConstraintLayout destinationDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationDetailsContainer == null) {
        break missingId;
      }

      id = R.id.destination_icon;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.destination_name_text;
      TextView destinationNameText = ViewBindings.findChildViewById(rootView, id);
      if (destinationNameText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_for_contract_button;
      View dividerForContractButton = ViewBindings.findChildViewById(rootView, id);
      if (dividerForContractButton == null) {
        break missingId;
      }

      id = R.id.fields_box;
      LinearLayout fieldsBox = ViewBindings.findChildViewById(rootView, id);
      if (fieldsBox == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View because only the nested binding is kept; its null check still
      // runs here so a missing include is reported by this id.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind is not caught here, so it leaves this method as is,
      // and the lookups after it, starting at location_info_layout, never run.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.location_info_layout;
      ConstraintLayout locationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoLayout == null) {
        break missingId;
      }

      id = R.id.location_path_line;
      View locationPathLine = ViewBindings.findChildViewById(rootView, id);
      if (locationPathLine == null) {
        break missingId;
      }

      id = R.id.next_order_cancel_button;
      MvlPrimaryButton nextOrderCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (nextOrderCancelButton == null) {
        break missingId;
      }

      id = R.id.note_box;
      LinearLayout noteBox = ViewBindings.findChildViewById(rootView, id);
      if (noteBox == null) {
        break missingId;
      }

      id = R.id.note_header;
      TextView noteHeader = ViewBindings.findChildViewById(rootView, id);
      if (noteHeader == null) {
        break missingId;
      }

      id = R.id.note_t_v;
      TextView noteTV = ViewBindings.findChildViewById(rootView, id);
      if (noteTV == null) {
        break missingId;
      }

      id = R.id.option_box;
      LinearLayout optionBox = ViewBindings.findChildViewById(rootView, id);
      if (optionBox == null) {
        break missingId;
      }

      id = R.id.option_header;
      TextView optionHeader = ViewBindings.findChildViewById(rootView, id);
      if (optionHeader == null) {
        break missingId;
      }

      id = R.id.option_t_v;
      TextView optionTV = ViewBindings.findChildViewById(rootView, id);
      if (optionTV == null) {
        break missingId;
      }

      id = R.id.payment_type_box;
      LinearLayout paymentTypeBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeBox == null) {
        break missingId;
      }

      id = R.id.payment_type_header;
      TextView paymentTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeHeader == null) {
        break missingId;
      }

      id = R.id.payment_type_t_v;
      TextView paymentTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeTV == null) {
        break missingId;
      }

      id = R.id.pickup_address_text;
      TextView pickupAddressText = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressText == null) {
        break missingId;
      }

      id = R.id.pickup_details_container;
      ConstraintLayout pickupDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupDetailsContainer == null) {
        break missingId;
      }

      id = R.id.pickup_icon;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.pickup_name_text;
      TextView pickupNameText = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameText == null) {
        break missingId;
      }

      id = R.id.pre_invoice_view;
      ComposeView preInvoiceView = ViewBindings.findChildViewById(rootView, id);
      if (preInvoiceView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_badge_text;
      TextView statusBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (statusBadgeText == null) {
        break missingId;
      }

      id = R.id.target_point_address_container;
      LinearLayout targetPointAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetPointAddressContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // wrapper is the last lookup; reaching the return means all thirty-seven children, including
      // the toolbar include, were found.
      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all lookups pass, so a root of another
      // type throws ClassCastException here with every child already resolved.
      return new OrderDetailBinding((ConstraintLayout) rootView, carTypeBox, carTypeHeader,
          carTypeTV, contractButton, customerNameBox, customerNameHeader, customerNameTV,
          destinationAddressText, destinationDetailsContainer, destinationIcon, destinationNameText,
          divider, dividerForContractButton, fieldsBox, binding_includeToolbar, locationInfoLayout,
          locationPathLine, nextOrderCancelButton, noteBox, noteHeader, noteTV, optionBox,
          optionHeader, optionTV, paymentTypeBox, paymentTypeHeader, paymentTypeTV,
          pickupAddressText, pickupDetailsContainer, pickupIcon, pickupNameText, preInvoiceView,
          scrollView, statusBadgeText, targetPointAddressContainer, titleText, wrapper);
    }
    // id names the lookup that failed; getResourceName turns it into the full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate callers are not forced to catch it; the message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
