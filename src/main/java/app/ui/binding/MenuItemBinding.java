/*
 * Holds direct references to the views of a menu row layout so callers skip repeated lookups. The
 * inflate overloads load the layout detached, optionally add it to a parent, then call bind. bind
 * resolves each required child by id and builds an immutable holder, or throws naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuArrow;

  @NonNull
  public final ConstraintLayout menuContainer;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final ImageView registrationStatus;

  @NonNull
  public final TextView tvLeftOfArrowButton;

  private MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuArrow,
      @NonNull ConstraintLayout menuContainer, @NonNull TextView menuName,
      @NonNull ImageView registrationStatus, @NonNull TextView tvLeftOfArrowButton) {
    this.rootView = rootView;
    this.menuArrow = menuArrow;
    this.menuContainer = menuContainer;
    this.menuName = menuName;
    this.registrationStatus = registrationStatus;
    this.tvLeftOfArrowButton = tvLeftOfArrowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558588, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id on the
    // absent view; lookups after the first miss are not attempted.
    missingId: {
      id = 2131363333;
      ImageView menuArrow = ViewBindings.findChildViewById(rootView, id);
      if (menuArrow == null) {
        break missingId;
      }

      // The container is the root view itself, cast rather than searched for, so a root that is
      // not a ConstraintLayout throws ClassCastException instead of the missing-id error.
      ConstraintLayout menuContainer = (ConstraintLayout) rootView;

      id = 2131363334;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = 2131364032;
      ImageView registrationStatus = ViewBindings.findChildViewById(rootView, id);
      if (registrationStatus == null) {
        break missingId;
      }

      id = 2131364634;
      TextView tvLeftOfArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftOfArrowButton == null) {
        break missingId;
      }

      return new MenuItemBinding((ConstraintLayout) rootView, menuArrow, menuContainer, menuName,
          registrationStatus, tvLeftOfArrowButton);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
