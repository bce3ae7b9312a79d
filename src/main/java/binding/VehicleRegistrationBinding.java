/*
 * Wraps the root of the vehicle_registration layout in a view binding that has no child fields, so
 * getRoot is its only accessor. Inflating goes through bind, which throws on a null view and casts
 * the root to ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.cyvenor.tada.driver.R;
import java.lang.NullPointerException;
import java.lang.Override;

public final class VehicleRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VehicleRegistrationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent set, the root is added by hand after an unattached inflate, so bind
    // still gets the layout root itself.
    View root = inflater.inflate(R.layout.vehicle_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRegistrationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VehicleRegistrationBinding((ConstraintLayout) rootView);
  }
}
