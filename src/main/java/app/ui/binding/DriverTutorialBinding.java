/*
 * Binds the driver tutorial layout to typed fields, so callers reach its title, description and
 * guide texts, scroll view, skip and start controls and animation without repeated lookups. Either
 * inflate overload turns the layout resource into a view tree and hands its root to bind. bind
 * finds each required child by id, then builds the binding or throws naming the first missing id.
 * After that, callers only read the public final fields and getRoot, and nothing here changes once
 * constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.cyvenor.tada.driver.R;

public final class DriverTutorialBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns, and wrapper points at it too, because both come
   * from the one root cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView driverTutorialDescText;

  @NonNull
  public final TextView driverTutorialGuideText;

  @NonNull
  public final TextView driverTutorialTitleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final LottieAnimationView tutorialAnimation;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * The constructor is private, so bind is the only way in, and its null checks leave every field
   * non-null once construction succeeds.
   */
  private DriverTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView driverTutorialDescText, @NonNull TextView driverTutorialGuideText,
      @NonNull TextView driverTutorialTitleText, @NonNull ScrollView scrollView,
      @NonNull TextView skipButton, @NonNull Button startButton,
      @NonNull LottieAnimationView tutorialAnimation, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.driverTutorialDescText = driverTutorialDescText;
    this.driverTutorialGuideText = driverTutorialGuideText;
    this.driverTutorialTitleText = driverTutorialTitleText;
    this.scrollView = scrollView;
    this.skipButton = skipButton;
    this.startButton = startButton;
    this.tutorialAnimation = tutorialAnimation;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for it without
    // adding the view. The add happens next and only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131558469, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverTutorialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the first missing view. For
      // example, with desc and guide found but the title absent, id ends as
      // driver_tutorial_title_text.
      id = R.id.driver_tutorial_desc_text;
      TextView driverTutorialDescText = ViewBindings.findChildViewById(rootView, id);
      if (driverTutorialDescText == null) {
        break missingId;
      }

      id = R.id.driver_tutorial_guide_text;
      TextView driverTutorialGuideText = ViewBindings.findChildViewById(rootView, id);
      if (driverTutorialGuideText == null) {
        break missingId;
      }

      id = R.id.driver_tutorial_title_text;
      TextView driverTutorialTitleText = ViewBindings.findChildViewById(rootView, id);
      if (driverTutorialTitleText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tutorial_animation;
      LottieAnimationView tutorialAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAnimation == null) {
        break missingId;
      }

      // The root needs no lookup. If the layout's root is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new DriverTutorialBinding((ConstraintLayout) rootView, driverTutorialDescText,
          driverTutorialGuideText, driverTutorialTitleText, scrollView, skipButton, startButton,
          tutorialAnimation, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
