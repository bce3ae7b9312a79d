/*
 * Gives typed access to the three child views of an inflated layout whose root is a
 * ConstraintLayout, so callers read fields instead of searching the view tree. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id and returns a filled binding, or throws naming the first id it could not find. All fields are
 * final and set once by the private constructor.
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
import io.cyvenor.tada.driver.ui.component.CheckableImageView;

public final class AddressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final CheckableImageView addressTypeAvatar;

  @NonNull
  public final TextView nameText;

  private AddressItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull CheckableImageView addressTypeAvatar, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.addressTypeAvatar = addressTypeAvatar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the new root gets suitable layout params. attachToRoot stays false
    // so inflate returns the new root rather than parent, and attaching is done by hand below.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131558757, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.addressTypeAvatar;
      CheckableImageView addressTypeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeAvatar == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three children were found.
      return new AddressItemBinding((ConstraintLayout) rootView, addressText, addressTypeAvatar,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
