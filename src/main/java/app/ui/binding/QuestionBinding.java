/*
 * Binds a question layout whose root is a ScrollView. Its children include title, number, progress
 * and multi-select texts, a RadioGroup and a LinearLayout for answers, and a media box with an
 * image view and a player view. inflate builds the tree and hands the root to bind. bind resolves
 * each child by id in field order and creates the instance only if all nine are present. Otherwise
 * it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import io.cyvenor.tada.driver.R;

public final class QuestionBinding implements ViewBinding {
  /**
   * The root here is a ScrollView rather than a ConstraintLayout. getRoot narrows its return type
   * to match, and bind casts to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout mediaBox;

  @NonNull
  public final TextView multiSelectableText;

  @NonNull
  public final LinearLayout questionAnswerLayout;

  @NonNull
  public final RadioGroup questionAnswerRadioGroup;

  @NonNull
  public final TextView questionNumberText;

  @NonNull
  public final TextView questionProgressText;

  @NonNull
  public final TextView questionTitleText;

  @NonNull
  public final ImageView screenShotView;

  /**
   * Taken from a third-party player library. Its id is declared with underscores, unlike the other
   * ids in this layout.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private QuestionBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout mediaBox,
      @NonNull TextView multiSelectableText, @NonNull LinearLayout questionAnswerLayout,
      @NonNull RadioGroup questionAnswerRadioGroup, @NonNull TextView questionNumberText,
      @NonNull TextView questionProgressText, @NonNull TextView questionTitleText,
      @NonNull ImageView screenShotView, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.mediaBox = mediaBox;
    this.multiSelectableText = multiSelectableText;
    this.questionAnswerLayout = questionAnswerLayout;
    this.questionAnswerRadioGroup = questionAnswerRadioGroup;
    this.questionNumberText = questionNumberText;
    this.questionProgressText = questionProgressText;
    this.questionTitleText = questionTitleText;
    this.screenShotView = screenShotView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, with attach false. The addView below
    // attaches when asked, and it requires parent to be non-null in that case.
    View root = inflater.inflate(2131558770, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Every step sets id before searching. A null lookup breaks out of this block with id naming
    // that view, so the error below reports the first one missing in field order.
    missingId: {
      id = R.id.mediaBox;
      ConstraintLayout mediaBox = ViewBindings.findChildViewById(rootView, id);
      if (mediaBox == null) {
        break missingId;
      }

      id = R.id.multiSelectableText;
      TextView multiSelectableText = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectableText == null) {
        break missingId;
      }

      id = R.id.questionAnswerLayout;
      LinearLayout questionAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerLayout == null) {
        break missingId;
      }

      id = R.id.questionAnswerRadioGroup;
      RadioGroup questionAnswerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerRadioGroup == null) {
        break missingId;
      }

      id = R.id.questionNumberText;
      TextView questionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberText == null) {
        break missingId;
      }

      id = R.id.questionProgressText;
      TextView questionProgressText = ViewBindings.findChildViewById(rootView, id);
      if (questionProgressText == null) {
        break missingId;
      }

      id = R.id.questionTitleText;
      TextView questionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleText == null) {
        break missingId;
      }

      id = R.id.screenShotView;
      ImageView screenShotView = ViewBindings.findChildViewById(rootView, id);
      if (screenShotView == null) {
        break missingId;
      }

      // The resource name differs from the field name. A missing player gives a message ending in
      // <package>:id/youtube_player_view, not youtubePlayerView.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // All children were found, but this cast throws ClassCastException if the layout's top
      // element is not a ScrollView.
      return new QuestionBinding((ScrollView) rootView, mediaBox, multiSelectableText,
          questionAnswerLayout, questionAnswerRadioGroup, questionNumberText, questionProgressText,
          questionTitleText, screenShotView, youtubePlayerView);
    }
    // Reached only by a break. getResourceName turns the failed id into its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
