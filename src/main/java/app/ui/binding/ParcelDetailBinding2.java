/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeated lookups. Instances come from inflate, which inflates the layout and passes its root to
 * bind, or from bind directly on a root that is already inflated. The constructor is private, so
 * those are the only ways in. bind looks up twenty-two child views by id, and either stores all of
 * them in final fields or throws naming the first id it could not find. getRoot hands back the
 * enclosing ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.custom.DeliveryStatusTypeIcon;

public final class ParcelDetailBinding2 implements ViewBinding {
  /**
   * The root view itself, the same object bind received, cast to ConstraintLayout; it is private
   * and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each public final child field is assigned once in the constructor and is never null
   * afterwards, since bind throws rather than construct with a missing view.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final ConstraintLayout buttonBox;

  @NonNull
  public final ImageButton callButton;

  /**
   * Declared as the app's own DeliveryStatusTypeIcon class, so the view with this id must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final DeliveryStatusTypeIcon deliveryIcon;

  @NonNull
  public final View divider;

  /**
   * A Guideline is required like any other child, so a layout without it fails bind just as a
   * missing text view would.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView idText;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFareDiscount;

  @NonNull
  public final TextView tvFareDiscountDesc;

  @NonNull
  public final TextView tvFareDiscountLabel;

  @NonNull
  public final TextView tvFareLabel;

  @NonNull
  public final TextView tvParcelItemType;

  @NonNull
  public final TextView tvParcelItemTypeLabel;

  @NonNull
  public final TextView tvParcelSize;

  @NonNull
  public final TextView tvParcelSizeLabel;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethodLabel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvSenderLabel;

  /**
   * The argument order must match the call in bind exactly, because many neighbouring parameters
   * are all TextView and a swap would still compile while wiring the wrong views to the fields.
   */
  private ParcelDetailBinding2(@NonNull ConstraintLayout rootLayout, @NonNull TextView addressText,
      @NonNull ConstraintLayout buttonBox, @NonNull ImageButton callButton,
      @NonNull DeliveryStatusTypeIcon deliveryIcon, @NonNull View divider,
      @NonNull Guideline glCenter, @NonNull TextView idText, @NonNull Button selectButton,
      @NonNull TextView tvFare, @NonNull TextView tvFareDiscount,
      @NonNull TextView tvFareDiscountDesc, @NonNull TextView tvFareDiscountLabel,
      @NonNull TextView tvFareLabel, @NonNull TextView tvParcelItemType,
      @NonNull TextView tvParcelItemTypeLabel, @NonNull TextView tvParcelSize,
      @NonNull TextView tvParcelSizeLabel, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentMethodLabel, @NonNull TextView tvPhone, @NonNull TextView tvSender,
      @NonNull TextView tvSenderLabel) {
    this.rootLayout = rootLayout;
    this.addressText = addressText;
    this.buttonBox = buttonBox;
    this.callButton = callButton;
    this.deliveryIcon = deliveryIcon;
    this.divider = divider;
    this.glCenter = glCenter;
    this.idText = idText;
    this.selectButton = selectButton;
    this.tvFare = tvFare;
    this.tvFareDiscount = tvFareDiscount;
    this.tvFareDiscountDesc = tvFareDiscountDesc;
    this.tvFareDiscountLabel = tvFareDiscountLabel;
    this.tvFareLabel = tvFareLabel;
    this.tvParcelItemType = tvParcelItemType;
    this.tvParcelItemTypeLabel = tvParcelItemTypeLabel;
    this.tvParcelSize = tvParcelSize;
    this.tvParcelSizeLabel = tvParcelSizeLabel;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodLabel = tvPaymentMethodLabel;
    this.tvPhone = tvPhone;
    this.tvSender = tvSender;
    this.tvSenderLabel = tvSenderLabel;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, which callers can use
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and no attaching, so the returned root stays detached and the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ParcelDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false so the call returns the new root rather than the
   * parent, while a given parent can still supply layout parameters. Attaching is done separately,
   * which keeps bind working on the layout's own root.
   */
  @NonNull
  public static ParcelDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558760, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree holds all twenty-two ids. rootView itself must be a
   * ConstraintLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static ParcelDetailBinding2 bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id that was just
    // tried, and the code after the block reports that id. The return inside is reached only when
    // every lookup succeeded. For example, if both tv_fare and tv_phone are absent, tv_fare is
    // checked first and is the one named.
    missingId: {
      id = R.id.address_text;
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // but of another class fails here with ClassCastException instead of reaching the null
      // check.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.button_box;
      ConstraintLayout buttonBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonBox == null) {
        break missingId;
      }

      id = R.id.call_button;
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.delivery_icon;
      DeliveryStatusTypeIcon deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_fare_discount;
      TextView tvFareDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDiscount == null) {
        break missingId;
      }

      id = R.id.tv_fare_discount_desc;
      TextView tvFareDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_fare_discount_label;
      TextView tvFareDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_fare_label;
      TextView tvFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFareLabel == null) {
        break missingId;
      }

      id = R.id.tv_parcel_item_type;
      TextView tvParcelItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelItemType == null) {
        break missingId;
      }

      id = R.id.tv_parcel_item_type_label;
      TextView tvParcelItemTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelItemTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_parcel_size;
      TextView tvParcelSize = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelSize == null) {
        break missingId;
      }

      id = R.id.tv_parcel_size_label;
      TextView tvParcelSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_label;
      TextView tvPaymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_sender_label;
      TextView tvSenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderLabel == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; no partly filled instance is ever
      // created.
      return new ParcelDetailBinding2((ConstraintLayout) rootView, addressText, buttonBox,
          callButton, deliveryIcon, divider, glCenter, idText, selectButton, tvFare, tvFareDiscount,
          tvFareDiscountDesc, tvFareDiscountLabel, tvFareLabel, tvParcelItemType,
          tvParcelItemTypeLabel, tvParcelSize, tvParcelSizeLabel, tvPaymentMethod,
          tvPaymentMethodLabel, tvPhone, tvSender, tvSenderLabel);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry resource name,
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to recover from a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
