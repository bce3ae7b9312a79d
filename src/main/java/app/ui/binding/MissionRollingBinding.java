/*
 * Wraps the views of one layout: an achieved-mission switcher, a default ConstraintLayout, two
 * image views and a rolling text switcher, all under a ConstraintLayout root. inflate builds the
 * tree and defers to bind. bind resolves each child by id in a fixed order and builds the instance
 * only when all five are found. Otherwise it throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.receiving.AchievedMissionSwitcher;
import io.cyvenor.tada.driver.ui.receiving.RollingContentTextSwitcher;

public final class MissionRollingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so the assignment in bind performs the cast. A view of another
   * class at this id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final AchievedMissionSwitcher achievedMissionLayout;

  @NonNull
  public final ConstraintLayout defaultRollingLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView missionIcon;

  @NonNull
  public final RollingContentTextSwitcher rollingContentSwitcher;

  private MissionRollingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AchievedMissionSwitcher achievedMissionLayout,
      @NonNull ConstraintLayout defaultRollingLayout, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView missionIcon,
      @NonNull RollingContentTextSwitcher rollingContentSwitcher) {
    this.rootView = rootView;
    this.achievedMissionLayout = achievedMissionLayout;
    this.defaultRollingLayout = defaultRollingLayout;
    this.ivArrow = ivArrow;
    this.missionIcon = missionIcon;
    this.rollingContentSwitcher = rollingContentSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes parent's layout params. With
    // attachToParent true, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(2131558840, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRollingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labeled block holds the success path. Any null lookup breaks out with id still set to
    // the failed view, and the code after the block turns that id into the error.
    missingId: {
      id = R.id.achievedMissionLayout;
      AchievedMissionSwitcher achievedMissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (achievedMissionLayout == null) {
        break missingId;
      }

      id = R.id.defaultRollingLayout;
      ConstraintLayout defaultRollingLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultRollingLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.missionIcon;
      AppCompatImageView missionIcon = ViewBindings.findChildViewById(rootView, id);
      if (missionIcon == null) {
        break missingId;
      }

      id = R.id.rollingContentSwitcher;
      RollingContentTextSwitcher rollingContentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (rollingContentSwitcher == null) {
        break missingId;
      }

      // The only place an instance is created. rootView must be a ConstraintLayout or this cast
      // throws.
      return new MissionRollingBinding((ConstraintLayout) rootView, achievedMissionLayout,
          defaultRollingLayout, ivArrow, missionIcon, rollingContentSwitcher);
    }
    // getResourceName yields the full name, for example <package>:id/ivArrow when the arrow image
    // is absent. That name is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
