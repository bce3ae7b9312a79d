/*
 * Binds a toolbar layout whose root is a Toolbar rather than a ConstraintLayout, holding nine
 * child views: five auto_accept views, three emergency views and an OnlineToggleSwitch. inflate
 * creates the layout from a hard-coded resource id and forwards the root to bind, which also
 * accepts a root inflated elsewhere. bind resolves each id in a fixed order and constructs the
 * binding only when all nine are found, otherwise throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.custom.OnlineToggleSwitch;

public final class OnlineToolbarBinding implements ViewBinding {
  /**
   * The root is typed as Toolbar, so getRoot returns a Toolbar and bind casts the given root to
   * that type.
   */
  @NonNull
  private final Toolbar rootView;

  /**
   * The view under auto_accept_animation must be a LottieAnimationView, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final LottieAnimationView autoAcceptAnimation;

  @NonNull
  public final ConstraintLayout autoAcceptButton;

  @NonNull
  public final AppCompatImageView autoAcceptIcon;

  @NonNull
  public final ConstraintLayout autoAcceptIconLayout;

  @NonNull
  public final AppCompatTextView autoAcceptText;

  @NonNull
  public final ConstraintLayout emergencyButton;

  @NonNull
  public final ImageView emergencyIcon;

  @NonNull
  public final TextView emergencyText;

  @NonNull
  public final OnlineToggleSwitch switchOnlineToggle;

  private OnlineToolbarBinding(@NonNull Toolbar rootView,
      @NonNull LottieAnimationView autoAcceptAnimation, @NonNull ConstraintLayout autoAcceptButton,
      @NonNull AppCompatImageView autoAcceptIcon, @NonNull ConstraintLayout autoAcceptIconLayout,
      @NonNull AppCompatTextView autoAcceptText, @NonNull ConstraintLayout emergencyButton,
      @NonNull ImageView emergencyIcon, @NonNull TextView emergencyText,
      @NonNull OnlineToggleSwitch switchOnlineToggle) {
    this.rootView = rootView;
    this.autoAcceptAnimation = autoAcceptAnimation;
    this.autoAcceptButton = autoAcceptButton;
    this.autoAcceptIcon = autoAcceptIcon;
    this.autoAcceptIconLayout = autoAcceptIconLayout;
    this.autoAcceptText = autoAcceptText;
    this.emergencyButton = emergencyButton;
    this.emergencyIcon = emergencyIcon;
    this.emergencyText = emergencyText;
    this.switchOnlineToggle = switchOnlineToggle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(2131558918, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The auto_accept ids are resolved before the emergency ones, and the switch comes last. The
      // first one missing in this order is the only one reported.
      id = R.id.auto_accept_animation;
      LottieAnimationView autoAcceptAnimation = ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptAnimation == null) {
        break missingId;
      }

      id = R.id.auto_accept_button;
      // Both auto-accept containers and the emergency button are ConstraintLayouts. A different
      // container class under one of these ids throws ClassCastException at the assignment rather
      // than taking the missing-id path.
      ConstraintLayout autoAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptButton == null) {
        break missingId;
      }

      id = R.id.auto_accept_icon;
      AppCompatImageView autoAcceptIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptIcon == null) {
        break missingId;
      }

      id = R.id.auto_accept_icon_layout;
      ConstraintLayout autoAcceptIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptIconLayout == null) {
        break missingId;
      }

      id = R.id.auto_accept_text;
      AppCompatTextView autoAcceptText = ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptText == null) {
        break missingId;
      }

      id = R.id.emergency_button;
      ConstraintLayout emergencyButton = ViewBindings.findChildViewById(rootView, id);
      if (emergencyButton == null) {
        break missingId;
      }

      id = R.id.emergency_icon;
      ImageView emergencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emergencyIcon == null) {
        break missingId;
      }

      id = R.id.emergency_text;
      TextView emergencyText = ViewBindings.findChildViewById(rootView, id);
      if (emergencyText == null) {
        break missingId;
      }

      id = R.id.switch_online_toggle;
      // The lookup succeeds only if a view with this id exists and is an OnlineToggleSwitch; an
      // absent view breaks to the message below, while a different class throws
      // ClassCastException.
      OnlineToggleSwitch switchOnlineToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchOnlineToggle == null) {
        break missingId;
      }

      // The cast requires the root to be a Toolbar; any other root type throws ClassCastException
      // even though all nine children were found.
      return new OnlineToolbarBinding((Toolbar) rootView, autoAcceptAnimation, autoAcceptButton,
          autoAcceptIcon, autoAcceptIconLayout, autoAcceptText, emergencyButton, emergencyIcon,
          emergencyText, switchOnlineToggle);
    }
    // id names the first missing view. For example, auto_accept_icon is reported when the
    // animation and button exist but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
