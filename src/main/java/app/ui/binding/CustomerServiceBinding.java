/*
 * Holds typed references to the customer_service layout's views under a ConstraintLayout root:
 * title, body and service-center texts, a copy text, a confirm button and a ConstraintLayout
 * Group. The inflate overloads produce the root from that layout and pass it to bind. bind
 * resolves the seven children in declaration order and constructs the binding only if every one is
 * found. The first missing id stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class CustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView csCenterText;

  /**
   * A ConstraintLayout Group holds references to other views by id rather than containing them as
   * children, yet it is still required and looked up like the rest.
   */
  @NonNull
  public final Group csInfoGroup;

  @NonNull
  public final TextView labelCsCenter;

  @NonNull
  public final TextView titleText;

  private CustomerServiceBinding(@NonNull ConstraintLayout root, @NonNull TextView bodyText,
      @NonNull MvlPrimaryButton confirmButton, @NonNull TextView copyButton,
      @NonNull TextView csCenterText, @NonNull Group csInfoGroup, @NonNull TextView labelCsCenter,
      @NonNull TextView titleText) {
    this.root = root;
    this.bodyText = bodyText;
    this.confirmButton = confirmButton;
    this.copyButton = copyButton;
    this.csCenterText = csCenterText;
    this.csInfoGroup = csInfoGroup;
    this.labelCsCenter = labelCsCenter;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is a separate
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so each call reports only one
      // missing view.
      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.cs_center_text;
      TextView csCenterText = ViewBindings.findChildViewById(rootView, id);
      if (csCenterText == null) {
        break missingId;
      }

      id = R.id.cs_info_group;
      Group csInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (csInfoGroup == null) {
        break missingId;
      }

      id = R.id.label_cs_center;
      TextView labelCsCenter = ViewBindings.findChildViewById(rootView, id);
      if (labelCsCenter == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CustomerServiceBinding((ConstraintLayout) rootView, bodyText, confirmButton,
          copyButton, csCenterText, csInfoGroup, labelCsCenter, titleText);
    }
    // For example, with cs_info_group absent the break leaves id at R.id.cs_info_group, and
    // getResourceName yields a name ending in id/cs_info_group for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
