/*
 * Holds typed references to the six child views of a camera screen whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. The inflate methods create the
 * layout from a hard-coded resource id and hand the new root to bind. bind can also take a root
 * inflated elsewhere. bind resolves each child by id in a fixed order and builds the instance only
 * when all six are found; otherwise it throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fotoapparat.view.CameraView;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.util.camera.CircleOverlayView;

/**
 * The constructor is private, so bind is the only way to get an instance, and getRoot returns the
 * same view that bind received.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView captureImageButton;

  @NonNull
  public final CircleOverlayView circleOverlay;

  @NonNull
  public final ImageView closeCustomCameraImage;

  @NonNull
  public final TextView openGalleryText;

  @NonNull
  public final TextView switchCameraText;

  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cameraView,
      @NonNull ImageView captureImageButton, @NonNull CircleOverlayView circleOverlay,
      @NonNull ImageView closeCustomCameraImage, @NonNull TextView openGalleryText,
      @NonNull TextView switchCameraText) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.captureImageButton = captureImageButton;
    this.circleOverlay = circleOverlay;
    this.closeCustomCameraImage = closeCustomCameraImage;
    this.openGalleryText = openGalleryText;
    this.switchCameraText = switchCameraText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params declared on the root in the
    // layout are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as the layout's own root rather
    // than the parent, and the view is added by hand below. Passing true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(2131558444, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.capture_image_button;
      ImageView captureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (captureImageButton == null) {
        break missingId;
      }

      id = R.id.circle_overlay;
      CircleOverlayView circleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (circleOverlay == null) {
        break missingId;
      }

      id = R.id.close_custom_camera_image;
      ImageView closeCustomCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (closeCustomCameraImage == null) {
        break missingId;
      }

      id = R.id.open_gallery_text;
      TextView openGalleryText = ViewBindings.findChildViewById(rootView, id);
      if (openGalleryText == null) {
        break missingId;
      }

      id = R.id.switch_camera_text;
      TextView switchCameraText = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CameraBinding((ConstraintLayout) rootView, cameraView, captureImageButton,
          circleOverlay, closeCustomCameraImage, openGalleryText, switchCameraText);
    }
    // id still holds the last id tried. For example, if camera_view exists but
    // capture_image_button does not, getResourceName turns R.id.capture_image_button into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
