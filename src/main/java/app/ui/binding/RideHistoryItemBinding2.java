/*
 * Binds the ride_history_item layout: amount, date and ride-count text views under a
 * ConstraintLayout root. inflate creates the tree and bind resolves the three text views by ID.
 * itemLayout is not looked up; it is the root itself. The first text view that is missing makes
 * bind throw with its resource name.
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

public final class RideHistoryItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView ridesCountText;

  private RideHistoryItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView ridesCountText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.itemLayout = itemLayout;
    this.ridesCountText = ridesCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHistoryItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideHistoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root unattached; it is added to parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ride_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideHistoryItemBinding2 bind(@NonNull View rootView) {
    // The lookup order is amount_text, date_text, rides_count_text. For example, a tree with only
    // amount_text reports date_text, the first lookup that fails.
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // itemLayout is the same object as rootView and getRoot(), so anything set on it applies to
      // the root itself. The cast throws ClassCastException for a root of another type.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.rides_count_text;
      TextView ridesCountText = ViewBindings.findChildViewById(rootView, id);
      if (ridesCountText == null) {
        break missingId;
      }

      return new RideHistoryItemBinding2((ConstraintLayout) rootView, amountText, dateText,
          itemLayout, ridesCountText);
    }
    // This line is reached only by a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
