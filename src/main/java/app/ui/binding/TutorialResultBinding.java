/*
 * Binds the tutorial_result layout: a confirm button, title and description texts and a
 * LottieAnimationView, under a ConstraintLayout root. Both inflate overloads produce the view tree
 * and hand it to bind. bind fills the four fields in order and, on the first absent id, throws
 * with that id's resource name instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.cyvenor.tada.driver.R;

public final class TutorialResultBinding implements ViewBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Held as a LottieAnimationView, so the layout's tutorialResultAnimation view must be that class
   * for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView tutorialResultAnimation;

  private TutorialResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView descText, @NonNull TextView titleText,
      @NonNull LottieAnimationView tutorialResultAnimation) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.descText = descText;
    this.titleText = titleText;
    this.tutorialResultAnimation = tutorialResultAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Set only through the private constructor from bind, with the root cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static TutorialResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater solely for layout params; addView below attaches the
    // result only when asked, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.tutorial_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialResultBinding bind(@NonNull View rootView) {
    int id;
    // A missing confirm_button stops the search at once, so a layout lacking both confirm_button
    // and desc_text reports only confirm_button.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tutorialResultAnimation;
      LottieAnimationView tutorialResultAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tutorialResultAnimation == null) {
        break missingId;
      }

      return new TutorialResultBinding((ConstraintLayout) rootView, confirmButton, descText,
          titleText, tutorialResultAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
