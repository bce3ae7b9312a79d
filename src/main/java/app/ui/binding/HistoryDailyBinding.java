/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView, a HistoryDateControlView and a
 * TextView, and exposes each as a non-null field. inflate creates the view tree and hands its root
 * to bind, which finds the three children by id and throws naming the first one that is absent.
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
import io.cyvenor.tada.driver.ui.component.HistoryDateControlView;

public final class HistoryDailyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dailyRecyclerView;

  @NonNull
  public final HistoryDateControlView dateControlView;

  @NonNull
  public final TextView emptyText;

  private HistoryDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dailyRecyclerView, @NonNull HistoryDateControlView dateControlView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.dailyRecyclerView = dailyRecyclerView;
    this.dateControlView = dateControlView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attach false. The optional addView
    // below does the attaching, so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(2131558691, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDailyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the order dailyRecyclerView, dateControlView, emptyText. If both
    // dateControlView and emptyText are missing, only dateControlView is named, because the first
    // failed check leaves the block.
    missingId: {
      id = R.id.dailyRecyclerView;
      RecyclerView dailyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyRecyclerView == null) {
        break missingId;
      }

      id = R.id.dateControlView;
      HistoryDateControlView dateControlView = ViewBindings.findChildViewById(rootView, id);
      if (dateControlView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Every child has been found by now, yet the root cast can still throw ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new HistoryDailyBinding((ConstraintLayout) rootView, dailyRecyclerView,
          dateControlView, emptyText);
    }
    // id holds the last id that was set, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
