/*
 * Wraps a toolbar layout whose root is itself the Toolbar, so bind only checks for null and casts,
 * with no child lookups. includeToolbar and root are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.cyvenor.tada.driver.R;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final Toolbar includeToolbar;

  private ToolbarBinding2(@NonNull Toolbar root, @NonNull Toolbar includeToolbar) {
    this.root = root;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root that is not a
    // Toolbar throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar includeToolbar = (Toolbar) rootView;

    return new ToolbarBinding2((Toolbar) rootView, includeToolbar);
  }
}
