package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityMvlCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMyMvl;

  @NonNull
  public final TextView tvEstimateCurrency;

  @NonNull
  public final TextView tvEstimateValue;

  @NonNull
  public final TextView tvMvlPoint;

  @NonNull
  public final TextView tvMyMvlCoin;

  @NonNull
  public final TextView tvRequestExchange;

  @NonNull
  public final View viewMvlcoinQuestion;

  private ActivityMvlCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMyMvl, @NonNull TextView tvEstimateCurrency,
      @NonNull TextView tvEstimateValue, @NonNull TextView tvMvlPoint,
      @NonNull TextView tvMyMvlCoin, @NonNull TextView tvRequestExchange,
      @NonNull View viewMvlcoinQuestion) {
    this.rootView = rootView;
    this.layoutMyMvl = layoutMyMvl;
    this.tvEstimateCurrency = tvEstimateCurrency;
    this.tvEstimateValue = tvEstimateValue;
    this.tvMvlPoint = tvMvlPoint;
    this.tvMyMvlCoin = tvMyMvlCoin;
    this.tvRequestExchange = tvRequestExchange;
    this.viewMvlcoinQuestion = viewMvlcoinQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMvlCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMvlCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mvl_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMvlCoinBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.layoutMyMvl;
      LinearLayout layoutMyMvl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyMvl == null) {
        break missingId;
      }

      id = R.id.tvEstimateCurrency;
      TextView tvEstimateCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateCurrency == null) {
        break missingId;
      }

      id = R.id.tvEstimateValue;
      TextView tvEstimateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateValue == null) {
        break missingId;
      }

      id = R.id.tvMvlPoint;
      TextView tvMvlPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMvlPoint == null) {
        break missingId;
      }

      id = R.id.tvMyMvlCoin;
      TextView tvMyMvlCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMvlCoin == null) {
        break missingId;
      }

      id = R.id.tvRequestExchange;
      TextView tvRequestExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestExchange == null) {
        break missingId;
      }

      id = R.id.viewMvlcoinQuestion;
      View viewMvlcoinQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewMvlcoinQuestion == null) {
        break missingId;
      }

      return new ActivityMvlCoinBinding((ConstraintLayout) rootView, layoutMyMvl,
        tvEstimateCurrency, tvEstimateValue, tvMvlPoint, tvMyMvlCoin, tvRequestExchange,
        viewMvlcoinQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
