/*
 * Binds the views of a layout that offers two choices, a delivery button and a warehouse button,
 * under a title. inflate creates the view tree from a layout resource and hands its root to bind.
 * bind resolves deliveryButton, title and warehouseButton in that order and either returns a
 * binding with those final references or throws a NullPointerException naming the first id not
 * found.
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
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class DeliveryOptionBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MvlPrimaryButton deliveryButton;

   @NonNull
   public final TextView title;

   @NonNull
   public final MvlPrimaryButton warehouseButton;

   /**
    * Only bind calls this, after each of the three lookups has returned non-null.
    */
   private DeliveryOptionBinding(@NonNull ConstraintLayout rootView,
         @NonNull MvlPrimaryButton deliveryButton, @NonNull TextView title,
         @NonNull MvlPrimaryButton warehouseButton) {
      this.rootView = rootView;
      this.deliveryButton = deliveryButton;
      this.title = title;
      this.warehouseButton = warehouseButton;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params but is not attached by the inflater. Attaching happens
      // through addView, which requires a non-null parent whenever attachToParent is true.
      View root = inflater.inflate(2131558656, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DeliveryOptionBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run in a fixed order, and `id` is updated before each one. If deliveryButton
      // exists but title does not, title's id is reported and warehouseButton is never searched.
      missingId: {
        id = R.id.deliveryButton;
        MvlPrimaryButton deliveryButton = ViewBindings.findChildViewById(rootView, id);
        if (deliveryButton == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.warehouseButton;
        MvlPrimaryButton warehouseButton = ViewBindings.findChildViewById(rootView, id);
        if (warehouseButton == null) {
          break missingId;
        }

        // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
        // lookups have passed.
        return new DeliveryOptionBinding((ConstraintLayout) rootView, deliveryButton, title,
            warehouseButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
