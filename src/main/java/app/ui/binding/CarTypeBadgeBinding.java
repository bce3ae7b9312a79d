/*
 * Wraps a layout whose root is one TextView: inflate inflates it and passes the root to bind. bind
 * casts that root and exposes the same view through both getRoot and carTypeBadge. No child lookup
 * is done, so bind fails only on a null root or on a root that is not a TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class CarTypeBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView carTypeBadge;

  private CarTypeBadgeBinding(@NonNull TextView rootView, @NonNull TextView carTypeBadge) {
    this.rootView = rootView;
    this.carTypeBadge = carTypeBadge;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTypeBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTypeBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, not parent, while parent still
    // supplies the root's layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(2131558610, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTypeBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView carTypeBadge = (TextView) rootView;

    return new CarTypeBadgeBinding((TextView) rootView, carTypeBadge);
  }
}
