/*
 * Wraps the compose_host layout, whose root view must itself be a ComposeView, and returns that
 * view from getRoot. Both inflate overloads build the view and end in bind, which rejects null and
 * casts, so a root of any other type fails there with a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import io.cyvenor.tada.driver.R;

public final class ComposeHostBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeHostBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.compose_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeHostBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComposeHostBinding((ComposeView) rootView);
  }
}
