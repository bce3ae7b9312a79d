/*
 * Binds a cancel-options layout with a ConstraintLayout root to typed references to an image
 * button, a primary button and a RecyclerView. Both inflate overloads end in bind, and bind can
 * also take a root inflated elsewhere. bind resolves every child before it builds the instance, so
 * a returned object never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class CancelOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final MvlPrimaryButton completeButton;

  @NonNull
  public final RecyclerView rvCancelOptions;

  private CancelOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull MvlPrimaryButton completeButton, @NonNull RecyclerView rvCancelOptions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.completeButton = completeButton;
    this.rvCancelOptions = rvCancelOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while still returning the inflated root instead of parent.
    View root = inflater.inflate(2131558644, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362132;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131362372;
      MvlPrimaryButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = 2131364122;
      RecyclerView rvCancelOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvCancelOptions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CancelOptionsBinding((ConstraintLayout) rootView, btnCancel, completeButton,
          rvCancelOptions);
    }
    // This line is reached only through a break. id still holds the ID that failed: if the image
    // button is found but the primary button is not, the message names the second ID and the
    // RecyclerView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
