/*
 * Binds a layout of a MvlPrimaryButton, a nested ConstraintLayout, a LinearLayout and seven text
 * views. inflate inflates the layout resource and hands the root to bind. bind looks up the ten
 * children one by one in a fixed order, keeping the id of the current lookup. It either builds the
 * binding or throws a NullPointerException carrying the resource name of the first missing id.
 */
package app.ui.binding;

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
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ConfirmAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btConfirm;

  /**
   * Looked up among the root's children by id, unlike rootView, which is the inflated root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressText;

  @NonNull
  public final TextView tvLabelTotalDistance;

  @NonNull
  public final TextView tvLabelUpdatedFare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvUpdatedFare;

  /**
   * Only bind calls this, once all ten lookups have returned non-null views.
   */
  private ConfirmAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btConfirm, @NonNull ConstraintLayout container,
      @NonNull LinearLayout llAddress, @NonNull TextView tvAddressName,
      @NonNull TextView tvAddressText, @NonNull TextView tvLabelTotalDistance,
      @NonNull TextView tvLabelUpdatedFare, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvUpdatedFare) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.container = container;
    this.llAddress = llAddress;
    this.tvAddressName = tvAddressName;
    this.tvAddressText = tvAddressText;
    this.tvLabelTotalDistance = tvLabelTotalDistance;
    this.tvLabelUpdatedFare = tvLabelUpdatedFare;
    this.tvTitle = tvTitle;
    this.tvTotalDistance = tvTotalDistance;
    this.tvUpdatedFare = tvUpdatedFare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated view. When attachToParent is set, addView attaches
    // it, and parent must then be non-null.
    View root = inflater.inflate(2131558649, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // The ten lookups run in a fixed order, and the first null breaks out. Later views are never
    // searched, so only one id is reported even if several are missing.
    missingId: {
      id = R.id.btConfirm;
      MvlPrimaryButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_text;
      TextView tvAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressText == null) {
        break missingId;
      }

      id = R.id.tv_label_total_distance;
      TextView tvLabelTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_label_updated_fare;
      TextView tvLabelUpdatedFare = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUpdatedFare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_updated_fare;
      TextView tvUpdatedFare = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedFare == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout;
      // no lookup is needed for it.
      return new ConfirmAddressBinding((ConstraintLayout) rootView, btConfirm, container, llAddress,
          tvAddressName, tvAddressText, tvLabelTotalDistance, tvLabelUpdatedFare, tvTitle,
          tvTotalDistance, tvUpdatedFare);
    }
    // id holds the value assigned just before the failed lookup. For example, it holds the
    // tv_title id when the seven views before it were found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
