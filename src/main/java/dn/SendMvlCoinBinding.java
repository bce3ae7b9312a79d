package dn;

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

public final class SendMvlCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etCoinToSend;

  @NonNull
  public final EditText etRecipientAddress;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvMvlCoin;

  @NonNull
  public final TextView tvTransactionFee;

  private SendMvlCoinBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etCoinToSend, @NonNull EditText etRecipientAddress, @NonNull TextView tvAll,
      @NonNull TextView tvClear, @NonNull TextView tvMvlCoin, @NonNull TextView tvTransactionFee) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etCoinToSend = etCoinToSend;
    this.etRecipientAddress = etRecipientAddress;
    this.tvAll = tvAll;
    this.tvClear = tvClear;
    this.tvMvlCoin = tvMvlCoin;
    this.tvTransactionFee = tvTransactionFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMvlCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMvlCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_mvl_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMvlCoinBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etCoinToSend;
      EditText etCoinToSend = ViewBindings.findChildViewById(rootView, id);
      if (etCoinToSend == null) {
        break missingId;
      }

      id = R.id.etRecipientAddress;
      EditText etRecipientAddress = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientAddress == null) {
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

      id = R.id.tvMvlCoin;
      TextView tvMvlCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMvlCoin == null) {
        break missingId;
      }

      id = R.id.tvTransactionFee;
      TextView tvTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionFee == null) {
        break missingId;
      }

      return new SendMvlCoinBinding((ConstraintLayout) rootView, btnSend, etCoinToSend,
        etRecipientAddress, tvAll, tvClear, tvMvlCoin, tvTransactionFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
