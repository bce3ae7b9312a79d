/*
 * Gives typed access to a small layout holding one image and two text views under a
 * ConstraintLayout root. inflate builds the tree from a fixed layout resource and passes the root
 * to bind, which finds the three children and stores them. The binding holds no on/off state, so
 * any toggling is done by callers acting on these views.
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

public final class ToggleSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOn;

  private ToggleSwitchBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView ivThumb, @NonNull final TextView tvOff,
      @NonNull final TextView tvOn) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvOff = tvOff;
    this.tvOn = tvOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleSwitchBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it by hand after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static ToggleSwitchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleSwitchBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This ID is camel case while the next two use underscores. Each lookup uses the exact
      // resource name, so renaming one in the layout without changing it here makes bind throw.
      id = R.id.ivThumb;
      final ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_off;
      final TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_on;
      final TextView tvOn = ViewBindings.findChildViewById(rootView, id);
      if (tvOn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all three children were found.
      return new ToggleSwitchBinding((ConstraintLayout) rootView, ivThumb, tvOff, tvOn);
    }
    // Example: if ivThumb and tv_off exist but tv_on does not, id holds R.id.tv_on and the
    // exception message names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
