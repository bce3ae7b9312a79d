/*
 * Wraps a layout whose ConstraintLayout root contains one FragmentContainerView, and exposes both.
 * bind looks up order_card_layout under the root and reuses the root itself as wrapper. If the
 * container is absent, bind throws with that id's name.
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

public final class OrderCardContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView orderCardLayout;

  /**
   * The same object as rootView, set by a cast in bind rather than found among the children.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private OrderCardContainerBinding(@NonNull ConstraintLayout rootView,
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
  public static OrderCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than the parent because attachToRoot is false; when attaching is
    // requested, addView below does it, which needs a non-null parent.
    View root = inflater.inflate(2131558433, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCardContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.order_card_layout;
      FragmentContainerView orderCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCardLayout == null) {
        break missingId;
      }

      // The root plays the wrapper role itself, so it is cast here rather than looked up by id.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new OrderCardContainerBinding((ConstraintLayout) rootView, orderCardLayout, wrapper);
    }
    // order_card_layout is the only id that can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
