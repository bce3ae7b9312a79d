/*
 * Binds a layout whose root ConstraintLayout holds a confirm button, several text and image views,
 * a RecyclerView, a MeterReceiptView and an included toolbar. bind looks up each child by id in
 * field order and wraps the toolbar child in its own ToolbarBinding. It throws on the first id not
 * found, then constructs the binding. inflate builds the tree and calls bind, optionally adding
 * the root to a parent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.MeterReceiptView;

public final class PaymentMethodBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btnConfirm;

  @NonNull
  public final TextView discountNoticeText;

  /**
   * Nested binding created by ToolbarBinding.bind over the child found under include_toolbar, so
   * its fields are resolved inside that child.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivPaymentMethod;

  @NonNull
  public final MeterReceiptView llReceiptItem;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView unpaidText;

  private PaymentMethodBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btnConfirm, @NonNull TextView discountNoticeText,
      @NonNull ToolbarBinding includeToolbar, @NonNull ImageView ivPaymentMethod,
      @NonNull MeterReceiptView llReceiptItem, @NonNull RecyclerView rvPaymentMethod,
      @NonNull TextView tvHeader, @NonNull TextView unpaidText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.discountNoticeText = discountNoticeText;
    this.includeToolbar = includeToolbar;
    this.ivPaymentMethod = ivPaymentMethod;
    this.llReceiptItem = llReceiptItem;
    this.rvPaymentMethod = rvPaymentMethod;
    this.tvHeader = tvHeader;
    this.unpaidText = unpaidText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given; the parent only supplies layout
    // params, and attaching happens below when requested.
    View root = inflater.inflate(2131558492, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in field order; the exception names the first one absent from the tree.
   */
  @NonNull
  public static PaymentMethodBinding3 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MvlPrimaryButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.discount_notice_text;
      TextView discountNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (discountNoticeText == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only passed to ToolbarBinding.bind, not stored
      // directly.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before the later lookups, so an exception from the nested bind propagates immediately
      // and iv_payment_method onward are never checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.iv_payment_method;
      ImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ll_receipt_item;
      MeterReceiptView llReceiptItem = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptItem == null) {
        break missingId;
      }

      id = R.id.rv_payment_method;
      RecyclerView rvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.unpaid_text;
      TextView unpaidText = ViewBindings.findChildViewById(rootView, id);
      if (unpaidText == null) {
        break missingId;
      }

      // The root is cast only here, once every child is found; a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new PaymentMethodBinding3((ConstraintLayout) rootView, btnConfirm, discountNoticeText,
          binding_includeToolbar, ivPaymentMethod, llReceiptItem, rvPaymentMethod, tvHeader,
          unpaidText);
    }
    // id still holds the id of the failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
