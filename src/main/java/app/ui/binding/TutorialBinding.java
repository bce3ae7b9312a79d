/*
 * Binds a layout whose root ConstraintLayout holds an image ViewPager2 with a DotsIndicator, an
 * included toolbar, a title, a next button, and a Group over image views. It also holds a
 * YouTubePlayerView and a FrameLayout named as its full-screen container. bind resolves nine
 * children in a fixed order and converts the toolbar include into a ToolbarBinding. It throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import io.cyvenor.tada.driver.R;

public final class TutorialBinding implements ViewBinding {
  @NonNull
  public final ViewPager2 imageViewPager;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final DotsIndicator indicator;

  /**
   * Found by id below the root, so it is a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView titleText;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group tutorialImageViews;

  @NonNull
  public final FrameLayout youtubeFullScreenContainer;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private TutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 imageViewPager, @NonNull ToolbarBinding includeToolbar,
      @NonNull DotsIndicator indicator, @NonNull ConstraintLayout mainContainer,
      @NonNull Button nextButton, @NonNull TextView titleText,
      @NonNull Group tutorialImageViews, @NonNull FrameLayout youtubeFullScreenContainer,
      @NonNull YouTubePlayerView youtubePlayerView) {
    // Sets the root field declared after getRoot(); field order in the class has no effect here.
    this.root = rootView;
    this.imageViewPager = imageViewPager;
    this.includeToolbar = includeToolbar;
    this.indicator = indicator;
    this.mainContainer = mainContainer;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.tutorialImageViews = tutorialImageViews;
    this.youtubeFullScreenContainer = youtubeFullScreenContainer;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView keeps the returned view as the layout root;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_pager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is looked up as a plain View; ToolbarBinding.bind below turns it into the
      // nested binding stored in includeToolbar.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.main_container;
      // findChildViewById skips the root itself, so main_container must be the id of an inner
      // view.
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tutorial_image_views;
      Group tutorialImageViews = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageViews == null) {
        break missingId;
      }

      id = R.id.youtube_full_screen_container;
      FrameLayout youtubeFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the nine found views are passed in
      // constructor order.
      return new TutorialBinding((ConstraintLayout) rootView, imageViewPager,
          binding_includeToolbar, indicator, mainContainer, nextButton, titleText,
          tutorialImageViews, youtubeFullScreenContainer, youtubePlayerView);
    }
    // id still holds the last id tried. If indicator is absent, for instance, the error names
    // indicator and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
