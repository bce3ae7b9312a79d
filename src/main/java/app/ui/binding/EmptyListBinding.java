/*
 * Gives typed access to a ConstraintLayout-rooted layout containing a RecyclerView, a
 * SwipeRefreshLayout, an empty-state title, description and image, and a ConstraintLayout Group.
 * The inflate overloads inflate the layout and pass its root to bind. bind resolves the six
 * children in declaration order and throws at the first missing one. Because the constructor is
 * private, an instance exists only when every child was found. Nothing is configured here:
 * adapters, refresh listeners and visibility are left to callers.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class EmptyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyDesc;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView emptyTrophy;

  /**
   * Group is a View, so bind finds it by id like any other child; changing its visibility applies
   * to whatever views it references in the layout.
   */
  @NonNull
  public final Group emptyViewGroup;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; callers must attach their own
   * before it can show items.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that only bind, after checking each view for null, can create an instance.
   */
  private EmptyListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyDesc,
      @NonNull TextView emptyTitle, @NonNull ImageView emptyTrophy,
      @NonNull Group emptyViewGroup, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyDesc = emptyDesc;
    this.emptyTitle = emptyTitle;
    this.emptyTrophy = emptyTrophy;
    this.emptyViewGroup = emptyViewGroup;
    this.list = list;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the root gets the parent's LayoutParams;
    // attaching happens only through the addView below, which requires a non-null parent.
    View root = inflater.inflate(2131558700, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup overwrites id before searching. For example, if only swipe_refresh_layout is
    // absent, the five earlier lookups succeed and the exception names R.id.swipe_refresh_layout.
    missingId: {
      id = R.id.empty_desc;
      TextView emptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyDesc == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_trophy;
      ImageView emptyTrophy = ViewBindings.findChildViewById(rootView, id);
      if (emptyTrophy == null) {
        break missingId;
      }

      id = R.id.empty_view_group;
      Group emptyViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-id exception.
      return new EmptyListBinding((ConstraintLayout) rootView, emptyDesc, emptyTitle, emptyTrophy,
          emptyViewGroup, list, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
