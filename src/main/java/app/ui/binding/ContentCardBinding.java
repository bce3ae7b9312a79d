/*
 * Holds direct references to the four named views of the content_card layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the view tree and passes it to bind, which
 * looks up each child by id in a fixed order and builds the binding only when all four are
 * present. The first one missing ends the search and becomes the exception message.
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

import io.cyvenor.tada.driver.R;

public final class ContentCardBinding implements ViewBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView contentImage;

  /**
   * A child found by the id inner_container, distinct from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final TextView labelText;

  private ContentCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView contentImage, @NonNull ConstraintLayout innerContainer,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.content = content;
    this.contentImage = contentImage;
    this.innerContainer = innerContainer;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same as inflating with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; the view is added
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so breaking out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.inner_container;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ContentCardBinding((ConstraintLayout) rootView, content, contentImage,
          innerContainer, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
