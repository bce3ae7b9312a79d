/*
 * Binds a price row whose root ConstraintLayout also serves as its container, with name, price and
 * onlyPriceText texts. inflate creates the row from a layout resource, optionally attaches it, and
 * calls bind. bind resolves the three texts in order and either returns a binding or throws a
 * NullPointerException naming the first missing id.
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

public final class PriceItemBinding2 implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Refers to the same object as rootView, so work done through either field acts on the same
    * root view.
    */
   @NonNull
   public final ConstraintLayout container;

   @NonNull
   public final TextView name;

   @NonNull
   public final TextView onlyPriceText;

   @NonNull
   public final TextView price;

   private PriceItemBinding2(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout container, @NonNull TextView name, @NonNull TextView onlyPriceText,
       @NonNull TextView price) {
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
   public static PriceItemBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PriceItemBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params only. addView then attaches the row, which needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(2131558807, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PriceItemBinding2 bind(@NonNull View rootView) {
      // The root layout doubles as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      int id;
      // The order is name, onlyPriceText, price, and `id` is set before each search. If
      // onlyPriceText and price were both missing, onlyPriceText is the one reported.
      missingId: {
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

        // rootView and container are one reference, passed twice so that both fields are set.
        return new PriceItemBinding2((ConstraintLayout) rootView, container, name, onlyPriceText,
            price);
      }
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
   }
}
