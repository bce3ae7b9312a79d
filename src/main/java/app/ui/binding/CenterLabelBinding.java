/*
 * Binds a layout made of one guideline and two text views. inflate inflates the layout resource
 * and passes its root to bind. bind finds each child by id beneath that root and either returns a
 * binding holding them or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class CenterLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView labelText;

  /**
   * Private, so bind is the one path to an instance, and bind calls this only after every lookup
   * has succeeded.
   */
  private CenterLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideLine, @NonNull TextView contentText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.centerGuideLine = centerGuideLine;
    this.contentText = contentText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent instead of the
    // new view. The parent only supplies layout params here, and attaching is left to addView.
    View root = inflater.inflate(2131558800, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.centerGuideLine;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new CenterLabelBinding((ConstraintLayout) rootView, centerGuideLine, contentText,
          labelText);
    }
    // id still holds the value set just before the failed lookup, so the message names that view;
    // for example, the contentText id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
