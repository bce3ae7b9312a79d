/*
 * Holds typed references to the five required children of the photo_picker layout and to its
 * ConstraintLayout root. An inflate overload creates the views and bind resolves each child id in
 * a fixed order. bind builds the object through the private constructor only when no child is
 * missing; otherwise it throws a NullPointerException naming the first gap.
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

/**
 * PhotoPickerBinding - View Binding class for R.layout.photo_picker
 */
public final class PhotoPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseLibraryButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as plain View, so any view class with this id satisfies bind, while the other fields
   * must match their declared types.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView takePhotoButton;

  @NonNull
  public final TextView title;

  private PhotoPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseLibraryButton, @NonNull ImageView closeButton,
      @NonNull View divider, @NonNull TextView takePhotoButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.chooseLibraryButton = chooseLibraryButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.takePhotoButton = takePhotoButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater creates new views on every call, so each inflate returns a separate binding
    // over a separate tree.
    View root = inflater.inflate(R.layout.photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPickerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.chooseLibraryButton;
      TextView chooseLibraryButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseLibraryButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      TextView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PhotoPickerBinding((ConstraintLayout) rootView, chooseLibraryButton, closeButton,
          divider, takePhotoButton, title);
    }
    // getResourceName turns the numeric id left by the last assignment into its package-qualified
    // resource name, so the message shows a readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
