/*
 * Binds a small layout whose ConstraintLayout root holds two text views, and exposes that root
 * both through getRoot and as clField. inflate creates the views and delegates to bind, which
 * throws a NullPointerException naming the first text view it cannot find.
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

public final class FareFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it from the root instead of from a lookup.
   */
  @NonNull
  public final ConstraintLayout clField;

  @NonNull
  public final TextView tvRideFare;

  @NonNull
  public final TextView tvRideFareLabel;

  private FareFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clField,
      @NonNull TextView tvRideFare, @NonNull TextView tvRideFareLabel) {
    this.rootView = rootView;
    this.clField = clField;
    this.tvRideFare = tvRideFare;
    this.tvRideFareLabel = tvRideFareLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. The view is attached separately below so
    // that the inflated root is what reaches bind.
    View root = inflater.inflate(2131558607, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check. No break may come before the first id
      // assignment, since the failure path reads id.
      ConstraintLayout clField = (ConstraintLayout) rootView;

      id = R.id.tvRideFare;
      TextView tvRideFare = ViewBindings.findChildViewById(rootView, id);
      if (tvRideFare == null) {
        break missingId;
      }

      id = R.id.tvRideFareLabel;
      TextView tvRideFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRideFareLabel == null) {
        break missingId;
      }

      // Both text lookups succeeded. The root is passed twice, once as rootView and once as
      // clField.
      return new FareFieldBinding((ConstraintLayout) rootView, clField, tvRideFare,
          tvRideFareLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
