/*
 * Binds a layout with a ConstraintLayout root to one object that carries twenty-one typed public
 * view references plus the private root, mostly text views in title and content pairs, with
 * dividers, section layouts and a button. inflate creates the tree and calls bind. bind performs
 * twenty lookups by id in a fixed order and reuses the root itself for detailPopupLayout. Control
 * runs inflate, then bind, then the private constructor, and a missing child stops it with a
 * NullPointerException naming that child's id. Once built, the references never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class DeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView addressContentText;

  @NonNull
  public final TextView addressTitleText;

  @NonNull
  public final TextView codContentText;

  @NonNull
  public final TextView codTitleText;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ConstraintLayout deliveryTypeLayout;

  @NonNull
  public final ConstraintLayout deliveryTypeParcelBox;

  @NonNull
  public final TextView deliveryTypeParcelIdContentText;

  @NonNull
  public final TextView deliveryTypeParcelIdTitleText;

  /**
   * This field is not looked up by id: bind assigns the root view here. It and getRoot therefore
   * return the same ConstraintLayout instance, and any change made through either shows in the
   * other.
   */
  @NonNull
  public final ConstraintLayout detailPopupLayout;

  /**
   * Declared as a plain View, like the other two dividers, so bind accepts any view class at this
   * id, and callers must cast before using subclass methods.
   */
  @NonNull
  public final View parcelBoxDivider;

  @NonNull
  public final TextView phoneContentText;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final TextView phoneTitleText;

  /**
   * Typed FrameLayout, unlike the ConstraintLayout sections, so the view found at
   * transfer_type_layout must be a FrameLayout or a subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout transferTypeLayout;

  @NonNull
  public final ConstraintLayout transferTypeParcelBox;

  @NonNull
  public final View transferTypeParcelBoxDivider;

  @NonNull
  public final TextView transferTypeParcelIdContentText;

  @NonNull
  public final TextView transferTypeParcelIdTitleText;

  @NonNull
  public final TextView transferTypeWarehouseToContentText;

  @NonNull
  public final TextView transferTypeWarehouseToTitleText;

  /**
   * Receives views that bind has already checked for null. Because the constructor is private,
   * this is the only path to an instance, so no public field is ever null on a built object.
   */
  private DeliveryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressContentText, @NonNull TextView addressTitleText,
      @NonNull TextView codContentText, @NonNull TextView codTitleText,
      @NonNull Button deleteButton, @NonNull ConstraintLayout deliveryTypeLayout,
      @NonNull ConstraintLayout deliveryTypeParcelBox,
      @NonNull TextView deliveryTypeParcelIdContentText,
      @NonNull TextView deliveryTypeParcelIdTitleText,
      @NonNull ConstraintLayout detailPopupLayout, @NonNull View parcelBoxDivider,
      @NonNull TextView phoneContentText, @NonNull View phoneDivider,
      @NonNull TextView phoneTitleText, @NonNull FrameLayout transferTypeLayout,
      @NonNull ConstraintLayout transferTypeParcelBox,
      @NonNull View transferTypeParcelBoxDivider,
      @NonNull TextView transferTypeParcelIdContentText,
      @NonNull TextView transferTypeParcelIdTitleText,
      @NonNull TextView transferTypeWarehouseToContentText,
      @NonNull TextView transferTypeWarehouseToTitleText) {
    this.root = rootView;
    this.addressContentText = addressContentText;
    this.addressTitleText = addressTitleText;
    this.codContentText = codContentText;
    this.codTitleText = codTitleText;
    this.deleteButton = deleteButton;
    this.deliveryTypeLayout = deliveryTypeLayout;
    this.deliveryTypeParcelBox = deliveryTypeParcelBox;
    this.deliveryTypeParcelIdContentText = deliveryTypeParcelIdContentText;
    this.deliveryTypeParcelIdTitleText = deliveryTypeParcelIdTitleText;
    this.detailPopupLayout = detailPopupLayout;
    this.parcelBoxDivider = parcelBoxDivider;
    this.phoneContentText = phoneContentText;
    this.phoneDivider = phoneDivider;
    this.phoneTitleText = phoneTitleText;
    this.transferTypeLayout = transferTypeLayout;
    this.transferTypeParcelBox = transferTypeParcelBox;
    this.transferTypeParcelBoxDivider = transferTypeParcelBoxDivider;
    this.transferTypeParcelIdContentText = transferTypeParcelIdContentText;
    this.transferTypeParcelIdTitleText = transferTypeParcelIdTitleText;
    this.transferTypeWarehouseToContentText = transferTypeWarehouseToContentText;
    this.transferTypeWarehouseToTitleText = transferTypeWarehouseToTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent. Attaching
    // happens afterwards, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(2131558622, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each findChildViewById result is assigned to a local of the expected widget type. A view
    // with the right id but the wrong class therefore fails here with a ClassCastException, while
    // a null result leaves the block with id naming the missing view.
    missingId: {
      id = R.id.address_content_text;
      TextView addressContentText = ViewBindings.findChildViewById(rootView, id);
      if (addressContentText == null) {
        break missingId;
      }

      id = R.id.address_title_text;
      TextView addressTitleText = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleText == null) {
        break missingId;
      }

      id = R.id.cod_content_text;
      TextView codContentText = ViewBindings.findChildViewById(rootView, id);
      if (codContentText == null) {
        break missingId;
      }

      id = R.id.cod_title_text;
      TextView codTitleText = ViewBindings.findChildViewById(rootView, id);
      if (codTitleText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delivery_type_layout;
      ConstraintLayout deliveryTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeLayout == null) {
        break missingId;
      }

      id = R.id.delivery_type_parcel_box;
      ConstraintLayout deliveryTypeParcelBox = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeParcelBox == null) {
        break missingId;
      }

      id = R.id.delivery_type_parcel_id_content_text;
      TextView deliveryTypeParcelIdContentText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeParcelIdContentText == null) {
        break missingId;
      }

      id = R.id.delivery_type_parcel_id_title_text;
      TextView deliveryTypeParcelIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeParcelIdTitleText == null) {
        break missingId;
      }

      // The root doubles as this view, so this step reads no id and cannot break out. id still
      // holds delivery_type_parcel_id_title_text, which does no harm because the next step
      // overwrites it before any break can occur.
      ConstraintLayout detailPopupLayout = (ConstraintLayout) rootView;

      id = R.id.parcel_box_divider;
      View parcelBoxDivider = ViewBindings.findChildViewById(rootView, id);
      if (parcelBoxDivider == null) {
        break missingId;
      }

      id = R.id.phone_content_text;
      TextView phoneContentText = ViewBindings.findChildViewById(rootView, id);
      if (phoneContentText == null) {
        break missingId;
      }

      id = R.id.phone_divider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phone_title_text;
      TextView phoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleText == null) {
        break missingId;
      }

      id = R.id.transfer_type_layout;
      FrameLayout transferTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeLayout == null) {
        break missingId;
      }

      id = R.id.transfer_type_parcel_box;
      ConstraintLayout transferTypeParcelBox = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeParcelBox == null) {
        break missingId;
      }

      id = R.id.transfer_type_parcel_box_divider;
      View transferTypeParcelBoxDivider = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeParcelBoxDivider == null) {
        break missingId;
      }

      id = R.id.transfer_type_parcel_id_content_text;
      TextView transferTypeParcelIdContentText = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeParcelIdContentText == null) {
        break missingId;
      }

      id = R.id.transfer_type_parcel_id_title_text;
      TextView transferTypeParcelIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeParcelIdTitleText == null) {
        break missingId;
      }

      id = R.id.transfer_type_warehouse_to_content_text;
      TextView transferTypeWarehouseToContentText = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeWarehouseToContentText == null) {
        break missingId;
      }

      id = R.id.transfer_type_warehouse_to_title_text;
      TextView transferTypeWarehouseToTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeWarehouseToTitleText == null) {
        break missingId;
      }

      // The root passed first is the same object as detailPopupLayout. The argument order must
      // match the constructor's parameter order exactly, since many neighbouring parameters share
      // the type TextView and a swap would still compile.
      return new DeliveryInfoBinding((ConstraintLayout) rootView, addressContentText,
          addressTitleText, codContentText, codTitleText, deleteButton, deliveryTypeLayout,
          deliveryTypeParcelBox, deliveryTypeParcelIdContentText, deliveryTypeParcelIdTitleText,
          detailPopupLayout, parcelBoxDivider, phoneContentText, phoneDivider, phoneTitleText,
          transferTypeLayout, transferTypeParcelBox, transferTypeParcelBoxDivider,
          transferTypeParcelIdContentText, transferTypeParcelIdTitleText,
          transferTypeWarehouseToContentText, transferTypeWarehouseToTitleText);
    }
    // Reached only through a break. For example, if the layout had no delete_button, the first
    // four lookups succeed, id is R.id.delete_button, and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
