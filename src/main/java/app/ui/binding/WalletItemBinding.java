/*
 * Holds typed references to a layout of six TextViews, two nested ConstraintLayouts and a plain
 * View, plus the root ConstraintLayout, which is exposed twice: through getRoot and as
 * walletItemLayout. bind looks up nine children by id in order and stops at the first missing one,
 * while walletItemLayout needs no lookup. inflate creates the view tree and passes its root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ConstraintLayout innerAmountLayout;

  @NonNull
  public final TextView itemAmountText;

  @NonNull
  public final TextView itemDateText;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView itemStatusText;

  @NonNull
  public final TextView labelTada;

  @NonNull
  public final TextView reservesAmountText;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View underlineView;

  /**
   * Same object as rootView, so changes made through either reference apply to the one root.
   */
  @NonNull
  public final ConstraintLayout walletItemLayout;

  /**
   * Argument order must match the call in bind; swapping two arguments of the same type would
   * still compile.
   */
  private WalletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout descLayout, @NonNull ConstraintLayout innerAmountLayout,
      @NonNull TextView itemAmountText, @NonNull TextView itemDateText,
      @NonNull TextView itemNameText, @NonNull TextView itemStatusText,
      @NonNull TextView labelTada, @NonNull TextView reservesAmountText,
      @NonNull View underlineView, @NonNull ConstraintLayout walletItemLayout) {
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.innerAmountLayout = innerAmountLayout;
    this.itemAmountText = itemAmountText;
    this.itemDateText = itemDateText;
    this.itemNameText = itemNameText;
    this.itemStatusText = itemStatusText;
    this.labelTada = labelTada;
    this.reservesAmountText = reservesAmountText;
    this.underlineView = underlineView;
    this.walletItemLayout = walletItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only informs the root's layout parameters; addView below attaches it when
    // attachToParent is true, and bind then runs on the same root either way.
    View root = inflater.inflate(2131558813, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.descLayout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.innerAmountLayout;
      ConstraintLayout innerAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerAmountLayout == null) {
        break missingId;
      }

      id = R.id.itemAmountText;
      TextView itemAmountText = ViewBindings.findChildViewById(rootView, id);
      if (itemAmountText == null) {
        break missingId;
      }

      id = R.id.itemDateText;
      TextView itemDateText = ViewBindings.findChildViewById(rootView, id);
      if (itemDateText == null) {
        break missingId;
      }

      id = R.id.itemNameText;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.itemStatusText;
      TextView itemStatusText = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusText == null) {
        break missingId;
      }

      id = R.id.labelTada;
      TextView labelTada = ViewBindings.findChildViewById(rootView, id);
      if (labelTada == null) {
        break missingId;
      }

      id = R.id.reservesAmountText;
      TextView reservesAmountText = ViewBindings.findChildViewById(rootView, id);
      if (reservesAmountText == null) {
        break missingId;
      }

      id = R.id.underlineView;
      // Last lookup; if it fails, id names underlineView, and a root with all nine children
      // present goes on to the cast and constructor.
      View underlineView = ViewBindings.findChildViewById(rootView, id);
      if (underlineView == null) {
        break missingId;
      }

      // The root view itself is the wallet item layout.
      ConstraintLayout walletItemLayout = (ConstraintLayout) rootView;

      // This cast and the one just above apply to the same root, so a root that is not a
      // ConstraintLayout throws at the first one and this line is never reached.
      return new WalletItemBinding((ConstraintLayout) rootView, descLayout, innerAmountLayout,
          itemAmountText, itemDateText, itemNameText, itemStatusText, labelTada,
          reservesAmountText, underlineView, walletItemLayout);
    }
    // Example: with itemDateText missing, descLayout, innerAmountLayout and itemAmountText were
    // found, id holds R.id.itemDateText and the exception names it; the root cast is never
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
