package databinding;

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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyIncentiveText;

  @NonNull
  public final RecyclerView listIncentive;

  private ActivityExchangeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyIncentiveText, @NonNull RecyclerView listIncentive) {
    this.rootView = rootView;
    this.emptyIncentiveText = emptyIncentiveText;
    this.listIncentive = listIncentive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeHistoryBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.emptyIncentiveText;
      TextView emptyIncentiveText = ViewBindings.findChildViewById(rootView, id);
      if (emptyIncentiveText == null) {
        break missingId;
      }

      id = R.id.listIncentive;
      RecyclerView listIncentive = ViewBindings.findChildViewById(rootView, id);
      if (listIncentive == null) {
        break missingId;
      }

      return new ActivityExchangeHistoryBinding((ConstraintLayout) rootView, emptyIncentiveText,
        listIncentive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
