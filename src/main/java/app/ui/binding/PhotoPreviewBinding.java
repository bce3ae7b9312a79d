/*
 * Binds a layout with a ConstraintLayout root to typed references for two ImageViews, a PhotoView,
 * a TextView and an inner ConstraintLayout, and also exposes the root itself as wrapper. Both
 * inflate overloads feed bind. bind finds the five descendants by id in order and throws a
 * NullPointerException naming the first one missing; otherwise it calls the private constructor.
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

import com.github.chrisbanes.photoview.PhotoView;

import io.cyvenor.tada.driver.R;

public final class PhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonRotate;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up in bind under R.id.iv_close, the one id here whose spelling differs from its field
   * name.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PhotoView ivPreviewImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout wrapper;

  private PhotoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonRotate,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivClose,
      @NonNull PhotoView ivPreviewImage, @NonNull TextView titleText,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.buttonRotate = buttonRotate;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.ivPreviewImage = ivPreviewImage;
    this.titleText = titleText;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root comes back instead of the parent. It is attached by hand
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(2131558669, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id set.
    int id;
    // Only five ids are checked, since wrapper needs no lookup; a reported missing view can only
    // be buttonRotate, contentLayout, iv_close, ivPreviewImage or titleText.
    missingId: {
      id = R.id.buttonRotate;
      ImageView buttonRotate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotate == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPreviewImage;
      PhotoView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view itself is the wrapper.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // rootView is passed twice, as the root and as wrapper, so getRoot() and wrapper return the
      // same object and both depend on the same cast.
      return new PhotoPreviewBinding((ConstraintLayout) rootView, buttonRotate, contentLayout,
          ivClose, ivPreviewImage, titleText, wrapper);
    }
    // Example: with buttonRotate and contentLayout present and no view under R.id.iv_close, id
    // holds that value and the message ends with a name of the form package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
