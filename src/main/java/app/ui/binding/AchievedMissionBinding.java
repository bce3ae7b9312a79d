/*
 * Holds typed references to the views of the achieved_mission layout: a trophy image and two title
 * texts under a ConstraintLayout root. Both inflate overloads read that layout and pass its root
 * to bind. bind finds each required child in a fixed order and builds the instance only when all
 * of them exist; otherwise it throws a NullPointerException naming the first missing id. The root
 * view is stored twice, as root and as achievedMissionLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class AchievedMissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same view object here and in achievedMissionLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout achievedMissionLayout;

  @NonNull
  public final AppCompatTextView achievedMissionTitle;

  @NonNull
  public final AppCompatTextView achievedMissionTitleLabel;

  @NonNull
  public final AppCompatImageView trophyImageView;

  private AchievedMissionBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout achievedMissionLayout,
      @NonNull AppCompatTextView achievedMissionTitle,
      @NonNull AppCompatTextView achievedMissionTitleLabel,
      @NonNull AppCompatImageView trophyImageView) {
    this.root = root;
    this.achievedMissionLayout = achievedMissionLayout;
    this.achievedMissionTitle = achievedMissionTitle;
    this.achievedMissionTitleLabel = achievedMissionTitleLabel;
    this.trophyImageView = trophyImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AchievedMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root tag are not turned into
    // layout params until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievedMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached: a non-null parent only supplies layout params, and adding the
    // view separately keeps bind working on the layout root instead of the parent. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.achieved_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievedMissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as this field; a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup.
      ConstraintLayout achievedMissionLayout = (ConstraintLayout) rootView;

      id = R.id.achieved_mission_title;
      AppCompatTextView achievedMissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievedMissionTitle == null) {
        break missingId;
      }

      id = R.id.achieved_mission_title_label;
      AppCompatTextView achievedMissionTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (achievedMissionTitleLabel == null) {
        break missingId;
      }

      id = R.id.trophy_image_view;
      AppCompatImageView trophyImageView = ViewBindings.findChildViewById(rootView, id);
      if (trophyImageView == null) {
        break missingId;
      }

      return new AchievedMissionBinding((ConstraintLayout) rootView, achievedMissionLayout,
          achievedMissionTitle, achievedMissionTitleLabel, trophyImageView);
    }
    // id holds the last id tried, so when the title exists but achieved_mission_title_label does
    // not, the message names that label and trophy_image_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
