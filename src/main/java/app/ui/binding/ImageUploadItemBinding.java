/*
 * Inflates the image_upload_item layout, whose root is a RelativeLayout, and exposes six children:
 * a delete ImageButton, a RelativeLayout named btnUploadImage, a plus icon, a preview image, a
 * label and a progress bar. inflate optionally attaches the root by hand and then delegates to
 * bind. bind resolves the six children in field order and returns a binding only when all of them
 * exist. Any absent child aborts binding with a NullPointerException that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class ImageUploadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final RelativeLayout btnUploadImage;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final ImageView ivUploadImage;

  @NonNull
  public final TextView labelUploadImage;

  @NonNull
  public final ProgressBar progress;

  private ImageUploadItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull RelativeLayout btnUploadImage, @NonNull ImageView imgPlus,
      @NonNull ImageView ivUploadImage, @NonNull TextView labelUploadImage,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUploadImage = btnUploadImage;
    this.imgPlus = imgPlus;
    this.ivUploadImage = ivUploadImage;
    this.labelUploadImage = labelUploadImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so whatever container
    // later receives the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce matching layout params; attachment happens separately, so
    // bind always receives the inflated root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.image_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageUploadItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUploadImage;
      RelativeLayout btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.ivUploadImage;
      ImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.labelUploadImage;
      TextView labelUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (labelUploadImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a RelativeLayout; getRoot later
      // returns this same object.
      return new ImageUploadItemBinding((RelativeLayout) rootView, btnDelete, btnUploadImage,
          imgPlus, ivUploadImage, labelUploadImage, progress);
    }
    // Example: a layout lacking progress passes the first five checks, so id equals R.id.progress
    // and the message ends in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
