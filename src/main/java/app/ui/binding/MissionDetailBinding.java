/*
 * Wraps a mission detail layout with a ConstraintLayout root, giving typed access to four text
 * views and two guidelines. inflate builds the tree and hands the root to bind, which also accepts
 * a root inflated elsewhere. Every child must be found before the private constructor runs, so no
 * returned instance carries a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class MissionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  /**
   * Guidelines are invisible constraint anchors, yet bind still requires them, so removing one
   * from the layout makes bind throw even if no code reads this field.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView labelMissionDetail;

  @NonNull
  public final TextView title;

  private MissionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextView duration, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull TextView labelMissionDetail, @NonNull TextView title) {
    this.root = rootView;
    this.description = description;
    this.duration = duration;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.labelMissionDetail = labelMissionDetail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the inflated root
    // that bind expects.
    View root = inflater.inflate(2131558579, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.glEnd;
      // A view with this ID but of another type fails this assignment with ClassCastException and
      // never reaches the null check.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.labelMissionDetail;
      TextView labelMissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelMissionDetail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MissionDetailBinding((ConstraintLayout) rootView, description, duration, glEnd,
          glStart, labelMissionDetail, title);
    }
    // id is the one whose lookup returned null; for example, it names title when the five lookups
    // before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
