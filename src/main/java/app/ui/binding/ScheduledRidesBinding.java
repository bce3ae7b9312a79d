/*
 * Binds a layout rooted in a ConstraintLayout that holds a TextView, a RecyclerView and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves the three children by id in order and builds the instance only when all are found;
 * otherwise it throws a NullPointerException naming the first missing resource.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class ScheduledRidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView scheduledRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ScheduledRidesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull RecyclerView scheduledRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.scheduledRecyclerView = scheduledRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root returned is the inflated view itself, which bind
    // needs; attaching is done separately.
    View root = inflater.inflate(2131558708, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledRidesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still pointing at the missing view.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.scheduled_recycler_view;
      RecyclerView scheduledRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type throws
      // ClassCastException.
      return new ScheduledRidesBinding((ConstraintLayout) rootView, emptyText,
          scheduledRecyclerView, swipeRefreshLayout);
    }
    // With every child except swipe_refresh_layout present, the first two lookups pass and the
    // message ends in id/swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
