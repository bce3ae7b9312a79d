/*
 * Holds typed references to the views of a mission card so callers need no id lookups of their
 * own. The two inflate methods build the view tree and pass its root to bind. bind resolves
 * twenty-one required children by id, casts the root to CardView and stores everything in final
 * fields of a new instance. Because the constructor is private, every instance has passed all of
 * those lookups. Lookups run in a fixed order and stop at the first absent child, which is
 * reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MissionProgress;

public final class MissionCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, so a rootView
   * that is not a CardView fails in bind with a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final CardView root;

  /**
   * Declared with the MissionProgress type; if the view under this id is of another class, the
   * assignment in bind throws ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public final MissionProgress barProgressTracker;

  @NonNull
  public final RecyclerView circleProgressTrackerRecyclerView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView labelRewardEarned;

  @NonNull
  public final TextView missionStatus;

  @NonNull
  public final TextView missionTitle;

  @NonNull
  public final TextView numberAchieved;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final TextView rewardEarned;

  @NonNull
  public final ConstraintLayout rewardEarnedLayout;

  @NonNull
  public final TextView rewards;

  @NonNull
  public final LinearLayout rewardsLayout;

  @NonNull
  public final View spacer;

  @NonNull
  public final LinearLayout statusInfoLayout;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final ImageView timeLeftIcon;

  @NonNull
  public final TextView timePeriod;

  @NonNull
  public final ImageView timePeriodIcon;

  @NonNull
  public final ImageView timePeriodRightIcon;

  /**
   * Private so that bind is the only way to obtain an instance; it does no checks itself and
   * relies on bind having verified each argument.
   */
  private MissionCardBinding(@NonNull CardView root, @NonNull MissionProgress barProgressTracker,
      @NonNull RecyclerView circleProgressTrackerRecyclerView, @NonNull TextView description,
      @NonNull View divider, @NonNull TextView duration, @NonNull TextView labelRewardEarned,
      @NonNull TextView missionStatus, @NonNull TextView missionTitle,
      @NonNull TextView numberAchieved, @NonNull ImageView pinIcon, @NonNull TextView rewardEarned,
      @NonNull ConstraintLayout rewardEarnedLayout, @NonNull TextView rewards,
      @NonNull LinearLayout rewardsLayout, @NonNull View spacer,
      @NonNull LinearLayout statusInfoLayout, @NonNull TextView timeLeft,
      @NonNull ImageView timeLeftIcon, @NonNull TextView timePeriod,
      @NonNull ImageView timePeriodIcon, @NonNull ImageView timePeriodRightIcon) {
    this.root = root;
    this.barProgressTracker = barProgressTracker;
    this.circleProgressTrackerRecyclerView = circleProgressTrackerRecyclerView;
    this.description = description;
    this.divider = divider;
    this.duration = duration;
    this.labelRewardEarned = labelRewardEarned;
    this.missionStatus = missionStatus;
    this.missionTitle = missionTitle;
    this.numberAchieved = numberAchieved;
    this.pinIcon = pinIcon;
    this.rewardEarned = rewardEarned;
    this.rewardEarnedLayout = rewardEarnedLayout;
    this.rewards = rewards;
    this.rewardsLayout = rewardsLayout;
    this.spacer = spacer;
    this.statusInfoLayout = statusInfoLayout;
    this.timeLeft = timeLeft;
    this.timeLeftIcon = timeLeftIcon;
    this.timePeriod = timePeriod;
    this.timePeriodIcon = timePeriodIcon;
    this.timePeriodRightIcon = timePeriodRightIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the card's root is created detached and the caller is responsible
   * for adding getRoot() to a container.
   */
  @NonNull
  public static MissionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied even though the inflater is told not to attach, so the root's layout
    // parameters can be generated from the parent while this method still receives the inflated
    // root itself rather than the parent.
    View root = inflater.inflate(2131558768, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate path, so a layout that lacks any required child fails here at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static MissionCardBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Every null check breaks out of this labelled block, skipping the constructor call and
    // falling through to the exception after it; only a run where all lookups succeed reaches the
    // return.
    missingId: {
      id = R.id.bar_progress_tracker;
      // Lookups go in the order of the fields; a missing bar_progress_tracker stops the method
      // before any other id is checked, so only the first absent view is reported.
      MissionProgress barProgressTracker = ViewBindings.findChildViewById(rootView, id);
      if (barProgressTracker == null) {
        break missingId;
      }

      id = R.id.circle_progress_tracker_recycler_view;
      RecyclerView circleProgressTrackerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressTrackerRecyclerView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.label_reward_earned;
      TextView labelRewardEarned = ViewBindings.findChildViewById(rootView, id);
      if (labelRewardEarned == null) {
        break missingId;
      }

      id = R.id.mission_status;
      TextView missionStatus = ViewBindings.findChildViewById(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.mission_title;
      TextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      id = R.id.number_achieved;
      TextView numberAchieved = ViewBindings.findChildViewById(rootView, id);
      if (numberAchieved == null) {
        break missingId;
      }

      id = R.id.pin_icon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.reward_earned;
      TextView rewardEarned = ViewBindings.findChildViewById(rootView, id);
      if (rewardEarned == null) {
        break missingId;
      }

      id = R.id.reward_earned_layout;
      ConstraintLayout rewardEarnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardEarnedLayout == null) {
        break missingId;
      }

      id = R.id.rewards;
      TextView rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      id = R.id.rewards_layout;
      LinearLayout rewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.status_info_layout;
      LinearLayout statusInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoLayout == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_left_icon;
      ImageView timeLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftIcon == null) {
        break missingId;
      }

      id = R.id.time_period;
      TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      id = R.id.time_period_icon;
      ImageView timePeriodIcon = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodIcon == null) {
        break missingId;
      }

      id = R.id.time_period_right_icon;
      ImageView timePeriodRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodRightIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-CardView root surfaces here as
      // ClassCastException even though every child was found.
      return new MissionCardBinding((CardView) rootView, barProgressTracker,
          circleProgressTrackerRecyclerView, description, divider, duration, labelRewardEarned,
          missionStatus, missionTitle, numberAchieved, pinIcon, rewardEarned, rewardEarnedLayout,
          rewards, rewardsLayout, spacer, statusInfoLayout, timeLeft, timeLeftIcon, timePeriod,
          timePeriodIcon, timePeriodRightIcon);
    }
    // id still holds the failed lookup's id. For example, if description is absent after the two
    // earlier lookups succeed, id is R.id.description and getResourceName yields its full name in
    // package:type/entry form, ending in id/description.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
