/*
 * Holds typed references to the splash layout under a ConstraintLayout root: driver, icon, logo
 * and slogan images, a restart-notice text, a nested logo box and a ComposeView. Both inflate
 * overloads read that layout and hand its root to bind. bind verifies seven children in a fixed
 * order before building the binding, and throws a NullPointerException naming the first absent id.
 * splashView is the same object as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final ImageView iconImage;

  /**
   * A ComposeView embedded in the view layout; it is only found and typed here, and no content is
   * set on it.
   */
  @NonNull
  public final ComposeView insetComposeView;

  /**
   * A nested ConstraintLayout inside the root, separate from root and splashView.
   */
  @NonNull
  public final ConstraintLayout logoBox;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView restartToast;

  @NonNull
  public final ImageView sloganImage;

  @NonNull
  public final ConstraintLayout splashView;

  private SplashBinding(@NonNull ConstraintLayout root, @NonNull ImageView driverImage,
      @NonNull ImageView iconImage, @NonNull ComposeView insetComposeView,
      @NonNull ConstraintLayout logoBox, @NonNull ImageView logoImage,
      @NonNull TextView restartToast, @NonNull ImageView sloganImage,
      @NonNull ConstraintLayout splashView) {
    this.root = root;
    this.driverImage = driverImage;
    this.iconImage = iconImage;
    this.insetComposeView = insetComposeView;
    this.logoBox = logoBox;
    this.logoImage = logoImage;
    this.restartToast = restartToast;
    this.sloganImage = sloganImage;
    this.splashView = splashView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the parent only shapes layout params, and attaching needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a failure at any step leaves id pointing at the
      // view that was not found.
      id = R.id.driver_image;
      ImageView driverImage = ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.inset_compose_view;
      ComposeView insetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (insetComposeView == null) {
        break missingId;
      }

      id = R.id.logo_box;
      ConstraintLayout logoBox = ViewBindings.findChildViewById(rootView, id);
      if (logoBox == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.restart_toast;
      TextView restartToast = ViewBindings.findChildViewById(rootView, id);
      if (restartToast == null) {
        break missingId;
      }

      id = R.id.slogan_image;
      ImageView sloganImage = ViewBindings.findChildViewById(rootView, id);
      if (sloganImage == null) {
        break missingId;
      }

      // Taken from the root after all lookups, so a wrong root type throws ClassCastException only
      // after every child was found.
      ConstraintLayout splashView = (ConstraintLayout) rootView;

      return new SplashBinding((ConstraintLayout) rootView, driverImage, iconImage, insetComposeView,
          logoBox, logoImage, restartToast, sloganImage, splashView);
    }
    // For example, with restart_toast absent the message names restart_toast, and slogan_image is
    // not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
