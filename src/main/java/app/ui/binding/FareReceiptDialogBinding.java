/*
 * Binds the fare_receipt_dialog layout, whose ConstraintLayout root holds a LinearLayout for the
 * fare list, a divider, a header and two total text views. inflate builds the tree and bind
 * resolves each required child by ID before calling the private constructor. receiptContainer is
 * not looked up; it is the root itself. The first child that cannot be found makes bind throw with
 * that child's resource name.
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

public final class FareReceiptDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dialogFareListLayout;

  @NonNull
  public final ConstraintLayout receiptContainer;

  @NonNull
  public final View receiptDivider;

  @NonNull
  public final TextView receiptHeader;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalTitleText;

  private FareReceiptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dialogFareListLayout, @NonNull ConstraintLayout receiptContainer,
      @NonNull View receiptDivider, @NonNull TextView receiptHeader, @NonNull TextView totalText,
      @NonNull TextView totalTitleText) {
    this.rootView = rootView;
    this.dialogFareListLayout = dialogFareListLayout;
    this.receiptContainer = receiptContainer;
    this.receiptDivider = receiptDivider;
    this.receiptHeader = receiptHeader;
    this.totalText = totalText;
    this.totalTitleText = totalTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareReceiptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareReceiptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot false gives the root layout parameters from parent without
    // adding it. Adding happens next, and only on request; a null parent combined with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fare_receipt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareReceiptDialogBinding bind(@NonNull View rootView) {
    // Lookups run in the order dialog_fare_list_layout, receipt_divider, receipt_header,
    // total_text, total_title_text. If receipt_header and total_text are both absent, only
    // receipt_header is reported, because the break leaves the block at the first failure.
    int id;
    missingId: {
      id = R.id.dialog_fare_list_layout;
      // The result is assigned to a LinearLayout, so a view with this ID but another class fails
      // with ClassCastException rather than a null check.
      LinearLayout dialogFareListLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogFareListLayout == null) {
        break missingId;
      }

      // receiptContainer is the same object as rootView, cast without a lookup. It cannot be
      // missing, but a root of another type throws ClassCastException.
      ConstraintLayout receiptContainer = (ConstraintLayout) rootView;

      id = R.id.receipt_divider;
      // The divider is typed as plain View, so a view of any class with this ID is accepted.
      View receiptDivider = ViewBindings.findChildViewById(rootView, id);
      if (receiptDivider == null) {
        break missingId;
      }

      id = R.id.receipt_header;
      TextView receiptHeader = ViewBindings.findChildViewById(rootView, id);
      if (receiptHeader == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.total_title_text;
      TextView totalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleText == null) {
        break missingId;
      }

      return new FareReceiptDialogBinding((ConstraintLayout) rootView, dialogFareListLayout,
          receiptContainer, receiptDivider, receiptHeader, totalText, totalTitleText);
    }
    // This line runs only after a break, turning id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
