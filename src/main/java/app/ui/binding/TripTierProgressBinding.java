/*
 * Binds a trip-tier progress layout with a ConstraintLayout root to a progress bar, two text
 * views, a tiers container and a pointer image. Roots come either from the inflate overloads or
 * from a direct call to bind. bind resolves the five children in a fixed order and returns an
 * instance only after every one is found. A missing child stops the lookups and raises a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripTierProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressStart;

  @NonNull
  public final TextView requiredTripNumber;

  /**
   * A LinearLayout container found by ID, so it is one of the root's descendants and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout tiersLayout;

  @NonNull
  public final ImageView upperPointer;

  private TripTierProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressStart,
      @NonNull TextView requiredTripNumber, @NonNull LinearLayout tiersLayout,
      @NonNull ImageView upperPointer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressStart = progressStart;
    this.requiredTripNumber = requiredTripNumber;
    this.tiersLayout = tiersLayout;
    this.upperPointer = upperPointer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripTierProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripTierProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build the root's layout params from it. Attach is false
    // so the inflated root, not parent, is handed to bind.
    View root = inflater.inflate(2131558875, parent, false);
    // parent receives addView here, so this flag may be true only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripTierProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131363920;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363937;
      TextView progressStart = ViewBindings.findChildViewById(rootView, id);
      if (progressStart == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, at any break, it names the view just
      // searched.
      id = 2131364054;
      TextView requiredTripNumber = ViewBindings.findChildViewById(rootView, id);
      if (requiredTripNumber == null) {
        break missingId;
      }

      id = 2131364455;
      LinearLayout tiersLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiersLayout == null) {
        break missingId;
      }

      id = 2131364743;
      ImageView upperPointer = ViewBindings.findChildViewById(rootView, id);
      if (upperPointer == null) {
        break missingId;
      }

      // All five children exist at this point. The cast requires the root to be a ConstraintLayout
      // or throws ClassCastException.
      return new TripTierProgressBinding((ConstraintLayout) rootView, progressBar, progressStart,
          requiredTripNumber, tiersLayout, upperPointer);
    }
    // For example, if the progress bar and both text views are found but the tiers layout is not,
    // id holds the fourth ID and the pointer image is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
