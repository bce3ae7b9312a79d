/*
 * Gives typed access to a ConstraintLayout-rooted layout with a swipe image and its text, two
 * nested ConstraintLayout containers, a Guideline, a navigation image and text, a timer text and a
 * plain progress View. The inflate methods inflate the layout and pass its root to bind. bind
 * finds each child by id in order, takes the root itself as layoutSwipe, and throws with the name
 * of the first absent child. When every child is found, the private constructor stores them, and
 * getRoot and layoutSwipe then return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class SwipeNavigateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonSwipe;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ConstraintLayout clNavigateContainer;

  @NonNull
  public final ConstraintLayout clSwipeButtonContainer;

  /**
   * Guideline is a zero-size View used as an anchor for constraints; bind locates it like any
   * other child.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivNavi;

  /**
   * Not looked up by id: bind casts the root into this field, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutSwipe;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView tvNavigate;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View viewProgress;

  /**
   * Private so that instances come only from bind, after each looked-up view has been checked for
   * null.
   */
  private SwipeNavigateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonSwipe,
      @NonNull TextView buttonText, @NonNull ConstraintLayout clNavigateContainer,
      @NonNull ConstraintLayout clSwipeButtonContainer, @NonNull Guideline guideline1,
      @NonNull ImageView ivNavi, @NonNull ConstraintLayout layoutSwipe,
      @NonNull TextView timerText, @NonNull TextView tvNavigate, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.buttonSwipe = buttonSwipe;
    this.buttonText = buttonText;
    this.clNavigateContainer = clNavigateContainer;
    this.clSwipeButtonContainer = clSwipeButtonContainer;
    this.guideline1 = guideline1;
    this.ivNavi = ivNavi;
    this.layoutSwipe = layoutSwipe;
    this.timerText = timerText;
    this.tvNavigate = tvNavigate;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 2131558617 is the layout resource id given to the inflater. The parent only supplies
    // LayoutParams; the explicit addView below attaches the root and fails if the parent is null.
    View root = inflater.inflate(2131558617, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeNavigateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id always holds the id just searched for. If button_text is missing, for example,
    // button_swipe is found first and the exception names R.id.button_text.
    missingId: {
      id = R.id.button_swipe;
      ImageView buttonSwipe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwipe == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.cl_navigate_container;
      ConstraintLayout clNavigateContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNavigateContainer == null) {
        break missingId;
      }

      id = R.id.cl_swipe_button_container;
      ConstraintLayout clSwipeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSwipeButtonContainer == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // The result type is inferred from the variable, so a view with this id that is not a
      // Guideline throws ClassCastException instead of the missing-id exception.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_navi;
      ImageView ivNavi = ViewBindings.findChildViewById(rootView, id);
      if (ivNavi == null) {
        break missingId;
      }

      // Cast after six lookups and before the last three; a root that is not a ConstraintLayout
      // throws here before timerText is checked.
      ConstraintLayout layoutSwipe = (ConstraintLayout) rootView;

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.view_progress;
      // No cast applies for a View variable, so only the view's absence can fail this step.
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, which makes rootView and layoutSwipe the
      // same object.
      return new SwipeNavigateBinding((ConstraintLayout) rootView, buttonSwipe, buttonText,
          clNavigateContainer, clSwipeButtonContainer, guideline1, ivNavi, layoutSwipe, timerText,
          tvNavigate, viewProgress);
    }
    // getResourceName converts the numeric id into a package:type/entry name, so a missing
    // view_progress gives a message ending in :id/view_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
