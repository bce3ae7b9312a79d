/*
 * Wraps the delivery map sheet layout in typed fields and fails fast if any required child is
 * missing. Both inflate overloads build the layout without attaching it, add it to the parent only
 * when asked, then hand the root to bind. bind looks up each child by id in a fixed order and
 * builds the instance only when all are found. The root is itself the sliding panel, so getRoot
 * and slidingUpPanelLayout return the same object. The slide_layout child is wrapped by
 * DeliveryDetailBinding.bind, so that layout's own required views are checked as well.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlIconButton;

public final class DeliveryMapSheetBinding implements ViewBinding {
  /**
   * Holds the same object as slidingUpPanelLayout, because bind casts the one root view for both.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageView bgBottomMapDark;

  @NonNull
  public final Guideline buttonGuideCenter;

  @NonNull
  public final FragmentContainerView deliveryMapFragment;

  @NonNull
  public final ConstraintLayout layoutOrderCardButton;

  @NonNull
  public final ConstraintLayout markerLabelLayout;

  @NonNull
  public final MvlIconButton myLocationButton;

  @NonNull
  public final Button skipButton;

  /**
   * This is a nested binding built from the slide_layout child, not a plain View, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final DeliveryDetailBinding slideLayout;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  @NonNull
  public final ConstraintLayout wrapperLayout;

  private DeliveryMapSheetBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull Button acceptButton, @NonNull ImageView bgBottomMapDark,
      @NonNull Guideline buttonGuideCenter, @NonNull FragmentContainerView deliveryMapFragment,
      @NonNull ConstraintLayout layoutOrderCardButton, @NonNull ConstraintLayout markerLabelLayout,
      @NonNull MvlIconButton myLocationButton, @NonNull Button skipButton,
      @NonNull DeliveryDetailBinding slideLayout,
      @NonNull SlidingUpPanelLayout slidingUpPanelLayout,
      @NonNull ConstraintLayout wrapperLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.bgBottomMapDark = bgBottomMapDark;
    this.buttonGuideCenter = buttonGuideCenter;
    this.deliveryMapFragment = deliveryMapFragment;
    this.layoutOrderCardButton = layoutOrderCardButton;
    this.markerLabelLayout = markerLabelLayout;
    this.myLocationButton = myLocationButton;
    this.skipButton = skipButton;
    this.slideLayout = slideLayout;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.wrapperLayout = wrapperLayout;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryMapSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent and gets no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryMapSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is always the layout's own root rather than the
    // parent that LayoutInflater returns when attaching; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.delivery_map_sheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryMapSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before testing, so a break leaves id naming the view that failed;
    // reaching the return means every view was found.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.bg_bottom_map_dark;
      ImageView bgBottomMapDark = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomMapDark == null) {
        break missingId;
      }

      id = R.id.button_guide_center;
      Guideline buttonGuideCenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuideCenter == null) {
        break missingId;
      }

      id = R.id.delivery_map_fragment;
      FragmentContainerView deliveryMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMapFragment == null) {
        break missingId;
      }

      id = R.id.layout_order_card_button;
      ConstraintLayout layoutOrderCardButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCardButton == null) {
        break missingId;
      }

      id = R.id.marker_label_layout;
      ConstraintLayout markerLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerLabelLayout == null) {
        break missingId;
      }

      id = R.id.my_location_button;
      MvlIconButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      View slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own views, the exception comes from that bind and
      // names the inner id, not slide_layout.
      DeliveryDetailBinding binding_slideLayout = DeliveryDetailBinding.bind(slideLayout);

      // The root is cast rather than looked up. A root that is not a SlidingUpPanelLayout throws
      // ClassCastException instead of the missing-view error.
      SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.wrapper_layout;
      ConstraintLayout wrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapperLayout == null) {
        break missingId;
      }

      return new DeliveryMapSheetBinding((SlidingUpPanelLayout) rootView, acceptButton,
          bgBottomMapDark, buttonGuideCenter, deliveryMapFragment, layoutOrderCardButton,
          markerLabelLayout, myLocationButton, skipButton, binding_slideLayout, slidingUpPanelLayout,
          wrapperLayout);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message is
    // readable. Only the first absent view in lookup order is reported: if both skip_button and
    // wrapper_layout are missing, the message names skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
