/*
 * Binds a receipt dialog layout: a ConstraintLayout root holding a close button image and a
 * DialogReceiptView. Callers go through inflate, or pass an existing root to bind, which finds
 * both children before building the object and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.custom.DialogReceiptView;

public final class ReceiptDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final DialogReceiptView totalFareReceiptView;

  private ReceiptDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull DialogReceiptView totalFareReceiptView) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.totalFareReceiptView = totalFareReceiptView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReceiptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and the layout params on the XML root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the inflated root; attachToParent is then
    // handled by hand, which needs a non-null parent.
    View root = inflater.inflate(2131558989, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.totalFareReceiptView;
      // Typed as DialogReceiptView, so a view with this ID but of a different class fails with
      // ClassCastException on this assignment.
      DialogReceiptView totalFareReceiptView = ViewBindings.findChildViewById(rootView, id);
      if (totalFareReceiptView == null) {
        break missingId;
      }

      return new ReceiptDialogBinding((ConstraintLayout) rootView, closeButton,
          totalFareReceiptView);
    }
    // id is still the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
