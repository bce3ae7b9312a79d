/*
 * Binds the delivery_detail layout by resolving 40 required child views under a ConstraintLayout
 * root and keeping them in public final fields. Both inflate methods create the tree and hand its
 * root to bind, and bind can also be called directly on a root inflated elsewhere. bind checks the
 * IDs one at a time in alphabetical field order and exits at the first one missing, through a
 * single shared path that throws NullPointerException naming that ID. A binding exists only after
 * every lookup has succeeded. The fields, the constructor parameters and the constructor call all
 * follow the same order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlTextButton;
import io.cyvenor.tada.driver.ui.component.MvlTextWithDotButton;

public final class DeliveryDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to ConstraintLayout, so a root
   * of another type fails with ClassCastException and no instance is created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backToFailedListLayout;

  @NonNull
  public final TextView backToFailedListTitleText;

  @NonNull
  public final MvlTextButton callButton;

  @NonNull
  public final TextView cashAmountText;

  /**
   * Held as a plain View to match its lookup in bind, so only View members are reachable without a
   * cast. The other divider fields work the same way.
   */
  @NonNull
  public final View cashInfoDivider;

  @NonNull
  public final ConstraintLayout cashInfoLayout;

  @NonNull
  public final TextView cashSecondCurrencyText;

  @NonNull
  public final TextView cashTitleText;

  @NonNull
  public final ImageView deliveryNoteIcon;

  @NonNull
  public final ConstraintLayout deliveryNoteLayout;

  @NonNull
  public final TextView deliveryNoteText;

  @NonNull
  public final TextView destinationAddressText;

  @NonNull
  public final View destinationInfoDivider;

  @NonNull
  public final ConstraintLayout destinationInfoLayout;

  @NonNull
  public final TextView destinationParcelsText;

  @NonNull
  public final TextView destinationTitleText;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView detailTitleText;

  @NonNull
  public final View extraButtonsDivider;

  @NonNull
  public final ConstraintLayout extraButtonsLayout;

  @NonNull
  public final MvlTextButton failedButton;

  /**
   * Typed as ImageView rather than a button class. bind would throw ClassCastException if the view
   * under gps_button were not an ImageView.
   */
  @NonNull
  public final ImageView gpsButton;

  @NonNull
  public final MvlTextButton laterButton;

  @NonNull
  public final ImageView leftArrowIcon;

  @NonNull
  public final ImageView leftArrowImage;

  /**
   * Declared with the MvlTextWithDotButton type. The assignment in bind casts to that type, so a
   * view of another class under msg_btn fails at that line.
   */
  @NonNull
  public final MvlTextWithDotButton msgBtn;

  /**
   * Like every field here, the progressInfo fields are never null, because bind builds no binding
   * with a null entry. Callers need no null checks, but hiding a section must be done through
   * visibility, not by removing its view from the layout.
   */
  @NonNull
  public final ConstraintLayout progressInfoDeliveryLayout;

  @NonNull
  public final TextView progressInfoDeliveryText;

  @NonNull
  public final TextView progressInfoDeliveryTitleText;

  @NonNull
  public final View progressInfoDivider;

  @NonNull
  public final ConstraintLayout progressInfoEarningLayout;

  @NonNull
  public final TextView progressInfoEarningText;

  @NonNull
  public final TextView progressInfoEarningTitleText;

  @NonNull
  public final ConstraintLayout progressInfoLayout;

  @NonNull
  public final ConstraintLayout progressInfoParcelsLayout;

  @NonNull
  public final TextView progressInfoParcelsText;

  @NonNull
  public final TextView progressInfoParcelsTitleText;

  @NonNull
  public final ImageView rightArrowImage;

  /**
   * The only ScrollView field. bind requires it under sv_container as a descendant, separate from
   * the ConstraintLayout root.
   */
  @NonNull
  public final ScrollView svContainer;

  /**
   * Looked up last in bind, so a missing wrapper is reported only when every other ID was found.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind and the field
   * declarations. A new view must go in the same position in all three places, because many
   * parameters share a type and a swapped pair would still compile.
   */
  private DeliveryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backToFailedListLayout,
      @NonNull TextView backToFailedListTitleText, @NonNull MvlTextButton callButton,
      @NonNull TextView cashAmountText, @NonNull View cashInfoDivider,
      @NonNull ConstraintLayout cashInfoLayout, @NonNull TextView cashSecondCurrencyText,
      @NonNull TextView cashTitleText, @NonNull ImageView deliveryNoteIcon,
      @NonNull ConstraintLayout deliveryNoteLayout, @NonNull TextView deliveryNoteText,
      @NonNull TextView destinationAddressText, @NonNull View destinationInfoDivider,
      @NonNull ConstraintLayout destinationInfoLayout,
      @NonNull TextView destinationParcelsText, @NonNull TextView destinationTitleText,
      @NonNull ConstraintLayout detailLayout, @NonNull TextView detailTitleText,
      @NonNull View extraButtonsDivider, @NonNull ConstraintLayout extraButtonsLayout,
      @NonNull MvlTextButton failedButton, @NonNull ImageView gpsButton,
      @NonNull MvlTextButton laterButton, @NonNull ImageView leftArrowIcon,
      @NonNull ImageView leftArrowImage, @NonNull MvlTextWithDotButton msgBtn,
      @NonNull ConstraintLayout progressInfoDeliveryLayout,
      @NonNull TextView progressInfoDeliveryText,
      @NonNull TextView progressInfoDeliveryTitleText, @NonNull View progressInfoDivider,
      @NonNull ConstraintLayout progressInfoEarningLayout,
      @NonNull TextView progressInfoEarningText,
      @NonNull TextView progressInfoEarningTitleText,
      @NonNull ConstraintLayout progressInfoLayout,
      @NonNull ConstraintLayout progressInfoParcelsLayout,
      @NonNull TextView progressInfoParcelsText, @NonNull TextView progressInfoParcelsTitleText,
      @NonNull ImageView rightArrowImage, @NonNull ScrollView svContainer,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.backToFailedListLayout = backToFailedListLayout;
    this.backToFailedListTitleText = backToFailedListTitleText;
    this.callButton = callButton;
    this.cashAmountText = cashAmountText;
    this.cashInfoDivider = cashInfoDivider;
    this.cashInfoLayout = cashInfoLayout;
    this.cashSecondCurrencyText = cashSecondCurrencyText;
    this.cashTitleText = cashTitleText;
    this.deliveryNoteIcon = deliveryNoteIcon;
    this.deliveryNoteLayout = deliveryNoteLayout;
    this.deliveryNoteText = deliveryNoteText;
    this.destinationAddressText = destinationAddressText;
    this.destinationInfoDivider = destinationInfoDivider;
    this.destinationInfoLayout = destinationInfoLayout;
    this.destinationParcelsText = destinationParcelsText;
    this.destinationTitleText = destinationTitleText;
    this.detailLayout = detailLayout;
    this.detailTitleText = detailTitleText;
    this.extraButtonsDivider = extraButtonsDivider;
    this.extraButtonsLayout = extraButtonsLayout;
    this.failedButton = failedButton;
    this.gpsButton = gpsButton;
    this.laterButton = laterButton;
    this.leftArrowIcon = leftArrowIcon;
    this.leftArrowImage = leftArrowImage;
    this.msgBtn = msgBtn;
    this.progressInfoDeliveryLayout = progressInfoDeliveryLayout;
    this.progressInfoDeliveryText = progressInfoDeliveryText;
    this.progressInfoDeliveryTitleText = progressInfoDeliveryTitleText;
    this.progressInfoDivider = progressInfoDivider;
    this.progressInfoEarningLayout = progressInfoEarningLayout;
    this.progressInfoEarningText = progressInfoEarningText;
    this.progressInfoEarningTitleText = progressInfoEarningTitleText;
    this.progressInfoLayout = progressInfoLayout;
    this.progressInfoParcelsLayout = progressInfoParcelsLayout;
    this.progressInfoParcelsText = progressInfoParcelsText;
    this.progressInfoParcelsTitleText = progressInfoParcelsTitleText;
    this.rightArrowImage = rightArrowImage;
    this.svContainer = svContainer;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed through bind, narrowed to ConstraintLayout from the View return type
    // of ViewBinding.
    return rootView;
  }

  @NonNull
  public static DeliveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced. Because there
    // is no parent, the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root rather than parent.
    // parent is still passed so the root's layout parameters are generated for it.
    View root = inflater.inflate(R.layout.delivery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves the root already added to parent when
    // the exception escapes.
    return bind(root);
  }

  @NonNull
  public static DeliveryDetailBinding bind(@NonNull View rootView) {
    // Turns an already inflated delivery_detail root into a binding. Each of the 40 IDs must
    // resolve beneath rootView, and the first that does not aborts the whole bind.
    int id;
    // The labeled block gives one exit for every failure: each null result breaks to the shared
    // error code below, and only a full pass reaches the return.
    missingId: {
      id = R.id.backToFailedList_layout;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast to the declared type at this assignment, so a view of the wrong class throws
      // ClassCastException here rather than breaking out.
      ConstraintLayout backToFailedListLayout = ViewBindings.findChildViewById(rootView, id);
      if (backToFailedListLayout == null) {
        break missingId;
      }

      id = R.id.backToFailedList_title_text;
      TextView backToFailedListTitleText = ViewBindings.findChildViewById(rootView, id);
      if (backToFailedListTitleText == null) {
        break missingId;
      }

      id = R.id.call_button;
      MvlTextButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      // Suppose a layout lacks both cash_amount_text and gps_button. Because the checks run in
      // alphabetical order, the break here fires first, the exception names cash_amount_text, and
      // gps_button is never looked up.
      id = R.id.cash_amount_text;
      TextView cashAmountText = ViewBindings.findChildViewById(rootView, id);
      if (cashAmountText == null) {
        break missingId;
      }

      id = R.id.cash_info_divider;
      View cashInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (cashInfoDivider == null) {
        break missingId;
      }

      id = R.id.cash_info_layout;
      ConstraintLayout cashInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashInfoLayout == null) {
        break missingId;
      }

      id = R.id.cash_second_currency_text;
      TextView cashSecondCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (cashSecondCurrencyText == null) {
        break missingId;
      }

      id = R.id.cash_title_text;
      TextView cashTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleText == null) {
        break missingId;
      }

      id = R.id.deliveryNote_icon;
      ImageView deliveryNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoteIcon == null) {
        break missingId;
      }

      id = R.id.deliveryNote_layout;
      ConstraintLayout deliveryNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoteLayout == null) {
        break missingId;
      }

      id = R.id.deliveryNote_text;
      TextView deliveryNoteText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoteText == null) {
        break missingId;
      }

      id = R.id.destination_address_text;
      TextView destinationAddressText = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressText == null) {
        break missingId;
      }

      // Dividers are looked up as View, so a view of any class under this ID passes the check.
      id = R.id.destination_info_divider;
      View destinationInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (destinationInfoDivider == null) {
        break missingId;
      }

      id = R.id.destination_info_layout;
      ConstraintLayout destinationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationInfoLayout == null) {
        break missingId;
      }

      id = R.id.destination_parcels_text;
      TextView destinationParcelsText = ViewBindings.findChildViewById(rootView, id);
      if (destinationParcelsText == null) {
        break missingId;
      }

      id = R.id.destination_title_text;
      TextView destinationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitleText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detail_title_text;
      TextView detailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleText == null) {
        break missingId;
      }

      id = R.id.extra_buttons_divider;
      View extraButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (extraButtonsDivider == null) {
        break missingId;
      }

      id = R.id.extra_buttons_layout;
      ConstraintLayout extraButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraButtonsLayout == null) {
        break missingId;
      }

      id = R.id.failed_button;
      MvlTextButton failedButton = ViewBindings.findChildViewById(rootView, id);
      if (failedButton == null) {
        break missingId;
      }

      id = R.id.gps_button;
      ImageView gpsButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      MvlTextButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // leftArrow_icon and leftArrow_image are separate IDs and both are required. Each lookup
      // stands alone, and neither reuses the other's result.
      id = R.id.leftArrow_icon;
      ImageView leftArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowIcon == null) {
        break missingId;
      }

      id = R.id.leftArrow_image;
      ImageView leftArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowImage == null) {
        break missingId;
      }

      id = R.id.msg_btn;
      MvlTextWithDotButton msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.progressInfo_delivery_layout;
      ConstraintLayout progressInfoDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoDeliveryLayout == null) {
        break missingId;
      }

      id = R.id.progressInfo_delivery_text;
      TextView progressInfoDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoDeliveryText == null) {
        break missingId;
      }

      id = R.id.progressInfo_delivery_title_text;
      TextView progressInfoDeliveryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoDeliveryTitleText == null) {
        break missingId;
      }

      id = R.id.progressInfo_divider;
      View progressInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoDivider == null) {
        break missingId;
      }

      id = R.id.progressInfo_earning_layout;
      ConstraintLayout progressInfoEarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoEarningLayout == null) {
        break missingId;
      }

      id = R.id.progressInfo_earning_text;
      TextView progressInfoEarningText = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoEarningText == null) {
        break missingId;
      }

      id = R.id.progressInfo_earning_title_text;
      TextView progressInfoEarningTitleText = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoEarningTitleText == null) {
        break missingId;
      }

      // Container IDs such as progressInfo_layout come after their children's IDs only because of
      // alphabetical order. bind does not check that a child sits inside its container.
      id = R.id.progressInfo_layout;
      ConstraintLayout progressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoLayout == null) {
        break missingId;
      }

      id = R.id.progressInfo_parcels_layout;
      ConstraintLayout progressInfoParcelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoParcelsLayout == null) {
        break missingId;
      }

      id = R.id.progressInfo_parcels_text;
      TextView progressInfoParcelsText = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoParcelsText == null) {
        break missingId;
      }

      id = R.id.progressInfo_parcels_title_text;
      TextView progressInfoParcelsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoParcelsTitleText == null) {
        break missingId;
      }

      id = R.id.rightArrow_image;
      ImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all 40 lookups succeed. The root is cast here, after the lookups, so a
      // missing child is reported even when the root type is also wrong.
      return new DeliveryDetailBinding((ConstraintLayout) rootView, backToFailedListLayout,
          backToFailedListTitleText, callButton, cashAmountText, cashInfoDivider, cashInfoLayout,
          cashSecondCurrencyText, cashTitleText, deliveryNoteIcon, deliveryNoteLayout,
          deliveryNoteText, destinationAddressText, destinationInfoDivider, destinationInfoLayout,
          destinationParcelsText, destinationTitleText, detailLayout, detailTitleText,
          extraButtonsDivider, extraButtonsLayout, failedButton, gpsButton, laterButton,
          leftArrowIcon, leftArrowImage, msgBtn, progressInfoDeliveryLayout,
          progressInfoDeliveryText, progressInfoDeliveryTitleText, progressInfoDivider,
          progressInfoEarningLayout, progressInfoEarningText, progressInfoEarningTitleText,
          progressInfoLayout, progressInfoParcelsLayout, progressInfoParcelsText,
          progressInfoParcelsTitleText, rightArrowImage, svContainer, wrapper);
    }
    // getResourceName gives the full qualified name, for example one ending in
    // id/cash_amount_text, and concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as this NullPointerException. The message, not the exception
    // type, tells which ID was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
