package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

public final class ActivityMvlIncentiveReformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final TextView claimableAmount;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final TextView mvlPrice;

  @NonNull
  public final TextView noteDesc;

  private ActivityMvlIncentiveReformBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button claimButton, @NonNull TextView claimableAmount,
      @NonNull ImageButton closeButton, @NonNull Button historyButton, @NonNull TextView mvlPrice,
      @NonNull TextView noteDesc) {
    this.rootView = rootView;
    this.claimButton = claimButton;
    this.claimableAmount = claimableAmount;
    this.closeButton = closeButton;
    this.historyButton = historyButton;
    this.mvlPrice = mvlPrice;
    this.noteDesc = noteDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMvlIncentiveReformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMvlIncentiveReformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mvl_incentive_reform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMvlIncentiveReformBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.claimButton;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.claimableAmount;
      TextView claimableAmount = ViewBindings.findChildViewById(rootView, id);
      if (claimableAmount == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.noteDesc;
      TextView noteDesc = ViewBindings.findChildViewById(rootView, id);
      if (noteDesc == null) {
        break missingId;
      }

      return new ActivityMvlIncentiveReformBinding((ConstraintLayout) rootView, claimButton,
        claimableAmount, closeButton, historyButton, mvlPrice, noteDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
