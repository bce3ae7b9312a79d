/*
 * Binds a layout whose root is itself an UploadImageButton, so no child lookup takes place. bind
 * casts the given view and stores it both as the root and as the attachment field. The inflate
 * overloads create the attachment_button layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;

public final class AttachmentButtonBinding implements ViewBinding {
  @NonNull
  private final UploadImageButton rootView;

  @NonNull
  public final UploadImageButton attachment;

  private AttachmentButtonBinding(
      @NonNull UploadImageButton rootView,
      @NonNull UploadImageButton attachment) {
    this.rootView = rootView;
    this.attachment = attachment;
  }

  @Override
  @NonNull
  public UploadImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root pointing at the inflated button
    // rather than at parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.attachment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentButtonBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case, and it is reported
    // under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other view type. After the cast, attachment and rootView
    // are the same object.
    UploadImageButton attachment = (UploadImageButton) rootView;

    return new AttachmentButtonBinding((UploadImageButton) rootView, attachment);
  }
}
