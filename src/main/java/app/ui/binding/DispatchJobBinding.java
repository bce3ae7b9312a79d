/*
 * Collects the five required child views of one layout, among them an accept Button and three
 * TextViews, into final fields for callers. inflate inflates the layout and hands its root to
 * bind. bind looks up each view by id, in the same order as the fields, and stops at the first one
 * that is absent. No static state exists, so each call to bind does a fresh lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DispatchJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonTimerLayout;

  @NonNull
  public final Button dispatchJobAcceptButton;

  @NonNull
  public final TextView dispatchJobContentText;

  @NonNull
  public final TextView dispatchJobTimerText;

  @NonNull
  public final TextView dispatchJobTitle;

  private DispatchJobBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonTimerLayout, @NonNull Button dispatchJobAcceptButton,
      @NonNull TextView dispatchJobContentText, @NonNull TextView dispatchJobTimerText,
      @NonNull TextView dispatchJobTitle) {
    this.rootView = rootView;
    this.buttonTimerLayout = buttonTimerLayout;
    this.dispatchJobAcceptButton = dispatchJobAcceptButton;
    this.dispatchJobContentText = dispatchJobContentText;
    this.dispatchJobTimerText = dispatchJobTimerText;
    this.dispatchJobTitle = dispatchJobTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, so bind receives this layout's
    // own root; parent still shapes the root's layout params. If attachToParent is true and parent
    // is null, addView throws.
    View root = inflater.inflate(2131558695, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchJobBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A null lookup breaks here to the throw below while id still names that view. The lookups
    // after it are not tried, so only the first absent id, in the order below, is reported.
    missingId: {
      id = R.id.buttonTimerLayout;
      ConstraintLayout buttonTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimerLayout == null) {
        break missingId;
      }

      id = R.id.dispatchJobAcceptButton;
      Button dispatchJobAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (dispatchJobAcceptButton == null) {
        break missingId;
      }

      id = R.id.dispatchJobContentText;
      TextView dispatchJobContentText = ViewBindings.findChildViewById(rootView, id);
      if (dispatchJobContentText == null) {
        break missingId;
      }

      id = R.id.dispatchJobTimerText;
      TextView dispatchJobTimerText = ViewBindings.findChildViewById(rootView, id);
      if (dispatchJobTimerText == null) {
        break missingId;
      }

      id = R.id.dispatchJobTitle;
      TextView dispatchJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (dispatchJobTitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null views, and the cast needs a
      // ConstraintLayout root.
      return new DispatchJobBinding((ConstraintLayout) rootView, buttonTimerLayout,
          dispatchJobAcceptButton, dispatchJobContentText, dispatchJobTimerText, dispatchJobTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
