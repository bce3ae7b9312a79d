package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestExchange;

  @NonNull
  public final View buttonHistory;

  @NonNull
  public final EditText etPointToExchange;

  @NonNull
  public final TextView llDescription;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEstimatedValue;

  @NonNull
  public final TextView tvMvlPoint;

  @NonNull
  public final TextView tvValue;

  private ExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRequestExchange,
      @NonNull View buttonHistory, @NonNull EditText etPointToExchange,
      @NonNull TextView llDescription, @NonNull TextView tvAll, @NonNull TextView tvClear,
      @NonNull TextView tvEstimatedValue, @NonNull TextView tvMvlPoint, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnRequestExchange = btnRequestExchange;
    this.buttonHistory = buttonHistory;
    this.etPointToExchange = etPointToExchange;
    this.llDescription = llDescription;
    this.tvAll = tvAll;
    this.tvClear = tvClear;
    this.tvEstimatedValue = tvEstimatedValue;
    this.tvMvlPoint = tvMvlPoint;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.btnRequestExchange;
      Button btnRequestExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestExchange == null) {
        break missingId;
      }

      id = R.id.buttonHistory;
      View buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.etPointToExchange;
      EditText etPointToExchange = ViewBindings.findChildViewById(rootView, id);
      if (etPointToExchange == null) {
        break missingId;
      }

      id = R.id.llDescription;
      TextView llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvEstimatedValue;
      TextView tvEstimatedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedValue == null) {
        break missingId;
      }

      id = R.id.tvMvlPoint;
      TextView tvMvlPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMvlPoint == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ExchangeBinding((ConstraintLayout) rootView, btnRequestExchange, buttonHistory,
        etPointToExchange, llDescription, tvAll, tvClear, tvEstimatedValue, tvMvlPoint, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
