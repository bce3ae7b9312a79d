/*
 * Binds a small ConstraintLayout-rooted row layout to a name text, a price text, a second price
 * text and the root itself. inflate builds the tree and passes it to bind. bind requires all three
 * text children and returns an immutable instance, or throws naming the first missing one.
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

public final class PriceItemBinding4 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it is public while rootView stays behind getRoot.
   */
  public final ConstraintLayout container;

  public final TextView name;

  public final TextView onlyPriceText;

  public final TextView price;

  private PriceItemBinding4(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView name, @NonNull TextView onlyPriceText, @NonNull TextView price) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.onlyPriceText = onlyPriceText;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558809, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceItemBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container comes from the root by cast, not by id lookup, so it can never be missing; a
      // root of another type throws ClassCastException here, before any child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.onlyPriceText;
      TextView onlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (onlyPriceText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new PriceItemBinding4((ConstraintLayout) rootView, container, name, onlyPriceText,
          price);
    }
    // id holds the lookup that failed; for example, when name and onlyPriceText exist but price
    // does not, the message ends in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
