/*
 * Wraps a layout rooted in a ConstraintLayout that holds two text views, and hands out typed
 * references to them. Callers either inflate the amount_label layout through one of the inflate
 * overloads or pass an existing view to bind. Both paths end in bind, which resolves both children
 * once, so later code reads fields instead of searching the view tree.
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

public final class AmountLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textLabel;

  /**
   * Private, so an instance can only come from bind, which has already confirmed that every
   * argument is non-null.
   */
  private AmountLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textAmount,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.textAmount = textAmount;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself rather than the parent, so bind
    // receives the layout's own root. The parent is still passed so that its layout parameters
    // apply.
    View root = inflater.inflate(R.layout.amount_label, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountLabelBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    missingId: {
      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new AmountLabelBinding((ConstraintLayout) rootView, textAmount, textLabel);
    }
    // Reached only through a break. If text_label is absent, id still holds R.id.text_label, and
    // getResourceName yields its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
