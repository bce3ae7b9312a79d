/*
 * Binds a layout with a ConstraintLayout root whose only looked-up child is a
 * FragmentContainerView. Both inflate overloads go through bind, and bind throws a
 * NullPointerException naming the container's resource when the container is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeterReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView meterReceiptLayout;

  private MeterReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView meterReceiptLayout) {
    this.rootView = rootView;
    this.meterReceiptLayout = meterReceiptLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeterReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeterReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false yields parent-based layout params for the root while
    // returning the inflated root itself.
    View root = inflater.inflate(2131558490, parent, false);
    // This branch calls addView on parent, so a true flag requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeterReceiptBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = 2131363340;
      FragmentContainerView meterReceiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (meterReceiptLayout == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new MeterReceiptBinding((ConstraintLayout) rootView, meterReceiptLayout);
    }
    // With a single lookup, id here can only hold the container's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
