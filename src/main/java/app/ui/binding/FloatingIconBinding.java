/*
 * Binds a layout whose root is a FrameLayout, exposing an AppCompatImageView and a RelativeLayout
 * found by id. The inflate methods build the tree and delegate to bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class FloatingIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView floatingIcon;

  @NonNull
  public final RelativeLayout relativeLayoutParent;

  private FloatingIconBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView floatingIcon, @NonNull RelativeLayout relativeLayoutParent) {
    this.rootView = rootView;
    this.floatingIcon = floatingIcon;
    this.relativeLayoutParent = relativeLayoutParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attaching is requested it is done by
    // addView, so bind receives the inflated root itself.
    View root = inflater.inflate(2131558826, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // floating_icon is checked before relative_layout_parent, so if both are absent the message
      // names floating_icon.
      id = R.id.floating_icon;
      AppCompatImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingIcon == null) {
        break missingId;
      }

      id = R.id.relative_layout_parent;
      RelativeLayout relativeLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutParent == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FloatingIconBinding((FrameLayout) rootView, floatingIcon, relativeLayoutParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
