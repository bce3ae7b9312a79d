/*
 * Binds a layout with a ConstraintLayout root to its close image and its RecyclerView. You can get
 * it by inflating through either overload or by passing an existing root to bind. bind throws a
 * NullPointerException naming the first child it cannot find, so a returned instance holds only
 * non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CloseableListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView list;

  private CloseableListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while deferring the attach means the root takes parent-derived layout params,
    // and the inflated view itself, not parent, is returned.
    View root = inflater.inflate(2131558705, parent, false);
    // A true flag requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseableListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362337;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = 2131363218;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the root to be a ConstraintLayout.
      return new CloseableListBinding((ConstraintLayout) rootView, closeBtn, list);
    }
    // If the close image is missing, id still holds its ID and the list lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
