/*
 * Gives typed access to the copy_text layout: two text views, an image view, a guideline and a
 * plain view. The inflate overloads build the tree and hand its root to bind, which looks each
 * child up by id and fails on the first one missing; the resulting object just holds those
 * references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class CopyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private CopyTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView copyButton, @NonNull Guideline glCenter, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.copyButton = copyButton;
    this.glCenter = glCenter;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand afterwards because
    // inflate asked to attach would return parent instead of the inflated root that bind must
    // search.
    View root = inflater.inflate(R.layout.copy_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copyButton;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // A Guideline is a View subclass and is found the same way as the other children, so
      // removing gl_center from the layout makes bind throw.
      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new CopyTextBinding((ConstraintLayout) rootView, content, copyButton, glCenter, title,
          view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
