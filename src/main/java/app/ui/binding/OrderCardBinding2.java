/*
 * Binds the order_card layout: a ConstraintLayout root holding one FragmentContainerView. inflate
 * builds the tree and bind resolves that single child by ID. wrapper is not a separate view but
 * the root itself. If the container cannot be found, bind throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class OrderCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView orderCardLayout;

  @NonNull
  public final ConstraintLayout wrapper;

  private OrderCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView orderCardLayout, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.orderCardLayout = orderCardLayout;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached while inflating; it is added to parent afterwards only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so the exception below can only ever name order_card_layout.
      id = R.id.order_card_layout;
      FragmentContainerView orderCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCardLayout == null) {
        break missingId;
      }

      // wrapper is the same object as rootView and as getRoot(). It cannot be missing, and a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new OrderCardBinding2((ConstraintLayout) rootView, orderCardLayout, wrapper);
    }
    // This line is reached only when the container lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
