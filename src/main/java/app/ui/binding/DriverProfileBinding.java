/*
 * Gives typed access to the ten child views of a driver profile layout and to its ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up each child by id in a fixed order and
 * passes them all, with the root, to the private constructor. When a lookup finds nothing, the
 * sequence stops and a NullPointerException naming that id is thrown, so a binding object exists
 * only when every listed view was found. The root must be a ConstraintLayout, because bind casts
 * it before constructing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class DriverProfileBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which meets the ViewBinding contract while returning
   * the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptanceRatioText;

  @NonNull
  public final TextView cancelRatioText;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView profileIV;

  @NonNull
  public final RelativeLayout profileImageLayout;

  @NonNull
  public final ImageView profilePlusIV;

  @NonNull
  public final ProgressBar profileProgress;

  @NonNull
  public final ImageView rateIcn;

  @NonNull
  public final TextView rateTV;

  /**
   * A Guideline is still a View with an id, so it is found and required like the visible children.
   */
  @NonNull
  public final Guideline rightGuideline;

  private DriverProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptanceRatioText, @NonNull TextView cancelRatioText,
      @NonNull TextView nameTV, @NonNull ImageView profileIV,
      @NonNull RelativeLayout profileImageLayout, @NonNull ImageView profilePlusIV,
      @NonNull ProgressBar profileProgress, @NonNull ImageView rateIcn, @NonNull TextView rateTV,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.acceptanceRatioText = acceptanceRatioText;
    this.cancelRatioText = cancelRatioText;
    this.nameTV = nameTV;
    this.profileIV = profileIV;
    this.profileImageLayout = profileImageLayout;
    this.profilePlusIV = profilePlusIV;
    this.profileProgress = profileProgress;
    this.rateIcn = rateIcn;
    this.rateTV = rateTV;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * parent; the caller places it in a hierarchy.
   */
  @NonNull
  public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so root is the inflated
    // layout itself, not the parent that LayoutInflater returns when it attaches; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(2131558683, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DriverProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each step stores the id before searching the root's descendants and breaks out on null, so
    // the reported view is the first absent one in this order.
    missingId: {
      id = R.id.acceptanceRatioText;
      TextView acceptanceRatioText = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceRatioText == null) {
        break missingId;
      }

      id = R.id.cancelRatioText;
      TextView cancelRatioText = ViewBindings.findChildViewById(rootView, id);
      if (cancelRatioText == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.profileIV;
      ImageView profileIV = ViewBindings.findChildViewById(rootView, id);
      if (profileIV == null) {
        break missingId;
      }

      id = R.id.profileImageLayout;
      RelativeLayout profileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = R.id.profilePlusIV;
      ImageView profilePlusIV = ViewBindings.findChildViewById(rootView, id);
      if (profilePlusIV == null) {
        break missingId;
      }

      id = R.id.profileProgress;
      ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      id = R.id.rateIcn;
      ImageView rateIcn = ViewBindings.findChildViewById(rootView, id);
      if (rateIcn == null) {
        break missingId;
      }

      id = R.id.rateTV;
      TextView rateTV = ViewBindings.findChildViewById(rootView, id);
      if (rateTV == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DriverProfileBinding((ConstraintLayout) rootView, acceptanceRatioText,
          cancelRatioText, nameTV, profileIV, profileImageLayout, profilePlusIV, profileProgress,
          rateIcn, rateTV, rightGuideline);
    }
    // getResourceName gives the full package:type/entry form; for example, if the first two
    // lookups succeed and nameTV is absent, id holds R.id.nameTV and the message ends in
    // ":id/nameTV".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a mismatched layout must catch NullPointerException, not a
    // resources exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
