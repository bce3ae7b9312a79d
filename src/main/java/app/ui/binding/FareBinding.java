/*
 * Inflates the fare layout and binds its two text views, the fare value and its title, under a
 * ConstraintLayout root. Callers either inflate, which runs the inflater and then bind, or call
 * bind on an existing view. bind checks fare_text before fare_title_text and throws, naming the
 * first one that is absent.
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

public final class FareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView fareTitleText;

  private FareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fareText,
      @NonNull TextView fareTitleText) {
    this.rootView = rootView;
    this.fareText = fareText;
    this.fareTitleText = fareTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from that parent while
    // the returned view stays the inflated root. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fare_text;
      TextView fareText = ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      id = R.id.fare_title_text;
      TextView fareTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fareTitleText == null) {
        break missingId;
      }

      return new FareBinding((ConstraintLayout) rootView, fareText, fareTitleText);
    }
    // If fare_text is missing, the message names it even when fare_title_text is also absent,
    // because the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
