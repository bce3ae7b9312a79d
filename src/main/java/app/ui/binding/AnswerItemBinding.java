/*
 * Wraps the answer_item layout: the static inflate methods build the view tree and pass its root
 * to bind, which looks up the three required child views by ID and stores them with the root in a
 * holder of final fields. If the layout lacks any of those IDs, bind throws instead of returning,
 * so a constructed instance has every field set.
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

public final class AnswerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout answerContainer;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final TextView contentText;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private AnswerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout answerContainer, @NonNull ImageView contentIcon,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.contentIcon = contentIcon;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on any break it still holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.answerContainer;
      ConstraintLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.contentIcon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new AnswerItemBinding((ConstraintLayout) rootView, answerContainer, contentIcon,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
