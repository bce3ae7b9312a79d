/*
 * Holds the thirteen views of the registration_car_detail layout together with its
 * ConstraintLayout root. inflate inflates the layout without attaching, optionally adds it to
 * parent, then calls bind. bind resolves each child by id in declaration order and stops at the
 * first miss. On success it passes all references to the private constructor. On a miss it throws
 * NullPointerException naming the absent view, so a returned binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.ProgressBarHeader;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Final with a private constructor; instances come only from bind, after all thirteen lookups have
 * succeeded.
 */
public final class RegistrationCarDetailBinding implements ViewBinding {
  /**
   * Private, and read through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RegistrationSpinner carColourSpinner;

  @NonNull
  public final LinearLayout carImageUploadBtnLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final LinearLayout carModelContainer;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final RegistrationSpinner carSeatsNumberSpinner;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final LinearLayout manufactureLayoutBottom;

  @NonNull
  public final LinearLayout manufactureLayoutTop;

  @NonNull
  public final MvlLabelEditText plateNoET;

  @NonNull
  public final ProgressBarHeader progressBarHeader;

  /**
   * Held like the other references; this class sets no content on the ComposeView.
   */
  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  /**
   * Assigns the references without checks of its own; null rejection and type checks have already
   * happened in bind.
   */
  private RegistrationCarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegistrationSpinner carColourSpinner, @NonNull LinearLayout carImageUploadBtnLayout,
      @NonNull MvlLabelEditText carMakerET, @NonNull LinearLayout carModelContainer,
      @NonNull MvlLabelEditText carModelET, @NonNull RegistrationSpinner carSeatsNumberSpinner,
      @NonNull LinearLayout descLayout, @NonNull LinearLayout manufactureLayoutBottom,
      @NonNull LinearLayout manufactureLayoutTop, @NonNull MvlLabelEditText plateNoET,
      @NonNull ProgressBarHeader progressBarHeader, @NonNull ComposeView remarksView,
      @NonNull MvlPrimaryButton saveBtn) {
    this.rootView = rootView;
    this.carColourSpinner = carColourSpinner;
    this.carImageUploadBtnLayout = carImageUploadBtnLayout;
    this.carMakerET = carMakerET;
    this.carModelContainer = carModelContainer;
    this.carModelET = carModelET;
    this.carSeatsNumberSpinner = carSeatsNumberSpinner;
    this.descLayout = descLayout;
    this.manufactureLayoutBottom = manufactureLayoutBottom;
    this.manufactureLayoutTop = manufactureLayoutTop;
    this.plateNoET = plateNoET;
    this.progressBarHeader = progressBarHeader;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
  }

  /**
   * Returns the stored root without copying it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * and the view comes back unattached.
   */
  @NonNull
  public static RegistrationCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; attaching with
    // true would return parent, which bind must not receive.
    View root = inflater.inflate(R.layout.registration_car_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, whether or not it came through inflate.
   */
  @NonNull
  public static RegistrationCarDetailBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // A failing check breaks out of this block with id still set to the view just tried. The
    // return inside the block makes the lines after it a failure-only path.
    missingId: {
      id = R.id.carColourSpinner;
      // The assignment casts the generic result to RegistrationSpinner, so a view with this id but
      // another class throws ClassCastException instead of counting as missing.
      RegistrationSpinner carColourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColourSpinner == null) {
        break missingId;
      }

      id = R.id.carImageUploadBtnLayout;
      LinearLayout carImageUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.carMakerET;
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.carModelContainer;
      LinearLayout carModelContainer = ViewBindings.findChildViewById(rootView, id);
      if (carModelContainer == null) {
        break missingId;
      }

      id = R.id.carModelET;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      // Example: if carSeatsNumberSpinner and saveBtn are both absent, this check breaks first and
      // the message names carSeatsNumberSpinner; later ids are never tried.
      id = R.id.carSeatsNumberSpinner;
      RegistrationSpinner carSeatsNumberSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSeatsNumberSpinner == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.manufactureLayoutBottom;
      LinearLayout manufactureLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (manufactureLayoutBottom == null) {
        break missingId;
      }

      id = R.id.manufactureLayoutTop;
      LinearLayout manufactureLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (manufactureLayoutTop == null) {
        break missingId;
      }

      id = R.id.plateNoET;
      MvlLabelEditText plateNoET = ViewBindings.findChildViewById(rootView, id);
      if (plateNoET == null) {
        break missingId;
      }

      id = R.id.progressBarHeader;
      ProgressBarHeader progressBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHeader == null) {
        break missingId;
      }

      // Must be a ComposeView; the same id bound to another view class fails at this assignment.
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

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new RegistrationCarDetailBinding((ConstraintLayout) rootView, carColourSpinner,
        carImageUploadBtnLayout, carMakerET, carModelContainer, carModelET, carSeatsNumberSpinner,
        descLayout, manufactureLayoutBottom, manufactureLayoutTop, plateNoET, progressBarHeader,
        remarksView, saveBtn);
    }
    // getResourceName maps the int id to its package:type/entry name, so the message ends in
    // something like id/carColourSpinner rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
