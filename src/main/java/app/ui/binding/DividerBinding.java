/*
 * Wraps a layout whose root is a ConstraintLayout and has no required children. bind only casts
 * the root, so the divider field and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout divider;

  private DividerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand keeps the returned view the
    // inflated layout. attachToParent true requires a non-null parent.
    final View root = inflater.inflate(2131558818, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerBinding bind(@NonNull final View rootView) {
    // Without this check, a null root would pass both casts below and yield a binding whose fields
    // are null. No child lookup touches rootView first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final ConstraintLayout divider = (ConstraintLayout) rootView;

    return new DividerBinding((ConstraintLayout) rootView, divider);
  }
}
