/*
 * Gives typed access to the three required children of the icon_name layout: inflate builds the
 * tree and passes its root to bind, which either throws naming the first absent child or returns a
 * binding whose fields hold them all.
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

/**
 * IconNameBinding - View Binding class for R.layout.icon_name
 */
public final class IconNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView newBadgeIcon;

  @NonNull
  public final TextView tvName;

  private IconNameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView newBadgeIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.newBadgeIcon = newBadgeIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so when a caller adds it
    // somewhere later, that parent's default params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconNameBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The order of the checks decides which id the message names: with both ivIcon and tvName
    // absent, the block stops at ivIcon and never looks for tvName.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.newBadgeIcon;
      ImageView newBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (newBadgeIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException only after all three lookups have passed.
      return new IconNameBinding((ConstraintLayout) rootView, ivIcon, newBadgeIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
