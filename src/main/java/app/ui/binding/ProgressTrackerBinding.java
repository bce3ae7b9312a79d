/*
 * Gives typed access to a ConstraintLayout-rooted layout holding a text view and a
 * CircleProgressTracker. The inflate methods inflate the layout and hand the root to bind. bind
 * finds both children by id, throws with the resource name of the first one missing, and otherwise
 * builds the instance through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.CircleProgressTracker;

public final class ProgressTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTitleText;

  @NonNull
  public final CircleProgressTracker progressTracker;

  private ProgressTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTitleText, @NonNull CircleProgressTracker progressTracker) {
    this.rootView = rootView;
    this.bottomTitleText = bottomTitleText;
    this.progressTracker = progressTracker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams for the root without attaching it;
    // attaching only happens below, and it needs a non-null parent.
    View root = inflater.inflate(2131558783, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressTrackerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups are ordered, so when both children are missing the message names bottom_title_text,
    // the first id tried.
    missingId: {
      id = R.id.bottom_title_text;
      TextView bottomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleText == null) {
        break missingId;
      }

      id = R.id.progress_tracker;
      CircleProgressTracker progressTracker = ViewBindings.findChildViewById(rootView, id);
      if (progressTracker == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // both lookups succeed.
      return new ProgressTrackerBinding((ConstraintLayout) rootView, bottomTitleText,
          progressTracker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
