/*
 * Binds a layout for linking a social account: a ConstraintLayout root with an inner container,
 * title and message text, an account label and value, two buttons and a cancel image. The inflate
 * overloads create the view tree unattached and pass it to bind. bind finds eight children by id
 * in order and either builds the holder or throws naming the first missing id. No field here is
 * the root itself; container is a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SocialLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountText;

  /**
   * Typed as AppCompatImageView, so the layout must declare a view of that class or a subclass
   * under this id for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button nowNowButton;

  @NonNull
  public final TextView socialAccountLabel;

  @NonNull
  public final TextView title;

  private SocialLinkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountText,
      @NonNull AppCompatImageView cancelButton, @NonNull ConstraintLayout container,
      @NonNull Button linkButton, @NonNull TextView message, @NonNull Button nowNowButton,
      @NonNull TextView socialAccountLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.cancelButton = cancelButton;
    this.container = container;
    this.linkButton = linkButton;
    this.message = message;
    this.nowNowButton = nowNowButton;
    this.socialAccountLabel = socialAccountLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off, then added manually only when requested, so bind
    // always sees the inflated root.
    View root = inflater.inflate(2131558673, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLinkBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the throw below; a successful run
    // returns from inside it.
    missingId: {
      id = 2131361925;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = 2131362196;
      AppCompatImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362391;
      // container is looked up as a child, so it is a different view from the root even though
      // both are ConstraintLayouts.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363217;
      Button linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = 2131363336;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131363741;
      Button nowNowButton = ViewBindings.findChildViewById(rootView, id);
      if (nowNowButton == null) {
        break missingId;
      }

      id = 2131364254;
      TextView socialAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountLabel == null) {
        break missingId;
      }

      id = 2131364466;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is deferred until every child is found, so a missing child is reported
      // before a wrong root type.
      return new SocialLinkBinding((ConstraintLayout) rootView, accountText, cancelButton,
          container, linkButton, message, nowNowButton, socialAccountLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
