/*
 * Binds a dialog layout holding btnClose, a MvlPrimaryButton, and llReceiptItem, a
 * MeterReceiptView, under a ConstraintLayout root. inflate creates the view tree and hands its
 * root to bind. bind resolves both children by id, btnClose first, and throws an exception naming
 * the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.MeterReceiptView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiptDialogBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btnClose;

  @NonNull
  public final MeterReceiptView llReceiptItem;

  private ReceiptDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btnClose, @NonNull MeterReceiptView llReceiptItem) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llReceiptItem = llReceiptItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, which is what bind must receive.
    // Attaching to parent happens afterwards, and only when the caller asks for it.
    View root = inflater.inflate(2131558697, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptDialogBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      MvlPrimaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.llReceiptItem;
      // findChildViewById infers its type from the variable it is assigned to. A view with this id
      // but of another class therefore fails with ClassCastException instead of returning null.
      MeterReceiptView llReceiptItem = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptItem == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before
      // any class mismatch of the root.
      return new ReceiptDialogBinding2((ConstraintLayout) rootView, btnClose, llReceiptItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
