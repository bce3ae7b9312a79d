/*
 * Binds a ConstraintLayout-rooted dialog layout to typed fields for two buttons and two text
 * views; one button is the project-specific MvlPrimaryButton. inflate creates the tree and passes
 * it to bind. bind checks every child in a fixed order and either returns a fully populated
 * instance or throws. Because the constructor is private and only called after all checks pass, no
 * field of a constructed instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ConfirmDialogBinding4 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnNegative;

  public final MvlPrimaryButton btnPositive;

  public final TextView message;

  public final TextView title;

  private ConfirmDialogBinding4(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull MvlPrimaryButton btnPositive,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated view because attachToRoot is false; attaching happens
    // next, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131558658, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_negative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but another class fails with ClassCastException rather than the
      // missing-view error.
      MvlPrimaryButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConfirmDialogBinding4((ConstraintLayout) rootView, btnNegative, btnPositive,
          message, title);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name, so a missing btn_negative gives a message ending in id/btn_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
