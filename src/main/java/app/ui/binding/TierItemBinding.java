/*
 * Binds the tier_item layout, whose ConstraintLayout root holds a tier image, a pointer image and
 * a target amount text. inflate builds the tree and calls bind. bind looks up the three children
 * in order and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class TierItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pointer;

  @NonNull
  public final TextView targetAmount;

  @NonNull
  public final ImageView tier;

  private TierItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pointer,
      @NonNull TextView targetAmount, @NonNull ImageView tier) {
    this.rootView = rootView;
    this.pointer = pointer;
    this.targetAmount = targetAmount;
    this.tier = tier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TierItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TierItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params here. Adding to it happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tier_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TierItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order is pointer, target_amount, tier. If pointer and tier are both missing, only
      // pointer is reported.
      id = R.id.pointer;
      ImageView pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.target_amount;
      TextView targetAmount = ViewBindings.findChildViewById(rootView, id);
      if (targetAmount == null) {
        break missingId;
      }

      id = R.id.tier;
      ImageView tier = ViewBindings.findChildViewById(rootView, id);
      if (tier == null) {
        break missingId;
      }

      // Reached once all three lookups succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new TierItemBinding((ConstraintLayout) rootView, pointer, targetAmount, tier);
    }
    // Reached only through a break, so id still holds the missing child's id when it is converted
    // to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
