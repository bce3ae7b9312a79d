/*
 * Holds typed references to the select_payment layout under a ConstraintLayout root: title and
 * message texts, a LinearLayout of payment methods and a primary button. The inflate overloads
 * produce the root and call bind. bind checks the four children in order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first one missing.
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
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class SelectPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView messageText;

  /**
   * Typed only as a LinearLayout; any children it holds are not bound here.
   */
  @NonNull
  public final LinearLayout selectPaymentMethodView;

  @NonNull
  public final MvlPrimaryButton senderNotAvailablePayButton;

  @NonNull
  public final TextView titleText;

  private SelectPaymentBinding(@NonNull ConstraintLayout root, @NonNull TextView messageText,
      @NonNull LinearLayout selectPaymentMethodView,
      @NonNull MvlPrimaryButton senderNotAvailablePayButton, @NonNull TextView titleText) {
    this.root = root;
    this.messageText = messageText;
    this.selectPaymentMethodView = selectPaymentMethodView;
    this.senderNotAvailablePayButton = senderNotAvailablePayButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params only, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.select_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in field order with message_text first, so a missing message hides any later
      // missing ids from the error.
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.selectPaymentMethodView;
      LinearLayout selectPaymentMethodView = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodView == null) {
        break missingId;
      }

      id = R.id.senderNotAvailablePayButton;
      MvlPrimaryButton senderNotAvailablePayButton = ViewBindings.findChildViewById(rootView, id);
      if (senderNotAvailablePayButton == null) {
        break missingId;
      }

      // title_text is also an id in customer_service; here it is searched only under this root, so
      // the other layout does not satisfy it.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SelectPaymentBinding((ConstraintLayout) rootView, messageText,
          selectPaymentMethodView, senderNotAvailablePayButton, titleText);
    }
    // For example, if senderNotAvailablePayButton is absent, id still equals that constant and
    // title_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
