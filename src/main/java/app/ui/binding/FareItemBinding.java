/*
 * Binds the fare item layout, whose root is the additional fare container, to typed fields for its
 * currency, label and value texts and a key-in layout. inflate creates the tree and calls bind.
 * bind casts the root, then checks the four child ids in order and throws on the first missing
 * one, naming it. All fields are final and non-null once the binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the layout's root, the same object returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout additionalFareContainer;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final ConstraintLayout keyInLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * The constructor is private, so instances exist only after bind has confirmed that all four
   * children are present.
   */
  private FareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout additionalFareContainer, @NonNull TextView currencyText,
      @NonNull ConstraintLayout keyInLayout, @NonNull TextView labelText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.additionalFareContainer = additionalFareContainer;
    this.currencyText = currencyText;
    this.keyInLayout = keyInLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while leaving it
    // detached; the attach step below needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException even before the children are checked.
      ConstraintLayout additionalFareContainer = (ConstraintLayout) rootView;

      // Lookups run in a fixed order: currencyText, keyInLayout, labelText, valueText. For
      // example, if only labelText is missing, the first two pass, the block exits at labelText,
      // and valueText is never examined.
      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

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

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new FareItemBinding((ConstraintLayout) rootView, additionalFareContainer, currencyText,
          keyInLayout, labelText, valueText);
    }
    // Reached only by a break, with id still set to the failed lookup; getResourceName converts it
    // to the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
