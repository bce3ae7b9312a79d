/*
 * Binds a top-up amount layout: a ConstraintLayout root, also exposed as topupAmountPopupLayout,
 * holding nested layouts, an account title, a Material text input with its edit field, a confirm
 * button and an alert text. The inflate overloads inflate unattached and call bind. bind looks up
 * seven children by id in a fixed order, reuses the root for the popup field, and throws naming
 * the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class TopupAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountIdTitleText;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The edit field and topupAmountInputLayout are found separately by their own ids, so each must
   * carry its id in the layout; the binding does not derive one from the other.
   */
  @NonNull
  public final TextInputEditText topupAmountEdit;

  @NonNull
  public final TextInputLayout topupAmountInputLayout;

  @NonNull
  public final ConstraintLayout topupAmountLayout;

  @NonNull
  public final ConstraintLayout topupAmountPopupLayout;

  @NonNull
  public final MvlPrimaryButton topupConfirmButton;

  @NonNull
  public final TextView tvTransactionAlert;

  private TopupAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountIdTitleText, @NonNull ConstraintLayout mainLayout,
      @NonNull TextInputEditText topupAmountEdit,
      @NonNull TextInputLayout topupAmountInputLayout,
      @NonNull ConstraintLayout topupAmountLayout,
      @NonNull ConstraintLayout topupAmountPopupLayout,
      @NonNull MvlPrimaryButton topupConfirmButton, @NonNull TextView tvTransactionAlert) {
    this.rootView = rootView;
    this.accountIdTitleText = accountIdTitleText;
    this.mainLayout = mainLayout;
    this.topupAmountEdit = topupAmountEdit;
    this.topupAmountInputLayout = topupAmountInputLayout;
    this.topupAmountLayout = topupAmountLayout;
    this.topupAmountPopupLayout = topupAmountPopupLayout;
    this.topupConfirmButton = topupConfirmButton;
    this.tvTransactionAlert = tvTransactionAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so the returned root is always the
    // inflated view; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131558995, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupAmountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, leaving id on the failing view so the
    // message below names it.
    missingId: {
      id = 2131361921;
      TextView accountIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdTitleText == null) {
        break missingId;
      }

      id = 2131363274;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131364520;
      TextInputEditText topupAmountEdit = ViewBindings.findChildViewById(rootView, id);
      if (topupAmountEdit == null) {
        break missingId;
      }

      id = 2131364521;
      TextInputLayout topupAmountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupAmountInputLayout == null) {
        break missingId;
      }

      id = 2131364522;
      ConstraintLayout topupAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupAmountLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, between two lookups; a root that is not a ConstraintLayout
      // throws ClassCastException here, after the first five lookups have passed but before the
      // confirm button is checked.
      ConstraintLayout topupAmountPopupLayout = (ConstraintLayout) rootView;

      id = 2131364524;
      MvlPrimaryButton topupConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (topupConfirmButton == null) {
        break missingId;
      }

      id = 2131364689;
      TextView tvTransactionAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAlert == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and topupAmountPopupLayout refer
      // to the same object.
      return new TopupAmountBinding((ConstraintLayout) rootView, accountIdTitleText, mainLayout,
          topupAmountEdit, topupAmountInputLayout, topupAmountLayout, topupAmountPopupLayout,
          topupConfirmButton, tvTransactionAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
