/*
 * Binds a small layout holding one MvlPrimaryButton and one title TextView under a
 * ConstraintLayout root. The inflate overloads create the tree and defer to bind, which finds both
 * children by id. bind returns a binding only if both exist, otherwise it throws naming the first
 * missing id.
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

public final class PinSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btnWPinSuccessConfirm;

  @NonNull
  public final TextView pinSuccessTitleText;

  private PinSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btnWPinSuccessConfirm, @NonNull TextView pinSuccessTitleText) {
    this.rootView = rootView;
    this.btnWPinSuccessConfirm = btnWPinSuccessConfirm;
    this.pinSuccessTitleText = pinSuccessTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, not parent. Attaching is done
    // separately, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558992, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The button is checked before the title, so if both are missing the error names
    // btnWPinSuccessConfirm. A break leaves the block with id still set for the throw below.
    missingId: {
      id = R.id.btnWPinSuccessConfirm;
      MvlPrimaryButton btnWPinSuccessConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnWPinSuccessConfirm == null) {
        break missingId;
      }

      id = R.id.pinSuccessTitleText;
      TextView pinSuccessTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pinSuccessTitleText == null) {
        break missingId;
      }

      return new PinSuccessBinding((ConstraintLayout) rootView, btnWPinSuccessConfirm,
          pinSuccessTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
