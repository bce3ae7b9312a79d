/*
 * Holds typed references to the views of one inflated layout: a check box, two text views, two
 * inner ConstraintLayouts and a RecyclerView. Callers either call inflate, which builds the view
 * tree and passes its root to bind, or pass an already inflated root to bind directly. bind looks
 * up each child by id once and throws if any is absent. The constructor is private and only bind
 * calls it, so every instance has all fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlCheckBox;

public final class AddOnOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlCheckBox addToCheckBox;

  @NonNull
  public final ConstraintLayout addToLayout;

  @NonNull
  public final TextView addToText;

  /**
   * Not looked up as a child: bind assigns the root itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout additionalFareContainer;

  @NonNull
  public final ConstraintLayout keyInLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView optionRecyclerView;

  private AddOnOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlCheckBox addToCheckBox, @NonNull ConstraintLayout addToLayout,
      @NonNull TextView addToText, @NonNull ConstraintLayout additionalFareContainer,
      @NonNull ConstraintLayout keyInLayout, @NonNull TextView labelText,
      @NonNull RecyclerView optionRecyclerView) {
    this.rootView = rootView;
    this.addToCheckBox = addToCheckBox;
    this.addToLayout = addToLayout;
    this.addToText = addToText;
    this.additionalFareContainer = additionalFareContainer;
    this.keyInLayout = keyInLayout;
    this.labelText = labelText;
    this.optionRecyclerView = optionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOnOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Attaching happens in the next step, and it calls addView on parent,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558606, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOnOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step sets id before its lookup, so when a check fails and breaks out of this block, id
    // still names the view that was not found. Only the first absent view in this order is
    // reported.
    missingId: {
      id = R.id.addToCheckBox;
      MvlCheckBox addToCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addToCheckBox == null) {
        break missingId;
      }

      id = R.id.addToLayout;
      ConstraintLayout addToLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToLayout == null) {
        break missingId;
      }

      id = R.id.addToText;
      TextView addToText = ViewBindings.findChildViewById(rootView, id);
      if (addToText == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the container that is the root itself comes
      // from a cast. The cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      ConstraintLayout additionalFareContainer = (ConstraintLayout) rootView;

      id = R.id.keyInLayout;
      ConstraintLayout keyInLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyInLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.optionRecyclerView;
      RecyclerView optionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionRecyclerView == null) {
        break missingId;
      }

      return new AddOnOptionBinding((ConstraintLayout) rootView, addToCheckBox, addToLayout,
          addToText, additionalFareContainer, keyInLayout, labelText, optionRecyclerView);
    }
    // Reached only through a break. getResourceName returns the full name; a missing addToText
    // gives a message ending in <package>:id/addToText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
