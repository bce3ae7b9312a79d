/*
 * Wraps the inflated tuk-tuk details registration layout in a binding that exposes only its
 * ConstraintLayout root and looks up no child views. inflate builds the view tree and hands it to
 * bind, which checks the root and casts it, and getRoot returns that root to the host screen.
 */
package databinding;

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

public final class ActivityRegistrationTukTukDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRegistrationTukTukDetailsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationTukTukDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationTukTukDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the layout's root comes back for bind. If attachToParent is
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_registration_tuk_tuk_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationTukTukDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout. No child views are
    // looked up, so this cannot fail on missing content.
    return new ActivityRegistrationTukTukDetailsBinding((ConstraintLayout) rootView);
  }
}
