/*
 * Binds a screen with a description, an image, three buttons and an included toolbar under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind finds each
 * child by id in a fixed order. The included toolbar is located as a plain View and passed to
 * ToolbarBinding, and the resulting binding is stored instead of the view. Any missing id stops
 * the lookups with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding rather than a view, built from the root of the included layout by
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  private SupportBinding(@NonNull ConstraintLayout rootView, @NonNull Button callButton,
      @NonNull TextView descText, @NonNull Button facebookButton, @NonNull Button feedbackButton,
      @NonNull ImageView imageView, @NonNull ToolbarBinding includeToolbar) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.descText = descText;
    this.facebookButton = facebookButton;
    this.feedbackButton = feedbackButton;
    this.imageView = imageView;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than parent. When
    // attachToParent is true the root is then added by hand, which requires parent to be non-null.
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Found as a plain View because this method only passes it on; resolving its children is
      // left to ToolbarBinding.bind.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // This call runs after id was last set, so a failure inside it is not reported through the
      // missing-view message below.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      return new SupportBinding((ConstraintLayout) rootView, callButton, descText, facebookButton,
          feedbackButton, imageView, binding_includeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
