/*
 * Binds a QR-reminder dialog layout with a ConstraintLayout root to its content container, confirm
 * button, image and text. A root can come from either inflate overload or be handed to bind
 * directly. bind resolves the four children in a fixed order and builds the instance only when all
 * are present. Otherwise it throws a NullPointerException naming the resource of the first missing
 * child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class QrRemindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutQrRemindContent;

  @NonNull
  public final MvlPrimaryButton qrRemindConfirmBtn;

  @NonNull
  public final ImageView qrRemindIV;

  @NonNull
  public final TextView qrRemindTV;

  private QrRemindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutQrRemindContent,
      @NonNull MvlPrimaryButton qrRemindConfirmBtn, @NonNull ImageView qrRemindIV,
      @NonNull TextView qrRemindTV) {
    this.rootView = rootView;
    this.layoutQrRemindContent = layoutQrRemindContent;
    this.qrRemindConfirmBtn = qrRemindConfirmBtn;
    this.qrRemindIV = qrRemindIV;
    this.qrRemindTV = qrRemindTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while deferring the attach means the root's layout params come from parent,
    // and the inflated view itself is returned.
    View root = inflater.inflate(2131558551, parent, false);
    // addView is invoked on parent here, so attachToParent may be true only when parent is
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrRemindDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131363159;
      ConstraintLayout layoutQrRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrRemindContent == null) {
        break missingId;
      }

      id = 2131363956;
      MvlPrimaryButton qrRemindConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrRemindConfirmBtn == null) {
        break missingId;
      }

      id = 2131363957;
      ImageView qrRemindIV = ViewBindings.findChildViewById(rootView, id);
      if (qrRemindIV == null) {
        break missingId;
      }

      id = 2131363958;
      TextView qrRemindTV = ViewBindings.findChildViewById(rootView, id);
      if (qrRemindTV == null) {
        break missingId;
      }

      // Reached after all four lookups succeed. The cast requires a ConstraintLayout root.
      return new QrRemindDialogBinding((ConstraintLayout) rootView, layoutQrRemindContent,
          qrRemindConfirmBtn, qrRemindIV, qrRemindTV);
    }
    // id names the failed lookup: if the content layout and confirm button exist but the image
    // does not, the message names the third ID and the text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
