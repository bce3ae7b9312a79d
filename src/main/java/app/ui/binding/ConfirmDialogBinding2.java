/*
 * Binds the confirm_dialog layout: a ConstraintLayout root holding one MvlPrimaryButton under the
 * confirmButton id. inflate creates the view and hands it to bind. bind checks for the button and
 * throws a NullPointerException naming the id when it is absent. Only bind calls the private
 * constructor, so a returned binding always has both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ConfirmDialogBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  private ConfirmDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller has to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding2 bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.confirmButton;
      // The result is cast to MvlPrimaryButton on assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new ConfirmDialogBinding2((ConstraintLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
