/*
 * Holds typed references to the views of one layout so callers do not repeat id lookups. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up six required views
 * in a fixed order and wraps the headerView include in a DeliveryRideInfoBinding. It builds the
 * object only when every lookup succeeded. Otherwise a failed lookup leaves the labelled block,
 * and a NullPointerException names the first missing id.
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

import io.cyvenor.tada.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeliveryDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryDetailTitleText;

  @NonNull
  public final ConstraintLayout deliveryRideDetailLayout;

  @NonNull
  public final View divider;

  /**
   * This field holds a nested binding for the included header layout, not a raw View, and that
   * layout's views are reached through it.
   */
  @NonNull
  public final DeliveryRideInfoBinding headerView;

  @NonNull
  public final ImageView rightArrowImage;

  @NonNull
  public final ScrollView svContainer;

  private DeliveryDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView deliveryDetailTitleText,
      @NonNull ConstraintLayout deliveryRideDetailLayout, @NonNull View divider,
      @NonNull DeliveryRideInfoBinding headerView, @NonNull ImageView rightArrowImage,
      @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.deliveryDetailTitleText = deliveryDetailTitleText;
    this.deliveryRideDetailLayout = deliveryRideDetailLayout;
    this.divider = divider;
    this.headerView = headerView;
    this.rightArrowImage = rightArrowImage;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false makes inflate return that root instead of parent, which is what bind needs. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131558844, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDetailBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Any break out of this block skips the return and falls to the throw below, with id still
    // holding the failed lookup. For example, if divider and rightArrowImage are both absent, the
    // lookups stop at divider, so the message names divider.
    missingId: {
      id = R.id.deliveryDetailTitleText;
      TextView deliveryDetailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailTitleText == null) {
        break missingId;
      }

      id = R.id.deliveryRideDetailLayout;
      ConstraintLayout deliveryRideDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRideDetailLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The include is wrapped only after its null check passed, so the nested bind is never
      // handed null.
      DeliveryRideInfoBinding binding_headerView = DeliveryRideInfoBinding.bind(headerView);

      id = R.id.rightArrowImage;
      ImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new DeliveryDetailBinding2((ConstraintLayout) rootView, deliveryDetailTitleText,
          deliveryRideDetailLayout, divider, binding_headerView, rightArrowImage, svContainer);
    }
    // The label and this String share a name without clashing, because Java keeps labels apart
    // from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
