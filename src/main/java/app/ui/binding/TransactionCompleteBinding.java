/*
 * Binds the transaction_complete layout, a ConstraintLayout root. It holds text views for the
 * title, amount, account number, channel and transaction date, plus an image, a confirm
 * MvlPrimaryButton, two dividers, a Group and two Guidelines. inflate builds the tree and passes
 * its root to bind. bind looks up all fifteen children by ID in the order of the fields, and the
 * first one missing ends the method with an exception carrying its resource name. When every
 * lookup succeeds, the private constructor stores each view once in a final field, so the binding
 * remains tied to that single tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class TransactionCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final TextView accountNumberTitleText;

  @NonNull
  public final TextView amountText;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references.
   * Changing this field's visibility therefore affects those views, not only the Group.
   */
  @NonNull
  public final Group channelNameDependentGroup;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView channelTitleText;

  @NonNull
  public final ImageView completeImage;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Guidelines are not drawn; they only give positions that other views in the layout are
   * constrained to. They are exposed here like any other child.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView transactionDateText;

  @NonNull
  public final TextView transactionDateTitleText;

  /**
   * Ten parameters are TextView or View. If two of them are swapped at a call site, the code still
   * compiles, but a field ends up bound to the wrong view, so the arguments in bind must follow
   * this order exactly.
   */
  private TransactionCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNumberText, @NonNull TextView accountNumberTitleText,
      @NonNull TextView amountText, @NonNull Group channelNameDependentGroup,
      @NonNull TextView channelText, @NonNull TextView channelTitleText,
      @NonNull ImageView completeImage, @NonNull MvlPrimaryButton confirmButton,
      @NonNull View divider1, @NonNull View divider2, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull TextView titleText,
      @NonNull TextView transactionDateText, @NonNull TextView transactionDateTitleText) {
    this.rootView = rootView;
    this.accountNumberText = accountNumberText;
    this.accountNumberTitleText = accountNumberTitleText;
    this.amountText = amountText;
    this.channelNameDependentGroup = channelNameDependentGroup;
    this.channelText = channelText;
    this.channelTitleText = channelTitleText;
    this.completeImage = completeImage;
    this.confirmButton = confirmButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.titleText = titleText;
    this.transactionDateText = transactionDateText;
    this.transactionDateTitleText = transactionDateTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; it is added to parent afterwards only when attachToParent
    // is true. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.transaction_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionCompleteBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried. When the first missing view triggers a break, id names
    // it; for example, if both complete_image and gl_end are absent, complete_image is reported.
    int id;
    missingId: {
      id = R.id.account_number_text;
      TextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = R.id.account_number_title_text;
      TextView accountNumberTitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTitleText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.channel_name_dependent_group;
      // The Group is a child view of the layout, so it is found by ID like any other child and is
      // equally required.
      Group channelNameDependentGroup = ViewBindings.findChildViewById(rootView, id);
      if (channelNameDependentGroup == null) {
        break missingId;
      }

      id = R.id.channel_text;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.channel_title_text;
      TextView channelTitleText = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleText == null) {
        break missingId;
      }

      id = R.id.complete_image;
      ImageView completeImage = ViewBindings.findChildViewById(rootView, id);
      if (completeImage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // Both dividers are typed as plain View, so a view of any class with these IDs is accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.gl_end;
      // Each Guideline is cast on assignment, so a view with this ID that is not a Guideline
      // throws ClassCastException.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.transaction_date_text;
      TextView transactionDateText = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateText == null) {
        break missingId;
      }

      id = R.id.transaction_date_title_text;
      TextView transactionDateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateTitleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      return new TransactionCompleteBinding((ConstraintLayout) rootView, accountNumberText,
          accountNumberTitleText, amountText, channelNameDependentGroup, channelText,
          channelTitleText, completeImage, confirmButton, divider1, divider2, glEnd, glStart,
          titleText, transactionDateText, transactionDateTitleText);
    }
    // This line is reached only after a break, and it turns the numeric ID into a resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
