/*
 * Holds typed references to the views of an inflated layout whose root is a SlidingUpPanelLayout,
 * including a fragment container, two buttons, a ComposeView and a nested DeliveryDetailBinding.
 * Callers either inflate the layout through one of the inflate overloads, both of which end in
 * bind, or call bind directly on a root view they already have. bind looks up each required child
 * by id in a fixed order. It throws a NullPointerException naming the first id it cannot resolve,
 * so a binding that is returned has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlIconButton;
import io.cyvenor.tada.driver.ui.component.SwipeButton;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class DeliveryMapBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final ImageView bgBottomMapDark;

  @NonNull
  public final FragmentContainerView deliveryMapFragment;

  @NonNull
  public final ConstraintLayout markerLabelLayout;

  @NonNull
  public final MvlIconButton myLocationButton;

  @NonNull
  public final ComposeView navigationComposeView;

  /**
   * Nested binding object rather than a view; the views inside the slideLayout subtree are reached
   * through it.
   */
  @NonNull
  public final DeliveryDetailBinding slideLayout;

  /**
   * Same object as rootView, cast in bind, and not a separate child view.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  @NonNull
  public final SwipeButton swipeBtn;

  @NonNull
  public final ConstraintLayout wrapper;

  private DeliveryMapBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull ImageView bgBottomMapDark, @NonNull FragmentContainerView deliveryMapFragment,
      @NonNull ConstraintLayout markerLabelLayout, @NonNull MvlIconButton myLocationButton,
      @NonNull ComposeView navigationComposeView, @NonNull DeliveryDetailBinding slideLayout,
      @NonNull SlidingUpPanelLayout slidingUpPanelLayout, @NonNull SwipeButton swipeBtn,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.bgBottomMapDark = bgBottomMapDark;
    this.deliveryMapFragment = deliveryMapFragment;
    this.markerLabelLayout = markerLabelLayout;
    this.myLocationButton = myLocationButton;
    this.navigationComposeView = navigationComposeView;
    this.slideLayout = slideLayout;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.swipeBtn = swipeBtn;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so root stays the layout's own
    // root and can be handed to bind. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131558448, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryMapBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the error message needs.
    int id;
    missingId: {
      id = R.id.bgBottomMapDark;
      ImageView bgBottomMapDark = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomMapDark == null) {
        break missingId;
      }

      id = R.id.deliveryMapFragment;
      FragmentContainerView deliveryMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMapFragment == null) {
        break missingId;
      }

      id = R.id.markerLabelLayout;
      ConstraintLayout markerLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerLabelLayout == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      MvlIconButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.navigationComposeView;
      ComposeView navigationComposeView = ViewBindings.findChildViewById(rootView, id);
      if (navigationComposeView == null) {
        break missingId;
      }

      id = R.id.slideLayout;
      // Fetched as a plain View, because it is wrapped by DeliveryDetailBinding.bind on the next
      // step instead of being stored directly.
      View slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }
      DeliveryDetailBinding binding_slideLayout = DeliveryDetailBinding.bind(slideLayout);

      // The root is cast, not looked up, because findChildViewById searches only below the root. A
      // root of another type throws ClassCastException here.
      SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.swipeBtn;
      SwipeButton swipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtn == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView and slidingUpPanelLayout receive the
      // same instance.
      return new DeliveryMapBinding((SlidingUpPanelLayout) rootView, bgBottomMapDark,
          deliveryMapFragment, markerLabelLayout, myLocationButton, navigationComposeView,
          binding_slideLayout, slidingUpPanelLayout, swipeBtn, wrapper);
    }
    // Example: if swipeBtn is absent, the break leaves id equal to R.id.swipeBtn, and the
    // exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
