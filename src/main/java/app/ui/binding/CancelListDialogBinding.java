/*
 * Inflates or wraps the cancel list dialog layout and holds typed references to its list, close
 * button and confirm button. Both inflate overloads end in bind. bind looks each child up by id in
 * a fixed order and builds the holder only when all three are found. Otherwise it throws a
 * NullPointerException naming the first absent id, so a caller gets either a complete binding or
 * none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cancelRecyclerView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  private CancelListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cancelRecyclerView, @NonNull ImageButton closeButton,
      @NonNull MvlPrimaryButton confirmButton) {
    this.rootView = rootView;
    this.cancelRecyclerView = cancelRecyclerView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent. Attaching is left to the explicit addView below, so it happens only when asked
    // for.
    View root = inflater.inflate(R.layout.cancel_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelListDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set, so only the first missing
    // view in this order is reported. For example, with both close_button and confirm_button
    // absent, the message names close_button.
    missingId: {
      id = R.id.cancel_recycler_view;
      RecyclerView cancelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecyclerView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new CancelListDialogBinding((ConstraintLayout) rootView, cancelRecyclerView,
          closeButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
