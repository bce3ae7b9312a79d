/*
 * Binds the delivery job card layout to typed references: its root and six child views, one of
 * them a nested DeliveryDetailBinding2. inflate builds the view tree and passes its root to bind.
 * bind looks up each child by id and calls the private constructor only when all of them are
 * found, so every field of a returned binding is non-null. The layout's root must be a
 * ConstraintLayout, since bind casts it.
 */
package io.cyvenor.tada.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DeliveryDetailBinding2;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlIconButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentDeliveryJobCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ConstraintLayout markerLabelLayout;

  @NonNull
  public final MvlIconButton myLocationButton;

  @NonNull
  public final Button skipButton;

  /**
   * Unlike the other fields, this holds a binding, not a view; the included layout's own views are
   * reached through it.
   */
  @NonNull
  public final DeliveryDetailBinding2 slideLayout;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentDeliveryJobCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull ConstraintLayout markerLabelLayout,
      @NonNull MvlIconButton myLocationButton, @NonNull Button skipButton,
      @NonNull DeliveryDetailBinding2 slideLayout, @NonNull SlidingUpPanelLayout slidingUpPanelLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.markerLabelLayout = markerLabelLayout;
    this.myLocationButton = myLocationButton;
    this.skipButton = skipButton;
    this.slideLayout = slideLayout;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryJobCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryJobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself afterwards, so the parent still
    // supplies layout params while bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_delivery_job_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryJobCardBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.acceptButton;
      // findChildViewById searches the descendants of rootView for the id.
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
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

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.slideLayout;
      // Looked up as a plain View because the included layout is wrapped in its own binding class
      // just below.
      View slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }
      DeliveryDetailBinding2 binding_slideLayout = DeliveryDetailBinding2.bind(slideLayout);

      id = R.id.slidingUpPanelLayout;
      SlidingUpPanelLayout slidingUpPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingUpPanelLayout == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentDeliveryJobCardBinding((ConstraintLayout) rootView, acceptButton,
        markerLabelLayout, myLocationButton, skipButton, binding_slideLayout, slidingUpPanelLayout);
    }
    // getResourceName gives the full name, such as io.cyvenor.tada.driver:id/skipButton, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
