/*
 * Binds a small layout of a profile ImageView and a time TextView under a ConstraintLayout root.
 * inflate creates the tree and delegates to bind, which finds the two children by id and throws
 * with the id's name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RiderLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView riderLocationProfileImage;

  @NonNull
  public final TextView riderLocationTimeText;

  private RiderLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView riderLocationProfileImage, @NonNull TextView riderLocationTimeText) {
    this.rootView = rootView;
    this.riderLocationProfileImage = riderLocationProfileImage;
    this.riderLocationTimeText = riderLocationTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked, and bind receives the
    // same root either way.
    View root = inflater.inflate(2131558959, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderLocationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names this one.
      id = R.id.rider_location_profile_image;
      ImageView riderLocationProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (riderLocationProfileImage == null) {
        break missingId;
      }

      id = R.id.rider_location_time_text;
      TextView riderLocationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (riderLocationTimeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException even
      // though both children were found.
      return new RiderLocationBinding((ConstraintLayout) rootView, riderLocationProfileImage,
          riderLocationTimeText);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
