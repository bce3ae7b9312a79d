package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class IncentiveHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyIncentiveContainer;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView incentiveList;

  @NonNull
  public final TextView mvlPointText;

  @NonNull
  public final TextView mvlTokenText;

  private IncentiveHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyIncentiveContainer, @NonNull Button filterButton,
      @NonNull LinearLayout filterLayout, @NonNull RecyclerView incentiveList,
      @NonNull TextView mvlPointText, @NonNull TextView mvlTokenText) {
    this.rootView = rootView;
    this.emptyIncentiveContainer = emptyIncentiveContainer;
    this.filterButton = filterButton;
    this.filterLayout = filterLayout;
    this.incentiveList = incentiveList;
    this.mvlPointText = mvlPointText;
    this.mvlTokenText = mvlTokenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncentiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncentiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.incentive_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncentiveHistoryBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.emptyIncentiveContainer;
      LinearLayout emptyIncentiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyIncentiveContainer == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.incentiveList;
      RecyclerView incentiveList = ViewBindings.findChildViewById(rootView, id);
      if (incentiveList == null) {
        break missingId;
      }

      id = R.id.mvlPointText;
      TextView mvlPointText = ViewBindings.findChildViewById(rootView, id);
      if (mvlPointText == null) {
        break missingId;
      }

      id = R.id.mvlTokenText;
      TextView mvlTokenText = ViewBindings.findChildViewById(rootView, id);
      if (mvlTokenText == null) {
        break missingId;
      }

      return new IncentiveHistoryBinding((ConstraintLayout) rootView, emptyIncentiveContainer,
        filterButton, filterLayout, incentiveList, mvlPointText, mvlTokenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
