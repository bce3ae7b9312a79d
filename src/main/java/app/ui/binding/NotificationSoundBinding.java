/*
 * Binds a screen with an included toolbar, a RecyclerView and a title TextView under a
 * ConstraintLayout root. inflate builds it from a hard-coded layout id and passes the root to
 * bind. bind resolves the toolbar first and wraps it in a ToolbarBinding, then finds the list and
 * the title, throwing on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class NotificationSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding for the include, created by ToolbarBinding.bind rather than found as
   * a typed view.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvNotificationSound;

  @NonNull
  public final TextView titleTV;

  private NotificationSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull RecyclerView rvNotificationSound,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.rvNotificationSound = rvNotificationSound;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(2131558499, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSoundBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // A failure inside ToolbarBinding.bind propagates as is instead of reaching the missing-id
      // message, and the two later lookups do not run.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.rv_notification_sound;
      RecyclerView rvNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationSound == null) {
        break missingId;
      }

      id = R.id.title_t_v;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new NotificationSoundBinding((ConstraintLayout) rootView, binding_includeToolbar,
          rvNotificationSound, titleTV);
    }
    // If rv_notification_sound is absent, id still holds it here and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
