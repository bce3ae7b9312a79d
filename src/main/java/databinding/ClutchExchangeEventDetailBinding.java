package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.CustomWebView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ClutchExchangeEventDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView claimableAmount;

  @NonNull
  public final Button goToClaimButton;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final TextView mvlPrice;

  @NonNull
  public final CustomWebView webView;

  private ClutchExchangeEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView claimableAmount, @NonNull Button goToClaimButton,
      @NonNull Button historyButton, @NonNull TextView mvlPrice, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.claimableAmount = claimableAmount;
    this.goToClaimButton = goToClaimButton;
    this.historyButton = historyButton;
    this.mvlPrice = mvlPrice;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClutchExchangeEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClutchExchangeEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clutch_exchange_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClutchExchangeEventDetailBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.claimableAmount;
      TextView claimableAmount = ViewBindings.findChildViewById(rootView, id);
      if (claimableAmount == null) {
        break missingId;
      }

      id = R.id.goToClaimButton;
      Button goToClaimButton = ViewBindings.findChildViewById(rootView, id);
      if (goToClaimButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.mvlPrice;
      TextView mvlPrice = ViewBindings.findChildViewById(rootView, id);
      if (mvlPrice == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ClutchExchangeEventDetailBinding((ConstraintLayout) rootView, claimableAmount,
        goToClaimButton, historyButton, mvlPrice, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
