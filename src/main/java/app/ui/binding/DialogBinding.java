/*
 * Holds typed references to the views of the dialog layout. inflate builds the view tree from
 * R.layout.dialog and hands its root to bind. bind looks up each required child by id and passes
 * them all to the private constructor. A binding is therefore only returned with every field
 * filled, and if any child is absent bind throws instead.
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

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class DialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MvlPrimaryButton btnNegative;

  @NonNull
  public final MvlPrimaryButton btnOk;

  @NonNull
  public final MvlPrimaryButton btnPositive;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView supportingText;

  @NonNull
  public final TextView titleText;

  private DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull MvlPrimaryButton btnNegative, @NonNull MvlPrimaryButton btnOk,
      @NonNull MvlPrimaryButton btnPositive, @NonNull TextView emailText,
      @NonNull TextView supportingText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.btnNegative = btnNegative;
    this.btnOk = btnOk;
    this.btnPositive = btnPositive;
    this.emailText = emailText;
    this.supportingText = supportingText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the view tree is built standalone and can be added to
    // a container later through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lets the inflater give the root layout params, and attachment is always
    // false here. The addView below attaches the root instead, so passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view in
    // this order and later lookups are skipped. For example, if bodyText exists but btn_negative
    // does not, the message names btn_negative.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      MvlPrimaryButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MvlPrimaryButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MvlPrimaryButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.supportingText;
      TextView supportingText = ViewBindings.findChildViewById(rootView, id);
      if (supportingText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // ClassCastException, after every child was found.
      return new DialogBinding((ConstraintLayout) rootView, bodyText, btnNegative, btnOk,
          btnPositive, emailText, supportingText, titleText);
    }
    // getResourceName turns the integer id into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
