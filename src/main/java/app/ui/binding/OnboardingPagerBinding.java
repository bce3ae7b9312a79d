/*
 * Binds the onboarding_pager layout to typed references for an image button, a next button and a
 * ViewPager2, all under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind looks up the three children in order and constructs the binding only when all are
 * present. The first missing child ends binding with a NullPointerException naming its id, so
 * later children are not checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton contentButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ViewPager2 viewPager2;

  private OnboardingPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton contentButton, @NonNull Button nextButton,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.contentButton = contentButton;
    this.nextButton = nextButton;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's top view; the parent, if
    // given, only shapes its layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.content_button;
      ImageButton contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new OnboardingPagerBinding((ConstraintLayout) rootView, contentButton, nextButton,
          viewPager2);
    }
    // For example, if next_button is absent, id still holds its value here and the message names
    // next_button, while viewPager2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
