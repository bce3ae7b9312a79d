/*
 * Binds a fare breakdown layout: a breakdown container, a close button, a divider, a liability
 * LinearLayout, and title, total label and total fare texts. inflate creates the tree from a
 * layout resource and calls bind. bind first treats the root itself as backgroundLayout and then
 * finds the seven children by id. A missing child ends the search with a NullPointerException
 * carrying that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class FareBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * root view.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout breakdownView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Held as a plain View because the binding needs nothing beyond View from it.
   */
  @NonNull
  public final View divider;

  /**
   * Only the container reference is held here; any rows inside it are added or read by callers.
   */
  @NonNull
  public final LinearLayout liabilityLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalFareText;

  @NonNull
  public final TextView totalLabelText;

  private FareBreakdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ConstraintLayout breakdownView,
      @NonNull ImageView closeButton, @NonNull View divider, @NonNull LinearLayout liabilityLayout,
      @NonNull TextView titleText, @NonNull TextView totalFareText,
      @NonNull TextView totalLabelText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.breakdownView = breakdownView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.liabilityLayout = liabilityLayout;
    this.titleText = titleText;
    this.totalFareText = totalFareText;
    this.totalLabelText = totalLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. addView attaches the view afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558950, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareBreakdownBinding bind(@NonNull View rootView) {
    int id;

    // The root layout doubles as the background layout.
    ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

    // The children are checked in field order, and `id` records each one before its search. If
    // only divider and titleText were missing, divider would be the one named.
    missingId: {
      id = R.id.breakdownView;
      ConstraintLayout breakdownView = ViewBindings.findChildViewById(rootView, id);
      if (breakdownView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.liabilityLayout;
      LinearLayout liabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (liabilityLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalFareText;
      TextView totalFareText = ViewBindings.findChildViewById(rootView, id);
      if (totalFareText == null) {
        break missingId;
      }

      id = R.id.totalLabelText;
      TextView totalLabelText = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelText == null) {
        break missingId;
      }

      // rootView and backgroundLayout are the same reference, passed twice so that each field is
      // set.
      return new FareBreakdownBinding((ConstraintLayout) rootView, backgroundLayout, breakdownView,
          closeButton, divider, liabilityLayout, titleText, totalFareText, totalLabelText);
    }
    // The resource name is resolved only on this failure path, which keeps the lookup cost off
    // successful binds.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
