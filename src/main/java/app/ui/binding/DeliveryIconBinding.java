/*
 * Wraps the delivery_icon layout, whose root is a single TextView, behind a typed binding. Both
 * inflate overloads end in bind, which uses the root itself as the text view, so getRoot() and
 * deliveryIconText are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cyvenor.tada.driver.R;

import androidx.viewbinding.ViewBinding;

public final class DeliveryIconBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView deliveryIconText;

  private DeliveryIconBinding(@NonNull TextView rootView, @NonNull TextView deliveryIconText) {
    this.rootView = rootView;
    this.deliveryIconText = deliveryIconText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new view rather than parent. Attaching, if
    // wanted, happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.delivery_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must itself be a TextView, or this cast throws ClassCastException.
    TextView deliveryIconText = (TextView) rootView;

    return new DeliveryIconBinding((TextView) rootView, deliveryIconText);
  }
}
