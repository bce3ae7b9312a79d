/*
 * Binds a sample image layout with a ConstraintLayout root, exposing a nested image container, two
 * image views and a title text. Both inflate overloads feed bind, which also wraps a root inflated
 * elsewhere. It returns only when all four children are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class SampleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A second ConstraintLayout, found by ID under the root and distinct from it; it is not the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final AppCompatImageView sampleImage;

  @NonNull
  public final TextView sampleImageTitle;

  @NonNull
  public final AppCompatImageView zoomImage;

  private SampleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageLayout, @NonNull AppCompatImageView sampleImage,
      @NonNull TextView sampleImageTitle, @NonNull AppCompatImageView zoomImage) {
    this.root = rootView;
    this.imageLayout = imageLayout;
    this.sampleImage = sampleImage;
    this.sampleImageTitle = sampleImageTitle;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SampleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so bind always gets the inflated root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558819, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.sampleImage;
      AppCompatImageView sampleImage = ViewBindings.findChildViewById(rootView, id);
      if (sampleImage == null) {
        break missingId;
      }

      id = R.id.sampleImageTitle;
      TextView sampleImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageTitle == null) {
        break missingId;
      }

      id = R.id.zoomImage;
      AppCompatImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // sampleImage and zoomImage share a type, so swapping them here would still compile but put
      // each image view in the other's field.
      return new SampleImageBinding((ConstraintLayout) rootView, imageLayout, sampleImage,
          sampleImageTitle, zoomImage);
    }
    // Runs only after a break; for example, if only zoomImage is absent, the first three lookups
    // pass and id names zoomImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
