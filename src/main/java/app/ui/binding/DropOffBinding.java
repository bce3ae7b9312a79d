/*
 * Gives typed access to every view in the drop-off form layout, so callers need no lookups of
 * their own. There are two ways in: the inflate methods build the view tree and then hand its root
 * to bind, or bind is called on a tree that already exists. bind resolves each expected child id
 * in turn. If any id is absent, it stops at the first one and throws with that id's resource name.
 * Otherwise it passes all the found views to the private constructor. The resulting object only
 * holds references; it adds no listeners, adapters or state to the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlCountKeyInText;
import io.cyvenor.tada.driver.ui.component.MvlKeyInText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlTextButton;
import io.cyvenor.tada.driver.ui.component.MvlTextWithDotButton;

/**
 * Immutable holder of view references for one inflated drop-off form. Every field is final and set
 * once in the constructor, so one instance stays tied to one view tree for its whole life.
 * Inflating the layout again needs a new binding, because the old references would still point at
 * the old tree.
 */
public final class DropOffBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot. It is the same object as rootLayout,
   * because bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The NonNull annotations on these fields are tool hints, not runtime checks. Non-null holds
   * because bind returns a binding only after every lookup has found its view.
   */
  @NonNull
  public final Button adjustPriceButton;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final ConstraintLayout buttonInfoLayout;

  @NonNull
  public final MvlTextButton callButton;

  @NonNull
  public final MvlKeyInText codKeyInText;

  @NonNull
  public final TextView destinationAddressText;

  @NonNull
  public final View destinationInfoDivider;

  @NonNull
  public final ConstraintLayout destinationInfoLayout;

  @NonNull
  public final TextView destinationParcelItemTypesText;

  @NonNull
  public final TextView destinationParcelsText;

  @NonNull
  public final TextView destinationTitleText;

  @NonNull
  public final ConstraintLayout dropOffFormLayout;

  @NonNull
  public final View extraItemDivider;

  /**
   * The small, medium, large and extra rows form four parallel sets. Each has a layout, a divider,
   * a title text, a size text and an MvlCountKeyInText. A row added or removed in the layout needs
   * the matching five fields, constructor parameters and lookups changed together.
   */
  @NonNull
  public final ConstraintLayout extraItemLayout;

  @NonNull
  public final MvlCountKeyInText extraKeyIn;

  @NonNull
  public final TextView extraSizeText;

  @NonNull
  public final TextView extraTitleText;

  @NonNull
  public final MvlTextButton failedButton;

  /**
   * Only a reference to the container is kept here. Putting a fragment into it is left to the
   * caller's fragment manager.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ConstraintLayout helpBtn;

  /**
   * Unlike the other fields, this holds a nested binding built from the included toolbar's root
   * view, not the raw view. Its children are reached through it, for example
   * includeToolbar.getRoot() for the included root.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView includingDeliveryFee;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final View largeItemDivider;

  @NonNull
  public final ConstraintLayout largeItemLayout;

  @NonNull
  public final MvlCountKeyInText largeKeyIn;

  @NonNull
  public final TextView largeSizeText;

  @NonNull
  public final TextView largeTitleText;

  @NonNull
  public final MvlTextButton laterButton;

  @NonNull
  public final ConstraintLayout locationFormLayout;

  /**
   * No adapter or layout manager is set on this list or on parcelImageList. Callers must attach
   * both before the list can show items.
   */
  @NonNull
  public final RecyclerView locationFormRecyclerView;

  @NonNull
  public final TextView locationFormTitleText;

  @NonNull
  public final View mediumItemDivider;

  @NonNull
  public final ConstraintLayout mediumItemLayout;

  @NonNull
  public final MvlCountKeyInText mediumKeyIn;

  @NonNull
  public final TextView mediumSizeText;

  @NonNull
  public final TextView mediumTitleText;

  @NonNull
  public final MvlTextWithDotButton msgBtn;

  @NonNull
  public final MvlPrimaryButton nextButton;

  @NonNull
  public final TextView noteContentText;

  @NonNull
  public final View noteInfoDivider;

  @NonNull
  public final ConstraintLayout noteInfoLayout;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final RecyclerView parcelImageList;

  @NonNull
  public final ConstraintLayout pickupFormLayout;

  /**
   * This is not found by id; it is the binding's root cast to ConstraintLayout. So rootLayout ==
   * getRoot() for every instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout selectButtonLayout;

  @NonNull
  public final View smallItemDivider;

  @NonNull
  public final ConstraintLayout smallItemLayout;

  @NonNull
  public final MvlCountKeyInText smallKeyIn;

  @NonNull
  public final TextView smallSizeText;

  @NonNull
  public final TextView smallTitleText;

  @NonNull
  public final TextView toCollectAmountText;

  @NonNull
  public final View toCollectDivider;

  /**
   * A ConstraintLayout Barrier is a helper view with no drawing of its own. It is bound like the
   * others so callers can change its referenced ids or direction at runtime.
   */
  @NonNull
  public final Barrier toCollectDividerBarrier;

  @NonNull
  public final TextView toCollectTitle;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView uploadPhotoTitleText;

  /**
   * The ScrollView is looked up beneath the root like any other child. The root itself stays a
   * ConstraintLayout, so the scrolling area is a descendant rather than the root.
   */
  @NonNull
  public final ScrollView wrapper;

  /**
   * Private, so bind is the only way to create an instance. Parameters are positional and many
   * share a type (TextView, View, ConstraintLayout). The call in bind must list arguments in
   * exactly this order, or views land in the wrong fields without any compile error.
   */
  private DropOffBinding(@NonNull ConstraintLayout rootView, @NonNull Button adjustPriceButton,
      @NonNull View buttonDivider, @NonNull ConstraintLayout buttonInfoLayout,
      @NonNull MvlTextButton callButton, @NonNull MvlKeyInText codKeyInText,
      @NonNull TextView destinationAddressText, @NonNull View destinationInfoDivider,
      @NonNull ConstraintLayout destinationInfoLayout,
      @NonNull TextView destinationParcelItemTypesText, @NonNull TextView destinationParcelsText,
      @NonNull TextView destinationTitleText, @NonNull ConstraintLayout dropOffFormLayout,
      @NonNull View extraItemDivider, @NonNull ConstraintLayout extraItemLayout,
      @NonNull MvlCountKeyInText extraKeyIn, @NonNull TextView extraSizeText,
      @NonNull TextView extraTitleText, @NonNull MvlTextButton failedButton,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ConstraintLayout helpBtn,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView includingDeliveryFee,
      @NonNull ImageView ivHelp, @NonNull View largeItemDivider,
      @NonNull ConstraintLayout largeItemLayout, @NonNull MvlCountKeyInText largeKeyIn,
      @NonNull TextView largeSizeText, @NonNull TextView largeTitleText,
      @NonNull MvlTextButton laterButton, @NonNull ConstraintLayout locationFormLayout,
      @NonNull RecyclerView locationFormRecyclerView, @NonNull TextView locationFormTitleText,
      @NonNull View mediumItemDivider, @NonNull ConstraintLayout mediumItemLayout,
      @NonNull MvlCountKeyInText mediumKeyIn, @NonNull TextView mediumSizeText,
      @NonNull TextView mediumTitleText, @NonNull MvlTextWithDotButton msgBtn,
      @NonNull MvlPrimaryButton nextButton, @NonNull TextView noteContentText,
      @NonNull View noteInfoDivider, @NonNull ConstraintLayout noteInfoLayout,
      @NonNull TextView noteTitle, @NonNull RecyclerView parcelImageList,
      @NonNull ConstraintLayout pickupFormLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout selectButtonLayout, @NonNull View smallItemDivider,
      @NonNull ConstraintLayout smallItemLayout, @NonNull MvlCountKeyInText smallKeyIn,
      @NonNull TextView smallSizeText, @NonNull TextView smallTitleText,
      @NonNull TextView toCollectAmountText, @NonNull View toCollectDivider,
      @NonNull Barrier toCollectDividerBarrier, @NonNull TextView toCollectTitle,
      @NonNull TextView tvHelp, @NonNull TextView uploadPhotoTitleText,
      @NonNull ScrollView wrapper) {
    // Plain one-to-one assignments with no copying or checks. Each field ends up referring to the
    // live view in the inflated tree.
    this.rootView = rootView;
    this.adjustPriceButton = adjustPriceButton;
    this.buttonDivider = buttonDivider;
    this.buttonInfoLayout = buttonInfoLayout;
    this.callButton = callButton;
    this.codKeyInText = codKeyInText;
    this.destinationAddressText = destinationAddressText;
    this.destinationInfoDivider = destinationInfoDivider;
    this.destinationInfoLayout = destinationInfoLayout;
    this.destinationParcelItemTypesText = destinationParcelItemTypesText;
    this.destinationParcelsText = destinationParcelsText;
    this.destinationTitleText = destinationTitleText;
    this.dropOffFormLayout = dropOffFormLayout;
    this.extraItemDivider = extraItemDivider;
    this.extraItemLayout = extraItemLayout;
    this.extraKeyIn = extraKeyIn;
    this.extraSizeText = extraSizeText;
    this.extraTitleText = extraTitleText;
    this.failedButton = failedButton;
    this.fragmentContainerView = fragmentContainerView;
    this.helpBtn = helpBtn;
    this.includeToolbar = includeToolbar;
    this.includingDeliveryFee = includingDeliveryFee;
    this.ivHelp = ivHelp;
    this.largeItemDivider = largeItemDivider;
    this.largeItemLayout = largeItemLayout;
    this.largeKeyIn = largeKeyIn;
    this.largeSizeText = largeSizeText;
    this.largeTitleText = largeTitleText;
    this.laterButton = laterButton;
    this.locationFormLayout = locationFormLayout;
    this.locationFormRecyclerView = locationFormRecyclerView;
    this.locationFormTitleText = locationFormTitleText;
    this.mediumItemDivider = mediumItemDivider;
    this.mediumItemLayout = mediumItemLayout;
    this.mediumKeyIn = mediumKeyIn;
    this.mediumSizeText = mediumSizeText;
    this.mediumTitleText = mediumTitleText;
    this.msgBtn = msgBtn;
    this.nextButton = nextButton;
    this.noteContentText = noteContentText;
    this.noteInfoDivider = noteInfoDivider;
    this.noteInfoLayout = noteInfoLayout;
    this.noteTitle = noteTitle;
    this.parcelImageList = parcelImageList;
    this.pickupFormLayout = pickupFormLayout;
    this.rootLayout = rootLayout;
    this.selectButtonLayout = selectButtonLayout;
    this.smallItemDivider = smallItemDivider;
    this.smallItemLayout = smallItemLayout;
    this.smallKeyIn = smallKeyIn;
    this.smallSizeText = smallSizeText;
    this.smallTitleText = smallTitleText;
    this.toCollectAmountText = toCollectAmountText;
    this.toCollectDivider = toCollectDivider;
    this.toCollectDividerBarrier = toCollectDividerBarrier;
    this.toCollectTitle = toCollectTitle;
    this.tvHelp = tvHelp;
    this.uploadPhotoTitleText = uploadPhotoTitleText;
    this.wrapper = wrapper;
  }

  /**
   * Returns the layout root that inflate or bind was given. A caller typically passes it to
   * setContentView or returns it from onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has no parent to
   * generate layout params for the root, so layout_ attributes on the layout's root element are
   * not applied.
   */
  @NonNull
  public static DropOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. A null parent with true therefore throws NullPointerException before any binding
   * happens.
   */
  @NonNull
  public static DropOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Asked to attach, it would return the parent
    // instead of the inflated root, and bind needs the layout root itself both for its id lookups
    // and for the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_drop_off_form, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root while still placing
    // it under parent when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment. A missing child id still throws, even though the view has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Resolves every child view of rootView by id and returns a populated binding. It throws
   * NullPointerException naming the first id that is not found. rootView must be a
   * ConstraintLayout, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static DropOffBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block used as a structured early exit. Any break leaves the block with id still set
    // to the lookup that failed, and control falls through to the error report after the block.
    // Reaching the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.adjust_price_button;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      // Its result type is inferred from the variable, so a view that has the id but is not a
      // Button fails with ClassCastException at this assignment rather than returning null.
      Button adjustPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustPriceButton == null) {
        break missingId;
      }

      id = R.id.button_divider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.button_info_layout;
      ConstraintLayout buttonInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoLayout == null) {
        break missingId;
      }

      id = R.id.call_button;
      MvlTextButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cod_key_in_text;
      MvlKeyInText codKeyInText = ViewBindings.findChildViewById(rootView, id);
      if (codKeyInText == null) {
        break missingId;
      }

      id = R.id.destination_address_text;
      TextView destinationAddressText = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressText == null) {
        break missingId;
      }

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

      id = R.id.destination_parcel_item_types_text;
      TextView destinationParcelItemTypesText = ViewBindings.findChildViewById(rootView, id);
      if (destinationParcelItemTypesText == null) {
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

      id = R.id.drop_off_form_layout;
      ConstraintLayout dropOffFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropOffFormLayout == null) {
        break missingId;
      }

      id = R.id.extra_item_divider;
      View extraItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (extraItemDivider == null) {
        break missingId;
      }

      id = R.id.extra_item_layout;
      ConstraintLayout extraItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraItemLayout == null) {
        break missingId;
      }

      id = R.id.extra_key_in;
      MvlCountKeyInText extraKeyIn = ViewBindings.findChildViewById(rootView, id);
      if (extraKeyIn == null) {
        break missingId;
      }

      id = R.id.extra_size_text;
      TextView extraSizeText = ViewBindings.findChildViewById(rootView, id);
      if (extraSizeText == null) {
        break missingId;
      }

      id = R.id.extra_title_text;
      TextView extraTitleText = ViewBindings.findChildViewById(rootView, id);
      if (extraTitleText == null) {
        break missingId;
      }

      id = R.id.failed_button;
      MvlTextButton failedButton = ViewBindings.findChildViewById(rootView, id);
      if (failedButton == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ConstraintLayout helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      // The include tag's id is matched as a plain View, whatever its actual type, because only
      // its presence is checked here before it is handed to the nested binding.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Wraps the included subtree in its own binding. That nested binding, not the View found
      // above, is what the constructor receives.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.including_delivery_fee;
      TextView includingDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (includingDeliveryFee == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.large_item_divider;
      View largeItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (largeItemDivider == null) {
        break missingId;
      }

      id = R.id.large_item_layout;
      ConstraintLayout largeItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (largeItemLayout == null) {
        break missingId;
      }

      id = R.id.large_key_in;
      MvlCountKeyInText largeKeyIn = ViewBindings.findChildViewById(rootView, id);
      if (largeKeyIn == null) {
        break missingId;
      }

      id = R.id.large_size_text;
      TextView largeSizeText = ViewBindings.findChildViewById(rootView, id);
      if (largeSizeText == null) {
        break missingId;
      }

      id = R.id.large_title_text;
      TextView largeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (largeTitleText == null) {
        break missingId;
      }

      id = R.id.later_button;
      MvlTextButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.location_form_layout;
      ConstraintLayout locationFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationFormLayout == null) {
        break missingId;
      }

      id = R.id.location_form_recycler_view;
      RecyclerView locationFormRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationFormRecyclerView == null) {
        break missingId;
      }

      id = R.id.location_form_title_text;
      TextView locationFormTitleText = ViewBindings.findChildViewById(rootView, id);
      if (locationFormTitleText == null) {
        break missingId;
      }

      id = R.id.medium_item_divider;
      View mediumItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediumItemDivider == null) {
        break missingId;
      }

      id = R.id.medium_item_layout;
      ConstraintLayout mediumItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediumItemLayout == null) {
        break missingId;
      }

      id = R.id.medium_key_in;
      MvlCountKeyInText mediumKeyIn = ViewBindings.findChildViewById(rootView, id);
      if (mediumKeyIn == null) {
        break missingId;
      }

      id = R.id.medium_size_text;
      TextView mediumSizeText = ViewBindings.findChildViewById(rootView, id);
      if (mediumSizeText == null) {
        break missingId;
      }

      id = R.id.medium_title_text;
      TextView mediumTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mediumTitleText == null) {
        break missingId;
      }

      id = R.id.msg_btn;
      MvlTextWithDotButton msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.next_button;
      MvlPrimaryButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.note_content_text;
      TextView noteContentText = ViewBindings.findChildViewById(rootView, id);
      if (noteContentText == null) {
        break missingId;
      }

      id = R.id.note_info_divider;
      View noteInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (noteInfoDivider == null) {
        break missingId;
      }

      id = R.id.note_info_layout;
      ConstraintLayout noteInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteInfoLayout == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.parcel_image_list;
      RecyclerView parcelImageList = ViewBindings.findChildViewById(rootView, id);
      if (parcelImageList == null) {
        break missingId;
      }

      id = R.id.pickup_form_layout;
      ConstraintLayout pickupFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupFormLayout == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out of the block. The cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout; its place among the
      // lookups changes nothing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.select_button_layout;
      ConstraintLayout selectButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectButtonLayout == null) {
        break missingId;
      }

      id = R.id.small_item_divider;
      View smallItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (smallItemDivider == null) {
        break missingId;
      }

      id = R.id.small_item_layout;
      ConstraintLayout smallItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallItemLayout == null) {
        break missingId;
      }

      id = R.id.small_key_in;
      MvlCountKeyInText smallKeyIn = ViewBindings.findChildViewById(rootView, id);
      if (smallKeyIn == null) {
        break missingId;
      }

      id = R.id.small_size_text;
      TextView smallSizeText = ViewBindings.findChildViewById(rootView, id);
      if (smallSizeText == null) {
        break missingId;
      }

      id = R.id.small_title_text;
      TextView smallTitleText = ViewBindings.findChildViewById(rootView, id);
      if (smallTitleText == null) {
        break missingId;
      }

      id = R.id.to_collect_amount_text;
      TextView toCollectAmountText = ViewBindings.findChildViewById(rootView, id);
      if (toCollectAmountText == null) {
        break missingId;
      }

      id = R.id.to_collect_divider;
      View toCollectDivider = ViewBindings.findChildViewById(rootView, id);
      if (toCollectDivider == null) {
        break missingId;
      }

      // A Barrier is a View subclass, so the same id search finds it. A null result is treated
      // like any other missing view.
      id = R.id.to_collect_divider_barrier;
      Barrier toCollectDividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (toCollectDividerBarrier == null) {
        break missingId;
      }

      id = R.id.to_collect_title;
      TextView toCollectTitle = ViewBindings.findChildViewById(rootView, id);
      if (toCollectTitle == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.upload_photo_title_text;
      TextView uploadPhotoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoTitleText == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ScrollView wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only after all lookups above found a view, so every constructor argument is
      // non-null. The argument order must match the constructor's parameter order exactly. For
      // example, swapping destinationAddressText and destinationTitleText would compile but show
      // the address in the title view.
      return new DropOffBinding((ConstraintLayout) rootView, adjustPriceButton, buttonDivider,
          buttonInfoLayout, callButton, codKeyInText, destinationAddressText,
          destinationInfoDivider, destinationInfoLayout, destinationParcelItemTypesText,
          destinationParcelsText, destinationTitleText, dropOffFormLayout, extraItemDivider,
          extraItemLayout, extraKeyIn, extraSizeText, extraTitleText, failedButton,
          fragmentContainerView, helpBtn, binding_includeToolbar, includingDeliveryFee, ivHelp,
          largeItemDivider, largeItemLayout, largeKeyIn, largeSizeText, largeTitleText,
          laterButton, locationFormLayout, locationFormRecyclerView, locationFormTitleText,
          mediumItemDivider, mediumItemLayout, mediumKeyIn, mediumSizeText, mediumTitleText,
          msgBtn, nextButton, noteContentText, noteInfoDivider, noteInfoLayout, noteTitle,
          parcelImageList, pickupFormLayout, rootLayout, selectButtonLayout, smallItemDivider,
          smallItemLayout, smallKeyIn, smallSizeText, smallTitleText, toCollectAmountText,
          toCollectDivider, toCollectDividerBarrier, toCollectTitle, tvHelp, uploadPhotoTitleText,
          wrapper);
    }
    // Only reached through a break, with id holding the first lookup that returned null.
    // getResourceName turns the integer id into its readable package:type/entry form, for example
    // ending in id/wrapper when the last lookup failed. That makes the message point at the layout
    // entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the resolved name appended. Callers
    // see the same exception type for any missing child, and only the first missing id is named
    // even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
