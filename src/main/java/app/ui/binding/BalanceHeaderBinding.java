/*
 * Holds typed references to the four child views of a header layout whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and hands it to bind, and bind
 * can also be called directly on an existing tree. bind looks up each required child by id and
 * builds the immutable instance only if all of them are found. Otherwise it raises a
 * NullPointerException naming the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class BalanceHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the view bind was given, not one of the looked-up children.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivAlert;

  public final AppCompatTextView tvBalance;

  public final AppCompatTextView tvGlobalBalance;

  public final AppCompatTextView tvHead;

  private BalanceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAlert, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvGlobalBalance, @NonNull AppCompatTextView tvHead) {
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.tvBalance = tvBalance;
    this.tvGlobalBalance = tvGlobalBalance;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated view itself rather than parent,
    // while a non-null parent still supplies layout params; the view is attached afterwards only
    // on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558743, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves this block, id names
    // the first missing child in the order listed here.
    missingId: {
      id = R.id.iv_alert;
      AppCompatImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_global_balance;
      AppCompatTextView tvGlobalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalBalance == null) {
        break missingId;
      }

      id = R.id.tv_head;
      AppCompatTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      return new BalanceHeaderBinding((ConstraintLayout) rootView, ivAlert, tvBalance,
          tvGlobalBalance, tvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
