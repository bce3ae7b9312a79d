/*
 * Binds the fragment_payment_processing layout, exposing two MvlPrimaryButton views, an
 * AppCompatTextView, help title and description texts, a LoadingProgressBar, a nested
 * ConstraintLayout and an included toolbar. inflate builds the tree from that layout and passes
 * the root to bind. bind finds each child by id in a fixed order, wraps the toolbar include in a
 * ToolbarBinding, and throws a NullPointerException naming the first id it cannot resolve. The
 * resulting object only holds references and has no behavior of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.LoadingProgressBar;

public final class PaymentProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btnCheck;

  @NonNull
  public final MvlPrimaryButton btnCollectCash;

  /**
   * Declared as AppCompatTextView, so the generic lookup in bind casts to that type; a different
   * view class at this id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatTextView btnPaymentProcessing;

  @NonNull
  public final TextView helpDesc;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final LoadingProgressBar loadingIcon;

  /**
   * A descendant distinct from the root: findChildViewById searches only the root's children and
   * their subtrees, never the root itself.
   */
  @NonNull
  public final ConstraintLayout paymentProcessingLayout;

  private PaymentProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btnCheck, @NonNull MvlPrimaryButton btnCollectCash,
      @NonNull AppCompatTextView btnPaymentProcessing, @NonNull TextView helpDesc,
      @NonNull TextView helpTitle, @NonNull ToolbarBinding includeToolbar,
      @NonNull LoadingProgressBar loadingIcon,
      @NonNull ConstraintLayout paymentProcessingLayout) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnCollectCash = btnCollectCash;
    this.btnPaymentProcessing = btnPaymentProcessing;
    this.helpDesc = helpDesc;
    this.helpTitle = helpTitle;
    this.includeToolbar = includeToolbar;
    this.loadingIcon = loadingIcon;
    this.paymentProcessingLayout = paymentProcessingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the new root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_payment_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCheck;
      MvlPrimaryButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnCollectCash;
      MvlPrimaryButton btnCollectCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectCash == null) {
        break missingId;
      }

      id = R.id.btnPaymentProcessing;
      AppCompatTextView btnPaymentProcessing = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentProcessing == null) {
        break missingId;
      }

      id = R.id.help_desc;
      TextView helpDesc = ViewBindings.findChildViewById(rootView, id);
      if (helpDesc == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Found as a plain View and then handed to ToolbarBinding.bind; a missing include is
      // reported through the shared throw, while errors raised inside ToolbarBinding.bind
      // propagate as they are.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.loading_icon;
      LoadingProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.paymentProcessingLayout;
      ConstraintLayout paymentProcessingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessingLayout == null) {
        break missingId;
      }

      return new PaymentProcessingBinding((ConstraintLayout) rootView, btnCheck, btnCollectCash,
          btnPaymentProcessing, helpDesc, helpTitle, binding_includeToolbar, loadingIcon,
          paymentProcessingLayout);
    }
    // id holds the id being looked up when the break fired, so the message names that one view;
    // ids after it in the order are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
