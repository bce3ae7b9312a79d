/*
 * Wraps the tutorial item layout, whose only required child is an image. inflate builds the layout
 * without attaching it, adds it to the parent only on request, and passes the root to bind, which
 * finds the image and pairs it with the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class TutorialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tutorialImageItem;

  private TutorialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tutorialImageItem) {
    this.rootView = rootView;
    this.tutorialImageItem = tutorialImageItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the returned view is this layout's root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.tutorial_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tutorial_image_item;
      ImageView tutorialImageItem = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageItem == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not the
      // missing-view error.
      return new TutorialItemBinding((ConstraintLayout) rootView, tutorialImageItem);
    }
    // Only reached when tutorial_image_item is absent; its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
