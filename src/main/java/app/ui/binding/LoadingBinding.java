/*
 * Wraps a ConstraintLayout-rooted layout with one required child, a progress indicator. The root
 * is exposed both through getRoot and through the container field, and bind throws a
 * NullPointerException naming the id if the indicator is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View, so callers must cast it to use any type-specific API.
   */
  @NonNull
  public final View progressIndicator;

  private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull View progressIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only on request; parent must be non-null in
    // that case.
    View root = inflater.inflate(2131558954, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Container is the root itself, cast before any lookup. A non-ConstraintLayout root throws
      // ClassCastException before the indicator is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new LoadingBinding((ConstraintLayout) rootView, container, progressIndicator);
    }
    // Only the progress_indicator lookup can break, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
