/*
 * Binds the wallet_transfer_amount layout to a ConstraintLayout root with three tab layouts, two
 * indicator views, a Material text input and its layout, a confirm button, a delete image and four
 * text labels. inflate builds the tree and hands it to bind. bind resolves fifteen child IDs in a
 * fixed order and reuses the root as transferAmountPopupLayout. Binding succeeds only if every one
 * of those children exists; otherwise a NullPointerException names the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

/**
 * View binding for the wallet_transfer_amount layout.
 */
public final class WalletTransferAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountIdTitleText;

  /**
   * Typed as a plain View, so callers get only generic View methods such as visibility or
   * background; the same holds for instantIndicator.
   */
  @NonNull
  public final View achIndicator;

  @NonNull
  public final TextInputLayout amountTransferLayout;

  @NonNull
  public final MvlPrimaryButton btnWTransferConfirm;

  @NonNull
  public final ConstraintLayout clWTransferAmount;

  @NonNull
  public final ImageView deleteButton;

  /**
   * A TextInputEditText; the binding does no validation or conversion of the entered amount.
   */
  @NonNull
  public final TextInputEditText edtAmountTransfer;

  @NonNull
  public final View instantIndicator;

  /**
   * llAchTab, llInstantTab and llStripTab are separate LinearLayouts. The binding sets no
   * listeners on them and links them to nothing, including the indicator views.
   */
  @NonNull
  public final LinearLayout llAchTab;

  @NonNull
  public final LinearLayout llInstantTab;

  @NonNull
  public final LinearLayout llStripTab;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Same object as rootView, set by casting rather than by a lookup, so it is never checked as a
   * missing view.
   */
  @NonNull
  public final ConstraintLayout transferAmountPopupLayout;

  @NonNull
  public final TextView tvTransactionAlert;

  @NonNull
  public final TextView tvWTransferAll;

  @NonNull
  public final TextView tvWTransferPhoneReceived;

  /**
   * Only bind calls this private constructor, and only after every view has been found, so no
   * field is ever null.
   */
  private WalletTransferAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountIdTitleText, @NonNull View achIndicator,
      @NonNull TextInputLayout amountTransferLayout,
      @NonNull MvlPrimaryButton btnWTransferConfirm,
      @NonNull ConstraintLayout clWTransferAmount, @NonNull ImageView deleteButton,
      @NonNull TextInputEditText edtAmountTransfer, @NonNull View instantIndicator,
      @NonNull LinearLayout llAchTab, @NonNull LinearLayout llInstantTab,
      @NonNull LinearLayout llStripTab, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout transferAmountPopupLayout,
      @NonNull TextView tvTransactionAlert, @NonNull TextView tvWTransferAll,
      @NonNull TextView tvWTransferPhoneReceived) {
    this.rootView = rootView;
    this.accountIdTitleText = accountIdTitleText;
    this.achIndicator = achIndicator;
    this.amountTransferLayout = amountTransferLayout;
    this.btnWTransferConfirm = btnWTransferConfirm;
    this.clWTransferAmount = clWTransferAmount;
    this.deleteButton = deleteButton;
    this.edtAmountTransfer = edtAmountTransfer;
    this.instantIndicator = instantIndicator;
    this.llAchTab = llAchTab;
    this.llInstantTab = llInstantTab;
    this.llStripTab = llStripTab;
    this.mainLayout = mainLayout;
    this.transferAmountPopupLayout = transferAmountPopupLayout;
    this.tvTransactionAlert = tvTransactionAlert;
    this.tvWTransferAll = tvWTransferAll;
    this.tvWTransferPhoneReceived = tvWTransferPhoneReceived;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTransferAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTransferAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterward when asked, so bind always gets the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_transfer_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTransferAmountBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id on the child that was not found. For
    // example, with ll_strip_tab absent, id equals R.id.ll_strip_tab, the ten lookups before it
    // have succeeded, and the exception names ll_strip_tab.
    missingId: {
      id = R.id.account_id_title_text;
      TextView accountIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdTitleText == null) {
        break missingId;
      }

      id = R.id.ach_indicator;
      View achIndicator = ViewBindings.findChildViewById(rootView, id);
      if (achIndicator == null) {
        break missingId;
      }

      id = R.id.amountTransferLayout;
      TextInputLayout amountTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountTransferLayout == null) {
        break missingId;
      }

      id = R.id.btnWTransferConfirm;
      MvlPrimaryButton btnWTransferConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnWTransferConfirm == null) {
        break missingId;
      }

      id = R.id.clWTransferAmount;
      ConstraintLayout clWTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (clWTransferAmount == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edtAmountTransfer;
      TextInputEditText edtAmountTransfer = ViewBindings.findChildViewById(rootView, id);
      if (edtAmountTransfer == null) {
        break missingId;
      }

      id = R.id.instant_indicator;
      View instantIndicator = ViewBindings.findChildViewById(rootView, id);
      if (instantIndicator == null) {
        break missingId;
      }

      id = R.id.ll_ach_tab;
      LinearLayout llAchTab = ViewBindings.findChildViewById(rootView, id);
      if (llAchTab == null) {
        break missingId;
      }

      id = R.id.ll_instant_tab;
      LinearLayout llInstantTab = ViewBindings.findChildViewById(rootView, id);
      if (llInstantTab == null) {
        break missingId;
      }

      id = R.id.ll_strip_tab;
      LinearLayout llStripTab = ViewBindings.findChildViewById(rootView, id);
      if (llStripTab == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root is reused here. id still holds R.id.mainLayout, but the next step overwrites it
      // before any further lookup, so error messages stay accurate.
      ConstraintLayout transferAmountPopupLayout = (ConstraintLayout) rootView;

      id = R.id.tv_transaction_alert;
      TextView tvTransactionAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAlert == null) {
        break missingId;
      }

      id = R.id.tvWTransferAll;
      TextView tvWTransferAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWTransferAll == null) {
        break missingId;
      }

      id = R.id.tvWTransferPhoneReceived;
      TextView tvWTransferPhoneReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvWTransferPhoneReceived == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. rootView and transferAmountPopupLayout
      // arrive as the same ConstraintLayout, and the cast throws ClassCastException if the root
      // element is another type.
      return new WalletTransferAmountBinding((ConstraintLayout) rootView, accountIdTitleText,
          achIndicator, amountTransferLayout, btnWTransferConfirm, clWTransferAmount,
          deleteButton, edtAmountTransfer, instantIndicator, llAchTab, llInstantTab,
          llStripTab, mainLayout, transferAmountPopupLayout, tvTransactionAlert, tvWTransferAll,
          tvWTransferPhoneReceived);
    }
    // getResourceName maps the remembered numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
