/*
 * Wraps the views of the address_item layout in one object, made either by inflating the layout or
 * by binding a view tree that already exists. Both inflate overloads end in bind, which looks up
 * four required children by id under a ConstraintLayout root and passes them to the private
 * constructor. An instance therefore only exists once every required view has been found;
 * otherwise bind throws.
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

import io.cyvenor.tada.driver.ui.custom.DeliveryStatusTypeIcon;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressItemBinding2 implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; it is the very view that was handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final DeliveryStatusTypeIcon deliveryStatusTypeIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button selectButton;

  private AddressItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull DeliveryStatusTypeIcon deliveryStatusTypeIcon, @NonNull TextView nameText,
      @NonNull Button selectButton) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.deliveryStatusTypeIcon = deliveryStatusTypeIcon;
    this.nameText = nameText;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets matching layout params; attaching
    // is left to the addView call below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.deliveryStatusTypeIcon;
      DeliveryStatusTypeIcon deliveryStatusTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusTypeIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectButton;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout,
      // even if all four children were found.
      return new AddressItemBinding2((ConstraintLayout) rootView, addressText,
          deliveryStatusTypeIcon, nameText, selectButton);
    }
    // Reached only through a break, so id still holds the first lookup that returned null; for
    // example, with addressText and the icon present but nameText absent, the message names
    // R.id.nameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
