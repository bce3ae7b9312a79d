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

public final class MvlCoinHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyHistoryText;

  @NonNull
  public final RecyclerView listHistoryCoin;

  private MvlCoinHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyHistoryText, @NonNull RecyclerView listHistoryCoin) {
    this.rootView = rootView;
    this.emptyHistoryText = emptyHistoryText;
    this.listHistoryCoin = listHistoryCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvlCoinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvlCoinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mvl_coin_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvlCoinHistoryBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.emptyHistoryText;
      TextView emptyHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryText == null) {
        break missingId;
      }

      id = R.id.listHistoryCoin;
      RecyclerView listHistoryCoin = ViewBindings.findChildViewById(rootView, id);
      if (listHistoryCoin == null) {
        break missingId;
      }

      return new MvlCoinHistoryBinding((ConstraintLayout) rootView, emptyHistoryText,
        listHistoryCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
