/*
 * Binds a registration spinner row: inflate builds the view tree, and bind resolves three required
 * children by id and stores them with the root, cast to ConstraintLayout, in a new instance. A
 * missing child ends bind with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.FieldHeader;

public final class RegistrationSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView arrowBtn;

  @NonNull
  public final AppCompatSpinner registrationSpinner;

  @NonNull
  public final FieldHeader registrationSpinnerLabel;

  /**
   * Same object as root: bind casts rootView to ConstraintLayout for both, so rootLayout is a
   * public reference to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private RegistrationSpinnerBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView arrowBtn, @NonNull AppCompatSpinner registrationSpinner,
      @NonNull FieldHeader registrationSpinnerLabel, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.arrowBtn = arrowBtn;
    this.registrationSpinner = registrationSpinner;
    this.registrationSpinnerLabel = registrationSpinnerLabel;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegistrationSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the next step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558838, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSpinnerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow_btn;
      AppCompatImageView arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }

      id = R.id.registration_spinner;
      AppCompatSpinner registrationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (registrationSpinner == null) {
        break missingId;
      }

      id = R.id.registration_spinner_label;
      // Declared as FieldHeader; a view of another class under registration_spinner_label makes
      // this assignment throw ClassCastException.
      FieldHeader registrationSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationSpinnerLabel == null) {
        break missingId;
      }

      // The root needs no lookup: it is cast directly, so no id is recorded for it, and a root
      // that is not a ConstraintLayout fails with ClassCastException rather than the missing-view
      // message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new RegistrationSpinnerBinding((ConstraintLayout) rootView, arrowBtn,
          registrationSpinner, registrationSpinnerLabel, rootLayout);
    }
    // Reached only through a break, so id is one of the three looked-up ids, for example
    // R.id.arrow_btn when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
