/*
 * Inflates the tutorial_intro layout and binds the views of an intro screen. These are an image
 * ViewPager2 with a DotsIndicator, a title, a start button, a ConstraintLayout Group covering
 * image views, a YouTubePlayerView and a FrameLayout for full-screen video. inflate loads the
 * layout, optionally attaches it and calls bind, which resolves eight children by id in field
 * order and throws on the first one that is absent. The wrapper field is not looked up at all but
 * aliases the root, so wrapper and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import io.cyvenor.tada.driver.R;

public final class TutorialIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 imageViewPager;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final TextView introTitleText;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final Button startButton;

  /**
   * A Group is a ConstraintLayout helper that applies visibility and similar properties to all the
   * views it references, so changing this one affects every referenced view at once.
   */
  @NonNull
  public final Group tutorialImageViews;

  @NonNull
  public final ConstraintLayout wrapper;

  @NonNull
  public final FrameLayout youtubeFullScreenContainer;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private TutorialIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 imageViewPager, @NonNull DotsIndicator indicator,
      @NonNull TextView introTitleText, @NonNull ConstraintLayout mainContainer,
      @NonNull Button startButton, @NonNull Group tutorialImageViews, @NonNull ConstraintLayout wrapper,
      @NonNull FrameLayout youtubeFullScreenContainer, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.imageViewPager = imageViewPager;
    this.indicator = indicator;
    this.introTitleText = introTitleText;
    this.mainContainer = mainContainer;
    this.startButton = startButton;
    this.tutorialImageViews = tutorialImageViews;
    this.wrapper = wrapper;
    this.youtubeFullScreenContainer = youtubeFullScreenContainer;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by hand so that bind receives the
    // inflated root rather than the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tutorial_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialIntroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // findChildViewById searches the root's descendants but not the root itself, which is why
    // wrapper is taken directly from rootView instead of being looked up by id.
    missingId: {
      id = R.id.image_view_pager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.intro_title_text;
      TextView introTitleText = ViewBindings.findChildViewById(rootView, id);
      if (introTitleText == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tutorial_image_views;
      Group tutorialImageViews = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageViews == null) {
        break missingId;
      }

      // The wrapper is the root view itself.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      id = R.id.youtubeFullScreenContainer;
      FrameLayout youtubeFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // rootView is cast twice, once for wrapper and once here. The first cast runs before the
      // last two lookups, so a root that is not a ConstraintLayout throws a ClassCastException
      // even when the YouTube views are also missing.
      return new TutorialIntroBinding((ConstraintLayout) rootView, imageViewPager, indicator,
          introTitleText, mainContainer, startButton, tutorialImageViews, wrapper,
          youtubeFullScreenContainer, youtubePlayerView);
    }
    // Example: if youtubePlayerView is absent, all earlier checks pass, id is left at
    // R.id.youtubePlayerView and the message ends in id/youtubePlayerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
