/*
 * Binds the activity_registration_dg_baby_seat layout to typed, final fields: two check boxes, a
 * progress header, a Compose remarks view, a save button, a description layout and a text view.
 * inflate creates the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all seven are found; otherwise it throws. The fields are
 * set once in the constructor, so a binding stays tied to the view tree it was made from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlCheckBox;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.ProgressBarHeader;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityRegistrationDgBabySeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlCheckBox babySeatBooster;

  @NonNull
  public final MvlCheckBox babySeatToddler;

  @NonNull
  public final ProgressBarHeader progressBarHeader;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final TextView uploadTypeTV;

  /**
   * Private, so a binding can only come from bind, after every child view has been found non-null.
   */
  private ActivityRegistrationDgBabySeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlCheckBox babySeatBooster, @NonNull MvlCheckBox babySeatToddler,
      @NonNull ProgressBarHeader progressBarHeader, @NonNull ComposeView remarksView,
      @NonNull MvlPrimaryButton saveBtn, @NonNull LinearLayout uploadDescLayout,
      @NonNull TextView uploadTypeTV) {
    this.rootView = rootView;
    this.babySeatBooster = babySeatBooster;
    this.babySeatToddler = babySeatToddler;
    this.progressBarHeader = progressBarHeader;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.uploadDescLayout = uploadDescLayout;
    this.uploadTypeTV = uploadTypeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationDgBabySeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationDgBabySeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's root rather than parent. The
    // parent is passed only so layout params can be built for the root.
    View root = inflater.inflate(R.layout.activity_registration_dg_baby_seat, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationDgBabySeatBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.babySeatBooster;
      // The generic result is cast to the local's type at this assignment. A view of another class
      // with this id throws ClassCastException and does not reach the missing-view path.
      MvlCheckBox babySeatBooster = ViewBindings.findChildViewById(rootView, id);
      if (babySeatBooster == null) {
        break missingId;
      }

      id = R.id.babySeatToddler;
      MvlCheckBox babySeatToddler = ViewBindings.findChildViewById(rootView, id);
      if (babySeatToddler == null) {
        break missingId;
      }

      id = R.id.progressBarHeader;
      ProgressBarHeader progressBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHeader == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.uploadDescLayout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = R.id.uploadTypeTV;
      TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeTV == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast of rootView requires the layout's
      // root to be a ConstraintLayout.
      return new ActivityRegistrationDgBabySeatBinding((ConstraintLayout) rootView, babySeatBooster,
        babySeatToddler, progressBarHeader, remarksView, saveBtn, uploadDescLayout, uploadTypeTV);
    }
    // Example: if only saveBtn is absent, the first four lookups pass, id holds R.id.saveBtn, and
    // the exception message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
