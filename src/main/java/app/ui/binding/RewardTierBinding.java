/*
 * Binds the reward_tier layout, giving typed access to a divider view, tier and reward texts, and
 * two image views. inflate creates the tree and passes its root to bind, which looks up the five
 * children by id in a fixed order and throws a NullPointerException naming the first one absent.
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

public final class RewardTierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewards;

  @NonNull
  public final TextView tier;

  @NonNull
  public final ImageView tierIcon;

  private RewardTierBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView rewardIcon, @NonNull TextView rewards, @NonNull TextView tier,
      @NonNull ImageView tierIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.rewardIcon = rewardIcon;
    this.rewards = rewards;
    this.tier = tier;
    this.tierIcon = tierIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardTierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardTierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, not parent, so bind gets the
    // tree it must search; parent only contributes layout params, and attaching is the explicit
    // addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.reward_tier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardTierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.rewards;
      TextView rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      id = R.id.tier;
      TextView tier = ViewBindings.findChildViewById(rootView, id);
      if (tier == null) {
        break missingId;
      }

      id = R.id.tierIcon;
      ImageView tierIcon = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root that has every child but is
      // not a ConstraintLayout still fails, with ClassCastException.
      return new RewardTierBinding((ConstraintLayout) rootView, divider, rewardIcon, rewards, tier,
          tierIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
