/*
 * Binds a small layout whose root is a ConstraintLayout that holds two TextView children. inflate
 * builds the tree and passes it to bind. bind finds friend_name_text and notify_button by id,
 * stopping at the first one absent, and maps the root itself to itemContainer. The result holds
 * final references to those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class FriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView friendNameText;

  /**
   * Same object as the root; exposed under its own name because bind fills it by casting the root
   * rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView notifyButton;

  private FriendItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView friendNameText,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView notifyButton) {
    this.rootView = rootView;
    this.friendNameText = friendNameText;
    this.itemContainer = itemContainer;
    this.notifyButton = notifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558793, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.friend_name_text;
      TextView friendNameText = ViewBindings.findChildViewById(rootView, id);
      if (friendNameText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById does not match the root
      // view itself; a root of another type throws ClassCastException here.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.notify_button;
      TextView notifyButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyButton == null) {
        break missingId;
      }

      return new FriendItemBinding((ConstraintLayout) rootView, friendNameText, itemContainer,
          notifyButton);
    }
    // Reached only by a break; id then holds friend_name_text or notify_button, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
